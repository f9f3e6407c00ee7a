// Stand-in for the TarsosDSP-style audio library (package pitch): no registry here serves it.
package pitch;

/**
 * The pitch found in one buffer.
 */
public class PitchDetectionResult {
    /**
     * This stub keeps only the pitch. TarsosDSP's result also has getProbability and isPitched.
     */
    private final float pitch;

    PitchDetectionResult(float pitch) {
        this.pitch = pitch;
    }

    /**
     * The estimated fundamental frequency in Hz, or -1 when the buffer has no clear pitch.
     */
    public float getPitch() {
        return pitch;
    }
}
