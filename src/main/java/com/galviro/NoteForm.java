/*
 * Holds the helpers that the add and edit note tabs share. startSpeechInput launches the system
 * recognizer from a fragment. The fragment's onActivityResult then passes the result to
 * appendSpeechResult, which adds the best match to the note text. categoryNames builds the
 * spinner's list with the "no category" entry at index 0. showCategories then binds that list, so
 * a spinner position is an index into the same list.
 */
package com.galviro;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Locale;

import app.db.NoteDatabase;
import app.res.StringRes;
import model.Category;

/**
 * What the add and edit note tabs share: dictating into the note's text, and the category list.
 */
final class NoteForm {

    /**
     * This is the request code that both tabs send with the recognizer intent. appendSpeechResult
     * uses it to pick out that result from other activity results.
     */
    static final int SPEECH_REQUEST = 1;

    private NoteForm() {
    }

    /** Starts the recognizer for the fragment; without one, a toast says so. */
    static void startSpeechInput(Fragment fragment) {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, fragment.getString(R.string.notes_speech_prompt));
        try {
            // The request is started on the fragment, so its result goes to that fragment's
            // onActivityResult.
            fragment.startActivityForResult(intent, SPEECH_REQUEST);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(fragment.getContext(), R.string.notes_speech_unavailable, Toast.LENGTH_SHORT).show();
        }
    }

    /** Appends the best match of a recognizer result to what is already written. */
    static void appendSpeechResult(EditText noteText, int requestCode, int resultCode, Intent data) {
        // A cancelled recognizer, an empty result, or the result of some other request leaves the
        // text unchanged.
        if (requestCode != SPEECH_REQUEST || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
        if (results == null || results.isEmpty()) {
            return;
        }
        // The existing text is trimmed and then joined with a single space. For example, "buy milk
        // " plus "eggs" becomes "buy milk eggs".
        String current = noteText.getText().toString().trim();
        noteText.setText(current.isEmpty() ? results.get(0) : current + " " + results.get(0));
        // This puts the cursor after the appended words, so typing goes on from there.
        noteText.setSelection(noteText.getText().length());
    }

    /** The "no category" name that notes without a category carry, then the stored categories. */
    static ArrayList<String> categoryNames(Fragment fragment, NoteDatabase database) {
        ArrayList<String> names = new ArrayList<>();
        // Index 0 is always this name, so a spinner position of -1 that is clamped to 0 maps to
        // "no category".
        names.add(fragment.getString(StringRes.no_category));
        for (Object category : database.getAllCategories()) {
            names.add(((Category) category).getName());
        }
        return names;
    }

    static void showCategories(Spinner spinner, ArrayList<String> names) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(spinner.getContext(),
                android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }
}
