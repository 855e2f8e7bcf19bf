/*
 * Sends one form-encoded POST through HttpURLConnection and returns the whole reply read as UTF-8.
 * Pairs are written in list order; any IOException or a status other than 200 gives null, and the
 * connection is disconnected on every exit, normal or not.
 */
package com.fenrorex.v360.util;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class HttpUtil {
    private static final String TAG = "HttpUtil";

    /**
     * Posts the pairs form-encoded (UTF-8) and returns the response body, or null when the post
     * fails. HttpURLConnection honours the JVM's http.proxyHost and http.proxyPort.
     */
    public static String post(String url, List<BasicNameValuePair> params) {
        HttpURLConnection conn = null;
        try {
            StringBuilder form = new StringBuilder();
            // An empty list sends an empty body; a null list throws NullPointerException, which
            // the IOException handler does not catch.
            for (BasicNameValuePair pair : params) {
                if (form.length() > 0) {
                    form.append('&');
                }
                // Name and value are each URL-encoded, so a pair ("n", "a b&c") becomes n=a+b%26c
                // and cannot break the '&' separators.
                form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(pair.getValue(), "UTF-8"));
            }
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            // Without doOutput the connection would not accept a request body.
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            // A non-200 status ends here without reading the body; the finally block still
            // disconnects.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1;) {
                body.write(buffer, 0, n);
            }
            in.close();
            return body.toString("UTF-8");
        } catch (IOException e) {
            Log.e(TAG, "post " + url + " failed", e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
