/*
 * Alarm broadcast receiver that checks whether any stored reminder is due now and, if so, hands
 * the broadcast to STTAlarmService under a wake lock. Each onReceive refreshes the current time
 * and loads all reminders from NoteDatabase. It then compares each reminder's stored date-time
 * with now, at the precision of one date pattern. The first match starts the service and ends the
 * loop; with no match, nothing happens.
 */
package com.galviro.service;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.legacy.content.WakefulBroadcastReceiver;

import app.db.NoteDatabase;

import model.Reminder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import logging.AppLog;

import app.res.StringRes;

public class STTAlarmReceiver extends WakefulBroadcastReceiver {
    public NoteDatabase reminderRepository;
    public ArrayList reminders;

    public Calendar c = Calendar.getInstance();
    public int year, month, day, hour, min;
    public SimpleDateFormat dateFormat;

    /**
     * These current-time fields are read again on each broadcast, since one receiver object may
     * serve several, and are reused for every reminder.
     */
    public int currentYear = c.get(Calendar.YEAR), currentMonth = c.get(Calendar.MONTH),
            currentDay = c.get(Calendar.DAY_OF_MONTH), currentHour = c.get(Calendar.HOUR_OF_DAY),
            currentSec = c.get(Calendar.SECOND), currentMin = c.get(Calendar.MINUTE);


    @Override
    public void onReceive(final Context context, final Intent intent) {
        c = Calendar.getInstance();
        currentYear = c.get(Calendar.YEAR); currentMonth = c.get(Calendar.MONTH); currentDay = c.get(Calendar.DAY_OF_MONTH);
        currentHour = c.get(Calendar.HOUR_OF_DAY); currentMin = c.get(Calendar.MINUTE);
        NoteDatabase.initialize(context);
        reminderRepository = NoteDatabase.getInstance();
        reminders = reminderRepository.getAllReminders();
        // dateFormat both parses the stored text and sets the precision used for the comparison.
        dateFormat = new SimpleDateFormat(context.getResources().getString(StringRes.S_No8), Locale.getDefault());

        for (int j = 0; j < reminders.size(); j++) {
            try {

                SimpleDateFormat simpleFormat = new SimpleDateFormat(context.getString(StringRes.S_No13), Locale.getDefault());
                // The stored text is parsed with one pattern and rewritten in a second,
                // dash-separated pattern so its numbers can be split out.
                String s = simpleFormat.format(dateFormat.parse(((Reminder) reminders.get(j)).getDateTime()));
                String[] split = s.split("-");
                month = Integer.parseInt(split[0]);
                day = Integer.parseInt(split[1]);
                year = Integer.parseInt(split[2]);
                hour = Integer.parseInt(split[3]);
                min = Integer.parseInt(split[4]);
                // Date counts years from 1900 and months from 0, so a year Y is passed as Y - 1900
                // and a parsed month of 3 becomes 2.
                Date date = new Date(year - 1900, month - 1, day, hour, min);

                // Calendar's month is already 0-based, so nothing is subtracted. Formatting and
                // then parsing with dateFormat drops any field the pattern lacks, so both sides
                // compare at the same precision.
                Date getCurrent = dateFormat.parse(dateFormat.format(new Date(currentYear - 1900, currentMonth, currentDay, currentHour, currentMin)));
                Date dbdate = dateFormat.parse(dateFormat.format(date));
                AppLog.debug("TIMEEEEEEE", " NOtification Current Date :" + (getCurrent) + "  Selected Date :" + dbdate);

                if (dbdate.equals(getCurrent)) {
                    ComponentName comp = new ComponentName(context.getPackageName(), STTAlarmService.class.getName());
                    // The incoming intent is retargeted to the service with its extras kept. The
                    // wakeful start holds a wake lock while the service launches.
                    WakefulBroadcastReceiver.startWakefulService(context, (intent.setComponent(comp)));
                    setResultCode(Activity.RESULT_OK);
                    // Returning after the first match means each broadcast starts at most one
                    // service.
                    return;
                } else {
                    AppLog.debug("TIMEEEEEEE", " NOtification TIME Not  Match :" + ((Reminder) reminders.get(j)).getDateTime());
                }
            } catch (Exception e) {
                // A reminder that fails to parse is skipped, and the remaining reminders are still
                // checked.
                e.printStackTrace();
            }
        }


    }
}
