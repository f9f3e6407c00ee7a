/*
 * Builds the exit activity from an explicit intent and clicks its three text views, reading each
 * started intent from the activity's shadow. Rate leaves the screen open, so the same screen is
 * reused for start-again. Start-again and exit both finish the screen, so the exit check needs a
 * newly built one.
 */
package com.torreza.speaktotorchlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The exit screen, started by an explicit intent: start again, rate, or leave to the launcher. */
@RunWith(RobolectricTestRunner.class)
public class ExitTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private Activity exitScreen() {
        return Robolectric.buildActivity(STTExitActivity.class, new Intent(app, STTExitActivity.class)).setup().get();
    }

    @Test
    public void startRateAndExit() {
        Activity screen = exitScreen();
        screen.findViewById(R.id.rateText).performClick();
        assertEquals("market://details?id=" + app.getPackageName(),
                shadowOf(screen).getNextStartedActivity().getDataString());

        // Rate did not finish the screen, so start-again can still be clicked on it.
        screen.findViewById(R.id.startAppText).performClick();
        assertEquals(STTStartingAppActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());

        // The first screen is finishing after start-again, so a second one is built for the exit
        // button.
        screen = exitScreen();
        screen.findViewById(R.id.exitText).performClick();
        Intent launcher = shadowOf(screen).getNextStartedActivity();
        // ACTION_MAIN with CATEGORY_HOME is the intent that brings up the launcher.
        assertEquals(Intent.ACTION_MAIN, launcher.getAction());
        assertTrue(launcher.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(screen.isFinishing());
    }
}
