/*
 * Tests the home-screen widget's power button on a Robolectric device prepared by a custom
 * application class: the class-level Config's application registers a torch-capable camera before
 * MyApp.onCreate, and the Launcher shadow passes provider-wide widget updates on to every created
 * widget. Each test creates a widget through ShadowAppWidgetManager, taps its power button with
 * tap, then reads the torch state from the shadow CameraManager and the button's icon resource
 * with icon. powerButtonDrivesTheCameraWithAFlash replaces the application with FrontCameraFirst,
 * so the flash is on camera "1" instead of "0".
 */
package com.torreza.speaktotorchlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.widget.ImageButton;
import android.widget.RemoteViews;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowToast;

/** The home-screen widget: its power button toggles the torch and its icon. */
@RunWith(RobolectricTestRunner.class)
@Config(application = WidgetTest.DeviceWithTorch.class, shadows = WidgetTest.Launcher.class)
public class WidgetTest {

    /** The app on a device whose back camera has a flash, as the device reports it at app start. */
    public static class DeviceWithTorch extends MyApp {
        @Override
        public void onCreate() {
            // Both the camera and the flash feature are set before super.onCreate, so anything
            // MyApp reads at start already sees them.
            FlashCamera.add(this);
            shadowOf(getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
            super.onCreate();
        }
    }

    /** A device whose first camera, the front one, has no flash; the back camera "1" has one. */
    public static class FrontCameraFirst extends MyApp {
        @Override
        public void onCreate() {
            CameraManager cameras = getSystemService(CameraManager.class);
            // Camera "0" is added first and gets default characteristics with no
            // FLASH_INFO_AVAILABLE entry, so code that simply takes the first listed camera would
            // pick a camera without a flash.
            shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
            CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
            // Only this camera reports a flash, so a torch-mode change on "1" shows that the
            // camera was chosen by its flash rather than by its position.
            shadowOf(back).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
            shadowOf(cameras).addCamera("1", back);
            shadowOf(getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
            super.onCreate();
        }
    }

    /** The launcher's widget host: an update sent for the provider reaches each of its widgets. */
    @Implements(AppWidgetManager.class)
    public static class Launcher extends ShadowAppWidgetManager {
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            // getAppWidgetIds returns every widget created for the provider, and the id-based
            // overload applies the views to each of them; without this override, a provider-wide
            // update would not show up in getViewFor.
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    /**
     * The application Robolectric built from the Config, which is DeviceWithTorch or
     * FrontCameraFirst depending on the test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void powerButtonTogglesTheTorch() {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // createWidget inflates widget_layout as a new widget of STTMyWidgetProvider and returns
        // its id, which tap and icon then use to find its view.
        int id = widgets.createWidget(STTMyWidgetProvider.class, R.layout.widget_layout);
        CameraManager cameras = app.getSystemService(CameraManager.class);

        // On DeviceWithTorch the torch is checked on camera "0", the camera that FlashCamera.add
        // is expected to register.
        tap(widgets, id);
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        assertEquals(R.drawable.torch_on_widget, icon(widgets, id));

        tap(widgets, id);
        assertFalse(shadowOf(cameras).getTorchMode("0"));
        assertEquals(R.drawable.torch_off_widget, icon(widgets, id));
        // Checking that no toast appeared shows that neither tap hit an error path that reports
        // through a toast.
        assertEquals(null, ShadowToast.getLatestToast());
    }

    /** The button keeps working once the launcher rebuilds the widget from its last views (e.g. on rotation). */
    @Test
    public void powerButtonWorksAfterTheWidgetIsRebuilt() {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(STTMyWidgetProvider.class, R.layout.widget_layout);
        // The torch is on when the widget is rebuilt, so the second tap must both reach the
        // provider through the rebuilt view and know to turn the torch off.
        tap(widgets, id);
        widgets.reconstructWidgetViewAsIfPhoneWasRotated(id);
        tap(widgets, id);
        assertFalse(shadowOf(app.getSystemService(CameraManager.class)).getTorchMode("0"));
        assertEquals(R.drawable.torch_off_widget, icon(widgets, id));
    }

    /** The torch is the camera with the flash, not the first camera listed. */
    @Test
    @Config(application = FrontCameraFirst.class)
    public void powerButtonDrivesTheCameraWithAFlash() {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(STTMyWidgetProvider.class, R.layout.widget_layout);
        CameraManager cameras = app.getSystemService(CameraManager.class);
        tap(widgets, id);
        // Camera "1" is checked because FrontCameraFirst gives the flash only to that camera.
        assertTrue(shadowOf(cameras).getTorchMode("1"));
        tap(widgets, id);
        assertFalse(shadowOf(cameras).getTorchMode("1"));
    }

    private static void tap(ShadowAppWidgetManager widgets, int id) {
        // The widget is looked up again on each tap, so a view rebuilt by an update or a rotation
        // is the one that gets clicked.
        widgets.getViewFor(id).findViewById(R.id.ibPowerButton).performClick();
        // Idling lets the work the click sends reach the provider and finish before the test
        // checks the torch and icon.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int icon(ShadowAppWidgetManager widgets, int id) {
        ImageButton button = widgets.getViewFor(id).findViewById(R.id.ibPowerButton);
        // getCreatedFromResId gives the resource the button's drawable was loaded from, which is
        // compared with torch_on_widget or torch_off_widget.
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }
}
