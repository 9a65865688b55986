/*
 * Robolectric tests that start MainActivity, mostly through Game.Launch, and check what reached
 * the Unity side. They cover the managers and views created at launch, splash removal, the
 * tap-driven SDK log switch, the redeem-code field, lifecycle and input forwarding, and the FCM
 * token. Unity calls are read back from ShadowLog under the UnityPlayer and UnitySendMessage tags,
 * so the assertions compare logged text. Static state such as the manager instances and
 * LogUtil.isDebug outlives a single test within one sandbox. That is why the first test clears the
 * instances and teardown switches logging off.
 */
package sniper.pk.gun.shooting.online.free.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Process;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.firebase.messaging.FirebaseMessaging;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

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

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void tearDown() {
        LogUtil.isDebug = false;
    }

    @Test
    public void launchBuildsTheAppWithUnityViewUnderTheSplash() {
        // Clearing every Instance first means the non-null checks below prove the launch assigned
        // them, rather than an earlier test.
        CommonManager.Instance = null;
        CDKManager.Instance = null;
        SplashActivity.Instance = null;
        PlatformInfo.Instance = null;
        AnalyticsManager.Instance = null;
        AdManager.Instance = null;
        IAPManager.Instance = null;
        AccountManager.Instance = null;
        PushManager.Instance = null;

        MainActivity activity = Game.Launch();

        assertTrue(activity.getApplication() instanceof MyApplication);
        // Launch must ask for exactly one permission, notification posting.
        assertArrayEquals(new String[]{Manifest.permission.POST_NOTIFICATIONS},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES,
                activity.getWindow().getAttributes().layoutInDisplayCutoutMode);
        for (Object manager : new Object[]{CommonManager.Instance, CDKManager.Instance, SplashActivity.Instance,
                PlatformInfo.Instance, AnalyticsManager.Instance, AdManager.Instance, IAPManager.Instance,
                AccountManager.Instance, PushManager.Instance}) {
            assertNotNull(manager);
        }
        FrameLayout container = activity.findViewById(R.id.main_layout_container);
        // Child order matters: the Unity view sits at index 0 and the splash image at index 1,
        // drawn on top of it.
        assertEquals(2, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof UnityPlayer);
        assertTrue(container.getChildAt(1) instanceof ImageView);
    }

    @Test
    public void hideSplashLeavesTheUnityView() {
        MainActivity activity = Game.Launch();

        SplashActivity.Instance.HideSplash();
        // Idle runs anything HideSplash posted to the main thread before the children are counted.
        Game.Idle();

        FrameLayout container = activity.findViewById(R.id.main_layout_container);
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof UnityPlayer);
    }

    @Test
    public void twoQuickTapsTurnTheSdkLogOnAndASlowPairOff() throws InterruptedException {
        MainActivity activity = Game.Launch();

        // Two immediate taps turn SDK logging on.
        Tap(activity);
        Tap(activity);
        assertTrue(CommonManager.Instance.IsSDKLog());

        Tap(activity);
        // The 1.1 s pause separates the third and fourth taps; afterwards logging must be off.
        Thread.sleep(1100);
        Tap(activity);
        assertFalse(CommonManager.Instance.IsSDKLog());

        // The second tap of the slow pair starts the next window.
        Tap(activity);
        assertTrue(CommonManager.Instance.IsSDKLog());
    }

    @Test
    public void redeemCodeReachesTheGameAndEachWayClosesTheInput() {
        MainActivity activity = Game.Launch();
        MyEditText et_cdk = activity.findViewById(R.id.et_cdk);
        Button btn_cdk = activity.findViewById(R.id.btn_cdk);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        // No idle is needed here: setText fires the watcher at once, and the watcher sends the
        // full text to the game.
        et_cdk.setText("GIFT2024");
        assertEquals("GIFT2024", Last(Game.Received("CDKInputCallBack")));

        // Each close path starts from the same state: field focused and keyboard shown, which is
        // asserted before closing.
        List<Runnable> closes = new ArrayList<>();
        closes.add(btn_cdk::performClick);
        closes.add(() -> et_cdk.onEditorAction(EditorInfo.IME_ACTION_DONE));
        // This reaches MyEditText.onKeyPreIme, where the back-key listener consumes the key before
        // the IME sees it.
        closes.add(() -> et_cdk.dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        for (Runnable close : closes) {
            et_cdk.requestFocus();
            imm.showSoftInput(et_cdk, 0);
            assertTrue(shadowOf(imm).isSoftInputVisible());

            close.run();

            assertFalse(shadowOf(imm).isSoftInputVisible());
            assertFalse(et_cdk.hasFocus());
        }
    }

    @Test
    public void lifecycleAndInputReachTheUnityPlayer() {
        Game.Launch();
        // A second activity is built after Launch, and clearing the log right after its setup
        // keeps only the calls made below.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        ShadowLog.reset();

        controller.pause().resume();
        activity.onWindowFocusChanged(true);
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        activity.onLowMemory();
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        controller.newIntent(new Intent("test.NEW_INTENT"));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        // This constructor builds an ACTION_MULTIPLE event carrying the characters; it must still
        // be injected as a KeyEvent.
        activity.dispatchKeyEvent(new KeyEvent(SystemClock.uptimeMillis(), "x", 0, 0));
        activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        controller.destroy();

        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnityPlayer")) {
            // Keeps the first word of each line, plus the second word for injectEvent, so
            // "injectEvent KeyEvent ..." becomes "injectEvent KeyEvent".
            calls.add(item.msg.split(" ")[0] + (item.msg.startsWith("injectEvent") ? " " + item.msg.split(" ")[1] : ""));
        }
        // The three memory callbacks above yield only two lowMemory entries, so only one of the
        // two trim levels is passed on.
        assertEquals(List.of("pause", "resume", "windowFocusChanged", "configurationChanged", "lowMemory",
                "lowMemory", "newIntent", "injectEvent KeyEvent", "injectEvent KeyEvent", "injectEvent MotionEvent",
                "destroy"), calls);
        // newIntent must also replace the activity's intent.
        assertEquals("test.NEW_INTENT", activity.getIntent().getAction());
    }

    @Test
    public void resizableWindowsPauseOnStopAndUnityCallbacksLeaveTheGame() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // In multi-window mode the full pause, stop, start, resume cycle must reach the Unity
        // player as a single pause and a single resume.
        shadowOf(activity).setInMultiWindowMode(true);
        ShadowLog.reset();

        controller.pause().stop().start().resume();

        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnityPlayer")) {
            calls.add(item.msg);
        }
        assertEquals(List.of("pause", "resume"), calls);

        // Unloading must move the task to the back rather than finish it. Quitting must kill the
        // process, which the shadow records instead of doing.
        activity.onUnityPlayerUnloaded();
        assertTrue(shadowOf(activity).isTaskMovedToBack());
        activity.onUnityPlayerQuitted();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void fcmTokenReachesTheApplicationAndTheGame() {
        MainActivity activity = Game.Launch();

        // Launch idles the looper, so the token listener has already stored the value this
        // completed task returns.
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        assertFalse(token.isEmpty());
        assertEquals(token, ((MyApplication) activity.getApplication()).fcmToken);
        assertEquals(token, activity.GetFcmToken());
    }

    private static void Tap(MainActivity activity) {
        // Goes through the activity's dispatchTouchEvent, which sees every touch before the views
        // do.
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
    }

    private static String Last(List<String> texts) {
        return texts.get(texts.size() - 1);
    }
}
