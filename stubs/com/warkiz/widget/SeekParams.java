// Stand-in for the IndicatorSeekBar library (com.warkiz.widget): no registry here serves it.
package com.warkiz.widget;

/**
 * What an IndicatorSeekBar passes to OnSeekChangeListener.onSeeking.
 */
public class SeekParams {
    /**
     * The bar whose progress changed; read its progress through getProgress().
     */
    public IndicatorSeekBar seekBar;

    /**
     * Leaves out the library's progress fields.
     */
    public SeekParams(IndicatorSeekBar seekBar) {
        this.seekBar = seekBar;
    }
}
