/* Stand-in for Facebook Audience Network's AudienceNetworkAds (served versions lack RewardedInterstitialAd): there is no ad network to start. */
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public final class AudienceNetworkAds {

    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
        Log.d(AdLoader.TAG, "initialize: " + AdLoader.NO_NETWORK);
    }
}
