/*
 * Sets up the app's ad and attribution SDKs from a single AdConfig, and forwards ad loading and
 * display calls to AdManager2 and app.ads.AdManager. init must run first. It stores the
 * Application and config that restart, initAdjust and the other setup steps read. It then starts
 * Adjust when enabled, AppsFlyer, Vungle, AdManager2, app.ads.AdManager when enabled, and the
 * Facebook SDK. The native loaders wrap the caller's callback so that a loaded NativeAd arrives as
 * a CoverData paired with a layout id, which showNativeAd later inflates into a FrameLayout. One
 * shared instance comes from getInstance.
 */
package ads.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEventFailure;
import com.adjust.sdk.AdjustEventSuccess;
import com.adjust.sdk.AdjustSessionFailure;
import com.adjust.sdk.AdjustSessionSuccess;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnAttributionChangedListener;
import com.adjust.sdk.OnEventTrackingFailedListener;
import com.adjust.sdk.OnEventTrackingSucceededListener;
import com.adjust.sdk.OnSessionTrackingFailedListener;
import com.adjust.sdk.OnSessionTrackingSucceededListener;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.attribution.AppsFlyerRequestListener;
import com.facebook.FacebookSdk;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.vungle.ads.InitializationListener;
import com.vungle.ads.VungleAds;
import com.vungle.ads.VungleError;

import java.util.Map;
import java.util.Objects;

import app.ads.AdManager2;

import tracking.AdRevenueTracker;
import tracking.AdLogFlag;
import config.AdConfig;
import admodels.CoverData;
import adcallback.AdCallback;
import environment.AdjustEnvironment;
import listener.AdEventListener;
import bridge.AdManagerBridge;

public class AdManager {

    /**
     * Lazily created by getInstance; volatile so that a thread reading the field directly sees the
     * published instance.
     */
    public static volatile AdManager instance;
    /**
     * Holds the AppsFlyerLib singleton once initAppsFlyer has run; it is null before that.
     */
    public AppsFlyerLib appsFlyer;
    /**
     * Null until init stores it; restart and initAdjust read it and would throw
     * NullPointerException before then.
     */
    public AdConfig config;
    public Application application;
    public Boolean debugFlag = false;
    public boolean started = false;
    /**
     * Listener that overrides nothing, so every call on it does whatever AdEventListener defines
     * by default.
     */
    public final AdEventListener emptyListener = new AdEventListener(){};
    /**
     * Created along with each AdManager, wrapping this instance for code that works through
     * AdManagerBridge.
     */
    public final AdManagerBridge delegate = new AdDelegate(this);

    /**
     * Synchronized so that two threads racing on the first call still end up with one instance;
     * later calls just return it.
     */
    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public AdConfig getConfig() {
        return config;
    }

    public void init(Application application, AdConfig config) {

        // A null config is rejected up front because nearly every step below dereferences it.
        if (config == null) {
            throw new RuntimeException("Cant not set GamAdConfig null");
        }
        // Both fields are assigned before any SDK starts; initAdjust reads this.config rather than
        // a parameter, so this order must stay.
        this.application = application;
        this.config = config;
        // Copied into a static so that other code can read the build type without holding this
        // config.
        AdjustEnvironment.buildDebug = config.isBuildDebug();

        if (config.isAdjustEnabled()) {

            // Turns on the shared AdLogFlag only when Adjust is configured; otherwise the flag
            // keeps whatever value it had.
            AdLogFlag.enabled = true;
            initAdjust(config.isBuildDebug(), config.getAdjustSettings().getAdjustToken());

        }

        // AppsFlyer, Vungle and AdManager2 start on every init whatever the enable flags say, and
        // AdManager2 gets the same AppsFlyer dev key.
        initAppsFlyer(config, application);
        initVungle(config, application);
        AdManager2.getInstance().initialize(application, config.getAdsSetup(), config.getAdsExtras(), config.getAppsFlyerDevKey());

        if (config.isAdManagerEnabled()) {

            // Uses config.getApplication() rather than the application argument.
            app.ads.AdManager.getInstance().init(config.getApplication(), config.getAdManagerOptions());

        }

        // The application id is set before sdkInitialize so that initialization runs with it.
        FacebookSdk.setApplicationId(config.getFacebookAppId());
        FacebookSdk.sdkInitialize(application);

    }

    /**
     * Re-runs only the AdManager2 and app.ads.AdManager setup from the stored fields; Adjust,
     * AppsFlyer, Vungle and Facebook are left untouched. Requires init to have run, since it reads
     * application and config.
     */
    public void restart() {

        AdManager2.getInstance().initialize(application, config.getAdsSetup(), config.getAdsExtras(), config.getAppsFlyerDevKey());
        if (config.isAdManagerEnabled()) {

            app.ads.AdManager.getInstance().init(config.getApplication(), config.getAdManagerOptions());

        }

    }

    public final void initVungle(AdConfig config, Application application) {

        // Only an id equal to the empty string skips setup; a null id is not equal to "" and goes
        // on to VungleAds.init.
        if (!Objects.equals(config.getVungleAppId(), "")) {

            // Either outcome is only logged; nothing here waits for the result or reacts to it.
            VungleAds.init(application, config.getVungleAppId(), new InitializationListener() {

                @Override
                public void onSuccess() {

                    Log.d("ExampleAd", "Vungle SDK init onSuccess()");

                }

                @Override
                public void onError(VungleError vungleError) {

                    Log.d("ExampleAd", "onError():" + vungleError.getErrorMessage());

                }

            });
        }
    }

    /**
     * Forwards an interstitial load to AdManager2 with a preferred and an alternate unit id; the
     * callback is passed through unchanged.
     */
    public void loadAdWithContext(Context context, String priorityAdUnitId, String alternateAdUnitId, AdCallback callback) {

        AdManager2.getInstance().loadInterstitial(context, priorityAdUnitId, alternateAdUnitId, callback);

    }



    /**
     * Loads a banner through AdManager2, passing collapsibleType on as given.
     */
    public void loadAdWithActivity(Activity activity, String adUnitId, String collapsibleType, AdCallback callback) {

        AdManager2.getInstance().loadBannerInto(activity, adUnitId, collapsibleType, callback);

    }

    /**
     * Each override calls the base AdCallback method first, then forwards to the caller. Events
     * not overridden here reach only the base class, never the caller's callback.
     */
    public void loadNativeAd(Activity activity, String adId, int layout, AdCallback callback) {

        AdManager2.getInstance().loadNativeAd(activity, adId, new AdCallback() {

            @Override
            public void onAdAction() {

                super.onAdAction();
                callback.onAdAction();

            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {

                super.onAdFailedToLoad(loadAdError);
                callback.onAdFailedToLoad(loadAdError);

            }

            @Override
            public void onAdFailedToShow(AdError adError) {

                super.onAdFailedToShow(adError);
                callback.onAdFailedToShow(adError);

            }

            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {

                super.onNativeAdLoaded(nativeAd);
                // The caller receives onCoverDataLoaded in place of onNativeAdLoaded, with the ad
                // already paired with layout.
                callback.onCoverDataLoaded(new CoverData(layout, nativeAd));

            }

        });
    }

    /**
     * Works like loadNativeAd, but picks between two layouts depending on which mediation adapter
     * served the ad.
     */
    public void loadNativeAdWithFallback(Activity activity, String adId, int layout, int fbLayout, AdCallback callback) {

        AdManager2.getInstance().loadNativeAd(activity, adId, new AdCallback() {

            @Override
            public void onAdAction() {

                super.onAdAction();
                callback.onAdAction();

            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {

                super.onAdFailedToLoad(loadAdError);
                callback.onAdFailedToLoad(loadAdError);

            }

            @Override
            public void onAdFailedToShow(AdError adError) {

                super.onAdFailedToShow(adError);
                callback.onAdFailedToShow(adError);

            }

            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {

                super.onNativeAdLoaded(nativeAd);

                // Ads served through the Facebook mediation adapter use their own layout.
                try {

                    // requireNonNull throws when the adapter class name is null, and a null
                    // response info throws as well; either case lands in the catch. The name match
                    // ignores case, so any capitalisation of the adapter class selects fbLayout.
                    if (Objects.requireNonNull(nativeAd.getResponseInfo().getMediationAdapterClassName()).equalsIgnoreCase("com.google.ads.mediation.facebook.FacebookMediationAdapter")) {

                        callback.onCoverDataLoaded(new CoverData(fbLayout, nativeAd));

                    } else {

                        callback.onCoverDataLoaded(new CoverData(layout, nativeAd));

                    }

                } catch (Exception e) {

                    // Any failure while reading the response info means the default layout is
                    // used.
                    callback.onCoverDataLoaded(new CoverData(layout, nativeAd));

                }
            }

        });
    }


    /**
     * Makes the same layout choice as loadNativeAdWithFallback, but the request goes through
     * loadNativeAdFullScreen.
     */
    public void loadNativeAdWithFallbackIcon(Activity activity, String adId, int layout, int fbLayout, AdCallback callback) {

        AdManager2.getInstance().loadNativeAdFullScreen(activity, adId, new AdCallback() {

            @Override
            public void onAdAction() {

                super.onAdAction();
                callback.onAdAction();

            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {

                super.onAdFailedToLoad(loadAdError);
                callback.onAdFailedToLoad(loadAdError);

            }

            @Override
            public void onAdFailedToShow(AdError adError) {

                super.onAdFailedToShow(adError);
                callback.onAdFailedToShow(adError);

            }

            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {

                super.onNativeAdLoaded(nativeAd);

                // Ads served through the Facebook mediation adapter use their own layout.
                try {

                    if (Objects.requireNonNull(nativeAd.getResponseInfo().getMediationAdapterClassName()).equalsIgnoreCase("com.google.ads.mediation.facebook.FacebookMediationAdapter")) {

                        callback.onCoverDataLoaded(new CoverData(fbLayout, nativeAd));

                    } else {

                        callback.onCoverDataLoaded(new CoverData(layout, nativeAd));

                    }

                } catch (Exception e) {

                    callback.onCoverDataLoaded(new CoverData(layout, nativeAd));

                }

            }
        });
    }


    /**
     * Unlike the native loaders above, this hands the callback to AdManager2 unwrapped, so
     * AdManager2 decides which events it gets and in what form.
     */
    public void loadNativeAdWithAlternate(Activity activity, String primaryAdUnitId, String alternateAdUnitId, int layoutId, AdCallback callback) {


        AdManager2.getInstance().loadNativeAdWithFallback(activity, primaryAdUnitId, alternateAdUnitId, layoutId, callback);

    }

    /**
     * Also passes the callback unwrapped, so the choice between the two unit ids and the two
     * layouts is left to AdManager2.
     */
    public void loadNativeAdWithFacebookFallback(Activity activity, String primaryAdUnitId, String alternateAdUnitId, int admobLayoutId, int facebookLayoutId, AdCallback callback) {

        AdManager2.getInstance().loadNativeAdWithFacebookFallback(activity, primaryAdUnitId, alternateAdUnitId, admobLayoutId, facebookLayoutId, callback);

    }

    /**
     * AdManager2 takes fetchTimeoutMs before autoShowWhenReady, the reverse of this method's
     * parameter order.
     */
    public void loadTimedAd(Context context, String priorityAdUnitId, String fallbackAdUnitId, long loadTimeoutMs, boolean autoShowWhenReady, long fetchTimeoutMs, AdCallback callback) {

        AdManager2.getInstance().loadSplashInterstitial(context, priorityAdUnitId, fallbackAdUnitId, loadTimeoutMs, fetchTimeoutMs, autoShowWhenReady, callback);

    }

    /**
     * Inflates coverData's layout, fills it from the native ad and makes it the only child of
     * root, hiding the shimmer placeholder.
     */
    public void showNativeAd(Activity activity, CoverData coverData, FrameLayout root, ShimmerFrameLayout shimmer) {
        try {

            // When neither ad is present, only the shimmer is hidden; root keeps its current
            // visibility and children.
            if (coverData.getNativeAd() == null && coverData.getAlternateAd() == null) {

                shimmer.setVisibility(View.GONE);
                return;

            }

            // Inflating and casting happen before any view changes. A layout whose root is not a
            // NativeAdView throws here, and the catch then leaves shimmer and root as they were. A
            // null coverData also ends in the catch.
            NativeAdView adView = (NativeAdView) LayoutInflater.from(activity).inflate(coverData.getLayoutId(), null);
            shimmer.stopShimmer();
            shimmer.setVisibility(View.GONE);
            root.setVisibility(View.VISIBLE);
            AdManager2.getInstance().populateNativeAdView(coverData.getNativeAd(), adView);
            // Clears any earlier ad so that root holds just this one view.
            root.removeAllViews();
            root.addView(adView);

        } catch (Exception e) {
            // Rendering failures are ignored.
        }
    }

    /**
     * Screens call these from onResume under their own names; each passes the resume on to the
     * resume ad manager.
     */
    public void onActivityResumed() {
        app.ads.AdManager.getInstance().resume();
    }

    public void showResumeAd() {
        app.ads.AdManager.getInstance().resume();
    }

    public void resumeAds() {
        app.ads.AdManager.getInstance().resume();
    }

    /**
     * Builds an Adjust config for the sandbox or production environment, attaches listeners that
     * only log, starts the SDK and registers lifecycle callbacks. Reads this.config, so the field
     * must already be set.
     */
    public final void initAdjust(Boolean buildDebug, String appToken) {

        Log.d("ExampleAdjust", "Attribution: buildDebug " + buildDebug);

        String environment;
        // Unboxes the Boolean, so a null buildDebug throws NullPointerException; true selects
        // sandbox and false selects production.
        if (buildDebug) {

            environment = AdjustConfig.ENVIRONMENT_SANDBOX;
        } else {

            environment = AdjustConfig.ENVIRONMENT_PRODUCTION;

        }

        Log.d("ExampleAdjust", "Attribution: environment" + environment);

        // Built from config.getApplication(), not from the application passed to init.
        AdjustConfig configAdjust = new AdjustConfig(config.getApplication(), appToken, environment);
        configAdjust.setLogLevel(LogLevel.VERBOSE);
        configAdjust.enablePreinstallTracking();

        configAdjust.setOnAttributionChangedListener(new OnAttributionChangedListener() {

            @Override
            public void onAttributionChanged(AdjustAttribution attribution) {

                Log.d("ExampleAdjust", "Attribution callback called!");
                Log.d("ExampleAdjust", "Attribution: " + attribution.toString());

            }

        });

        configAdjust.setOnEventTrackingSucceededListener(new OnEventTrackingSucceededListener() {

            @Override
            public void onEventTrackingSucceeded(AdjustEventSuccess eventSuccessResponseData) {
                Log.d("ExampleAdjust", "Event success callback called!");
                Log.d("ExampleAdjust", "Event success data: " + eventSuccessResponseData.toString());

            }

        });

        configAdjust.setOnEventTrackingFailedListener(new OnEventTrackingFailedListener() {

            @Override
            public void onEventTrackingFailed(AdjustEventFailure eventFailureResponseData) {

                Log.d("ExampleAdjust", "Event failure callback called!");
                Log.d("ExampleAdjust", "Event failure data: " + eventFailureResponseData.toString());

            }

        });

        configAdjust.setOnSessionTrackingSucceededListener(new OnSessionTrackingSucceededListener() {

            @Override
            public void onSessionTrackingSucceeded(AdjustSessionSuccess sessionSuccessResponseData) {

                Log.d("ExampleAdjust", "Session success callback called!");
                Log.d("ExampleAdjust", "Session success data: " + sessionSuccessResponseData.toString());

            }

        });

        configAdjust.setOnSessionTrackingFailedListener(new OnSessionTrackingFailedListener() {

            @Override
            public void onSessionTrackingFailed(AdjustSessionFailure sessionFailureResponseData) {

                Log.d("ExampleAdjust", "Session failure callback called!");
                Log.d("ExampleAdjust", "Session failure data: " + sessionFailureResponseData.toString());

            }
        });

        // Lets Adjust keep sending its requests while the app is in the background.
        configAdjust.enableSendingInBackground();

        Adjust.initSdk(configAdjust);

        // Registered after initSdk; each call to initAdjust adds one more set of these callbacks.
        config.getApplication().registerActivityLifecycleCallbacks(new AdjustLifecycleCallbacks());

    }

    /**
     * Registers a conversion listener that only logs, then starts AppsFlyer with the dev key. In
     * AppsFlyer debug mode it also turns on AdRevenueTracker and the SDK's debug log.
     */
    public final void initAppsFlyer(AdConfig config, Application application) {

        AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {

            @Override
            public void onConversionDataSuccess(Map<String, Object> conversionData) {
                // Logs every attribute before classifying the install.
                for (String attrName : conversionData.keySet()) {
                    Log.d("AppsFlyerLib", "Conversion attribute: " + attrName + " = " + conversionData.get(attrName));
                }

                // A missing af_status makes requireNonNull throw inside this callback, and nothing
                // here catches it.
                String status = Objects.requireNonNull(conversionData.get("af_status")).toString();

                // Only the exact value "Non-organic" counts as non-organic; any other status,
                // whatever its case, is logged as organic.
                if (status.equals("Non-organic")) {

                    // is_first_launch is read only on the non-organic path, and its string form
                    // must be exactly "true" to log a first launch.
                    if (Objects.requireNonNull(conversionData.get("is_first_launch")).toString().equals("true")) {
                        Log.d("AppsFlyerLib", "Conversion: First Launch");
                    } else {
                        Log.d("AppsFlyerLib", "Conversion: Not First Launch");
                    }

                } else {
                    Log.d("AppsFlyerLib", "Conversion: This is an organic install.");
                }
            }

            @Override
            public void onConversionDataFail(String errorMessage) {
                Log.d("AppsFlyerLib", "error getting conversion data: " + errorMessage);
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> attributionData) {
                Log.d("AppsFlyerLib", "onAppOpenAttribution: This is fake call.");
            }

            @Override
            public void onAttributionFailure(String errorMessage) {
                Log.d("AppsFlyerLib", "error onAttributionFailure : " + errorMessage);
            }
        };

        appsFlyer = AppsFlyerLib.getInstance();

        // init registers the listener and key before start sends the launch, and both calls use
        // the same dev key.
        appsFlyer.init(config.getAppsFlyerDevKey(), conversionListener, application);

        appsFlyer.start(application, config.getAppsFlyerDevKey(), new AppsFlyerRequestListener() {

            @Override
            public void onSuccess() {

                Log.d("AppsFlyerLib", "Launch sent successfully, got 200 response code from server");

            }


            @Override
            public void onError(int code, String description) {

                Log.d("AppsFlyerLib", "Launch failed to be sent:\n" +
                        "Error code: " + code + "\n"
                        + "Error description: " + description);

            }
        });
        // Debug mode switches on revenue tracking as well as the SDK's debug log.
        if (config.isAppsFlyerDebug()) {

            AdRevenueTracker.enabled = true;
            appsFlyer.setDebugLog(true);

        }
    }

    /**
     * Keeps Adjust in step with activity resumes and pauses; the other lifecycle events do
     * nothing.
     */
    public static final class AdjustLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {


        }

        @Override
        public void onActivityStarted(Activity activity) {


        }

        @Override
        public void onActivityResumed(Activity activity) {

            Adjust.onResume();

        }

        @Override
        public void onActivityPaused(Activity activity) {

            Adjust.onPause();

        }

        @Override
        public void onActivityStopped(Activity activity) {


        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {


        }

        @Override
        public void onActivityDestroyed(Activity activity) {


        }
    }

}
