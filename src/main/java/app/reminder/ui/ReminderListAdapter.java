/*
 * Binds Reminder objects to RecyclerView rows with the same row layout, selection mode and options
 * handling as NoteReminderListAdapter, but for STTViewRemainderTabMainActivity. Every count query
 * also tells that activity whether the list is empty. The static selectionMode and selectedCount
 * belong to this class alone and are separate from the other adapter's. A long press enters the
 * mode and redraws all rows. Taps then toggle reminders until the count reaches zero, and outside
 * the mode the options icon calls showItemOptions with the row's reminder.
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

import com.galviro.STTViewRemainderTabMainActivity;

import model.Note;
import model.Reminder;

import util.ThemeColors;

import logging.AppLog;

import java.util.ArrayList;
import java.util.Date;

public class ReminderListAdapter extends RecyclerView.Adapter {

    /**
     * Kept by reference, so the caller's later edits to this list are seen by getItemCount and
     * bindItem.
     */
    public ArrayList reminders;
    public STTViewRemainderTabMainActivity activity;
    public Date date = null;
    /**
     * Looked up by findNoteTextById for each bound row.
     */
    public ArrayList notes;
    // Multi-select state, shared by every instance of this adapter
    public static boolean selectionMode = false;
    /**
     * Changed only by the listeners in bindItem; it returns to zero only through a tap.
     */
    public static int selectedCount = 0;

    public ReminderListAdapter(STTViewRemainderTabMainActivity activity, ArrayList reminders, ArrayList notes) {
        this.activity = activity;
        this.reminders = reminders;
        this.notes = notes;
    }

    /**
     * Used by the listeners inside bindItem to reach the activity through
     * ReminderListAdapter.this.
     */
    public static STTViewRemainderTabMainActivity getActivity(ReminderListAdapter adapter) {
        return adapter.activity;
    }

    @Override
    public ReminderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Not attached here, because RecyclerView adds the row; parent is passed so the row gets
        // matching layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.reminderListItem, parent, false);
        return new ReminderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Safe cast, because onCreateViewHolder creates only ReminderViewHolder.
        bindItem((ReminderViewHolder) holder, position);
    }

    /**
     * Returns the text of the first note whose id equals noteId, or a single space when none
     * matches.
     */
    public final String findNoteTextById(int noteId) {

        // Walks the whole list per call. The unchecked cast throws ClassCastException if a
        // non-Note is present.
        for (Note note : (ArrayList<Note>) notes) {
            if (note.getId() == noteId) return note.getDetail();
        }
        return " ";
    }

    @Override
    public int getItemCount() {

        AppLog.log("SIZE","SIZE:" + reminders.size());
        // Runs on every count query, so the activity's empty state follows the list size without a
        // separate observer. Example: 0 reminders gives setEmptyState(true), and 3 gives
        // setEmptyState(false).
        if(reminders.size()>0)activity.setEmptyState(false);
        else
            activity.setEmptyState(true);

        return reminders.size();
    }

    /**
     * Holds the row's child views, found once when the row is created, so binding reuses them.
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
            // Colors are applied once at creation, so rows that already exist do not pick up a
            // later themeColor change.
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
        // The list is raw, so this cast fails if something other than a Reminder is stored.
        final Reminder reminder = (Reminder) reminders.get(position);
        // First part feeds the date header, second part the title
        String parts[] = reminder.getDateText().split("-", 2);
        // A hidden header uses GONE, so the row does not reserve space for it.
        if (reminder.isDateVisible()) {
            holder.dateView.setVisibility(View.VISIBLE);
            holder.dateView.setText(parts[0]);
        } else {
            holder.dateView.setVisibility(View.GONE);
        }

        // Any priority other than 1 is shown with the low-priority icon.
        if (reminder.getPriority() == 1) {
            holder.highPriorityIcon.setVisibility(View.VISIBLE);
            holder.lowPriorityIcon.setVisibility(View.GONE);

        } else {
            holder.highPriorityIcon.setVisibility(View.GONE);
            holder.lowPriorityIcon.setVisibility(View.VISIBLE);

        }

        // When unflagged, the flag icon goes INVISIBLE and keeps its space, while the unflagged
        // icon is removed with GONE when flagged.
        if (reminder.getFlag() == 1) {
            holder.flaggedIcon.setVisibility(View.VISIBLE);
            holder.unflaggedIcon.setVisibility(View.GONE);

        } else {
            holder.flaggedIcon.setVisibility(View.INVISIBLE);
            holder.unflaggedIcon.setVisibility(View.VISIBLE);

        }

        // Needs at least one hyphen in the date text. "a-b-c" shows "b-c", so a hyphen in the
        // title is kept.
        holder.titleView.setText(parts[1]);
        // With no matching note id, the category line gets the single-space fallback.
        String noteText = findNoteTextById(reminder.getNoteId());
        holder.categoryView.setText(noteText);

        // Both states set all three views, because a recycled row otherwise shows the previous
        // reminder's selection.
        if (reminder.isSelected()) {
            holder.selectedLayout.setVisibility(View.VISIBLE);
            holder.uncheckedIcon.setVisibility(View.INVISIBLE);
            holder.checkedIcon.setVisibility(View.VISIBLE);

        } else {
            holder.selectedLayout.setVisibility(View.GONE);
            holder.uncheckedIcon.setVisibility(View.VISIBLE);
            holder.checkedIcon.setVisibility(View.GONE);
        }

        // Neither branch removes the other branch's listener, so recycled rows carry listeners
        // across mode changes.
        if (selectionMode) {

            holder.optionsButton.setVisibility(View.INVISIBLE);
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A row rebound outside the mode still holds this listener, and this check
                    // stops it from toggling then.
                    if (selectionMode) {
                        if (reminder.isSelected()) {

                            // Only this row's views change here; the activity is told by reminder
                            // id.
                            selectedCount--;
                            reminder.setSelected(false);
                            holder.selectedLayout.setVisibility(View.GONE);

                            holder.uncheckedIcon.setVisibility(View.VISIBLE);
                            holder.checkedIcon.setVisibility(View.GONE);

                            getActivity(ReminderListAdapter.this).setItemSelected(reminder.getId(), false);

                        } else {

                            selectedCount++;
                            reminder.setSelected(true);
                            holder.selectedLayout.setVisibility(View.VISIBLE);
                            holder.uncheckedIcon.setVisibility(View.INVISIBLE);
                            holder.checkedIcon.setVisibility(View.VISIBLE);
                            getActivity(ReminderListAdapter.this).setItemSelected(reminder.getId(), true);
                        }

                        // Example: the last selected reminder is tapped, so the count drops 1 to
                        // 0. Rebinding from notifyDataSetChanged happens on a later layout pass,
                        // after selectionMode is set false, so rows return to the normal branch.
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

            // Replaces the icon state set above, so every row shows the unchecked icon outside the
            // mode, while selectedLayout still follows isSelected.
            holder.optionsButton.setVisibility(View.VISIBLE);
            holder.uncheckedIcon.setVisibility(View.VISIBLE);
            holder.checkedIcon.setVisibility(View.GONE);
            holder.optionsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The reminder is the one captured at bind time for this row.
                    getActivity(ReminderListAdapter.this).showItemOptions(reminder);
                }
            });
        }

        // While the mode is on, no new long-press listener is attached.
        if (!selectionMode) {

            holder.itemLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // This listener stays on rows rebound in selection mode; a reminder already
                    // selected is not counted again.
                    if (selectionMode && reminder.isSelected()) return true;

                    selectionMode = true;
                    // Makes the row clickable so the tap listener added by the coming rebind
                    // responds.
                    holder.itemLayout.setClickable(true);
                    reminder.setSelected(true);
                    holder.selectedLayout.setVisibility(View.VISIBLE);

                    holder.uncheckedIcon.setVisibility(View.INVISIBLE);
                    holder.checkedIcon.setVisibility(View.VISIBLE);
                    getActivity(ReminderListAdapter.this).setItemSelected(reminder.getId(), true);
                    // Schedules a rebind of all rows, so they hide options icons and take tap
                    // listeners.
                    notifyDataSetChanged();
                    // The count starts at one, so deselecting this row next ends the mode.
                    selectedCount++;
                    // False marks the long press as not consumed.
                    return false;
                }
            });
        }

    }

}
