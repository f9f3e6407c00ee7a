/*
 * All fields are static and unsynchronized, so every search screen sees the same values, and those
 * values last as long as the process. launchSearch writes selectedIndex and searchLaunched before
 * handing off to the recognizer, then clears the flag again if the device has no recognizer.
 */
package search;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.widget.Toast;

import com.torreza.speaktotorchlight.R;

import java.util.ArrayList;

import model.AppEntry;

/**
 * State the voice app search screens share: the targets shown in the grid, the target chosen for
 * the current search, the apps matched by the last spoken name, and the quick-start flags. Also
 * starts the speech recognizer for a target; its result comes back to the activity under
 * REQUEST_SPEECH.
 */
public final class SearchState {

    /** Request code of the recognizer, which com.cynero.activity.STTMainActivity handles. */
    public static final int REQUEST_SPEECH = 1;

    /** The targets shown in the grid, in grid order; selectedIndex indexes this list. */
    public static ArrayList<AppEntry> apps = new ArrayList<>();

    /** The launchable apps whose names matched the spoken words, for STTSearchAppResult. */
    public static ArrayList<AppEntry> appResults = new ArrayList<>();

    /** Position in apps of the target the current search goes to. */
    public static int selectedIndex;

    /** Set when a search was started, so that the pause it causes does not arm quick start. */
    public static boolean searchLaunched;

    /** Armed when the search screen was left otherwise; quick start then runs on the next resume. */
    public static boolean quickStartPending = true;

    private SearchState() {
    }

    /**
     * Chooses the target at index and starts the speech recognizer for it, with a prompt naming
     * it. Without a recognizer on the device a toast says so instead.
     */
    public static void launchSearch(Activity activity, int index, String targetName) {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        // The free-form model fits spoken app names. The prompt string gets targetName as its
        // format argument.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, activity.getString(R.string.searchPrompt, targetName));
        try {
            // Both are set before the recognizer starts, so they are already in place when its
            // screen pauses the activity.
            selectedIndex = index;
            searchLaunched = true;
            activity.startActivityForResult(intent, REQUEST_SPEECH);
        } catch (ActivityNotFoundException e) {
            // Cleared because no search actually started, so a later pause can still arm quick
            // start.
            searchLaunched = false;
            Toast.makeText(activity, R.string.speechNotSupported, Toast.LENGTH_SHORT).show();
        }
    }
}
