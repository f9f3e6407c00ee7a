/*
 * A fluent settings holder: every setter returns this so calls can be chained, and every getter
 * returns what was set or the field's default. Nothing here is validated or used. The defaults
 * mean "off": a null adjustSettings, an empty Vungle id and adManagerEnabled false. application
 * and buildDebug are fixed at construction.
 */
package config;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * The settings ads.manager.AdManager.init starts the ad and attribution SDKs with: the Adjust
 * token, the AppsFlyer dev key, the Facebook and Vungle app ids, the Google Mobile Ads test devices
 * and tracking id, and the resume ad unit of app.ads.AdManager. The app fills it through the
 * setters before init; a value left unset keeps its SDK off (Adjust, Vungle, the resume manager)
 * or empty.
 */
public class AdConfig {

    private final Application application;
    /**
     * A boxed Boolean, returned unchanged by isBuildDebug.
     */
    private final Boolean buildDebug;
    private AdjustSettings adjustSettings;
    /**
     * Never null: it starts empty, and setAdsSetup replaces a null argument with a new empty list.
     */
    private List<String> adsSetup = new ArrayList<>();
    private String adsExtras;
    /**
     * Starts empty rather than null.
     */
    private String appsFlyerDevKey = "";
    private boolean appsFlyerDebug = false;
    private boolean adManagerEnabled = false;
    private String adManagerOptions = "";
    /**
     * Has no default, so it stays null until setFacebookAppId runs.
     */
    private String facebookAppId;
    private String vungleAppId = "";

    /**
     * buildDebug picks the Adjust sandbox (true) or production (false) environment.
     */
    public AdConfig(Application application, Boolean buildDebug) {
        this.application = application;
        this.buildDebug = buildDebug;
    }

    public Application getApplication() {
        return application;
    }

    public Boolean isBuildDebug() {
        return buildDebug;
    }

    /**
     * Adjust starts only when its settings are set.
     */
    public boolean isAdjustEnabled() {
        return adjustSettings != null;
    }

    public AdjustSettings getAdjustSettings() {
        return adjustSettings;
    }

    public AdConfig setAdjustSettings(AdjustSettings adjustSettings) {
        this.adjustSettings = adjustSettings;
        return this;
    }

    /**
     * The Google Mobile Ads test device ids.
     */
    public List<String> getAdsSetup() {
        return adsSetup;
    }

    public AdConfig setAdsSetup(List<String> testDeviceIds) {
        // The caller's list is kept by reference, so later changes to it show through getAdsSetup.
        this.adsSetup = testDeviceIds != null ? testDeviceIds : new ArrayList<>();
        return this;
    }

    /**
     * The tracking id that paid ad events are also logged under (AdEventLogger.logTracking), or
     * null for none.
     */
    public String getAdsExtras() {
        return adsExtras;
    }

    public AdConfig setAdsExtras(String trackingId) {
        this.adsExtras = trackingId;
        return this;
    }

    public String getAppsFlyerDevKey() {
        return appsFlyerDevKey;
    }

    public AdConfig setAppsFlyerDevKey(String appsFlyerDevKey) {
        this.appsFlyerDevKey = appsFlyerDevKey;
        return this;
    }

    /**
     * Turns on the AppsFlyer debug log and the ad revenue log of AdRevenueTracker.
     */
    public boolean isAppsFlyerDebug() {
        return appsFlyerDebug;
    }

    public AdConfig setAppsFlyerDebug(boolean appsFlyerDebug) {
        this.appsFlyerDebug = appsFlyerDebug;
        return this;
    }

    /**
     * Whether app.ads.AdManager, the resume ad manager, is started.
     */
    public boolean isAdManagerEnabled() {
        return adManagerEnabled;
    }

    /**
     * The resume ad unit handed to app.ads.AdManager.init. An empty one leaves resume ads off
     * until the launch screen sets a unit.
     */
    public String getAdManagerOptions() {
        return adManagerOptions;
    }

    public AdConfig setAdManager(boolean enabled, String resumeAdUnitId) {
        // The enabled flag and the unit are set in one call, so enabling always comes with a unit
        // value.
        this.adManagerEnabled = enabled;
        // null becomes "", so getAdManagerOptions never returns null.
        this.adManagerOptions = resumeAdUnitId != null ? resumeAdUnitId : "";
        return this;
    }

    public String getFacebookAppId() {
        return facebookAppId;
    }

    public AdConfig setFacebookAppId(String facebookAppId) {
        this.facebookAppId = facebookAppId;
        return this;
    }

    /**
     * An empty id (the default) leaves Vungle off.
     */
    public String getVungleAppId() {
        return vungleAppId;
    }

    public AdConfig setVungleAppId(String vungleAppId) {
        this.vungleAppId = vungleAppId;
        return this;
    }

    /**
     * The Adjust app token.
     */
    public static class AdjustSettings {
        /**
         * Set once in the constructor and never changed.
         */
        private final String adjustToken;

        public AdjustSettings(String adjustToken) {
            this.adjustToken = adjustToken;
        }

        public String getAdjustToken() {
            return adjustToken;
        }
    }
}
