/*
 * Holds one optional reminder time, chosen with a date dialog and then a time dialog, in a
 * fragment field. That field lasts longer than the view. The time must be later than now when it
 * is picked, when the screen is checked, and again when it is saved. saveForLastNote runs only
 * when the Notes tab calls it after adding its note. It writes the reminder with the switch states
 * as 0/1 and schedules one alarm. The saved flag stops a second write.
 */
package com.galviro;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.galviro.service.STTAlarmReceiver;
import com.galviro.utility.STTBaseFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.db.NoteDatabase;
import app.res.StringRes;
import model.Reminder;
import util.Settings2;
import util.ThemeColors;

/**
 * Reminders tab of the add screen: an optional reminder for the new note, its time chosen with a
 * date picker then a time picker, and its sound, vibrate and repeat options. The Notes tab saves
 * it right after the note (addReminderForLastNote) and an alarm to STTAlarmReceiver is set for its
 * time, as the other reminder screens do.
 */
public class STTAddReminderTabActivity extends STTBaseFragment {

    private NoteDatabase database;
    private Settings2 prefs;
    private TextView timeText;
    private Button clearButton;
    private SwitchCompat soundSwitch;
    private SwitchCompat vibrateSwitch;
    private SwitchCompat repeatSwitch;
    /** The chosen reminder time, seconds zeroed; null while no reminder is set. */
    private Calendar reminderTime;
    /**
     * This is set only after a reminder has been written, so a passed time that was dropped leaves
     * it false.
     */
    private boolean saved;

    public STTAddReminderTabActivity() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.add_reminder_tab, container, false);
        NoteDatabase.initialize(getActivity());
        database = NoteDatabase.getInstance();
        prefs = Settings2.getInstance(getActivity());
        ThemeColors.load(getActivity());

        timeText = rootView.findViewById(R.id.addReminderTime);
        Button pickButton = rootView.findViewById(R.id.addReminderPick);
        clearButton = rootView.findViewById(R.id.addReminderClear);
        soundSwitch = rootView.findViewById(R.id.addReminderSound);
        vibrateSwitch = rootView.findViewById(R.id.addReminderVibrate);
        repeatSwitch = rootView.findViewById(R.id.addReminderRepeat);

        timeText.setTextColor(ThemeColors.primaryColor);
        pickButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate();
            }
        });
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setReminderTime(null);
            }
        });
        // This fills the label and the clear button from the field. When the view is rebuilt, a
        // time chosen earlier is shown again.
        setReminderTime(reminderTime);
        return rootView;
    }

    /**
     * False (with a message) only when the chosen time has passed meanwhile; no reminder at all is
     * valid.
     */
    @Override
    public boolean isInputValid() {
        // No reminder, or one that is already stored, never blocks leaving the screen.
        if (saved || reminderTime == null) {
            return true;
        }
        if (!isInFuture(reminderTime)) {
            Toast.makeText(getContext(), getString(StringRes.pastTimeMessage), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * True while a chosen reminder is not saved yet. With auto save on, the Notes tab is asked to
     * save, which saves the note and then this reminder.
     */
    @Override
    public boolean hasUnsavedChanges() {
        boolean pending = !saved && reminderTime != null;
        if (pending && prefs.getBoolean("auto_save", false)) {
            // The Notes tab's hasUnsavedChanges saves its note under auto save, and that save
            // calls saveForLastNote here. If the note text is empty, nothing is saved, so the
            // reminder stays pending.
            for (Fragment fragment : getParentFragmentManager().getFragments()) {
                if (fragment instanceof STTAddNoteTabActivity) {
                    ((STTAddNoteTabActivity) fragment).hasUnsavedChanges();
                }
            }
        }
        return pending;
    }

    /**
     * Called by the Notes tab once its note is added: stores the chosen reminder for that newest
     * note and sets its alarm. A time that has passed is dropped with a message.
     */
    void saveForLastNote() {
        if (saved || reminderTime == null) {
            return;
        }
        // The time can pass while the screen is open. Here it is refused and saved stays false.
        if (!isInFuture(reminderTime)) {
            Toast.makeText(getContext(), getString(StringRes.pastTimeMessage), Toast.LENGTH_SHORT).show();
            return;
        }
        Reminder reminder = new Reminder();
        reminder.setDateTime(formatTime(reminderTime));
        // The switches are stored as 1 for on and 0 for off.
        reminder.setSoundStatus(soundSwitch.isChecked() ? 1 : 0);
        reminder.setVibrateStatus(vibrateSwitch.isChecked() ? 1 : 0);
        reminder.setRepeatStatus(repeatSwitch.isChecked() ? 1 : 0);
        database.addReminderForLastNote(reminder);
        saved = true;

        // A one-shot broadcast to STTAlarmReceiver at the reminder's minute; the request code from
        // the clock keeps each alarm apart from earlier ones.
        Context context = requireContext();
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, STTAlarmReceiver.class);
        // The cast keeps only the low 32 bits of the clock value.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, (int) System.currentTimeMillis(),
                intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        // An RTC alarm is given in wall-clock milliseconds and does not wake a sleeping device.
        // The broadcast comes when the device next wakes. The intent carries no extras.
        alarmManager.set(AlarmManager.RTC, reminderTime.getTimeInMillis(), pendingIntent);
    }

    private void pickDate() {
        // The dialogs open at the chosen time if there is one, otherwise at now.
        Calendar start = reminderTime != null ? reminderTime : Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(requireContext(), ThemeColors.pickerTheme,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        pickTime(year, month, dayOfMonth);
                    }
                }, start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
        // Taking one second off now keeps today selectable and disables earlier days.
        dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        dialog.show();
    }

    private void pickTime(final int year, final int month, final int dayOfMonth) {
        Calendar start = reminderTime != null ? reminderTime : Calendar.getInstance();
        new TimePickerDialog(getActivity(), ThemeColors.pickerTheme, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // clear() zeroes the milliseconds and set() zeroes the seconds, so the time falls
                // exactly on the minute.
                Calendar picked = Calendar.getInstance();
                picked.clear();
                picked.set(year, month, dayOfMonth, hourOfDay, minute, 0);
                // Today can still be given an earlier hour, so the full time is checked. A past
                // pick leaves any earlier choice in place.
                if (isInFuture(picked)) {
                    setReminderTime(picked);
                } else {
                    Toast.makeText(getContext(), getString(StringRes.pastTimeMessage), Toast.LENGTH_SHORT).show();
                }
            }
        }, start.get(Calendar.HOUR_OF_DAY), start.get(Calendar.MINUTE), false).show();
    }

    private void setReminderTime(Calendar time) {
        reminderTime = time;
        timeText.setText(time != null ? formatTime(time) : getString(R.string.notes_no_reminder));
        clearButton.setEnabled(time != null);
    }

    private boolean isInFuture(Calendar time) {
        // The check is strict, so a time equal to now counts as passed.
        return time.getTimeInMillis() > System.currentTimeMillis();
    }

    /** The stored reminder text, e.g. "05 Mar 2024-9:05 PM", that the alarm receiver matches. */
    private String formatTime(Calendar time) {
        return new SimpleDateFormat(getString(StringRes.dateTimeFormat), Locale.getDefault()).format(time.getTime());
    }
}
