/*
 * Shows the reminders of one note, read from NoteDatabase by the note id taken from
 * STTActivityEditNoteAndReminder.noteHelper, sorted latest date first, with a date header on the
 * first row of each date. A new reminder goes date button, then date picker, then time picker,
 * then validateNewReminder, then the options dialog; saving stores it and sets a one-shot
 * broadcast alarm to STTAlarmReceiver. An edit goes options sheet, then editReminderDateTime, then
 * prefilled date and time pickers, then scheduleEditedReminder, then the edit dialog, whose save
 * updates the row and sets the prepared alarm. Each step hands its values to the next through
 * fields: pickedX for new reminders, newX plus editAlarm for edits. The option rows, switches and
 * reminderText are rebound each time a dialog is inflated. Multi-select state is shared with
 * NoteReminderListAdapter's static selectionMode and selectedCount and with the selectedIds list.
 */
package com.galviro;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.galviro.service.STTAlarmReceiver;

import app.reminder.ui.NoteReminderListAdapter;

import app.db.NoteDatabase;

import app.res.AnimRes;
import app.res.ColorRes;
import app.res.LayoutIds;
import app.res.StringRes;
import app.res.StyleRes;
import app.res.ViewIds;

import model.Reminder;

import util.Settings2;
import util.ThemeColors;

import logging.AppLog;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

/**
 * One click listener serves the date button, the delete-selected icon and the three option rows of
 * whichever reminder dialog was inflated last.
 */
public class STTViewRemainderForNoteTabMainActivity extends Fragment implements View.OnClickListener {
    /**
     * Option rows and switches are reassigned from each newly inflated reminder dialog, so they
     * always refer to the most recent dialog's views.
     */
    public RelativeLayout firstOptionRow;
    public RelativeLayout secondOptionRow;
    /**
     * Holds the source of the theme_color preference read in initializeScreen.
     */
    public Settings2 preferences;
    public RelativeLayout dateButton;
    public TextView reminderText;
    public SwitchCompat firstOptionSwitch;
    public SwitchCompat secondOptionSwitch;
    public ImageView deleteIcon;
    public ImageView headerIcon;
    /**
     * These values are captured once, when the fragment is created, and are not refreshed. MONTH
     * is 0-based.
     */
    public Calendar calendar = Calendar.getInstance();
    /**
     * Used as picker defaults and as the "now" that new times must be after. currentMonth stays
     * 0-based, so it is passed to Date and DatePickerDialog unchanged, while picked months are
     * 1-based and get 1 subtracted.
     */
    public int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
    public int currentMinute = calendar.get(Calendar.MINUTE);
    public int currentYear = calendar.get(Calendar.YEAR);
    public int currentMonth = calendar.get(Calendar.MONTH);
    public int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
    public View rootView;
    /**
     * Date and time of a new reminder. pickedMonth is 1-based because onDateSet adds 1.
     * scheduleAlarm reads these fields again after the dialog is saved, so they must not change in
     * between.
     */
    public int pickedDay;
    public int pickedHour;
    public int pickedMinute;
    public int pickedMonth;
    public int pickedYear;
    /**
     * Date chosen in the edit flow, with a 1-based month. The edited hour and minute are not
     * stored here; they are passed as arguments to scheduleEditedReminder.
     */
    public int newDay;
    public int newMonth;
    public int newYear;
    /**
     * The note whose reminders are listed; it is also attached to every new reminder.
     */
    public int noteId;
    /**
     * The edited reminder's alarm and its time, set when the edit dialog is saved.
     */
    public PendingIntent editAlarm;
    public long editAlarmTime;
    /**
     * Left null in this class, so each inflate call returns the inflated layout's own root view
     * unattached, ready to be set into a dialog.
     */
    public ViewGroup dialogParent = null;
    public LinearLayout emptyView;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public NoteReminderListAdapter adapter;
    public NoteDatabase reminderDatabase;
    /**
     * The same list object is handed to the adapter. sortAndShowReminders clears and refills it in
     * place, so the adapter's reference stays valid.
     */
    public ArrayList displayedReminders;
    /**
     * Reminder ids are kept as decimal strings. Deletion turns them back into ints with
     * Integer.parseInt.
     */
    public ArrayList selectedIds;
    public RelativeLayout selectionBar;
    public TextView selectionCountText;
    /**
     * Loaded once per view creation and passed to the adapter together with the reminders.
     */
    public ArrayList allNotes;
    public SwitchCompat thirdOptionSwitch;
    public RelativeLayout thirdOptionRow;
    public LinearLayout deleteOptionRow;
    public LinearLayout editOptionRow;
    /**
     * Static so that every dialog built by this class tints its icons the same way. It is set in
     * initializeScreen.
     */
    public static int themeColor;

    public STTViewRemainderForNoteTabMainActivity() {
    }

    @Override
    public void onClick(View view) {
        // The three option switches are made non-clickable in the dialogs, so a tap anywhere on a
        // row lands here and flips that row's switch.
        int resid = view.getId();

        if (resid == ViewIds.dateButton) {
            showNewDatePicker();
        } else if (resid == ViewIds.thirdOptionRow) {
            if (thirdOptionSwitch.isChecked()) {
                thirdOptionSwitch.setChecked(false);
            } else {
                thirdOptionSwitch.setChecked(true);
            }
        } else if (resid == ViewIds.secondOptionRow) {
            if (secondOptionSwitch.isChecked()) {
                secondOptionSwitch.setChecked(false);
            } else {
                secondOptionSwitch.setChecked(true);
            }
        } else if (resid == ViewIds.firstOptionRow) {
            if (firstOptionSwitch.isChecked()) {
                firstOptionSwitch.setChecked(false);
            } else {
                firstOptionSwitch.setChecked(true);
            }
        } else if (resid == ViewIds.deleteSelectedIcon) {
            // The icon asks for confirmation first. On yes, every selected id is deleted and
            // selection mode is left before the list is rebuilt.
            if (selectedIds != null) {
                new AlertDialog.Builder(getActivity(), ThemeColors.dialogTheme)
                        .setTitle(getString(StringRes.deleteTitle))
                        .setMessage(getString(StringRes.deleteSelectedMessage))
                        .setPositiveButton(getString(StringRes.yesButton), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Each entry is an id string added by setItemSelected; parseInt
                                // turns it back into the database id.
                                for (int i = 0; i < selectedIds.size(); i++) {
                                    reminderDatabase.deleteReminder(Integer.parseInt((String) selectedIds.get(i)));
                                }
                                selectionBar.setVisibility(View.GONE);

                                //leaving selection mode after deletions
                                NoteReminderListAdapter.selectionMode = false;
                                NoteReminderListAdapter.selectedCount = 0;

                                //clearing array
                                selectedIds.clear();

                                // Reloads from the database so deleted rows disappear. If nothing
                                // is left, the empty view is shown instead.
                                sortAndShowReminders();
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton(getString(StringRes.noButton), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters. bindViews must run before initializeScreen, which tints those views
        // and attaches the adapter to the RecyclerView. Listeners are attached last.
        rootView = inflater.inflate(LayoutIds.reminderListFragment, container, false);
        bindViews();
        initializeScreen();
        setClickListeners();
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            // Detaching and reattaching destroys and recreates the view, so onCreateView runs
            // again. That reloads the reminders from the database and resets the selection state
            // each time the tab becomes visible.
            getFragmentManager().beginTransaction().detach(this).attach(this).commit();
        }
    }

    private void bindViews() {
        dateButton = rootView.findViewById(ViewIds.dateButton);

        dateButton.setVisibility(View.VISIBLE);
        emptyView = rootView.findViewById(ViewIds.emptyView);
        recyclerView = rootView.findViewById(ViewIds.reminderList);
        selectionBar = rootView.findViewById(ViewIds.selectionBar);
        selectionCountText = rootView.findViewById(ViewIds.selectionCount);
        deleteIcon = rootView.findViewById(ViewIds.deleteSelectedIcon);
        headerIcon = rootView.findViewById(ViewIds.headerIcon);
    }

    private void initializeScreen() {
        // noteId must be read before setupAdapter, whose first sortAndShowReminders queries
        // reminders by it.
        noteId = STTActivityEditNoteAndReminder.noteHelper.getNoteId();
        loadPreferences();
        // Falls back to the defaultThemeColor resource when no theme_color is stored. The cast on
        // the next line requires the date button's background to be a GradientDrawable.
        themeColor = preferences.getInt("theme_color", getResources().getColor(ColorRes.defaultThemeColor));
        ((GradientDrawable) dateButton.getBackground()).setColor(themeColor);
        headerIcon.setColorFilter(themeColor);
        deleteIcon.setColorFilter(themeColor);
        selectionBar.setBackgroundColor(ThemeColors.selectionBarColor);
        // The database must be initialized before the notes are loaded and before the
        // adapter's first refresh.
        initDatabase();
        // The lists are created before setupAdapter passes displayedReminders and allNotes to the
        // adapter.
        displayedReminders = new ArrayList<>();
        selectedIds = new ArrayList<>();
        allNotes = new ArrayList();
        loadNotes();
        setupLayoutManager();
        setupAdapter();
        //clearing array

        selectedIds.clear();
    }

    private void loadPreferences() {
        preferences = Settings2.getInstance(getActivity());
    }

    public void initDatabase() {
        // initialize is called with the activity before getInstance, on every view creation.
        NoteDatabase.initialize(getActivity());
        reminderDatabase = NoteDatabase.getInstance();
    }

    private void loadNotes() {
        allNotes = reminderDatabase.getAllNotes();
    }

    public void setEmptyViewVisible(boolean isEmpty) {
        // Exactly one of the empty view and the list is visible after each call.
        if (isEmpty) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    private void setClickListeners() {
        // Only these two views get listeners here. The option rows get theirs whenever a reminder
        // dialog is inflated.
        deleteIcon.setOnClickListener(this);
        dateButton.setOnClickListener(this);
    }

    private void setupLayoutManager() {
        // Tells the RecyclerView that its own size does not change with the adapter contents, so
        // content changes need no full relayout.
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
    }

    private void setupAdapter() {
        //resetting selection mode before initializing adapter
        NoteReminderListAdapter.selectionMode = false;
        NoteReminderListAdapter.selectedCount = 0;

        adapter = new NoteReminderListAdapter(this, displayedReminders, allNotes);
        recyclerView.setAdapter(adapter);
        sortAndShowReminders();
    }

    private void sortAndShowReminders() {
        // The comparator splits each dateTime on "-" and parses only the first piece with
        // reminderDateFormat. Comparing o2 to o1 puts the latest date first: if a is earlier than
        // b, compare(a, b) = Long.compare(b, a) = 1, so a sorts after b. A ParseException yields
        // 0; because Collections.sort is stable, such items keep their database order.
        final SimpleDateFormat format = new SimpleDateFormat(getString(StringRes.reminderDateFormat), Locale.getDefault());
        displayedReminders.clear();
        displayedReminders.addAll(reminderDatabase.getRemindersForNote(this.noteId));
        Collections.sort(displayedReminders, new Comparator<Reminder>() {
            @Override
            public int compare(Reminder o1, Reminder o2) {
                String[] d1 = o1.getDateTime().split("-");
                String[] d2 = o2.getDateTime().split("-");
                try {
                    if (format.parse(d1[0]) == null || format.parse(d2[0]) == null) {
                        return 0;
                    } else {
                        return Long.compare(format.parse(d2[0]).getTime(), format.parse(d1[0]).getTime());
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    return 0;
                }
            }
        });


        // the first reminder of each date shows the date header
        Date previousDate = null;
        DateFormat simpleDateFormat = new SimpleDateFormat(getResources().getString(StringRes.reminderDateFormat), Locale.getDefault());
        // DateFormat.parse(String) reads from the start of the text and may ignore trailing
        // characters, so reminders on the same date parse to equal Dates. Since the list is sorted
        // by date, equal dates are adjacent. For dates D1, D1, D2 the header flags become true,
        // false, true.
        for (int i = 0; i < displayedReminders.size(); i++) {
            if (i == 0) {
                ((Reminder) displayedReminders.get(i)).setShowDateHeader(true);
                try {
                    previousDate = simpleDateFormat.parse(((Reminder) displayedReminders.get(i)).getDateTime());
                } catch (ParseException e22) {
                    e22.printStackTrace();
                }
            } else {
                try {
                    // If parsing throws, this row's header flag keeps its previous value and
                    // previousDate is left as it was. If previousDate is still null because the
                    // first row failed, equals is false and the row gets a header.
                    Date currentDate = simpleDateFormat.parse(((Reminder) displayedReminders.get(i)).getDateTime());
                    if (currentDate.equals(previousDate)) {
                        ((Reminder) displayedReminders.get(i)).setShowDateHeader(false);
                    } else {
                        ((Reminder) displayedReminders.get(i)).setShowDateHeader(true);
                        previousDate = currentDate;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        if (displayedReminders.size() > 0) {
            setEmptyViewVisible(false);
        } else {
            setEmptyViewVisible(true);
        }
        // Called after every in-place change to displayedReminders, so the adapter redraws from
        // the rebuilt list.
        adapter.notifyDataSetChanged();
    }

    //  date
    public final void showNewDatePicker() {
        // Opens on the date captured at creation. onDateSet's month is 0-based, so 1 is added
        // before storing.
        new DatePickerDialog(getContext(), ThemeColors.pickerTheme, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Continues only while the picker view is shown. A callback arriving after the
                // picker has left the screen starts no time picker.
                if (view.isShown()) {
                    storePickedDate(dayOfMonth, month + 1, year);
                }
            }
        }, currentYear, currentMonth, currentDay).show();
    }

    /**
     * oldMonth arrives 1-based from editReminderDateTime, so 1 is subtracted for the picker. The
     * old hour and minute are passed through unchanged to prefill the time picker.
     */
    public final void showEditDatePicker(final int oldYear, final int oldMonth, final int oldDay, final int oldHour, final int oldMinute, final Reminder reminder) {
        new DatePickerDialog(getContext(), ThemeColors.pickerTheme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                if (view.isShown()) {
                    storeDateAndPickTime(dayOfMonth, month + 1, year, oldHour, oldMinute, reminder);
                }
            }
        }, oldYear, oldMonth - 1, oldDay).show();
    }

    /**
     * Stores the date, then chains straight into the time picker. The reminder is validated only
     * after a time is chosen.
     */
    public final void storePickedDate(int day, int month, int year) {
        pickedDay = day;
        pickedMonth = month;
        pickedYear = year;
        showNewTimePicker();
    }

    /**
     * Same chaining as storePickedDate, but for the edit flow, carrying the reminder being edited.
     */
    public final void storeDateAndPickTime(int day, int month, int year, int hour, int minute, Reminder reminder) {
        newDay = day;
        newMonth = month;
        newYear = year;
        showEditTimePicker(hour, minute, reminder);
    }

    // time
    public final void showNewTimePicker() {
        // The false argument shows a 12-hour picker, but hourOfDay in the callback is still 0 to
        // 23.
        new TimePickerDialog(getActivity(), ThemeColors.pickerTheme, new TimePickerDialog.OnTimeSetListener() {
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                if (view.isShown()) {
                    pickedHour = hourOfDay;
                    pickedMinute = minute;
                    validateNewReminder();
                }
            }
        }, currentHour, currentMinute, false).show();
    }

    /**
     * Prefilled with the reminder's current hour and minute. The chosen values go straight to
     * validation.
     */
    public final void showEditTimePicker(final int oldHour, final int oldMinute, final Reminder reminder) {
        new TimePickerDialog(getActivity(), ThemeColors.pickerTheme, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                if (view.isShown()) {
                    scheduleEditedReminder(hourOfDay, minute, reminder);
                }
            }
        }, oldHour, oldMinute, false).show();
    }

    //validating and setting a new reminder
    public final void validateNewReminder() {
        // Date's deprecated constructor takes year minus 1900 and a 0-based month: pickedMonth 3
        // becomes 2, while currentMonth is already 0-based and is used as is. Both Dates are
        // formatted and reparsed with dateTimeFormat, so they are compared only at the precision
        // that format shows.
        DateFormat formatter = new SimpleDateFormat(getContext().getResources().getString(StringRes.dateTimeFormat), Locale.getDefault());
        try {
            Date time = new Date(pickedYear - 1900, pickedMonth - 1, pickedDay, pickedHour, pickedMinute);
            Date currentDate = formatter.parse(formatter.format(new Date(currentYear - 1900, currentMonth, currentDay, currentHour, currentMinute)));
            Date dt = formatter.parse(formatter.format(time));
            // Strictly after, so a time equal to the creation-time minute is rejected. The
            // comparison is against the time captured when the fragment was created, not the
            // moment of picking.
            if (dt.after(currentDate)) {
                // The formatted text becomes the dialog's reminderText. Saving stores it as the
                // reminder's dateTime, and scheduleAlarm reads its AM/PM suffix.
                showNewReminderDialog(formatter.format(dt));
            } else {
                Toast.makeText(getContext(), "" + getString(StringRes.pastTimeMessage), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showNewReminderDialog(String timeToDisplay) {
        // A fresh layout is inflated on every call, and the option fields are rebound to it, so
        // onClick toggles this dialog's switches.
        final View alertView = LayoutInflater.from(getActivity()).inflate(LayoutIds.reminderDialog, this.dialogParent);

        ImageView clockIcon = alertView.findViewById(ViewIds.clockIcon);
        ImageView notIcon = alertView.findViewById(ViewIds.notificationIcon);
        ImageView ringIcon = alertView.findViewById(ViewIds.ringIcon);

        clockIcon.setColorFilter(themeColor);
        ringIcon.setColorFilter(themeColor);
        notIcon.setColorFilter(themeColor);

        firstOptionRow = alertView.findViewById(ViewIds.firstOptionRow);
        secondOptionRow = alertView.findViewById(ViewIds.secondOptionRow);
        thirdOptionRow = alertView.findViewById(ViewIds.thirdOptionRow);
        firstOptionSwitch = alertView.findViewById(ViewIds.firstOptionSwitch);
        secondOptionSwitch = alertView.findViewById(ViewIds.secondOptionSwitch);
        thirdOptionSwitch = alertView.findViewById(ViewIds.thirdOptionSwitch);
        // Non-clickable switches let taps fall through to the row listeners, which do the toggling
        // in onClick.
        firstOptionSwitch.setClickable(false);
        thirdOptionSwitch.setClickable(false);
        secondOptionSwitch.setClickable(false);
        firstOptionRow.setOnClickListener(this);
        secondOptionRow.setOnClickListener(this);
        thirdOptionRow.setOnClickListener(this);

        reminderText = alertView.findViewById(ViewIds.reminderTime);
        reminderText.setText(timeToDisplay);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), ThemeColors.dialogTheme);
        builder.setView(alertView);
        Dialog dialog = builder.setCancelable(true)
                .setPositiveButton(getActivity().getResources().getString(StringRes.saveButton), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Each switch is stored as 1 when checked and 0 otherwise. The dateTime is
                        // the text shown in the dialog.
                        Reminder reminder = new Reminder();
                        reminder.setDateTime(reminderText.getText().toString());
                        reminder.setNoteId(noteId);

                        if (firstOptionSwitch.isChecked()) {
                            reminder.setFirstOption(1);
                        } else {
                            reminder.setFirstOption(0);
                        }
                        if (thirdOptionSwitch.isChecked()) {
                            reminder.setThirdOption(1);
                        } else {
                            reminder.setThirdOption(0);
                        }
                        if (secondOptionSwitch.isChecked()) {
                            reminder.setSecondOption(1);
                        } else {
                            reminder.setSecondOption(0);
                        }
                        // The reminder is stored before the alarm is set. scheduleAlarm still
                        // reads the picked fields and reminderText from this dialog.
                        reminderDatabase.addReminder(reminder);
                        scheduleAlarm();
                        sortAndShowReminders();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(getActivity().getResources().getString(StringRes.cancelButton), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        // A newly created dialog is not yet showing, so this shows it.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    //scheduling a newly set reminder
    public final void scheduleAlarm() {
        // The alarm time is built from the picked fields. The month is converted back to 0-based
        // for Calendar, and seconds are zeroed.
        AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, pickedYear);
        calendar.set(Calendar.MONTH, pickedMonth - 1);
        calendar.set(Calendar.DAY_OF_MONTH, pickedDay);
        calendar.set(Calendar.HOUR_OF_DAY, pickedHour);
        calendar.set(Calendar.MINUTE, pickedMinute);
        calendar.set(Calendar.SECOND, 0);

        // The last two characters of the displayed time are read as the AM/PM marker, and anything
        // other than "AM" (any case) counts as PM. For pickedHour 21 and text ending "PM", AM_PM
        // is set to PM, then HOUR_OF_DAY 21 restores 21:00.
        if (reminderText.getText().toString().trim().substring(reminderText.getText().toString().length() - 2, reminderText.getText().toString().length()).equalsIgnoreCase("AM")) {
            AppLog.debug("ALARM", "ALARM:AM");
            calendar.set(Calendar.AM_PM, Calendar.AM);
        } else {
            AppLog.debug("ALARM", "ALARM:PM");
            calendar.set(Calendar.AM_PM, Calendar.PM);
        }
        // the hour field set last decides the hour, so set the hour of day again
        calendar.set(Calendar.HOUR_OF_DAY, pickedHour);

        Intent intent = new Intent(getActivity(), STTAlarmReceiver.class);
        // The request code is the current time in milliseconds cut to an int, so each alarm gets
        // its own PendingIntent rather than replacing an earlier one. The intent carries no
        // extras.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(), (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        // RTC uses wall-clock time and does not wake the device.
        alarmManager.set(AlarmManager.RTC, calendar.getTimeInMillis(), pendingIntent);

    }

    // edit
    //scheduling an edited reminder
    public final void scheduleEditedReminder(int hour, int minute, Reminder reminder) {

        // Same validation as validateNewReminder, using the edit flow's newX date and the hour and
        // minute passed in.
        DateFormat formatter = new SimpleDateFormat(getContext().getResources().getString(StringRes.dateTimeFormat), Locale.getDefault());
        try {
            Date time = new Date(newYear - 1900, newMonth - 1, newDay, hour, minute);
            Date currentDate = formatter.parse(formatter.format(new Date(currentYear - 1900, currentMonth, currentDay, currentHour, currentMinute)));
            Date dt = formatter.parse(formatter.format(time));
            if (dt.after(currentDate)) {
                // The dialog is shown before the alarm is built. By then reminderText has been
                // rebound to the edit dialog and holds the new time, so the AM/PM check below
                // reads the edited value.
                showEditReminderDialog(reminder, formatter.format(dt));

                // The alarm is built here once the new time passes validation, and set only when
                // the user presses save in the edit dialog.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, newYear);
                calendar.set(Calendar.MONTH, newMonth - 1);
                calendar.set(Calendar.DAY_OF_MONTH, newDay);
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                calendar.set(Calendar.MINUTE, minute);
                calendar.set(Calendar.SECOND, 0);
                if (reminderText.getText().toString().trim().substring(reminderText.getText().toString().length() - 2, reminderText.getText().toString().length()).equalsIgnoreCase("AM")) {
                    AppLog.debug("ALARM", "ALARM:AM");
                    calendar.set(Calendar.AM_PM, Calendar.AM);
                } else {
                    AppLog.debug("ALARM", "ALARM:PM");
                    calendar.set(Calendar.AM_PM, Calendar.PM);
                }
                // the hour field set last decides the hour, so set the hour of day again
                calendar.set(Calendar.HOUR_OF_DAY, hour);

                Intent intent = new Intent(getActivity(), STTAlarmReceiver.class);
                // Kept in fields for the edit dialog's save handler. If the dialog is cancelled,
                // they stay stored but are not used.
                editAlarm = PendingIntent.getBroadcast(getActivity(), (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
                editAlarmTime = calendar.getTimeInMillis();
            } else {
                Toast.makeText(getContext(), "" + getString(StringRes.pastTimeMessage), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showEditReminderDialog(Reminder reminder, String timeToDisplay){
        // Uses the same layout as the new-reminder dialog. The switches start from the reminder's
        // stored options, not cleared.
        View alertView = LayoutInflater.from(getActivity()).inflate(LayoutIds.reminderDialog, this.dialogParent);

        ImageView clockIcon = alertView.findViewById(ViewIds.clockIcon);
        ImageView notificationIcon = alertView.findViewById(ViewIds.notificationIcon);
        ImageView ringIcon = alertView.findViewById( ViewIds.ringIcon);

        clockIcon.setColorFilter(STTViewRemainderForNoteTabMainActivity.themeColor);
        ringIcon.setColorFilter(STTViewRemainderForNoteTabMainActivity.themeColor);
        notificationIcon.setColorFilter(STTViewRemainderForNoteTabMainActivity.themeColor);

        this.firstOptionRow = alertView.findViewById(ViewIds.firstOptionRow);
        this.secondOptionRow = alertView.findViewById(ViewIds.secondOptionRow);
        this.thirdOptionRow = alertView.findViewById(ViewIds.thirdOptionRow);
        this.firstOptionSwitch = alertView.findViewById(ViewIds.firstOptionSwitch);
        this.secondOptionSwitch = alertView.findViewById(ViewIds.secondOptionSwitch);
        this.thirdOptionSwitch = alertView.findViewById(ViewIds.thirdOptionSwitch);
        this.firstOptionSwitch.setClickable(false);
        this.thirdOptionSwitch.setClickable(false);
        this.secondOptionSwitch.setClickable(false);
        this.firstOptionRow.setOnClickListener(this);
        this.secondOptionRow.setOnClickListener(this);
        this.thirdOptionRow.setOnClickListener(this);

        this.reminderText = alertView.findViewById(ViewIds.reminderTime);
        if (reminder.getFirstOption() == 1) {
            this.firstOptionSwitch.setChecked(true);
        } else {
            this.firstOptionSwitch.setChecked(false);
        }
        if (reminder.getThirdOption() == 1) {
            this.thirdOptionSwitch.setChecked(true);
        } else {
            this.thirdOptionSwitch.setChecked(false);
        }
        if (reminder.getSecondOption() == 1) {
            this.secondOptionSwitch.setChecked(true);
        } else {
            this.secondOptionSwitch.setChecked(false);
        }
        this.reminderText.setText(timeToDisplay);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), ThemeColors.dialogTheme);
        builder.setView(alertView);
        Dialog build = builder.setCancelable(true).setPositiveButton(getActivity().getResources().getString(StringRes.saveButton), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // A new Reminder object carries the edited text and options. The database row is
                // chosen by the original reminder's id.
                Reminder updatedReminder = new Reminder();
                updatedReminder.setDateTime(STTViewRemainderForNoteTabMainActivity.this.reminderText.getText().toString());
                if (STTViewRemainderForNoteTabMainActivity.this.firstOptionSwitch.isChecked()) {
                    updatedReminder.setFirstOption(1);
                } else {
                    updatedReminder.setFirstOption(0);
                }
                if (STTViewRemainderForNoteTabMainActivity.this.thirdOptionSwitch.isChecked()) {
                    updatedReminder.setThirdOption(1);
                } else {
                    updatedReminder.setThirdOption(0);
                }
                if (STTViewRemainderForNoteTabMainActivity.this.secondOptionSwitch.isChecked()) {
                    updatedReminder.setSecondOption(1);
                } else {
                    updatedReminder.setSecondOption(0);
                }
                STTViewRemainderForNoteTabMainActivity.this.reminderDatabase.updateReminder(updatedReminder, reminder.getId());
                ((AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC, editAlarmTime, editAlarm);
                STTViewRemainderForNoteTabMainActivity.this.sortAndShowReminders();
                dialog.dismiss();
            }
        }).setNegativeButton(getActivity().getResources().getString(StringRes.cancelButton), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        }).create();
        if (!build.isShowing()) {
            build.show();
        }
    }

    //edit and delete options
    public void showItemOptions(final Reminder reminder) {
        // A bottom sheet offers edit and delete for one reminder. Both icons are tinted with the
        // shared theme colour.
        final BottomSheetDialog dialog = new BottomSheetDialog(getContext(), StyleRes.bottomSheetTheme);
        final View view = getActivity().getLayoutInflater().inflate(LayoutIds.reminderOptionsSheet, this.dialogParent);
        this.editOptionRow = view.findViewById(ViewIds.editOption);
        this.deleteOptionRow = view.findViewById(ViewIds.deleteOption);
        ImageView editIcon = view.findViewById(ViewIds.editIcon);
        ImageView deleteIcon = view.findViewById(ViewIds.deleteOptionIcon);
        deleteIcon.setColorFilter(themeColor);
        editIcon.setColorFilter(themeColor);
        this.editOptionRow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Starts the date-then-time picker chain, then closes the sheet.
                STTViewRemainderForNoteTabMainActivity.this.editReminderDateTime(reminder);
                dialog.dismiss();
            }
        });
        this.deleteOptionRow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The sheet closes before the confirmation dialog appears. Only yes deletes the
                // reminder and rebuilds the list.
                dialog.dismiss();
                new AlertDialog.Builder(STTViewRemainderForNoteTabMainActivity.this.getActivity(), ThemeColors.dialogTheme).setTitle(STTViewRemainderForNoteTabMainActivity.this.getString(StringRes.deleteTitle)).setMessage(STTViewRemainderForNoteTabMainActivity.this.getString(StringRes.deleteReminderMessage)).setPositiveButton(STTViewRemainderForNoteTabMainActivity.this.getString(StringRes.yesButton), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface confirmDialog, int which) {
                        STTViewRemainderForNoteTabMainActivity.this.reminderDatabase.deleteReminder(reminder.getId());
                        STTViewRemainderForNoteTabMainActivity.this.sortAndShowReminders();
                        dialog.dismiss();
                        confirmDialog.dismiss();
                    }
                }).setNegativeButton(STTViewRemainderForNoteTabMainActivity.this.getString(StringRes.noButton), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    public final void editReminderDateTime(Reminder reminder) {
        // The first "-" piece of the stored text is parsed with reminderDateFormat and rewritten
        // with numericDateFormat. That result is split on "-", and the code reads index 0 as
        // month, 1 as day and 2 as year.
        SimpleDateFormat formatter = new SimpleDateFormat(getString(StringRes.reminderDateFormat), Locale.getDefault());
        DateFormat simpleDateFormat = new SimpleDateFormat(getString(StringRes.numericDateFormat), Locale.getDefault());
        String[] splitted = reminder.getDateTime().split("-");
        try {
            AppLog.debug("DATE", "DATE:" + simpleDateFormat.format(formatter.parse(splitted[0])));
            String[] datePart = simpleDateFormat.format(formatter.parse(splitted[0])).split("-");
            // The time is read from the whole stored text with dateTimeFormat and written with
            // S_No13 ("M-d-yyyy-H-m"), so index 3 is the hour of day (21 for "9:05 PM") and 4 the
            // minute.
            String[] timePart = new SimpleDateFormat(getString(StringRes.S_No13), Locale.getDefault()).format(new SimpleDateFormat(getString(StringRes.dateTimeFormat), Locale.getDefault()).parse(reminder.getDateTime())).split("-");
            // Arguments are passed as year, 1-based month, day, hour, minute. A ParseException
            // only prints the trace, and no picker opens.
            showEditDatePicker(Integer.parseInt(datePart[2]), Integer.parseInt(datePart[0]), Integer.parseInt(datePart[1]),
                    Integer.parseInt(timePart[3]), Integer.parseInt(timePart[4]), reminder);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Ids are stored as strings, so contains and remove use remove(Object) with string equality.
     * The int is never taken as a list index.
     */
    public void setItemSelected(int ID, boolean isSelected) {
        if(isSelected){
            if(selectedIds!=null) {
                if (!selectedIds.contains("" + ID)) {
                    selectedIds.add("" + ID);
                }
            }
        } else {
            if(selectedIds!=null) {
                if (selectedIds.contains(""+ID)) {
                    selectedIds.remove("" + ID);
                }
            }
        }
        // The bar slides in only when it was hidden. The count text, in the form " N Items", is
        // updated on every change.
        if(selectedIds.size()>0){
            if(selectionBar.getVisibility()==View.GONE) {
                Animation animLeft = AnimationUtils.loadAnimation(getContext(), AnimRes.slideIn);
                selectionBar.startAnimation(animLeft);
            }
            selectionBar.setVisibility(View.VISIBLE);
            selectionCountText.setText(" "+selectedIds.size()+" Items");
        } else {
            // When the count reaches zero, the bar plays its slide-out and becomes GONE only when
            // the animation ends.
            selectionCountText.setText(" "+selectedIds.size()+" Items");
            Animation animRight = AnimationUtils.loadAnimation(getContext(), AnimRes.slideOut);
            selectionBar.startAnimation(animRight);
            animRight.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    selectionBar.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

}
