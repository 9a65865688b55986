/*
 * Robolectric tests that launch the game, initialise the AnalyticsManager singleton, then send
 * events and user-property changes tagged with a backend name and check what reached YFDataAgent.
 * Only calls tagged exactly "YFData" may be recorded there; calls for other backends, unknown
 * names or lowercase "yfdata" must leave it untouched.
 */
package syvitor.sdk.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fineboost.sdk.dataacqu.YFDataAgent;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sniper.pk.gun.shooting.online.free.android.Game;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsManagerTest {
    private AnalyticsManager analytics;

    @Before
    public void setUp() {
        Game.Launch();
        analytics = AnalyticsManager.Instance;
        analytics.InitAnalytics();
    }

    @Test
    public void eventsAndUserPropertiesReachTheirBackends() throws Exception {
        analytics.OnEvent("level_up", "{\"level\":3}", "YFData");
        analytics.OnTrackUserSetEvent("{\"vip\":1}", "YFData");
        // vip was already set to 1 by the line above, so set-once keeps 1 and only adds "first",
        // as asserted below.
        analytics.OnTrackUserSetOnceEvent("{\"vip\":2,\"first\":\"a\"}", "YFData");
        // Two adds of 5 must accumulate to 10 rather than overwrite.
        analytics.OnTrackUserAdd("{\"coins\":5}", "YFData");
        analytics.OnTrackUserAdd("{\"coins\":5}", "YFData");
        analytics.OnEvent("level_up", "Firebase");
        analytics.OnEvent("abc123", "Adjust");
        analytics.OnAdRevenueEvent("custom_ad_impression", "appLovin", "AppLovin", "REWARDED", "unit", 0.01, "USD", "Firebase");
        analytics.OnAdRevenueEvent(0.01, "USD", "AppLovin", "unit", null, "Adjust");

        // The Firebase, Adjust and ad-revenue calls must not add to YFDataAgent's list, leaving
        // the single YFData event.
        assertEquals(1, YFDataAgent.getEvents().size());
        assertEquals("level_up", YFDataAgent.getEvents().get(0).getName());
        assertEquals("{\"level\":3}", YFDataAgent.getEvents().get(0).getProperties());
        JSONObject user = YFDataAgent.getUserProperties();
        assertEquals(1, user.getInt("vip"));
        assertEquals("a", user.getString("first"));
        assertEquals(10.0, user.getDouble("coins"), 0);
    }

    @Test
    public void unknownTypesAndUserPropertiesForOtherBackendsDoNothing() {
        // Backend matching is case-sensitive: "yfdata" must be ignored like an unknown name.
        analytics.OnEvent("level_up", "{\"level\":3}", "yfdata");
        analytics.OnEvent("level_up", "{\"level\":3}", "Unknown");
        for (String type : new String[]{"Firebase", "Adjust", "yfdata"}) {
            analytics.OnTrackUserSetEvent("{\"vip\":1}", type);
            analytics.OnTrackUserSetOnceEvent("{\"first\":\"a\"}", type);
            analytics.OnTrackUserAdd("{\"coins\":5}", type);
        }

        assertTrue(YFDataAgent.getEvents().isEmpty());
        assertEquals(0, YFDataAgent.getUserProperties().length());
    }
}
