/*
 * Holds static final collections that are never reassigned, so every screen shares the same
 * instances and loaders clear and refill them in place. Nothing here is synchronized, hence the
 * main-thread rule.
 */
package common;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.history.HistoryItem;

/**
 * What the SMS screens have loaded in this run: the speech languages the recognizer reported
 * (filled by STTLanguageDetailsChecker), the phone's contacts as phone number to display name,
 * and every SMS of the inbox and sent box, newest first (both filled by ContactsAndSmsLoadTask).
 * Touched on the main thread only.
 */
public final class LanguageRegistry {

    public static final List<SpeechLanguage> languages = new ArrayList<>();
    /**
     * The keys are trimmed phone numbers, in contact name order.
     */
    public static final Map<String, String> contacts = new LinkedHashMap<>();
    public static final List<HistoryItem> messages = new ArrayList<>();

    private LanguageRegistry() {
    }
}
