/*
 * Builds ad analytics events and hands them to AnalyticsManager.Instance, choosing the payload by
 * the analytics type string. For the Firebase type only the event id is sent. For the YFData type
 * the ad type and position, plus network, revenue and currency or failure details where given, go
 * into a JSON object sent as a string. Failure reports are sent from a one-shot Timer task held in
 * a static field, so at most one is pending at a time, and StopAdDisplayFailedTimer can drop it
 * before it runs.
 */
package syvitor.sdk.ad;

import syvitor.sdk.analytics.AnalyticsManager;
import syvitor.sdk.analytics.E_AnalyticsType;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class AdAnalytics {
    /**
     * Non-null only while a failure report is scheduled and not yet sent. adShowFail and
     * StopAdDisplayFailedTimer both read and reset it without a lock.
     */
    private static Timer adDisplayFailedTimer;

    //  广告开始播放事件
    public static void AdStartShowEvent(String eventId,String adPosition,String adType,String analyticsType) {
        // The two checks are independent, so a type string that matches neither constant sends
        // nothing.
        if (analyticsType.equals(E_AnalyticsType.Firebase.toString())) {
            AnalyticsManager.Instance.OnEvent(eventId, analyticsType);
        }
        if (analyticsType.equals(E_AnalyticsType.YFData.toString())) {
            JSONObject properties = new JSONObject();
            try {
                properties.put("ad_type",adType);
                properties.put("ad_position",adPosition);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Runs even after a JSONException, so the event goes out with whatever keys were added
            // before the failure.
            AnalyticsManager.Instance.OnEvent(eventId, properties.toString(), analyticsType);

        }
    }

    // 广告播放完毕事件上报
    public static void AdShowEndEvent(String eventId,String adPosition,String adType,String adNetwork, double adRevenue, String adRevenueCurrency,String analyticsType) {
        if (analyticsType.equals(E_AnalyticsType.Firebase.toString())) {
            AnalyticsManager.Instance.OnEvent(eventId, analyticsType);
        }
        if (analyticsType.equals(E_AnalyticsType.YFData.toString())) {
            JSONObject properties = new JSONObject();
            try {
                // Keeps at most six decimals and drops trailing zeros, e.g. 0.0012345678 becomes
                // "0.001235" and 2.5 becomes "2.5". The separator is always a dot.
                String adRevenueStr = new DecimalFormat("#.######", DecimalFormatSymbols.getInstance(Locale.US)).format(adRevenue);
                properties.put("ad_type",adType);
                properties.put("ad_position",adPosition);
                properties.put("ad_network", adNetwork);
                properties.put("ad_revenue", adRevenueStr);
                properties.put("ad_revenue_currency", adRevenueCurrency);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Uses the YFData constant rather than the analyticsType argument; the enclosing check
            // makes them equal here.
            AnalyticsManager.Instance.OnEvent(eventId, properties.toString(), E_AnalyticsType.YFData.toString());
        }
    }

    /**
     * YFData only. A call starts a timer that sends "ad_fail" once, at once, with that call's
     * arguments and then stops itself. Calls made before it has sent are ignored.
     */
    public static void adShowFail(final String eventId, final String adPosition, final String adType, final int failCode, final String failReason, final String analyticsType) {
        if (analyticsType.equals(E_AnalyticsType.YFData.toString())) {
            if (adDisplayFailedTimer == null) {
                adDisplayFailedTimer = new Timer();
                // A delay of 0 runs the task as soon as the timer's own thread picks it up, so the
                // report is sent off the caller's thread.
                adDisplayFailedTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        JSONObject properties = new JSONObject();
                        try {
                            properties.put("ad_type", adType);
                            properties.put("ad_position", adPosition);
                            properties.put("fail_code", failCode);
                            properties.put("fail_reason", failReason);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        AnalyticsManager.Instance.OnEvent(eventId, properties.toString(), analyticsType);
                        // Clears the field so the next adShowFail call can schedule a new report.
                        // Cancelling from inside run lets this task finish and ends the timer
                        // thread.
                        StopAdDisplayFailedTimer();
                    }
                }, 0);
            }
        }
    }

    /**
     * Cancels a pending failure report, if there is one, and releases the timer. Does nothing when
     * none is scheduled.
     */
    public static void StopAdDisplayFailedTimer(){
        if (adDisplayFailedTimer!=null){
            adDisplayFailedTimer.cancel();
            adDisplayFailedTimer = null;
        }
    }
}
