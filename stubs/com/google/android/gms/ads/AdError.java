/*
 * Stand-in for the Google Mobile Ads SDK (play-services-ads) class AdError. It is a stand-in
 * because no registry here serves that SDK. It holds an error's code, message, domain and cause.
 */
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;
    private final String domain;
    private final AdError cause;

    public AdError(int code, String message, String domain) {
        this(code, message, domain, null);
    }

    public AdError(int code, String message, String domain, AdError cause) {
        this.code = code;
        this.message = message;
        this.domain = domain;
        this.cause = cause;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        // The real AdError returns a JSON string; this stub uses its own format.
        return "AdError{code=" + code + ", message=" + message + ", domain=" + domain
                + ", cause=" + cause + "}";
    }
}
