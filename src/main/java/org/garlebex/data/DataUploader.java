/*
 * Sends one ad event per call to the report server as a URL-encoded form POST. init stores the app
 * id and OAID in static fields, and uploadAd reads them when it builds the body. uploadAd then
 * hands the body to a new thread, which runs post. Events uploaded before init carry empty values.
 * A failed upload is only logged: it is not retried and the caller never learns of it.
 */
package org.garlebex.data;

import android.content.Context;
import android.util.Log;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Uploads ad events, with the app id and the OAID, to the report server over HTTP, off the main
 * thread.
 */
public class DataUploader {

    private static final String TAG = "GMS_MEDIA";

    /**
     * 上报服务器地址
     */
    public static String REPORT_URL = "http://127.0.0.1:8765/report";

    public static final int AD_TYPE_SPLASH = 1;
    public static final int AD_TYPE_REWARDED_VIDEO = 2;

    public static final int AD_EVT_SHOW = 1;
    public static final int AD_EVT_CLICK = 2;
    public static final int AD_EVT_CLOSED = 3;
    public static final int AD_EVT_LOAD_FAIL = 4;

    /**
     * Both are empty until init. uploadAd reads them when it is called, so a later init changes
     * only later events.
     */
    private static String appId = "";
    private static String oaid = "";

    public static void init(Context context, String appId, String oaid) {
        Log.d(TAG, "DataUploader -> init, appId=" + appId);
        DataUploader.appId = appId;
        DataUploader.oaid = oaid;
    }

    public static void uploadAd(int adType, int event) {
        // The ids are encoded so that a space, & or = in them can't split the form fields; for
        // example "a b" becomes a+b. type and event are ints and need no encoding.
        final String body = "appId=" + encode(appId) + "&oaid=" + encode(oaid)
                + "&type=" + adType + "&event=" + event;
        // Each event gets a new thread, which keeps the network off the caller's thread.
        // Concurrent events may reach the server in any order.
        new Thread(new Runnable() {
            @Override
            public void run() {
                post(body);
            }
        }).start();
    }

    private static void post(String body) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(REPORT_URL).openConnection();
            // The 5 s limits bound how long each upload thread can hang on connect or on the
            // reply.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            // getResponseCode waits for the server's reply. The status is only logged, so a
            // non-2xx reply isn't treated as a failure.
            Log.d(TAG, "DataUploader -> " + body + ": " + connection.getResponseCode());
            connection.disconnect();
        } catch (Exception e) {
            Log.e(TAG, "DataUploader -> upload failed: " + body, e);
        }
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (Exception e) {
            // If encoding throws, the field is sent empty and the upload still goes out.
            return "";
        }
    }
}
