/*
 * Wraps one MediaRecorder whose only purpose is to expose the microphone's peak level. The
 * recorded file is thrown away. A non-null recorder is the one sign that recording is running, and
 * every method checks it first, so calls in any order are tolerated: getAmplitude before start
 * gives 0 and stop before start does nothing.
 */
package utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.Build;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.IOException;

/**
 * Microphone level meter of the clap torch screen (com.torreza.speaktotorchlight.STTMainActivity).
 * While started it records the microphone through a MediaRecorder into a scratch file in the
 * cache, and getAmplitude reports the loudest sound since the previous reading on a scale of about
 * 0 to 12, against which the screen compares its threshold of 8.
 */
public class SoundMeter {

    private static final String TAG = "SoundMeter";

    /**
     * MediaRecorder.getMaxAmplitude peaks at 32767, so dividing by this gives at most about 12; a
     * level above 8 then needs a peak of about two thirds of full scale, such as a clap close by.
     */
    private static final double AMPLITUDE_SCALE = 2700.0;

    /**
     * Set only after start succeeds and cleared by stop, so it never refers to a recorder that
     * failed to start.
     */
    private MediaRecorder recorder;
    private File outputFile;

    /**
     * Starts recording. A second start while recording keeps the running recorder, since the
     * screen starts listening several times in a row. Without RECORD_AUDIO, or when the microphone
     * cannot be opened, nothing records and getAmplitude stays 0 until a later start succeeds.
     */
    public void start(Activity activity) {
        if (recorder != null) {
            return;
        }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Uses one fixed file name in the cache, so every start writes to the same path.
        File file = new File(activity.getCacheDir(), "sound_meter.3gp");
        // On API 31 and above the recorder takes the context in its constructor. Older levels use
        // the constructor with no arguments.
        MediaRecorder newRecorder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? new MediaRecorder(activity) : new MediaRecorder();
        try {
            // MediaRecorder needs this order: source, format, encoder, file, then prepare and
            // start. A call out of order throws IllegalStateException, which the catch below
            // handles.
            newRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            newRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            newRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            newRecorder.setOutputFile(file.getAbsolutePath());
            newRecorder.prepare();
            newRecorder.start();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "Microphone could not be started", e);
            // The failed recorder is released and its file deleted. The fields stay null, so the
            // next start tries again from scratch.
            newRecorder.release();
            file.delete();
            return;
        }
        recorder = newRecorder;
        outputFile = file;
    }

    /**
     * Stops recording, frees the microphone and deletes the scratch file. Calling it when not
     * recording does nothing.
     */
    public void stop() {
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop throws when nothing was recorded yet, e.g. right after start; the recorder is
            // released all the same.
            Log.w(TAG, "Recorder stopped before any audio was captured");
        }
        recorder.release();
        // Cleared so that a later start builds a new recorder, and getAmplitude reads 0 until
        // then.
        recorder = null;
        if (outputFile != null) {
            outputFile.delete();
            outputFile = null;
        }
    }

    /**
     * The loudest level since the previous call (about 0 to 12), or 0 while not recording.
     */
    public double getAmplitude() {
        if (recorder == null) {
            return 0;
        }
        try {
            // getMaxAmplitude returns the peak since the previous call, so each reading resets it.
            // A peak of 21600 gives 8.0, the screen's threshold.
            return recorder.getMaxAmplitude() / AMPLITUDE_SCALE;
        } catch (RuntimeException e) {
            // A recorder in a bad state reads as silence instead of throwing to the caller.
            return 0;
        }
    }
}
