/*
 * Robolectric tests for the home screen's screen-light tab and the colour and police light screens
 * it opens. tapTile() gets home from FlashTabTest.home(), switches to the tab, taps a tile and
 * returns the intent home started; the later tests build their light screen from that same intent.
 * MyApp.counter is set before each tap because, as the first test shows, 0 makes the tap try an
 * interstitial first while 1 goes straight on. The static selectedHomeTab outlives a test, so
 * tearDown puts it back.
 */
package com.torreza.speaktotorchlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import app.res.ViewIds;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The home's screen-light tab and its colour and police light screens. */
@RunWith(RobolectricTestRunner.class)
public class ScreenLightTest {

    /** The home opens on the last tab chosen: leave it on the flash tab, where a fresh start opens. */
    @After
    public void tearDown() {
        MyApp.selectedHomeTab = R.id.btnFlashlight;
    }

    /** Opens the screen-light tab of the home screen and taps one of its tiles. */
    private static Intent tapTile(int tile) {
        STTStartingAppActivity home = FlashTabTest.home();
        home.findViewById(R.id.btnScreenLight).performClick();
        // Lets the tab switch finish before the tile inside it is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(tile).performClick();
        // Ten seconds covers the interstitial attempt when counter is 0, after which home must
        // have finished and started the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(home.isFinishing());
        return shadowOf(home).getNextStartedActivity();
    }

    private static int color(View view) {
        // Throws ClassCastException, failing the test, if the background is not a ColorDrawable.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    /** Each tap opens its screen: the first tries an interstitial (none fills), the second goes straight on. */
    @Test
    public void everyTapOpensItsScreen() {
        MyApp.counter = 0;
        Intent color = tapTile(ViewIds.footerContentLayout);
        assertEquals(STTColorActivity.class.getName(), color.getComponent().getClassName());
        // Both screens are tagged with "Act" set to "MainActivity", the same value for each tile.
        assertEquals("MainActivity", color.getStringExtra("Act"));
        MyApp.counter = 1;
        Intent police = tapTile(ViewIds.footerButtonLayout);
        assertEquals(STTPoliceActivity.class.getName(), police.getComponent().getClassName());
        assertEquals("MainActivity", police.getStringExtra("Act"));
    }

    @Test
    public void colourLightFillsTheScreenAtFullBrightness() {
        MyApp.counter = 1;
        // Building from the tapped intent gives the light screen the same extras home sends.
        STTColorActivity light = Robolectric.buildActivity(STTColorActivity.class, tapTile(ViewIds.footerContentLayout)).setup().get();
        View screen = light.findViewById(R.id.colorRoot);
        assertEquals(Color.WHITE, color(screen));
        // A delta of 0f asks for the exact full-brightness override, 1f.
        assertEquals(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL, light.getWindow().getAttributes().screenBrightness, 0f);
        LinearLayout palette = light.findViewById(R.id.colorPalette);
        // The palette's fifth child turns the screen from white to red.
        palette.getChildAt(4).performClick();
        assertEquals(Color.RED, color(screen));
        light.onBackPressed();
        assertEquals(STTStartingAppActivity.class.getName(), shadowOf(light).getNextStartedActivity().getComponent().getClassName());
        assertTrue(light.isFinishing());
    }

    @Test
    public void policeLightAlternatesRedAndBlueUntilLeft() {
        MyApp.counter = 1;
        // The controller is kept so the test can pause and resume the screen.
        ActivityController<STTPoliceActivity> controller =
                Robolectric.buildActivity(STTPoliceActivity.class, tapTile(ViewIds.footerButtonLayout)).setup();
        View screen = controller.get().findViewById(R.id.policeRoot);
        assertEquals(Color.RED, color(screen));
        // Each 400 ms of clock flips the colour once: red, blue, red.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(Color.BLUE, color(screen));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(Color.RED, color(screen));
        controller.pause();
        // Paused, the screen stops flipping: another 400 ms leaves it red.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(Color.RED, color(screen));
        // Resumed again before the back tap, so the tap reaches a resumed screen.
        controller.resume();
        controller.get().findViewById(R.id.policeBackButton).performClick();
        assertEquals(STTStartingAppActivity.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
