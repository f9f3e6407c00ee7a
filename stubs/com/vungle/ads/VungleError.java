/*
 * Stand-in for the Vungle (Liftoff Monetize) Android SDK class VungleError. It is a stand-in
 * because no registry here serves that SDK. It carries the error's message.
 */
package com.vungle.ads;

/**
 * No getCode here, unlike the SDK's VungleError.
 */
public class VungleError {
    private final String errorMessage;

    public VungleError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return "VungleError: " + errorMessage;
    }
}
