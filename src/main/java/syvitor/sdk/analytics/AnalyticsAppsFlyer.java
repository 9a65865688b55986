/*
 * Wrapper for the AppsFlyer route. Initialisation only records the activity through the base
 * class, and purchase records are passed on unchanged to the base class hook.
 */
package syvitor.sdk.analytics;

import android.app.Activity;

public class AnalyticsAppsFlyer extends AnalyticsBase {

    @Override
    public void InitAnalytics(Activity activity) {
        super.InitAnalytics(activity);
    }

    @Override
    void OnEvent( String eventId) {

    }

    @Override
    void OnEvent( String eventId, String eventData) {

    }

    @Override
    public void OnRecordPurchaseEvent(String eventId,String sku,String type,double revenue) {
        super.OnRecordPurchaseEvent(eventId,sku,type,revenue);

    }

}
