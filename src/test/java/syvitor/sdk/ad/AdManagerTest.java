/*
 * Robolectric tests of the rewarded and interstitial ad flow. They read the numeric states sent on
 * RewardVideoAdCallBackState or InterstitialAdCallBackState, along with what YFDataAgent recorded.
 * The numbers are E_AdCallBackState ordinals, so "1" is LoadSuccess and "2" is LoadFailed. Retries
 * are driven by wall-clock timers, so tests poll with Run or Await and idle the main looper every
 * 50 ms. Teardown stops both the display-failed timer and the ad timer so neither fires into the
 * next test.
 */
package syvitor.sdk.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.applovin.mediation.ads.MaxRewardedAd;
import com.fineboost.sdk.dataacqu.YFDataAgent;
import com.fineboost.sdk.dataacqu.YFDataAgent.TrackedEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sniper.pk.gun.shooting.online.free.android.Game;
import syvitor.sdk.analytics.AnalyticsManager;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private static final String STATE = "RewardVideoAdCallBackState";

    @Before
    public void setUp() {
        Game.Launch();
        AnalyticsManager.Instance.InitAnalytics();
    }

    @After
    public void tearDown() {
        AdAnalytics.StopAdDisplayFailedTimer();
        new AdController().StopAdTimer();
    }

    @Test
    public void rewardedAdLoadsShowsRewardsReloadsAndReports() throws Exception {
        // The revenue is expected back rounded to six decimal places: 0.0012345678 becomes
        // "0.001235" in the cum_ad_revenue user property.
        MaxRewardedAd.setImpressionRevenue(0.0012345678);
        AdManager.Instance.InitAd();
        Game.Idle();
        assertEquals(List.of("1"), Game.Received(STATE));
        assertTrue(AdManager.Instance.RewardVideoAdIsReady());

        AdManager.Instance.ShowRewardVideoAd("pos");
        Game.Idle();

        // As ordinals: LoadSuccess, CallShow, Display, Start, Completed, Rewarded, Close, then
        // LoadSuccess from the reload after closing; Click (6) never appears.
        assertEquals(List.of("1", "0", "3", "5", "7", "8", "9", "1"), Game.Received(STATE));
        List<TrackedEvent> events = YFDataAgent.getEvents();
        assertEquals(List.of("ad_show", "ad_show_end"), Names(events));
        // Both recorded events carry the ad type and the position passed to ShowRewardVideoAd.
        for (TrackedEvent event : events) {
            JSONObject properties = new JSONObject(event.getProperties());
            assertEquals("rewarded_video", properties.getString("ad_type"));
            assertEquals("pos", properties.getString("ad_position"));
        }
        assertEquals("0.001235", YFDataAgent.getUserProperties().getString("cum_ad_revenue"));
    }

    @Test
    public void failedLoadIsReportedOnceAndRetried() throws Exception {
        // Loads fail until LoadFailed (2) has been seen, then succeed so the retry can load.
        MaxRewardedAd.setLoadsFail(true);
        AdManager.Instance.InitAd();
        Game.Idle();
        assertEquals(List.of("2"), Game.Received(STATE));
        MaxRewardedAd.setLoadsFail(false);

        // The retry timer (first check after 1 s) reloads without the game asking.
        Await(() -> Game.Received(STATE).contains("1"));
        // Running 3.5 s more after the reload shows the failure is reported only once, as ad_fail
        // with code 204 and its reason.
        Run(3500);
        assertEquals(1, Fails().size());
        JSONObject fail = new JSONObject(Fails().get(0).getProperties());
        assertEquals(204, fail.getInt("fail_code"));
        assertEquals("No fill", fail.getString("fail_reason"));
    }

    @Test
    public void retriesThatFailAddNoTimerTasks() throws Exception {
        MaxRewardedAd.setLoadsFail(true);
        // There is no idle before Run: over 3.5 s the first load and one retry both fail, so
        // exactly two LoadFailed states arrive.
        AdManager.Instance.InitAd();
        // One retry after 1 s; the next is 20 s later.
        Run(3500);
        assertEquals(List.of("2", "2"), Game.Received(STATE));
    }

    @Test
    public void failedInterstitialLoadIsRetried() throws Exception {
        AdManager.Instance.InitAd();
        Game.Idle();
        // The interstitial load state is static on AdControllerBase, so a fresh controller sees
        // and changes the same value. It turns failed at once, then in progress once the retry
        // starts, within Await's 10 s.
        new AdController().OnInterstitialAdLoadFailed();
        assertEquals(AdControllerBase.State_Load_Failed, AdControllerBase.State_LoadInterstitial);
        Await(() -> AdControllerBase.State_LoadInterstitial == AdControllerBase.State_Load_InProgress);
    }

    @Test
    public void interstitialIsNeverReadyAndAShowWithNothingLoadedFailsToDisplay() {
        // Before InitAd, a show sends only CallShow (0) on the interstitial channel, and nothing
        // is ready.
        AdManager.Instance.ShowInterstitialAd("pos");
        assertEquals(List.of("0"), Game.Received("InterstitialAdCallBackState"));
        assertFalse(AdManager.Instance.InterstitialAdIsReady());

        AdManager.Instance.InitAd();
        Game.Idle();
        // Both shows run before idling, so their two CallShow states (0, 0) come before any
        // display state.
        AdManager.Instance.ShowRewardVideoAd("pos");
        // The first show used up the ad; this one finds nothing loaded.
        AdManager.Instance.ShowRewardVideoAd("pos");
        Game.Idle();
        // Display failure (4) comes after the first show's close and reloads, as the close does.
        assertEquals(List.of("1", "0", "0", "3", "5", "7", "8", "9", "4", "1", "1"), Game.Received(STATE));
    }

    @Test
    public void adEventsCarryAdFieldsOnlyToYFData() throws Exception {
        // Only the exact channel "YFData" records anything: the Firebase calls, lowercase "yfdata"
        // and "Other" add nothing, leaving two events.
        AdAnalytics.AdStartShowEvent("ad_show", "shop", "rewarded_video", "YFData");
        AdAnalytics.AdShowEndEvent("ad_show_end", "shop", "rewarded_video", "AppLovin", 2.5, "USD", "YFData");
        AdAnalytics.AdStartShowEvent("RewardVideo_show", "shop", "rewarded_video", "Firebase");
        AdAnalytics.AdShowEndEvent("RewardVideo_done", "shop", "rewarded_video", "AppLovin", 2.5, "USD", "Firebase");
        AdAnalytics.AdStartShowEvent("ad_show", "shop", "rewarded_video", "yfdata");
        AdAnalytics.AdShowEndEvent("ad_show_end", "shop", "rewarded_video", "AppLovin", 2.5, "USD", "Other");

        List<TrackedEvent> events = YFDataAgent.getEvents();
        assertEquals(List.of("ad_show", "ad_show_end"), Names(events));
        JSONObject start = new JSONObject(events.get(0).getProperties());
        assertEquals("shop", start.getString("ad_position"));
        assertEquals("rewarded_video", start.getString("ad_type"));
        JSONObject end = new JSONObject(events.get(1).getProperties());
        assertEquals("shop", end.getString("ad_position"));
        assertEquals("AppLovin", end.getString("ad_network"));
        // The revenue 2.5 is stored as the text "2.5".
        assertEquals("2.5", end.getString("ad_revenue"));
        assertEquals("USD", end.getString("ad_revenue_currency"));
    }

    private static List<String> Names(List<TrackedEvent> events) {
        List<String> names = new ArrayList<>();
        for (TrackedEvent event : events) {
            names.add(event.getName());
        }
        return names;
    }

    private static List<TrackedEvent> Fails() {
        List<TrackedEvent> fails = new ArrayList<>();
        // Keeps the ad_fail events in recording order.
        for (TrackedEvent event : YFDataAgent.getEvents()) {
            if (event.getName().equals("ad_fail")) {
                fails.add(event);
            }
        }
        return fails;
    }

    private static void Run(long millis) throws InterruptedException {
        // Polls for a fixed wall-clock span, sleeping 50 ms and draining the main looper each
        // round, so posted timer results get run.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(50);
            Game.Idle();
        }
    }

    private static void Await(BooleanSupplier condition) throws InterruptedException {
        // Works like Run, but returns as soon as the condition holds and fails after 10 s.
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(50);
            Game.Idle();
        }
    }
}
