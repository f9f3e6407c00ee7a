/*
 * Runs the app's first start under Robolectric and checks, through AppRun.walk, the exact sequence
 * of activity class names it passes through, from the splash screen to the home activity.
 */
package com.torreza.speaktotorchlight;

import static org.junit.Assert.assertEquals;

import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's start: from the launcher through a first run to the home screen, with no crash. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstRunGoesFromTheLauncherToTheHomeScreen() throws Exception {
        List<String> screens = AppRun.walk(false);

        // List equality checks order and count, so an added, dropped or reordered screen fails the
        // test.
        assertEquals(List.of(
                "com.torreza.speaktotorchlight.STTSplashScreen",
                "com.torreza.speaktotorchlight.STTLanguageActivity",
                "com.torreza.onbordingnew.OnBordingActivity",
                "com.torreza.onbordingnew.Welcome_Screen",
                "com.torreza.speaktotorchlight.STTPermissionActivity",
                "com.torreza.speaktotorchlight.STTStartingAppActivity"), screens);
    }
}
