/*
 * Tests the flash alerts with Robolectric. These cover the alert tab's switches, seek bar and
 * timer sheet, the permission and listener-access prompts, and the flashing itself: a
 * notification, an SMS or an incoming call leads to FlashService switching the torch on camera
 * "0". The alert state lives in MyApp, FlagStore and WorkManager, and setUp resets the parts that
 * are static and outlive a test. FlashService switches the torch off the main looper, so the
 * checks poll the shadow torch on the real clock, and they advance the looper only to pass timed
 * events such as the end of the flash duration.
 */
package com.torreza.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.telephony.TelephonyManager;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.torreza.fragments.AlertFragment;
import com.torreza.receiver.PhoneReceiver;
import com.torreza.speaktotorchlight.FlashCamera;
import com.torreza.speaktotorchlight.MyApp;
import com.torreza.speaktotorchlight.R;
import com.torreza.speaktotorchlight.STTStartingAppActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import app.binding.SettingsBinding;
import app.notifier.SmsNotifier;
import app.rating.FlagStore;

/** The flash alerts: the alert tab's settings, flash on notifications/SMS and on incoming calls. */
@RunWith(RobolectricTestRunner.class)
public class FlashAlertsTest {

    /**
     * The application is replaced before every test, and the camera service is looked up from it
     * again each time.
     */
    private Application app;
    private CameraManager camera;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The shadow of this CameraManager is the one that torch() reads and that the service
        // changes.
        camera = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        FlashCamera.add(app);
        try {
            // The torch starts off, so the first change the tests see is the torch going on.
            camera.setTorchMode("0", false);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // isBlinking is static, so a value left over from an earlier test would carry into this
        // one.
        MyApp.isBlinking = false;
        // WorkManager keeps its instance in statics; each test has a new Application.
        for (String name : new String[] {"sDefaultInstance", "sDelegatedInstance"}) {
            try {
                java.lang.reflect.Field field = androidx.work.impl.WorkManagerImpl.class.getDeclaredField(name);
                field.setAccessible(true);
                // Setting both fields to null makes the next WorkManager.getInstance build an
                // instance for the current application.
                field.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
    }

    @After
    public void tearDown() {
        // This is reset again after each test, because a flash still running can leave isBlinking
        // set.
        MyApp.isBlinking = false;
    }

    private void grantListenerAccess() {
        // Writes the setting in the package-name/class-name form, which marks NotificationListener
        // as having notification access.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/" + NotificationListener.class.getName());
    }

    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private boolean torch() {
        return shadowOf(camera).getTorchMode("0");
    }

    private static SettingsBinding binding(Fragment f) throws Exception {
        // Reads AlertFragment's private binding field by reflection. If that field is renamed,
        // this throws.
        java.lang.reflect.Field b = AlertFragment.class.getDeclaredField("binding");
        b.setAccessible(true);
        return (SettingsBinding) b.get(f);
    }

    private AlertFragment openAlertTab() {
        STTStartingAppActivity home = Robolectric.buildActivity(STTStartingAppActivity.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.btnAlert);
        // Half a second of looper time lets the tab switch commit its fragment before the fragment
        // list is searched.
        idle(500);
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof AlertFragment) {
                return (AlertFragment) f;
            }
        }
        throw new AssertionError("alert tab not shown");
    }

    /** Runs the flash the app started (FlashService) and returns the torch states seen. */
    private FlashService runStartedFlash() {
        // The intent the app itself started is reused, so the service gets the same extras that
        // the app put on it.
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull("no flash started", started);
        assertEquals(FlashService.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildService(FlashService.class, started).create().startCommand(0, 1).get();
    }

    private boolean waitTorch(boolean on, long ms) throws InterruptedException {
        // Checks every 20 ms on the real clock and then once more at the end. With ms set to 1000
        // that is 50 sleeps, so torch changes made outside the main looper are seen within about
        // one extra tick.
        for (long t = 0; t < ms; t += 20) {
            if (torch() == on) {
                return true;
            }
            Thread.sleep(20);
        }
        return torch() == on;
    }

    @Test
    public void alertSettingsEnableStoreAndDisable() throws Exception {
        grantListenerAccess();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        AlertFragment alert = openAlertTab();
        SettingsBinding b = binding(alert);
        // Before alerts are turned on, switchOne cannot be used.
        assertFalse(b.switchOne.isEnabled());

        // One click on the panel turns on alerts together with SMS, notification and call flash,
        // and queues the unique "call_flash" work.
        b.panel.performClick();
        idle(100);
        MyApp my = MyApp.getInstance();
        assertTrue(my.isAlertOn() && my.isSmsFlashEnabled() && my.isNotificationFlash());
        assertTrue(FlagStore.from(app).getBoolean("call_flash", false));
        assertFalse(androidx.work.WorkManager.getInstance(app)
                .getWorkInfosForUniqueWork("call_flash").get().isEmpty());
        assertTrue(b.switchOne.isEnabled() && b.switchOne.isChecked());
        assertEquals(View.VISIBLE, b.leftIcon.getVisibility());

        // These three switches set vibrate, sound and on-when-app-closed, as the assertion below
        // shows. The seek bar value is stored as the blink tone.
        b.switchSix.performClick();
        b.switchFive.performClick();
        b.switchTwo.performClick();
        b.seekBar.setProgress(12);
        assertTrue(my.isVibrateFlash() && my.isSoundFlash() && my.isOnWhenAppClose());
        assertEquals(12, my.getBlinkTone());

        // The disable button clears every flag it set, turns the call flag off, and disables and
        // hides the controls again.
        alert.requireView().findViewById(R.id.disableButton).performClick();
        idle(100);
        assertFalse(my.isAlertOn() || my.isSmsFlashEnabled() || my.isNotificationFlash());
        assertFalse(FlagStore.from(app).getBoolean("call_flash", true));
        assertFalse(b.switchOne.isEnabled());
        assertEquals(View.GONE, b.leftIcon.getVisibility());
    }

    @Test
    public void timerSetsFlashDuration() throws Exception {
        AlertFragment alert = openAlertTab();
        binding(alert).leftIcon.performClick();
        idle(500);
        // The timer sheet is found by its "SetTime" tag. Its private binding is read by reflection
        // so its controls can be clicked.
        Fragment sheet = alert.requireActivity().getSupportFragmentManager().findFragmentByTag("SetTime");
        java.lang.reflect.Field f = sheet.getClass().getDeclaredField("binding");
        f.setAccessible(true);
        app.binding.LayoutOptionsBinding timer = (app.binding.LayoutOptionsBinding) f.get(sheet);
        // panelSix picks a duration, and iconView applies it. That gives 60000 ms, which the
        // subtitle shows as "60s".
        timer.panelSix.performClick();
        timer.iconView.performClick();
        idle(500);
        assertEquals(60000L, MyApp.getInstance().getFlashDuration());
        assertEquals("60s", binding(alert).subtitleText.getText().toString());
    }

    @Test
    public void switchesNeedAccess() throws Exception {
        // Phone-state permission is denied and listener access is granted. Alerts are on, so both
        // switches start enabled.
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        MyApp.getInstance().setAlertOn(true);
        grantListenerAccess();
        AlertFragment alert = openAlertTab();
        SettingsBinding b = binding(alert);
        assertTrue(b.switchOne.isEnabled());
        assertEquals(View.VISIBLE, b.leftIcon.getVisibility());
        // Access is taken away only after the tab is open, so the next clicks meet access that is
        // missing.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", "");
        b.switchOne.setChecked(false);
        b.switchFour.setChecked(false);
        // Earlier started activities are dropped, so the next read is the one caused by this
        // click.
        shadowOf(app).clearNextStartedActivities();
        b.switchOne.performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        // Without notification access, switchOne opens the listener settings screen and leaves the
        // flag off. switchFour does the same for SMS flash.
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", opened.getAction());
        assertFalse(MyApp.getInstance().isNotificationFlash());
        b.switchFour.performClick();
        opened = shadowOf(app).getNextStartedActivity();
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", opened.getAction());
        assertFalse(MyApp.getInstance().isSmsFlashEnabled());

        b.switchThree.performClick();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked =
                shadowOf(alert.requireActivity()).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_PHONE_STATE, asked.requestedPermissions[0]);
        // The denial is delivered through the activity. The rationale dialog's positive button
        // then opens this app's details settings.
        alert.requireActivity().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {android.content.pm.PackageManager.PERMISSION_DENIED});
        idle(100);
        android.app.AlertDialog rationale = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        rationale.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
    }

    @Test
    public void notificationFlashesTorch() throws Exception {
        MyApp my = MyApp.getInstance();
        my.setAlertOn(true);
        my.setNotificationFlash(true);
        // vibrate_flash is set straight in FlagStore, so the flash is expected to vibrate as well.
        FlagStore.from(app).putBoolean("vibrate_flash", true);
        // Any posted notification is enough here, because notification flash is on for all
        // packages.
        new NotificationListener().onNotificationPosted(new StatusBarNotification("com.example.chat",
                "com.example.chat", 1, null, 0, 0, 0, new Notification(), Process.myUserHandle(), 0L));
        FlashService flash = runStartedFlash();
        assertTrue(waitTorch(true, 1000));
        android.os.Vibrator vibrator = app.getSystemService(android.os.Vibrator.class);
        // Vibration starts off the main looper, so the test polls for up to 50 × 20 ms, which is
        // one second.
        for (int i = 0; i < 50 && !shadowOf(vibrator).isVibrating(); i++) {
            Thread.sleep(20);
        }
        assertTrue(shadowOf(vibrator).isVibrating());
        // Advancing the looper by the flash duration ends the flash. The service then turns the
        // torch off, stops itself and clears isBlinking.
        idle(my.getFlashDuration());
        assertTrue(waitTorch(false, 1000));
        assertTrue(shadowOf(flash).isStoppedBySelf());
        assertFalse(MyApp.isBlinking);
    }

    @Test
    public void smsSwitchOnlyFlashesMessagingApps() {
        MyApp my = MyApp.getInstance();
        my.setSmsFlash(true);
        NotificationListener listener = new NotificationListener();
        StatusBarNotification sms = new StatusBarNotification("com.google.android.apps.messaging",
                "com.google.android.apps.messaging", 2, null, 0, 0, 0, new Notification(),
                Process.myUserHandle(), 0L);
        listener.onNotificationPosted(sms);
        // With alerts off, even a messaging notification starts no flash.
        assertEquals("alerts off", null, shadowOf(app).getNextStartedService());
        my.setAlertOn(true);
        listener.onNotificationPosted(new StatusBarNotification("com.example.chat", "com.example.chat",
                1, null, 0, 0, 0, new Notification(), Process.myUserHandle(), 0L));
        // With only SMS flash on, a notification from a non-messaging package is ignored.
        assertEquals(null, shadowOf(app).getNextStartedService());
        listener.onNotificationPosted(sms);
        Intent started = shadowOf(app).getNextStartedService();
        // The started intent carries the current duration and blink count as the FLASH_DURATION
        // and BLINK_TIME extras.
        assertEquals(my.getFlashDuration(), started.getLongExtra("FLASH_DURATION", 0));
        assertEquals(my.getBlinkTone(), started.getIntExtra("BLINK_TIME", -1));
    }

    @Test
    public void blinksFitTheDurationAndZeroOrTooManyStillBlink() throws Exception {
        // This asks for 4 blinks within 3000 ms.
        SmsNotifier.INSTANCE.sendNotification(app, 3000L, 4);
        FlashService counted = runStartedFlash();
        int lit = 0;
        boolean wasOn = false;
        // The torch is sampled every 10 ms for 2900 ms, and each change from off to on is counted.
        // Exactly 4 changes means every requested blink happened within the duration.
        for (long end = System.currentTimeMillis() + 2900; System.currentTimeMillis() < end; Thread.sleep(10)) {
            boolean on = torch();
            lit += on && !wasOn ? 1 : 0;
            wasOn = on;
        }
        assertEquals(4, lit);
        counted.onDestroy();
        // A blink count of 0 or 50 in 10000 ms must still flash. One second after the torch comes
        // on it must be off again while isBlinking stays true, so the torch keeps blinking instead
        // of staying lit.
        for (int blinks : new int[] {0, 50}) {
            SmsNotifier.INSTANCE.sendNotification(app, 10000L, blinks);
            FlashService flash = runStartedFlash();
            assertTrue(waitTorch(true, 500));
            Thread.sleep(1000);
            assertFalse("torch stuck on with " + blinks + " blinks", torch());
            assertTrue(MyApp.isBlinking);
            idle(10000);
            waitTorch(false, 1000);
            flash.onDestroy();
        }
    }

    @Test
    public void ringingCallFlashesUntilIdle() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        MyApp.getInstance().setAlertOn(true);
        MyApp.getInstance().setCallFlash(true);
        // get() waits for the "call_flash" work to be registered before the loop below looks for
        // the service it starts.
        androidx.work.WorkManager.getInstance(app).getWorkInfosForUniqueWork("call_flash").get();
        Intent watcher = null;
        // The work runs off the main thread, so the test polls for up to 100 × 50 ms for it to
        // start MyBackgroundService.
        for (int i = 0; i < 100 && watcher == null; i++) {
            Thread.sleep(50);
            idle(10);
            watcher = shadowOf(app).getNextStartedService();
        }
        assertEquals(MyBackgroundService.class.getName(), watcher.getComponent().getClassName());
        ServiceController<MyBackgroundService> watching =
                Robolectric.buildService(MyBackgroundService.class, watcher).create().startCommand(0, 1).startCommand(0, 2);
        assertNotNull("not in the foreground", shadowOf(watching.get()).getLastForegroundNotification());
        assertEquals(1, phoneReceivers());

        // A RINGING broadcast reaches the registered PhoneReceiver, which starts FlashService.
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING));
        idle(10);
        FlashService flash = runStartedFlash();
        assertTrue(waitTorch(true, 1000));

        // An IDLE broadcast stops FlashService. The test then destroys its copy by hand.
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_IDLE));
        idle(10);
        Intent stopped = shadowOf(app).getNextStoppedService();
        assertEquals(FlashService.class.getName(), stopped.getComponent().getClassName());
        flash.onDestroy();

        MyApp.getInstance().setCallFlash(false);
        // Turning call flash off stops the watcher, and destroying the watcher unregisters its
        // receiver.
        assertEquals(MyBackgroundService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        watching.destroy();
        assertEquals(0, phoneReceivers());
    }

    private int phoneReceivers() {
        int receivers = 0;
        // Counts only the receivers that are PhoneReceiver instances among all the receivers
        // registered on the application.
        for (org.robolectric.shadows.ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            if (w.getBroadcastReceiver() instanceof PhoneReceiver) {
                receivers++;
            }
        }
        return receivers;
    }

    /** Two start commands in a row run one blink loop, which ends with the flash. */
    @Test
    public void twoQuickStartsBlinkOnce() throws Exception {
        // The flash is given 2000 ms and 2 blinks. Two start commands are sent right away on the
        // same service instance.
        Intent start = new Intent(app, FlashService.class).putExtra("FLASH_DURATION", 2000L).putExtra("BLINK_TIME", 2);
        FlashService flash = Robolectric.buildService(FlashService.class, start).create()
                .startCommand(0, 1).startCommand(0, 2).get();
        assertTrue(waitTorch(true, 500));
        idle(2000);
        // After the duration the torch must go off, and no second loop may switch it on during the
        // next 1200 ms.
        assertTrue(waitTorch(false, 600));
        assertFalse("a second loop blinks on", waitTorch(true, 1200));
        flash.onDestroy();
    }

    /** The alert flash uses the camera that has a flash unit, not the first one listed. */
    @Test
    public void flashUsesTheCameraWithAFlash() throws Exception {
        // Camera "0" is replaced by one with no flash info, and camera "1" is added with
        // FLASH_INFO_AVAILABLE set.
        shadowOf(camera).removeCamera("0");
        shadowOf(camera).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        CameraCharacteristics flash = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(flash).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(camera).addCamera("1", flash);
        camera.setTorchMode("1", false);
        SmsNotifier.INSTANCE.sendNotification(app, 2000L, 2);
        FlashService service = runStartedFlash();
        // The test polls up to 25 × 20 ms, which is 500 ms, for the torch on camera "1".
        for (int i = 0; i < 25 && !shadowOf(camera).getTorchMode("1"); i++) {
            Thread.sleep(20);
        }
        assertTrue(shadowOf(camera).getTorchMode("1"));
        service.onDestroy();
    }

    /** A timer sheet left open when the screen is recreated comes back without a crash and closes. */
    @Test
    public void openTimerSheetSurvivesRecreation() throws Exception {
        ActivityController<STTStartingAppActivity> home = Robolectric.buildActivity(STTStartingAppActivity.class).setup();
        ((BottomNavigationView) home.get().findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.btnAlert);
        idle(500);
        binding(home.get().getSupportFragmentManager().findFragmentById(R.id.fragmentContainer)).leftIcon.performClick();
        idle(500);
        // recreate destroys the activity and builds it again, restoring the sheet that was open.
        // It must then close itself, so the "SetTime" tag is gone.
        home.recreate();
        idle(500);
        assertEquals(null, home.get().getSupportFragmentManager().findFragmentByTag("SetTime"));
    }
}
