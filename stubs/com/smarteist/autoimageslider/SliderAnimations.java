// Stand-in for the smarteist auto image slider library: no registry here serves it.
package com.smarteist.autoimageslider;

/**
 * How a SliderView moves from one page to the next.
 */
public enum SliderAnimations {
    /**
     * The pages slide side by side with no other effect.
     */
    SIMPLETRANSFORMATION
}
