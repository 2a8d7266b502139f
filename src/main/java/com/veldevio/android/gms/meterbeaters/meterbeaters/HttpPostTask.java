/*
 * Sends a form-encoded POST to a server path on a background thread and keeps the parsed reply in
 * result as a JSONArray. A progress dialog is shown before the work starts and dismissed once it
 * ends. The constructor builds the request through setup; doInBackground runs fetchData, which
 * calls executeRequest; onPostExecute then calls dismissProgress.
 */
package com.veldevio.android.gms.meterbeaters.meterbeaters;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.io.IOException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpPostTask extends AsyncTask<String, Void, Void> {

    ProgressDialog progressDialog;
    List params;
    /**
     * Each task owns its own client.
     */
    HttpClient client = new DefaultHttpClient();
    HttpPost request;
    private boolean cancelled;
    private boolean singleObject;
    /**
     * Set by fetchData. It holds null when the request or parsing failed, and an empty array for
     * an empty body or a cancelled request.
     */
    JSONArray result;

    public HttpPostTask(List params, String url, boolean single) {
        setup(params,url);
        singleObject = single;
        cancelled = false;
    }

    /**
     * Any exception thrown by executeRequest is caught here and leaves result null, so the
     * background step itself never throws.
     */
    protected Void fetchData(String... param) {
        try {
            result = executeRequest();
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return null;
    }

    /**
     * This only sets a flag. executeRequest checks it once, after the body has been read, so the
     * HTTP call still runs to the end and a flag set after that check has no effect.
     */
    public void cancelRequest()
    {
        cancelled = true;
    }

    protected void dismissProgress(Void result) {
        super.onPostExecute(result);
        // The dialog is dismissed only while it is still showing.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void setup(List params, String url)
    {
        this.params = params;
        request = new HttpPost(AppPrefs.serverUrl(url));
    }

    /**
     * Gives an empty array for an empty body or a cancelled request. With singleObject set it
     * wraps a parsed object in a one-element array, and otherwise it parses an array. Protocol or
     * IO errors give null.
     */
    public JSONArray executeRequest()
    {
        String serverResponse = null;
        try {
            // With no params, the POST carries no body entity.
            if(!params.isEmpty()) {
                request.setEntity(new UrlEncodedFormEntity(params));
            }
            HttpResponse response = client.execute(request);
            serverResponse = EntityUtils.toString(response.getEntity());
            if(serverResponse.isEmpty()) {
                return new JSONArray();
            }
            if(cancelled == true) {
                return new JSONArray();
            }
            if(singleObject == true)
            {
                JSONObject object = new JSONObject(serverResponse);
                JSONArray result = new JSONArray();
                result.put(object);
                return result;
            }

            return new JSONArray(serverResponse);
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        catch(JSONException ex)
        {
            try {
                JSONObject object = new JSONObject(serverResponse);
                JSONArray result = new JSONArray();
                result.put(object);
                return result;
            }
            catch(JSONException ex2)
            {
                ex.printStackTrace();
                ex2.printStackTrace();
                return null;
            }
        }
        return null;
    }

    @Override
    protected Void doInBackground(String... param) {
        return fetchData(param);
    }

    @Override
    protected void onPostExecute(Void result) {
        dismissProgress(result);
    }

    @Override
    protected void onPreExecute() {
        // The dialog is built only once per task. It uses the main activity as its context and
        // cannot be dismissed by a back press or by touching outside it.
        if(progressDialog == null) {
            progressDialog = new ProgressDialog(MainActivity.instance);
            progressDialog.setMessage("Processing, please wait...");
            progressDialog.show();
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }
    }

}
