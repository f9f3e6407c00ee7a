/*
 * Exposes a fixed default timeout of 60 through a static method, and the INSTANCE singleton
 * carries no state.
 */
package sdk.constants;

public final class TimeoutDefaults {
    public static final TimeoutDefaults INSTANCE = new TimeoutDefaults();

    public static final int getDefaultTimeout() {
        return 60;
    }
}
