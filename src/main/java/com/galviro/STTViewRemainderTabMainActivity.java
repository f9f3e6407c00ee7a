/*
 * Shows the reminders stored in the NoteDatabase as a list sorted newest date first, with a header
 * flag on the first reminder of each date, and lets the user edit or delete them. onCreateView
 * binds views, reads the theme color, opens the store and fills the reminders list given to the
 * adapter; later refreshes rewrite that same list object and notify the adapter. An edit passes
 * the stored date and time into the date picker and keeps the picked day, month and year in
 * fields. The time picker then hands the hour and minute to scheduleAlarm, which opens the edit
 * dialog and keeps the alarm and its time in fields for the dialog's confirm. Selection state
 * lives both in selectedIds here and in static fields on ReminderListAdapter, and setup and the
 * bulk delete reset both.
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

import app.reminder.ui.ReminderListAdapter;

import app.db.NoteDatabase;

import logging.AppLog;

import model.Reminder;

import util.Settings2;

import util.ThemeColors;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

import app.res.AnimRes;
import app.res.ColorRes;
import app.res.LayoutIds;
import app.res.StringRes;
import app.res.StyleRes;
import app.res.ViewIds;

/**
 * Fragment listing reminders grouped by date. Editing runs date picker, then time picker, then
 * the edit dialog, whose confirm saves and sets the alarm; long-press selection allows bulk
 * delete. It is the click listener for the dialog rows and the delete button.
 */
public class STTViewRemainderTabMainActivity extends Fragment implements View.OnClickListener {
    /**
     * Static, so the color read in setupUi is shared by every instance and tints the icons in each
     * dialog and sheet built later.
     */
    public static int themeColor;
    public TextView dateText;
    public LinearLayout deleteOption;
    public LinearLayout editOption;
    public LinearLayout emptyLayout;
    /**
     * The switches and rows belong to the edit dialog opened most recently; each showEditDialog
     * call reassigns them, and both onClick and the confirm read them.
     */
    public SwitchCompat primarySwitch;
    public RelativeLayout primaryRow;
    public Settings2 preferences;
    public RelativeLayout secondaryRow;
    public SwitchCompat secondarySwitch;
    /**
     * Ids of the long-press selected reminders, held as decimal strings; setItemSelected adds and
     * removes them and the delete confirm parses them back to int.
     */
    public ArrayList selectedIds;
    public RelativeLayout selectionBar;
    public TextView selectionCountText;
    /**
     * Loaded once in setupUi and handed to the adapter along with the reminders.
     */
    public ArrayList notes;
    public RelativeLayout tertiaryRow;
    public SwitchCompat tertiarySwitch;
    public NoteDatabase reminderStore;
    /**
     * Passed to the adapter in setupAdapter; refreshReminders clears and refills this same object
     * instead of assigning a new list, then notifies the adapter.
     */
    public ArrayList reminders;
    public ReminderListAdapter adapter;
    public LinearLayoutManager layoutManager;
    public ImageView clearSelectionButton;
    public ImageView deleteButton;
    public RelativeLayout headerLayout;
    public RecyclerView recyclerView;
    public View rootView;
    public Calendar calendar = Calendar.getInstance();
    /**
     * The edited reminder's alarm and its time, set when the edit dialog is confirmed.
     */
    public PendingIntent editAlarm;
    public long editAlarmTime;

    /**
     * The date chosen in the date picker, with a 1-based month (1 to 12);
     * storeDateAndShowTimePicker fills these and scheduleAlarm reads them.
     */
    public int selectedDay;
    public int selectedMonth;
    public int selectedYear;
    /**
     * scheduleAlarm accepts a picked time only if it lies after the moment held in these five
     * fields.
     */
    public int currentHour;
    public int currentMinute;
    public int currentDay;
    public int currentMonth;
    public int currentYear;
    /**
     * A null parent makes inflate return the layout unattached, so the dialog or sheet can take it
     * through setView or setContentView.
     */
    public ViewGroup dialogParent = null;

/**
 * Only reads the clock; the views and the store are set up later, in onCreateView.
 */
public STTViewRemainderTabMainActivity() {
        // MONTH is 0-based. Read once, when the fragment is constructed.
        this.currentHour = this.calendar.get(Calendar.HOUR_OF_DAY);
        this.currentMinute = this.calendar.get(Calendar.MINUTE);
        this.currentYear = this.calendar.get(Calendar.YEAR);
        this.currentMonth = this.calendar.get(Calendar.MONTH);
        this.currentDay = this.calendar.get(Calendar.DAY_OF_MONTH);
    }

/**
 * Second step of the edit chain. The picked date is kept in fields because the time picker
 * callback reports only the hour and minute. The hour and minute passed in are the reminder's
 * stored values and serve as the time picker's starting time.
 */
private void storeDateAndShowTimePicker(int day, int month, int year, int hour, int minute, Reminder reminder) {
        this.selectedDay = day;
        this.selectedMonth = month;
        this.selectedYear = year;
        this.showTimePicker(hour, minute, reminder);
    }

/**
 * Third step of the edit chain. Builds the picked moment from the stored date fields and the given
 * hour and minute, and goes on only when it lies after the time captured at construction; an equal
 * time counts as past and shows the toast.
 */
private void scheduleAlarm(int hour, int minute, Reminder reminder) {
        DateFormat timeFormat = new SimpleDateFormat(this.getContext().getResources().getString(StringRes.dateTimeFormat), Locale.getDefault());
        try {
            // The Date constructor takes years since 1900 and a 0-based month, while selectedMonth
            // is 1-based, so a picked month of 3 becomes 2 here.
            Date selectedDate = new Date(this.selectedYear - 1900, this.selectedMonth - 1, this.selectedDay, hour, minute);
            // currentMonth already comes 0-based from Calendar.MONTH, so no subtraction. The
            // format/parse round trip drops anything the format does not show, so both sides
            // compare at the format's precision.
            Date currentDate = timeFormat.parse(timeFormat.format(new Date(this.currentYear - 1900, this.currentMonth, this.currentDay, this.currentHour, this.currentMinute)));
            Date pickedDate = timeFormat.parse(timeFormat.format(selectedDate));
            if (pickedDate.after(currentDate)) {

                // showEditDialog must run before the lines below, because it sets dateText and the
                // AM/PM check reads that text.
                this.showEditDialog(reminder, timeFormat.format(pickedDate));
                Calendar alarmTime = Calendar.getInstance();
                // MONTH is 0-based, hence - 1.
                alarmTime.set(Calendar.YEAR, this.selectedYear);
                alarmTime.set(Calendar.MONTH, this.selectedMonth - 1);
                alarmTime.set(Calendar.DAY_OF_MONTH, this.selectedDay);
                alarmTime.set(Calendar.HOUR_OF_DAY, hour);
                alarmTime.set(Calendar.MINUTE, minute);
                alarmTime.set(Calendar.SECOND, 0);
                // Takes the last two characters of the text just shown in the dialog. An ending of
                // AM, in any case, selects the morning half; any other ending selects PM.
                String amPm = this.dateText.getText().toString().trim().substring((this.dateText.getText().toString().length() - 2), this.dateText.getText().toString().length());
                if (amPm.equalsIgnoreCase("AM")) {
                    AppLog.debug("ALARM", "ALARM:AM");
                    alarmTime.set(Calendar.AM_PM, Calendar.AM);
                } else {
                    AppLog.debug("ALARM", "ALARM:PM");
                    alarmTime.set(Calendar.AM_PM, Calendar.PM);
                }
                // The hour field set last decides the hour, so the hour of day is set again.
                alarmTime.set(Calendar.HOUR_OF_DAY, hour);
                Intent alarmIntent = new Intent(this.getActivity(), STTAlarmReceiver.class);
                // One-shot, immutable broadcast
                PendingIntent pendingIntent = PendingIntent.getBroadcast(this.getActivity(), (int) System.currentTimeMillis(), alarmIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
                // Kept for the edit dialog's confirm; a cancelled edit sets no alarm.
                this.editAlarm = pendingIntent;
                this.editAlarmTime = alarmTime.getTimeInMillis();
            } else {
                Toast.makeText(this.getContext(), "" + this.getString(StringRes.pastTimeMessage), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Static pass-throughs that let the anonymous listeners in this class reach its private
     * methods and fields; each one forwards to the fragment passed in.
     */
    public static RelativeLayout getSelectionBar(STTViewRemainderTabMainActivity fragment) {
        return fragment.selectionBar;
    }

    public static void openDatePickerFor(STTViewRemainderTabMainActivity fragment, Reminder reminder) {
        fragment.showDatePickerFor(reminder);
    }

    public static NoteDatabase getReminderStore(STTViewRemainderTabMainActivity fragment) {
        return fragment.reminderStore;
    }

    public static void refreshListFrom(STTViewRemainderTabMainActivity fragment) {
        fragment.refreshReminders();
    }

    public static void storeDateAndShowTimePickerFrom(STTViewRemainderTabMainActivity fragment, int day, int month, int year, int hour, int minute, Reminder reminder) {
        fragment.storeDateAndShowTimePicker(day, month, year, hour, minute, reminder);
    }

    public static void scheduleAlarmFrom(STTViewRemainderTabMainActivity fragment, int hour, int minute, Reminder reminder) {
        fragment.scheduleAlarm(hour, minute, reminder);
    }

    public static ArrayList getSelectedIds(STTViewRemainderTabMainActivity fragment) {
        return fragment.selectedIds;
    }

    public static ReminderListAdapter getAdapter(STTViewRemainderTabMainActivity fragment) {
        return fragment.adapter;
    }

    /**
     * The fragment itself handles the delete button, and onClick tells it apart by its view id.
     */
    private void setupDeleteListener() {
        this.deleteButton.setOnClickListener(this);
    }

    /**
     * Needs rootView to be inflated first; the header layout is always hidden here.
     */
    private void bindViews() {
        this.headerLayout = rootView.findViewById(ViewIds.headerLayout);
        headerLayout.setVisibility(View.GONE);
        this.emptyLayout = rootView.findViewById(ViewIds.emptyLayout);
        this.recyclerView = rootView.findViewById(ViewIds.recyclerView);
        this.selectionBar = rootView.findViewById(ViewIds.selectionBar);
        this.selectionCountText = rootView.findViewById(ViewIds.selectionCountText);
        this.deleteButton = rootView.findViewById(ViewIds.deleteButton);
        this.clearSelectionButton = rootView.findViewById(ViewIds.clearSelectionButton);
    }

    /**
     * First step of the edit chain. The stored text is split on hyphens, and its first field is
     * parsed as the stored date, reformatted with the picker format and split again. Index 2 goes
     * in as the year, index 0 as the 1-based month and index 1 as the day. A text with no hyphen
     * is used whole as the date field.
     */
    private void showDatePickerFor(Reminder reminder) {
        DateFormat dbFormat = new SimpleDateFormat(this.getString(StringRes.storedDateFormat), Locale.getDefault());
        DateFormat displayFormat = new SimpleDateFormat(this.getString(StringRes.pickerDateFormat), Locale.getDefault());
        String reminderTime = reminder.getDateTime();
        String[] timeFields = reminderTime.split("-");

        try {
            AppLog.debug("DATE", "DATE:" + displayFormat.format(dbFormat.parse(timeFields[0])));
            String[] dateParts = displayFormat.format(dbFormat.parse(timeFields[0])).split("-");
            // The whole text is read with dateTimeFormat and written with S_No13 ("M-d-yyyy-H-m"),
            // so index 3 is the hour of day and 4 the minute. "9:05 PM" gives hour 21, minute 5.
            String[] timeParts = new SimpleDateFormat(this.getString(StringRes.S_No13), Locale.getDefault()).format(new SimpleDateFormat(this.getString(StringRes.dateTimeFormat), Locale.getDefault()).parse(reminderTime)).split("-");
            this.showDatePicker(Integer.parseInt(dateParts[2]), Integer.parseInt(dateParts[0]), Integer.parseInt(dateParts[1]), Integer.parseInt(timeParts[3]), Integer.parseInt(timeParts[4]), reminder);
        } catch (ParseException parseException) {
            parseException.printStackTrace();
        }
    }

    /**
     * The picker runs in 12-hour mode because its last argument is false, but the hour it reports
     * back is still 0 to 23.
     */
    private void showTimePicker(int hour, int minute, final Reminder reminder) {
        TimePickerDialog timePickerDialog = new TimePickerDialog(this.getActivity(), ThemeColors.pickerTheme, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                // Only a set that comes from a picker still on screen goes on to scheduleAlarm;
                // any other call is dropped.
                if (timePicker.isShown()) {
                    STTViewRemainderTabMainActivity.scheduleAlarmFrom(STTViewRemainderTabMainActivity.this, selectedHour, selectedMinute, reminder);
                }
            }
        }, hour, minute, false);
        timePickerDialog.show();
    }

    /**
     * Order matters here. Preferences load before the theme color is read, and the three lists
     * exist before setupAdapter, whose refresh fills reminders and notifies the adapter it has
     * just created.
     */
    private void setupUi() {
        initPreferences();
        // Falls back to the resource color when no theme_color has been saved.
        themeColor = this.preferences.getInt("theme_color", getResources().getColor(ColorRes.defaultThemeColor));
        clearSelectionButton.setColorFilter(themeColor);
        deleteButton.setColorFilter(themeColor);
        // ThemeColors.primaryColor is read after onCreateView has called ThemeColors.load.
        selectionBar.setBackgroundColor(ThemeColors.primaryColor);
        // The store is opened before loadNotes and refreshReminders query it.
        this.initReminderStore();
        this.reminders = new ArrayList();
        this.selectedIds = new ArrayList();
        this.notes = new ArrayList();
        this.loadNotes();
        this.setupRecyclerView();
        this.setupAdapter();
        // Each recreated view starts with no selected ids.
        this.selectedIds.clear();
    }


    private void initPreferences() {
        this.preferences = Settings2.getInstance(getActivity());
    }



    private void loadNotes() {
        this.notes = this.reminderStore.getAllNotes();
    }

    /**
     * Rebuilds the list from the store. It clears and refills reminders, sorts them by date, sets
     * each header flag and then tells the adapter, so the adapter must already exist.
     */
    private void refreshReminders() {
        final SimpleDateFormat dateFormat = new SimpleDateFormat(this.getString(StringRes.storedDateFormat), Locale.getDefault());
        this.reminders.clear();
        this.reminders.addAll(this.reminderStore.getAllReminders());
        // Compares only the text before the first hyphen, parsed as the stored date, and puts
        // later dates first. Equal dates, or a date that fails to parse, give 0, and because
        // Collections.sort is stable those reminders keep the store's order.
        Collections.sort(this.reminders, new Comparator() {
            public int compareReminders(Reminder first, Reminder second) {
                String[] firstFields = first.getDateTime().split("-");
                String[] secondFields = second.getDateTime().split("-");
                int result = 0;

                try {
                    if (dateFormat.parse(firstFields[0]) != null && dateFormat.parse(secondFields[0]) != null) {
                        // Returning -1 when the first date is later places that reminder earlier
                        // in the list.
                        if (dateFormat.parse(firstFields[0]).getTime() > dateFormat.parse(secondFields[0]).getTime()) {
                            result = -1;
                        } else if (dateFormat.parse(firstFields[0]).getTime() < dateFormat.parse(secondFields[0]).getTime()) {
                            result = 1;
                        }

                        return result;
                    } else {
                        return 0;
                    }
                } catch (ParseException parseException) {
                    parseException.printStackTrace();
                    return 0;
                }
            }

            @Override
            public int compare(Object first, Object second) {
                // The raw Comparator forces this cast, so the list must hold only Reminder
                // objects.
                return this.compareReminders((Reminder) first, (Reminder) second);
            }
        });
        // Holds the date of the last header row; a reminder gets a header only when its date
        // differs from this one.
        Date date = null;
        DateFormat simpleDateFormat = new SimpleDateFormat(this.getResources().getString(StringRes.storedDateFormat), Locale.getDefault());

        for (int index = 0; index < this.reminders.size(); ++index) {
            if (index == 0) {
                ((Reminder) this.reminders.get(index)).setShowHeader(true);

                try {
                    // parse(String) reads from the start of the text and ignores whatever follows
                    // the date, so the whole date-time text yields just its date.
                    date = simpleDateFormat.parse(((Reminder) this.reminders.get(index)).getDateTime());
                } catch (ParseException parseException) {
                    parseException.printStackTrace();
                }
            } else {
                try {
                    Date date2 = simpleDateFormat.parse(((Reminder) this.reminders.get(index)).getDateTime());
                    // Example: sorted dates D2, D2, D1 give header flags true, false, true. If the
                    // first parse failed, date stays null, equals returns false and the next
                    // reminder gets a header.
                    if (date2.equals(date)) {
                        ((Reminder) this.reminders.get(index)).setShowHeader(false);
                    } else {
                        ((Reminder) this.reminders.get(index)).setShowHeader(true);
                        date = date2;
                    }
                } catch (ParseException parseException) {
                    parseException.printStackTrace();
                }
            }
        }

        // This is the one notification sent after the list is rewritten in place.
        this.adapter.notifyDataSetChanged();
    }


    /**
     * month comes in 1-based, but the picker takes and reports a 0-based month, hence the minus
     * one going in and the plus one coming out: month 3 opens as index 2 and returns as 3. The
     * stored hour and minute are only passed on to the time picker as its starting time.
     */
    private void showDatePicker(final int year, final int month, final int day, final int hour, final int minute, final Reminder reminder) {
        DatePickerDialog datePickerDialog = new DatePickerDialog(this.getContext(), ThemeColors.pickerTheme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int selectedYear, int selectedMonth, int selectedDay) {
                // As with the time picker, only a set from a picker still on screen moves on.
                if (datePicker.isShown()) {
                    STTViewRemainderTabMainActivity.storeDateAndShowTimePickerFrom(STTViewRemainderTabMainActivity.this, selectedDay, selectedMonth + 1, selectedYear, hour, minute, reminder);
                }
            }
        }, year, month - 1, day);
        datePickerDialog.show();
    }

    private void setupAdapter() {
        // selectionMode and selectedCount are static on the adapter, so they are reset here or a
        // selection from an earlier view would carry over.
        ReminderListAdapter.selectionMode = false;
        ReminderListAdapter.selectedCount = 0;
        this.adapter = new ReminderListAdapter(this, this.reminders, this.notes);
        this.recyclerView.setAdapter(this.adapter);
        this.refreshReminders();
    }

    private void setupRecyclerView() {
        // Changes to the items do not resize the RecyclerView itself.
        this.recyclerView.setHasFixedSize(true);
        this.layoutManager = new LinearLayoutManager(this.getContext());
        this.recyclerView.setLayoutManager(this.layoutManager);
    }

    /**
     * Each call rebuilds the dialog and reassigns the row and switch fields, so onClick and the
     * confirm act on the dialog opened last. The switches are not clickable, so a tap on a row
     * reaches onClick, which flips that row's switch, and each tap toggles exactly once.
     */
    private void showEditDialog(final Reminder reminder, String reminderTime) {
        View dialogView = LayoutInflater.from(this.getActivity()).inflate(LayoutIds.editReminderDialog, dialogParent);
        ImageView backIcon = dialogView.findViewById(ViewIds.backIcon);
        ImageView noIcon = dialogView.findViewById(ViewIds.noIcon);
        ImageView yesIcon = dialogView.findViewById(ViewIds.yesIcon);
        backIcon.setColorFilter(themeColor);
        yesIcon.setColorFilter(themeColor);
        noIcon.setColorFilter(themeColor);
        this.tertiaryRow = dialogView.findViewById(ViewIds.tertiaryRow);
        this.secondaryRow = dialogView.findViewById(ViewIds.secondaryRow);
        this.primaryRow = dialogView.findViewById(ViewIds.primaryRow);
        this.primarySwitch = dialogView.findViewById(ViewIds.primarySwitch);
        this.secondarySwitch = dialogView.findViewById(ViewIds.secondarySwitch);
        this.tertiarySwitch = dialogView.findViewById(ViewIds.tertiarySwitch);
        this.primarySwitch.setClickable(false);
        this.tertiarySwitch.setClickable(false);
        this.secondarySwitch.setClickable(false);
        this.tertiaryRow.setOnClickListener(this);
        this.secondaryRow.setOnClickListener(this);
        this.primaryRow.setOnClickListener(this);
        this.dateText = dialogView.findViewById(ViewIds.dateText);
        // A flag of 1 checks the switch and any other value leaves it unchecked; the confirm
        // writes back only 1 or 0.
        if (reminder.getPrimaryFlag() == 1) {
            this.primarySwitch.setChecked(true);
        } else {
            this.primarySwitch.setChecked(false);
        }

        if (reminder.getTertiaryFlag() == 1) {
            this.tertiarySwitch.setChecked(true);
        } else {
            this.tertiarySwitch.setChecked(false);
        }

        if (reminder.getSecondaryFlag() == 1) {
            this.secondarySwitch.setChecked(true);
        } else {
            this.secondarySwitch.setChecked(false);
        }

        // This is the formatted picked time, which scheduleAlarm reads back for AM/PM after this
        // method returns.
        this.dateText.setText(reminderTime);
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity(), ThemeColors.dialogTheme);
        builder.setView(dialogView);
        // The dialog is cancelable, so the back key or a tap outside dismisses it without saving
        // or setting an alarm, the same as the cancel button.
        builder.setCancelable(true).setPositiveButton(this.getActivity().getResources().getString(StringRes.confirmButton), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int which) {
                // A fresh Reminder that carries only the dialog's text and the three flags
                // replaces the stored reminder under the original id.
                Reminder reminderObj = new Reminder();
                reminderObj.setDateTime(STTViewRemainderTabMainActivity.this.dateText.getText().toString());
                if (STTViewRemainderTabMainActivity.this.primarySwitch.isChecked()) {
                    reminderObj.setPrimaryFlag(1);
                } else {
                    reminderObj.setPrimaryFlag(0);
                }

                if (STTViewRemainderTabMainActivity.this.tertiarySwitch.isChecked()) {
                    reminderObj.setTertiaryFlag(1);
                } else {
                    reminderObj.setTertiaryFlag(0);
                }

                if (STTViewRemainderTabMainActivity.this.secondarySwitch.isChecked()) {
                    reminderObj.setSecondaryFlag(1);
                } else {
                    reminderObj.setSecondaryFlag(0);
                }

                STTViewRemainderTabMainActivity.getReminderStore(STTViewRemainderTabMainActivity.this).updateReminder(reminderObj, reminder.getId());
                // RTC is wall-clock time that does not wake the device.
                ((AlarmManager) STTViewRemainderTabMainActivity.this.getActivity().getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC, STTViewRemainderTabMainActivity.this.editAlarmTime, STTViewRemainderTabMainActivity.this.editAlarm);
                // Reloads the list so it shows the new date in its sorted place.
                STTViewRemainderTabMainActivity.refreshListFrom(STTViewRemainderTabMainActivity.this);
                dialogInterface.dismiss();
            }
        }).setNegativeButton(this.getActivity().getResources().getString(StringRes.cancelButton), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        Dialog alertDialog = builder.create();
        if (!alertDialog.isShowing()) {
            alertDialog.show();
        }
    }

    /**
     * Ids are kept as strings, so id 7 is stored as "7". The contains check keeps duplicates out,
     * and passing a String makes remove match by value rather than by index.
     */
    public void setItemSelected(int id, boolean selected) {
        if (selected) {
            if (this.selectedIds != null && !this.selectedIds.contains("" + id)) {
                this.selectedIds.add("" + id);
            }
        } else if (this.selectedIds != null && this.selectedIds.contains("" + id)) {
            this.selectedIds.remove("" + id);
        }

        if (this.selectedIds.size() > 0) {
            // The enter animation plays only when the bar was hidden, so later selections just
            // update the count.
            if (this.selectionBar.getVisibility() == View.GONE) {
                Animation animation = AnimationUtils.loadAnimation(this.getContext(), AnimRes.enter);
                this.selectionBar.startAnimation(animation);
            }

            this.selectionBar.setVisibility(View.VISIBLE);
            // Example: three selected ids show " 3 Items".
            this.selectionCountText.setText(" " + this.selectedIds.size() + " Items");
        } else {
            // At zero the exit animation plays on every call, and the bar becomes GONE only when
            // the animation ends.
            this.selectionCountText.setText(" " + this.selectedIds.size() + " Items");
            Animation animation = AnimationUtils.loadAnimation(this.getContext(), AnimRes.exit);
            this.selectionBar.startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationEnd(Animation animation) {
                    STTViewRemainderTabMainActivity.getSelectionBar(STTViewRemainderTabMainActivity.this).setVisibility(View.GONE);
                }

                public void onAnimationRepeat(Animation animation) {
                }

                public void onAnimationStart(Animation animation) {
                }
            });
        }
    }

    /**
     * Handles the three dialog rows and the delete button, told apart by view id. The row branches
     * need showEditDialog to have assigned the switches first.
     */
    public void onClick(View view) {
        int viewId = view.getId();
        // Each row toggles its own switch.
        if (viewId == ViewIds.primaryRow) {
            if (this.primarySwitch.isChecked()) {
                this.primarySwitch.setChecked(false);
            } else {
                this.primarySwitch.setChecked(true);
            }
        } else if (viewId == ViewIds.secondaryRow) {
            if (this.secondarySwitch.isChecked()) {
                this.secondarySwitch.setChecked(false);
            } else {
                this.secondarySwitch.setChecked(true);
            }
        } else if (viewId == ViewIds.tertiaryRow) {
            if (this.tertiarySwitch.isChecked()) {
                this.tertiarySwitch.setChecked(false);
            } else {
                this.tertiarySwitch.setChecked(true);
            }
        } else if (viewId == ViewIds.deleteButton && this.selectedIds != null) {
            // Asks for confirmation first. On yes, every selected id is parsed back to int and
            // deleted, then the bar, the adapter's static selection state and selectedIds are
            // reset before the reload.
            new AlertDialog.Builder(this.getActivity(), ThemeColors.dialogTheme).setTitle(this.getString(StringRes.deleteTitle)).setMessage(this.getString(StringRes.deleteSelectedMessage)).setPositiveButton(this.getString(StringRes.yesButton), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {
                    for (int idx = 0; idx < STTViewRemainderTabMainActivity.getSelectedIds(STTViewRemainderTabMainActivity.this).size(); ++idx) {
                        STTViewRemainderTabMainActivity.getReminderStore(STTViewRemainderTabMainActivity.this).deleteReminder(Integer.parseInt((String) STTViewRemainderTabMainActivity.getSelectedIds(STTViewRemainderTabMainActivity.this).get(idx)));
                    }

                    STTViewRemainderTabMainActivity.getSelectionBar(STTViewRemainderTabMainActivity.this).setVisibility(View.GONE);
                    ReminderListAdapter.selectionMode = false;
                    ReminderListAdapter.selectedCount = 0;
                    STTViewRemainderTabMainActivity.getSelectedIds(STTViewRemainderTabMainActivity.this).clear();
                    STTViewRemainderTabMainActivity.refreshListFrom(STTViewRemainderTabMainActivity.this);
                    dialogInterface.dismiss();
                }
            }).setNegativeButton(this.getString(StringRes.noButton), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            }).show();
        }

    }

    /**
     * ThemeColors must load before setupUi reads its colors, and the views are bound before
     * setupUi tints them. The closing refresh reloads the list that setupAdapter has already
     * filled.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle save) {
        ThemeColors.load(this.getActivity());
        rootView = inflater.inflate(LayoutIds.reminderTabFragment, container, false);
        this.bindViews();
        this.setupUi();
        this.setupDeleteListener();
        this.refreshReminders();
        return rootView;
    }

    /**
     * initialize receives the activity before getInstance is called, and getInstance then returns
     * the store that the other methods query.
     */
    public void initReminderStore() {
        NoteDatabase.initialize(this.getActivity());
        this.reminderStore = NoteDatabase.getInstance();
    }

    /**
     * When the page becomes visible, detaching and reattaching the fragment recreates its view, so
     * onCreateView runs again and the list is reloaded from the store.
     */
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        if (visible) {
            this.getFragmentManager().beginTransaction().detach(this).attach(this).commit();
        }

    }

    /**
     * Shows either the empty placeholder or the list, never both.
     */
    public void setEmptyState(boolean isEmpty) {
        if (isEmpty) {
            this.emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            this.emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Bottom sheet for one reminder. Edit closes the sheet after starting the date picker chain.
     * Delete closes the sheet first, asks for confirmation, and on yes deletes the reminder by id
     * and reloads the list.
     */
    public void showItemOptions(final Reminder item) {
        final BottomSheetDialog sheet = new BottomSheetDialog(this.getContext(), StyleRes.bottomSheetDialogTheme);
        View view = this.getActivity().getLayoutInflater().inflate(LayoutIds.reminderOptionsSheet, dialogParent);
        editOption = view.findViewById(ViewIds.editOption);
        deleteOption = view.findViewById(ViewIds.deleteOption);
        ImageView deleteIcon = view.findViewById(ViewIds.deleteIcon);
        ImageView editIcon = view.findViewById(ViewIds.editIcon);
        editIcon.setColorFilter(themeColor);
        deleteIcon.setColorFilter(themeColor);
        this.editOption.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                STTViewRemainderTabMainActivity.openDatePickerFor(STTViewRemainderTabMainActivity.this, item);
                sheet.dismiss();
            }
        });
        this.deleteOption.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                sheet.dismiss();
                (new AlertDialog.Builder(STTViewRemainderTabMainActivity.this.getActivity(), ThemeColors.dialogTheme)).setTitle(STTViewRemainderTabMainActivity.this.getString(StringRes.deleteTitle)).setMessage(STTViewRemainderTabMainActivity.this.getString(StringRes.deleteReminderMessage)).setPositiveButton(STTViewRemainderTabMainActivity.this.getString(StringRes.yesButton), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int which) {
                        STTViewRemainderTabMainActivity.getReminderStore(STTViewRemainderTabMainActivity.this).deleteReminder(item.getId());
                        STTViewRemainderTabMainActivity.refreshListFrom(STTViewRemainderTabMainActivity.this);
                        sheet.dismiss();
                        dialogInterface.dismiss();
                    }
                }).setNegativeButton(STTViewRemainderTabMainActivity.this.getString(StringRes.noButton), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int which) {
                        dialogInterface.dismiss();
                    }
                }).show();
            }
        });
        sheet.setContentView(view);
        sheet.show();
    }
}
