/*
 * Registers one camera with the shadow camera manager whose characteristics report a flash unit,
 * so the torch code under test finds a camera id to switch.
 */
package com.torreza.speaktotorchlight;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

import org.robolectric.shadows.ShadowCameraCharacteristics;

/** The test device's back camera "0", with a flash, as the torch code looks for it. */
public final class FlashCamera {

    private FlashCamera() {
    }

    public static void add(Context context) {
        CameraCharacteristics flash = ShadowCameraCharacteristics.newCameraCharacteristics();
        // Without this key set to true, the camera reports no flash.
        shadowOf(flash).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(context.getSystemService(CameraManager.class)).addCamera("0", flash);
    }
}
