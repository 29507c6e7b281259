/*
 * Sends payment fields as a form POST on a background thread and gives the response page to the
 * payment fragment on the main thread. doInBackground reads the action URL and four named fields
 * from the map, sends them form-encoded and joins the response lines. onPostExecute then shows the
 * fragment's loading state and loads the HTML along with the action URL. The URL is stored in a
 * field by the background step and read by onPostExecute, which AsyncTask runs afterwards.
 */
package com.mimerex.components.travel;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * Posts the payment form fields to the action URL and hands the returned page to the host.
 */
final class GatewayRequestTask extends AsyncTask {
    final PaymentFragment host;
    /**
     * Values are cast to String, so a value of another type throws ClassCastException, which is
     * swallowed below.
     */
    private HashMap params;
    private String actionUrl;
    /**
     * Stays null when any step throws, in which case the fragment receives null HTML.
     */
    private String result;
    
    public GatewayRequestTask(PaymentFragment host, HashMap params) {
        this.host = host;
        this.params = params;
    }
    
    private String sendRequest() {
        try {
            // Read first, so actionUrl is set even if the request fails later.
            actionUrl = (String) params.get("action");

            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(actionUrl);
            // Add your data
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("MID", (String) params.get("MID")));
            nameValuePairs.add(new BasicNameValuePair("amount", (String) params.get("amount")));
            nameValuePairs.add(new BasicNameValuePair("redirectURL", (String) params.get("redirectURL")));
            nameValuePairs.add(new BasicNameValuePair("resNum", (String) params.get("resNum")));


            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            // Execute HTTP Post Request

            HttpResponse response = httpclient.execute(httppost);

            // Lines are joined without separators, so the page's line breaks are dropped.
            BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
            String line = null;
            StringBuilder builder = new StringBuilder();
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            result = builder.toString();
        } catch (Exception e) {
        }
        // Every exception is swallowed; a failure shows up only as a null result.
        return result;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return sendRequest();
    }

    @Override
    protected final void onPostExecute(Object result) {
        String html = (String) result;
        // The loading state is shown before the HTML is loaded.
        host.showLoading();
        host.loadHtml(actionUrl, html);

    }
}
