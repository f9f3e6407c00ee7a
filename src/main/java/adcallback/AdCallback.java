/*
 * Turns the ad managers' events into the names screens override, and makes sure each callback
 * instance moves its screen on exactly once. onLoadingDone only posts a deferred release to the
 * main looper, while onDismissed, onLoadFailed and onShowFailed release at once and cancel that
 * post. stepReleased is never reset, so an instance serves a single ad step; after the first
 * release every later event still reaches the forwarding methods, but no step name is called
 * again.
 */
package adcallback;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;

import admodels.CoverData;

/**
 * What an ad load or show reports back to its caller. Every method does nothing unless overridden,
 * apart from passing an event on to the names screens override.
 *
 * The ad managers (app.ads.AdManager2, ads.AppOpenManager) report onLoadingDone, onDismissed,
 * onLoadFailed, onShowFailed, onClicked, onAdReady, onSkipped, onImpression, onNativeLoaded,
 * onCoverLoaded and onInterstitialLoaded. The facade ads.manager.AdManager listens on onAdAction,
 * onAdFailedToLoad, onAdFailedToShow and onNativeAdLoaded(NativeAd), and reports onCoverDataLoaded.
 *
 * A screen that waits on an ad before its next step overrides one or two of the step names
 * (onAdClosed, onAdDismissed, onNextAction, onAdNext, onContinue, onAdSkipped, onAdUnavailable,
 * onAdFinished) and moves on in each. This callback calls exactly one of the names the screen
 * overrides, once, whatever the ad does: after a closed ad the closed name (onAdClosed, else
 * onAdDismissed); when the step ends without one, the screen's other name. A failed load is
 * reported through onAdFailedToLoad first, then the step name is called; a screen whose only step
 * name is onAdClosed moves on in its own onAdFailedToLoad, so it is not called again then.
 */
public abstract class AdCallback {

    /**
     * The step names, in the order they are tried after a closed ad.
     */
    private static final String[] AFTER_CLOSE = {"onAdClosed", "onAdDismissed", "onNextAction", "onAdNext",
            "onContinue", "onAdSkipped", "onAdUnavailable", "onAdFinished"};

    /**
     * The step names, in the order they are tried when the step ends with no closed ad.
     */
    private static final String[] AFTER_DONE = {"onNextAction", "onAdNext", "onContinue", "onAdSkipped",
            "onAdUnavailable", "onAdFinished", "onAdDismissed", "onAdClosed"};

    /**
     * The step names tried after a failed load: no ad was closed, so onAdClosed is left out.
     */
    private static final String[] AFTER_FAILED_LOAD = {"onNextAction", "onAdNext", "onContinue", "onAdSkipped",
            "onAdUnavailable", "onAdFinished", "onAdDismissed"};

    /**
     * Never cleared, so reusing this instance for a second ad step calls no step name.
     */
    private boolean stepReleased = false;
    /**
     * Made on the first onLoadingDone; pendingDone is only ever set after that, so releaseStep can
     * use handler whenever pendingDone is non-null.
     */
    private Handler handler;
    private Runnable pendingDone;

    // Reported by the ad managers --------------------------------------------------------------

    /**
     * The ad step is over: no ad is coming or the ad has gone. The step name is called on the next
     * turn of the main looper, so that a closed ad or a failed load reported right after this
     * picks the name instead.
     */
    public void onLoadingDone() {
        // A second onLoadingDone before the post runs, or any onLoadingDone after the release,
        // adds nothing.
        if (stepReleased || pendingDone != null) {
            return;
        }
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        pendingDone = () -> {
            // Cleared before releasing, so releaseStep does not try to remove the runnable that is
            // already running.
            pendingDone = null;
            releaseStep(AFTER_DONE);
        };
        handler.post(pendingDone);
    }

    /**
     * The full-screen ad was closed.
     */
    public void onDismissed() {
        releaseStep(AFTER_CLOSE);
    }

    public void onLoadFailed(LoadAdError loadAdError) {
        // The failure is reported before the step name, so a screen sees why before it moves on.
        onAdFailedToLoad(loadAdError);
        releaseStep(AFTER_FAILED_LOAD);
    }

    public void onShowFailed(AdError adError) {
        onAdFailedToShow(adError);
        releaseStep(AFTER_DONE);
    }

    public void onClicked() {
        onAdAction();
    }

    /**
     * A banner is showing, or a full-screen ad is about to be shown.
     */
    public void onAdReady() {
        onAdLoaded();
    }

    /**
     * A full-screen ad is loaded but was not shown by the manager; the caller shows it.
     */
    public void onSkipped() {
        onAdSplashReady();
    }

    public void onImpression() {
    }

    public void onNativeLoaded(NativeAd nativeAd) {
        onNativeAdLoaded(nativeAd);
    }

    public void onCoverLoaded(CoverData coverData) {
        onCoverDataLoaded(coverData);
    }

    public void onInterstitialLoaded(InterstitialAd interstitialAd) {
    }

    // Used by the facade ads.manager.AdManager -----------------------------------------------

    public void onAdAction() {
        onAdClicked();
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdFailedToShow(AdError adError) {
    }

    public void onNativeAdLoaded(NativeAd nativeAd) {
    }

    public void onCoverDataLoaded(CoverData coverData) {
        // The argument's static type is CoverData, so this calls the CoverData overload, not
        // onNativeAdLoaded(NativeAd).
        onNativeAdLoaded(coverData);
    }

    // Overridden by screens ---------------------------------------------------------------------

    public void onAdLoaded() {
    }

    public void onAdClicked() {
    }

    public void onAdSplashReady() {
    }

    public void onNativeAdLoaded(CoverData coverData) {
    }

    public void onAdClosed() {
    }

    public void onAdDismissed() {
    }

    public void onNextAction() {
    }

    public void onAdNext() {
    }

    public void onContinue() {
    }

    public void onAdSkipped() {
    }

    public void onAdUnavailable() {
    }

    public void onAdFinished() {
    }

    // -------------------------------------------------------------------------------------------

    /**
     * Calls the first of names that this callback's class overrides, unless a step name was
     * already called. A pending onLoadingDone is dropped.
     */
    private void releaseStep(String[] names) {
        // Dropping the pending post lets the event that arrives second win: onLoadingDone followed
        // in the same turn by onDismissed calls onAdClosed, not onNextAction.
        if (pendingDone != null) {
            handler.removeCallbacks(pendingDone);
            pendingDone = null;
        }
        if (stepReleased) {
            return;
        }
        // Set before searching, so even when no name is overridden the step counts as released and
        // later events call nothing.
        stepReleased = true;
        // For example, a screen that overrides only onAdDismissed and onNextAction gets
        // onAdDismissed after a closed ad and onNextAction after onLoadingDone.
        for (String name : names) {
            if (overrides(name)) {
                callStep(name);
                return;
            }
        }
    }

    private boolean overrides(String name) {
        try {
            // getMethod also finds inherited public methods; a declaring class other than
            // AdCallback means a subclass, anonymous ones included, overrides the name. Every name
            // in the arrays is a public method here without arguments, so the catch is not reached
            // for them.
            return getClass().getMethod(name).getDeclaringClass() != AdCallback.class;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }

    private void callStep(String name) {
        // The chosen name is called directly; a name not listed here calls nothing.
        switch (name) {
            case "onAdClosed":
                onAdClosed();
                break;
            case "onAdDismissed":
                onAdDismissed();
                break;
            case "onNextAction":
                onNextAction();
                break;
            case "onAdNext":
                onAdNext();
                break;
            case "onContinue":
                onContinue();
                break;
            case "onAdSkipped":
                onAdSkipped();
                break;
            case "onAdUnavailable":
                onAdUnavailable();
                break;
            case "onAdFinished":
                onAdFinished();
                break;
            default:
                break;
        }
    }
}
