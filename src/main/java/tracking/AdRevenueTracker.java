/*
 * Logs each paid ad event's revenue once its own switch is on. The switch is separate from
 * AdLogFlag, so the two reports can be turned on independently.
 */
package tracking;

import android.util.Log;

import com.google.android.gms.ads.AdValue;

import common.AdFormat;

/**
 * Reports the revenue of each paid ad event, as the attribution SDK's ad revenue report would. The
 * attribution service is not part of the app, so the report goes to the local log (tag
 * "AdRevenueTracker"), and only while enabled is set (ads.manager.AdManager sets it when the config
 * asks for the AppsFlyer debug log).
 */
public final class AdRevenueTracker {

    private static final String TAG = "AdRevenueTracker";

    public static boolean enabled = false;

    private AdRevenueTracker() {
    }

    public static void track(AdValue adValue, String adUnitId, String mediationAdapter, AdFormat format) {
        // When the switch is off or there is no value, nothing is logged.
        if (!enabled || adValue == null) {
            return;
        }
        // Micros divided by one million give currency units, so 250,000 micros logs as 0.25.
        Log.i(TAG, "ad revenue " + (adValue.getValueMicros() / 1_000_000.0) + " " + adValue.getCurrencyCode()
                + " format=" + format + " unit=" + adUnitId + " network=" + mediationAdapter);
    }
}
