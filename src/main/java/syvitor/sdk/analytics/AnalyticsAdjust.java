/*
 * Sends events and ad revenue to the Adjust SDK. InitAnalytics only records the activity through
 * the base class, so Adjust itself is not configured here. A plain event id becomes an Adjust
 * event token with no parameters. Ad revenue calls are logged first, then packed into an
 * AdjustAdRevenue and tracked.
 */
package syvitor.sdk.analytics;

import android.app.Activity;

import syvitor.sdk.util.LogUtil;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;

public class AnalyticsAdjust extends AnalyticsBase {

    @Override
    public void InitAnalytics(Activity activity) {
        super.InitAnalytics(activity);

    }

    @Override
    void OnEvent( String eventId) {

        AdjustEvent event = new AdjustEvent(eventId);

        Adjust.trackEvent(event);
    }

    @Override
    void OnEvent( String eventId, String eventData) {

    }

    @Override
    public void OnAdRevenueEvent(double adRevenue, String currency,String networkName,String unitId,String adPlacement ) {

        LogUtil.d("Analytics(Adjust) ---  OnAdRevenueEvent " + "  adRevenue:" + adRevenue + ",currency:" + currency + ",networkName:" + networkName + ",unitId:" + unitId + ",adPlacement:" + adPlacement);

        // Every record is tagged with the same fixed source constant from AdjustConfig, whatever
        // networkName says; networkName only fills the network field.
        AdjustAdRevenue adjustAdRevenue = new AdjustAdRevenue(AdjustConfig.AD_REVENUE_APPLOVIN_MAX);
        adjustAdRevenue.setRevenue(adRevenue,currency);
        adjustAdRevenue.setAdRevenueNetwork(networkName);
        adjustAdRevenue.setAdRevenueUnit(unitId);
        adjustAdRevenue.setAdRevenuePlacement(adPlacement);
        Adjust.trackAdRevenue(adjustAdRevenue);

    }

}
