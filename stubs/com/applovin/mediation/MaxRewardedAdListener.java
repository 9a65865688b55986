// Stand-in for the AppLovin MAX SDK (com.applovin.mediation), which can't be had or reached here.
// Rewarded-ad events on top of MaxAdListener, delivered on the main thread.
package com.applovin.mediation;

public interface MaxRewardedAdListener extends MaxAdListener {

    void onUserRewarded(MaxAd ad, MaxReward reward);

    void onRewardedVideoStarted(MaxAd ad);

    void onRewardedVideoCompleted(MaxAd ad);
}
