/*
 * Shows the add screen's note form and stores the new note once. Both isInputValid and
 * hasUnsavedChanges (the latter only with auto save on) can call save. The saved flag stops a
 * second insert. save adds the note and then asks the sibling Reminders tab to store its reminder.
 * That order matters, because the reminder is linked to whichever note is newest.
 */
package com.galviro;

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

import androidx.fragment.app.Fragment;

import com.galviro.utility.STTBaseFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.db.NoteDatabase;
import app.res.StringRes;
import model.Note;
import util.Settings2;
import util.ThemeColors;

/**
 * Notes tab of the add screen: the new note's text (typed or spoken) and category. Saving (on the
 * screen's save, or on back when auto save is on) adds the note, dated now in dateTimeFormat, and
 * then the reminder set on the Reminders tab, which attaches itself to this newest note.
 */
public class STTAddNoteTabActivity extends STTBaseFragment {

    private NoteDatabase database;
    private Settings2 prefs;
    private EditText noteText;
    private Spinner categorySpinner;
    private ArrayList<String> categoryNames;
    /**
     * This is set by save and never cleared, so after one save the fragment reports its input as
     * valid and nothing as pending.
     */
    private boolean saved;

    public STTAddNoteTabActivity() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.add_note_tab, container, false);
        // The database is initialized with the activity before getInstance is called, because
        // getInstance is read right after it.
        NoteDatabase.initialize(getActivity());
        database = NoteDatabase.getInstance();
        prefs = Settings2.getInstance(getActivity());
        ThemeColors.load(getActivity());

        TextView dateText = rootView.findViewById(R.id.addNoteDate);
        noteText = rootView.findViewById(R.id.addNoteText);
        categorySpinner = rootView.findViewById(R.id.addNoteCategory);
        ImageView speakButton = rootView.findViewById(R.id.addNoteSpeak);

        // The stored date is "<date>-<time>"; the label shows the two parts side by side.
        dateText.setText(formatNow().replaceFirst("-", "  "));
        dateText.setTextColor(ThemeColors.primaryColor);
        // The text size comes from the stored "text_size" setting, which is 18 when it has never
        // been set.
        noteText.setTextSize(prefs.getInt("text_size", 18));
        speakButton.setColorFilter(ThemeColors.primaryColor);
        speakButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NoteForm.startSpeechInput(STTAddNoteTabActivity.this);
            }
        });

        // The list is kept as a field because save maps the spinner position back to a name
        // through it.
        categoryNames = NoteForm.categoryNames(this, database);
        NoteForm.showCategories(categorySpinner, categoryNames);
        return rootView;
    }

    /**
     * Saves the note (and the Reminders tab's reminder) unless the text is empty, in which case
     * the screen stays open with a message.
     */
    @Override
    public boolean isInputValid() {
        // Once the note is saved, later checks pass without adding it again.
        if (saved) {
            return true;
        }
        if (noteText == null || noteText.getText().toString().trim().isEmpty()) {
            Toast.makeText(getContext(), R.string.notes_empty_note, Toast.LENGTH_SHORT).show();
            return false;
        }
        save();
        return true;
    }

    /**
     * True while typed text is not saved yet. With auto save on, that text is saved here, so the
     * screen can be left without losing it.
     */
    @Override
    public boolean hasUnsavedChanges() {
        // This is worked out before any auto save, so it still returns true in the same call that
        // has just saved the text.
        boolean pending = !saved && noteText != null && !noteText.getText().toString().trim().isEmpty();
        if (pending && prefs.getBoolean("auto_save", false)) {
            save();
        }
        return pending;
    }

    private void save() {
        Note note = new Note();
        note.setDetail(noteText.getText().toString().trim());
        note.setDate(formatNow());
        // With no selection the position is -1. Clamping it to 0 stores the "no category" name.
        note.setCategory(categoryNames.get(Math.max(categorySpinner.getSelectedItemPosition(), 0)));
        database.addNote(note);
        // The flag is set before the reminder step, so a reminder that fails its time check does
        // not lead to the note being saved twice.
        saved = true;

        // The reminder is added after the note, because it attaches itself to the newest note.
        for (Fragment fragment : getParentFragmentManager().getFragments()) {
            if (fragment instanceof STTAddReminderTabActivity) {
                ((STTAddReminderTabActivity) fragment).saveForLastNote();
            }
        }
    }

    private String formatNow() {
        // The same pattern is used here for the note date and by the Reminders tab for the
        // reminder time.
        return new SimpleDateFormat(getString(StringRes.dateTimeFormat), Locale.getDefault()).format(new Date());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        NoteForm.appendSpeechResult(noteText, requestCode, resultCode, data);
    }
}
