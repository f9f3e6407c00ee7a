package app.ui;

/**
 * Callback that receives either a message body or a contact name and number pair.
 */
public interface MessageListener {
    void onResult(String message);

    void onResultPair(String name, String number);
}
