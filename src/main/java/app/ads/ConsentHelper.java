/*
 * Reads one stored string and answers synchronously: requestConsent calls the callback on the
 * caller's thread before it returns.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Gathers the user's ad consent before ads are requested. There is no consent server or form, so
 * requestConsent answers at once from what a consent tool has stored on the device (the IAB TCF
 * purpose consents in the app's default preferences): consent is given only when purpose 1 is
 * stored as consented. The callback always runs, so the launch never waits on it.
 */
public class ConsentHelper {

    /**
     * Receives the consent outcome.
     */
    public interface ConsentCallback {
        void onConsentResult(boolean consentGiven);
    }

    /**
     * Used only to reach the app's preferences.
     */
    public final Activity activity;

    public ConsentHelper(Activity activity) {
        this.activity = activity;
    }

    public void requestConsent(ConsentCallback callback) {
        callback.onConsentResult(hasStoredConsent());
    }

    private boolean hasStoredConsent() {
        // The package name plus "_preferences" is the file name of the app's default
        // SharedPreferences.
        SharedPreferences preferences = activity.getSharedPreferences(
                activity.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        String purposeConsents = preferences.getString("IABTCF_PurposeConsents", "");
        // The stored string holds one character per purpose, purpose 1 first: "1011" gives true,
        // while "0111" or an empty string gives false.
        return purposeConsents != null && purposeConsents.startsWith("1");
    }
}
