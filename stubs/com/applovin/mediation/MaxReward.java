// Stand-in for the AppLovin MAX SDK (com.applovin.mediation), which can't be had or reached here.
// The reward handed to onUserRewarded.
package com.applovin.mediation;

public interface MaxReward {
}
