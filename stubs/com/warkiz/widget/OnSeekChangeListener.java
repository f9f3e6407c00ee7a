// Stand-in for the IndicatorSeekBar library (com.warkiz.widget): no registry here serves it.
package com.warkiz.widget;

/**
 * Receives the changes of an IndicatorSeekBar. The method names are the ones the app overrides.
 */
public interface OnSeekChangeListener {

    /**
     * Called on every progress change, from a drag or from setProgress.
     */
    void onSeeking(SeekParams seekParams);

    /**
     * Called when the user puts a finger on the bar.
     */
    void onStartTracking(IndicatorSeekBar seekBar);

    /**
     * Called when the user lifts the finger, or the gesture is cancelled.
     */
    void onStopTracking(IndicatorSeekBar seekBar);
}
