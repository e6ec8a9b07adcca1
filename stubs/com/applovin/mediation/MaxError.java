/* Stand-in for AppLovin MAX's MaxError (ad services are not rebuilt). */
package com.applovin.mediation;

public interface MaxError {

    String getMessage();
}
