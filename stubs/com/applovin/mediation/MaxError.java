// Stand-in for the AppLovin MAX SDK (com.applovin.mediation), which can't be had or reached here.
// An error passed to onAdLoadFailed / onAdDisplayFailed.
package com.applovin.mediation;

public interface MaxError {

    int getCode();

    String getMessage();
}
