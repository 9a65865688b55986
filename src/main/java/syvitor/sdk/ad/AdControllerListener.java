package syvitor.sdk.ad;

import android.app.Activity;

/**
 * Controller contract. The timer methods drive retries of failed loads.
 */
interface AdControllerListener {
    // Init the ad
    void InitAd(Activity activity);

    // Load the interstitial ad
    void LoadInterstitialAd();

    // Show the interstitial ad,params describe the ad location
    void ShowInterstitialAd(String adPosition);

    boolean InterstitialAdIsReady();

    // Load the reward video ad
    void LoadRewardVideoAd();


    // Show the reward video ad,params describe the ad location
    void ShowRewardVideoAd(String adPosition);

    boolean RewardVideoAdIsReady();

    void StartAdTimer();

    void StopAdTimer();

    void TimerAdUpdate();
}
