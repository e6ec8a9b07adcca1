/*
 * Sets up networking, ad and push-notification libraries once when the process starts, and exposes
 * the application object as a static singleton. onCreate calls DexBridge.appClassOnCreateBefore
 * and then runOnCreate, which runs super.onCreate, stores the instance in mInstance and
 * initializes the libraries. getContext and getInstance return null until that has run. A single
 * Volley RequestQueue is created on first use and shared by every caller of addToRequestQueue.
 */
package com.calmelor.dailyrewards;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.androidnetworking.AndroidNetworking;
import com.facebook.ads.AudienceNetworkAds;
import com.onesignal.OneSignal;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class App extends Application {
    public static final String TAG = "App";
    private RequestQueue mRequestQueue;
    private static App mInstance;

    private static final String ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID";

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
        android.support.multidex.MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lcom/calmelor/dailyrewards/App;->onCreate()V");
        DexBridge.appClassOnCreateBefore(this);
        runOnCreate();
    }

    private void runOnCreate() {
        super.onCreate();
        mInstance = this;
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        AndroidNetworking.initialize(getApplicationContext());
        AudienceNetworkAds.initialize(this);
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);
        OneSignal.initWithContext(this);
        OneSignal.setAppId(ONESIGNAL_APP_ID);
    }


    public static Context getContext() {
        return mInstance;
    }


    /**
     * Built on the first call with the application context, so the queue is tied to the process
     * rather than to an activity, and reused afterwards.
     */
    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null)
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());

        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // A null or empty tag falls back to "App", so every queued request carries a tag that can
        // be used to cancel it.
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }

    public static synchronized App getInstance() {
        return mInstance;
    }
}
