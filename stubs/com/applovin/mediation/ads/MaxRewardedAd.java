/* Stand-in for AppLovin MAX's MaxRewardedAd (ad services are not rebuilt): loading reports a failure, nothing is ever ready. */
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd {

    private static final String NO_NETWORK = "No ad network in this build";
    private static final Map<String, MaxRewardedAd> INSTANCES = new HashMap<>();

    private final String adUnitId;
    private MaxRewardedAdListener listener;

    private MaxRewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static synchronized MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        return INSTANCES.computeIfAbsent(adUnitId, MaxRewardedAd::new);
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        MaxRewardedAdListener target = listener;
        if (target == null) {
            return;
        }
        MaxError error = new LoadError(NO_NETWORK);
        new Handler(Looper.getMainLooper()).post(() -> target.onAdLoadFailed(adUnitId, error));
    }

    public boolean isReady() {
        return false;
    }

    /**
     * This does nothing and calls no listener, unlike AppLovin MAX, which displays a ready ad and
     * reports it through the listener.
     */
    public void showAd() {
    }

    public void destroy() {
    }

    private static final class LoadError implements MaxError {

        private final String message;

        LoadError(String message) {
            this.message = message;
        }

        @Override
        public String getMessage() {
            return message;
        }

        @Override
        public String toString() {
            return "MaxError{message=" + message + "}";
        }
    }
}
