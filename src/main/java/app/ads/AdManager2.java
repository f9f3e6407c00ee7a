/*
 * Loads and shows Google Mobile Ads banners, native ads and interstitials through one process-wide
 * instance, and skips or short-circuits work whenever PremiumChecker reports a premium user. Every
 * request is built from IAB TCF consent values kept in the app's default shared preferences, so
 * initialize must run first to set appContext. Interstitial flows share mutable fields
 * (interstitialAd, loadingDialog, adShowing, continueOnFail, handler, timeoutRunnable), and a flow
 * started later overwrites the values of an earlier one. The splash path runs
 * loadSplashInterstitial, then showSplash, then showInterstitialIfResumed, while loadInterstitial
 * loads and shows in one call through showWhenReady. Results reach the caller through AdCallback,
 * and paid events go to AdRevenueTracker and AdEventLogger.
 */
package app.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import res.ViewIds;

import dialog.LoadingDialog;

import tracking.AdEventLogger;
import tracking.AdRevenueTracker;

import adcallback.AdCallback;
import common.AdFormat;
import common.AdFrequencyCounter;

import admodels.CoverData;

import premium.PremiumChecker;

import session.AdSessionTracker;

/**
 * All state sits in public instance fields of the object returned by getInstance. SDK callbacks
 * and posted Handler tasks read these fields at the moment they run, not at the moment their flow
 * started, so a setter called in between changes their behaviour.
 */
public class AdManager2 {
    /**
     * Created lazily by getInstance. Because it is public, other code can also assign it directly.
     */
    public static AdManager2 instance;
    public int retryCount = 0;
    public Context appContext;
    public int maxRetries = 3;
    /**
     * loadSplashInterstitial takes parameters with the same names as this field and the next one,
     * and those parameters shadow both fields inside that method.
     */
    public long fetchTimeoutMs = 30000;
    public long loadTimeoutMs = 30000;
    /**
     * loadInterstitialIfAllowed skips the request when AdFrequencyCounter's count for the ad unit
     * is at or above this value. With 100, a count of 99 still loads and a count of 100 is
     * skipped.
     */
    public int frequencyCap = 100;
    /**
     * When true, every click handler in this class also calls
     * AdManager.getInstance().recordClick(). setClickTracking sets it.
     */
    public boolean clickTracking = false;
    /**
     * Set by initialize. When it is non-null, each paid event is also passed to
     * AdEventLogger.logTracking together with the ad unit id.
     */
    public String trackingId;
    public String appsFlyerDevKey;
    /**
     * Set to true when the splash flow starts and again in showSplash. It is set back to false on
     * dismissal, on show failure, when no ad is available, on timeout, and also as soon as show is
     * requested in showInterstitialIfResumed.
     */
    public boolean adShowing = false;
    /**
     * Becomes true when the fetch timer fires before any splash ad has loaded. A later load result
     * then shows or skips at once instead of waiting for a timer.
     */
    public boolean splashWaiting = false;
    /**
     * Set by the load-timeout runnable. Any splash load result that arrives afterwards returns
     * early, so the caller never gets a second completion after the timeout already ended the
     * flow.
     */
    public boolean timedOut;
    /**
     * Together with timeoutRunnable, assigned only when loadSplashInterstitial gets a positive
     * load timeout. Both may otherwise be null, which is why every cancel site checks them first.
     */
    public Handler handler;
    public Runnable timeoutRunnable;
    public boolean bannerShown, nativeShown, interstitialShown, appOpenShown, rewardShown;
    /**
     * When true, showInterstitialIfResumed and showWhenReady call onLoadingDone before the ad is
     * shown and leave the dialog up for 1.5 s longer. The dismissal handlers then skip their own
     * onLoadingDone.
     */
    public boolean continueOnFail = false;
    /**
     * Only one loading dialog is held at a time. Before a new one is created, the previous one is
     * dismissed if it is showing.
     */
    public LoadingDialog loadingDialog;
    /**
     * The interstitial used by the splash flow. It is filled by the splash load callbacks and
     * cleared on dismissal or show failure, since an InterstitialAd instance can be shown only
     * once.
     */
    public InterstitialAd interstitialAd;


    public AdManager2() {
        bannerShown = nativeShown = interstitialShown = appOpenShown = rewardShown = false;
    }

    /**
     * Creates the instance on the first call, with no synchronization, and returns the same object
     * on every later call.
     */
    public static AdManager2 getInstance() {
        if (instance == null) {
            instance = new AdManager2();
            instance.adShowing = false;
        }
        return instance;
    }



    /**
     * Must be called before any load method, because buildAdRequest reads consent values through
     * appContext. It also stores the tracking id and the other key given here.
     */
    public void initialize(Context context, List<String> testDeviceIds, String trackingId, String appsFlyerDevKey) {

        // Thiết lập WebView Data Directory Suffix trên Android P trở lên
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Application.getProcessName exists only from API 28, which is why it sits behind this
            // version check.
            String processName = Application.getProcessName();
            // In any process other than the app's main one (where the process name differs from
            // the package name), WebView gets a per-process data directory suffix, because Android
            // does not let two processes share one WebView data directory. This must happen before
            // the first WebView is created in that process.
            if (!context.getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }


        // Initialize Mobile Ads SDK
        MobileAds.initialize(context, status -> logAdapterStatuses(status));


        // Requests from the listed devices receive test ads.
        RequestConfiguration configuration = new RequestConfiguration.Builder()
                .setTestDeviceIds(testDeviceIds)
                .build();
        MobileAds.setRequestConfiguration(configuration);

        this.trackingId = trackingId;
        this.appsFlyerDevKey = appsFlyerDevKey;
        appContext = context;
    }

    /**
     * Logs the description and latency of each mediation adapter reported at SDK initialization.
     * Entries with a null status are skipped.
     */
    public static void logAdapterStatuses(InitializationStatus initializationStatus) {
        Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();


        for (String adapterClass : statusMap.keySet()) {

            AdapterStatus status = statusMap.get(adapterClass);
            if (status != null) {
                Log.d("Acme-Ads",
                        String.format(
                                "Adapter name: %s, Description: %s, Latency: %d",
                                adapterClass,
                                status.getDescription(),
                                status.getLatency()));
            }
        }
    }



    /**
     * Dismisses the shared loading dialog only when it is showing and the activity is not
     * destroyed, so a finished activity's window is never touched.
     */
    public final void dismissLoading(AppCompatActivity activity) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            if (!activity.isDestroyed()) { // chỉ dismiss nếu activity còn sống
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Shows the stored splash interstitialAd only while the activity is at least RESUMED. If the
     * ad is null, it ends the loading state. In the background it dismisses the dialog and reports
     * onLoadingDone and then onShowFailed; on that path callback is used without a null check, so
     * it must be non-null.
     */
    public final void showInterstitialIfResumed(AppCompatActivity activity, AdCallback callback) {
        if (activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            // With continueOnFail, the caller is told loading is done before the ad appears. The
            // dialog stays up for another 1500 ms so the screen behind it is not exposed while the
            // ad opens.
            if (continueOnFail && callback != null) {
                Log.e("Acme-Ads", "HHH ==>" + continueOnFail);
                callback.onLoadingDone();
                new Handler().postDelayed(() -> {
                    dismissLoading(activity);
                }, 1500);
            }
            Log.e("Acme-Ads", "HHH ==>" + continueOnFail);
            if (interstitialAd != null) {
                // This callback replaces any FullScreenContentCallback already set on the ad,
                // including the one attached by loadInterstitialIfAllowed.
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Log.e("Acme-Ads", "HH ==>onAdDismissedFullScreenContent");
                        // On dismissal, the full-screen flag on AdManager is cleared and the used
                        // ad is dropped. onLoadingDone is sent only if continueOnFail did not
                        // already send it, followed by onDismissed.
                        AdManager.getInstance().setFullScreenShowing(false);

                        interstitialAd = null;

                        if (callback != null) {
                            if (!continueOnFail) {
                                callback.onLoadingDone();
                            }
                            callback.onDismissed();
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                        }
                        adShowing = false;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Log.e("Acme-Ads", "HH ==>onAdFailedToShowFullScreenContent");
                        // Called when fullscreen content failed to show.
                        interstitialAd = null;
                        adShowing = false;
                        if (callback != null) {
                            callback.onShowFailed(adError);
                            callback.onLoadingDone();
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                        Log.e("Acme-Ads", "HH ==>onAdImpression");
                        if (callback != null) {
                            callback.onImpression();
                        }
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.e("Acme-Ads", "HHH ==>onAdShowedFullScreenContent");
                        // Called when fullscreen content is shown.
                        AdManager.getInstance().setFullScreenShowing(true);

                        // adShowing is cleared as soon as the ad is on screen, not when it is
                        // dismissed.
                        adShowing = false;
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        // Called when a click is recorded for an ad.
                        Log.e("Acme-Ads", "HH ==>onAdClicked");
                        if (clickTracking) {
                            AdManager.getInstance().recordClick();
                        }
                        // Reads the field, which is cleared only on dismissal or show failure, so
                        // it still holds the ad while the ad is on screen.
                        AdEventLogger.logClick(appContext, interstitialAd.getAdUnitId());
                    }
                });
                // adShowing is cleared right after show is requested, so its true value covers
                // only the loading and delay phase, not the ad itself.
                interstitialAd.show(activity);
                adShowing = false;
            } else {
                // With no ad stored, the loading state is ended only when a callback was passed; a
                // null callback leaves the dialog and adShowing unchanged.
                if (callback != null) {
                    Log.e("Acme-Ads", "HH ==>adListener not ");
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    callback.onLoadingDone();
                    adShowing = false;
                }

            }
        } else {
            // The activity went to the background during the 800 ms delay, so the ad is not shown.
            // The ad stays in interstitialAd.
            Log.e("Acme-Ads", "HH ==>adListener acsa ");
            if (loadingDialog != null && loadingDialog.isShowing()) {
                if (!activity.isDestroyed()) { // chỉ dismiss nếu activity còn sống
                    loadingDialog.dismiss();
                }
            }
            adShowing = false;
            callback.onLoadingDone();
            callback.onShowFailed(new AdError(0, "Show fail in background after show loading ad", "JohnDoe"));
        }
    }


    // Banner ads

    public void loadBannerAd(Activity activity, String bannerAdUnitId, String bannerCollapsible, FrameLayout bannerContainer, final ShimmerFrameLayout shimmerFrameLayout, AdCallback callback) {
        // The whole load sits inside a catch that swallows every exception. A failure anywhere in
        // setup therefore gives no callback and can leave the shimmer running. bannerContainer
        // must be non-null, since addView is called on it without a check.
        try {
            // Premium users get only a hidden shimmer, with no request and no callback.
            if (PremiumChecker.getInstance().isPremium(activity)) {
                shimmerFrameLayout.setVisibility(View.GONE);
                return;
            } else {
                shimmerFrameLayout.setVisibility(View.VISIBLE);
            }
            shimmerFrameLayout.startShimmer();
            if (bannerContainer != null) {
                bannerContainer.removeAllViews();
            }

            // Create Banner Ad
            AdView bannerView = new AdView(activity);
            bannerView.setAdUnitId(bannerAdUnitId);
            bannerContainer.addView(bannerView);

            // Give the shimmer the banner's height
            AdSize adSize = getBannerSize(activity, Boolean.FALSE, "");
            int adHeight = adSize.getHeight();
            float density = Resources.getSystem().getDisplayMetrics().density;
            // The ad height is in dp and is converted to pixels with the system density, adding
            // 0.5 so the cast rounds. For example, 50 dp at density 2.75 gives 137.5 + 0.5, which
            // becomes 138 px.
            int shimmerHeight = (int) (adHeight * density + 0.5f);
            shimmerFrameLayout.getLayoutParams().height = shimmerHeight;
            // Resize banner ad
            bannerView.setAdSize(adSize);

            bannerView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            // Setup ad request
            Bundle extras = new Bundle();
            // Under IAB TCF, IABTCF_PurposeConsents holds one 0/1 digit per purpose, and the first
            // digit is Purpose 1. A leading "0" adds npa=1, AdMob's extra for non-personalized
            // ads. An empty string means no consent data, so neither extra is added. This is the
            // same logic as buildAdRequest, plus the collapsible extra.
            if (!getPurposeConsents().isEmpty()) {
                if (String.valueOf(getPurposeConsents().charAt(0)).equals("0")) {
                    extras.putString("npa", "1");
                }
                extras.putString("IABTCF_TCString", getTcString());
            }
            // AdMob's collapsible-banner extra, passed through unchanged from the caller.
            extras.putString("collapsible", bannerCollapsible);

            AdRequest.Builder builder = new AdRequest.Builder();
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
            AdRequest adRequest = builder.build();
            bannerView.loadAd(adRequest);

            // Ad load listener
            bannerView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);

                    // On failure, both the container and the shimmer are hidden, so the banner
                    // takes no space.
                    shimmerFrameLayout.stopShimmer();
                    bannerContainer.setVisibility(View.GONE);
                    shimmerFrameLayout.setVisibility(View.GONE);
                    if (callback != null) callback.onLoadFailed(loadAdError);
                }

                @Override
                public void onAdLoaded() {
                    Log.d("Acme-Ads", "Banner adapter class name: " + bannerView.getResponseInfo().getMediationAdapterClassName());
                    Log.d("Acme-Ads", "Banner adapter class name: onAdLoaded");
                    shimmerFrameLayout.stopShimmer();
                    shimmerFrameLayout.setVisibility(View.GONE);

                    bannerContainer.setVisibility(View.VISIBLE);

                    // The paid-event listener is attached only after a successful load. It reports
                    // revenue under the banner's ad unit id and mediation adapter class name.
                    bannerView.setOnPaidEventListener(adValue -> {
                        String adSource = bannerView.getAdUnitId();
                        String mediationName = bannerView.getResponseInfo().getMediationAdapterClassName();
                        AdRevenueTracker.track(adValue, adSource, mediationName, AdFormat.BANNER);
                        AdEventLogger.logPaidEvent(appContext, adValue, bannerView.getAdUnitId(), bannerView.getResponseInfo().getMediationAdapterClassName(), AdFormat.BANNER, bannerView.getResponseInfo().getLoadedAdapterResponseInfo());

                        if (trackingId != null) {
                            AdEventLogger.logTracking(adValue, bannerView.getAdUnitId(), trackingId);
                        }
                    });
                    if (callback != null) callback.onAdReady();
                }





                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    if (clickTracking) {
                        AdManager.getInstance().recordClick();
                    }
                    AdEventLogger.logClick(appContext, bannerAdUnitId);
                    if (callback != null) {
                        callback.onClicked();
                    }
                }
            });
        } catch (Exception ignored) {

        }
    }


    /**
     * Looks up the banner container and shimmer by fixed view ids, so the activity's layout must
     * contain both of them.
     */
    public void loadBannerInto(Activity activity, String adUnitId,
                               String collapsibleType, AdCallback callback) {

        FrameLayout container = activity.findViewById(ViewIds.bannerContainer);
        ShimmerFrameLayout shimmer = activity.findViewById(ViewIds.bannerShimmer);
        loadBannerAd(activity, adUnitId, collapsibleType, container, shimmer, callback);
    }

    // Detail native ads
    public void loadNativeAd(Context context, String adUnitId, AdCallback callback) {
        if (PremiumChecker.getInstance().isPremium(context)) {
            // Premium users are reported through onLoadFailed, so callers take their normal
            // failure path instead of waiting.
            if (callback != null) callback.onLoadFailed(new LoadAdError(101, "isPremumUser", null, null, null));
            return;
        }

        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        AdLoader adLoader = new AdLoader.Builder(context, adUnitId)
                .forNativeAd(nativeAd -> onNativeAdLoaded(callback, adUnitId, context, nativeAd))
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        callback.onLoadFailed(adError);
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                        if (callback != null) callback.onImpression();
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        if (clickTracking) {
                            AdManager.getInstance().recordClick();
                        }
                        if (callback != null) callback.onClicked();
                        AdEventLogger.logClick(context, adUnitId);
                    }
                })
                .withNativeAdOptions(adOptions)
                .build();

        adLoader.loadAd(buildAdRequest());
    }


    /**
     * Loads through the singleton's loadNativeAd and turns onNativeLoaded into onCoverLoaded,
     * pairing the ad with layoutResId. The caller therefore gets onCoverLoaded, not
     * onNativeLoaded. Every forwarded event dereferences callback, so it must be non-null.
     */
    public void loadNativeAdWithLayout(Activity activity, String adUnitId, int layoutResId, AdCallback callback) {
        AdManager2.getInstance().loadNativeAd(activity, adUnitId, new AdCallback() {
            @Override
            public void onClicked() {
                super.onClicked();
                callback.onClicked();
            }

            @Override
            public void onLoadFailed(LoadAdError adError) {
                super.onLoadFailed(adError);
                callback.onLoadFailed(adError);
            }

            @Override
            public void onShowFailed(AdError adError) {
                super.onShowFailed(adError);
                callback.onShowFailed(adError);
            }

            @Override
            public void onImpression() {
                super.onImpression();
                callback.onImpression();
            }

            @Override
            public void onNativeLoaded(NativeAd nativeAd) {
                super.onNativeLoaded(nativeAd);
                callback.onCoverLoaded(new CoverData(layoutResId, nativeAd));
            }
        });
    }

    /**
     * Works like loadNativeAdWithLayout, but picks the layout based on which mediation network
     * served the ad.
     */
    public void loadNativeAdWithFacebookLayout(Activity activity, String adUnitId, int admobCoverLayoutResId, int facebookCoverLayoutResId, AdCallback callback) {
        AdManager2.getInstance().loadNativeAd(activity, adUnitId, new AdCallback() {
            @Override
            public void onClicked() {
                super.onClicked();
                callback.onClicked();
            }

            @Override
            public void onLoadFailed(LoadAdError adError) {
                super.onLoadFailed(adError);
                callback.onLoadFailed(adError);
            }

            @Override
            public void onShowFailed(AdError adError) {
                super.onShowFailed(adError);
                callback.onShowFailed(adError);
            }

            @Override
            public void onImpression() {
                super.onImpression();
                callback.onImpression();
            }

            @Override
            public void onNativeLoaded(NativeAd nativeAd) {
                super.onNativeLoaded(nativeAd);
                try {
                    String adNetworkClassAdapter = nativeAd.getResponseInfo().getMediationAdapterClassName();
                    // If the adapter class name equals the Facebook mediation adapter
                    // (case-insensitive), the Facebook layout is used; any other name uses the
                    // AdMob layout. A null name makes requireNonNull throw, and the catch then
                    // falls back to the AdMob layout.
                    if (Objects.requireNonNull(adNetworkClassAdapter).equalsIgnoreCase("com.google.ads.mediation.facebook.FacebookMediationAdapter")) {
                        callback.onCoverLoaded(new CoverData(facebookCoverLayoutResId, nativeAd));
                    } else {
                        callback.onCoverLoaded(new CoverData(admobCoverLayoutResId, nativeAd));
                    }
                } catch (Exception e) {
                    callback.onCoverLoaded(new CoverData(admobCoverLayoutResId, nativeAd));
                }
            }
        });
    }

    /**
     * Loads a native ad without video options and hands it to onNativeLoaded. The paid listener is
     * attached after the caller has received the ad. Premium users get no callback at all, unlike
     * loadNativeAd. Load failures call the callback without a null check.
     */
    public void loadNativeAdFullScreen(Context context, String adUnitId, AdCallback callback) {
        Log.e("loadNativeAdsFullScreen", " => call");
        if (PremiumChecker.getInstance().isPremium(context)) {
            return;
        }
        AdLoader adLoader = new AdLoader.Builder(context, adUnitId)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        callback.onNativeLoaded(nativeAd);
                        nativeAd.setOnPaidEventListener(adValue -> {
                            String mediationName = nativeAd.getResponseInfo().getMediationAdapterClassName();
                            AdRevenueTracker.track(adValue, adUnitId, mediationName, AdFormat.NATIVE);
                            AdEventLogger.logPaidEvent(context, adValue, adUnitId, nativeAd.getResponseInfo().getMediationAdapterClassName(), AdFormat.NATIVE, nativeAd.getResponseInfo().getLoadedAdapterResponseInfo());

                            if (trackingId != null) {
                                AdEventLogger.logTracking(adValue, adUnitId, trackingId);
                            }

                        });

                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        if (clickTracking) {
                            AdManager.getInstance().recordClick();
                        }
                        if (callback != null) {
                            callback.onClicked();
                        }
                        AdEventLogger.logClick(context, adUnitId);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        callback.onLoadFailed(adError);
                    }
                })
                .build();
        // Load the Native ad.
        adLoader.loadAd(buildAdRequest());
    }

    /**
     * Tries the primary unit first and, only if it fails, the alternate unit once. Only the
     * alternate's failure reaches the caller. The inner callback overrides only onLoadFailed and
     * onCoverLoaded, so other events from the alternate ad, such as clicks, go only to
     * AdCallback's own defaults.
     */
    public void loadNativeAdWithFallback(Activity activity, String primaryAdUnitId, String alternateAdUnitId, int layoutResId, AdCallback callback) {
        loadNativeAdWithLayout(activity, primaryAdUnitId, layoutResId, new AdCallback() {
            @Override
            public void onClicked() {
                super.onClicked();
                callback.onClicked();
            }

            @Override
            public void onLoadFailed(LoadAdError loadAdError) {
                super.onLoadFailed(loadAdError);
                Log.e("Acme-Ads", "onAdFailedToLoad: loadAdNativeLanguageAlternate priority - " + loadAdError.getMessage());
                // primary failed, load alternate
                loadNativeAdWithLayout(activity, alternateAdUnitId, layoutResId, new AdCallback() {
                    @Override
                    public void onLoadFailed(LoadAdError loadAdError) {
                        super.onLoadFailed(loadAdError);
                        Log.e("Acme-Ads", "onAdFailedToLoad: loadAdNativeLanguageAlternate normal - " + loadAdError.getMessage());
                        callback.onLoadFailed(loadAdError);
                    }

                    @Override
                    public void onCoverLoaded(CoverData cover) {
                        super.onCoverLoaded(cover);
                        Log.d("Acme-Ads", "onNativeAdLoaded: loadAdNativeLanguageAlternate normal");
                        // return normal ad
                        callback.onCoverLoaded(cover);
                    }
                });
            }

            @Override
            public void onCoverLoaded(CoverData cover) {
                super.onCoverLoaded(cover);
                Log.d("Acme-Ads", "onNativeAdLoaded: loadAdNativeLanguageAlternate priority");
                // primary success
                callback.onCoverLoaded(cover);
            }
        });
    }

    /**
     * Same primary-then-alternate chain as loadNativeAdWithFallback, with each attempt choosing
     * between the AdMob and Facebook layouts.
     */
    public void loadNativeAdWithFacebookFallback(Activity activity, String primaryAdUnitId, String alternateAdUnitId, int admobLayoutResId, int facebookLayoutResId, AdCallback callback) {
        loadNativeAdWithFacebookLayout(activity, primaryAdUnitId, admobLayoutResId, facebookLayoutResId, new AdCallback() {
            @Override
            public void onClicked() {
                super.onClicked();
                callback.onClicked();
            }

            @Override
            public void onLoadFailed(LoadAdError loadAdError) {
                super.onLoadFailed(loadAdError);
                Log.e("Acme-Ads", "onAdFailedToLoad: loadAdNativeLanguageAlternate priority - " + loadAdError.getMessage());
                // primary failed, load alternate
                loadNativeAdWithFacebookLayout(activity, alternateAdUnitId, admobLayoutResId, facebookLayoutResId, new AdCallback() {
                    @Override
                    public void onLoadFailed(LoadAdError loadAdError) {
                        super.onLoadFailed(loadAdError);
                        Log.e("Acme-Ads", "onAdFailedToLoad: loadAdNativeLanguageAlternate normal - " + loadAdError.getMessage());
                        callback.onLoadFailed(loadAdError);
                    }

                    @Override
                    public void onCoverLoaded(CoverData cover) {
                        super.onCoverLoaded(cover);
                        Log.d("Acme-Ads", "onNativeAdLoaded: loadAdNativeLanguageAlternate normal");
                        // return normal ad
                        callback.onCoverLoaded(cover);
                    }
                });
            }

            @Override
            public void onCoverLoaded(CoverData cover) {
                super.onCoverLoaded(cover);
                Log.d("Acme-Ads", "onNativeAdLoaded: loadAdNativeLanguageAlternate priority");
                // primary success
                callback.onCoverLoaded(cover);
            }
        });
    }

    //-------------------------------------------------------------
    public void loadSplashInterstitial(
            Context context,
            String priorityAdUnitId,
            String fallbackAdUnitId,
            long loadTimeoutMs,
            long fetchTimeoutMs,
            boolean autoShowWhenReady,
            AdCallback callback) {
        // Resets the splash flags, then races two timers against a priority-then-fallback load. If
        // the ad loads before fetchTimeoutMs, it is shown or skipped when that timer fires. If it
        // loads between the two timeouts, it acts at once. After loadTimeoutMs the flow ends.
        // Example with 3000/10000: a load at 1200 ms acts at 3000 ms, a load at 5000 ms acts at
        // 5000 ms, and a load at 12000 ms is ignored after onLoadingDone at 10000 ms. When
        // autoShowWhenReady is true, context must be an AppCompatActivity.
        splashWaiting = false;
        timedOut = false;

        Log.e("Acme-Ads", " loadSplashInterstitialAdsAlterntive call");

        // Premium users end the splash at once with onLoadingDone, and no timers are armed.
        if (PremiumChecker.getInstance().isPremium(context)) {
            if (callback != null) callback.onLoadingDone();
            return;
        }

        // Step 1: After fetchTimeout, if not loaded → keep waiting until loadTimeout
        new Handler().postDelayed(() -> {
            // The timers test the shared interstitialAd field, so any ad already stored there
            // counts as loaded, whichever call stored it.
            if (interstitialAd != null) {
                // Already loaded → show immediately
                if (autoShowWhenReady) {
                    showSplash((AppCompatActivity) context, callback);
                } else {
                    if (handler != null && timeoutRunnable != null) {
                        handler.removeCallbacks(timeoutRunnable);
                    }
                    // With autoShowWhenReady false, the loaded ad stays in interstitialAd so the
                    // caller can show it later through showSplash, and the caller is told through
                    // onSkipped.
                    callback.onSkipped();
                }
            } else {
                // Not loaded → mark waiting
                splashWaiting = true;
            }
        }, fetchTimeoutMs);

        // Step 2: After loadTimeout, if still not loaded → stop and finish splash
        if (loadTimeoutMs > 0) {
            handler = new Handler();
            timeoutRunnable = new Runnable() {
                @Override
                public void run() {
                    // Marking the timeout first makes load results arriving after this point
                    // return early.
                    timedOut = true;
                    if (interstitialAd != null) {
                        // Late but loaded → show
                        if (autoShowWhenReady) {
                            showSplash((AppCompatActivity) context, callback);
                        } else {
                            callback.onSkipped();
                        }
                    } else {
                        // Timeout → no ad → finish splash flow
                        if (callback != null) {
                            // No ad arrived in time, so the splash ends with onLoadingDone. No
                            // onLoadFailed is sent.
                            callback.onLoadingDone();
                            adShowing = false;

                        }
                    }
                }
            };
            // handler and timeoutRunnable are kept in fields so showSplash, onSkipped and the
            // final load failure can cancel this timer. A second call of this method replaces
            // them, and only the newest timer can then be cancelled.
            handler.postDelayed(timeoutRunnable, loadTimeoutMs);
        }

        // Marks the splash flow as active until it ends or the ad is shown.
        adShowing = true;

        // Gọi load thật với fallback
        loadInterstitialIfAllowed(context, priorityAdUnitId, new AdCallback() {
            @Override
            public void onLoadFailed(LoadAdError adError) {
                super.onLoadFailed(adError);
                Log.e("Acme-Ads", "loadSplashInterstitialAdsAlterntive high ==> onAdFailedToLoad");

                // fallback to normal priority
                loadInterstitialIfAllowed(context, fallbackAdUnitId, new AdCallback() {
                    @Override
                    public void onLoadFailed(LoadAdError loadAdError) {
                        super.onLoadFailed(loadAdError);
                        Log.e("Acme-Ads", "loadSplashInterstitialAdsAlterntive normal ==> onAdFailedToLoad");

                        if (timedOut) return; // avoid double callback

                        if (callback != null) {
                            // Order on the final failure: end loading, cancel the load timer so it
                            // cannot end the flow a second time, then report the error.
                            callback.onLoadingDone();
                            if (handler != null && timeoutRunnable != null) {
                                handler.removeCallbacks(timeoutRunnable);
                            }
                            callback.onLoadFailed(loadAdError);
                        }
                    }

                    @Override
                    public void onShowFailed(AdError adError) {
                        super.onShowFailed(adError);
                        Log.e("Acme-Ads", "loadSplashInterstitialAdsAlterntive normal ==> onAdFailedToShow");
                        if (callback != null) {
                            callback.onLoadingDone();
                            callback.onShowFailed(adError);

                        }
                    }

                    @Override
                    public void onInterstitialLoaded(InterstitialAd interstitialAd) {
                        super.onInterstitialLoaded(interstitialAd);
                        Log.e("Acme-Ads", "loadSplashInterstitialAdsAlterntive normal ==> onAdFailedToLoad");

                        if (timedOut) {
                            return;
                        }

                        if (interstitialAd != null) {
                            // The qualified name is needed because the parameter shadows the
                            // field. The ad is stored even if the fetch timer has not fired yet,
                            // so that timer finds it.
                            AdManager2.this.interstitialAd = interstitialAd;
                            if (splashWaiting) {
                                if (autoShowWhenReady) {
                                    showSplash((AppCompatActivity) context, callback);
                                } else {
                                    if (handler != null && timeoutRunnable != null) {
                                        handler.removeCallbacks(timeoutRunnable);
                                    }
                                    callback.onSkipped();
                                }
                            }
                        }
                    }
                });
            }

            @Override
            public void onShowFailed(AdError adError) {
                super.onShowFailed(adError);
                Log.e("Acme-Ads", "loadSplashInterstitialAdsAlterntive high ==> onAdFailedToShow");
                if (callback != null) {
                    callback.onLoadingDone();
                    callback.onShowFailed(adError);
                }
            }

            @Override
            public void onInterstitialLoaded(InterstitialAd interstitialAd) {
                super.onInterstitialLoaded(interstitialAd);
                Log.e("Acme-Ads", "loadSplashInterstitialAdsAlterntive high ==> onInterstitialLoad");
                if (timedOut) {
                    // Too late → ignore
                    return;
                }

                if (interstitialAd != null) {
                    // Same handling as the fallback branch: store the ad, and act at once only if
                    // the fetch timer has already given up waiting.
                    AdManager2.this.interstitialAd = interstitialAd;
                    if (splashWaiting) {
                        if (autoShowWhenReady) {
                            showSplash((AppCompatActivity) context, callback);
                        } else {
                            if (handler != null && timeoutRunnable != null) {
                                handler.removeCallbacks(timeoutRunnable);
                            }
                            callback.onSkipped();
                        }
                    }
                }
            }
        });
    }

    /**
     * Shows the stored splash interstitial. With no ad, it only sends onLoadingDone, using the
     * callback without a null check. Otherwise it attaches the paid listener, cancels the load
     * timer, sends onAdReady, shows a fresh non-cancelable loading dialog, and after 800 ms hands
     * off to showInterstitialIfResumed.
     */
    public void showSplash(AppCompatActivity activity, AdCallback adCallback) {
        adShowing = true;
        Log.e("Acme-Ads", "onShowSplash");
        if (interstitialAd == null) {
            adCallback.onLoadingDone();
            return;
        }
        // reportPaidInterstitial reads the interstitialAd field when a paid event fires, not the
        // ad captured here.
        interstitialAd.setOnPaidEventListener(this::reportPaidInterstitial);
        // Nếu show ngay → hủy timeout
        if (handler != null && timeoutRunnable != null) {
            handler.removeCallbacks(timeoutRunnable);
        }

        if (adCallback != null) adCallback.onAdReady();

        Log.e("Acme-Ads", "==>RESUMED");
        // If creating the dialog throws, the outer catch clears it and the ad is still shown with
        // no dialog. If showing the dialog throws, the inner catch ends the flow with
        // onLoadingDone, and the unshown dialog stays in the field.
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = new LoadingDialog(activity);
            try {
                loadingDialog.setCancelable(false);
                loadingDialog.show();
                AdManager.getInstance().setFullScreenShowing(true);
            } catch (Exception e) {
                // Activity invalid → bỏ qua
                adCallback.onLoadingDone();
                return;
            }
        } catch (Exception e) {
            loadingDialog = null;
            Log.e("Acme-Ads", "==>Exception");
            e.printStackTrace();
        }
        // Short delay before showing the ad
        new Handler().postDelayed(() -> {
            showInterstitialIfResumed(activity, adCallback);
        }, 800);
    }

    /**
     * Binds each asset view by a fixed view id and fills it from the ad. Each asset has its own
     * try block, so a missing view or asset affects only that asset. A null text asset makes its
     * view INVISIBLE, keeping its space; a null icon is made GONE.
     */
    public void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        adView.setMediaView(adView.findViewById(ViewIds.adMedia));
        adView.setHeadlineView(adView.findViewById(ViewIds.adHeadline));
        adView.setBodyView(adView.findViewById(ViewIds.adBody));
        adView.setCallToActionView(adView.findViewById(ViewIds.adCallToAction));
        adView.setIconView(adView.findViewById(ViewIds.adAppIcon));
        adView.setPriceView(adView.findViewById(ViewIds.adPrice));
        adView.setStarRatingView(adView.findViewById(ViewIds.adStars));
        adView.setAdvertiserView(adView.findViewById(ViewIds.adAdvertiser));

        try {
            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // When media content is null, the getVideoController call after the visibility change
            // throws, and the shared catch skips the video setup.
            if (nativeAd.getMediaContent() == null) {
                adView.getMediaView().setVisibility(View.INVISIBLE);
            } else {
                adView.getMediaView().setVisibility(View.VISIBLE);
                adView.getMediaView().setMediaContent(nativeAd.getMediaContent());
            }

            VideoController mediaController = nativeAd.getMediaContent().getVideoController();

            if (mediaController.hasVideoContent()) {
                mediaController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                    @Override
                    public void onVideoEnd() {
                        super.onVideoEnd();
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (nativeAd.getBody() == null) {
                adView.getBodyView().setVisibility(View.INVISIBLE);
            } else {
                adView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            if (nativeAd.getCallToAction() == null) {
                // requireNonNull turns a layout without this view into an exception that the catch
                // absorbs, so only this asset is skipped.
                Objects.requireNonNull(adView.getCallToActionView()).setVisibility(View.INVISIBLE);
            } else {
                Objects.requireNonNull(adView.getCallToActionView()).setVisibility(View.VISIBLE);
                ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            if (nativeAd.getIcon() == null) {
                Objects.requireNonNull(adView.getIconView()).setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            if (nativeAd.getPrice() == null) {
                Objects.requireNonNull(adView.getPriceView()).setVisibility(View.INVISIBLE);
            } else {
                Objects.requireNonNull(adView.getPriceView()).setVisibility(View.VISIBLE);
                ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            if (nativeAd.getStarRating() == null) {
                Objects.requireNonNull(adView.getStarRatingView()).setVisibility(View.INVISIBLE);
            } else {
                ((RatingBar) Objects.requireNonNull(adView.getStarRatingView()))
                        .setRating(nativeAd.getStarRating().floatValue());
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (nativeAd.getStarRating() == null) {
                // The numeric rating is shown as a string, for example 4.5f becomes "4.5".
                adView.findViewById(ViewIds.adRatingText).setVisibility(View.INVISIBLE);
            } else {
                ((TextView) Objects.requireNonNull(adView.findViewById(ViewIds.adRatingText)))
                        .setText("" + nativeAd.getStarRating().floatValue());
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            if (nativeAd.getAdvertiser() == null) {
                adView.getAdvertiserView().setVisibility(View.INVISIBLE);
            } else {
                ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Registers the view with the ad after all assets are bound. The SDK needs this call
        // before it can record impressions and clicks on the view.
        adView.setNativeAd(nativeAd);
    }

    // Helpers ----------------------------------------
    public void setClickTracking(boolean enabled) {
        // Read by click handlers when a click happens, so a change affects ads that are already
        // loaded.
        clickTracking = enabled;
    }

    public void setContinueOnFail(boolean continueOnFail) {
        // Handlers read this field when they fire, so changing it during a running flow changes
        // the callbacks that flow still has to send.
        this.continueOnFail = continueOnFail;
    }

    /**
     * Loads and shows an interstitial in one call. It records a frequency event, honours
     * AdManager's one-time skip flag, shows a loading dialog, loads the priority unit and then the
     * alternate unit on failure, and shows the loaded ad after 800 ms through showWhenReady. The
     * ad is never stored in interstitialAd. context must be an AppCompatActivity, because later
     * steps cast it.
     */
    public void loadInterstitial(Context context, String priorityAdUnit, String alternateAdUnit, AdCallback callback) {
        // The frequency event is recorded before the skip and premium checks, so those calls are
        // counted too.
        AdFrequencyCounter.record(context);
        // The skip flag is used up once. The caller gets onLoadingDone (unless continueOnFail) and
        // onDismissed as if an ad had been shown and closed, and no request is made.
        if (AdManager.getInstance().skipNextAd) {
            AdManager.getInstance().skipNextAd = false;
            if (callback != null) {
                if (!continueOnFail) {
                    callback.onLoadingDone();
                }
                callback.onDismissed();
            }
            return;
        }
        // Premium users end with onLoadingDone through a callback that is not null-checked.
        if (PremiumChecker.getInstance().isPremium(context)) {
            callback.onLoadingDone();
            return;
        }

        // If creating the dialog fails, the flow continues with no dialog. If showing it fails,
        // the flow ends at once with onLoadingDone.
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = new LoadingDialog(context);
            try {
                loadingDialog.setCancelable(false);
                loadingDialog.show();
                AdManager.getInstance().setFullScreenShowing(true);
            } catch (Exception e) {
                // Activity invalid → bỏ qua
                callback.onLoadingDone();
                return;
            }
        } catch (Exception e) {
            loadingDialog = null;
            e.printStackTrace();
        }

        // Step 1: Load priority ad first
        InterstitialAd.load(context, priorityAdUnit, buildAdRequest(), new InterstitialAdLoadCallback() {

            @Override
            public void onAdLoaded(InterstitialAd ad) {
                Log.e("InterHighFloor", "==> onAdLoaded high");
                ad.setOnPaidEventListener(adValue -> {
                    String adSource = ad.getAdUnitId();
                    String mediationName = ad.getResponseInfo().getMediationAdapterClassName();
                    AdRevenueTracker.track(adValue, adSource, mediationName, AdFormat.INTERSTITIAL);
                    AdEventLogger.logPaidEvent(context, adValue, ad.getAdUnitId(), ad.getResponseInfo().getMediationAdapterClassName(), AdFormat.INTERSTITIAL, ad.getResponseInfo().getLoadedAdapterResponseInfo());
                    if (trackingId != null) {
                        AdEventLogger.logTracking(adValue, ad.getAdUnitId(), trackingId);
                    }
                });

                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        Log.e("InterHighFloor", "==> onAdClicked high");
                        if (clickTracking) {
                            AdManager.getInstance().recordClick();
                        }
                        if (callback != null) {
                            callback.onClicked();
                        }
                        AdEventLogger.logClick(context, ad.getAdUnitId());
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        Log.e("InterHighFloor", "==> onAdDismissedFullScreenContent high");
                        AdManager.getInstance().setFullScreenShowing(false);
                        // AdSessionTracker's session is ended only on dismissal. Show failures do
                        // not end it.
                        AdSessionTracker.endSession(context);
                        if (callback != null) {
                            if (!continueOnFail) {
                                callback.onLoadingDone();
                            }
                            callback.onDismissed();
                        }
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        Log.e("InterHighFloor", "==> onAdFailedToShowFullScreenContent high");
                        if (callback != null) {
                            callback.onShowFailed(adError);
                            // onLoadingDone is skipped under continueOnFail because showWhenReady
                            // already sent it before showing.
                            if (!continueOnFail) {
                                callback.onLoadingDone();
                            }

                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();
                        Log.e("InterHighFloor", "==> onAdShowedFullScreenContent high");
                        AdManager.getInstance().setFullScreenShowing(true);
                    }
                });
                // Gọi show với check resumed
                // The delay lets the dialog appear; whether to show is decided when the delay
                // ends.
                new Handler().postDelayed(() -> showWhenReady(context, callback, ad), 800);


            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Fail priority → load normal
                Log.i("Acme-Ads", adError.getMessage());
                Log.e("InterHighFloor", "==> onAdFailedToLoad high");

                InterstitialAd.load(context, alternateAdUnit, buildAdRequest(), new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        Log.e("InterHighFloor", "==> onAdLoaded normal");
                        // Reports the same revenue fields as the priority branch, through the
                        // shared helper.
                        ad.setOnPaidEventListener(value -> reportPaidEventInterstitial(ad, context, value));
                        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdClicked() {
                                super.onAdClicked();
                                Log.e("InterHighFloor", "==> onAdClicked normal");
                                if (clickTracking) {
                                    AdManager.getInstance().recordClick();
                                }
                                if (callback != null) {
                                    callback.onClicked();
                                }
                                AdEventLogger.logClick(context, ad.getAdUnitId());
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent();
                                Log.e("InterHighFloor", "==> onAdDismissedFullScreenContent normal");
                                AdManager.getInstance().setFullScreenShowing(false);
                                AdSessionTracker.endSession(context);
                                if (callback != null) {
                                    if (!continueOnFail) {
                                        callback.onLoadingDone();
                                    }
                                    callback.onDismissed();
                                }
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                }
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                super.onAdFailedToShowFullScreenContent(adError);
                                Log.e("InterHighFloor", "==> onAdFailedToShowFullScreenContent normal");

                                if (callback != null) {
                                    callback.onShowFailed(adError);
                                    if (!continueOnFail) {
                                        callback.onLoadingDone();
                                    }
                                    if (loadingDialog != null) {
                                        loadingDialog.dismiss();
                                    }
                                }
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                super.onAdShowedFullScreenContent();
                                Log.e("InterHighFloor", "==> onAdShowedFullScreenContent normal");
                                AdManager.getInstance().setFullScreenShowing(true);
                            }
                        });
                        // Gọi show với check resumed
                        new Handler().postDelayed(() -> showWhenReady(context, callback, ad), 800);

                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        // Order on the final failure: dismiss the dialog unless the activity is
                        // gone, clear the full-screen flag, send onLoadingDone unless
                        // continueOnFail, then report the error. The cast requires context to be
                        // an Activity.
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            if (!((Activity)context).isDestroyed()) { // chỉ dismiss nếu activity còn sống
                                loadingDialog.dismiss();
                            }
                        }
                        Log.i("Acme-Ads", adError.getMessage());
                        Log.e("InterHighFloor", "==> onAdFailedToLoad normal");
                        AdManager.getInstance().setFullScreenShowing(false);
                        if (!continueOnFail) {
                            callback.onLoadingDone();
                        }
                        if (callback != null) callback.onLoadFailed(adError);
                    }

                });
            }
        });
    }

    //Helper Interstitial------------------------------------------------------------------

    public final void reportPaidInterstitial(AdValue value) {
        String adSource = interstitialAd.getAdUnitId();
        String mediationName = interstitialAd.getResponseInfo().getMediationAdapterClassName();
        AdRevenueTracker.track(value, adSource, mediationName, AdFormat.INTERSTITIAL);
        AdEventLogger.logPaidEvent(appContext, value, interstitialAd.getAdUnitId(), interstitialAd.getResponseInfo().getMediationAdapterClassName(), AdFormat.INTERSTITIAL, interstitialAd.getResponseInfo().getLoadedAdapterResponseInfo());

        if (trackingId != null) {
            AdEventLogger.logTracking(value, interstitialAd.getAdUnitId(), trackingId);
        }
    }

    /**
     * Same report as reportPaidInterstitial, but for the ad and context passed in, so it does not
     * depend on the shared field.
     */
    private void reportPaidEventInterstitial(InterstitialAd fullAd, Context context, AdValue value) {
        String adSource = fullAd.getAdUnitId();
        String mediationName = fullAd.getResponseInfo().getMediationAdapterClassName();
        AdRevenueTracker.track(value, adSource, mediationName, AdFormat.INTERSTITIAL);
        AdEventLogger.logPaidEvent(context, value, fullAd.getAdUnitId(), fullAd.getResponseInfo().getMediationAdapterClassName(), AdFormat.INTERSTITIAL, fullAd.getResponseInfo().getLoadedAdapterResponseInfo());
        if (trackingId != null) {
            AdEventLogger.logTracking(value, fullAd.getAdUnitId(), trackingId);
        }
    }

    /**
     * Shows an ad passed in from loadInterstitial only if the activity is at least RESUMED.
     * Dismissal and failure events then come from the FullScreenContentCallback that
     * loadInterstitial attached. In the background the caller gets only onShowFailed, without
     * onLoadingDone, and callback must be non-null there.
     */
    private void showWhenReady(Context context, AdCallback callback, InterstitialAd fullAd) {
        if (((AppCompatActivity) context).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            // With continueOnFail, loading is reported done before the ad opens, and the dialog is
            // dismissed 1500 ms later.
            if (continueOnFail && callback != null) {
                callback.onLoadingDone();
                new Handler().postDelayed(() -> {
                    dismissLoadingIfActivity(context);
                }, 1500);
            }
            fullAd.show((Activity) context);
        } else {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                if (!((Activity) context).isDestroyed()) {
                    loadingDialog.dismiss();
                }
            }
            callback.onShowFailed(new AdError(0, "Show fail in background after show loading ad", "JohnDoe"));
        }
    }

    /**
     * Same guard as dismissLoading, but for a plain Context, which must be an Activity.
     */
    private void dismissLoadingIfActivity(Context context) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            if (!((Activity) context).isDestroyed()) {
                loadingDialog.dismiss();
            }
        }
    }

    //---------------------------------------------------------------------------------------
    public AdRequest buildAdRequest() {
        Bundle extras = new Bundle();
        if (!getPurposeConsents().isEmpty()) {
            if (String.valueOf(getPurposeConsents().charAt(0)).equals("0")) {
                extras.putString("npa", "1");
            }
            extras.putString("IABTCF_TCString", getTcString());
        }

        return new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
    }

    // Dynamic size helpers ------------------------------------------------------------
    public final int defaultAdHeight = 50;

    /**
     * Converts the screen width to dp, truncating, and asks the SDK for a matching adaptive size.
     * For example, 1080 px at density 2.75 gives 392.7, which becomes 392 dp. useInlineAdaptive is
     * unboxed, so it must be non-null. adStyle is only read on the inline path, where it must be
     * non-null.
     */
    public final AdSize getBannerSize(Activity context, Boolean useInlineAdaptive, String adStyle) {
        // Step 2 - Determine the screen width (less decorations) to use for the ad width.
        Display display = context.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Step 3 - Get adaptive ad size and return for setting on the ad view.
        AdSize adSize = null;
        // Inline with the large style uses the current orientation's inline adaptive size. Any
        // other inline style is capped at defaultAdHeight, and anything that is not inline gets
        // the anchored adaptive size.
        if (useInlineAdaptive) {
            if (adStyle.equalsIgnoreCase("BANNER_INLINE_LARGE_STYLE")) {
                Log.e("loadBanner", " --> useInlineAdaptive ads " + adStyle);
                adSize = AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(context, adWidth);
            } else {
                // Step 4 - Return an inline adaptive banner ad size.
                Log.e("loadBanner", " --> useInlineAdaptive else  " + adStyle);
                adSize = AdSize.getInlineAdaptiveBannerAdSize(adWidth, defaultAdHeight);

            }

        } else {
            // Step 4 - Return an anchored adaptive banner ad size.
            adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
        }

        return adSize;
    }

    /**
     * Loads a single interstitial for the splash flow. Premium users and capped units get
     * onInterstitialLoaded(null) with no request, and callback must be non-null on those paths.
     * After a successful load, the caller is notified before the paid and full-screen listeners
     * below are attached.
     */
    public void loadInterstitialIfAllowed(Context context, String adUnitId, AdCallback callback) {
        if (PremiumChecker.getInstance().isPremium(context)) {
            callback.onInterstitialLoaded(null);
            return;
        }
        // This method only reads the count and never increments it. With a cap of 100, a count of
        // 100 skips the load.
        int count = AdFrequencyCounter.getCount(context, adUnitId);
        if (count >= frequencyCap) {
            callback.onInterstitialLoaded(null);
            return;
        }
        AdRequest request = buildAdRequest();
        InterstitialAd.load(context, adUnitId, request, new InterstitialAdLoadCallback() {

            @Override
            public void onAdLoaded(InterstitialAd ad) {
                // A caller that shows the ad synchronously inside onInterstitialLoaded does so
                // before the listeners below are set.
                if (callback != null) callback.onInterstitialLoaded(ad);
                ad.setOnPaidEventListener(adValue -> {
                    String adSource = ad.getAdUnitId();
                    String mediationName = ad.getResponseInfo().getMediationAdapterClassName();
                    AdRevenueTracker.track(adValue, adSource, mediationName, AdFormat.INTERSTITIAL);
                    AdEventLogger.logPaidEvent(context, adValue, ad.getAdUnitId(), ad.getResponseInfo().getMediationAdapterClassName(), AdFormat.INTERSTITIAL, ad.getResponseInfo().getLoadedAdapterResponseInfo());
                    if (trackingId != null) {
                        AdEventLogger.logTracking(adValue, ad.getAdUnitId(), trackingId);
                    }
                });
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        if (callback != null) {
                            callback.onShowFailed(adError);
                            callback.onLoadingDone();
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();
                        AdManager.getInstance().setFullScreenShowing(true);
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        AdManager.getInstance().setFullScreenShowing(false);
                        AdSessionTracker.endSession(context);
                        if (callback != null) {
                            if (!continueOnFail) {
                                callback.onLoadingDone();
                            }
                            callback.onDismissed();
                        }

                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }

                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        if (clickTracking) {
                            AdManager.getInstance().recordClick();
                        }
                        if (callback != null) {
                            callback.onClicked();
                        }
                        AdEventLogger.logClick(context, ad.getAdUnitId());
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                Log.i("Acme-Ads", adError.getMessage());
                if (callback != null) {
                    // Failure is reported as onLoadFailed followed by onLoadingDone.
                    callback.onLoadFailed(adError);
                    callback.onLoadingDone();
                }
            }
        });
    }

    /**
     * Reads the IAB TCF purpose consent digits from the app's default shared preferences, the file
     * named after the package with "_preferences". It returns "" when the value is absent. Needs
     * appContext from initialize.
     */
    public String getPurposeConsents() {
        SharedPreferences preferences = appContext.getSharedPreferences(
                appContext.getPackageName() + "_preferences",
                Context.MODE_PRIVATE
        );
        return preferences.getString("IABTCF_PurposeConsents", "");
    }

    /**
     * Reads the full TCF consent string from the same preferences file, returning "" when absent.
     */
    public String getTcString() {
        SharedPreferences preferences = appContext.getSharedPreferences(
                appContext.getPackageName() + "_preferences",
                Context.MODE_PRIVATE
        );
        return preferences.getString("IABTCF_TCString", "");
    }

    /**
     * Reports a native ad's paid event under the ad unit id it was requested with, and also to the
     * tracking log when trackingId is set.
     */
    public final void onNativePaidEvent(String adUnitId, NativeAd nativeAd, Context context, AdValue adValue) {
        String mediationName = nativeAd.getResponseInfo().getMediationAdapterClassName();
        AdRevenueTracker.track(adValue, adUnitId, mediationName, AdFormat.NATIVE);
        AdEventLogger.logPaidEvent(context, adValue, adUnitId, nativeAd.getResponseInfo().getMediationAdapterClassName(), AdFormat.NATIVE, nativeAd.getResponseInfo().getLoadedAdapterResponseInfo());
        if (trackingId != null) {
            AdEventLogger.logTracking(adValue, adUnitId, trackingId);
        }
    }

    /**
     * Hands the ad to the caller first and then attaches the paid listener. callback is
     * dereferenced, so it must be non-null.
     */
    public final void onNativeAdLoaded(AdCallback callback, String adUnitId, Context context, NativeAd nativeAd) {
        callback.onNativeLoaded(nativeAd);
        nativeAd.setOnPaidEventListener(adValue -> {
            onNativePaidEvent(adUnitId, nativeAd, context, adValue);
        });
    }

}
