/*
 * Stand-in for the Adjust Android SDK (v5) interface OnEventTrackingFailedListener. It is a stand-
 * in because no registry here serves that SDK.
 */
package com.adjust.sdk;

public interface OnEventTrackingFailedListener {
    void onEventTrackingFailed(AdjustEventFailure eventFailureResponseData);
}
