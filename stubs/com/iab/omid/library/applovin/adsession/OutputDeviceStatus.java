/* Stand-in for the Open Measurement SDK's OutputDeviceStatus (the served AppLovin SDK has none). */
package com.iab.omid.library.applovin.adsession;

public enum OutputDeviceStatus {
    UNKNOWN,
    NOT_DETECTED
}
