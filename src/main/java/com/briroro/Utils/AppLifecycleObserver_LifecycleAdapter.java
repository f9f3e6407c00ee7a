/*
 * Passes lifecycle events on to an AppLifecycleObserver. ON_START calls onEnterForeground,
 * ON_DESTROY calls onAppClose, and every other event is ignored. When a MethodCallsLogger is
 * supplied, approveCall decides whether each call goes ahead, so a method already invoked for the
 * same dispatch is not run twice.
 */
package com.briroro.Utils;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

import common.AppLifecycleObserver;

public class AppLifecycleObserver_LifecycleAdapter implements GeneratedAdapter {

    public final AppLifecycleObserver observer;

    public AppLifecycleObserver_LifecycleAdapter(AppLifecycleObserver observer) {
        this.observer = observer;
    }

    @Override
    public void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger)
    {

        boolean hasLogger = logger != null;
        // The catch-all pass returns at once, so the observer is reached only through the specific
        // ON_START and ON_DESTROY events.
        if (onAny)
        {
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("onAppClose", 1)) {
                observer.onAppClose();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall("onEnterForeground", 1)) {
                observer.onEnterForeground();
            }
        }
    }
}
