/*
 * Stand-in for the AppsFlyer Android SDK interface AppsFlyerConversionListener. It is a stand-in
 * because no registry here serves that SDK.
 */
package com.appsflyer;

import java.util.Map;

public interface AppsFlyerConversionListener {
    void onConversionDataSuccess(Map<String, Object> conversionData);

    void onConversionDataFail(String errorMessage);

    void onAppOpenAttribution(Map<String, String> attributionData);

    void onAttributionFailure(String errorMessage);
}
