/*
 * Robolectric tests for the settings stores, the saved language and the ad gate that steps wait
 * on. The store tests write through one accessor and read through another, so they pass only when
 * all of them reach the same values. The ad tests run with no ad able to fill: one counts
 * callbacks on an interstitial-gated step, the other puts a stub ad in AdManager2 and counts
 * splash handovers across the full clock. AdManager2 is a singleton kept between tests, so the
 * fields it changes are put back in a finally block.
 */
package com.torreza.speaktotorchlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adcallback.AdCallback;
import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import androidx.appcompat.app.AppCompatActivity;
import app.ads.AdManager2;
import app.rating.AdConfigStore;
import app.rating.FlagStore;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import premium.PremiumChecker;

/** The settings stores, the saved language and the ad gate that the hub's jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class SettingsAndAdsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** The alert screen writes its switches through FlagStore; the flash services read them through MyApp. */
    @Test
    public void flashAlertSettingsAreOneStore() {
        // from(), get() and getInstance() are used side by side; each write must show through
        // MyApp's getters and each MyApp setter through FlagStore.
        FlagStore.from(context).putBoolean("sms_flash", true);
        FlagStore.get(context).putLong("flash_duration", 3000);
        assertTrue(MyApp.getInstance().isSmsFlashEnabled());
        assertEquals(3000, MyApp.getInstance().getFlashDuration());
        MyApp.getInstance().setNotificationFlash(true);
        assertTrue(FlagStore.getInstance(context).getBoolean("notification_flash", false));
    }

    /** The rate dialog writes its flag through get(), the screens read it through getInstance(). */
    @Test
    public void configStoreKeepsWhatEitherFactoryWrote() {
        AdConfigStore.get(context).putBoolean("IS_RATE_BEFORE", true);
        assertTrue(AdConfigStore.getInstance(context).getBoolean("IS_RATE_BEFORE", false));
        // The default passed is "1" too, so this holds when the key is unset or stored as "1".
        assertEquals("1", AdConfigStore.getInstance(context).getString(AdConfigStore.APP_OPEN_RESUME, "1"));
    }

    @Test
    public void savedLanguageAppliesToTheResources() {
        FlagStore.getInstance(context).putString("select_language", "fr");
        MyApp.applySavedLanguage(context);
        assertEquals(Locale.FRENCH, context.getResources().getConfiguration().getLocales().get(0));
        // The resource-qualifier form "en-rGB" must come out as Locale.UK, not as a language named
        // "en-rgb".
        FlagStore.getInstance(context).putString("select_language", "en-rGB");
        MyApp.applySavedLanguage(context);
        assertEquals(Locale.UK, context.getResources().getConfiguration().getLocales().get(0));
    }

    /** No ad fills here: a step gated on an interstitial still moves on, and only once. */
    @Test
    public void stepGatedOnAnInterstitialMovesOnOnce() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // A one-element array lets the anonymous callback count without a mutable local.
        int[] steps = {0};
        ads.manager.AdManager.getInstance().loadAdWithContext(activity, MyApp.getInstance().interstitialAdId,
                MyApp.getInstance().interstitialBackupAdId, new AdCallback() {
                    @Override
                    public void onAdClosed() {
                        steps[0]++;
                    }

                    @Override
                    public void onAdSkipped() {
                        steps[0]++;
                    }
                });
        // Runs the posted callbacks; a count of exactly 1 means either onAdClosed or onAdSkipped
        // fired, not both and not one twice.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, steps[0]);
        // No full-screen ad is left marked as showing, which would hold back the resume ad.
        Field showing = app.ads.AdManager.class.getDeclaredField("fullScreenShowing");
        showing.setAccessible(true);
        assertFalse(showing.getBoolean(app.ads.AdManager.getInstance()));
    }

    /** A splash ad left to the caller (no auto-show) is handed over once, not again at the hard timeout. */
    @Test
    public void splashAdLeftToTheCallerIsHandedOverOnce() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AdManager2 ads = AdManager2.getInstance();
        // An ad is already loaded, and both units are capped, so no load fails and cancels the timeout.
        ads.interstitialAd = new InterstitialAd() {
            public String getAdUnitId() { return "splash-unit"; }
            public ResponseInfo getResponseInfo() { return null; }
            public void setFullScreenContentCallback(FullScreenContentCallback callback) { }
            public void setOnPaidEventListener(OnPaidEventListener listener) { }
            public void show(Activity activity) { }
        };
        ads.frequencyCap = 0;
        int[] handovers = {0};
        try {
            // Ten seconds of clock is past both 5000 ms and 1000 ms passed here, so any timeout
            // among them has fired before the count is read.
            ads.loadSplashInterstitial(activity, "high-unit", "normal-unit", 5000L, 1000L, false, new AdCallback() {
                @Override
                public void onAdSplashReady() {
                    handovers[0]++;
                }
            });
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        } finally {
            // The singleton keeps its fields between tests, so the stub ad and the cap of 0 are
            // undone even if the call throws.
            ads.interstitialAd = null;
            ads.frequencyCap = 100;
        }
        assertEquals(1, handovers[0]);
    }

    /** Nothing in the app buys the premium state, so ads stay on. */
    @Test
    public void premiumCheckStaysInForce() {
        // With nothing having set premium, the check must report false, which keeps ads on.
        assertFalse(PremiumChecker.getInstance().isPremium(context));
    }
}
