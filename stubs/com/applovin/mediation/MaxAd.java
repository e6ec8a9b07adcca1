/* Stand-in for AppLovin MAX's MaxAd (ad services are not rebuilt): a marker type. */
package com.applovin.mediation;

public interface MaxAd {
}
