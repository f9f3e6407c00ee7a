/*
 * Holds two static booleans the torch screen reads when it is created. A flag must be set before
 * the screen is created to affect that creation.
 */
package utils;

/**
 * Process-wide switches read by the clap torch screen (com.torreza.speaktotorchlight
 * .STTMainActivity) when it is created. Both start false.
 */
public final class FlashFlags {

    /**
     * One-shot: when set, the next creation of the screen skips fetching the camera service and
     * clears the flag.
     */
    public static boolean skipCameraSetup;

    /**
     * When set, the screen starts its torch blink thread on creation.
     */
    public static boolean blinkEnabled;

    private FlashFlags() {
    }
}
