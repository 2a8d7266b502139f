/*
 * Lets the user share the app on Facebook or Twitter, or send a comment with an optional email to
 * a logging service. onCreateView binds the views, routes every button and the root view to
 * onClick, and creates the Facebook UiLifecycleHelper that the lifecycle methods forward to, so
 * those forwards rely on onCreateView having run. The comment field is capped at maxChars and a
 * watcher reports the remaining count through updateCharCount.
 */
package com.veldevio.android.gms.meterbeaters.meterbeaters;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.Session;
import com.facebook.UiLifecycleHelper;
import com.facebook.widget.FacebookDialog;
import com.facebook.widget.WebDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ShareFragment extends Fragment implements View.OnClickListener{
    private Session.StatusCallback sessionCallback = new SessionStateCallback(this);
    private UiLifecycleHelper shareHelper;
    /**
     * Shared by the input filter and the remaining-count text, so changing it keeps both in step.
     */
    private final int maxChars = 253;
    private final String logUrl = "https://203.0.113.10/Stats/logComment.php";
    public Button facebookButton;
    public Button twitterButton;
    public Button commentsButton;
    public EditText commentField;
    public EditText emailField;
    public TextView charCountView;
    void updateCharCount(int charCount){
        // Remaining is maxChars minus the given count, e.g. 200 typed characters leaves 53.
        charCountView.setText("Remaining Characters: " + String.valueOf(maxChars - charCount));
    }
    // Filter the edit text with length of input string.
    public void applyLengthFilter() {
        if(commentField != null) {
            // Replaces any filters already on the field with this single length filter.
            InputFilter[] filterArray = new InputFilter[1];
            filterArray[0] = new InputFilter.LengthFilter(maxChars);
            commentField.setFilters(filterArray);
        }
    }

    public void shareOnTwitter(View v){
        String curComment = commentField.getText().toString();
        // An empty comment is replaced by fixed promotional text; the text is URI-encoded so
        // spaces and symbols survive in the query string.
        if(curComment.length() == 0)
        {
            curComment = "Check out Curb Scout at ";
        }
        Uri uri = Uri.parse("https://twitter.com/intent/tweet?text="+Uri.encode(curComment)+"&url=http://parkingapp.example/");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Hands the link to whatever activity handles ACTION_VIEW for it.
        startActivity(intent);
    }
    public void hideKeyboard(){
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = getActivity().getCurrentFocus();
        // Without a focused view there is no window token to close the keyboard with, so nothing
        // is done.
        if (v != null) {
            inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
    public void shareOnFacebook() {
        boolean hasFacebook =  FacebookDialog.canPresentShareDialog(getActivity().getApplicationContext(),
                FacebookDialog.ShareDialogFeature.SHARE_DIALOG);
        // The native share dialog is used only when it can be presented; otherwise an alert is
        // shown and nothing is shared.
        if(hasFacebook)
        {
            FacebookDialog shareDialog = new FacebookDialog.ShareDialogBuilder(
                    getActivity()).setLink("https://www.parkingapp.example").build();
            // Tracking the pending call lets shareHelper match the later result in
            // onActivityResult and pass it to FacebookDialogCallback.
            shareHelper.trackPendingDialogCall(shareDialog.present());
        }else{
           DialogHelper.showAlert("","No facebook installed on this device");
        }
    }
    public void showFacebookFeedDialog(){
        Bundle params = new Bundle();
        params.putString("name", "Curb Scout");
        params.putString("description", "Curb Scout helps you find free parking.");
        params.putString("link", "https://parkingapp.example");
        // Uses the currently active Facebook session; completion is reported to FeedPostCallback.
        WebDialog.FeedDialogBuilder feedDialog = new WebDialog.FeedDialogBuilder(getActivity(), Session.getActiveSession(), params);

        feedDialog = feedDialog.setOnCompleteListener(new FeedPostCallback(this));
        feedDialog.build().show();

    }
    public void submitComment(){
        postComment();
    }
    public void postComment(){
        try {
            AppPrefs.hideKeyboard();
            String comment = commentField.getText().toString();
            // An empty comment returns early, before the request and without leaving the screen.
            if (comment.length() == 0) {
                return;
            }
            String deviceAndroidId = AppPrefs.getAndroidId();
            String email = emailField.getText().toString();
            List<NameValuePair> postParams = new ArrayList<NameValuePair>(4);
            postParams.add(new BasicNameValuePair("device_id", deviceAndroidId));
            postParams.add(new BasicNameValuePair("newID", deviceAndroidId));
            postParams.add(new BasicNameValuePair("comment", comment));
            postParams.add(new BasicNameValuePair("email", email));
            postParams.add(new BasicNameValuePair("android", String.valueOf(1)));
            HttpPostTask commentTask = new HttpPostTask(postParams, logUrl, false);
            commentTask.cancelRequest();
            // Waits on get so the post finishes before the screen is popped below.
            commentTask.execute().get();
        }catch(Exception ex){
            ex.printStackTrace();
        }
        // Runs after the catch, so the screen closes even when the post fails.
        this.getFragmentManager().popBackStack();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        shareHelper.onActivityResult(requestCode, resultCode, data,
             new FacebookDialogCallback(this));
    }
    @Override
    public void onClick(View v)
    {
        switch(v.getId())
        {
            case R.id.facebookButton: shareOnFacebook();
                break;
            case R.id.twitter: shareOnTwitter(v);
                break;
            case R.id.commentsButton: submitComment();
                break;
            // The root view also uses this listener, so a tap on empty space falls to this branch
            // and closes the keyboard.
            default: hideKeyboard();
                break;
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =  inflater.inflate(R.layout.fragment_share_page, container,
                false);
        facebookButton = (Button)view.findViewById(R.id.facebookButton);
        twitterButton = (Button)view.findViewById(R.id.twitter);
        commentsButton = (Button)view.findViewById(R.id.commentsButton);
        commentField = (EditText) view.findViewById(R.id.msgTextField);
        emailField = (EditText) view.findViewById(R.id.optionalemail);
        charCountView = (TextView) view.findViewById(R.id.charsLeft);
        shareHelper = new UiLifecycleHelper(getActivity(), sessionCallback);
        // shareHelper must exist before the lifecycle forwards below run, and it receives the
        // saved state here.
        shareHelper.onCreate(savedInstanceState);
        view.setOnClickListener(this);
        facebookButton.setOnClickListener(this);
        twitterButton.setOnClickListener(this);
        commentsButton.setOnClickListener(this);
        String emailInfo = AppPrefs.getEmail();
        // The NOT_SET value is skipped, so the field is prefilled only with another stored value.
        if(!emailInfo.equals("NOT_SET")){
            emailField.setText(emailInfo);
        }
        // The filter goes on before the watcher is added, so every change the watcher sees is
        // already within maxChars.
        applyLengthFilter();
        commentField.addTextChangedListener(new CharCountWatcher(this));
        return view;
    }
    @Override
    public void onDestroy(){
        super.onDestroy();
        shareHelper.onDestroy();

    }
    @Override
    public void onPause()
    {
        super.onPause();
        shareHelper.onPause();
    }
    @Override
    public void onResume()
    {
        super.onResume();
        shareHelper.onResume();
    }
    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        shareHelper.onSaveInstanceState(outState);


    }

}
