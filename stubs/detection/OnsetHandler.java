// Stand-in for the TarsosDSP-style audio library (package detection): no registry here serves it.
package detection;

/**
 * Receives the onsets a LoudnessDetector finds.
 */
public interface OnsetHandler {
    /**
     * time: seconds from the start of recording to the buffer holding the onset. salience: the
     * share of spectrum bins, in percent, whose level rose past the threshold.
     */
    void handleOnset(double time, double salience);
}
