/* Stand-in for Facebook Audience Network's RewardedInterstitialAdListener (not served in a version with it). */
package com.facebook.ads;

public interface RewardedInterstitialAdListener {

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);

    void onRewardedInterstitialCompleted();

    void onRewardedInterstitialClosed();
}
