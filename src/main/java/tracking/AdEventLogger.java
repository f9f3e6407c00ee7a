/*
 * Formats ad click and paid impression details into info log lines. logClick and logPaidEvent
 * write whenever they are called with a value. logTracking also waits on the shared AdLogFlag
 * switch and takes its environment label from AdjustEnvironment.buildDebug.
 */
package tracking;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdapterResponseInfo;

import common.AdFormat;
import environment.AdjustEnvironment;

/**
 * Logs ad clicks and paid ad events, as the analytics and attribution SDKs would report them. Those
 * services are not part of the app, so each event goes to the local log (tag "AdEventLogger") with
 * the package it came from.
 */
public final class AdEventLogger {

    private static final String TAG = "AdEventLogger";

    private AdEventLogger() {
    }

    public static void logClick(Context context, String adUnitId) {
        Log.i(TAG, packageOf(context) + ": ad_click unit=" + adUnitId);
    }

    /**
     * The paid_ad_impression event: the value in micros, its currency and precision, and where
     * the ad came from.
     */
    public static void logPaidEvent(Context context, AdValue adValue, String adUnitId, String mediationAdapter,
                                    AdFormat format, AdapterResponseInfo adapterResponseInfo) {
        // A null value logs nothing, so no paid impression is written without an amount.
        if (adValue == null) {
            return;
        }
        Log.i(TAG, packageOf(context) + ": paid_ad_impression value_micros=" + adValue.getValueMicros()
                + " currency=" + adValue.getCurrencyCode() + " precision=" + adValue.getPrecisionType()
                + " format=" + format + " unit=" + adUnitId + " network=" + mediationAdapter
                + " adapter_response=" + adapterResponseInfo);
    }

    /**
     * The same paid event reported under trackingId to the attribution service. Reported only once
     * Adjust was started (AdLogFlag.enabled), in the environment AdjustEnvironment names.
     */
    public static void logTracking(AdValue adValue, String adUnitId, String trackingId) {
        if (!AdLogFlag.enabled || adValue == null) {
            return;
        }
        // Only a true buildDebug selects sandbox. False, or null if the field is a Boolean, gives
        // production.
        String environment = Boolean.TRUE.equals(AdjustEnvironment.buildDebug) ? "sandbox" : "production";
        // Micros are divided into currency units, so 1,500,000 micros is logged as revenue=1.5.
        Log.i(TAG, "ad_revenue (" + environment + ") token=" + trackingId + " unit=" + adUnitId
                + " revenue=" + (adValue.getValueMicros() / 1_000_000.0) + " " + adValue.getCurrencyCode());
    }

    private static String packageOf(Context context) {
        // A null context still logs, with "?" in place of the package name.
        return context != null ? context.getPackageName() : "?";
    }
}
