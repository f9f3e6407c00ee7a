/*
 * An immutable record: the constructor sets all three fields once, and afterwards they are only
 * read through the getters.
 */
package app.history;

/**
 * One SMS of the phone's inbox or sent box: the other party's address, the text and the time
 * (epoch milliseconds).
 */
public class HistoryItem {

    private final String address;
    private final String body;
    private final long timestamp;

    public HistoryItem(String address, String body, long timestamp) {
        this.address = address;
        this.body = body;
        this.timestamp = timestamp;
    }

    public String getAddress() {
        return address;
    }

    public String getBody() {
        return body;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
