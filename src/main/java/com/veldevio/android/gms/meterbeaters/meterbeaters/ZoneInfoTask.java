/*
 * Fetches the zone list in the background. doInBackground delegates to loadZones, which calls
 * requestZones to POST to the server URL from AppPrefs and parse the whole response body as a JSON
 * array. The result lands in the public zones field. On any failure the exception is printed and
 * zones keeps its previous value, initially null, so callers must check it after the task
 * finishes.
 */
package com.veldevio.android.gms.meterbeaters.meterbeaters;

import android.os.AsyncTask;

import java.io.BufferedReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;

public class ZoneInfoTask extends AsyncTask<String, Void, Void> {
    /**
     * Written on the background thread; read it only after the task completes, for example from
     * onPostExecute or after get().
     */
    public JSONArray zones = null;

    private JSONArray requestZones() throws Exception {
        JSONArray jsResponse = null;
        BufferedReader reader = null;

        try {
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost post = new HttpPost(AppPrefs.serverUrl("https://203.0.113.10/test/zonageInfo.php"));

            HttpResponse response = httpClient.execute(post);
            HttpEntity entity = response.getEntity();
            String result = EntityUtils.toString(entity);
            jsResponse = new JSONArray(result);

            return jsResponse;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    protected Void loadZones(String... params) {
        try {
            this.zones = requestZones();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected Void doInBackground(String... params) {
        return loadZones(params);
    }
}
