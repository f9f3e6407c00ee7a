/*
 * Writes one debug log line under the tag AppLifecycleObserver on each of two lifecycle events,
 * and has no other effect.
 */
package common;

import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * Lifecycle observer of the SMS-by-voice part: ON_START calls onEnterForeground and ON_DESTROY
 * calls onAppClose (com.briroro.Utils.AppLifecycleObserver_LifecycleAdapter is its generated-style
 * adapter). It only records the two moments in the log.
 */
public class AppLifecycleObserver implements LifecycleObserver {

    private static final String TAG = "AppLifecycleObserver";

    /**
     * Runs on every ON_START of the observed lifecycle, not just the first, so the line repeats
     * each time the app comes back to the front.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onEnterForeground() {
        Log.d(TAG, "entered the foreground");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onAppClose() {
        Log.d(TAG, "closed");
    }
}
