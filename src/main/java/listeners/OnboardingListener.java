/*
 * The host implements only onOnboardingSkipped; unless overridden, the default method sends the
 * other name to it.
 */
package listeners;

/**
 * Implemented by the onboarding host so that its pages can report a skip. Pages call either
 * name; onSkipClicked forwards to onOnboardingSkipped, so the host handles one method.
 */
public interface OnboardingListener {
    void onOnboardingSkipped();

    default void onSkipClicked() {
        onOnboardingSkipped();
    }
}
