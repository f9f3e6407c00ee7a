/*
 * Checks that each row of the home screen's voice tab starts its own feature screen, a different
 * one for each row.
 */
package com.torreza.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.torreza.speaktotorchlight.R;
import com.torreza.speaktotorchlight.STTStartingAppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home screen's voice tab opens each voice feature. */
@RunWith(RobolectricTestRunner.class)
public class VoiceTabTest {

    @Test
    public void voiceTabOpensEachFeature() {
        // The two arrays go together: the row at index i must start the screen at index i.
        int[] rows = {R.id.voiceSmsItem, R.id.voiceCallItem, R.id.voiceNotesItem};
        Class<?>[] screens = {com.briroro.activity.STTMainActivity.class,
                com.obroto.activity.STTMainActivity.class, com.galviro.STTActivityAllNoteAndReminder.class};
        for (int i = 0; i < rows.length; i++) {
            // A fresh home screen is built for each row, so the started intent read below can only
            // come from that row's click.
            STTStartingAppActivity home = Robolectric.buildActivity(STTStartingAppActivity.class).setup().get();
            ((BottomNavigationView) home.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.btnVoice);
            // Draining the looper lets the voice tab's content be shown before its rows are looked
            // up.
            shadowOf(Looper.getMainLooper()).idle();

            home.findViewById(rows[i]).performClick();

            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
    }
}
