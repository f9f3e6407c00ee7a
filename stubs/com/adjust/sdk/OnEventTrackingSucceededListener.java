/*
 * Stand-in for the Adjust Android SDK (v5) interface OnEventTrackingSucceededListener. It is a
 * stand-in because no registry here serves that SDK.
 */
package com.adjust.sdk;

public interface OnEventTrackingSucceededListener {
    void onEventTrackingSucceeded(AdjustEventSuccess eventSuccessResponseData);
}
