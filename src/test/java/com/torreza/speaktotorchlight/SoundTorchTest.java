/*
 * Robolectric tests for the sound-level torch screen, its tutorial and its torch screen. A
 * Microphone shadow stands in for MediaRecorder's amplitude, so clap() sets one loud peak and lets
 * one 300 ms reading pass, and the tests read the torch state from the CameraManager shadow. setUp
 * resets the peak and counter and stores the rated flag before each screen is built. open() builds
 * the screen and drains the main looper, so its start-up work is done before a test acts.
 */
package com.torreza.speaktotorchlight;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.MediaRecorder;
import android.os.Looper;
import app.rating.AdConfigStore;
import app.res.ViewIds;
import utils.FlashFlags;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaRecorder;

/** The sound-level torch (STTMainActivity): the microphone level toggles the torch; tutorial and torch screens. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SoundTorchTest.Microphone.class)
public class SoundTorchTest {

    /** The microphone: getMaxAmplitude gives the loudest sample since the previous call, as on a device. */
    @Implements(MediaRecorder.class)
    public static class Microphone extends ShadowMediaRecorder {
        /**
         * Static so the test and the shadow share it; setUp puts it back to 0 for each test.
         */
        static int peak;

        @Implementation
        protected int getMaxAmplitude() {
            int loudest = peak;
            // Reading clears the peak, so one clap gives a single loud reading and later readings
            // get 0 until the next clap.
            peak = 0;
            return loudest;
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The CameraManager shadow records torch mode per camera id, which the tests read.
     */
    private final CameraManager cameras = context.getSystemService(CameraManager.class);

    @Before
    public void setUp() {
        // After this a camera "0" is registered, which the tests read and which the flash test
        // removes.
        FlashCamera.add(context);
        Microphone.peak = 0;
        // The same value that lets the screen-light tiles go straight on without an interstitial.
        MyApp.counter = 1;
        // A user who has rated: the rate dialog's star animation would run the clock on.
        AdConfigStore.get(context).putBoolean("IS_RATE_BEFORE", true);
    }

    private ActivityController<STTMainActivity> open() {
        ActivityController<STTMainActivity> controller =
                Robolectric.buildActivity(STTMainActivity.class, new Intent(context, STTMainActivity.class)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** Feeds one loud sound (a peak of 30000, level 11) and lets one 300 ms reading pass. */
    private void clap() {
        Microphone.peak = 30000;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @Test
    public void loudSoundTogglesTheTorchAndShowsTheLevel() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        STTMainActivity screen = open().get();
        clap();
        // One loud reading turns the torch on and sets the meter to 11 bars.
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        assertEquals(11, screen.soundLevelView.barCount);
        // Two more readings of 0 leave the torch on: a sound toggles the torch, and silence does
        // not turn it off.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        clap();
        // A second loud reading toggles it back off.
        assertFalse(shadowOf(cameras).getTorchMode("0"));
    }

    /** RECORD_AUDIO is asked for on start; once granted (the system dialog pauses the screen) the meter records. */
    @Test
    public void asksForTheMicrophoneThenListens() {
        ActivityController<STTMainActivity> controller = open();
        STTMainActivity screen = controller.get();
        assertEquals(Manifest.permission.RECORD_AUDIO,
                shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The pause and resume around the result copy the system dialog's effect, and the grant is
        // in place before the resume.
        controller.pause();
        // Robolectric answers no permission request, so the result is delivered by hand.
        screen.onRequestPermissionsResult(1222, new String[] {Manifest.permission.RECORD_AUDIO},
                new int[] {PackageManager.PERMISSION_GRANTED});
        controller.resume();
        clap();
        assertTrue(shadowOf(cameras).getTorchMode("0"));
    }

    @Test
    public void refusedMicrophoneOffersSettingsOrHome() {
        STTMainActivity screen = open().get();
        // Clears starts from setup, so the next start read is the one from the dialog's button.
        shadowOf(screen).clearNextStartedActivities();
        screen.onRequestPermissionsResult(1222, new String[] {Manifest.permission.RECORD_AUDIO},
                new int[] {PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button on the refusal dialog leads home.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(STTStartingAppActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tutorialOpensAndBackReturns() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        STTMainActivity screen = open().get();
        screen.findViewById(ViewIds.tutorialButton).performClick();
        Intent tutorial = shadowOf(screen).getNextStartedActivity();
        assertEquals(STTHitMainActivity.class.getName(), tutorial.getComponent().getClassName());
        STTHitMainActivity hit = Robolectric.buildActivity(STTHitMainActivity.class, tutorial).setup().get();
        hit.findViewById(ViewIds.backImage).performClick();
        assertEquals(STTMainActivity.class.getName(), shadowOf(hit).getNextStartedActivity().getComponent().getClassName());
        assertTrue(hit.isFinishing());
    }

    @Test
    public void startOpensTheTorchScreen() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        STTMainActivity screen = open().get();
        screen.findViewById(ViewIds.startButton).performClick();
        // Ten seconds lets any ad step pass; exactly one screen, the torch screen, must have been
        // started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Intent torch = shadowOf(screen).getNextStartedActivity();
        assertEquals(STTTourchActivity.class.getName(), torch.getComponent().getClassName());
        assertNull(shadowOf(screen).getNextStartedActivity());
        STTTourchActivity torchScreen = Robolectric.buildActivity(STTTourchActivity.class, torch).setup().get();
        // Each tourchButton tap toggles camera "0", on then off.
        torchScreen.findViewById(R.id.tourchButton).performClick();
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        torchScreen.findViewById(R.id.tourchButton).performClick();
        assertFalse(shadowOf(cameras).getTorchMode("0"));
    }

    /** With no flash a loud sound leaves the torch alone; the torch is the camera with the flash, not the first one. */
    @Test
    public void loudSoundDrivesTheCameraWithAFlash() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Camera "0" is replaced by one without FLASH_INFO_AVAILABLE, so the screen has no flash
        // to drive.
        shadowOf(cameras).removeCamera("0");
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        STTMainActivity screen = open().get();
        clap();
        assertFalse(screen.torchOn);
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(back).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        // The flash camera is added after the screen opened, so the second clap finding it shows
        // the screen looks for the flash camera at toggle time.
        shadowOf(cameras).addCamera("1", back);
        clap();
        assertTrue(shadowOf(cameras).getTorchMode("1"));
    }

    /** A level of 9 against the threshold of 8 shows nine bars: eight below the threshold, one above. */
    @Test
    public void levelShowsOneBarPerStep() {
        STTSoundLevelView view = new STTSoundLevelView(context, null);
        int[] drawn = new int[2];
        // drawn[0] counts active bars and drawn[1] inactive ones.
        view.activeBar = countingBar(drawn, 0);
        view.inactiveBar = countingBar(drawn, 1);
        view.setLevel(9, 8);
        // onDraw is called directly on a 220 by 20 bitmap canvas; only the draw counts matter.
        view.onDraw(new Canvas(Bitmap.createBitmap(220, 20, Bitmap.Config.ARGB_8888)));
        assertArrayEquals(new int[] {8, 1}, drawn);
    }

    private static ColorDrawable countingBar(int[] drawn, int slot) {
        // draw() is overridden to count calls instead of painting.
        return new ColorDrawable() {
            @Override
            public void draw(Canvas canvas) {
                drawn[slot]++;
            }
        };
    }

    /** The blink thread started with the screen ends when the screen is closed. */
    @Test
    public void blinkThreadEndsWithTheScreen() throws InterruptedException {
        // Static, so it is cleared in finally; otherwise later tests would start the blink thread
        // too.
        FlashFlags.blinkEnabled = true;
        try {
            ActivityController<STTMainActivity> controller = open();
            Thread blink = controller.get().torchThread;
            // Waits until the blinker reports running, so the destroy lands on a live thread.
            while (!controller.get().torchBlinker.running) {
                Thread.sleep(1);
            }
            controller.pause().stop().destroy();
            // Waits up to two seconds for the thread to end before checking it.
            blink.join(2000);
            assertFalse(blink.isAlive());
        } finally {
            FlashFlags.blinkEnabled = false;
        }
    }
}
