/*
 * Drives the home's text-light tab as a user would, captures the intent its start button sends,
 * and builds BlinkTextActivity from that intent to check text, colours, font, blink timing,
 * scrolling and finishing. Other tests start BlinkTextActivity from hand-built intents to check
 * its defaults and that the blink stops after destroy, and one recreates the home with the font
 * sheet open. The static MyApp.selectedHomeTab is shared between tests, so tearDown resets it
 * after each one. Timing is checked by advancing the paused main looper's clock with idleFor, not
 * by waiting in real time.
 */
package com.torreza.speaktotorchlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import app.res.FontConstants;
import app.res.ViewIds;
import com.torreza.activity.BlinkTextActivity;
import com.vinay.ticker.lib.TickerView;
import fonts.FontLoader;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The home's text-light tab and BlinkTextActivity, which shows the text full-screen. */
@RunWith(RobolectricTestRunner.class)
public class TextLightTest {

    /**
     * The Robolectric application, used to build BlinkTextActivity intents directly without going
     * through the home.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** The home opens on the last tab chosen: leave it on the flash tab, where a fresh start opens. */
    @After
    public void tearDown() {
        // Without this reset, the static field would still point at the text-light tab and the
        // next test's home would open there.
        MyApp.selectedHomeTab = R.id.btnFlashlight;
    }

    /** Opens the text-light tab, sets up a text as a user does, and taps start. */
    private static Intent startTextLight(boolean scroll) {
        // FlashTabTest's helper supplies an already set-up home activity, so this test and
        // FlashTabTest reach the home the same way.
        STTStartingAppActivity home = FlashTabTest.home();
        home.findViewById(R.id.btnTextLight).performClick();
        // Idling runs the work the tab click posted, so the tab's views exist before the lookups
        // below.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) home.findViewById(R.id.textLightInput)).setText("SOS");
        ((LinearLayout) home.findViewById(R.id.textLightTextColors)).getChildAt(3).performClick();
        ((LinearLayout) home.findViewById(R.id.textLightBgColors)).getChildAt(7).performClick();
        // The font row opens a sheet whose views are needed next, so the looper is idled before
        // they are looked up.
        home.findViewById(R.id.textLightFontRow).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet is a child fragment of the tab held in fragmentContainer, found by its "font"
        // tag; if the tab or the tag changes, sheet is null here.
        Fragment sheet = home.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer)
                .getChildFragmentManager().findFragmentByTag("font");
        // Tapping themePanelTwo and then themeIcon is the choice that the first test expects to
        // produce the FontConstants.oswald typeface.
        sheet.requireView().findViewById(ViewIds.themePanelTwo).performClick();
        sheet.requireView().findViewById(ViewIds.themeIcon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((SeekBar) home.findViewById(R.id.textLightDuration)).setProgress(2);
        // The mode button decides what BlinkTextActivity shows: the blinking label or the
        // scrolling ticker.
        home.findViewById(scroll ? R.id.textLightModeScroll : R.id.textLightModeBlink).performClick();
        home.findViewById(R.id.textLightStart).performClick();
        // Robolectric records the started intent instead of launching the activity, so each test
        // builds BlinkTextActivity itself from this intent.
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void blinkingTextShowsWhatWasChosenAndClosesAfterItsDuration() {
        Intent intent = startTextLight(false);
        // Both modes open the same activity class; only the intent's contents differ.
        assertEquals(BlinkTextActivity.class.getName(), intent.getComponent().getClassName());
        // setup runs create, start and resume with the captured intent, so the activity reads
        // exactly the extras the home put in it.
        BlinkTextActivity light = Robolectric.buildActivity(BlinkTextActivity.class, intent).setup().get();
        TextView label = light.findViewById(ViewIds.tickerLabel);
        assertEquals("SOS", label.getText().toString());
        assertEquals(Color.YELLOW, label.getCurrentTextColor());
        // The background is read from the label's parent, so the label must stay a direct child of
        // the coloured screen view.
        View screen = (View) label.getParent();
        assertEquals(Color.BLUE, ((ColorDrawable) screen.getBackground()).getColor());
        assertSame(FontLoader.loadFont(light, FontConstants.oswald), label.getTypeface());
        // At 500 ms the label should be hidden and at 1000 ms shown again, so changing the blink
        // interval breaks these checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.INVISIBLE, label.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, label.getVisibility());
        // Three seconds in total have now passed, which is past the duration chosen with the seek
        // bar.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(light.isFinishing());
    }

    @Test
    public void scrollingTextRunsInTheTickerAndClosesOnItsIcon() {
        // The same setup as the blink test, but with the scroll mode button, so only the mode
        // differs between the two tests.
        BlinkTextActivity light = Robolectric.buildActivity(BlinkTextActivity.class, startTextLight(true)).setup().get();
        TickerView ticker = light.findViewById(ViewIds.ticker);
        assertEquals(View.VISIBLE, ticker.getVisibility());
        assertEquals(View.GONE, light.findViewById(ViewIds.tickerLabel).getVisibility());
        StringBuilder shown = new StringBuilder();
        // The ticker is read through its child TextViews; joined together, their texts must spell
        // the whole message.
        for (int i = 0; i < ticker.getChildCount(); i++) {
            shown.append(((TextView) ticker.getChildAt(i)).getText());
        }
        assertEquals("SOS", shown.toString());
        // running is a field of TickerView, read directly rather than through a getter.
        assertTrue(ticker.running);
        // In scroll mode no timer is waited for; the icon click alone should finish the activity.
        light.findViewById(ViewIds.tickerIcon).performClick();
        assertTrue(light.isFinishing());
    }

    /** A font sheet left open when the screen is recreated comes back without a crash and closes. */
    @Test
    public void openFontSheetSurvivesRecreation() {
        // The permissions are granted before setup, because this test builds its own home instead
        // of using FlashTabTest.home().
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_PHONE_STATE);
        ActivityController<STTStartingAppActivity> controller = Robolectric.buildActivity(STTStartingAppActivity.class).setup();
        controller.get().findViewById(R.id.btnTextLight).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        controller.get().findViewById(R.id.textLightFontRow).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // recreate destroys the activity and rebuilds it from its saved state, fragments included,
        // while the sheet is still open.
        controller.recreate();
        // The recreated home opens a new text tab over the restored one, which Back brings back.
        controller.get().getSupportFragmentManager().popBackStackImmediate();
        // Idling runs whatever the restored fragments posted before the container is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment tab = controller.get().getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        // After Back, the container holds the restored tab, which is the one that had the sheet
        // open.
        assertTrue(tab instanceof com.torreza.fragments.TextLightFragment);
        assertEquals(null, tab.getChildFragmentManager().findFragmentByTag("font"));
    }

    /** With no text colour given, the text is drawn opaque white. */
    @Test
    public void defaultTextColourIsVisible() {
        // Only the text extra is set, so colour, font, duration and mode all fall to
        // BlinkTextActivity's defaults.
        Intent intent = new Intent(context, BlinkTextActivity.class).putExtra("text", "HI");
        BlinkTextActivity light = Robolectric.buildActivity(BlinkTextActivity.class, intent).setup().get();
        assertEquals(Color.WHITE, ((TextView) light.findViewById(ViewIds.tickerLabel)).getCurrentTextColor());
    }

    /** Once the screen is gone, its blink stops. */
    @Test
    public void blinkStopsWhenTheScreenGoes() {
        // A duration of 60 keeps the activity from finishing on its own while the test runs, so
        // any later change would come from the blink.
        Intent intent = new Intent(context, BlinkTextActivity.class).putExtra("text", "HI").putExtra("duration", 60);
        ActivityController<BlinkTextActivity> controller = Robolectric.buildActivity(BlinkTextActivity.class, intent).setup();
        TextView label = controller.get().findViewById(ViewIds.tickerLabel);
        // The full pause, stop and destroy sequence is run, as when the user leaves the screen.
        controller.pause().stop().destroy();
        // The first test shows a running blink flips the label after 500 ms; if the visibility
        // stays the same across that span, the blink has stopped.
        int shown = label.getVisibility();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(shown, label.getVisibility());
    }
}
