/*
 * Forwards events that carry data, and user-property updates, to YFDataAgent, logging each call
 * first. The agent is called through static methods, so InitAnalytics only stores the activity.
 * The data strings pass through untouched, so their format is set by the caller and the agent.
 */
package syvitor.sdk.analytics;

import android.app.Activity;

import syvitor.sdk.util.LogUtil;

import com.fineboost.sdk.dataacqu.YFDataAgent;

public class AnalyticsYFData extends AnalyticsBase {

    @Override
    public void InitAnalytics(Activity activity) {
        super.InitAnalytics(activity);
    }

    @Override
    void OnEvent( String eventId) {

    }

    @Override
    void OnEvent( String eventId, String eventData) {

        LogUtil.d("Analytics(YFData) ---  OnEvent " + "  eventId:" + eventId+ ","+"eventData:"+eventData);

        // The one-argument OnEvent is empty here, so only this payload form reaches the agent,
        // with id and payload as two separate strings.
        YFDataAgent.trackEvents(eventId, eventData);
    }

    @Override
    public void OnTrackUserSetOnceEvent(String userData) {

        LogUtil.d("Analytics(YFData) ---  OnTrackUserSetOnceEvent " + "  userData:" + userData);

        YFDataAgent.trackUserSetOnce(userData);
    }

    @Override
    public void OnTrackUserSetEvent(String userData) {

        LogUtil.d("Analytics(YFData) ---  OnTrackUserSetEvent " + "  userData:" + userData);

        YFDataAgent.trackUserSet(userData);
    }

    @Override
    public void OnTrackUserAdd(String userData) {

        LogUtil.d("Analytics(YFData) ---  OnTrackUserAdd " + "  userData:" + userData);

        YFDataAgent.trackUserAdd(userData);
    }

}
