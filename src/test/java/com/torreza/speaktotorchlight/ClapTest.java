/*
 * Tests clap and whistle detection end to end, using a scripted microphone. setUp installs Mic as
 * the AudioRecord source, adds a flash camera, makes media players with one-second media whose
 * shadows are collected, and grants the audio permission. The detect service reads the microphone
 * on its own Audio Dispatcher thread, so clap and waitFor poll Mic's atomic counters in real time,
 * while idle advances only the main looper's simulated clock for timers such as the alert length.
 * nextStarted and countStarted consume the shadow application's queue of started services, and
 * running tells the shadow ActivityManager which services count as running.
 */
package com.torreza.speaktotorchlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import app.res.StringRes;
import com.cynero.Utils.STTClapDetectService;
import com.cynero.Utils.STTFlashlightService;
import helpers.AppUtils;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Clap detection: the toggle on the clap screen, the service hearing claps through the
 * microphone, the alert sound and the blinking torch it starts.
 */
@RunWith(RobolectricTestRunner.class)
public class ClapTest {

    /**
     * Camera id whose torch mode the tests read; ClapSettingsTest uses it as well.
     */
    static final String CAMERA = "0";

    /** A microphone that gives silence and, when asked, short loud bursts well apart or reads of a 2500 Hz whistle. */
    static class Mic implements ShadowAudioRecord.AudioRecordSource {
        /**
         * Claps still to deliver; each burst decrements it, and clap waits until it reaches zero.
         */
        final AtomicInteger pending = new AtomicInteger();
        /**
         * Reads still to fill with the tone; each one decrements it.
         */
        final AtomicInteger whistle = new AtomicInteger();
        /**
         * Counts every read, so a test can wait until the detector has consumed buffers after the
         * last burst.
         */
        final AtomicInteger reads = new AtomicInteger();
        /**
         * A fixed seed gives the same noise bursts on every run.
         */
        private final Random random = new Random(7);
        /**
         * Silent samples since the last burst; it starts at 0, so even the first clap comes only
         * after more than 8192 silent samples have been read.
         */
        private int sinceClap;

        @Override
        public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
            try {
                // One millisecond per read keeps the reader thread from spinning and gives the
                // test thread time to change the counters; an interrupt ends the read with -1
                // instead of a sample count.
                Thread.sleep(1);
            } catch (InterruptedException e) {
                return -1;
            }
            // Every read starts as silence, and the branches below only overwrite parts of it.
            java.util.Arrays.fill(data, offset, offset + size, (short) 0);
            if (whistle.get() > 0) {
                for (int i = 0; i < size; i++) {
                    // A 2500 Hz sine at amplitude 12000 with 22050 samples per second; i restarts
                    // at 0 on each read, so each buffer starts at phase zero.
                    data[offset + i] = (short) (12000 * Math.sin(2 * Math.PI * 2500 * i / 22050.0));
                }
                whistle.decrementAndGet();
            } else if (pending.get() > 0 && sinceClap > 8192 && size > 700) {
                for (int i = 0; i < 300; i++) {
                    // Gaussian noise with standard deviation 9000, clamped to plus or minus 32000
                    // so the cast stays inside the short range.
                    data[offset + 400 + i] = (short) Math.max(-32000, Math.min(32000, random.nextGaussian() * 9000));
                }
                sinceClap = 0;
                pending.decrementAndGet();
            } else {
                // Silence adds the whole read size; with 2048-sample reads, four silent reads
                // reach exactly 8192 and a fifth is needed to pass the gap.
                sinceClap += size;
            }
            reads.incrementAndGet();
            // The full requested size is always reported as read.
            return size;
        }
    }

    final Application app = RuntimeEnvironment.getApplication();
    final Mic mic = new Mic();
    final List<ShadowMediaPlayer> players = new CopyOnWriteArrayList<>();
    /**
     * Every service declared running so far, kept so each call to running can hand the shadow the
     * complete list.
     */
    final List<ActivityManager.RunningServiceInfo> running = new ArrayList<>();
    /**
     * Set by tests that start the detect service, so tearDown can destroy it and its reader.
     */
    ServiceController<STTClapDetectService> clapService;

    @Before
    public void setUp() {
        FlashCamera.add(app);
        ShadowAudioRecord.setSource(mic);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // Granted before any service starts, so the detect service finds the audio permission
        // already held.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() {
        if (clapService != null) {
            clapService.destroy();
        }
        // Removes Mic so later tests do not read from this test's microphone.
        ShadowAudioRecord.clearSource();
    }

    /** The status shows the stored state; the toggle turns detection on; three claps play the cat sound and blink the torch for the alert time. */
    @Test
    public void clapsPlayTheAlertAndBlinkTheTorch() throws Exception {
        STTSoundAndTourchActivity screen = Robolectric.buildActivity(STTSoundAndTourchActivity.class).setup().get();
        // Nothing is stored yet, so the status reads inactive.
        assertEquals(app.getString(StringRes.statusInactive), screen.statusText.getText().toString());
        screen.primaryAnimalImage.performClick();
        idle(200);
        assertTrue(AppUtils.getBoolean(app, "application_enable", false));
        assertEquals(app.getString(StringRes.statusActive), screen.statusText.getText().toString());
        // A second instance of the screen must read the same active state back from storage.
        assertEquals(app.getString(StringRes.statusActive), Robolectric.buildActivity(STTSoundAndTourchActivity.class)
                .setup().get().statusText.getText().toString());
        // The toggle queued the detect service; nextStarted skips any other service started before
        // it.
        Intent start = nextStarted(STTClapDetectService.class);
        assertNotNull(start);

        clapService = Robolectric.buildService(STTClapDetectService.class, start).create().startCommand(0, 1);
        // With the default settings, three claps play the default cat sound, once.
        clap(3);
        assertEquals(1, players.size());
        assertEquals(R.raw.stt_cat_30, players.get(0).getSourceResId());
        assertTrue(players.get(0).getState() == ShadowMediaPlayer.State.STARTED);
        ServiceController<STTFlashlightService> flash = startedFlash();
        idle(0);
        assertTrue(torch());

        // Thirty simulated seconds let the alert's timer stop the flash service, which the shadow
        // records as a stop request.
        idle(30_000);
        assertEquals(STTFlashlightService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // The shadow only records the stop; destroying the controller is what runs onDestroy and
        // turns the torch off.
        flash.destroy();
        assertFalse(torch());

        // Declared running so that toggling off on the screen finds a detect service to stop,
        // which the last assertion checks.
        running(STTClapDetectService.class);
        screen.primaryAnimalImage.performClick();
        idle(200);
        assertFalse(AppUtils.getBoolean(app, "application_enable", false));
        assertEquals(app.getString(StringRes.statusInactive), screen.statusText.getText().toString());
        assertEquals(STTClapDetectService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    /** Three claps are needed by default: one clap, even once the window ends, sets off nothing; three set off one alert. */
    @Test
    public void threeClapsTriggerOnceAndOneClapNever() throws Exception {
        startService();
        clap(1);
        // 2100 ms runs past the clap window, so the single clap is dropped rather than counted
        // toward the next three.
        idle(2_100);
        assertEquals(0, players.size());
        // countStarted drains the started-service queue, so the next count sees only services
        // started after this point.
        assertEquals(0, countStarted(STTFlashlightService.class));

        clap(3);
        idle(2_100);
        assertEquals(1, players.size());
        assertEquals(1, countStarted(STTFlashlightService.class));
    }

    /** Claps that fall in different windows do not add up. */
    @Test
    public void clapsAfterTheWindowStartOver() throws Exception {
        // One clap and then two make three in total, but with a window between them neither group
        // reaches three.
        startService();
        clap(1);
        idle(2_100);
        clap(2);
        idle(2_100);
        assertEquals(0, players.size());
    }

    /** With the one-clap option one clap triggers; after the alert and its cooldown, it triggers again. */
    @Test
    public void oneClapOptionTriggersOnOneClap() throws Exception {
        AppUtils.putString(app, "SET_CLAP", app.getString(StringRes.clapFirstOption));
        AppUtils.putString(app, "SET_SOUND_SECOND", "5s");
        startService();
        clap(1);
        assertEquals(1, players.size());
        // A clap during the alert is ignored, so there is still one player.
        clap(1);
        assertEquals(1, players.size());
        // 7100 ms covers the 5000 ms alert and the cooldown after it, so the next clap triggers a
        // second alert.
        idle(7_100);
        clap(1);
        assertEquals(2, players.size());
    }

    /** A sound kept in storage repeats when it ends instead of stopping. */
    @Test
    public void storedSoundRepeats() throws Exception {
        // A path outside the packaged sounds; at 1.5 s the one-second media has ended and started
        // over, so the player is still in the started state.
        AppUtils.putString(app, "SET_MUSIC_ANIMAL", "/storage/emulated/0/alert.mp3");
        AppUtils.putString(app, "SET_CLAP", app.getString(StringRes.clapFirstOption));
        startService();
        clap(1);
        idle(1_500);
        assertTrue(players.get(0).getState() == ShadowMediaPlayer.State.STARTED);
    }

    /** In pitch mode a high whistle counts as claps and sets off the alert and the torch. */
    @Test
    public void pitchModeWhistleTriggersTheAlert() throws Exception {
        // Storing CLAP_HOME as false selects pitch mode.
        AppUtils.putBoolean(app, "CLAP_HOME", false);
        startService();
        // Six tone reads are queued, and waitFor blocks until all of them are consumed; clap(0)
        // then only waits for more than a dozen further reads and runs the main looper.
        mic.whistle.set(6);
        waitFor(() -> mic.whistle.get() == 0);
        clap(0);
        assertEquals(1, players.size());
        assertEquals(1, countStarted(STTFlashlightService.class));
    }

    /** A second start replaces the microphone reader, so none is left reading once the service ends. */
    @Test
    public void secondStartLeavesNoMicReaderAfterDestroy() throws Exception {
        // Audio Dispatcher threads already alive from earlier tests are excluded from the
        // comparison.
        java.util.Set<Thread> before = readers();
        startService();
        clapService.startCommand(0, 2);
        clapService.destroy();
        clapService = null;
        // Threads end asynchronously, so the check polls for up to ten seconds.
        waitFor(() -> {
            java.util.Set<Thread> left = readers();
            left.removeAll(before);
            return left.isEmpty();
        });
    }

    /** With nothing stored the torch blinks at the 200 ms that the timing screen shows; a sticky restart is taken; stopping it does not end the app. */
    @Test
    public void flashServiceBlinksAtTheShownDefaultAndStopsCleanly() {
        // Built without an intent and with nothing stored: the torch is on at 0 and 150 ms and off
        // by 210 ms, just past the 200 ms on time.
        ServiceController<STTFlashlightService> flash = Robolectric.buildService(STTFlashlightService.class).create().startCommand(0, 1);
        idle(0);
        assertTrue(torch());
        idle(150);
        assertTrue(torch());
        idle(60);
        assertFalse(torch());
        // Calling onStartCommand with a null intent, as for a sticky restart, must return
        // START_STICKY again.
        assertEquals(android.app.Service.START_STICKY, flash.get().onStartCommand(null, 0, 2));
        flash.destroy();
        assertFalse(torch());
    }

    // --- helpers

    void startService() {
        clapService = Robolectric.buildService(STTClapDetectService.class,
                new Intent(app, STTClapDetectService.class)).create().startCommand(0, 1);
    }

    /** Feeds n claps and waits until the detector has heard them. */
    void clap(int n) throws InterruptedException {
        // The reader thread takes the queued claps; after that, more than twelve further reads
        // must pass so the detector has processed the buffers after the last burst before the main
        // looper runs.
        mic.pending.addAndGet(n);
        waitFor(() -> mic.pending.get() == 0);
        int reads = mic.reads.get();
        waitFor(() -> mic.reads.get() > reads + 12);
        idle(0);
    }

    /**
     * A snapshot of live threads named Audio Dispatcher, copied into a new set so callers can
     * change it.
     */
    static java.util.Set<Thread> readers() {
        java.util.Set<Thread> threads = new java.util.HashSet<>(Thread.getAllStackTraces().keySet());
        threads.removeIf(t -> !t.isAlive() || !t.getName().equals("Audio Dispatcher"));
        return threads;
    }

    /**
     * Polls every 5 ms in real time and fails with timed out after ten seconds; the main looper
     * does not advance while it waits.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(5);
        }
    }

    /**
     * Advances only the main looper's clock; 0 runs the tasks that are already due.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    boolean torch() {
        return shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE)).getTorchMode(CAMERA);
    }

    /**
     * Consumes started-service intents until it finds one of the given class. Intents skipped on
     * the way are lost, and null means the queue ran out.
     */
    Intent nextStarted(Class<?> type) {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (type.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    /**
     * Counts by draining the queue, so a second call on the same queue returns 0.
     */
    int countStarted(Class<?> type) {
        int n = 0;
        while (nextStarted(type) != null) {
            n++;
        }
        return n;
    }

    /** Runs the flash service the clap service asked for, as the system would. */
    ServiceController<STTFlashlightService> startedFlash() {
        Intent intent = nextStarted(STTFlashlightService.class);
        assertNotNull(intent);
        // Declared running before it is built, the way the system lists a started service.
        running(STTFlashlightService.class);
        return Robolectric.buildService(STTFlashlightService.class, intent).create().startCommand(0, 1);
    }

    /** Tells the activity manager that a service of the app runs. */
    void running(Class<?> type) {
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(app, type);
        running.add(info);
        // setServices gets a fresh copy of every service declared so far, so earlier declarations
        // stay listed.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(new ArrayList<>(running));
    }
}
