/* Stand-in for the Open Measurement SDK's DeviceCategory (the served AppLovin SDK has none). */
package com.iab.omid.library.applovin.adsession;

public enum DeviceCategory {
    CTV,
    MOBILE,
    OTHER
}
