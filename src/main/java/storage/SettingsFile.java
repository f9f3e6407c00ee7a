/*
 * Reads and writes whole-file text by name under the app's files directory. readOrCreate seeds a
 * missing file with a default, and read returns the trimmed text or null. setFlashState, the one
 * instance method, works apart from the files: it finds a camera with a torch, switches it, and
 * reports the resulting state.
 */
package storage;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.util.Log;

import helpers.FlashController;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Small text files of the shake screens in the app's private files directory, and the torch
 * switch of the shake service.
 */
public class SettingsFile {

    private static final String TAG = "SettingsFile";

    /**
     * Returns the text of the file, first writing defaultValue into it when the file does not
     * exist yet.
     */
    public static String readOrCreate(Context context, String fileName, String defaultValue) {
        String text = read(context, fileName);
        if (text != null) {
            return text;
        }
        // A failed write is only logged. The default is still returned, and the next call tries to
        // create the file again.
        write(context, fileName, defaultValue);
        return defaultValue;
    }

    /**
     * Returns the text of the file, or null when it does not exist or cannot be read.
     */
    public static String read(Context context, String fileName) {
        File file = new File(context.getFilesDir(), fileName);
        // A directory with that name also counts as missing.
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            // The buffer is sized from the file length up front. The loop keeps reading because
            // one read call may return fewer bytes than asked.
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                // An early end of stream keeps only the bytes read so far.
                if (n < 0) {
                    break;
                }
                read += n;
            }
            // The text is trimmed, so a file holding "on" followed by a newline reads as "on".
            return new String(data, 0, read, StandardCharsets.UTF_8).trim();
        } catch (IOException e) {
            Log.e(TAG, "Cannot read " + fileName, e);
            return null;
        }
    }

    private static void write(Context context, String fileName, String text) {
        try (OutputStream out = new FileOutputStream(new File(context.getFilesDir(), fileName))) {
            // String.valueOf writes a null text as the four letters "null" instead of failing.
            out.write(String.valueOf(text).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.e(TAG, "Cannot write " + fileName, e);
        }
    }

    /**
     * Switches the torch on for "on" and off for anything else. Returns whether the torch is on
     * afterwards: when the device has no flash or the camera refuses, the torch is taken to be
     * off.
     */
    public boolean setFlashState(String state, Context context) {
        // Case is ignored, so "ON" and "On" switch the torch on, while null or any other word
        // switches it off.
        boolean on = "on".equalsIgnoreCase(state);
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        if (manager == null) {
            return false;
        }
        try {
            String cameraId = FlashController.findTorchCamera(manager);
            // Without a torch camera it reports off and makes no further camera calls.
            if (cameraId == null) {
                Log.e(TAG, "No camera with a flash unit");
                return false;
            }
            manager.setTorchMode(cameraId, on);
            // Once setTorchMode returns without throwing, the requested state is reported as the
            // result.
            return on;
        } catch (CameraAccessException | RuntimeException e) {
            Log.e(TAG, "Torch could not be switched " + (on ? "on" : "off"), e);
            return false;
        }
    }
}
