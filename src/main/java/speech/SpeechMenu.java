/*
 * The constructor builds and shows a two-item popup. A tap calls listen, which creates a fresh
 * SpeechRecognizer for that one request, starts it with the saved language and a result count of 1
 * or 5, and destroys it in whichever of onResults or onError arrives. Results go straight into the
 * message field, or to a SpeechResultPicker built on the spot. Only onResults, onError and
 * onReadyForSpeech do any work; the other callbacks exist because the listener interface requires
 * them.
 */
package speech;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import java.util.ArrayList;

import app.res.ViewIds;
import com.briroro.Sms.STTLinedEditText;
import prefs.PreferenceStore;

/**
 * The dictation menu of the compose page, shown as soon as it is built: a popup anchored to the
 * given view (the page's root) with "Speak" and "Speak and choose". Both listen through the
 * device's SpeechRecognizer in the saved speech language; "Speak" appends the best result to the
 * page's message field after a space, "Speak and choose" lets the user pick among the results with
 * SpeechResultPicker. Without a recognizer, or when nothing is understood, a toast says so.
 */
public class SpeechMenu {

    private static final int ITEM_SPEAK = 1;
    private static final int ITEM_SPEAK_AND_CHOOSE = 2;

    private final Activity activity;
    private final STTLinedEditText editText;

    public SpeechMenu(Activity activity, View view) {
        this.activity = activity;
        // The message field is looked up inside the given view, so that view must contain it.
        this.editText = view.findViewById(ViewIds.messageEditText);
        // With no activity or no message field the menu is never built, and the object does
        // nothing.
        if (activity == null || editText == null) {
            return;
        }
        PopupMenu menu = new PopupMenu(activity, view);
        menu.getMenu().add(0, ITEM_SPEAK, 0, "Speak");
        menu.getMenu().add(0, ITEM_SPEAK_AND_CHOOSE, 1, "Speak and choose");
        // Any item other than the choose item, which here can only be Speak, takes the
        // single-result path.
        menu.setOnMenuItemClickListener(item -> {
            listen(item.getItemId() == ITEM_SPEAK_AND_CHOOSE);
            return true;
        });
        menu.show();
    }

    private void listen(final boolean choose) {
        // Checked before creating a recognizer, so a device without one only gets the toast.
        if (!SpeechRecognizer.isRecognitionAvailable(activity)) {
            Toast.makeText(activity.getApplicationContext(), "Speech not supported", Toast.LENGTH_SHORT).show();
            return;
        }
        // A new recognizer is made for each tap. createSpeechRecognizer must be called on the main
        // thread, which is where the menu listener runs.
        final SpeechRecognizer recognizer = SpeechRecognizer.createSpeechRecognizer(activity);
        recognizer.setRecognitionListener(new RecognitionListener() {
            @Override
            public void onResults(Bundle results) {
                // Destroyed first, so the recognizer is released even if handling the results
                // fails.
                recognizer.destroy();
                // A null bundle and a missing list both count as nothing recognized.
                ArrayList<String> texts = results != null
                        ? results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION) : null;
                if (texts == null || texts.isEmpty()) {
                    Toast.makeText(activity, "Nothing recognized", Toast.LENGTH_SHORT).show();
                } else if (choose) {
                    new SpeechResultPicker(activity, texts, editText);
                } else {
                    // The leading space separates the new words from existing text, so dictating
                    // "hello" after "Hi" gives "Hi hello". Into an empty field it leaves a leading
                    // space.
                    editText.append(" " + texts.get(0));
                }
            }

            @Override
            public void onError(int error) {
                // Every error code, including a timeout or no match, gets the same toast as an
                // empty result.
                recognizer.destroy();
                Toast.makeText(activity, "Nothing recognized", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReadyForSpeech(Bundle params) {
                Toast.makeText(activity, "Speak now", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onBeginningOfSpeech() {
            }

            @Override
            public void onRmsChanged(float rmsdB) {
            }

            @Override
            public void onBufferReceived(byte[] buffer) {
            }

            @Override
            public void onEndOfSpeech() {
            }

            @Override
            public void onPartialResults(Bundle partialResults) {
            }

            @Override
            public void onEvent(int eventType, Bundle params) {
            }
        });

        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // Falls back to en-US when no language has been saved. The key is the one the language
        // picker writes.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,
                PreferenceStore.getInstance(activity).getString(PreferenceStore.PREF_LANGUAGE, "en-US"));
        // Five candidates give the picker something to list; plain dictation needs only the best
        // one.
        intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, choose ? 5 : 1);
        recognizer.startListening(intent);
    }
}
