/*
 * Starts once per process and is the hub the rest of the app reaches through getInstance. onCreate
 * reads the ad unit ids before starting the ad SDKs, finds the torch camera, and loads the app
 * lists on a background thread. ForegroundTracker counts started screens and remembers the resumed
 * one, which getAppActive and logEvent read. Native ads load through one callback that delivers a
 * single result, which is published to LiveData holders so screens only observe. The flash-alert
 * getters and setters go to FlagStore on every call rather than caching values.
 */
package com.torreza.speaktotorchlight;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.hardware.camera2.CameraManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.util.Consumer;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import adcallback.AdCallback;
import admodels.CoverData;
import ads.manager.AdManager;
import app.rating.AdConfigStore;
import app.rating.FlagStore;
import app.rating.TorchState;
import app.res.LayoutIds;
import apps.search.AppDatabase;
import config.AdConfig;
import helpers.FlashController;
import model.AppEntry;

/**
 * The Application. It starts the ad stack, keeps the state the screens and services share (tap
 * counters, the blink-loop flag, the chosen home tab, the preloaded native ads as LiveData, the ad
 * unit ids and the app lists of the voice search), applies the language chosen on the language
 * screen, and reads and writes the flash-alert settings in FlagStore under the keys the alert
 * screen uses.
 *
 * The language screen's top ad is one holder under three names (languageScreenAdState, which the
 * screen observes; languageOneNativeAd, which the splash fills; languageNativeAd, which the drawer
 * fills), and its after-selection ad another (languageSelectedAdState, languageTwoNativeAd).
 *
 * The ad unit ids come from the config store (AdConfigStore), each under its field's name (those
 * that loadLaunchAdUnitIds reads under the stored keys "localizedString04" to "localizedString32");
 * a unit no config has set is empty, and its loads fail.
 */
public class MyApp extends Application implements androidx.work.Configuration.Provider {

    private static final String TAG = "MyApp";

    /**
     * Set first thing in onCreate. getInstance and getApp return null before that, which
     * NativeAdLoader guards against.
     */
    private static MyApp instance;

    // ---- Shared counters and flags ----

    /** Taps on ad-gated actions; an interstitial is offered on every other one. */
    public static int counter;
    /** The same rule for the home tabs' actions. */
    public static int interstitialCounter;
    /** True while a flash-alert blink loop runs, so that a second one does not start. */
    public static boolean isBlinking;
    public static boolean hasAdsLoaded;
    /** The home tab shown when the home screen opens: the last one chosen, at first the torch. */
    public static int selectedHomeTab = R.id.btnFlashlight;
    /** The settings screen the language screen closes when it was opened from there. */
    public static Activity settingsParentActivity;

    // ---- Preloaded native ads ----

    /** The first onboarding page's ad. */
    public static final MutableLiveData<CoverData> resumeAdState = new MutableLiveData<>();
    /** The ad of the torch and text-light tabs. */
    public static final MutableLiveData<CoverData> nativeHomeAdState = new MutableLiveData<>();
    /** The ad of the screen-light and voice tabs. */
    public static final MutableLiveData<CoverData> nativeHomeAd = new MutableLiveData<>();
    /** Loads the cover ad of the third onboarding page on request. */
    public static final NativeAdLoader nativeAdLoader = new NativeAdLoader();

    public final MutableLiveData<CoverData> languageAdState = new MutableLiveData<>();
    public final MutableLiveData<CoverData> onboardingAdState = new MutableLiveData<>();
    public final MutableLiveData<CoverData> languageScreenAdState = new MutableLiveData<>();
    public final MutableLiveData<CoverData> languageOneNativeAd = languageScreenAdState;
    public final MutableLiveData<CoverData> languageNativeAd = languageScreenAdState;
    public final MutableLiveData<CoverData> languageSelectedAdState = new MutableLiveData<>();
    public final MutableLiveData<CoverData> languageTwoNativeAd = languageSelectedAdState;

    // ---- Voice search app lists ----

    /** The search targets of the voice app search, from apps.db, lowest priority first. */
    public static volatile List<AppEntry> installedApps = new ArrayList<>();
    /** The apps on the device that the launcher can open, with name, package and icon. */
    public static volatile List<AppEntry> launcherApps = new ArrayList<>();

    // ---- App state ----

    public final RemoteConfig remoteConfig = new RemoteConfig();
    /**
     * Cleared by ForegroundTracker when that screen is destroyed.
     */
    public Activity splashScreen;
    /** Set once the rate dialog has been shown in this run, so that it is not offered again. */
    public boolean appFeatureEnabled;

    /**
     * Held weakly, so the application object never keeps a closed screen alive.
     */
    private WeakReference<Activity> currentActivity = new WeakReference<>(null);
    /**
     * Raised on each start and lowered on each stop. Lifecycle callbacks arrive on the main
     * thread, so this count needs no locking.
     */
    private int startedActivities;
    /**
     * This flag and nativeAdClicked only add notes to logEvent lines.
     */
    private boolean onboardingShown;
    private boolean nativeAdClicked;

    // ---- Ad unit ids, from the config store ----

    public String bannerAdId;
    public String bannerHighAdId;
    public String bannerHomeAdId;
    public String interstitialAdId;
    public String interstitialAdIdAlt;
    public String interstitialAdKey;
    public String interstitialAdTag;
    public String interstitialBackupAdId;
    public String interstitialPrimaryAdId;
    public String interstitialSecondaryAdId;
    public String languageFullAdId;
    public String languageFullFallbackAdId;
    public String languageSelectedPrimaryAdId;
    public String languageSelectedSecondaryAdId;
    public String nativeLanguageAdId;
    public String nativeLanguageAdIdAlt;
    public String onboardingFullAdId;
    public String onboardingFullFallbackAdId;
    public String mAdIdHome;
    public String mBannerIdHome;
    public String mInterIdHome;

    /**
     * These are filled by loadLaunchAdUnitIds; the fields above are filled by
     * updateFirebaseFetchValues.
     */
    public String splashInterstitialFallbackAdId;
    public String splashInterstitialAdId;
    public String featureInterstitialFallbackAdId;
    public String featureInterstitialAdId;
    public String languageOneNativeFallbackAdId;
    public String languageOneNativeAdId;
    public String languageTwoNativeFallbackAdId;
    public String languageTwoNativeAdId;
    public String onboardingOneNativeFallbackAdId;
    public String onboardingOneNativeAdId;
    public String voiceCalculatorBannerAdId;
    public String resumeAppOpenAdId;
    public String splashNativeAdId;
    public String splashAppOpenFallbackAdId;
    public String splashAppOpenAdId;

    public static MyApp getInstance() {
        return instance;
    }

    /**
     * Returns the same object as getInstance.
     */
    public static MyApp getApp() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else, so code run from the calls below can already reach the
        // instance.
        instance = this;
        registerActivityLifecycleCallbacks(new ForegroundTracker());
        updateFirebaseFetchValues();
        // Must run before startAds, which passes resumeAppOpenAdId to AdConfig; in the other order
        // that field would still be null.
        loadLaunchAdUnitIds();
        // Found once and stored in TorchState for other code to use.
        TorchState.torchCamera = FlashController.findTorchCamera(
                (CameraManager) getSystemService(Context.CAMERA_SERVICE));
        startAds();
        // Started last. It runs on its own thread, so onCreate does not wait for it.
        loadAppLists();
    }

    /**
     * Starts the ad SDKs through the ad manager, with the resume ad unit from the config store. A
     * failing SDK start is logged and the app runs on without ads.
     */
    private void startAds() {
        // Reads the debuggable bit from the running app's flags and hands it to AdConfig.
        boolean debuggable = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        try {
            AdManager.getInstance().init(this, new AdConfig(this, debuggable).setAdManager(true, resumeAppOpenAdId));
        } catch (RuntimeException e) {
            Log.e(TAG, "Ads not started", e);
        }
    }

    // ---- Language ----

    /**
     * Applies the language saved on the language screen (FlagStore "select_language") to the
     * resources of context. Nothing changes while no language has been saved.
     */
    public static void applySavedLanguage(Context context) {
        if (context == null) {
            return;
        }
        Locale locale = savedLocale(context);
        if (locale == null) {
            return;
        }
        // Also changes the JVM default locale, which formatting without an explicit Locale uses.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        // A copy, so the live configuration object is not changed in place before
        // updateConfiguration applies it.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * Applies the saved language to the activity and to the application, so that texts read
     * through either come in that language.
     */
    public static void prepareActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        applySavedLanguage(activity);
        Context application = activity.getApplicationContext();
        // The check skips the second call when the application context and the activity are the
        // same object.
        if (application != null && application != activity) {
            applySavedLanguage(application);
        }
    }

    /**
     * The saved language code as a Locale, or null when none is saved.
     */
    private static Locale savedLocale(Context context) {
        // The null default lets an absent key be told apart from a saved value.
        String code = FlagStore.getInstance(context).getString("select_language", null);
        if (code == null || code.trim().isEmpty()) {
            return null;
        }
        return toLocale(code);
    }

    /**
     * A language code of the language screen as a Locale: "hi" is a language, "en-rGB" a language
     * and a region.
     */
    public static Locale toLocale(String code) {
        // The regex "-r?" splits at a dash and also consumes an r right after it: "en-rGB" gives
        // [en, GB] and "pt-BR" gives [pt, BR]. The limit of 2 keeps any further dashes in the
        // region part. code must not be null.
        String[] parts = code.trim().split("-r?", 2);
        String language = parts[0].toLowerCase(Locale.ROOT);
        // "en-" leaves an empty region and falls through to a language-only Locale.
        if (parts.length > 1 && !parts[1].isEmpty()) {
            return new Locale(language, parts[1].toUpperCase(Locale.ROOT));
        }
        return new Locale(language);
    }

    // ---- Screens ----

    /**
     * Pads the activity's content by the system bars it is drawn under, so that no view is hidden
     * behind the status or navigation bar.
     */
    public void applyWindowInsets(Activity activity) {
        if (activity == null) {
            return;
        }
        View content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        ViewCompat.setOnApplyWindowInsetsListener(content, (view, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            // Replaces any padding the content view already had with the bar sizes.
            view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
            // The insets are consumed, so child views do not pad themselves again for the same
            // bars.
            return WindowInsetsCompat.CONSUMED;
        });
        // Requests a fresh inset pass, so the listener runs now instead of waiting for the next
        // pass.
        ViewCompat.requestApplyInsets(content);
    }

    /**
     * Disables view for a second, so that a double tap does not run its action twice.
     */
    public static void disableTemporarily(View view) {
        if (view == null) {
            return;
        }
        view.setEnabled(false);
        // The view is re-enabled through its own message queue after 1000 ms.
        view.postDelayed(() -> view.setEnabled(true), 1000L);
    }

    /**
     * The home screen's slot for an inline ad below the tab content, which a tab change clears.
     * Another screen, without that slot, gets a detached view.
     */
    public static View findContentView(Activity activity) {
        View view = activity.findViewById(R.id.adContainer);
        // Callers can add to the result without a null check, but on other screens anything added
        // to it is never shown.
        return view != null ? view : new View(activity);
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    /**
     * True while one of the app's screens is in the foreground.
     */
    public boolean getAppActive() {
        // Stays above zero from the first screen's onStart to the last screen's onStop.
        return startedActivities > 0;
    }

    public void setOnboardingShown(boolean shown) {
        onboardingShown = shown;
    }

    public void setNativeAdClicked(boolean clicked) {
        nativeAdClicked = clicked;
    }

    /**
     * Logs an analytics event locally; the analytics service is not part of the app.
     */
    public void logEvent(String name, Bundle params) {
        Activity activity = currentActivity.get();
        // Null or empty params add nothing. For example, logEvent("voice_view", new Bundle()) with
        // a resumed screen prints "event voice_view on" followed by that screen's simple class
        // name.
        Log.d(TAG, "event " + name + (params == null || params.isEmpty() ? "" : " " + params)
                + (activity == null ? "" : " on " + activity.getClass().getSimpleName())
                + (nativeAdClicked ? " (after an ad click)" : "")
                + (onboardingShown ? " (onboarding shown)" : ""));
    }

    // ---- Ad unit ids ----

    /**
     * Reads the screens' ad unit ids from the config store again.
     */
    public void updateFirebaseFetchValues() {
        // Every field is overwritten, so a key removed from the store since the last call leaves
        // its field empty again.
        bannerAdId = adUnitId("bannerAdId");
        bannerHighAdId = adUnitId("bannerHighAdId");
        bannerHomeAdId = adUnitId("bannerHomeAdId");
        interstitialAdId = adUnitId("interstitialAdId");
        interstitialAdIdAlt = adUnitId("interstitialAdIdAlt");
        interstitialAdKey = adUnitId("interstitialAdKey");
        interstitialAdTag = adUnitId("interstitialAdTag");
        interstitialBackupAdId = adUnitId("interstitialBackupAdId");
        interstitialPrimaryAdId = adUnitId("interstitialPrimaryAdId");
        interstitialSecondaryAdId = adUnitId("interstitialSecondaryAdId");
        languageFullAdId = adUnitId("languageFullAdId");
        languageFullFallbackAdId = adUnitId("languageFullFallbackAdId");
        languageSelectedPrimaryAdId = adUnitId("languageSelectedPrimaryAdId");
        languageSelectedSecondaryAdId = adUnitId("languageSelectedSecondaryAdId");
        nativeLanguageAdId = adUnitId("nativeLanguageAdId");
        nativeLanguageAdIdAlt = adUnitId("nativeLanguageAdIdAlt");
        onboardingFullAdId = adUnitId("onboardingFullAdId");
        onboardingFullFallbackAdId = adUnitId("onboardingFullFallbackAdId");
        mAdIdHome = adUnitId("mAdIdHome");
        mBannerIdHome = adUnitId("mBannerIdHome");
        mInterIdHome = adUnitId("mInterIdHome");
    }

    /**
     * Reads the launch and home ad unit ids (splash, language, onboarding, resume, home tabs, voice
     * calculator) from the config store again, each under its stored key.
     */
    public void loadLaunchAdUnitIds() {
        // Each field's name, not its key string, tells what that unit is used for.
        splashInterstitialFallbackAdId = adUnitId("localizedString04");
        splashInterstitialAdId = adUnitId("localizedString05");
        featureInterstitialFallbackAdId = adUnitId("localizedString06");
        featureInterstitialAdId = adUnitId("localizedString07");
        languageOneNativeFallbackAdId = adUnitId("localizedString08");
        languageOneNativeAdId = adUnitId("localizedString09");
        languageTwoNativeFallbackAdId = adUnitId("localizedString10");
        languageTwoNativeAdId = adUnitId("localizedString11");
        onboardingOneNativeFallbackAdId = adUnitId("localizedString12");
        onboardingOneNativeAdId = adUnitId("localizedString13");
        voiceCalculatorBannerAdId = adUnitId("localizedString21");
        resumeAppOpenAdId = adUnitId("localizedString26");
        splashNativeAdId = adUnitId("localizedString30");
        splashAppOpenFallbackAdId = adUnitId("localizedString31");
        splashAppOpenAdId = adUnitId("localizedString32");
    }

    private String adUnitId(String key) {
        // Looked up on each call, not cached, so the preload methods below also read the store at
        // the moment they run.
        return AdConfigStore.getInstance(this).getString(key, "");
    }

    // ---- Native ad preloads ----

    public void preloadNativeHome(Activity activity) {
        // This method and preloadNativeHighAd publish into the same holder, so whichever load
        // finishes last is what the screens see.
        preloadNative(activity, adUnitId("nativeHomeAdId"), nativeHomeAdState);
    }

    public void preloadNativeHighAd(Activity activity) {
        preloadNative(activity, adUnitId("nativeHighAdId"), nativeHomeAdState);
    }

    public void preloadNativeWelcome(Activity activity) {
        // Likewise, this method and preloadNativeSecondary share the nativeHomeAd holder.
        preloadNative(activity, adUnitId("nativeWelcomeAdId"), nativeHomeAd);
    }

    public void preloadNativeSecondary(Activity activity) {
        preloadNative(activity, adUnitId("nativeSecondaryAdId"), nativeHomeAd);
    }

    /**
     * Loads a native ad through the ad manager into holder: the ad when it loads, null when it
     * fails, so that the screen observing the holder shows the ad or hides its slot.
     */
    private static void preloadNative(Activity activity, String adUnitId, MutableLiveData<CoverData> holder) {
        // With a null activity nothing loads, and the holder keeps its last value.
        if (activity == null) {
            return;
        }
        // Results may arrive on any thread, so they go through publish.
        loadNative(activity, adUnitId, coverData -> publish(holder, coverData));
    }

    /**
     * Loads one native ad in the plain native layout and hands result the ad, or null when the
     * load or the show fails; result is called once.
     */
    private static void loadNative(Activity activity, String adUnitId, Consumer<CoverData> result) {
        // The plain native layout is used for every preload and for the cover ad.
        AdManager.getInstance().loadNativeAd(activity, adUnitId, LayoutIds.nativeAdLayout, new AdCallback() {
            // One flag per load, because the callback may report a load and then a later show
            // failure.
            private boolean delivered;

            private void deliver(CoverData coverData) {
                // For example, an ad that loads and then fails to show is handed over once, and
                // the later null is dropped.
                if (!delivered) {
                    delivered = true;
                    result.accept(coverData);
                }
            }

            @Override
            public void onNativeAdLoaded(CoverData coverData) {
                // The base class calls come first, so AdCallback's own handling runs before the
                // result is passed on.
                super.onNativeAdLoaded(coverData);
                deliver(coverData);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                deliver(null);
            }

            @Override
            public void onAdFailedToShow(AdError adError) {
                super.onAdFailedToShow(adError);
                deliver(null);
            }
        });
    }

    private static void publish(MutableLiveData<CoverData> holder, CoverData value) {
        // setValue only works on the main thread, and postValue hands the value over from any
        // other thread. If several values are posted before the main thread runs, only the last
        // one is delivered.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            holder.setValue(value);
        } else {
            holder.postValue(value);
        }
    }

    /**
     * Loads the onboarding cover ad (config key "nativeCoverAdId") when a page asks for it.
     */
    public static final class NativeAdLoader {

        /**
         * Hands onResult the loaded CoverData, or null when no ad could be loaded, on the main
         * thread.
         */
        public void loadAd(Activity activity, Consumer<Object> onResult) {
            MyApp app = getInstance();
            // Guards the time before onCreate has set the instance.
            String adUnitId = app != null ? app.adUnitId("nativeCoverAdId") : "";
            Handler main = new Handler(Looper.getMainLooper());
            // Always posted, even when called on the main thread, so onResult never runs inside
            // loadAd itself.
            loadNative(activity, adUnitId, coverData -> main.post(() -> onResult.accept(coverData)));
        }
    }

    // ---- Remote config ----

    /**
     * The remote config of the ad switches and ad unit ids. There is no remote config server, so
     * a fetch brings no new values: it completes at once, successfully, with false (nothing new
     * activated), and the values stored in AdConfigStore, or the callers' defaults, stand.
     */
    public static final class RemoteConfig {

        public Task<Boolean> fetchConfig() {
            // The task is already complete, so success listeners added later still fire, always
            // with false.
            return Tasks.forResult(Boolean.FALSE);
        }
    }

    // ---- Flash alerts (FlagStore, the keys the alert screen writes) ----

    private FlagStore flags() {
        // Looked up on each call instead of being kept in a field.
        return FlagStore.getInstance(this);
    }

    public boolean isAlertOn() {
        // Every alert flag defaults to false, so an alert stays off until the alert screen writes
        // it.
        return flags().getBoolean("alert_on", false);
    }

    public void setAlertOn(boolean on) {
        flags().putBoolean("alert_on", on);
    }

    public boolean isSmsFlashEnabled() {
        return flags().getBoolean("sms_flash", false);
    }

    public void setSmsFlash(boolean on) {
        flags().putBoolean("sms_flash", on);
    }

    public boolean isNotificationFlash() {
        return flags().getBoolean("notification_flash", false);
    }

    public void setNotificationFlash(boolean on) {
        flags().putBoolean("notification_flash", on);
    }

    /** WorkManager starts on first use with this configuration (this build merges no start-up provider). */
    @Override
    public androidx.work.Configuration getWorkManagerConfiguration() {
        return new androidx.work.Configuration.Builder().build();
    }

    public void setCallFlash(boolean on) {
        // Written first, so the PhoneReceiver that the started service registers already sees call
        // flash as on.
        flags().putBoolean("call_flash", on);
        // KEEP makes a repeated switch-on a no-op while the named work is pending or running, so
        // no second MyWorker is queued.
        if (on) {
            // MyWorker starts MyBackgroundService, which watches the phone state for call flash.
            androidx.work.WorkManager.getInstance(this).enqueueUniqueWork("call_flash",
                    androidx.work.ExistingWorkPolicy.KEEP,
                    androidx.work.OneTimeWorkRequest.from(com.torreza.receiver.MyWorker.class));
        } else {
            // The watcher runs in the foreground with a notification, so it ends with call flash.
            stopService(new Intent(this, com.torreza.service.MyBackgroundService.class));
        }
    }

    public boolean isSoundFlash() {
        return flags().getBoolean("sound_flash", false);
    }

    public void setSoundFlash(boolean on) {
        flags().putBoolean("sound_flash", on);
    }

    public boolean isVibrateFlash() {
        return flags().getBoolean("vibrate_flash", false);
    }

    public boolean isOnWhenAppClose() {
        return flags().getBoolean("on_when_app_close", false);
    }

    public void setOnWhenAppClose(boolean on) {
        flags().putBoolean("on_when_app_close", on);
    }

    /**
     * How many times an alert blinks (the alert screen's bar, 0 to 20); 5 until one is chosen.
     */
    public int getBlinkTone() {
        return flags().getInt("blink_tone", 5);
    }

    public void setBlinkTone(int blinks) {
        flags().putInt("blink_tone", blinks);
    }

    /**
     * How long an alert flashes, in milliseconds; 10 s until one is chosen.
     */
    public long getFlashDuration() {
        return flags().getLong("flash_duration", 10000L);
    }

    // ---- Start-up helpers ----

    /**
     * Reads the voice search targets from apps.db and the launchable apps from the package
     * manager, off the main thread; each list is replaced once read.
     */
    private void loadAppLists() {
        Context context = this;
        // Each list is built locally and assigned whole to a volatile field, so a reader sees
        // either the old list or the complete new one, never a half-filled one.
        Thread loader = new Thread(() -> {
            try {
                AppDatabase database = new AppDatabase(context);
                List<AppEntry> apps = new ArrayList<>();
                for (Object entry : database.getAllApps()) {
                    // An entry of another type throws ClassCastException, which is caught below,
                    // and installedApps keeps its old value.
                    apps.add((AppEntry) entry);
                }
                database.close();
                installedApps = apps;
            } catch (Exception e) {
                Log.w(TAG, "Search targets not read: " + e);
            }
            // A separate try block, so a failed database read does not stop the launcher scan.
            try {
                PackageManager pm = context.getPackageManager();
                Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
                List<AppEntry> apps = new ArrayList<>();
                for (ResolveInfo info : pm.queryIntentActivities(launcher, 0)) {
                    AppEntry entry = new AppEntry();
                    entry.setName(String.valueOf(info.loadLabel(pm)));
                    entry.setPackageName(info.activityInfo.packageName);
                    // Labels and icons are loaded here, off the main thread, together with the
                    // rest of each entry.
                    entry.setIcon(info.loadIcon(pm));
                    apps.add(entry);
                }
                launcherApps = apps;
            } catch (Exception e) {
                Log.w(TAG, "Launchable apps not read: " + e);
            }
        }, "app-lists");
        // A daemon thread does not hold up the VM's shutdown.
        loader.setDaemon(true);
        loader.start();
    }

    /**
     * Counts the started screens, for getAppActive, and keeps the resumed one as current.
     */
    private final class ForegroundTracker implements ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // When moving between screens, the next one starts before the previous one stops. With
            // A running (1), B starts (2) and then A stops (1), so the count never touches zero
            // during the switch.
            startedActivities++;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            setCurrentActivity(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Keeps the count from going below zero on a stop without a matching start.
            if (startedActivities > 0) {
                startedActivities--;
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // A closed screen is not kept alive by the references held here.
            if (splashScreen == activity) {
                splashScreen = null;
            }
            if (settingsParentActivity == activity) {
                settingsParentActivity = null;
            }
            // Cleared only if it is the same screen, so a newer current screen is not lost.
            if (currentActivity.get() == activity) {
                currentActivity = new WeakReference<>(null);
            }
        }
    }
}
