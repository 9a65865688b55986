/*
 * Back-end names; AnalyticsManager matches type strings exactly against each constant's toString()
 * text.
 */
package syvitor.sdk.analytics;

public enum E_AnalyticsType{
    GA,
    Firebase,
    YFData,
    Adjust,
    AppsFlyer;
}
