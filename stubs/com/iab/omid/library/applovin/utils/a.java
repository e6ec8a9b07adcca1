/* Stand-in for the Open Measurement SDK's device-category helper utils.a (the served AppLovin SDK has none): reads the system UI mode. */
package com.iab.omid.library.applovin.utils;

import android.content.res.Configuration;
import android.content.res.Resources;

import com.iab.omid.library.applovin.adsession.DeviceCategory;

public final class a {

    private a() {
    }

    public static DeviceCategory a() {
        int uiModeType = Resources.getSystem().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK;
        return uiModeType == Configuration.UI_MODE_TYPE_TELEVISION ? DeviceCategory.CTV : DeviceCategory.MOBILE;
    }
}
