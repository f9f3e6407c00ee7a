/*
 * Robolectric tests for the launcher splash, the onboarding pager and the welcome screen, with the
 * main looper's clock pushed forward by idle() so delayed posts and ad timeouts run out without
 * real waiting. config() writes remote-config values straight into the "ad_config" preferences
 * file, so each test stores its flags first and only then builds a screen. launch() builds the
 * splash from the real launch intent, runs ten seconds of clock and returns the intent it started.
 * The onboarding tests share the onboarding field, which page() reads to switch the pager and find
 * a view in one page's fragment.
 */
package com.torreza.speaktotorchlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import admodels.CoverData;
import androidx.fragment.app.Fragment;
import app.res.LayoutIds;
import app.rating.AdConfigStore;
import app.rating.SharedPrefs;
import com.torreza.onbordingnew.OnBordingActivity;
import com.torreza.onbordingnew.Welcome_Screen;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launch route after the first run, the splash's ad paths and the onboarding pages. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs every task the main looper has scheduled within the given seconds, so posted delays
     * fire in order as the clock moves.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Stores a remote-config value, as a fetch would leave it in the config store's file. */
    private void config(String key, String value) {
        // commit() writes synchronously, so the value is already in the file when the screen built
        // next reads it; apply() could leave it pending.
        app.getSharedPreferences("ad_config", android.content.Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    /** Starts the launcher screen and returns the screen it moves on to. */
    private Intent launch() {
        // The launch intent comes from the manifest's MAIN/LAUNCHER entry, so the splash starts as
        // it would from the home screen.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(STTSplashScreen.class, launcher).setup().get();
        // Ten seconds covers the splash's wait and any ad attempt; after that the splash must have
        // finished itself.
        idle(10);
        assertTrue(splash.isFinishing());
        // getNextStartedActivity removes and returns the oldest recorded start, or null if nothing
        // was started, in which case the callers' getComponent() throws.
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void laterRunsFollowTheStoredFlags() {
        // With this stored flag set, the splash goes to the language screen and tags the start
        // with FROM "splash".
        SharedPrefs.getInstance(app).putBoolean("pref_key_sound_string_code", true);
        Intent next = launch();
        assertEquals(STTLanguageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("splash", next.getStringExtra("FROM"));

        // The flag from above is still stored, so only the language-screen switch changes: "0"
        // sends the second launch straight to the home screen.
        config(AdConfigStore.LANGUAGE_SCREEN, "0");
        assertEquals(STTStartingAppActivity.class.getName(), launch().getComponent().getClassName());
    }

    /** The app-open splash ad finds no ad either, and the splash still moves on. */
    @Test
    public void splashMovesOnWithTheAppOpenAd() {
        config(AdConfigStore.SPLASH_AD_TYPE, "0");
        config("localizedString32", "splash-unit");
        // Called after both values are stored, so whatever it reads from the config sees them
        // before the splash starts.
        MyApp.getInstance().loadLaunchAdUnitIds();
        assertEquals(STTLanguageActivity.class.getName(), launch().getComponent().getClassName());
    }

    /** Back on the splash before its ad step leaves the app: the failed splash ad opens no screen. */
    @Test
    public void backOnTheSplashOpensNoScreen() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(STTSplashScreen.class, launcher).setup().get();
        // Back comes straight after setup, before any clock has passed, so the splash's ad step
        // has not run yet.
        splash.onBackPressed();
        idle(10);
        // Even after the ten seconds in which a failed ad would normally move on, no start is
        // recorded.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    /**
     * Set again by each onboarding test before page() reads it; page() needs it built first.
     */
    private OnBordingActivity onboarding;

    private View page(int position, int viewId) {
        // No smooth scroll, so the page is current at once; the idle then lets the adapter create
        // and attach its fragment.
        onboarding.binding.pager.setCurrentItem(position, false);
        idle(1);
        // The "f" + position tag matches the way FragmentStateAdapter tags its fragments while
        // item ids equal positions; requireView() throws if the page has no view yet.
        Fragment page = onboarding.getSupportFragmentManager().findFragmentByTag("f" + position);
        return page.requireView().findViewById(viewId);
    }

    @Test
    public void onboardingNextGoesThroughThePagesToHome() {
        onboarding = Robolectric.buildActivity(OnBordingActivity.class).setup().get();
        idle(1);
        // Each actionButton tap moves one page on, 0 to 3, and the tap on page 3 opens home
        // instead of a fifth page.
        page(0, R.id.actionButton).performClick();
        idle(1);
        assertEquals(1, onboarding.binding.pager.getCurrentItem());
        page(1, R.id.actionButton).performClick();
        idle(1);
        assertEquals(2, onboarding.binding.pager.getCurrentItem());
        page(2, R.id.actionButton).performClick();
        idle(1);
        assertEquals(3, onboarding.binding.pager.getCurrentItem());
        page(3, R.id.actionButton).performClick();
        // No idle after the last tap: the start and the finish are recorded during the click
        // itself.
        Intent next = shadowOf(onboarding).getNextStartedActivity();
        assertEquals(STTStartingAppActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(onboarding.isFinishing());
    }

    @Test
    public void onboardingSkipOpensTheWelcomeScreen() {
        // Only pages 1 and 2 are checked, each on a fresh activity, so the first page's finish
        // cannot affect the second.
        for (int position = 1; position <= 2; position++) {
            onboarding = Robolectric.buildActivity(OnBordingActivity.class).setup().get();
            idle(1);
            page(position, R.id.tertiaryButton).performClick();
            Intent next = shadowOf(onboarding).getNextStartedActivity();
            assertEquals("page " + position, Welcome_Screen.class.getName(), next.getComponent().getClassName());
            // FROM "start" is the same extra the welcome test below sends.
            assertEquals("start", next.getStringExtra("FROM"));
            assertTrue(onboarding.isFinishing());
        }
    }

    /** Offline the ad flags add no native page, so the last plain page is not scrolled back to the first. */
    @Test
    public void offlineOnboardingStaysOnTheLastPage() {
        config(AdConfigStore.KEY_ONBOARDING_ADS, "1");
        config(AdConfigStore.KEY_NATIVE_AD_2, "1");
        // A null active network makes the app see itself as offline, so the ad flags stored above
        // should add no native page.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        onboarding = Robolectric.buildActivity(OnBordingActivity.class).setup().get();
        // The pager sits on page 3 before the clock runs, so any delayed scroll back to page 0 has
        // the full seven seconds to show.
        onboarding.binding.pager.setCurrentItem(3, false);
        idle(7);
        assertEquals(3, onboarding.binding.pager.getCurrentItem());
    }

    /** Ad pages that the pager lets go and takes back take each later ad without a crash. */
    @Test
    public void adPagesLetGoTakeLaterAds() {
        config(AdConfigStore.KEY_ONBOARDING_ADS, "1");
        config(AdConfigStore.KEY_NATIVE_AD_1, "1");
        config(AdConfigStore.KEY_NATIVE_AD_2, "1");
        onboarding = Robolectric.buildActivity(OnBordingActivity.class).setup().get();
        // One ad object is reused for every push, so each page that comes back receives the same
        // value again.
        CoverData ad = new CoverData(LayoutIds.nativeAdLayout, null);
        // The order leaves page 5, goes to 0 and 1, and comes back, so the ad pages are let go and
        // taken back; since ViewPager2 clamps setCurrentItem to the last page, the final 5 also
        // shows that the two native flags give at least six pages.
        for (int position : new int[] {5, 0, 1, 0, 5}) {
            onboarding.binding.pager.setCurrentItem(position, false);
            idle(1);
            // Both states are set on the main thread right after each move, while the new page's
            // observers are attached.
            MyApp.getInstance().languageAdState.setValue(ad);
            MyApp.getInstance().onboardingAdState.setValue(ad);
        }
        assertEquals(5, onboarding.binding.pager.getCurrentItem());
    }

    /** With the microphone already allowed, the welcome screen goes straight home. */
    @Test
    public void welcomeSkipsThePermissionScreenWhenGranted() {
        // The grant comes before the screen is built, so its permission check already sees
        // RECORD_AUDIO.
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        Activity welcome = Robolectric.buildActivity(Welcome_Screen.class,
                new Intent(app, Welcome_Screen.class).putExtra("FROM", "start")).setup().get();
        welcome.findViewById(R.id.profilePrimaryButton).performClick();
        assertEquals(STTStartingAppActivity.class.getName(),
                shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }
}
