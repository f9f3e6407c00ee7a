/*
 * Gives one shared checker that reads the purchase flag fresh from preferences on every call, so a
 * newly stored record is seen at once.
 */
package premium;

import android.content.Context;

/**
 * Answers whether the user has bought the ad-free version. The answer comes only from a stored
 * purchase record: the boolean "purchased" in the SharedPreferences file "premium". The app has no
 * billing, so nothing in it writes that record, and without one the answer is "not premium".
 */
public class PremiumChecker {

    private static final String FILE_NAME = "premium";
    private static final String KEY_PURCHASED = "purchased";

    private static PremiumChecker instance;

    /**
     * Synchronized so that concurrent first calls still create a single instance.
     */
    public static synchronized PremiumChecker getInstance() {
        if (instance == null) {
            instance = new PremiumChecker();
        }
        return instance;
    }

    public boolean isPremium(Context context) {
        // A missing context counts as not premium instead of throwing.
        if (context == null) {
            return false;
        }
        return context.getApplicationContext()
                .getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
                .getBoolean(KEY_PURCHASED, false);
    }
}
