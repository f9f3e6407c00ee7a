/*
 * Worker-thread service that finds the reminder due now, posts a notification for its note and
 * deletes the reminder. onHandleIntent repeats the receiver's date matching over all reminders
 * from NoteDatabase. On the first match it copies that reminder's sound and vibration flags into
 * the shared fields, which sendNotification then reads to choose the channel and builder options.
 * Tapping the notification opens STTActivityEditNoteAndReminder for that note.
 */
package com.galviro.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import com.galviro.STTActivityEditNoteAndReminder;

import app.db.NoteDatabase;

import model.Reminder;

import util.Settings2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import logging.AppLog;

import app.res.DrawableIds;
import app.res.RawIds;
import app.res.StringRes;

public class STTAlarmService extends IntentService {

    public NotificationManager notificationManager;
    public NoteDatabase reminderRepository;
    public ArrayList reminders;

    public Calendar c = Calendar.getInstance();
    public int year, month, day, hour, min;
    public SimpleDateFormat dateFormat;

    /**
     * These fields are filled when the service object is created, and onHandleIntent reads them
     * without refreshing them.
     */
    public int currentYear = c.get(Calendar.YEAR), currentMonth = c.get(Calendar.MONTH),
            currentDay = c.get(Calendar.DAY_OF_MONTH), currentHour = c.get(Calendar.HOUR_OF_DAY),
            currentSec = c.get(Calendar.SECOND), currentMin = c.get(Calendar.MINUTE);
    /**
     * onHandleIntent sets these from the matched reminder just before calling sendNotification,
     * which reads them.
     */
    public boolean sound = false;
    public boolean vibration = false;

    public STTAlarmService() {
        super("AlarmService");
    }

    /**
     * Posts the reminder notification. The note id is handed to the edit screen as NOTEID.
     */
    public final void sendNotification(String msg, int noteId) {
        Settings2 settings2 = Settings2.getInstance(getApplicationContext());
        Uri toneUri = Uri.parse(settings2.getString("reminder_tone", ""));
        // A stored tone string of five characters or fewer, including the empty default, falls
        // back to the tone bundled in raw resources.
        if (toneUri.toString().length() <= 5) {
            toneUri = Uri.parse("android.resource://" + getPackageName() + "/" + RawIds.reminderTone);
        }

        AppLog.info("AlarmService", "Preparing to send notification...: " + msg);
        notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        // From API 26 a notification shows only on a channel, and the channel, not the notification,
        // sets sound and vibration: one channel for each sound, tone and vibration choice.
        String channelId = "reminder" + (sound ? "_" + toneUri : "") + (vibration ? "_vibrate" : "");
        // For example, with sound and vibration both on, the id is "reminder_", then the tone URI,
        // then "_vibrate". With both off, it is just "reminder".
        NotificationChannel channel = new NotificationChannel(channelId, "Voice Note", NotificationManager.IMPORTANCE_HIGH);
        channel.setSound(sound ? toneUri : null, Notification.AUDIO_ATTRIBUTES_DEFAULT);
        // Pattern entries alternate between wait and vibrate times in milliseconds: a 10 ms wait,
        // then four 1000 ms pulses separated by 1000 ms gaps.
        channel.setVibrationPattern(new long[]{10, 1000, 1000, 1000, 1000, 1000, 1000, 1000});
        channel.enableVibration(vibration);
        // Creating a channel whose id already exists does not change its sound or vibration, so a
        // different choice needs the different id built above.
        notificationManager.createNotificationChannel(channel);

        NotificationCompat.Builder mBuilder;

        Intent resultIntent = new Intent(this, STTActivityEditNoteAndReminder.class)
                .putExtra("NotiClick", true).putExtra("NOTEID", noteId);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and overwrites its
        // extras, so a tap opens the latest note. FLAG_IMMUTABLE is required for pending intents
        // from Android 12 on.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 0, resultIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // The four branches differ only in whether setVibrate and setSound are added, following
        // the same two flags as the channel.
        if (vibration && sound) {
            mBuilder = new NotificationCompat.Builder(this, channelId)
                    .setContentTitle("Voice Note")
                    .setSmallIcon(DrawableIds.notificationIcon)
                    .setContentText(msg)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), DrawableIds.notificationIcon))
                    .setPriority(Notification.PRIORITY_MAX)
                    .setVibrate(new long[]{10, 1000, 1000, 1000, 1000, 1000, 1000, 1000})
                    .setSound(toneUri)
                    .setAutoCancel(true);
            mBuilder.setContentIntent(resultPendingIntent);
        } else if (!vibration && !sound) {
            mBuilder = new NotificationCompat.Builder(this, channelId)
                    .setContentTitle("Voice Note")
                    .setSmallIcon(DrawableIds.notificationIcon)
                    .setContentText(msg)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), DrawableIds.notificationIcon))
                    .setPriority(Notification.PRIORITY_MAX)
                    .setAutoCancel(true);
            mBuilder.setContentIntent(resultPendingIntent);
        } else if (vibration && !sound) {
            mBuilder = new NotificationCompat.Builder(this, channelId)
                    .setContentTitle("Voice Note")
                    .setSmallIcon(DrawableIds.notificationIcon)
                    .setContentText(msg)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), DrawableIds.notificationIcon))
                    .setPriority(Notification.PRIORITY_MAX)
                    .setVibrate(new long[]{10, 1000, 1000, 1000, 1000, 1000, 1000, 1000})
                    .setAutoCancel(true);
            mBuilder.setContentIntent(resultPendingIntent);
        } else {
            mBuilder = new NotificationCompat.Builder(this, channelId)
                    .setContentTitle("Voice Note")
                    .setSmallIcon(DrawableIds.notificationIcon)
                    .setContentText(msg)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), DrawableIds.notificationIcon))
                    .setPriority(Notification.PRIORITY_MAX)
                    .setSound(toneUri)
                    .setAutoCancel(true);
            mBuilder.setContentIntent(resultPendingIntent);
        }

        // The fixed id 111 makes a new reminder notification replace any earlier one still
        // showing.
        this.notificationManager.notify(111, mBuilder.build());
        AppLog.info("AlarmService", "Notification sent.");
    }

    @Override
    public void onHandleIntent(Intent intent) {

        NoteDatabase.initialize(getApplicationContext());
        reminderRepository = NoteDatabase.getInstance();
        reminders = reminderRepository.getAllReminders();
        AppLog.debug("viewReminder", reminders.size() + ";;;;;;;");
        dateFormat = new SimpleDateFormat(getResources().getString(StringRes.S_No8), Locale.getDefault());
        for (int j = 0; j < reminders.size(); j++) {
            try {
                SimpleDateFormat simpleFormat1 = new SimpleDateFormat(getString(StringRes.S_No13), Locale.getDefault());
                String s1 = simpleFormat1.format(dateFormat.parse(((Reminder) reminders.get(j)).getDateTime()));
                // The split fields are read as month, day, year, hour, minute.
                String[] split = s1.split("-");
                // The parsed month is 1-based and is reduced by one for Date, which also counts
                // years from 1900.
                month = Integer.parseInt(split[0]);
                day = Integer.parseInt(split[1]);
                year = Integer.parseInt(split[2]);
                hour = Integer.parseInt(split[3]);
                min = Integer.parseInt(split[4]);
                Date date = new Date(year - 1900, month - 1, day, hour, min);
                // Current time comes from the fields captured at construction, cut to dateFormat's
                // precision by the format-and-parse round trip.
                Date getCurrent = dateFormat.parse(dateFormat.format(new Date(currentYear - 1900, currentMonth, currentDay, currentHour, currentMin)));

                Date dbdate = dateFormat.parse(dateFormat.format(date));
                AppLog.debug("TIMEEEEEEE", " NOtification Current Date :" + (getCurrent) + "  Selected Date :" + dbdate);

                if (dbdate.equals(getCurrent)) {

                    // Only a stored value of 1 turns sound or vibration on; any other value turns
                    // it off.
                    if (((Reminder) reminders.get(j)).getSound() == 1) {
                        sound = true;
                    } else {
                        sound = false;
                    }
                    if (((Reminder) reminders.get(j)).getVibration() == 1) {
                        vibration = true;
                    } else {
                        vibration = false;
                    }
                    // The notification text is the note detail fetched by the reminder's note id,
                    // and the same id goes into the tap intent.
                    sendNotification(reminderRepository.getNoteDetail(((Reminder) reminders.get(j)).getNoteId()), ((Reminder) reminders.get(j)).getNoteId());
                    // Deleting the fired reminder stops it from matching again, and the break
                    // limits each intent to one notification.
                    reminderRepository.deleteReminder(((Reminder) reminders.get(j)).getId());
                    break;
                } else {

                    AppLog.debug("TIMEEEEEEE", " NOtification TIME Not  Match :" + ((Reminder) reminders.get(j)).getDateTime());
                }
            } catch (Exception e) {
                // A parse failure skips only that reminder.
                e.printStackTrace();
            }
        }
    }

}
