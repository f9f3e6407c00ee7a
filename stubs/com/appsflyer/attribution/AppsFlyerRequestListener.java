/*
 * Stand-in for the AppsFlyer Android SDK interface AppsFlyerRequestListener. It is a stand-in
 * because no registry here serves that SDK.
 */
package com.appsflyer.attribution;

public interface AppsFlyerRequestListener {
    void onSuccess();

    void onError(int code, String description);
}
