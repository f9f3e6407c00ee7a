/*
 * Binds a list of notes to RecyclerView rows with a tag, a date, an optional category label and a
 * title. It also runs a multi-select mode shared by every instance through static fields. A long
 * press turns the mode on and selects the row, and taps then toggle rows, each change reported to
 * the activity through toggleSelection. When the selected count returns to zero the mode ends and
 * every row is redrawn. Outside the mode, a tap on the row opens the note for editing and the
 * options icon asks the activity to show note options.
 */
package app.reminder.ui;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutIds;
import app.res.StringRes;
import app.res.ViewIds;

import com.galviro.STTViewNoteTabMainActivity;

import model.Note;
import util.ThemeColors;

import java.util.ArrayList;
import java.util.Date;

/**
 * Adapter d'une note dans la liste.
 */
public class NotesAdapter extends RecyclerView.Adapter<NotesAdapter.NoteViewHolder> {
    public STTViewNoteTabMainActivity activity;
    /**
     * This is a raw list, and bindItem casts each element to Note.
     */
    public ArrayList notes;
    /**
     * Because this flag is static, it is shared with every other NotesAdapter and outlives this
     * one.
     */
    public static boolean selectionMode = false;
    public static int selectedCount = 0;
    public Date lastClickDate = null;
    /**
     * Filled once in the constructor with the notes present then. Later adds or removes on notes
     * are not reflected in it.
     */
    public ArrayList notesCopy;

    public NotesAdapter(STTViewNoteTabMainActivity activity, ArrayList notes) {
        this.activity = activity;
        this.notes = notes;
        notesCopy = new ArrayList();
        notesCopy.addAll(notes);
    }

    @Override
    public NoteViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.item_note,
                viewGroup, false);
        return new NoteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NoteViewHolder holder, int pos) {
        bindItem(holder, pos);

    }

    @Override
    public int getItemCount() {
        // The size is logged every time the RecyclerView asks for it.
        Log.i("SIZEEEEEEEEEEE", "SIZE ADAPTER:->:" + notes.size());
        return this.notes.size();
    }

    /**
     * This static accessor lets the anonymous listeners reach the owning activity.
     */
    public static STTViewNoteTabMainActivity getActivity(NotesAdapter notesAdapter) {
        return notesAdapter.activity;
    }


    /**
     * The overlay and icons are coloured once, when the holder is created, from the activity's
     * static themeColor.
     */
    public class NoteViewHolder extends RecyclerView.ViewHolder {
        public TextView tagText;
        public TextView titleText;
        public TextView dateText;
        public TextView categoryText;
        public ImageView uncheckedIcon;
        public RelativeLayout background;
        public RelativeLayout clickArea;
        public ImageView optionsIcon;
        public ImageView checkedIcon;

        public NoteViewHolder(View view) {
            super(view);
            titleText = view.findViewById(ViewIds.note_title);
            tagText = view.findViewById(ViewIds.note_tag);
            dateText = view.findViewById(ViewIds.note_date);
            categoryText = view.findViewById(ViewIds.note_category);
            uncheckedIcon = view.findViewById(ViewIds.note_unchecked_icon);
            optionsIcon = view.findViewById(ViewIds.note_options_icon);
            clickArea = view.findViewById(ViewIds.note_item_layout);
            checkedIcon = view.findViewById(ViewIds.note_checked_icon);
            background = view.findViewById(ViewIds.note_selected_layout);
            background.setBackgroundColor(ThemeColors.selectedBackgroundColor);
            checkedIcon.setColorFilter(STTViewNoteTabMainActivity.themeColor);
            uncheckedIcon.setColorFilter(STTViewNoteTabMainActivity.themeColor);
            optionsIcon.setColorFilter(STTViewNoteTabMainActivity.themeColor);
        }
    }

    public void bindItem(NoteViewHolder holder, int position) {
        // For a date of "work-12/05", split with a limit of 2 gives the tag "work" and the date
        // "12/05". Any further '-' stays in the date part.
        final Note note = (Note) notes.get(position);

        String datePart = note.getDate();
        // getDate must contain at least one '-', or parts[1] throws
        // ArrayIndexOutOfBoundsException. For "a-b-c" the tag is "a" and the date is "b-c".
        final String[] parts = datePart.split("-", 2);
        if (note.isTagVisible()) {
            holder.tagText.setVisibility(View.VISIBLE);
            holder.tagText.setText(parts[0]);
        } else {
            holder.tagText.setVisibility(View.GONE);
        }

        // A note whose category equals the no_category string, ignoring case, shows no label and
        // its text is cleared. getCategory must not return null.
        if (!note.getCategory().equalsIgnoreCase(activity.getResources().getString(StringRes.no_category))) {

            holder.categoryText.setVisibility(View.VISIBLE);
            holder.categoryText.setText(note.getCategory());
        } else {
            holder.categoryText.setVisibility(View.GONE);
            holder.categoryText.setText("");
        }
        // parts[1] is read even when the tag is hidden, so the rule about the '-' applies to every
        // note.
        holder.dateText.setText(parts[1]);
        holder.titleText.setText(note.getTitle());

        // The look first follows the note's own flag. The branches below may then override it.
        if (note.isSelected()) {
            holder.background.setVisibility(View.VISIBLE);
            holder.uncheckedIcon.setVisibility(View.INVISIBLE);
            holder.checkedIcon.setVisibility(View.VISIBLE);

        } else {
            holder.background.setVisibility(View.GONE);
            holder.uncheckedIcon.setVisibility(View.VISIBLE);
            holder.checkedIcon.setVisibility(View.GONE);

        }
        // In selection mode the options icon turns INVISIBLE, so it keeps its space in the row,
        // and a tap toggles the note.
        if (selectionMode) {
            holder.optionsIcon.setVisibility(View.INVISIBLE);
            holder.clickArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checked again at tap time, because this listener stays attached from the
                    // moment the mode ends until the row is rebound.
                    if (selectionMode) {
                        if (note.isSelected()) {
                            selectedCount--;
                            note.setSelected(false);
                            holder.background.setVisibility(View.GONE);
                            holder.uncheckedIcon.setVisibility(View.VISIBLE);
                            holder.checkedIcon.setVisibility(View.GONE);
                            getActivity(NotesAdapter.this).toggleSelection(note.getId(), false);

                        } else {
                            selectedCount++;
                            note.setSelected(true);
                            holder.background.setVisibility(View.VISIBLE);
                            holder.uncheckedIcon.setVisibility(View.INVISIBLE);
                            holder.checkedIcon.setVisibility(View.VISIBLE);
                            getActivity(NotesAdapter.this).toggleSelection(note.getId(), true);

                        }
                        // When the last selected note is cleared, the mode ends. The rebind
                        // requested here runs on a later layout pass, after selectionMode is
                        // already false.
                        if (selectedCount == 0) {
                            notifyDataSetChanged();
                            selectionMode = false;
                            selectedCount = 0;
                        }
                    }
                }
            });
        } else {
            // Outside selection mode the row is always drawn unselected, whatever the note's flag
            // is.
            holder.background.setVisibility(View.GONE);
            holder.optionsIcon.setVisibility(View.VISIBLE);
            holder.uncheckedIcon.setVisibility(View.VISIBLE);
            holder.checkedIcon.setVisibility(View.GONE);
            holder.optionsIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity(NotesAdapter.this).showNoteOptions(note);
                }
            });
             holder.clickArea.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View view) {
                     // The long press returns false, so the same gesture can also deliver a click
                     // on release. By then selectionMode is already true, so the editor is not
                     // opened.
                     if (!selectionMode)
                         getActivity(NotesAdapter.this).openEditNote(note);
                 }
             });
        }
        // Attached only while the mode is off, but the listener stays on the view once the mode
        // turns on.
        if (!selectionMode)
            holder.clickArea.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // This listener stays on rows rebound in selection mode; a note already
                    // selected is not counted again.
                    if (selectionMode && note.isSelected()) return true;
                    // Turns on the shared mode and marks this note. Every row is then rebound with
                    // the tap-to-toggle listener on a later layout pass, so calling
                    // notifyDataSetChanged before the counter is incremented is harmless.
                    selectionMode = true;
                    note.setSelected(true);
                    holder.background.setVisibility(View.VISIBLE);
                    holder.uncheckedIcon.setVisibility(View.INVISIBLE);
                    holder.checkedIcon.setVisibility(View.VISIBLE);
                    getActivity(NotesAdapter.this).toggleSelection(note.getId(), true);
                    notifyDataSetChanged();
                    selectedCount++;
                    return false;
                }
            });
    }
}
