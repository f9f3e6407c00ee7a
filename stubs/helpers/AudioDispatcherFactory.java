// Stand-in for the TarsosDSP-style audio library (AudioDispatcherFactory): no registry here serves it.
package helpers;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import audio.AudioDispatcher;

/**
 * Builds dispatchers that read the default microphone.
 */
public class AudioDispatcherFactory {

    /**
     * A dispatcher over the default microphone (mono, 16-bit PCM) at sampleRate Hz, giving
     * buffers of bufferSize samples that overlap by overlap samples. Throws when the rate is not
     * supported or the microphone cannot be opened (for instance without RECORD_AUDIO).
     */
    public static AudioDispatcher create(int sampleRate, int bufferSize, int overlap) {
        int minBytes = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        if (minBytes <= 0) {
            throw new IllegalArgumentException("Sample rate " + sampleRate + " is not supported");
        }
        // In this stub, a buffer smaller than the device minimum is silently enlarged to that
        // minimum. TarsosDSP instead throws IllegalArgumentException when the buffer is too small.
        AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT,
                Math.max(minBytes, bufferSize * 2));
        if (record.getState() != AudioRecord.STATE_INITIALIZED) {
            record.release();
            throw new IllegalStateException("The microphone could not be opened");
        }
        try {
            return new AudioDispatcher(record, sampleRate, bufferSize, overlap);
        } catch (IllegalArgumentException e) {
            record.release();
            throw e;
        }
    }
}
