package com.torreza.speaktotorchlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adcallback.AdCallback;
import android.content.Context;
import android.os.Looper;
import androidx.appcompat.app.AppCompatActivity;
import app.rating.AdConfigStore;
import app.rating.FlagStore;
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
        assertEquals("1", AdConfigStore.getInstance(context).getString(AdConfigStore.APP_OPEN_RESUME, "1"));
    }

    @Test
    public void savedLanguageAppliesToTheResources() {
        FlagStore.getInstance(context).putString("select_language", "fr");
        MyApp.applySavedLanguage(context);
        assertEquals(Locale.FRENCH, context.getResources().getConfiguration().getLocales().get(0));
        FlagStore.getInstance(context).putString("select_language", "en-rGB");
        MyApp.applySavedLanguage(context);
        assertEquals(Locale.UK, context.getResources().getConfiguration().getLocales().get(0));
    }

    /** No ad fills here: a step gated on an interstitial still moves on, and only once. */
    @Test
    public void stepGatedOnAnInterstitialMovesOnOnce() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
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
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, steps[0]);
    }

    /** Nothing in the app buys the premium state, so ads stay on. */
    @Test
    public void premiumCheckStaysInForce() {
        assertFalse(PremiumChecker.getInstance().isPremium(context));
    }
}
