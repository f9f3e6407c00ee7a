// Stand-in for the TarsosDSP-style audio library (package pitch): no registry here serves it.
package pitch;

import audio.AudioEvent;
import audio.AudioProcessor;
import audio.FFT;

/**
 * Estimates the pitch of every buffer and passes it to the handler.
 */
public class PitchProcessor implements AudioProcessor {

    /**
     * This stub offers only FFT_YIN. TarsosDSP's enum also has YIN, MPM, AMDF, DYNAMIC_WAVELET and
     * FFT_PITCH.
     */
    public enum PitchEstimationAlgorithm {
        /**
         * YIN (de Cheveigne and Kawahara, 2002) with its difference function computed through an
         * FFT cross-correlation.
         */
        FFT_YIN
    }

    // YIN's absolute threshold on the cumulative mean normalised difference
    private static final double YIN_THRESHOLD = 0.20;

    private final float sampleRate;
    private final int bufferSize;
    private final PitchDetectionHandler handler;
    private final int half;
    private final double[] frameRe;
    private final double[] frameIm;
    private final double[] headRe;
    private final double[] headIm;
    private final double[] energy;
    private final double[] yin;

    public PitchProcessor(PitchEstimationAlgorithm algorithm, float sampleRate, int bufferSize,
                          PitchDetectionHandler handler) {
        // This stub throws IllegalArgumentException for a null algorithm or a buffer of fewer than
        // 8 samples. TarsosDSP makes neither check.
        if (algorithm == null) {
            throw new IllegalArgumentException("No pitch algorithm given");
        }
        if (bufferSize < 8) {
            throw new IllegalArgumentException("Buffer size " + bufferSize + " is too small");
        }
        this.sampleRate = sampleRate;
        this.bufferSize = bufferSize;
        this.handler = handler;
        half = bufferSize / 2;
        int fftSize = FFT.sizeFor(bufferSize);
        frameRe = new double[fftSize];
        frameIm = new double[fftSize];
        headRe = new double[fftSize];
        headIm = new double[fftSize];
        energy = new double[bufferSize + 1];
        yin = new double[half];
    }

    /**
     * This stub's process returns nothing. TarsosDSP's process returns a boolean that tells the
     * dispatcher whether to pass the buffer on down the chain.
     */
    @Override
    public void process(AudioEvent audioEvent) {
        float pitch = estimate(audioEvent.getFloatBuffer());
        // This stub skips a null handler. TarsosDSP calls the handler without a null check.
        if (handler != null) {
            handler.handlePitch(new PitchDetectionResult(pitch), audioEvent);
        }
    }

    private float estimate(float[] samples) {
        int n = Math.min(samples.length, bufferSize);
        int fftSize = frameRe.length;
        for (int i = 0; i < fftSize; i++) {
            double x = i < n ? samples[i] : 0;
            frameRe[i] = x;
            frameIm[i] = 0;
            headRe[i] = i < half ? x : 0;
            headIm[i] = 0;
        }
        // energy[i] = sum of x[j]^2 for j < i
        energy[0] = 0;
        for (int i = 0; i < bufferSize; i++) {
            energy[i + 1] = energy[i] + frameRe[i] * frameRe[i];
        }

        // c(tau) = sum over j < half of x[j] * x[j + tau], as IFFT(conj(HEAD) * FRAME). j + tau
        // stays below bufferSize <= fftSize, so the circular correlation does not wrap.
        FFT.transform(frameRe, frameIm, false);
        FFT.transform(headRe, headIm, false);
        for (int k = 0; k < fftSize; k++) {
            double r = headRe[k] * frameRe[k] + headIm[k] * frameIm[k];
            double i = headRe[k] * frameIm[k] - headIm[k] * frameRe[k];
            frameRe[k] = r;
            frameIm[k] = i;
        }
        FFT.transform(frameRe, frameIm, true);

        // d(tau) = sum over j < half of (x[j] - x[j + tau])^2, then its cumulative mean
        // normalised form d'(tau) = d(tau) * tau / sum of d(1..tau)
        double headEnergy = energy[half];
        double runningSum = 0;
        yin[0] = 1;
        for (int tau = 1; tau < half; tau++) {
            double c = frameRe[tau] / fftSize;
            double d = headEnergy + (energy[tau + half] - energy[tau]) - 2 * c;
            if (d < 0) {
                d = 0;
            }
            runningSum += d;
            yin[tau] = runningSum > 0 ? d * tau / runningSum : 1;
        }

        // first dip under the threshold, followed down to its local minimum
        int tau = 2;
        while (tau < half && yin[tau] >= YIN_THRESHOLD) {
            tau++;
        }
        if (tau >= half) {
            return -1;
        }
        while (tau + 1 < half && yin[tau + 1] < yin[tau]) {
            tau++;
        }

        // parabolic interpolation around the minimum
        double betterTau = tau;
        if (tau + 1 < half) {
            double s0 = yin[tau - 1];
            double s1 = yin[tau];
            double s2 = yin[tau + 1];
            double denominator = 2 * (2 * s1 - s2 - s0);
            if (denominator != 0) {
                double shift = (s2 - s0) / denominator;
                if (Math.abs(shift) < 1) {
                    betterTau = tau + shift;
                }
            }
        }
        return (float) (sampleRate / betterTau);
    }
}
