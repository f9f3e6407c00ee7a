package app.ui;

/**
 * Callback that receives either a single string result or a number and message pair.
 */
public interface MessageListener {
    void onResult(String str);

    void onResultPair(String number, String message);
}
