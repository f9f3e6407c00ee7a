/*
 * Stand-in for the Adjust Android SDK (v5) interface OnSessionTrackingFailedListener. It is a
 * stand-in because no registry here serves that SDK.
 */
package com.adjust.sdk;

public interface OnSessionTrackingFailedListener {
    void onSessionTrackingFailed(AdjustSessionFailure sessionFailureResponseData);
}
