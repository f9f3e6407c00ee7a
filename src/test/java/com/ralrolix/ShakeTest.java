/*
 * Checks shake-to-flash end to end with Robolectric: opening the shake home from the flash tab,
 * the home starting or stopping STTShakeDetectService depending on the stored switch, and the
 * settings screen storing the switch and sensitivity. Shakes are fake accelerometer events sent to
 * every registered listener, and the torch state is read back from the shadow CameraManager for
 * camera "0". setUp must run first: it registers the accelerometer so the service has a sensor to
 * listen to, adds the camera and switches its torch off. Because the torch starts off, the first
 * accepted shake must turn it on.
 */
package com.ralrolix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.torreza.speaktotorchlight.FlashCamera;
import com.torreza.speaktotorchlight.STTStartingAppActivity;

import storage.PrefsManager;

/** Shake to flash: the shake home, its settings, and the service that toggles the torch. */
@RunWith(RobolectricTestRunner.class)
public class ShakeTest {

    /**
     * The test application; Robolectric gives each test a new one, so system services and their
     * shadows start empty.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The fake accelerometer is kept so every event built in shake is tagged with the same sensor
     * that setUp registered.
     */
    private Sensor accelerometer;

    @Before
    public void setUp() {
        // The sensor has to be registered on the shadow SensorManager before any service is
        // created, or the service finds no accelerometer to listen to.
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        // FlashCamera.add is called before setTorch, because setTorch and torch both use camera
        // "0".
        FlashCamera.add(app);
        setTorch(false);
        // idleFor runs every main-looper task due within the next ten seconds and moves the looper
        // clock forward by that much.
        idle(Duration.ofSeconds(10));
    }

    @Test
    public void flashTabOpensShakeHomeWhichStartsTheService() {
        // The home screen starts on another tab, so the flash tab is selected first and given two
        // seconds to show its content before the click.
        STTStartingAppActivity home = Robolectric.buildActivity(STTStartingAppActivity.class).setup().get();
        ((BottomNavigationView) home.findViewById(com.torreza.speaktotorchlight.R.id.bottomNavigation))
                .setSelectedItemId(com.torreza.speaktotorchlight.R.id.btnFlashlight);
        idle(Duration.ofSeconds(2));
        home.findViewById(com.torreza.speaktotorchlight.R.id.screenSectionThree).performClick();
        // Five seconds of looper time let any delayed navigation run before the started activity
        // is read.
        idle(Duration.ofSeconds(5));
        // getNextStartedActivity removes the intent it returns, so the intent is kept here for the
        // next step.
        Intent shake = shadowOf(home).getNextStartedActivity();
        assertEquals(STTMainActivity.class.getName(), shake.getComponent().getClassName());

        // The shake home is built from the captured intent, and simply opening it starts the
        // detection service.
        Robolectric.buildActivity(STTMainActivity.class, shake).setup();
        assertEquals(STTShakeDetectService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void shakeHomeStopsTheServiceWhenSwitchedOffAndOpensSettings() {
        // With the stored switch off, opening the shake home must stop the service and must not
        // start it.
        PrefsManager.get(app).putBoolean("prf_check_switch", false);
        STTMainActivity main = Robolectric.buildActivity(STTMainActivity.class).setup().get();
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(STTShakeDetectService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());

        // The settings button only records a started intent; no settings activity is created in
        // this test.
        main.findViewById(R.id.shakeSettingsButton).performClick();
        assertEquals(STTSettingsActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // A second shake home is built, so the back press is checked on a screen that has no
        // earlier started intents queued.
        main = Robolectric.buildActivity(STTMainActivity.class).setup().get();
        main.onBackPressed();
        assertEquals(STTStartingAppActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shakesToggleTheTorch() {
        // The started-service intent comes from the activity, so the service below runs with
        // exactly the intent the app sent.
        Robolectric.buildActivity(STTMainActivity.class).setup();
        Intent start = shadowOf(app).getNextStartedService();
        // create followed by startCommand copies the lifecycle the system would run. The check
        // after it shows that handling the start does not queue another start of the same service.
        Robolectric.buildService(STTShakeDetectService.class, start).create().startCommand(0, 1);
        assertNull("the service must not start itself again", shadowOf(app).getNextStartedService());

        // 4 g squared is 16, above the lowest threshold of 10, so one shake turns the torch on. A
        // second shake of the same strength turns it off again.
        shake(4);
        assertTrue(torch());
        // Without this wait, the second shake would fall inside the debounce window and be
        // ignored, and the torch would stay on.
        sleepPastDebounce();
        shake(4);
        assertFalse(torch());
    }

    @Test
    public void defaultThresholdIsTen() {
        // The service is created but never sent a start command, so these assertions cover the
        // threshold used when no sensitivity has reached it.
        Robolectric.buildService(STTShakeDetectService.class).create();
        shake(3);                       // 9 g² is under the lowest threshold, 10
        assertFalse(torch());
        // 3.3 squared is 10.89, just above the default of 10, so this shake toggles the torch.
        shake(3.3f);
        assertTrue(torch());
    }

    @Test
    public void sensitivitySetInSettingsReachesTheRunningService() {
        // The service is already running when the sensitivity changes. This covers a service that
        // must pick up the new value while running, not only at creation.
        ServiceController<STTShakeDetectService> service =
                Robolectric.buildService(STTShakeDetectService.class).create().startCommand(0, 1);
        STTSettingsActivity settings = Robolectric.buildActivity(STTSettingsActivity.class).setup().get();
        // Setting the seek bar to 40 is what raises the threshold that the shakes below are
        // measured against.
        settings.seekBar.setProgress(40);
        settings.onBackPressed();
        // Going back from settings starts the shake home, and that home sends a new start command
        // to the service. Delivering it as start id 2 reaches the service that is already running.
        Robolectric.buildActivity(STTMainActivity.class, shadowOf(settings).getNextStartedActivity()).setup();
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);

        shake(6);                       // 36 g² is under 40
        assertFalse(torch());
        // 6.5 squared is 42.25, which is over 40, so this shake is accepted.
        shake(6.5f);
        assertTrue(torch());
    }

    @Test
    public void secondShakeWithinTwoSecondsIsIgnored() {
        Robolectric.buildService(STTShakeDetectService.class).create();
        shake(4);
        // Both shakes are sent without any wait. The torch stays on only because the second shake
        // is dropped; had it been handled, it would have turned the torch back off.
        shake(4);                       // at once: inside the 2 s debounce
        assertTrue(torch());
    }

    @Test
    public void settingsStoreSwitchAndSensitivityAndGoBackToShakeHome() {
        STTSettingsActivity settings = Robolectric.buildActivity(STTSettingsActivity.class).setup().get();
        PrefsManager prefs = PrefsManager.get(app);
        // A click on the whole container flips the stored switch, just as a click on the switch
        // itself does. Each click inverts the stored value, so the two clicks bring it back to
        // true.
        settings.findViewById(R.id.toggleContainer).performClick();
        assertFalse(prefs.getBoolean("prf_check_switch", true));
        settings.shakeSwitch.performClick();
        assertTrue(prefs.getBoolean("prf_check_switch", false));
        settings.seekBar.setProgress(40);
        // The sensitivity is stored as a string, so it is compared to "40" and not to the number
        // 40.
        assertEquals("40", prefs.getString("prf_check_save_value", ""));

        settings.onBackPressed();
        assertEquals(STTMainActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        // A fresh settings screen shows 40, which shows that the seek bar is filled from the
        // stored value when the screen is created.
        settings = Robolectric.buildActivity(STTSettingsActivity.class).setup().get();
        assertEquals(40, settings.seekBar.getProgress());
    }

    private void shake(float g) {
        // Multiplying by GRAVITY_EARTH turns a count of g into m/s². Only the x axis is set, so
        // shake(4) sends about 39.23 on x and 0 on y and z.
        float a = g * SensorManager.GRAVITY_EARTH;
        ShadowSensorManager sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[] {a, 0, 0}).build());
    }

    private boolean torch() {
        // getTorchMode on the shadow returns the last value set for camera "0". That is why setUp
        // turns the torch off before any test reads it.
        return shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE)).getTorchMode("0");
    }

    private void setTorch(boolean on) {
        try {
            ((CameraManager) app.getSystemService(Context.CAMERA_SERVICE)).setTorchMode("0", on);
        } catch (Exception e) {
            // Any exception from setTorchMode is rethrown as an AssertionError, so a camera that
            // cannot be reached fails setup instead of being ignored.
            throw new AssertionError(e);
        }
    }

    /** The service times its debounce with the wall clock, which the looper does not move. */
    private static void sleepPastDebounce() {
        try {
            // The 2100 ms wait is 100 ms more than the two-second debounce, to leave a margin on
            // the real clock.
            Thread.sleep(2100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static void idle(Duration d) {
        // idleFor runs only the tasks due within the given time, and it does so on the main looper
        // only.
        shadowOf(Looper.getMainLooper()).idleFor(d);
    }
}
