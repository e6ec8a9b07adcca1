/* Stand-in for Facebook Audience Network's RewardedInterstitialAd (not served in a version with it): loading reports a failure, nothing ever loads. */
package com.facebook.ads;

import android.content.Context;

public class RewardedInterstitialAd extends AdLoader {

    /**
     * The context and placement id are ignored, while Audience Network requests ads for the given
     * placement.
     */
    public RewardedInterstitialAd(Context context, String placementId) {
    }

    public LoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfigBuilder();
    }

    public void loadAd(LoadAdConfig config) {
        RewardedInterstitialAdListener listener = config.listener;
        postLoadFailure(listener == null ? null : listener::onError);
    }

    public static class LoadConfigBuilder {

        private RewardedInterstitialAdListener listener;

        public LoadConfigBuilder withAdListener(RewardedInterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadAdConfig build() {
            return new LoadAdConfig(listener);
        }
    }

    public static class LoadAdConfig {

        private final RewardedInterstitialAdListener listener;

        LoadAdConfig(RewardedInterstitialAdListener listener) {
            this.listener = listener;
        }
    }
}
