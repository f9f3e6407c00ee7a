/*
 * Edits the text and category of the note held in the shared
 * STTActivityEditNoteAndReminder.noteHelper. isChanged compares the form with that note. save
 * writes the form with updateNote and then copies it into noteHelper, so the form is no longer
 * counted as changed. hasUnsavedChanges either saves at once (auto save with non-empty text) or
 * shows a save/discard/cancel dialog. Both dialog paths end in onBackPressed once the form matches
 * the stored note.
 */
package com.galviro;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.galviro.utility.STTBaseFragmentForEdit;

import java.util.ArrayList;

import app.db.NoteDatabase;
import app.res.StringRes;
import model.Note;
import util.Settings2;
import util.ThemeColors;

/**
 * Notes tab of the edit screen: the text (typed or spoken) and category of the note the screen
 * opened (STTActivityEditNoteAndReminder.noteHelper). Saving writes them with updateNote; the
 * note keeps its date. Leaving with changes saves them when auto save is on, otherwise asks.
 */
public class STTEditNoteTabActivitySTT extends STTBaseFragmentForEdit {

    private NoteDatabase database;
    private Settings2 prefs;
    private EditText noteText;
    private Spinner categorySpinner;
    private ArrayList<String> categoryNames;

    public STTEditNoteTabActivitySTT() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.edit_note_tab, container, false);
        NoteDatabase.initialize(getActivity());
        database = NoteDatabase.getInstance();
        prefs = Settings2.getInstance(getActivity());
        ThemeColors.load(getActivity());
        // The note is read from a static field on the screen activity and is expected to be set
        // before this view is built.
        Note note = STTActivityEditNoteAndReminder.noteHelper;

        TextView dateText = rootView.findViewById(R.id.editNoteDate);
        noteText = rootView.findViewById(R.id.editNoteText);
        categorySpinner = rootView.findViewById(R.id.editNoteCategory);
        ImageView speakButton = rootView.findViewById(R.id.editNoteSpeak);

        // The stored date is "<date>-<time>"; the label shows the two parts side by side.
        dateText.setText(note.getDate() != null ? note.getDate().replaceFirst("-", "  ") : "");
        dateText.setTextColor(ThemeColors.primaryColor);
        noteText.setTextSize(prefs.getInt("text_size", 18));
        noteText.setText(note.getDetail());
        speakButton.setColorFilter(ThemeColors.primaryColor);
        speakButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NoteForm.startSpeechInput(STTEditNoteTabActivitySTT.this);
            }
        });

        // The first entry is the "no category" name; a category the list no longer has (deleted
        // meanwhile) is kept as an entry so that saving does not change it.
        categoryNames = NoteForm.categoryNames(this, database);
        // For example, with the list ["No category", "Work"] and a stored "Home", this returns -1.
        // "Home" is then added at index 2, and index 2 is selected.
        int selected = indexOfCategory(storedCategory());
        if (selected < 0) {
            categoryNames.add(storedCategory());
            selected = categoryNames.size() - 1;
        }
        NoteForm.showCategories(categorySpinner, categoryNames);
        categorySpinner.setSelection(selected);
        return rootView;
    }

    /**
     * Saves changed text or category with updateNote, unless the text is empty, in which case the
     * screen stays open with a message.
     */
    @Override
    public boolean isInputValid() {
        // Before the view is created there is nothing to check, so leaving is allowed.
        if (noteText == null) {
            return true;
        }
        if (noteText.getText().toString().trim().isEmpty()) {
            Toast.makeText(getContext(), R.string.notes_empty_note, Toast.LENGTH_SHORT).show();
            return false;
        }
        // An unchanged note is not written again.
        if (isChanged()) {
            save();
        }
        return true;
    }

    /**
     * False when there is nothing to save or auto save has just saved it, so the screen may
     * close. Otherwise it asks whether to save or discard, leaves the screen after either, and
     * returns true so that the screen waits for the answer.
     */
    @Override
    public boolean hasUnsavedChanges() {
        if (noteText == null || !isChanged()) {
            return false;
        }
        // Auto save skips empty text, so clearing the text always leads to the dialog.
        if (prefs.getBoolean("auto_save", false) && !noteText.getText().toString().trim().isEmpty()) {
            save();
            return false;
        }
        new AlertDialog.Builder(requireActivity(), ThemeColors.dialogTheme)
                .setTitle(R.string.notes_unsaved_title)
                .setMessage(R.string.notes_unsaved_message)
                .setPositiveButton(getString(StringRes.saveButton), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Save goes through the empty-text check. With empty text the toast shows
                        // and the screen stays open.
                        if (isInputValid()) {
                            requireActivity().onBackPressed();
                        }
                    }
                })
                .setNegativeButton(R.string.notes_discard, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Note note = STTActivityEditNoteAndReminder.noteHelper;
                        // Restoring the stored text and category makes isChanged false again
                        // before the screen is left.
                        noteText.setText(note.getDetail());
                        categorySpinner.setSelection(indexOfCategory(storedCategory()));
                        requireActivity().onBackPressed();
                    }
                })
                .setNeutralButton(getString(StringRes.cancelButton), null)
                .show();
        // True here means the dialog is still waiting, not that anything was saved.
        return true;
    }

    private boolean isChanged() {
        Note note = STTActivityEditNoteAndReminder.noteHelper;
        // Surrounding spaces are ignored, and a null stored detail counts as empty text.
        return !noteText.getText().toString().trim().equals(note.getDetail() == null ? "" : note.getDetail().trim())
                || !selectedCategory().equals(storedCategory());
    }

    /** The note's category; a note read from no row (deleted meanwhile) has none. */
    private String storedCategory() {
        String category = STTActivityEditNoteAndReminder.noteHelper.getCategory();
        // With no stored category, the "no category" entry at index 0 stands in for it.
        return category != null ? category : categoryNames.get(0);
    }

    private void save() {
        Note note = STTActivityEditNoteAndReminder.noteHelper;
        Note updated = new Note();
        // The new Note keeps the original id and date, so only the text and category change.
        updated.setId(note.getNoteId());
        updated.setDate(note.getDate());
        updated.setDetail(noteText.getText().toString().trim());
        updated.setCategory(selectedCategory());
        database.updateNote(updated, note.getNoteId());
        // The screen's copy now matches the stored note, so nothing is unsaved any more.
        note.setDetail(updated.getDetail());
        note.setCategory(updated.getCategory());
    }

    private String selectedCategory() {
        // A position of -1 (no selection) is read as index 0, "no category".
        return categoryNames.get(Math.max(categorySpinner.getSelectedItemPosition(), 0));
    }

    private int indexOfCategory(String name) {
        for (int i = 0; i < categoryNames.size(); i++) {
            if (categoryNames.get(i).equals(name)) {
                return i;
            }
        }
        // -1 means the name is not in the list. The caller then adds it.
        return -1;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        NoteForm.appendSpeechResult(noteText, requestCode, resultCode, data);
    }
}
