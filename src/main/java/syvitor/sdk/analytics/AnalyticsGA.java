package syvitor.sdk.analytics;

import android.app.Activity;

/**
 * Like the other backends, only the activity is stored on init.
 */
public class AnalyticsGA extends AnalyticsBase {

    @Override
    public void InitAnalytics(Activity mActivity) {
        super.InitAnalytics(mActivity);

    }

    @Override
    void OnEvent( String eventId) {

    }

    @Override
    void OnEvent( String eventId, String eventData) {

    }
}
