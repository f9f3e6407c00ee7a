/*
 * Stand-in for the Google Mobile Ads SDK (play-services-ads) class ResponseInfo. It is a stand-in
 * because no registry here serves that SDK. It describes the response that served an ad; the
 * stand-in loaders never serve one, so only an ad made elsewhere carries it.
 */
package com.google.android.gms.ads;

public final class ResponseInfo {
    private final String mediationAdapterClassName;
    private final AdapterResponseInfo loadedAdapterResponseInfo;

    public ResponseInfo(String mediationAdapterClassName, AdapterResponseInfo loadedAdapterResponseInfo) {
        this.mediationAdapterClassName = mediationAdapterClassName;
        this.loadedAdapterResponseInfo = loadedAdapterResponseInfo;
    }

    public String getMediationAdapterClassName() {
        return mediationAdapterClassName;
    }

    public AdapterResponseInfo getLoadedAdapterResponseInfo() {
        return loadedAdapterResponseInfo;
    }

    @Override
    public String toString() {
        // The real ResponseInfo returns a JSON string; this stub prints only these two fields.
        return "ResponseInfo{mediationAdapterClassName=" + mediationAdapterClassName
                + ", loadedAdapterResponseInfo=" + loadedAdapterResponseInfo + "}";
    }
}
