/* Part of the Facebook Audience Network stand-in (served versions lack RewardedInterstitialAd): shared load-failure path of the ad classes. */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

abstract class AdLoader implements Ad {

    static final String TAG = "AudienceNetwork";
    static final String NO_NETWORK = "No ad network in this build";

    /** Reports a load failure for this ad on the main looper; nothing ever loads. */
    void postLoadFailure(FailureListener listener) {
        if (listener == null) {
            return;
        }
        AdError error = new AdError(NO_NETWORK);
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(this, error));
    }

    interface FailureListener {
        void onError(Ad ad, AdError error);
    }
}
