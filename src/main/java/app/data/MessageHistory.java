/*
 * Holds one static list shared by every caller; the private constructor means the class is never
 * instantiated.
 */
package app.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The sent history of this run: messages sent by SmsSender whose delivery was confirmed, newest
 * first. Touched on the main thread only.
 */
public final class MessageHistory {

    public static final List<HistoryItem> items = new ArrayList<>();

    private MessageHistory() {
    }
}
