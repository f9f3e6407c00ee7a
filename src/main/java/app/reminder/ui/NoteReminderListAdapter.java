/*
 * Binds a list of Reminder objects to RecyclerView rows. Each row shows a date header, a title,
 * priority and flag icons, and the detail text of the note whose id matches the reminder's note
 * id. onBindViewHolder hands all row work to bindItem. A long press starts a multi-select mode
 * kept in static fields, marks the reminder, reports it to the activity through setItemSelected
 * and redraws every row, so each row gains a tap listener that toggles selection. When the count
 * falls to zero the mode ends and rows are redrawn. Outside the mode, the options icon hands the
 * reminder to showItemOptions.
 */
package app.reminder.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.galviro.STTViewRemainderForNoteTabMainActivity;
import com.galviro.STTViewRemainderTabMainActivity;

import model.Note;
import model.Reminder;

import util.ThemeColors;

import logging.AppLog;

import java.util.ArrayList;
import java.util.Date;

public class NoteReminderListAdapter extends RecyclerView.Adapter {

    /**
     * Stored as passed, not copied, so changes the caller makes to this list appear after a notify
     * call.
     */
    public ArrayList reminders;
    public STTViewRemainderForNoteTabMainActivity activity;
    public Date date = null;
    /**
     * Scanned by findNoteTextById on every bind to fill the category line.
     */
    public ArrayList notes;
    // Multi-select state, shared by every instance of this adapter
    public static boolean selectionMode = false;
    /**
     * Raised and lowered only by the listeners in bindItem, and reset only when a tap brings it to
     * zero.
     */
    public static int selectedCount = 0;

    public NoteReminderListAdapter(STTViewRemainderForNoteTabMainActivity activity, ArrayList reminders, ArrayList notes) {
        this.activity = activity;
        this.reminders = reminders;
        this.notes = notes;
    }

    /**
     * Lets the anonymous listeners in bindItem reach the enclosing adapter's activity through
     * NoteReminderListAdapter.this.
     */
    public static STTViewRemainderForNoteTabMainActivity getActivity(NoteReminderListAdapter adapter) {
        return adapter.activity;
    }

    @Override
    public ReminderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // gives the row the parent's layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.reminderListItem, parent, false);
        return new ReminderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ReminderViewHolder.
        bindItem((ReminderViewHolder) holder, position);
    }

    /**
     * Returns the text of the first note with a matching id, or a single space when none
     * matches.
     */
    private String findNoteTextById(int noteId) {

        // Linear scan on each bound row. The unchecked cast assumes notes holds only Note objects,
        // otherwise the loop throws ClassCastException.
        for (Note note : (ArrayList<Note>) notes) {
            if (note.getId() == noteId) return note.getDetail();
        }
        return " ";
    }

    @Override
    public int getItemCount() {

        // Logged on every call, and RecyclerView asks for the count many times per layout pass.
        AppLog.log("SIZE","SIZE:" + reminders.size());

        return reminders.size();
    }

    /**
     * Looks up the row's child views once per inflated row, so bindItem works on cached references
     * instead of calling findViewById on each bind.
     */
    public class ReminderViewHolder extends RecyclerView.ViewHolder {

        public TextView dateView;
        public TextView titleView;
        public TextView categoryView;

        public ImageView uncheckedIcon;
        public ImageView checkedIcon;
        public ImageView optionsButton;
        public ImageView highPriorityIcon;
        public ImageView lowPriorityIcon;
        public ImageView flaggedIcon;
        public ImageView unflaggedIcon;

        public RelativeLayout itemLayout;
        public RelativeLayout selectedLayout;

        public ReminderViewHolder(View itemView) {
            super(itemView);

            this.dateView = itemView.findViewById(ViewIds.dateText);
            this.titleView = itemView.findViewById(ViewIds.titleText);
            this.categoryView = itemView.findViewById(ViewIds.categoryText);

            this.uncheckedIcon = itemView.findViewById(ViewIds.uncheckedIcon);
            this.checkedIcon = itemView.findViewById(ViewIds.checkedIcon);
            this.optionsButton = itemView.findViewById(ViewIds.optionsIcon);
            this.highPriorityIcon = itemView.findViewById(ViewIds.highPriorityIcon);
            this.flaggedIcon = itemView.findViewById(ViewIds.flaggedIcon);
            this.lowPriorityIcon = itemView.findViewById(ViewIds.lowPriorityIcon);
            this.itemLayout = itemView.findViewById(ViewIds.itemLayout);
            this.unflaggedIcon = itemView.findViewById(ViewIds.unflaggedIcon);

            this.selectedLayout = itemView.findViewById(ViewIds.selectedLayout);
            // The theme tint and the overlay color are applied once, when the row is created, so a
            // later change to themeColor reaches only rows inflated afterwards.
            this.selectedLayout.setBackgroundColor(ThemeColors.selectedBackground);
            uncheckedIcon.setColorFilter(STTViewRemainderTabMainActivity.themeColor);
            checkedIcon.setColorFilter(STTViewRemainderTabMainActivity.themeColor);
            optionsButton.setColorFilter(STTViewRemainderTabMainActivity.themeColor);
            highPriorityIcon.setColorFilter(STTViewRemainderTabMainActivity.themeColor);
            flaggedIcon.setColorFilter(STTViewRemainderTabMainActivity.themeColor);
            unflaggedIcon = itemView.findViewById(ViewIds.unflaggedIcon);
        }
    }

    public void bindItem(ReminderViewHolder holder, int position) {
        // reminders is a raw list, so a non-Reminder at this position fails here with
        // ClassCastException.
        final Reminder reminder = (Reminder) reminders.get(position);
        // First part feeds the date header, second part the title
        String parts[] = reminder.getDateText().split("-", 2);
        // GONE rather than INVISIBLE, so a row without a header gives up the header's space.
        if (reminder.isDateVisible()) {
            holder.dateView.setVisibility(View.VISIBLE);
            holder.dateView.setText(parts[0]);
        } else {
            holder.dateView.setVisibility(View.GONE);
        }

        // Only the value 1 counts as high priority; 0, 2 or any other value shows the low icon.
        if (reminder.getPriority() == 1) {
            holder.highPriorityIcon.setVisibility(View.VISIBLE);
            holder.lowPriorityIcon.setVisibility(View.GONE);

        } else {
            holder.highPriorityIcon.setVisibility(View.GONE);
            holder.lowPriorityIcon.setVisibility(View.VISIBLE);

        }

        // When unflagged, the flag icon is hidden with INVISIBLE and keeps its layout space, while
        // the unflagged icon is removed with GONE when flagged.
        if (reminder.getFlag() == 1) {
            holder.flaggedIcon.setVisibility(View.VISIBLE);
            holder.unflaggedIcon.setVisibility(View.GONE);

        } else {
            holder.flaggedIcon.setVisibility(View.INVISIBLE);
            holder.unflaggedIcon.setVisibility(View.VISIBLE);

        }

        // With no hyphen, parts has one element and this throws. "a-b-c" shows "b-c", so a hyphen
        // in the title is kept.
        holder.titleView.setText(parts[1]);
        // A reminder whose note id matches no note gets the single-space fallback.
        String noteText = findNoteTextById(reminder.getNoteId());
        holder.categoryView.setText(noteText);

        // Both branches set every view's visibility because rows are recycled and would otherwise
        // keep the previous reminder's state.
        if (reminder.isSelected()) {
            holder.selectedLayout.setVisibility(View.VISIBLE);
            holder.uncheckedIcon.setVisibility(View.INVISIBLE);
            holder.checkedIcon.setVisibility(View.VISIBLE);

        } else {
            holder.selectedLayout.setVisibility(View.GONE);
            holder.uncheckedIcon.setVisibility(View.VISIBLE);
            holder.checkedIcon.setVisibility(View.GONE);
        }

        // Listeners are never cleared, so a listener set in one branch stays on a recycled row
        // after the mode changes.
        if (selectionMode) {

            holder.optionsButton.setVisibility(View.INVISIBLE);
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Needed because a row keeps this tap listener after selection mode ends;
                    // without the check, a later tap would still toggle selection.
                    if (selectionMode) {
                        if (reminder.isSelected()) {

                            // Updates only this row's views directly; the activity learns the same
                            // change by reminder id through setItemSelected.
                            selectedCount--;
                            reminder.setSelected(false);
                            holder.selectedLayout.setVisibility(View.GONE);

                            holder.uncheckedIcon.setVisibility(View.VISIBLE);
                            holder.checkedIcon.setVisibility(View.GONE);

                            getActivity(NoteReminderListAdapter.this).setItemSelected(reminder.getId(), false);

                        } else {

                            selectedCount++;
                            reminder.setSelected(true);
                            holder.selectedLayout.setVisibility(View.VISIBLE);
                            holder.uncheckedIcon.setVisibility(View.INVISIBLE);
                            holder.checkedIcon.setVisibility(View.VISIBLE);
                            getActivity(NoteReminderListAdapter.this).setItemSelected(reminder.getId(), true);
                        }

                        // Example: one reminder is selected and is tapped again, so the count
                        // drops from 1 to 0 and the mode ends. notifyDataSetChanged only schedules
                        // rebinding, so the rows rebind after selectionMode is already false and
                        // get their options icons back.
                        if (selectedCount == 0) {
                            notifyDataSetChanged();
                            selectionMode = false;
                            selectedCount = 0;
                            holder.itemLayout.setClickable(false);
                        }

                        AppLog.log("COUNTER", "COUNTER:" + selectedCount);
                    }
                }
            });

        } else {

            // Overrides the check icons set above, so outside the mode every row shows the
            // unchecked icon, while selectedLayout still follows isSelected.
            holder.optionsButton.setVisibility(View.VISIBLE);
            holder.uncheckedIcon.setVisibility(View.VISIBLE);
            holder.checkedIcon.setVisibility(View.GONE);
            holder.optionsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the reminder captured when the row was bound, which is the one this row
                    // shows until it is rebound.
                    getActivity(NoteReminderListAdapter.this).showItemOptions(reminder);
                }
            });
        }

        // No long-press listener is attached while the mode is on.
        if (!selectionMode) {

            holder.itemLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // This listener stays on rows rebound in selection mode; a reminder already
                    // selected is not counted again.
                    if (selectionMode && reminder.isSelected()) return true;

                    // Clickable is set so the tap listener attached on the coming rebind fires for
                    // this row.
                    selectionMode = true;
                    holder.itemLayout.setClickable(true);
                    reminder.setSelected(true);
                    holder.selectedLayout.setVisibility(View.VISIBLE);

                    holder.uncheckedIcon.setVisibility(View.INVISIBLE);
                    holder.checkedIcon.setVisibility(View.VISIBLE);
                    getActivity(NoteReminderListAdapter.this).setItemSelected(reminder.getId(), true);
                    // Redraws every row so the others switch to the selection branch, which hides
                    // options icons and adds tap listeners.
                    notifyDataSetChanged();
                    // The mode starts with a count of one, so tapping this same row next brings it
                    // to zero and ends the mode.
                    selectedCount++;
                    // Returning false reports the long press as not consumed.
                    return false;
                }
            });
        }

    }

}
