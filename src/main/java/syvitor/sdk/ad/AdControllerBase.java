/*
 * Holds the load state for interstitial and rewarded video ads and the shared behavior behind each
 * callback. Load methods mark a format InProgress, load callbacks move it to Success or Failed,
 * and each callback forwards an E_AdCallBackState ordinal to Unity through AdUACommunication. A
 * load failure starts a repeating timer whose task reloads every format in the Failed state. A
 * rewarded load success stops that timer unless an interstitial is still Failed. The state and the
 * timer are static, so all instances share them.
 */
package syvitor.sdk.ad;

import android.app.Activity;

import java.util.Timer;
import java.util.TimerTask;

public class AdControllerBase implements AdControllerListener, AdCallBackListener {

    /**
     * Static, so every controller instance shares it; InitAd resets it to None.
     */
    protected static int State_LoadInterstitial;
    protected static int State_LoadRewardVideo;

    protected Activity mActivity;

    /**
     * Non-null while the retry task is scheduled; StartAdTimer and StopAdTimer keep at most one.
     */
    private static Timer adTimer;

    /**
     * Values 0 to 3: None, InProgress, Success, Failed.
     */
    protected static int State_Load_None = 0;
    protected static int State_Load_InProgress = State_Load_None + 1;
    protected static int State_Load_Success = State_Load_InProgress + 1;
    protected static int State_Load_Failed = State_Load_Success + 1;

    /**
     * Retry period in milliseconds: a first run after 1 second, then one run every 20 seconds.
     */
    protected static int Schedule_Timer = 20000;

    @Override
    public void InitAd(Activity activity) {
        mActivity = activity;
        // Resets both formats so no retry fires for a failure left over from before.
        State_LoadInterstitial = State_LoadRewardVideo = State_Load_None;
    }

    @Override
    public void StartAdTimer() {
        // One repeating task per timer: a call while it runs adds nothing. StopAdTimer cancels it.
        if (adTimer != null) {
            return;
        }
        adTimer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                TimerAdUpdate();
            }
        };

        // The task runs on the Timer's background thread, and so do the reloads it starts.
        adTimer.schedule(task, 1000, Schedule_Timer);
    }

    @Override
    public void TimerAdUpdate() {
        // Only Failed formats are reloaded. A reload sets InProgress, so later ticks skip the
        // format unless it fails again.
        if (State_LoadInterstitial == State_Load_Failed)
            LoadInterstitialAd();

        if (State_LoadRewardVideo == State_Load_Failed)
            LoadRewardVideoAd();
    }

    @Override
    public void StopAdTimer() {
        if (adTimer != null) {
            adTimer.cancel();
            adTimer = null;
        }
    }

    // Ad Interface
    @Override
    public void LoadInterstitialAd() {
        // Overrides call super first so the state is InProgress before the real load starts.
        State_LoadInterstitial = State_Load_InProgress;
    }

    @Override
    public void ShowInterstitialAd(String adPosition) {
        // Unity is told CallShow as soon as a show is requested, before a subclass shows anything.
        AdUACommunication.InterstitialAdCallBackState(E_AdCallBackState.CallShow.ordinal());
    }

    @Override
    public boolean InterstitialAdIsReady() {
        return false;
    }

    @Override
    public void LoadRewardVideoAd() {
        State_LoadRewardVideo = State_Load_InProgress;
    }

    @Override
    public void ShowRewardVideoAd(String adPosition) {
        AdUACommunication.RewardVideoAdCallBackState(E_AdCallBackState.CallShow.ordinal());
    }

    @Override
    public boolean RewardVideoAdIsReady() {
        return false;
    }

    // 回调方法
    @Override
    public void OnRewardVideoAdLoadFailed() {
        // Moves to Failed only from InProgress, so a callback arriving outside a load leaves the
        // state unchanged.
        if (State_LoadRewardVideo == State_Load_InProgress)
            State_LoadRewardVideo = State_Load_Failed;
        // Unity is notified and the timer started even when the state was not InProgress.
        AdUACommunication.RewardVideoAdCallBackState(E_AdCallBackState.LoadFailed.ordinal());
        // 开启定时器
        StartAdTimer();
    }

    @Override
    public void OnRewardVideoAdLoadSucceed() {
        if (State_LoadRewardVideo == State_Load_InProgress)
            State_LoadRewardVideo = State_Load_Success;
        AdUACommunication.RewardVideoAdCallBackState(E_AdCallBackState.LoadSuccess.ordinal());
        // 关闭定时器, unless a failed interstitial still waits for its retry
        if (State_LoadInterstitial != State_Load_Failed)
            StopAdTimer();
    }

    @Override
    public void OnUserReward() {
        AdUACommunication.RewardVideoAdCallBackState(E_AdCallBackState.Rewarded.ordinal());
    }


    @Override
    public void OnRewardVideoAdClose() {
        AdUACommunication.RewardVideoAdCallBackState(E_AdCallBackState.Close.ordinal());
        // Closing a rewarded ad starts the next load, so a fresh ad is ready once that load
        // succeeds.
        LoadRewardVideoAd();
    }

    @Override
    public void OnRewardVideoAdStart() {
        AdUACommunication.RewardVideoAdCallBackState(E_AdCallBackState.Start.ordinal());
    }

    @Override
    public void OnRewardVideoAdClick() {
        AdUACommunication.RewardVideoAdCallBackState(E_AdCallBackState.Click.ordinal());
    }

    @Override
    public void OnRewardVideoAdDisplay() {
        AdUACommunication.RewardVideoAdCallBackState(E_AdCallBackState.Display.ordinal());
    }

    @Override
    public void OnRewardVideoAdDisplayFailed() {
        AdUACommunication.RewardVideoAdCallBackState(E_AdCallBackState.DisplayFailed.ordinal());
        // A failed display starts a fresh load.
        LoadRewardVideoAd();
    }

    @Override
    public void OnRewardVideoAdCompleted() {
        AdUACommunication.RewardVideoAdCallBackState(E_AdCallBackState.Completed.ordinal());
    }

    @Override
    public void OnInterstitialAdLoadSucceed() {
        if (State_LoadInterstitial == State_Load_InProgress)
            State_LoadInterstitial = State_Load_Success;

        // An interstitial success notifies Unity but does not stop the retry timer, unlike the
        // rewarded path.
        AdUACommunication.InterstitialAdCallBackState(E_AdCallBackState.LoadSuccess.ordinal());
    }

    @Override
    public void OnInterstitialAdLoadFailed() {
        if (State_LoadInterstitial == State_Load_InProgress)
            State_LoadInterstitial = State_Load_Failed;

        AdUACommunication.InterstitialAdCallBackState(E_AdCallBackState.LoadFailed.ordinal());
        // 开启定时器
        StartAdTimer();
    }

    @Override
    public void OnInterstitialAdClose() {
        AdUACommunication.InterstitialAdCallBackState(E_AdCallBackState.Close.ordinal());
    }

    @Override
    public void OnInterstitialAdClick() {
        AdUACommunication.InterstitialAdCallBackState(E_AdCallBackState.Click.ordinal());
    }

    @Override
    public void OnInterstitialAdDisplay() {
        AdUACommunication.InterstitialAdCallBackState(E_AdCallBackState.Display.ordinal());
    }

    @Override
    public void OnInterstitialAdDisplayFailed() {
        // A display failure counts as a load failure only while a load is InProgress; no reload or
        // timer start follows here.
        if (State_LoadInterstitial == State_Load_InProgress)
            State_LoadInterstitial = State_Load_Failed;

        AdUACommunication.InterstitialAdCallBackState(E_AdCallBackState.DisplayFailed.ordinal());
    }
}
