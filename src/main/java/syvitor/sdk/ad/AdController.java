/*
 * Drives rewarded video ads through the AppLovin MAX SDK, on top of AdControllerBase. InitAd
 * configures the SDK and starts the first loads only once the SDK reports that it is initialized.
 * Each load reuses one MaxRewardedAd, attaches a listener and calls loadAd. The listener maps SDK
 * events to the base class callbacks, which track load state, notify Unity and drive retries, and
 * it sends Firebase and YFData events through AdAnalytics. The position passed to
 * ShowRewardVideoAd is stored and attached to later show events, and paid revenue goes to
 * Firebase, Adjust and YFData.
 */
package syvitor.sdk.ad;

import android.app.Activity;

import syvitor.sdk.analytics.AnalyticsManager;
import syvitor.sdk.analytics.E_AnalyticsType;
import syvitor.sdk.util.LogUtil;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class AdController extends AdControllerBase implements MaxAdRevenueListener{
    private final static String TAG = "AdController --- ";
    private final String REWARDED_UNIT_ID = "YOUR_REWARDED_AD_UNIT_ID";
    /**
     * Set by ShowRewardVideoAd and read by the listener callbacks for analytics. It is null until
     * the first show and keeps the last shown position across later loads.
     */
    private  String rewardAdPosition;
    private MaxRewardedAd rewardedAd;// 激励视频广告

    @Override
    public void InitAd(Activity activity) {
        super.InitAd(activity);
        // Configured before initializeSdk so the settings are in effect when the SDK starts.
        AppLovinSdk.getInstance( mActivity ).setMediationProvider( "max" );
        // Verbose SDK logging follows the app's own debug flag.
        AppLovinSdk.getInstance(mActivity).getSettings().setVerboseLogging(LogUtil.isDebug);
        AppLovinSdk.initializeSdk(mActivity, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                // AppLovin SDK is initialized, start loading ads
                LoadInterstitialAd();
                LoadRewardVideoAd();

            }
        } );
    }

    @Override
    public void LoadInterstitialAd() {
        super.LoadInterstitialAd();
    }

    @Override
    public void LoadRewardVideoAd() {
        super.LoadRewardVideoAd();
        LogUtil.d(TAG + "LoadRewardVideoAd");
        // Only the first call creates the ad object; every later reload reuses the same
        // MaxRewardedAd.
        if (rewardedAd == null) {
            rewardedAd = MaxRewardedAd.getInstance( REWARDED_UNIT_ID, mActivity );
        }

// Set listener to react to ad events and revenue
        rewardedAd.setRevenueListener(this);
        // Each call builds and sets a new listener before loadAd, so every reload reports through
        // these callbacks.
        rewardedAd.setListener( new MaxRewardedAdListener()
        {
            @Override
            public void onUserRewarded(final MaxAd ad, final MaxReward reward)
            {
                // Rewarded ad was displayed and user should receive the reward
                LogUtil.d(TAG + "onUserRewarded");
                OnUserReward();

            }

            @Override
            public void onRewardedVideoStarted(final MaxAd ad)
            {
                // Rewarded ad video started playing
                OnRewardVideoAdStart();
                // Two events per start: the Firebase one carries only its id, while the YFData one
                // also carries the stored position and the format.
                AdAnalytics.AdStartShowEvent("RewardVideo_show",rewardAdPosition,"rewarded_video",E_AnalyticsType.Firebase.toString());
                AdAnalytics.AdStartShowEvent("ad_show",rewardAdPosition,"rewarded_video",E_AnalyticsType.YFData.toString());
            }

            @Override
            public void onRewardedVideoCompleted(final MaxAd ad)
            {
                OnRewardVideoAdCompleted();
                // Revenue is read from the MaxAd and tagged as USD. AdShowEndEvent keeps at most
                // six decimals for YFData.
                AdAnalytics.AdShowEndEvent("RewardVideo_done",rewardAdPosition,"rewarded_video",ad.getNetworkName(),ad.getRevenue(),"USD",E_AnalyticsType.Firebase.toString());
                AdAnalytics.AdShowEndEvent("ad_show_end",rewardAdPosition,"rewarded_video",ad.getNetworkName(),ad.getRevenue(),"USD",E_AnalyticsType.YFData.toString());
            }

            // MAX Ad Listener

            @Override
            public void onAdLoaded(final MaxAd maxAd)
            {
                // Rewarded ad is ready to be shown. rewardedAd.isReady() will now return 'true'
                LogUtil.d(TAG + "onAdLoaded");
                OnRewardVideoAdLoadSucceed();
                // The fill event carries no properties, only its id under the YFData type.
                AnalyticsManager.Instance.OnEvent("RewardVideo_fill",E_AnalyticsType.YFData.toString());

            }

            @Override
            public void onAdDisplayed(final MaxAd ad) {
                LogUtil.d(TAG + "onAdDisplayed");
                OnRewardVideoAdDisplay();
                // Drops an "ad_fail" report that onAdLoadFailed started and that is not sent yet.
                AdAnalytics.StopAdDisplayFailedTimer();
            }

            @Override
            public void onAdHidden(final MaxAd ad)
            {
                // Rewarded ad is hidden. Pre-load the next ad
                LogUtil.d(TAG+ "onAdHidden");
                OnRewardVideoAdClose();
            }

            @Override
            public void onAdClicked(final MaxAd ad)
            {
                OnRewardVideoAdClick();
            }

            @Override
            public void onAdLoadFailed(final String adUnitId, final MaxError error)
            {
                // Rewarded ad failed to load; the base class retries on a timer
                LogUtil.d(TAG+ "onAdLoadFailed  maxError:" + error);
                // The base callback marks the load Failed and starts the retry timer, which
                // reloads every 20 seconds while the state stays Failed.
                OnRewardVideoAdLoadFailed();
                // rewardAdPosition is null if no ad has been shown yet. Each failure is reported
                // once, with its own code and message.
                AdAnalytics.adShowFail("ad_fail",rewardAdPosition,"rewarded_video",error.getCode(),error.getMessage(),E_AnalyticsType.YFData.toString());
            }

            @Override
            public void onAdDisplayFailed(final MaxAd ad, final MaxError error)
            {
                // Rewarded ad failed to display. Load the next ad
                LogUtil.d(TAG+ "onAdDisplayFailed  maxError:" + error);
                // The base callback reports DisplayFailed to Unity and starts a new load.
                OnRewardVideoAdDisplayFailed();
            }
        });
        // The result arrives later, through onAdLoaded or onAdLoadFailed.
        rewardedAd.loadAd();
    }

    @Override
    public void ShowInterstitialAd(String adPosition) {
        super.ShowInterstitialAd(adPosition);
    }

    @Override
    public void ShowRewardVideoAd(String adPosition) {
        // Unity gets the CallShow state first; then the position is stored before showAd so the
        // start and completion events carry it.
        super.ShowRewardVideoAd(adPosition);
        rewardAdPosition = adPosition;
        rewardedAd.showAd();
    }

    @Override
    public boolean InterstitialAdIsReady() {
        return false;
    }

    @Override
    public boolean RewardVideoAdIsReady() {
        boolean isReady = false;
        if(rewardedAd != null ) {
            // False until rewardedAd exists, that is, before the first LoadRewardVideoAd.
            isReady = rewardedAd.isReady();
        }
        LogUtil.d(TAG+ "RewardVideoAdIsReady  isReady:" + isReady);
        return isReady;
    }


    @Override
    public void onAdRevenuePaid(MaxAd ad) {

        // Firebase gets the mediation name, network, format label and unit id. Adjust gets the
        // network, unit id and placement.
        AnalyticsManager.Instance.OnAdRevenueEvent("custom_ad_impression","appLovin",ad.getNetworkName(),ad.getFormat().getLabel(),ad.getAdUnitId(), ad.getRevenue(),"USD", E_AnalyticsType.Firebase.toString());

        AnalyticsManager.Instance.OnAdRevenueEvent(ad.getRevenue(),"USD",ad.getNetworkName(),ad.getAdUnitId(),ad.getPlacement(),E_AnalyticsType.Adjust.toString());

        double adRevenue = ad.getRevenue();
        // Same formatting as AdAnalytics, with at most six decimals and a dot separator. For
        // example, 0.0000123 becomes "0.000012".
        String adRevenueStr = new DecimalFormat("#.######", DecimalFormatSymbols.getInstance(Locale.US)).format(adRevenue);
        JSONObject properties = new JSONObject();
        try {
            // This impression's revenue, added to the YFData user property.
            properties.put("cum_ad_revenue", adRevenueStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AnalyticsManager.Instance.OnTrackUserAdd(properties.toString(),E_AnalyticsType.YFData.toString());
    }
}
