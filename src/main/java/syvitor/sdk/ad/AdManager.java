/*
 * Public entry point that forwards ad calls to the single AdController it creates in the
 * constructor, passing the stored Activity on init. InitAd has to run first, since it hands the
 * controller its Activity and starts the first loads. Readiness checks pass the controller's
 * answer through unchanged.
 */
package syvitor.sdk.ad;

import android.app.Activity;

public class AdManager {
    public static AdManager Instance;
    protected Activity mActivity;

    private AdControllerBase adController = null;

    public AdManager(Activity activity) {
        mActivity = activity;
        adController = new AdController();
    }

    //初始化广告管理器
    public void InitAd(){
        adController.InitAd(mActivity);
    }

    //检测插屏广告是否准备完毕
    public boolean InterstitialAdIsReady(){
        return  adController.InterstitialAdIsReady();
    }

    //展示插屏广告
    public  void ShowInterstitialAd(String adPosition){
        adController.ShowInterstitialAd(adPosition);
    }
    //展示激励视频广告
    public void ShowRewardVideoAd(String adPosition){
        adController.ShowRewardVideoAd(adPosition);
    }
    //检测激励视频广告是否已经准备完毕
    public boolean RewardVideoAdIsReady(){
        return  adController.RewardVideoAdIsReady();
    }
}
