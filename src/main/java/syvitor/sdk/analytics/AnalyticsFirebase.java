/*
 * Logs events and ad revenue to Firebase Analytics. InitAnalytics must run before any event
 * method, because it creates the client that every call uses; events sent earlier throw
 * NullPointerException.
 */
package syvitor.sdk.analytics;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsFirebase extends AnalyticsBase {
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    public void InitAnalytics(Activity activity) {
        super.InitAnalytics(activity);

        // Runs after super, so mActivity is already set when getInstance receives it.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this.mActivity);
    }

    @Override
    void OnEvent(String eventId) {
        //自定义事件记录
        Bundle param = new Bundle();

        // The bundle stays empty, so only the event name is recorded.
        mFirebaseAnalytics.logEvent(eventId, param);
    }

    @Override
    void OnEvent(String eventId, String eventData) {

    }

    @Override
    public void OnAdRevenueEvent(String eventName, String adPlatform, String adSource, String adFormat,
                                 String adUnitName, double adRevenue, String currency) {

        // Maps each argument onto Firebase's standard ad parameter keys. VALUE is paired with
        // CURRENCY so the revenue is read in that currency, and the caller picks the event name.
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.AD_PLATFORM, adPlatform);
        bundle.putString(FirebaseAnalytics.Param.AD_SOURCE, adSource);
        bundle.putString(FirebaseAnalytics.Param.AD_FORMAT, adFormat);
        bundle.putString(FirebaseAnalytics.Param.AD_UNIT_NAME, adUnitName);
        bundle.putDouble(FirebaseAnalytics.Param.VALUE, adRevenue);
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, currency);

        mFirebaseAnalytics.logEvent(eventName, bundle);

    }

}
