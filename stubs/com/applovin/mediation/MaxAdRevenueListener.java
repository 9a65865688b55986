// Stand-in for the AppLovin MAX SDK (com.applovin.mediation), which can't be had or reached here.
// Told of each paid impression, on the main thread.
package com.applovin.mediation;

public interface MaxAdRevenueListener {

    void onAdRevenuePaid(MaxAd ad);
}
