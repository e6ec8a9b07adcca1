/* Stand-in for Facebook Audience Network's Ad (served versions lack RewardedInterstitialAd): a marker type. */
package com.facebook.ads;

public interface Ad {
}
