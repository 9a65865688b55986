/*
 * Routes analytics calls from one entry point to five back-end wrappers. The wrapper is chosen per
 * call by a type string that must equal an E_AnalyticsType constant name exactly, case included.
 * The constructor builds every wrapper but does not initialise them, so InitAnalytics must run
 * first; AnalyticsFirebase, for one, creates its client there. Event calls can reach any back end.
 * User-property calls reach only YFData, purchases only AppsFlyer, and the two ad-revenue forms
 * only Firebase or Adjust respectively. An unmatched type string is dropped without error, and a
 * null one throws NullPointerException.
 */
package syvitor.sdk.analytics;

import android.app.Activity;

import syvitor.sdk.util.LogUtil;

public class AnalyticsManager {
    /**
     * Shared access point; nothing in this class assigns it.
     */
    public static AnalyticsManager Instance;
    private String TAG = "Analytics(Manager) --- ";

    private AnalyticsGA myAnalyticsGA = null;
    private AnalyticsFirebase myAnalyticsFirebase = null;
    private AnalyticsYFData myAnalyticsYFData = null;
    private AnalyticsAppsFlyer myAnalyticsAppsFlyer = null;
    private AnalyticsAdjust myAnalyticsAdjust = null;

    /**
     * Activity handed to every wrapper's InitAnalytics; each wrapper keeps its own reference after
     * that.
     */
    protected Activity mActivity;

    public AnalyticsManager(Activity activity) {
        this.mActivity = activity;

        myAnalyticsGA = new AnalyticsGA();

        if (myAnalyticsFirebase == null) {
            myAnalyticsFirebase = new AnalyticsFirebase();
        }

        if (myAnalyticsYFData == null) {
            myAnalyticsYFData = new AnalyticsYFData();
        }

        if (myAnalyticsAppsFlyer == null) {
            myAnalyticsAppsFlyer = new AnalyticsAppsFlyer();
        }

        if (myAnalyticsAdjust == null) {
            myAnalyticsAdjust = new AnalyticsAdjust();
        }
    }

    /**
     * Initialises the five wrappers in a fixed order, each receiving the constructor's activity.
     * Call it once before any routing method, since AnalyticsFirebase's client is null until then.
     */
    public void InitAnalytics() {

        myAnalyticsGA.InitAnalytics(mActivity);

        myAnalyticsFirebase.InitAnalytics(mActivity);

        myAnalyticsYFData.InitAnalytics(mActivity);

        myAnalyticsAppsFlyer.InitAnalytics(mActivity);

        myAnalyticsAdjust.InitAnalytics(mActivity);

    }

    /**
     * Each if is checked on its own, but the enum names are distinct, so at most one wrapper
     * receives the call. Example: OnEvent("level_start", "Firebase") matches only the Firebase
     * branch and logs level_start with an empty parameter bundle.
     */
    public void OnEvent(String eventId, String analyticsType) {

        LogUtil.d(TAG + "OnEvent " + " eventId:" + eventId + ", analyticsType:" + analyticsType);

        if (analyticsType.equals(E_AnalyticsType.GA.toString())) {

            myAnalyticsGA.OnEvent(eventId);
        }

        if (analyticsType.equals(E_AnalyticsType.Firebase.toString())) {

            myAnalyticsFirebase.OnEvent(eventId);
        }

        if (analyticsType.equals(E_AnalyticsType.YFData.toString())) {

            myAnalyticsYFData.OnEvent(eventId);
        }

        if (analyticsType.equals(E_AnalyticsType.AppsFlyer.toString())) {

            myAnalyticsAppsFlyer.OnEvent(eventId);
        }

        if (analyticsType.equals(E_AnalyticsType.Adjust.toString())) {

            myAnalyticsAdjust.OnEvent(eventId);
        }
    }

    /**
     * Same routing as the one-argument form but with a payload. Among these wrappers, only
     * AnalyticsYFData forwards the payload to its library.
     */
    public void OnEvent(String eventId, String eventData, String analyticsType) {

        LogUtil.d(TAG + "OnEvent " + " eventId:" + eventId + ", eventData:" + eventData + ", analyticsType:" + analyticsType);

        if (analyticsType.equals(E_AnalyticsType.GA.toString())) {

            myAnalyticsGA.OnEvent(eventId, eventData);
        }

        if (analyticsType.equals(E_AnalyticsType.Firebase.toString())) {

            myAnalyticsFirebase.OnEvent(eventId, eventData);
        }

        if (analyticsType.equals(E_AnalyticsType.YFData.toString())) {

            myAnalyticsYFData.OnEvent(eventId, eventData);
        }

        if (analyticsType.equals(E_AnalyticsType.AppsFlyer.toString())) {

            myAnalyticsAppsFlyer.OnEvent(eventId, eventData);
        }

        if (analyticsType.equals(E_AnalyticsType.Adjust.toString())) {

            myAnalyticsAdjust.OnEvent(eventId, eventData);
        }
    }

    /**
     * User-property calls, here and in the two methods below, are routed to YFData only; any other
     * type string is logged and ignored.
     */
    public void OnTrackUserSetOnceEvent(String userData, String analyticsType) {

        LogUtil.d(TAG + "OnTrackUserSetOnceEvent " + " userData:" + userData + ", analyticsType:" + analyticsType);

        if (analyticsType.equals(E_AnalyticsType.YFData.toString())) {

            myAnalyticsYFData.OnTrackUserSetOnceEvent(userData);
        }
    }

    public void OnTrackUserSetEvent(String userData, String analyticsType) {

        LogUtil.d(TAG + "OnTrackUserSetEvent " + " userData:" + userData + ", analyticsType:" + analyticsType);

        if (analyticsType.equals(E_AnalyticsType.YFData.toString())) {

            myAnalyticsYFData.OnTrackUserSetEvent(userData);
        }
    }

    public void OnTrackUserAdd(String userData, String analyticsType) {

        LogUtil.d(TAG + "OnTrackUserAdd " + " userData:" + userData + ", analyticsType:" + analyticsType);

        if (analyticsType.equals(E_AnalyticsType.YFData.toString())) {

            myAnalyticsYFData.OnTrackUserAdd(userData);
        }
    }

    /**
     * Only AppsFlyer receives purchases, and its override defers to the base hook.
     */
    public void OnRecordPurchaseEvent(String eventId, String sku, String type, double revenue, String analyticsType) {

        LogUtil.d(TAG + "OnRecordPurchaseEvent " + " eventId:" + eventId + ", sku:" + sku + ", type:" + type + ", revenue:" + revenue + ", analyticsType:" + analyticsType);

        if (analyticsType.equals(E_AnalyticsType.AppsFlyer.toString())) {
            myAnalyticsAppsFlyer.OnRecordPurchaseEvent(eventId,sku,type,revenue);
        }

    }

    /**
     * Firebase-style ad revenue: the caller supplies the event name, and only the Firebase type is
     * routed.
     */
    public void OnAdRevenueEvent(String eventName, String adPlatform, String adSource, String adFormat,
                                 String adUnitName, double adRevenue, String currency, String analyticsType) {

        // %f prints six decimals, so a revenue of 0.0125 logs as 0.012500. String.format uses the
        // default locale, so the decimal separator may be a comma.
        LogUtil.d(String.format(TAG+"OnAdRevenueEvent  eventId:%s,adPlatformL:%s,adSource:%s,adFormat:%s,unitId:%s,adRevenue:%f,currency:%s,analyticsType:%s",eventName,adPlatform,adSource,adFormat,adUnitName,adRevenue,currency,analyticsType));

        if (analyticsType.equals(E_AnalyticsType.Firebase.toString())) {
            myAnalyticsFirebase.OnAdRevenueEvent(eventName, adPlatform, adSource, adFormat, adUnitName, adRevenue, currency);
        }
    }

    /**
     * Adjust-style ad revenue takes network, unit and placement instead of platform and format.
     * Only the Adjust type is routed, and unlike the other routes this one writes no log line.
     */
    public void OnAdRevenueEvent(double adRevenue, String currency,String networkName,String unitId,String adPlacement, String analyticsType) {

        if (analyticsType.equals(E_AnalyticsType.Adjust.toString())) {

            myAnalyticsAdjust.OnAdRevenueEvent(adRevenue,currency,networkName,unitId,adPlacement);
        }
    }
}
