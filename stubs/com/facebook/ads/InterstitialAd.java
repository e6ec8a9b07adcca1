/* Stand-in for Facebook Audience Network's InterstitialAd (served versions lack RewardedInterstitialAd): loading reports a failure, nothing ever loads. */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends AdLoader {

    /**
     * The context and placement id are ignored, while Audience Network requests ads for the given
     * placement.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    public LoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfigBuilder();
    }

    public void loadAd(LoadAdConfig config) {
        InterstitialAdListener listener = config.listener;
        postLoadFailure(listener == null ? null : listener::onError);
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }

    public void destroy() {
    }

    public static class LoadConfigBuilder {

        private InterstitialAdListener listener;

        public LoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadAdConfig build() {
            return new LoadAdConfig(listener);
        }
    }

    public static class LoadAdConfig {

        private final InterstitialAdListener listener;

        LoadAdConfig(InterstitialAdListener listener) {
            this.listener = listener;
        }
    }
}
