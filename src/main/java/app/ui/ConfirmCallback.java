/*
 * A single no-argument callback, run when the user accepts a confirmation.
 */
package app.ui;

/**
 * Called by ConfirmDialog when the user taps its positive button.
 */
public interface ConfirmCallback {
    void onConfirm();
}
