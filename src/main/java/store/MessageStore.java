/*
 * Holds the two shared static lists of SMS rows that the loaders and the receive service fill and
 * the inbox and sent-box adapters read.
 */
package store;

import java.util.ArrayList;

import app.history.HistoryItem;

/**
 * The SMS lists the inbox and sent-box pages show, newest first. ContactsAndSmsLoadTask fills them from
 * the phone's SMS provider and STTSmsReciveService adds incoming messages to the inbox. The lists
 * are kept (cleared and refilled, never replaced) so adapters holding them see the new rows.
 * Touched on the main thread only.
 */
public final class MessageStore {

    /**
     * Index 0 is the newest message, so an incoming one belongs at the front to keep that order.
     */
    public static final ArrayList<HistoryItem> inbox = new ArrayList<>();
    public static final ArrayList<HistoryItem> outbox = new ArrayList<>();

    private MessageStore() {
    }
}
