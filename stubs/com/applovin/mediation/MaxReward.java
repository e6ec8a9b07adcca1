/* Stand-in for AppLovin MAX's MaxReward (ad services are not rebuilt): a marker type. */
package com.applovin.mediation;

public interface MaxReward {
}
