/*
 * All loads share one stored ad (appOpenAd with its loadedAt) and one showing flag on the
 * singleton, so a newer load replaces the ad that an older one stored. Each load call gets its own
 * Load, whose flags settle a race between three events on the main looper: the wait timer, the
 * optional timeout and the SDK's load result. Whichever of them ends the load first sets ended,
 * and the other two then do nothing. showAd reads only the shared ad, so it can be called long
 * after the Load that stored it has finished.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.ArrayList;
import java.util.List;

import adcallback.AdCallback;
import app.ads.AdManager;
import app.ads.AdManager2;
import common.AdFormat;
import premium.PremiumChecker;
import tracking.AdEventLogger;
import tracking.AdRevenueTracker;

/**
 * Loads and shows app-open ads: the splash ad of the launch screen and the resume ad shown when the
 * app comes back to the foreground (the launch screen's "resume" entry). It also holds the resume
 * ad unit; an empty unit turns resume ads off (see app.ads.AdManager).
 *
 * A load tries its units in order until one fills. The ad is ready once it has loaded and waitMs
 * has passed; then it is shown at once (showWhenReady) or reported through onSkipped (the screen's
 * onAdSplashReady), and the screen shows it with showAd. If every unit fails the caller gets
 * onLoadFailed; if nothing has loaded after timeoutMs, or the user is premium, onLoadingDone. A
 * load that ends after that is ignored. Call on the main thread.
 */
public class AppOpenManager {

    private static final String TAG = "AppOpenManager";

    /**
     * An app-open ad may be shown for up to four hours after it loaded.
     */
    private static final long AD_VALIDITY_MS = 4L * 60L * 60L * 1000L;

    private static AppOpenManager instance;

    /**
     * Main-looper handler, so the wait and timeout runnables run on the same thread as the SDK
     * callbacks and need no locking.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Empty until init or setResumeAdUnit gives a unit, so resume ads start off.
     */
    private String resumeAdUnit = "";
    private AppOpenAd appOpenAd;
    /**
     * Wall-clock time of the last successful load, checked in hasValidAd.
     */
    private long loadedAt;
    /**
     * True from the moment the ad appears until it is dismissed or fails to show; while it is set,
     * showAd returns without calling the callback.
     */
    private boolean showing = false;

    public static synchronized AppOpenManager getInstance() {
        if (instance == null) {
            instance = new AppOpenManager();
        }
        return instance;
    }

    /**
     * The unit of the resume ad; null or empty turns resume ads off.
     */
    public void setResumeAdUnit(String adUnitId) {
        // Null becomes empty, so getResumeAdUnit never returns null.
        resumeAdUnit = adUnitId != null ? adUnitId : "";
    }

    public String getResumeAdUnit() {
        return resumeAdUnit;
    }

    /**
     * Called by screens when they resume; passed on to the resume manager.
     */
    public void onActivityResume() {
        AdManager.getInstance().resume();
    }

    /**
     * The splash app-open ad, from the first of adUnitIds that fills.
     */
    public void loadSplashAd(Activity activity, List<String> adUnitIds, boolean showWhenReady, long waitMs,
                             long timeoutMs, AdCallback callback) {
        new Load(activity, adUnitIds, showWhenReady, callback).start(waitMs, timeoutMs);
    }

    /**
     * The resume app-open ad from adUnitId, or from the resume unit when adUnitId is null or empty.
     */
    public void loadResumeAd(Activity activity, String adUnitId, long waitMs, long timeoutMs,
                             boolean showWhenReady, AdCallback callback) {
        List<String> units = new ArrayList<>();
        // If both adUnitId and the resume unit are empty, the list holds only an empty id; Load
        // drops it and start reports onLoadingDone.
        units.add(adUnitId != null && !adUnitId.isEmpty() ? adUnitId : resumeAdUnit);
        new Load(activity, units, showWhenReady, callback).start(waitMs, timeoutMs);
    }

    /**
     * Shows the loaded app-open ad. With no ad (none loaded, already shown or too old) or for a
     * premium user the caller gets onLoadingDone; otherwise onDismissed when the ad is closed, or
     * onShowFailed.
     */
    public void showAd(Activity activity, AdCallback callback) {
        if (showing) {
            Log.d(TAG, "showAd: an app-open ad is already on screen");
            return;
        }
        // A premium user or an expired ad also clears the stored ad, so an old ad is not kept for
        // a later call.
        if (PremiumChecker.getInstance().isPremium(activity) || !hasValidAd()) {
            appOpenAd = null;
            if (callback != null) {
                callback.onLoadingDone();
            }
            return;
        }
        // Held in a local so the listeners below still refer to this ad after appOpenAd is
        // replaced or cleared.
        AppOpenAd ad = appOpenAd;
        // Each paid event goes to both the revenue tracker and the event logger, with the
        // mediation adapter name when the ad has response info.
        ad.setOnPaidEventListener(adValue -> {
            String mediationName = ad.getResponseInfo() != null ? ad.getResponseInfo().getMediationAdapterClassName() : null;
            AdRevenueTracker.track(adValue, ad.getAdUnitId(), mediationName, AdFormat.APP_OPEN);
            AdEventLogger.logPaidEvent(activity, adValue, ad.getAdUnitId(), mediationName, AdFormat.APP_OPEN,
                    ad.getResponseInfo() != null ? ad.getResponseInfo().getLoadedAdapterResponseInfo() : null);
        });
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                showing = true;
                AdManager.getInstance().setFullScreenShowing(true);
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // The shown ad is used up, so a later showAd finds no ad and reports
                // onLoadingDone.
                appOpenAd = null;
                showing = false;
                AdManager.getInstance().setFullScreenShowing(false);
                // No interstitial straight after an app-open ad.
                AdManager.getInstance().skipNextAd = true;
                if (callback != null) {
                    callback.onDismissed();
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                appOpenAd = null;
                showing = false;
                AdManager.getInstance().setFullScreenShowing(false);
                if (callback != null) {
                    callback.onShowFailed(adError);
                }
            }

            @Override
            public void onAdImpression() {
                if (callback != null) {
                    callback.onImpression();
                }
            }

            @Override
            public void onAdClicked() {
                // Marks the click so that returning from the advertiser opens no resume ad.
                AdManager.getInstance().recordClick();
                AdEventLogger.logClick(activity, ad.getAdUnitId());
                if (callback != null) {
                    callback.onClicked();
                }
            }
        });
        ad.show(activity);
    }

    private boolean hasValidAd() {
        // The comparison is strict: an ad loaded 14,399,999 ms ago is still valid, one loaded
        // exactly 14,400,000 ms ago is not.
        return appOpenAd != null && System.currentTimeMillis() - loadedAt < AD_VALIDITY_MS;
    }

    private static AdRequest buildRequest() {
        // AdManager2 adds the stored consent to its requests once it has been initialized.
        AdManager2 manager = AdManager2.getInstance();
        // appContext is null until AdManager2 has been initialized, and a plain request is used
        // until then.
        return manager.appContext != null ? manager.buildAdRequest() : new AdRequest.Builder().build();
    }

    /**
     * One load call: its units, its caller and how far it has got.
     */
    private final class Load {
        private final Activity activity;
        private final List<String> units = new ArrayList<>();
        private final boolean showWhenReady;
        private final AdCallback callback;
        /**
         * The ad is ready only when both waitOver and loaded are true; whichever becomes true last
         * calls ready. ended is set by every outcome and makes all later events return early.
         */
        private boolean waitOver = false;
        private boolean loaded = false;
        private boolean ended = false;
        private Runnable timeout;

        Load(Activity activity, List<String> adUnitIds, boolean showWhenReady, AdCallback callback) {
            this.activity = activity;
            this.showWhenReady = showWhenReady;
            this.callback = callback;
            // Null and empty ids are dropped, so a list of only empty ids behaves like no units.
            if (adUnitIds != null) {
                for (String id : adUnitIds) {
                    if (id != null && !id.isEmpty()) {
                        units.add(id);
                    }
                }
            }
        }

        void start(long waitMs, long timeoutMs) {
            if (PremiumChecker.getInstance().isPremium(activity) || units.isEmpty()) {
                // No ad for this user or no unit to load from.
                end();
                if (callback != null) {
                    callback.onLoadingDone();
                }
                return;
            }
            // This runnable is never removed; if the load has already ended it does nothing, since
            // ready returns on ended. For example, with waitMs 3000 an ad loaded at 1000 ms is
            // made ready at 3000 ms, and one loaded at 5000 ms is made ready at 5000 ms.
            handler.postDelayed(() -> {
                waitOver = true;
                if (loaded) {
                    ready();
                }
            }, Math.max(0L, waitMs));
            // A timeoutMs of zero or less means no timeout, and the load waits for the SDK's own
            // result.
            if (timeoutMs > 0) {
                timeout = () -> {
                    // The timeout only acts while no ad has loaded; once one loads it has already
                    // been removed. With timeoutMs 8000 and waitMs 10000, an ad loaded at 2000 ms
                    // is still shown at 10000 ms.
                    if (!ended && !loaded) {
                        Log.d(TAG, "no app-open ad after " + timeoutMs + " ms");
                        end();
                        if (callback != null) {
                            callback.onLoadingDone();
                        }
                    }
                };
                handler.postDelayed(timeout, timeoutMs);
            }
            // Starts with the first unit; each failure chains to the next one.
            load(0);
        }

        private void load(int index) {
            Context context = activity;
            AppOpenAd.load(context, units.get(index), buildRequest(), new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAdLoaded(AppOpenAd ad) {
                    // A load that finishes after the timeout is ignored, and its ad is not stored.
                    if (ended) {
                        return;
                    }
                    // Stored on the singleton so that a later showAd finds it.
                    appOpenAd = ad;
                    loadedAt = System.currentTimeMillis();
                    loaded = true;
                    if (timeout != null) {
                        handler.removeCallbacks(timeout);
                    }
                    if (waitOver) {
                        ready();
                    }
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    if (ended) {
                        return;
                    }
                    Log.d(TAG, "unit " + units.get(index) + " failed: " + loadAdError.getMessage());
                    // With three units, a failure on the first loads the second; a failure on the
                    // last reports onLoadFailed with that last error only.
                    if (index + 1 < units.size()) {
                        load(index + 1);
                        return;
                    }
                    end();
                    if (callback != null) {
                        callback.onLoadFailed(loadAdError);
                    }
                }
            });
        }

        private void ready() {
            if (ended) {
                return;
            }
            // Ended before showing or reporting, so a second call of ready does nothing.
            end();
            if (showWhenReady) {
                showAd(activity, callback);
            } else if (callback != null) {
                // The ad is not shown but stays stored in appOpenAd for the screen's showAd.
                callback.onSkipped();
            }
        }

        private void end() {
            // Removing the timeout stops it from reporting onLoadingDone after the load has
            // already ended another way.
            ended = true;
            if (timeout != null) {
                handler.removeCallbacks(timeout);
            }
        }
    }
}
