/*
 * Robolectric tests of the CommonManager singleton against the launched MainActivity. They check
 * device and network queries, the static debug-log flag, vibration as seen by ShadowVibrator, and
 * the intents for web pages, the app store and exit as recorded by ShadowActivity.
 */
package syvitor.sdk.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Vibrator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowVibrator;

import sniper.pk.gun.shooting.online.free.android.Game;
import sniper.pk.gun.shooting.online.free.android.MainActivity;
import syvitor.sdk.util.LogUtil;

@RunWith(RobolectricTestRunner.class)
public class CommonManagerTest {
    private MainActivity activity;
    private CommonManager common;

    @Before
    public void setUp() {
        activity = Game.Launch();
        common = CommonManager.Instance;
    }

    @After
    public void tearDown() {
        // isDebug is static, so a test that fails while it is true would otherwise leave it set
        // for later tests.
        LogUtil.isDebug = false;
    }

    @Test
    public void deviceInfoAndNetworkState() {
        assertEquals("1.0.0", common.GetVersionName());
        // Arguments are total, free and available block counts; the expected 10 * BLOCK_SIZE shows
        // free space must come from available blocks, not the 20 free ones.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 20, 10);
        assertEquals(10L * ShadowStatFs.BLOCK_SIZE, common.GetFreeDiskSpace());
        // The emulated device is expected to report no notch and a zero status-bar height.
        assertFalse(common.GetBangsInfo());
        assertEquals(0, common.GetStatusBarHeight());
        assertTrue(common.IsNetworkConnected());

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how "offline" is simulated, so IsNetworkConnected must treat
        // null network info as disconnected.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertFalse(common.IsNetworkConnected());

        LogUtil.isDebug = true;
        assertTrue(common.IsSDKLog());
        LogUtil.isDebug = false;
        assertFalse(common.IsSDKLog());
    }

    @Test
    public void vibrationStartsPatternsAndCancels() {
        ShadowVibrator vibrator = shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE));

        common.StartVibrate(300);
        assertEquals(300, vibrator.getMilliseconds());

        // Repeat index 1 means the pattern restarts from its second element (100 ms on) after the
        // first pass; -1 would mean no repeat.
        common.StartVibrate(new long[]{0, 100, 50, 100}, 1);
        assertArrayEquals(new long[]{0, 100, 50, 100}, vibrator.getPattern());
        assertEquals(1, vibrator.getRepeat());

        common.CancelVibrate();
        assertTrue(vibrator.isCancelled());
    }

    @Test
    public void webPageStoreReviewAndExit() {
        ShadowActivity shadow = shadowOf(activity);
        shadow.clearNextStartedActivities(); // the launch's permission request

        // An empty URL must start no activity at all.
        common.OpenWebPage("");
        assertNull(shadow.getNextStartedActivity());

        common.OpenWebPage("https://example.com/news");
        Intent web = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://example.com/news", web.getDataString());

        common.GotoAPPMarket("");
        Intent market = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=" + activity.getPackageName(), market.getDataString());
        assertEquals("com.android.vending", market.getPackage());

        // A non-empty package replaces the default store package on the intent.
        common.GotoAPPMarket("com.other.store");
        assertEquals("com.other.store", shadow.getNextStartedActivity().getPackage());

        // Review has no asserted effect; the test only requires it, and the work run by Game.Idle,
        // to finish without an exception.
        common.Review();
        Game.Idle();

        common.ExitGame();
        assertTrue(activity.isFinishing());
    }
}
