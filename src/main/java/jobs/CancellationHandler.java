package jobs;

/**
 * Runs once when the waiting select it was given to is cancelled or finishes, to release what
 * a clause set up (for example a pending timer).
 */
public interface CancellationHandler {

    /**
     * cause is null when the wait finished normally.
     */
    void onCancelled(Throwable cause);
}
