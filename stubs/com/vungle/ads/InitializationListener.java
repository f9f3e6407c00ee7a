/*
 * Stand-in for the Vungle (Liftoff Monetize) Android SDK interface InitializationListener. It is
 * a stand-in because no registry here serves that SDK.
 */
package com.vungle.ads;

public interface InitializationListener {
    void onSuccess();

    void onError(VungleError vungleError);
}
