/*
 * Turns the candidate list into an array, shows it in an AlertDialog, and changes the message only
 * when a row is tapped.
 */
package speech;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;

import com.briroro.Sms.STTLinedEditText;

/**
 * Shows the recognizer's candidate texts in a list as soon as it is built; the one the user taps is
 * appended to the message after a space, as a plain dictation result is. Cancel adds nothing, and
 * with no candidates no list is shown.
 */
public class SpeechResultPicker {

    public SpeechResultPicker(Activity activity, ArrayList<String> results, final STTLinedEditText editText) {
        if (activity == null || results == null || results.isEmpty()) {
            return;
        }
        // The click handler captures this array, so which indexes it directly. Tapping the second
        // of ["call mom", "call tom"] appends " call tom".
        final String[] items = results.toArray(new String[0]);
        new AlertDialog.Builder(activity)
                .setTitle("Choose what you said")
                .setItems(items, (dialog, which) -> {
                    editText.append(" " + items[which]);
                    dialog.dismiss();
                })
                .setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss())
                .show();
    }
}
