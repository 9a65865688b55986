/*
 * Concrete game screen that looks up the container and cdk input views, creates the SDK manager
 * singletons from them and from the Unity player, shows the splash, and wires the cdk input's
 * listeners. Touches are watched for a quick double tap that switches debug logging, and login
 * results returned to the activity are passed to the account manager.
 */
package sniper.pk.gun.shooting.online.free.android;

import android.content.Intent;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.FrameLayout;

import syvitor.sdk.account.AccountManager;
import syvitor.sdk.ad.AdManager;
import syvitor.sdk.analytics.AnalyticsManager;
import syvitor.sdk.common.CommonManager;
import syvitor.sdk.iap.IAPManager;
import syvitor.sdk.push.PushManager;
import syvitor.sdk.util.LogUtil;
import syvitor.sdk.util.PlatformInfo;
import syvitor.sdk.view.CDKManager;
import syvitor.sdk.view.MyEditText;

public class MainActivity extends BaseActivity {
    private MyApplication myApplication;

    private FrameLayout mLayoutContainer = null;

    private MyEditText et_cdk;
    private Button btn_cdk;

    /**
     * Gates the double-tap check; count, firstClick and secondClick keep its state between
     * touch-downs.
     */
    private boolean isLog = true;
    private int count = 0;
    private long firstClick = 0;
    private long secondClick = 0;
    /**
     * Largest gap in milliseconds between two taps that still counts as a double tap.
     */
    private final int totalTime = 1000;


    @Override
    int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    void initView() {
        myApplication = (MyApplication) getApplication();
        myApplication.AddActivity(this);
        mLayoutContainer = findViewById(R.id.main_layout_container);
        et_cdk = findViewById(R.id.et_cdk);
        btn_cdk = findViewById(R.id.btn_cdk);
    }

    @Override
    void initSdk() {
        // Each manager goes into a static Instance field, so recreating the activity replaces
        // them. CDKManager needs the views from initView, and SplashActivity needs mUnityPlayer,
        // which the Unity superclass created in onCreate; the splash is shown only once every
        // manager exists.
        CommonManager.Instance = new CommonManager(this);
        CDKManager.Instance = new CDKManager(this, btn_cdk, et_cdk);
        SplashActivity.Instance = new SplashActivity(this, mLayoutContainer, mUnityPlayer);
        PlatformInfo.Instance = new PlatformInfo();
        AnalyticsManager.Instance = new AnalyticsManager(this);
        AdManager.Instance = new AdManager(this);
        IAPManager.Instance = new IAPManager(this);
        AccountManager.Instance = new AccountManager(this);
        PushManager.Instance = new PushManager(this);
        // 显示启动页
        SplashActivity.Instance.ShowSplashLayout();
    }

    @Override
    void setListener() {
        et_cdk.addTextChangedListener(CDKManager.Instance.textWatcher);
        et_cdk.setOnEditorActionListener(CDKManager.Instance.textAction);
        et_cdk.SetOnKeyPreImeListener(CDKManager.Instance.textKey);
        btn_cdk.setOnClickListener(view -> {
            CDKManager.Instance.CloseInput();
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Counts touch-downs in pairs. Example: taps at 0 ms and 600 ms give a gap under 1000, so
        // debug logging turns on and counting restarts; taps at 0 and 1500 turn it off and the
        // second tap becomes the new first tap. The event is always passed on afterwards.
        if (isLog) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                count++;
                if (count == 1) {
                    firstClick = System.currentTimeMillis();
                } else if (count == 2) {
                    secondClick = System.currentTimeMillis();
                    if (secondClick - firstClick < totalTime) {
                        // 两次点击时间小于totalTime
                        count = 0;
                        firstClick = 0;
                        LogUtil.isDebug = true;
                    } else {
                        // 两次点击时间大于totalTime
                        LogUtil.isDebug = false;
                        count = 1;
                        firstClick = secondClick;
                    }
                    secondClick = 0;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public String GetFcmToken() {
        // Returns an empty string if called before initView has set myApplication.
        if (myApplication != null) return myApplication.fcmToken;
        else return "";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Creates the account manager when the static is still null, so the login result always
        // has a receiver.
        if (AccountManager.Instance == null) AccountManager.Instance = new AccountManager(this);
        AccountManager.Instance.OnLoginResult(requestCode, resultCode, data);
    }
}
