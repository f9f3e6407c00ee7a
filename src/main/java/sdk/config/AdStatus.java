package sdk.config;

/**
 * Declares a read-only view of an ad's state, count and boolean flags. The nested listener
 * receives the status at start, finish, pause and resume, on progress, and on changes that carry
 * varying extra values.
 */
public interface AdStatus {
    int getState();
    int getCount();
    boolean isValid();
    boolean isCanceled();
    boolean isPaused();
    boolean isLoaded();
    boolean isVisible();
    boolean isFinished();

    interface StateListener {
        void onStart(AdStatus status);
        void onFinish(AdStatus status);
        void onPause(AdStatus status);
        void onResume(AdStatus status);
        void onChange(AdStatus status);
        /**
         * The onChange overloads differ only in parameter types, so a call with the literal 5
         * picks the int version and one with 5L picks the long version.
         */
        void onChange(AdStatus status, long value);
        void onChange(AdStatus status, int value);
        void onChange(AdStatus status, boolean value);
        void onChange(AdStatus status, int progress, int total);
        void onChange(AdStatus status, int progress, int total, int state);
        void onChange(AdStatus status, long current, long total);
        void onChange(AdStatus status, sdk.model.LoadOptions options);
        void onProgress(AdStatus status, int percent);
    }
}
