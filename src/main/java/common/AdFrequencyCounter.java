/*
 * Keeps a per-day counter in SharedPreferences as two ints, a day stamp and a count. A read whose
 * stored stamp differs from today's gives zero, and every write stores today's stamp, so the daily
 * reset needs no separate step.
 */
package common;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;

/**
 * Counts the interstitial requests of the current day, so that app.ads.AdManager2 stops loading
 * interstitials once the day's count reaches its cap. The count is kept in the "ad_frequency"
 * preferences and starts again from 0 on a new day. Requests are recorded without their ad unit,
 * so every unit reads the same count.
 */
public final class AdFrequencyCounter {

    private static final String PREFS = "ad_frequency";
    private static final String KEY_DAY = "day";
    private static final String KEY_COUNT = "count";

    private AdFrequencyCounter() {
    }

    /**
     * Adds one request to today's count.
     */
    public static synchronized void record(Context context) {
        SharedPreferences prefs = prefs(context);
        // A stale stamp reads as 0, so the first request of a new day stores 1.
        int count = todayCount(prefs) + 1;
        // apply() updates the in-memory preferences at once, and the method is synchronized, so
        // two records in a row never read the same count.
        prefs.edit().putInt(KEY_DAY, today()).putInt(KEY_COUNT, count).apply();
    }

    /**
     * Today's count of requests, which adUnitId shares with every other unit.
     */
    public static synchronized int getCount(Context context, String adUnitId) {
        return todayCount(prefs(context));
    }

    private static int todayCount(SharedPreferences prefs) {
        // The default 0 never equals a real stamp, so an empty store reads as 0.
        if (prefs.getInt(KEY_DAY, 0) != today()) {
            return 0;
        }
        return prefs.getInt(KEY_COUNT, 0);
    }

    private static int today() {
        Calendar now = Calendar.getInstance();
        // Packs the day into one int as year*10000 + month*100 + day. Calendar months start at 0,
        // hence the +1, so the fifth day of the third month of year Y becomes Y*10000 + 305.
        return now.get(Calendar.YEAR) * 10000 + (now.get(Calendar.MONTH) + 1) * 100 + now.get(Calendar.DAY_OF_MONTH);
    }

    private static SharedPreferences prefs(Context context) {
        // Uses the application context when there is one, so the same preferences file is opened
        // whatever context is passed.
        Context app = context.getApplicationContext();
        return (app != null ? app : context).getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
