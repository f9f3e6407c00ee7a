/*
 * Drives the camera torch through CameraManager.setTorchMode from one lazily created instance.
 * attach must run before turnOn or turnOff do anything: it stores the manager and the id of the
 * first camera with a flash, and setTorch returns quietly while either is null. Every change of
 * state is synchronized on the instance, so release cannot clear the fields while a toggle is
 * using them. Camera errors are logged and swallowed, so callers never get an exception.
 */
package helpers;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.util.Log;

/**
 * The camera torch used by the blinking service (com.cynero.Utils.STTFlashlightService), one per
 * process. attach picks the first camera that has a flash unit; turnOn and turnOff switch its
 * torch; release switches it off and forgets the camera until the next attach.
 */
public final class FlashController {

    private static final String TAG = "FlashController";

    private static FlashController instance;

    /**
     * Both fields null means detached: before attach, after release, or when no camera has a
     * flash.
     */
    private CameraManager cameraManager;
    private String cameraId;

    private FlashController() {
    }

    public static synchronized FlashController getInstance() {
        if (instance == null) {
            instance = new FlashController();
        }
        return instance;
    }

    /**
     * Finds the torch camera. On a device without a flash unit the controller stays detached and
     * turnOn and turnOff do nothing.
     */
    public synchronized void attach(Context context) {
        cameraManager = (CameraManager) context.getApplicationContext()
                .getSystemService(Context.CAMERA_SERVICE);
        cameraId = findTorchCamera(cameraManager);
        if (cameraId == null) {
            Log.e(TAG, "No camera with a flash unit");
        }
    }

    /**
     * The id of the first camera that has a flash unit, or null when there is none or the camera
     * list cannot be read.
     */
    public static String findTorchCamera(CameraManager manager) {
        if (manager == null) {
            return null;
        }
        try {
            // Stops at the first match, so on a device with flashes on two cameras the one listed
            // first is always used.
            for (String id : manager.getCameraIdList()) {
                Boolean hasFlash = manager.getCameraCharacteristics(id)
                        .get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                // Boolean.TRUE.equals treats a missing characteristic (null) as no flash, with no
                // unboxing NullPointerException.
                if (Boolean.TRUE.equals(hasFlash)) {
                    return id;
                }
            }
        } catch (CameraAccessException | RuntimeException e) {
            Log.e(TAG, "Camera list unavailable", e);
        }
        return null;
    }

    public void turnOn() {
        setTorch(true);
    }

    public void turnOff() {
        setTorch(false);
    }

    /**
     * Leaves the torch off and drops the camera.
     */
    public synchronized void release() {
        // Switches the torch off while the fields still hold the camera; clearing them first would
        // make setTorch return early and leave the light on.
        setTorch(false);
        cameraManager = null;
        cameraId = null;
    }

    private synchronized void setTorch(boolean on) {
        // Also true when attach found no camera with a flash.
        if (cameraManager == null || cameraId == null) {
            return;
        }
        try {
            cameraManager.setTorchMode(cameraId, on);
        } catch (CameraAccessException | RuntimeException e) {
            // The camera may be in use by another app; the next toggle tries again.
            Log.e(TAG, "Torch could not be switched " + (on ? "on" : "off"), e);
        }
    }
}
