/*
 * Counts started activities to find out when the app leaves the foreground and comes back, and
 * hands that over in two flags: the last stop sets wasInBackground, the next first start turns it
 * into returnedToForeground, and resume consumes it. onActivityResumed keeps a weak reference to
 * the front screen for resume to start from. Lifecycle events are only seen after init has
 * registered the singleton with the Application.
 */
package app.ads;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.lang.ref.WeakReference;

import ads.AppOpenManager;

/**
 * The app-open and resume manager. Once init has registered it with the Application it sees the
 * app leave the foreground and come back. When a screen of the app then resumes (screens call
 * resume or refresh from onResume), it opens the launch screen's resume entry (the launcher
 * activity with "opened_from" = "resume"), which shows the resume app-open ad. That is skipped
 * while resume ads are off (ads.AppOpenManager holds no resume ad unit), while a full-screen ad is
 * showing, when the user left through an ad click, and on the launch screen itself.
 *
 * skipNextAd is one-shot: app.ads.AdManager2 skips the next interstitial when it is set and
 * clears it. It is set when an app-open ad closes.
 */
public class AdManager implements Application.ActivityLifecycleCallbacks {

    private static final String TAG = "ResumeAdManager";

    private static AdManager instance;

    /**
     * Public so that AdManager2 can read and clear it.
     */
    public boolean skipNextAd = false;

    private Application application;
    /**
     * Screens started and not yet stopped; zero means no screen of the app is visible.
     */
    private int startedActivities = 0;
    /**
     * Set when the last started screen stopped, that is when the app left the foreground.
     */
    private boolean wasInBackground = false;
    /**
     * Set when the app came back to the foreground; the next screen resume decides on the ad.
     */
    private boolean returnedToForeground = false;
    private boolean fullScreenShowing = false;
    private boolean leftThroughClick = false;
    /**
     * Weak, so a screen that has gone is not kept in memory by the singleton.
     */
    private WeakReference<Activity> currentActivity = new WeakReference<>(null);

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * Starts watching the app's activities (once) and, when resumeAdUnitId is not empty, makes it
     * the resume ad unit.
     */
    public void init(Application application, String resumeAdUnitId) {
        // A null application is ignored and any earlier registration stays.
        if (application == null) {
            return;
        }
        // The same Application is never registered twice, which would count every start and stop
        // twice; a different one takes over the callbacks.
        if (this.application != application) {
            if (this.application != null) {
                this.application.unregisterActivityLifecycleCallbacks(this);
            }
            this.application = application;
            application.registerActivityLifecycleCallbacks(this);
        }
        // A null or empty unit keeps the resume unit already set rather than clearing it.
        if (resumeAdUnitId != null && !resumeAdUnitId.isEmpty()) {
            AppOpenManager.getInstance().setResumeAdUnit(resumeAdUnitId);
        }
    }

    /**
     * A screen has resumed: if the app has just come back to the foreground, open the resume ad
     * unless one of the exceptions applies.
     */
    public void resume() {
        if (!returnedToForeground) {
            return;
        }
        // Cleared first, so each return to the foreground gets exactly one decision, even when a
        // check below stops it.
        returnedToForeground = false;

        if (fullScreenShowing) {
            // A screen of the app is in front again, so the full-screen ad is over; the flag is
            // cleared here too, since an ad that fails to show leaves it set.
            fullScreenShowing = false;
            Log.d(TAG, "back from a full-screen ad, no resume ad");
            return;
        }
        if (leftThroughClick) {
            // One-shot: only the return straight after the click is skipped.
            leftThroughClick = false;
            Log.d(TAG, "back from an ad click, no resume ad");
            return;
        }
        String unit = AppOpenManager.getInstance().getResumeAdUnit();
        if (unit == null || unit.isEmpty()) {
            return;
        }
        Activity activity = currentActivity.get();
        // A screen that is finishing is not used to start the launcher.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        ComponentName launcher = launch != null ? launch.getComponent() : null;
        // With no launch intent, or when the resumed screen is the launcher itself, nothing is
        // started, so the launch screen never reopens itself.
        if (launcher == null || launcher.equals(activity.getComponentName())) {
            return;
        }
        Intent intent = new Intent();
        // An explicit component, so the intent can only reach the app's own launcher activity.
        intent.setComponent(launcher);
        intent.putExtra("opened_from", "resume");
        activity.startActivity(intent);
    }

    /**
     * Same as resume, under the name some screens use.
     */
    public void refresh() {
        resume();
    }

    /**
     * A full-screen ad opens (true) or closes (false). Coming back from it is no return to the app.
     */
    public void setFullScreenShowing(boolean showing) {
        fullScreenShowing = showing;
    }

    /**
     * The user clicked an ad and leaves for the advertiser; the return from there shows no resume
     * ad.
     */
    public void recordClick() {
        leftThroughClick = true;
    }

    // Application.ActivityLifecycleCallbacks -------------------------------------------------

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
        // Only the step from zero to one started screens after a background counts. Moving from
        // screen A to screen B starts B (count 2) before A stops (count 1), so the count never
        // reaches zero and no return is recorded.
        if (startedActivities == 1 && wasInBackground) {
            wasInBackground = false;
            returnedToForeground = true;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Keeps the count from going below zero when a stop arrives whose start was not counted,
        // such as for a screen started before registration.
        if (startedActivities > 0) {
            startedActivities--;
        }
        // A rotation stops and restarts the screen; isChangingConfigurations keeps that from
        // counting as leaving the app.
        if (startedActivities == 0 && !activity.isChangingConfigurations()) {
            wasInBackground = true;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared only if the destroyed screen is the tracked one, so a newer resumed screen is
        // kept.
        if (currentActivity.get() == activity) {
            currentActivity = new WeakReference<>(null);
        }
    }
}
