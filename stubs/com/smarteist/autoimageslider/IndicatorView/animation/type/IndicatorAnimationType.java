// Stand-in for the smarteist auto image slider library: no registry here serves it.
package com.smarteist.autoimageslider.IndicatorView.animation.type;

/**
 * How a SliderView's page indicator moves between its dots.
 */
public enum IndicatorAnimationType {
    /**
     * The selected dot stretches towards the next one, then its tail follows.
     */
    WORM
}
