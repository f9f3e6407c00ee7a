/*
 * Static holder for voice-call state shared across screens: the contact cache, which ContactLoader
 * replaces in place, and the dial-screen flags. Every field is static and mutable, so a change
 * made by one screen is seen by the next one that reads it. isActive combines the active flag with
 * a check on the caller's context.
 */
package util;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.calls.CallItem;

/**
 * Shared state of calls by voice. It caches the phone contacts that ContactLoader reads (one
 * CallItem per number, and the distinct names in lower case for matching spoken words), and
 * holds the flags the dial screen, its settings and the contact lists set between screens.
 */
public class CallState {

    /** The cached contacts, one entry per phone number, in name order. */
    public static final List<CallItem> contactItems = new ArrayList<>();

    /** The distinct contact names of contactItems, lower-cased with the default locale. */
    public static final List<String> contactNames = new ArrayList<>();

    /**
     * True while the dial screen counts as active, so a resume may start listening at once
     * (auto_start). Leaving for the settings, placing a call or getting a spoken result clears it.
     */
    public static boolean active = true;

    /** Set when the user is leaving the dial screen; its pause handling then clears active. */
    public static boolean navigatingAway = false;

    /** Set when a call was started from one of the contact lists. */
    public static boolean callStartedByApp = false;

    /** Cleared when a call is started from one of the contact lists. */
    public static boolean callEnded = false;

    private CallState() {
    }

    /**
     * The cached contacts; the same list as contactItems.
     */
    public static List<CallItem> getCallItems() {
        // Returns the live list rather than a copy, so any change the caller makes alters the
        // cache itself.
        return contactItems;
    }

    /**
     * Whether the dial screen is active and the given context is still usable: not null, and
     * not a finishing or destroyed activity.
     */
    public static boolean isActive(Context context) {
        // An inactive screen or a missing context returns false before the context is examined.
        if (!active || context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // A finishing or destroyed activity counts as unusable even while active is still set.
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        // A context that is not an activity, such as the application, counts as usable whenever
        // active is set.
        return true;
    }
}
