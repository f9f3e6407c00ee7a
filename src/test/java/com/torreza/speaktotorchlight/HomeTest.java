/*
 * Drives the home activity end to end under Robolectric. Before each check, the notification and
 * phone permissions are granted and this app's listener is named in secure settings, so home()
 * opens straight onto the main screen. answerPermissions undoes both to exercise the permission
 * gate. Most checks click a view, let two seconds of fake time pass on the main looper, then read
 * the next started intent or the latest dialog from shadows. The torch checks need a camera added
 * through FlashCamera or directly to the shadow camera manager.
 */
package com.torreza.speaktotorchlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import androidx.fragment.app.Fragment;
import app.rating.RateDialog;
import app.res.ViewIds;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.torreza.fragments.AlertFragment;
import com.torreza.fragments.FlashFragment;
import com.torreza.fragments.ScreenLightFragment;
import com.torreza.fragments.TextLightFragment;
import com.torreza.fragments.VoiceFragment;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;

/** The home screen: torch, tiles, tabs, share and rate, the permission gate and Back. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void grant() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_PHONE_STATE);
        // This secure setting lists enabled listeners as package/class component names; with this
        // app's listener listed, the screen does not ask for notification access.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/com.torreza.service.NotificationListener");
    }

    private STTStartingAppActivity home() {
        STTStartingAppActivity home = Robolectric.buildActivity(STTStartingAppActivity.class).setup().get();
        idle();
        return home;
    }

    private static void idle() {
        // idleFor moves the fake clock forward two seconds, so delayed posts run as well as those
        // due now; tile taps and dialogs depend on that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void torchSwitchesOnAndOff() throws Exception {
        CameraManager cameras = (CameraManager) app.getSystemService(CameraManager.class);
        // The camera must be registered before the screen is built and the torch tapped.
        FlashCamera.add(app);
        STTStartingAppActivity home = home();

        home.findViewById(R.id.ivTorchOn).performClick();
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        // After switching on, the on image hides and the off image shows, so the next tap goes to
        // ivTorchOff.
        assertEquals(View.VISIBLE, home.findViewById(R.id.ivTorchOff).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.ivTorchOn).getVisibility());

        home.findViewById(R.id.ivTorchOff).performClick();
        assertFalse(shadowOf(cameras).getTorchMode("0"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.ivTorchOn).getVisibility());
    }

    /** Both torch switches use the camera that has a flash unit; with no camera a tap does nothing. */
    @Test
    public void torchesUseTheCameraWithAFlash() {
        // No camera is registered yet, so the first loop checks that every torch tap with no
        // camera passes without an exception.
        STTStartingAppActivity home = home();
        home.findViewById(R.id.btnFlashlight).performClick();
        idle();
        // Even indexes switch a torch on and the following odd index switches it off.
        int[] taps = {ViewIds.screenImageTop, ViewIds.screenImageMiddle, R.id.ivTorchOn, R.id.ivTorchOff};
        for (int tap : taps) {
            home.findViewById(tap).performClick();
        }

        CameraManager cameras = app.getSystemService(CameraManager.class);
        CameraCharacteristics flash = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(flash).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        // Camera "0" has default characteristics without the flash key and "1" has a flash, so the
        // torch turning on "1" shows the code picks the camera with a flash rather than the first
        // id.
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        shadowOf(cameras).addCamera("1", flash);
        // i steps by 2: i=0 taps screenImageTop then screenImageMiddle, and i=2 taps ivTorchOn
        // then ivTorchOff. Each pair ends with the torch off, so the next on-tap starts from off.
        for (int i = 0; i < taps.length; i += 2) {
            home.findViewById(taps[i]).performClick();
            assertTrue(shadowOf(cameras).getTorchMode("1"));
            home.findViewById(taps[i + 1]).performClick();
        }
    }

    @Test
    public void tilesOpenTheirScreens() {
        Map<Integer, Class<?>> tiles = new LinkedHashMap<>();
        tiles.put(R.id.layColorChanger, STTColorActivity.class);
        tiles.put(R.id.layFlashLight, STTMainActivity.class);
        tiles.put(R.id.layTiltFlashlight, STTSoundAndTourchActivity.class);
        tiles.put(R.id.laySOSSFlashLight, STTPoliceActivity.class);
        tiles.put(R.id.layPoliceSirenLight, com.ralrolix.STTMainActivity.class);
        tiles.put(R.id.layShakeToFlash, com.rennerio.activity.ActivityCalculatorSelectionSTT.class);
        tiles.put(R.id.layCalculatorLight, com.cynero.activity.STTMainActivity.class);
        for (Map.Entry<Integer, Class<?>> tile : tiles.entrySet()) {
            // A new home screen per tile, because each tile tap finishes the screen it was made
            // on.
            STTStartingAppActivity home = home();
            home.findViewById(tile.getKey()).performClick();
            idle();
            Intent next = shadowOf(home).getNextStartedActivity();
            // The message names the expected screen, so a tile that started nothing is easy to
            // spot.
            assertNotNull(tile.getValue().getSimpleName(), next);
            assertEquals(tile.getValue().getName(), next.getComponent().getClassName());
            assertTrue(home.isFinishing());
        }
    }

    @Test
    public void tabsOpenTheirFragments() {
        STTStartingAppActivity home = home();
        BottomNavigationView tabs = home.findViewById(R.id.bottomNavigation);
        Map<Integer, Class<?>> fragments = new LinkedHashMap<>();
        fragments.put(R.id.btnTextLight, TextLightFragment.class);
        fragments.put(R.id.btnAlert, AlertFragment.class);
        fragments.put(R.id.btnScreenLight, ScreenLightFragment.class);
        fragments.put(R.id.btnVoice, VoiceFragment.class);
        fragments.put(R.id.btnFlashlight, FlashFragment.class);
        for (Map.Entry<Integer, Class<?>> tab : fragments.entrySet()) {
            // Selecting the item in code fires the same selection listener as a user tap.
            tabs.setSelectedItemId(tab.getKey());
            idle();
            // findFragmentById returns the fragment currently attached to the container, so this
            // is the one the last selection put there.
            Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
            assertTrue(tab.getValue().getSimpleName(), tab.getValue().isInstance(shown));
            // A non-null view shows the fragment went through view creation, not just attachment.
            assertNotNull(shown.getView());
        }
    }

    @Test
    public void shareRateAndPrivacyOpenTheirPages() {
        STTStartingAppActivity home = home();
        home.findViewById(R.id.layShareApp).performClick();
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The shared text must contain the store query with this app's package name.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=" + app.getPackageName()));

        home.findViewById(R.id.btnRate).performClick();
        assertEquals("market://details?id=" + app.getPackageName(),
                shadowOf(home).getNextStartedActivity().getDataString());
        // The my-apps row opens the same store page as rate.
        home.findViewById(R.id.layMyApps).performClick();
        assertEquals("market://details?id=" + app.getPackageName(),
                shadowOf(home).getNextStartedActivity().getDataString());
        home.findViewById(R.id.layPrivacy).performClick();
        assertEquals("https://privacy.example/policy", shadowOf(home).getNextStartedActivity().getDataString());
    }

    /** Without a store app, rate opens the store's web page. */
    @Test
    public void rateFallsBackToTheWebStore() {
        STTStartingAppActivity home = home();
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Browser");
        // A browser activity is registered for https VIEW intents, but no activity handles the
        // store scheme.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);
        // With checkActivities on, starting an intent no activity resolves throws, so the
        // store-scheme attempt fails and the code must fall back to the https page.
        shadowOf(app).checkActivities(true);

        home.findViewById(R.id.btnRate).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(),
                shadowOf(home).getNextStartedActivity().getDataString());
    }

    /** Opens home without the permissions, checks what it asks for, and answers with results. */
    private STTStartingAppActivity answerPermissions(int phoneResult) {
        // Both the permission denial and the empty listener list are needed so that each gate step
        // appears.
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_PHONE_STATE);
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", "");
        STTStartingAppActivity home = home();
        Intent request = shadowOf(home).getNextStartedActivity();
        // Activity.requestPermissions works by starting an activity with this action, so the
        // request shows up as a started intent.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", request.getAction());
        String[] asked = {Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_PHONE_STATE};
        // 1444 must match the request code the screen uses, or the result is ignored. The results
        // line up with asked by index: notifications are always granted and the phone result
        // varies.
        home.onRequestPermissionsResult(1444, asked, new int[] {PackageManager.PERMISSION_GRANTED, phoneResult});
        return home;
    }

    private static void press(int button) {
        // Clicks the given button of the most recent alert dialog, then lets its posted work run.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    /** A denial leads to the Settings/Exit dialog; full grants to the notification access dialog. */
    @Test
    public void permissionGate() {
        STTStartingAppActivity home = answerPermissions(PackageManager.PERMISSION_DENIED);
        // Positive on the denial dialog opens this app's details page in Settings.
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());

        home = answerPermissions(PackageManager.PERMISSION_DENIED);
        // Negative on the same dialog exits, finishing the screen.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(home.isFinishing());

        // With every permission granted but no listener listed, the next dialog asks for
        // notification access, and its positive button opens listener settings.
        home = answerPermissions(PackageManager.PERMISSION_GRANTED);
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());
    }

    @Test
    public void backShowsRateThenExitConfirm() {
        STTStartingAppActivity home = home();
        // The first Back shows the rate dialog instead of leaving.
        home.onBackPressed();
        idle();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate instanceof RateDialog);
        // Tapping the first rating icon closes the rate dialog and brings up the exit
        // confirmation.
        rate.findViewById(R.id.dialogIconOne).performClick();
        idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertFalse(confirm instanceof RateDialog);
        // OK on the confirmation finishes the home screen.
        confirm.findViewById(R.id.ok).performClick();
        assertTrue(home.isFinishing());
    }
}
