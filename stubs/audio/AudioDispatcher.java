// Stand-in for the TarsosDSP-style audio library (package audio): no registry here serves it.
package audio;

import android.media.AudioRecord;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Reads 16-bit mono PCM from an AudioRecord in buffers of bufferSize samples, each sharing
 * overlap samples with the one before, converts them to floats and hands every buffer to each
 * added processor in turn. run() blocks until stop() is called or the recorder fails, so it is
 * meant to run on its own thread. The recorder is released when run() ends.
 */
public class AudioDispatcher implements Runnable {
    private final AudioRecord record;
    private final int sampleRate;
    private final int bufferSize;
    private final int overlap;
    private final List<AudioProcessor> processors = new CopyOnWriteArrayList<>();
    private final Object lock = new Object();

    private volatile boolean stopped;
    // guarded by lock
    private boolean running;
    private boolean released;

    public AudioDispatcher(AudioRecord record, int sampleRate, int bufferSize, int overlap) {
        if (bufferSize <= 0 || overlap < 0 || overlap >= bufferSize) {
            throw new IllegalArgumentException("Bad buffer size " + bufferSize + " / overlap " + overlap);
        }
        this.record = record;
        this.sampleRate = sampleRate;
        this.bufferSize = bufferSize;
        this.overlap = overlap;
    }

    public void addAudioProcessor(AudioProcessor processor) {
        processors.add(processor);
    }

    /**
     * Ends the read loop. Safe to call from any thread and more than once.
     */
    public void stop() {
        stopped = true;
        synchronized (lock) {
            if (running) {
                // Stopping the recorder makes a blocked read on the dispatcher thread return.
                try {
                    record.stop();
                } catch (IllegalStateException e) {
                    // not recording
                }
            } else {
                releaseRecord();
            }
        }
    }

    @Override
    public void run() {
        synchronized (lock) {
            if (stopped || running || released) {
                return;
            }
            running = true;
        }
        try {
            record.startRecording();
            if (record.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                // the microphone is held by another app
                return;
            }
            short[] pcm = new short[bufferSize];
            float[] samples = new float[bufferSize];
            int step = bufferSize - overlap;
            long firstSample = 0;
            boolean first = true;
            while (!stopped) {
                int start = first ? 0 : overlap;
                if (!first) {
                    System.arraycopy(samples, step, samples, 0, overlap);
                }
                if (!readFully(pcm, start, bufferSize - start)) {
                    break;
                }
                for (int i = start; i < bufferSize; i++) {
                    samples[i] = pcm[i] / 32768f;
                }
                AudioEvent event = new AudioEvent(samples, (double) firstSample / sampleRate);
                for (AudioProcessor processor : processors) {
                    if (stopped) {
                        break;
                    }
                    processor.process(event);
                }
                firstSample += step;
                first = false;
            }
        } catch (IllegalStateException e) {
            // the recorder was not initialised or was released
        } finally {
            synchronized (lock) {
                running = false;
                releaseRecord();
            }
        }
    }

    /**
     * Fills pcm[offset, offset + count). False when the read fails or the dispatcher is stopped
     * before the buffer is full.
     */
    private boolean readFully(short[] pcm, int offset, int count) {
        int done = 0;
        while (done < count) {
            int read = record.read(pcm, offset + done, count - done);
            if (read < 0 || stopped) {
                return false;
            }
            done += read;
        }
        return true;
    }

    private void releaseRecord() {
        if (!released) {
            released = true;
            record.release();
        }
    }
}
