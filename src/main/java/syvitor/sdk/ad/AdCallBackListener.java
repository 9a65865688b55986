/*
 * Declares the callbacks an ad controller raises for interstitial and rewarded video ads: load
 * result, display, display failure, click and close for both, and also start, completion and
 * reward for rewarded video.
 */
package syvitor.sdk.ad;

interface AdCallBackListener {
    // 插屏广告回调
    void OnInterstitialAdLoadSucceed();

    void OnInterstitialAdLoadFailed();

    void OnInterstitialAdClose();

    void OnInterstitialAdClick();

    void OnInterstitialAdDisplay();

    void OnInterstitialAdDisplayFailed();

    // 激励视频广告回调
    void OnRewardVideoAdLoadFailed();

    void OnRewardVideoAdLoadSucceed();

    void OnUserReward();

    void OnRewardVideoAdClose();

    void OnRewardVideoAdStart();

    void OnRewardVideoAdClick();

    void OnRewardVideoAdDisplay();

    void OnRewardVideoAdDisplayFailed();

    void OnRewardVideoAdCompleted();
}
