/*
 * Builds the language activity with a FROM extra, picks a row by its label, presses next, and
 * checks where the screen goes and what it saved. The pick is stored as a code under
 * select_language in FlagStore, and a flag is set in SharedPrefs. Activities built later use that
 * saved code as their locale, which the checks confirm through the configuration and a framework
 * string. FROM chooses the next screen: "setting" returns to the drawer, while "splash" or no
 * extra goes to onboarding.
 */
package com.torreza.speaktotorchlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.rating.FlagStore;
import app.rating.SharedPrefs;
import com.torreza.onbordingnew.OnBordingActivity;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The language screen: the user's pick is saved and every screen then shows that language. */
@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private STTLanguageActivity open(String from) {
        Intent intent = new Intent(app, STTLanguageActivity.class).putExtra("FROM", from);
        STTLanguageActivity screen = Robolectric.buildActivity(STTLanguageActivity.class, intent).setup().get();
        // Lets the list's adapter load its rows before a pick.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** Taps the row that shows name, as a user scrolls to it and taps it. */
    private static void pick(STTLanguageActivity screen, String name) {
        RecyclerView list = screen.findViewById(R.id.languageRecycler);
        // RecyclerView binds only rows that are laid out, so each position is scrolled to.
        // Measuring and laying out at a fixed 1080 by 1920 size then binds that row, so
        // findViewHolderForAdapterPosition does not return null.
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
            TextView label = row.itemView.findViewById(R.id.languageRowName);
            if (label.getText().toString().equals(name)) {
                row.itemView.performClick();
                return;
            }
        }
        // Reached only when no row's label equals the name, which fails the check.
        throw new AssertionError(name + " not in the list");
    }

    @Test
    public void pickedLanguageShowsOnTheNextScreens() {
        STTLanguageActivity screen = open("splash");
        // Next with nothing picked shows a toast and starts nothing.
        screen.findViewById(R.id.nextText).performClick();
        assertEquals("Please Select Language.", ShadowToast.getTextOfLatestToast());

        pick(screen, "French");
        screen.findViewById(R.id.nextText).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(OnBordingActivity.class.getName(), next.getComponent().getClassName());
        // French is saved as the code "fr".
        assertEquals("fr", FlagStore.getInstance(app).getString("select_language", null));
        // The pick also sets this flag to true.
        assertTrue(SharedPrefs.getInstance(app).getBoolean("pref_key_sound_string_code", false));

        // A newly built screen with no extra picks up the saved language.
        Activity home = Robolectric.buildActivity(STTStartingAppActivity.class).setup().get();
        assertEquals(Locale.FRENCH, home.getResources().getConfiguration().getLocales().get(0));
        // The framework's cancel string comes back translated, so the resources changed and not
        // just the configuration.
        assertEquals("Annuler", home.getString(android.R.string.cancel));
    }

    /** Opened with no source, the screen still opens, and the pick goes on to onboarding. */
    @Test
    public void noSourceGoesOnToOnboarding() {
        STTLanguageActivity screen = Robolectric.buildActivity(STTLanguageActivity.class).setup().get();
        pick(screen, "French");
        screen.findViewById(R.id.nextText).performClick();
        assertEquals(OnBordingActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** From the drawer the pick returns to the drawer; a regional code is a language and a region. */
    @Test
    public void regionalPickFromTheDrawer() {
        STTLanguageActivity screen = open("setting");
        // This row saves a code with both a language and a region.
        pick(screen, "English (UK)");
        screen.findViewById(R.id.nextText).performClick();
        assertEquals(STTMainDrawerActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        STTLanguageActivity again = open("setting");
        // The reopened screen's locale is Locale.UK, language plus country, so the region was kept
        // through saving and loading.
        assertEquals(Locale.UK, again.getResources().getConfiguration().getLocales().get(0));
    }
}
