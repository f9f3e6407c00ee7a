/*
 * Wraps a PrefsFile named ad_config and names the keys that the app reads from it, grouped by
 * screen. Several constants hold the same string, so a value written under one name is read back
 * under any of its aliases. getInstance and get build a new wrapper on each call, all over the
 * same file name. getValue and setValue pass straight through to PrefsFile's getString and
 * putBoolean.
 */
package app.rating;

import android.content.Context;

import prefs.PrefsFile;

/**
 * The remote-config store: the switches that turn each ad placement on ("1") or off ("0"), the
 * launch route, the native layout choice, the ad unit ids, and a few app flags (IS_RATE_BEFORE,
 * IS_USER). There is no remote config server, so only what the app itself stores is ever here; a
 * key nothing has stored answers the caller's default. get and getInstance return the one store.
 */
public class AdConfigStore extends PrefsFile {

    // Launch route and splash.
    public static final String LANGUAGE_SCREEN = "language_screen";
    /**
     * Launch and splash keys have one name each, unlike the banner and interstitial groups below.
     */
    public static final String SPLASH_AD_TYPE = "splash_ad_type";
    public static final String APP_OPEN_SPLASH = "app_open_splash";
    public static final String APP_OPEN_RESUME = "app_open_resume";
    public static final String INTERSTITIAL_SPLASH = "interstitial_splash";
    public static final String NATIVE_SPLASH = "native_splash";
    public static final String RETRY_COUNT_KEY = "retry_count";

    // Native ad layout choice and network mode.
    public static final String NATIVE_LAYOUT_TYPE = "native_layout_type";
    public static final String KEY_AD_NETWORK_MODE = "ad_network_mode";

    // Banners. The names under one key are the same switch.
    public static final String BANNER_ENABLED = "banner_enabled";
    /**
     * Same string as BANNER_ENABLED, as is bannerEnabledKey, so the three names read and write one
     * entry.
     */
    public static final String BANNER_ENABLED_KEY = BANNER_ENABLED;
    public static final String bannerEnabledKey = BANNER_ENABLED;
    public static final String KEY_BANNER = "banner";
    /**
     * BANNER_KEY and bannerKey both equal KEY_BANNER, which is a different entry from
     * BANNER_ENABLED.
     */
    public static final String BANNER_KEY = KEY_BANNER;
    public static final String bannerKey = KEY_BANNER;
    public static final String KEY_BANNER_HOME = "banner_home";
    /**
     * Alias of KEY_BANNER_HOME.
     */
    public static final String KEY_HOME_BANNER = KEY_BANNER_HOME;

    // Interstitials.
    public static final String INTERSTITIAL_ENABLED = "interstitial_enabled";
    /**
     * This and the next two names all equal INTERSTITIAL_ENABLED, so four names share one entry.
     */
    public static final String INTERSTITIAL_ENABLED_KEY = INTERSTITIAL_ENABLED;
    public static final String interstitialEnabledKey = INTERSTITIAL_ENABLED;
    public static final String KEY_INTERSTITIAL_ENABLED = INTERSTITIAL_ENABLED;
    public static final String KEY_INTERSTITIAL = "interstitial";
    /**
     * INTERSTITIAL_KEY and interstitialKey equal KEY_INTERSTITIAL, which is separate from both
     * INTERSTITIAL_ENABLED and SHOW_INTERSTITIAL.
     */
    public static final String INTERSTITIAL_KEY = KEY_INTERSTITIAL;
    public static final String interstitialKey = KEY_INTERSTITIAL;
    public static final String SHOW_INTERSTITIAL = "show_interstitial";
    public static final String KEY_BACK_INTERSTITIAL = "back_interstitial";

    // Language screen natives.
    public static final String KEY_LANGUAGE_NATIVE = "language_native";
    /**
     * Alias of KEY_LANGUAGE_NATIVE.
     */
    public static final String nativeLanguageKey = KEY_LANGUAGE_NATIVE;
    public static final String NATIVE_LANGUAGE_ONE = "native_language_one";
    public static final String NATIVE_LANGUAGE_TWO = "native_language_two";
    public static final String KEY_LANGUAGE_SELECTED_NATIVE = "language_selected_native";
    public static final String KEY_NATIVE_FULL = "native_full";
    public static final String KEY_NATIVE_FULL_LANGUAGE = "native_full_language";

    // Onboarding natives.
    public static final String KEY_ONBOARDING_ADS = "onboarding_ads";
    public static final String NATIVE_ONBOARDING_ONE = "native_onboarding_one";
    public static final String KEY_NATIVE_FULL_ONBOARDING = "native_full_onboarding";
    public static final String KEY_NATIVE_AD_1 = "native_ad_1";
    public static final String KEY_NATIVE_AD_2 = "native_ad_2";
    public static final String KEY_FIRST_FLAG = "first_flag";
    public static final String KEY_SECOND_FLAG = "second_flag";
    public static final String KEY_COVER_FLAG = "cover_flag";

    /**
     * Every instance hands this same name to PrefsFile.
     */
    private static final String FILE_NAME = "ad_config";

    private AdConfigStore(Context context) {
        super(context, FILE_NAME);
    }

    public static AdConfigStore getInstance(Context context) {
        // Builds a fresh object on every call; the class keeps no static reference to one.
        return new AdConfigStore(context);
    }

    public static AdConfigStore get(Context context) {
        // Same as getInstance.
        return getInstance(context);
    }

    /**
     * The stored text of a config value, or defValue when none is stored.
     */
    public String getValue(String key, String defValue) {
        return getString(key, defValue);
    }

    public void setValue(String key, boolean value) {
        putBoolean(key, value);
    }
}
