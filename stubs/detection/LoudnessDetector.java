// Stand-in for the TarsosDSP-style audio library (percussion onset detector, package detection):
// no registry here serves it.
package detection;

import audio.AudioEvent;
import audio.AudioProcessor;
import audio.FFT;

/**
 * Percussive onset (clap, knock) detector. A clap is short and broadband: from one frame to the
 * next the level rises sharply in most of the spectrum at once, while speech or music raise only
 * some bands. So for each frame the detector takes the power spectrum, compares every bin with
 * the same bin of the frames before and counts the bins whose level rose by more than threshold
 * dB (a spectral-flux measure). An onset is reported when that count first reaches
 * (100 - sensitivity) percent of the bins; it must drop below again before the next onset.
 *
 * Frames are Hann-windowed and overlap by half: besides every buffer itself, the frame made of
 * the second half of the previous buffer and the first half of this one is analysed, so a clap at
 * a buffer boundary is not lost to the window's tapered ends. Each bin is compared with the
 * quieter of the two frames before, so a clap split between two frames still shows its full rise.
 */
public class LoudnessDetector implements AudioProcessor {
    // Power added to every bin before comparing, a little above the quantisation noise of 16-bit
    // audio, so that rises out of near-silence do not count.
    private static final double POWER_FLOOR = 1e-6;

    private final OnsetHandler handler;
    private final float sampleRate;
    private final int bufferSize;
    private final int half;
    private final double ratio;
    private final int requiredBins;
    private final int binCount;
    private final double[] window;
    private final float[] frame;
    private final float[] lastBuffer;
    private final double[] re;
    private final double[] im;
    private double[] power;
    private double[] previousPower;
    private double[] olderPower;
    private int framesSeen;
    private boolean haveLastBuffer;
    private boolean aboveBefore;

    /**
     * sampleRate and bufferSize describe the buffers the dispatcher delivers; sensitivity is 0 to
     * 100 (higher finds softer claps); threshold is the per-bin rise in dB that counts.
     */
    public LoudnessDetector(float sampleRate, int bufferSize, OnsetHandler handler,
                            double sensitivity, double threshold) {
        if (bufferSize < 4) {
            throw new IllegalArgumentException("Buffer size " + bufferSize + " is too small");
        }
        this.handler = handler;
        this.sampleRate = sampleRate;
        this.bufferSize = bufferSize;
        half = bufferSize / 2;
        // 10*log10(rise) > threshold  <=>  rise > 10^(threshold/10)
        ratio = Math.pow(10.0, threshold / 10.0);
        int fftSize = FFT.sizeFor(bufferSize);
        // bins 1 .. fftSize/2 - 1: the DC bin only follows the microphone's offset
        binCount = fftSize / 2 - 1;
        double share = (100.0 - Math.max(0.0, Math.min(100.0, sensitivity))) / 100.0;
        requiredBins = Math.max(1, (int) Math.ceil(share * binCount));
        // The Hann window keeps a loud tone's spectral leakage out of the far bins, so the start
        // of a tone or a vowel does not count as a broadband rise.
        window = new double[bufferSize];
        for (int i = 0; i < bufferSize; i++) {
            window[i] = 0.5 - 0.5 * Math.cos(2 * Math.PI * i / bufferSize);
        }
        frame = new float[bufferSize];
        lastBuffer = new float[bufferSize];
        re = new double[fftSize];
        im = new double[fftSize];
        power = new double[binCount];
        previousPower = new double[binCount];
        olderPower = new double[binCount];
    }

    @Override
    public void process(AudioEvent audioEvent) {
        float[] samples = audioEvent.getFloatBuffer();
        int n = Math.min(samples.length, bufferSize);
        double time = audioEvent.getTimeStamp();

        if (haveLastBuffer) {
            // the frame that straddles the boundary with the previous buffer
            System.arraycopy(lastBuffer, bufferSize - half, frame, 0, half);
            for (int i = half; i < bufferSize; i++) {
                frame[i] = i - half < n ? samples[i - half] : 0;
            }
            analyse(time - half / sampleRate);
        }
        for (int i = 0; i < bufferSize; i++) {
            frame[i] = i < n ? samples[i] : 0;
        }
        analyse(time);

        System.arraycopy(frame, 0, lastBuffer, 0, bufferSize);
        haveLastBuffer = true;
    }

    private void analyse(double time) {
        for (int i = 0; i < re.length; i++) {
            re[i] = i < bufferSize ? frame[i] * window[i] : 0;
            im[i] = 0;
        }
        FFT.transform(re, im, false);
        for (int k = 0; k < binCount; k++) {
            power[k] = re[k + 1] * re[k + 1] + im[k + 1] * im[k + 1];
        }

        int rising = 0;
        if (framesSeen > 0) {
            for (int k = 0; k < binCount; k++) {
                double before = previousPower[k];
                if (framesSeen > 1 && olderPower[k] < before) {
                    before = olderPower[k];
                }
                // TarsosDSP's PercussionOnsetDetector compares each bin only with the previous
                // frame's magnitude and skips bins where that was zero, instead of adding a floor.
                if (power[k] + POWER_FLOOR > ratio * (before + POWER_FLOOR)) {
                    rising++;
                }
            }
        }
        double[] t = olderPower;
        olderPower = previousPower;
        previousPower = power;
        power = t;
        if (framesSeen < 2) {
            framesSeen++;
        }

        // An onset is reported on the first frame at or above the count; TarsosDSP reports a frame
        // only when its count is a local peak above the required count, one frame late.
        boolean above = rising >= requiredBins;
        if (above && !aboveBefore && handler != null) {
            // Salience here is the share of rising bins in percent; TarsosDSP always passes -1.
            handler.handleOnset(time, 100.0 * rising / binCount);
        }
        aboveBefore = above;
    }
}
