/*
 * Opens the home activity with permissions already granted, switches to the flash tab and clicks
 * views inside it. It checks the torch state on camera "0" and the activity each tile starts. The
 * static MyApp.interstitialCounter is global state shared by every tap: its value decides whether
 * a tap first tries an interstitial ad. Each check therefore sets it before tapping, to choose the
 * path it tests.
 */
package com.torreza.speaktotorchlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import app.res.ViewIds;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home screen's first tab: the torch switch and the tiles to the clap, sound-level and shake screens. */
@RunWith(RobolectricTestRunner.class)
public class FlashTabTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Its shadow records the torch mode per camera id, which the assertions read.
     */
    private final CameraManager cameras = context.getSystemService(CameraManager.class);

    @Before
    public void setUp() {
        // Registered before every check so the torch views have a flash camera to switch.
        FlashCamera.add(context);
    }

    /** Starts the home screen as after a first run (its permissions granted); it opens on the last tab chosen. */
    static STTStartingAppActivity home() {
        // Granting before the activity is built keeps it from starting a permission request;
        // HomeTest shows that request when these permissions are denied.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_PHONE_STATE);
        STTStartingAppActivity home = Robolectric.buildActivity(STTStartingAppActivity.class).setup().get();
        // Lets the fragment for the last chosen tab attach before views are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** The home screen with its flash tab chosen. */
    private static STTStartingAppActivity flashTab() {
        STTStartingAppActivity home = home();
        home.findViewById(R.id.btnFlashlight).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    @Test
    public void torchImagesSwitchTheTorch() {
        STTStartingAppActivity home = flashTab();
        // The top image turns the torch on and the middle one turns it off, both on the same
        // camera "0".
        home.findViewById(ViewIds.screenImageTop).performClick();
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        home.findViewById(ViewIds.screenImageMiddle).performClick();
        assertFalse(shadowOf(cameras).getTorchMode("0"));
    }

    @Test
    public void tilesOpenTheirScreens() {
        assertEquals(STTSoundAndTourchActivity.class.getName(), tap(ViewIds.screenSectionOne).getComponent().getClassName());
        assertEquals(STTMainActivity.class.getName(), tap(ViewIds.screenSectionTwo).getComponent().getClassName());
        assertEquals(com.ralrolix.STTMainActivity.class.getName(), tap(ViewIds.screenSectionThree).getComponent().getClassName());
    }

    /** Every other tap tries an interstitial first; none fills here, and the tap still moves on, once. */
    @Test
    public void tapThatTriesAnAdMovesOnOnce() {
        // 0 makes the next tap one that tries an ad.
        MyApp.interstitialCounter = 0;
        STTStartingAppActivity home = flashTab();
        home.findViewById(ViewIds.screenSectionTwo).performClick();
        // Ten seconds of fake time let the ad attempt fail and any delayed navigation run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(STTMainActivity.class.getName(), started.getComponent().getClassName());
        // A second started intent would mean both the failure path and the normal path moved on.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals("the failed ad gave its turn back", 0, MyApp.interstitialCounter);
    }

    /** Taps a tile on a tap that goes straight on (no ad). */
    private Intent tap(int tile) {
        // 1 picks the no-ad path, unlike the 0 in the ad check above.
        MyApp.interstitialCounter = 1;
        STTStartingAppActivity home = flashTab();
        home.findViewById(tile).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Moving on from a tile also finishes the home screen.
        assertTrue(home.isFinishing());
        return shadowOf(home).getNextStartedActivity();
    }
}
