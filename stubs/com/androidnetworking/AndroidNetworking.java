/* Stand-in for Fast Android Networking's AndroidNetworking (not served): a small working GET client; the system property BASE_URL_PROPERTY redirects requests to a local base. */
package com.androidnetworking;

import android.content.Context;

import com.androidnetworking.common.ANRequest;

public final class AndroidNetworking {

    /** When set (e.g. http://127.0.0.1:8080), replaces the scheme and host[:port] of every requested URL. */
    public static final String BASE_URL_PROPERTY = "androidnetworking.base";

    private AndroidNetworking() {
    }

    /**
     * Empty, unlike the library, which sets up its client.
     */
    public static void initialize(Context context) {
    }

    public static ANRequest.GetRequestBuilder get(String url) {
        return new ANRequest.GetRequestBuilder(url);
    }
}
