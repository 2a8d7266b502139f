/*
 * Handles the register button: once the fragment's field checks pass, it posts the device id,
 * password and email to the registration service and reacts to the reply. The request runs through
 * HttpPostTask, but the listener waits on it with get before reading the task's result array,
 * while a non-cancelable progress dialog covers the wait. A reply whose first object has success
 * equal to 1 saves the email and leaves the screen; other replies and exceptions show a message
 * and stay.
 */
package com.veldevio.android.gms.meterbeaters.meterbeaters;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

class RegisterClickListener implements View.OnClickListener {

    final RegisterFragment fragment;
    RegisterClickListener(RegisterFragment mainActivity){
        fragment = mainActivity;
    }
    @Override
    public void onClick(View view) {
        // Nothing happens when validation fails; validateInput has already shown the reason.
        if(fragment.validateInput()) {
            final ProgressDialog progressDialog = ProgressDialog.show(fragment.getActivity(), "One Moment", "Registering...", true);
            progressDialog.setCancelable(false);
            progressDialog.show();
            try {
                String deviceAndroidId = AppPrefs.getAndroidId();
                // device_id and newID both carry the same value from AppPrefs.getAndroidId.
                String androidId = AppPrefs.getAndroidId();
                String email = fragment.emailField.getText().toString();
                String password = fragment.passwordField.getText().toString();
                List<NameValuePair> postParams = new ArrayList<NameValuePair>(4);
                postParams.add(new BasicNameValuePair("device_id", deviceAndroidId));
                postParams.add(new BasicNameValuePair("newID", androidId));
                postParams.add(new BasicNameValuePair("loginpass", password));
                postParams.add(new BasicNameValuePair("email", email));
                HttpPostTask getMonthlyCountsTask = new HttpPostTask(postParams, "https://203.0.113.10/Stats/cubsRegister.php", false);
                AsyncTask<String, Void, Void> result = getMonthlyCountsTask.execute();
                // Blocks until the task finishes, so result below is read only after the response
                // is in.
                result.get();

                if (getMonthlyCountsTask.result != null && getMonthlyCountsTask.result.length() > 0) {

                    // Only the first object of the array is read; getString throws when either key
                    // is missing, which lands in the catch below.
                    JSONObject jobj = getMonthlyCountsTask.result.getJSONObject(0);
                    String success = jobj.getString("success");
                    String errorMessage = jobj.getString("error_message");
                    if (success != null && errorMessage != null) {
                        // Compared ignoring case against the string 1; any other value counts as a
                        // refusal and shows the server's error message.
                        if (success.equalsIgnoreCase("1")) {
                            String message = "Device Registered!";
                            int toastDuration = Toast.LENGTH_LONG;
                            Toast toast = Toast.makeText(fragment.getActivity().getApplicationContext(), message, toastDuration);
                            toast.show();
                            // The email is saved only on success, before popping back to the
                            // previous screen.
                            AppPrefs.saveEmail(email);
                            fragment.getActivity().getFragmentManager().popBackStack();
                        } else {
                            String message = "I'm sorry we could not register this device due to " + errorMessage + ".";
                            int toastDuration = Toast.LENGTH_LONG;
                            Toast toast = Toast.makeText(fragment.getActivity().getApplicationContext(), message, toastDuration);
                            toast.show();
                        }
                    } else {
                        DialogHelper.showAlert("Web Service Error", "Whoops. We were unable to register your device. Contact Support@parkingapp.example if problem continues");
                        return;
                    }

                } else {
                    DialogHelper.showAlert("Web Service Error", "Whoops. We were unable to register your device. Contact Support@parkingapp.example if problem continues");
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                DialogHelper.showAlert("Web Service Error", "Whoops. We were unable to register your device. Contact Support@parkingapp.example if problem continues");
            }
            // Placed after the catch so the dialog also closes after an exception.
            progressDialog.dismiss();
        }
    }
}
