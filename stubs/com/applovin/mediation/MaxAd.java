// Stand-in for the AppLovin MAX SDK (com.applovin.mediation), which can't be had or reached here.
// An ad as seen by the app's listeners.
package com.applovin.mediation;

public interface MaxAd {

    MaxAdFormat getFormat();

    String getAdUnitId();

    String getNetworkName();

    /** Revenue of this impression in USD (0 when unknown). */
    double getRevenue();

    /** The placement given to showAd, or null. */
    String getPlacement();
}
