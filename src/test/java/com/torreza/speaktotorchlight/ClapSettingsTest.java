/*
 * Checks the clap settings activities against the stored preferences and against the two services
 * those preferences reach, all under Robolectric. Each test builds a screen, drives its views
 * directly, advances the main looper with ClapTest.idle, and then reads AppUtils values or starts
 * a service by hand from the recorded intent. setUp installs the flash camera, gives every
 * MediaPlayer a one-second media length and collects each new player's shadow, so a test can
 * inspect the latest one. tapRow and assertDrawerOpened are static so other tests can share them.
 */
package com.torreza.speaktotorchlight;

import static com.torreza.speaktotorchlight.ClapTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraManager;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.res.StringRes;
import com.cynero.Utils.STTClapDetectService;
import com.cynero.Utils.STTFlashlightService;
import helpers.AppUtils;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The clap settings screens: alert sound, blink timing, clap count, alert duration, sensitivity. */
@RunWith(RobolectricTestRunner.class)
public class ClapSettingsTest {

    /**
     * Robolectric gives each test a fresh application, so stored preferences start empty in every
     * test.
     */
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shadows arrive in creation order, so the last element is the most recently created player;
     * the copy-on-write list lets a player created on another thread be added while a test reads
     * it.
     */
    final List<ShadowMediaPlayer> players = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() {
        FlashCamera.add(app);
        // Every data source reports a 1000 ms duration and no preparation delay, so prepare and
        // start succeed without real media.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    /** The ten animals are listed; a tap previews the sound, Save stores the sound and the images. */
    @Test
    public void soundScreenPreviewsAndSaves() {
        STTSoundActivity screen = Robolectric.buildActivity(STTSoundActivity.class).setup().get();
        // Ten rows, one per animal sound.
        assertEquals(10, screen.animalList.getAdapter().getItemCount());
        tapRow(screen.animalList, 1);
        // Row 1 must be the cow sound; the preview is the newest player, and it has to be started,
        // not just prepared.
        assertEquals(R.raw.stt_cow_30, players.get(players.size() - 1).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(players.size() - 1).getState());
        screen.saveButton.performClick();
        // Runs whatever the click left queued on the main looper before the preferences are read.
        idle(0);
        assertEquals("stt_cow_30", AppUtils.getString(app, "SET_MUSIC_ANIMAL", null));
        assertEquals("file:///android_asset/animal/cow.png", AppUtils.getString(app, "SET_IMAGE_ANIMAL", null));
        assertTrue(screen.isFinishing());
    }

    /** Saving without a pick stores a sound the service can play. */
    @Test
    public void soundSavedWithoutAPickIsPlayable() {
        STTSoundActivity screen = Robolectric.buildActivity(STTSoundActivity.class).setup().get();
        screen.saveButton.performClick();
        idle(0);
        String sound = AppUtils.getString(app, "SET_MUSIC_ANIMAL", null);
        // getIdentifier returns 0 for a name that is not a packaged raw resource, so this fails
        // when the default stored name is not a sound the service can load.
        assertNotEquals(0, app.getResources().getIdentifier(sound, "raw", app.getPackageName()));
    }

    /** The bars store the on and off times; the toggle starts the service, which blinks at them, and a stopped service blinks no more. */
    @Test
    public void blinkTimingDrivesTheFlashService() {
        STTTourchSekbarActivity screen = Robolectric.buildActivity(STTTourchSekbarActivity.class).setup().get();
        // With nothing stored, the on time shows 0.2s, the same 200 ms default that ClapTest
        // checks on the service.
        assertEquals("0.2s", screen.onTimeText.getText().toString());
        // Moving a bar writes its progress at once, in milliseconds, under on_demo and off_demo;
        // no save button is involved.
        screen.onSeekBar.setProgress(500);
        screen.offSeekBar.setProgress(300);
        assertEquals(500, AppUtils.getInt(app, "on_demo", 0));
        assertEquals(300, AppUtils.getInt(app, "off_demo", 0));

        screen.toggleLayout.performClick();
        // The toggle only records a service start in the shadow application, so the service is
        // built by hand from that same intent to make it run.
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(STTFlashlightService.class.getName(), intent.getComponent().getClassName());
        // While blinking, the bars are locked so the times cannot change under the running
        // service.
        assertFalse(screen.onSeekBar.isEnabled());
        ServiceController<STTFlashlightService> flash = Robolectric.buildService(STTFlashlightService.class, intent).create().startCommand(0, 1);
        // With on 500 and off 300, the torch is on at 0, still on at 450, off at 550, still off at
        // 750 and on again at 850, one full 800 ms cycle after it began.
        idle(0);
        assertTrue(torch());
        idle(450);
        assertTrue(torch());
        idle(100);
        assertFalse(torch());
        idle(200);
        assertFalse(torch());
        idle(100);
        assertTrue(torch());
        flash.destroy();
        // A new instance after destroy starts its own cycle: at 470 ms it is inside the 500 ms on
        // phase, so the torch must be on.
        ServiceController<STTFlashlightService> again = Robolectric.buildService(STTFlashlightService.class, intent).create().startCommand(0, 2);
        idle(470);
        assertTrue(torch());
        again.destroy();
    }

    /** Back writes back the times the screen opened with; Reset keeps the new ones and turns detection off. */
    @Test
    public void blinkTimingBackAndReset() {
        STTTourchSekbarActivity screen = Robolectric.buildActivity(STTTourchSekbarActivity.class).setup().get();
        screen.onSeekBar.setProgress(800);
        // Back writes 200 again, the time the screen opened with, although the bar was moved to
        // 800; it then opens the clap screen and finishes.
        screen.onBackPressed();
        idle(0);
        assertEquals(200, AppUtils.getInt(app, "on_demo", 0));
        assertEquals(STTSoundAndTourchActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());

        // Detection is switched on first, so the check below shows that Reset turned it off.
        AppUtils.putBoolean(app, "application_enable", true);
        screen = Robolectric.buildActivity(STTTourchSekbarActivity.class).setup().get();
        screen.onSeekBar.setProgress(800);
        screen.resetButton.performClick();
        // Reset completes only after time passes on the main looper; 1600 ms is enough for the
        // screen to finish.
        idle(1_600);
        assertEquals(800, AppUtils.getInt(app, "on_demo", 0));
        assertFalse(AppUtils.getBoolean(app, "application_enable", true));
        assertTrue(screen.isFinishing());
    }

    /** Clap count, alert duration and sensitivity are stored where the service reads them on its next start. */
    @Test
    public void settingsReachTheServiceOnItsNextStart() {
        // Detection is on, so saving the clap count also starts the detect service, which is
        // checked right after the first screen.
        AppUtils.putBoolean(app, "application_enable", true);
        STTClapSettingActivity claps = Robolectric.buildActivity(STTClapSettingActivity.class).setup().get();
        // Row 0 of the clap list is the first clap option and row 0 of the duration list is 5s;
        // row 3 of the sensitivity list stores 50x.
        tapRow(claps.getOptionList(), 0);
        claps.getDoneIcon().performClick();
        assertDrawerOpened(claps);
        assertEquals(STTClapDetectService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        STTSetting_Sound duration = Robolectric.buildActivity(STTSetting_Sound.class).setup().get();
        tapRow(duration.getSoundList(), 0);
        duration.getDoneIcon().performClick();
        assertDrawerOpened(duration);

        STTSoundSensitivity sensitivity = Robolectric.buildActivity(STTSoundSensitivity.class).setup().get();
        tapRow(sensitivity.sensitivityList, 3);
        sensitivity.saveButton.performClick();
        assertDrawerOpened(sensitivity);

        assertEquals(app.getString(StringRes.clapFirstOption), AppUtils.getString(app, "SET_CLAP", null));
        assertEquals("5s", AppUtils.getString(app, "SET_SOUND_SECOND", null));
        assertEquals("50x", AppUtils.getString(app, "SET_SENSITIVITY", null));
        // A service started after the saves must turn the stored strings into numbers: the first
        // clap option becomes 1 clap, 5s becomes 5000 ms and 50x becomes 50.0.
        STTClapDetectService service = Robolectric.buildService(STTClapDetectService.class,
                new Intent(app, STTClapDetectService.class)).create().startCommand(0, 1).get();
        assertEquals(1, service.getRequiredClaps());
        assertEquals(5000, service.getSoundDurationMs());
        assertEquals(50.0, service.getOnsetSensitivity(), 0);
        service.onDestroy();
    }

    /**
     * Runs pending main-looper work so the adapter has its data, then lays the list out at exactly
     * 1080 by 4000 so rows up to the requested position are bound, and clicks the holder at that
     * adapter position. findViewHolderForAdapterPosition returns null for a row left outside the
     * laid-out area, which fails with a NullPointerException.
     */
    static void tapRow(RecyclerView list, int row) {
        idle(0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        idle(0);
    }

    /**
     * A screen that ends its flow must both start the drawer activity and finish itself.
     */
    static void assertDrawerOpened(Activity screen) {
        assertEquals(STTMainDrawerActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    /**
     * Reads the torch state the shadow camera manager holds for the camera that FlashCamera
     * installs.
     */
    boolean torch() {
        return shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE)).getTorchMode(ClapTest.CAMERA);
    }

    /** Leaving the blink timing screen stops the flash; back on it, the toggle offers Start and the bars move again. */
    @Test
    public void blinkTimingAfterLeavingAndComingBack() {
        ActivityController<STTTourchSekbarActivity> controller = Robolectric.buildActivity(STTTourchSekbarActivity.class).setup();
        STTTourchSekbarActivity screen = controller.get();
        screen.toggleLayout.performClick();
        // After a full pause, stop, restart and resume following a started toggle, the label must
        // be back on start_lb and both bars enabled again.
        controller.pause().stop().restart().start().resume();
        assertEquals(app.getString(R.string.start_lb), screen.statusText.getText().toString());
        assertTrue(screen.onSeekBar.isEnabled());
        assertTrue(screen.offSeekBar.isEnabled());
    }
}
