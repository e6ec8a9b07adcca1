/* Stand-in for OneSignal (push needs Firebase and a push server): calls are only logged. */
package com.onesignal;

import android.content.Context;
import android.util.Log;

public final class OneSignal {

    private static final String TAG = "OneSignal";

    public enum LOG_LEVEL {
        NONE,
        FATAL,
        ERROR,
        WARN,
        INFO,
        DEBUG,
        VERBOSE
    }

    private OneSignal() {
    }

    public static void setLogLevel(LOG_LEVEL logcatLevel, LOG_LEVEL visualLevel) {
        Log.d(TAG, "setLogLevel: logcat=" + logcatLevel + ", visual=" + visualLevel);
    }

    /**
     * Only logs; OneSignal would start its push service.
     */
    public static void initWithContext(Context context) {
        Log.d(TAG, "initWithContext: no push service in this build");
    }

    public static void setAppId(String appId) {
        Log.d(TAG, "setAppId: " + appId);
    }
}
