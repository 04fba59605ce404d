/*
 * Builds and sends the SDK's GET requests. getMetaData reads manifest meta-data, and url joins the
 * SERVER_URL base, a path and an encoded query. get performs the blocking request with 10 s
 * timeouts and returns the body. send runs get as a RequestManager task for fire-and-forget
 * tracking. The blocking get has to run off the main thread; the callers here do so through
 * BackgroundTask.
 */
package com.telveza.ads.net;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.telveza.ads.utils.BackgroundTask;
import com.telveza.ads.utils.Logger2;
import com.telveza.ads.utils.RequestManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * The SDK's requests to its ad server: each is a GET to the server's base address (the manifest
 * meta-data SERVER_URL) with a path that names what is asked for and the parameters in the query.
 */
public final class ServerClient {

    public static final String SERVER_URL = "com.telveza.ads.SERVER_URL";
    private static final String TAG = "ServerClient";
    private static final int TIMEOUT_MS = 10000;

    private ServerClient() {
    }

    public static String getMetaData(Context context, String name) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // Gives null when the app has no meta-data bundle, the name is absent, or the package
            // isn't found; getString also yields null for a value that isn't a string.
            return metaData == null ? null : metaData.getString(name);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (IOException e) {
            // UTF-8 is a required charset of the Java platform, so this path is not expected to
            // run; the unchecked wrap keeps callers free of a try.
            throw new IllegalStateException(e);
        }
    }

    public static String url(Context context, String path, Map<String, String> query) {
        // The path is appended straight to the base, so SERVER_URL must end with '/' for paths
        // such as "options/ir_game" to form a proper address.
        StringBuilder url = new StringBuilder(getMetaData(context, SERVER_URL)).append(path);
        // The first pair gets '?' and the rest '&', e.g. {package=a, step=0} gives
        // ?package=a&step=0.
        char separator = '?';
        for (Map.Entry<String, String> entry : query.entrySet()) {
            url.append(separator).append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
            separator = '&';
        }
        return url.toString();
    }

    /**
     * The body of the answer, or an IOException when there is none or its status is not 2xx.
     */
    public static String get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        try {
            int code = connection.getResponseCode();
            // Integer division maps 200 to 299 to 2, so 204 passes with an empty body while 301 or
            // 404 throws.
            if (code / 100 != 2) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            }
            // Decoded as UTF-8 whatever charset the server declares.
            return body.toString("UTF-8");
        } finally {
            // Runs on success and on failure, so the connection is released either way.
            connection.disconnect();
        }
    }

    public static String get(Context context, String path, Map<String, String> query) throws IOException {
        return get(url(context, path, query));
    }

    /**
     * Requests the url in the background and ignores the answer (tracking).
     */
    public static void send(final String url) {
        RequestManager.getInstance().execute(new BackgroundTask() {
            @Override
            protected Object doInBackground() throws Throwable {
                // The body is read in full and then dropped by the empty onCompleted.
                return get(url);
            }

            @Override
            protected void onCompleted(Object result) {
            }

            @Override
            protected void onFailed(Throwable error) {
                Logger2.debug(TAG, "not sent: " + error);
            }
        });
    }
}
