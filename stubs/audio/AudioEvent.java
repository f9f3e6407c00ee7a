// Stand-in for the TarsosDSP-style audio library (package audio): no registry here serves it.
package audio;

/**
 * One buffer of microphone audio as floats in [-1, 1], with the time of its first sample.
 */
public class AudioEvent {
    private final float[] floatBuffer;
    private final double timeStamp;

    AudioEvent(float[] floatBuffer, double timeStamp) {
        this.floatBuffer = floatBuffer;
        this.timeStamp = timeStamp;
    }

    /**
     * The samples of this buffer. The array is reused for the next buffer, so copy what must be kept.
     */
    public float[] getFloatBuffer() {
        return floatBuffer;
    }

    /**
     * Seconds from the start of recording to the first sample of this buffer.
     */
    public double getTimeStamp() {
        return timeStamp;
    }
}
