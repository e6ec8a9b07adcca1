/* Stand-in for SafeDK's DexBridge (SafeDK is not public): the startup hook does nothing here. */
package com.safedk.android.internal;

import android.app.Application;

public final class DexBridge {

    private DexBridge() {
    }

    public static void appClassOnCreateBefore(Application application) {
    }
}
