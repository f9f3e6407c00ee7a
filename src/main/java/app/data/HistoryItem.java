/*
 * A mutable holder filled through three setters. The fields start as null, null and 0 until each
 * one is set.
 */
package app.data;

/**
 * One message sent by this app and reported delivered: its text, the recipient's name and the
 * time of the delivery report (epoch milliseconds).
 */
public class HistoryItem {

    private String message;
    private String recipient;
    private long timestamp;

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
