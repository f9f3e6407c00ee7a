/*
 * Stand-in for the Google Mobile Ads SDK (play-services-ads) class LoadAdError. It is a stand-in
 * because no registry here serves that SDK. The stand-in loaders report every load with one of
 * these: code AdRequest.ERROR_CODE_NO_FILL, since this device has no ad server.
 */
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    private final ResponseInfo responseInfo;

    public LoadAdError(int code, String message, String domain, AdError cause, ResponseInfo responseInfo) {
        super(code, message, domain, cause);
        this.responseInfo = responseInfo;
    }

    /**
     * The no-fill error every stand-in load ends with.
     */
    public static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", MobileAds.ERROR_DOMAIN, null, null);
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    @Override
    public String toString() {
        // The real LoadAdError returns a JSON string; this stub uses its own format.
        return "LoadAdError{code=" + getCode() + ", message=" + getMessage() + ", responseInfo=" + responseInfo + "}";
    }
}
