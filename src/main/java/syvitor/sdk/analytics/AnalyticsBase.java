/*
 * Defines the shared contract for analytics back ends. InitAnalytics stores the activity that
 * subclasses read afterwards, so overrides call super first. The two event methods must be
 * implemented. The user-property, purchase and ad-revenue hooks default to empty bodies, so each
 * subclass overrides only what its service supports.
 */
package syvitor.sdk.analytics;

import android.app.Activity;

public abstract class AnalyticsBase {

    protected Activity mActivity;

    public void InitAnalytics(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Package-private, so only classes in this package, such as AnalyticsManager, can send events.
     */
    abstract void OnEvent(String eventId);

    abstract void OnEvent(String eventId, String eventData);

    public void OnTrackUserSetOnceEvent(String userData) {
    }

    public void OnTrackUserSetEvent(String userData) {
    }

    public void OnTrackUserAdd(String userData) {
    }

    public void OnRecordPurchaseEvent(String eventId, String sku, String type, double revenue) {

    }

    public void OnAdRevenueEvent(String eventName, String adPlatform, String adSource, String adFormat,
                                 String adUnitName, double adRevenue, String currency) {

    }

    public void OnAdRevenueEvent(double adRevenue, String currency,String networkName,String unitId,String adPlacement) {

    }
}
