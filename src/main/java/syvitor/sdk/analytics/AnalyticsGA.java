/*
 * Wrapper for the GA route; initialisation only stores the activity through the base class.
 */
package syvitor.sdk.analytics;

import android.app.Activity;

public class AnalyticsGA extends AnalyticsBase {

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
}
