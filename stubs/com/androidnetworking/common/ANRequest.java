/* Stand-in for Fast Android Networking's ANRequest (not served): GET through HttpURLConnection on a background thread, JSON parsed with org.json, callbacks on the main looper. */
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ANRequest {

    private static final String TAG = "AndroidNetworking";
    private static final int TIMEOUT_MILLIS = 10_000;

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "AndroidNetworking");
        thread.setDaemon(true);
        return thread;
    });

    private final String url;
    private final Object tag;
    private final Priority priority;

    private ANRequest(String url, Object tag, Priority priority) {
        this.url = url;
        this.tag = tag;
        this.priority = priority;
    }

    public void getAsJSONObject(JSONObjectRequestListener listener) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            JSONObject response = null;
            ANError error = null;
            try {
                response = fetchJsonObject();
            } catch (ANError e) {
                error = e;
            }
            JSONObject result = response;
            ANError failure = error;
            mainHandler.post(() -> {
                if (failure != null) {
                    listener.onError(failure);
                } else {
                    listener.onResponse(result);
                }
            });
        });
    }

    private JSONObject fetchJsonObject() throws ANError {
        String target = resolveUrl(url);
        // The tag and priority are only logged. Fast Android Networking can cancel requests by tag
        // and queues them by priority, but here no request can be cancelled and every request
        // starts at once on the cached pool.
        Log.d(TAG, "GET " + target + " (tag " + tag + ", priority " + priority + ")");
        HttpURLConnection connection = null;
        int status;
        String body;
        try {
            // This stub uses HttpURLConnection, while the library is built on OkHttp, so OkHttp
            // features such as interceptors or a shared client do not apply here.
            connection = (HttpURLConnection) new URL(target).openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setUseCaches(false);
            status = connection.getResponseCode();
            boolean ok = status >= 200 && status < 300;
            body = readBody(ok ? connection.getInputStream() : connection.getErrorStream());
        } catch (IOException | RuntimeException e) {
            String reason = "Request to " + target + " failed: " + e;
            throw new ANError(reason, reason, e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        if (status < 200 || status >= 300) {
            String reason = "HTTP " + status + " from " + target;
            throw new ANError(reason, body.isEmpty() ? reason : body, null);
        }
        try {
            return new JSONObject(body);
        } catch (JSONException e) {
            String reason = "Response from " + target + " is not a JSON object: " + e.getMessage();
            throw new ANError(reason, reason, e);
        }
    }

    private static String readBody(InputStream stream) throws IOException {
        if (stream == null) {
            return "";
        }
        try (InputStream in = stream) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /** Applies the base-URL setting: its value takes the place of the scheme and host[:port]. */
    private static String resolveUrl(String requested) throws ANError {
        String base = System.getProperty(AndroidNetworking.BASE_URL_PROPERTY);
        if (base == null || base.trim().isEmpty()) {
            return requested;
        }
        try {
            URI uri = new URI(requested);
            String path = uri.getRawPath() == null ? "" : uri.getRawPath();
            String query = uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery();
            String trimmedBase = base.trim().replaceAll("/+$", "");
            return trimmedBase + path + query;
        } catch (URISyntaxException e) {
            String reason = "Bad URL " + requested + ": " + e.getMessage();
            throw new ANError(reason, reason, e);
        }
    }

    public static class GetRequestBuilder {

        private final String url;
        private Object tag;
        private Priority priority = Priority.MEDIUM;

        public GetRequestBuilder(String url) {
            this.url = url;
        }

        public GetRequestBuilder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public GetRequestBuilder setPriority(Priority priority) {
            this.priority = priority;
            return this;
        }

        public ANRequest build() {
            return new ANRequest(url, tag, priority);
        }
    }
}
