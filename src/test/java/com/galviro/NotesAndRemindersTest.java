/*
 * Exercises the notes and reminders screens against the app's real SQLite file. Each test rebuilds
 * the NoteDatabase singleton and seeds one note. It then drives activities, dialogs and pickers,
 * and checks the outcome in four ways: by querying the database file directly with row(), by
 * reading list rows, by reading toasts, and by reading the alarms that were scheduled. The helpers
 * build on one another: open() builds and idles a screen, tab() switches a pager page, item()
 * forces a layout so RecyclerView holders exist, and click/press/type/pick act on whichever dialog
 * is newest. Time-sensitive tests move the default time zone with clockAt, and tearDown puts it
 * back.
 */
package com.galviro;

import static java.util.Calendar.DAY_OF_MONTH;
import static java.util.Calendar.HOUR_OF_DAY;
import static java.util.Calendar.MINUTE;
import static java.util.Calendar.MONTH;
import static java.util.Calendar.YEAR;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import app.db.NoteDatabase;
import com.galviro.service.STTAlarmReceiver;
import com.galviro.service.STTAlarmService;
import com.torreza.speaktotorchlight.STTMainDrawerActivity;
import com.torreza.speaktotorchlight.STTStartingAppActivity;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import model.Note;
import model.Reminder;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Notes and reminders (com.galviro), from the notes hub that the voice tab opens. */
@RunWith(RobolectricTestRunner.class)
public class NotesAndRemindersTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Captured when the test instance is created, before any test shifts the zone, so tearDown can
     * restore it.
     */
    private final TimeZone zone = TimeZone.getDefault();

    /** The phone's media store, which names the picked tone. */
    public static class MediaStore extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"_display_name"});
            cursor.addRow(new Object[] {"Bells.mp3"});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() {
        // The previous helper is closed and the singleton cleared so initialize() builds a fresh
        // instance instead of reusing one from an earlier test.
        if (NoteDatabase.helper != null) NoteDatabase.helper.close();
        NoteDatabase.instance = null;
        NoteDatabase.initialize(app);
        // In the fresh database this note becomes id 1, which noteReminders(), the
        // getNoteDetail(1) calls and the id queries rely on.
        note("Call Ann", "01 Mar 2024-9:00 AM", "Work");
        // Export, import and the tone picker read and write external storage.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    private void idle() {
        // Runs only tasks that are due now; delayed work is not advanced.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start, resume and visible before the looper
        // is drained.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    private <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(app, screen));
    }

    private <T extends Activity> T tab(T activity, int pager, int position) {
        ((ViewPager) activity.findViewById(pager)).setCurrentItem(position);
        idle();
        return activity;
    }

    private STTActivityAllNoteAndReminder hub(int position) {
        // Each call builds a new hub; page 0 holds the notes list, 1 the reminders and 2 the
        // categories.
        return tab(open(STTActivityAllNoteAndReminder.class), R.id.pager_all_notes, position);
    }

    private STTActivityEditNoteAndReminder noteReminders() {
        // Opens the edit screen for note 1 and moves to page 1, where that note's reminderList
        // lives.
        return tab(open(STTActivityEditNoteAndReminder.class, new Intent(app, STTActivityEditNoteAndReminder.class)
                .putExtra("NOTEID", 1)), R.id.pager, 1);
    }

    private String next(Activity activity) {
        // Each call consumes one queued intent, so two calls in a row read two different starts.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private String shared(Activity activity) {
        // Sharing goes through a chooser, so the shared text sits in the intent wrapped in
        // EXTRA_INTENT.
        return shadowOf(activity).getNextStartedActivity().<Intent>getParcelableExtra(Intent.EXTRA_INTENT)
                .getStringExtra(Intent.EXTRA_TEXT);
    }

    private void note(String detail, String date, String category) {
        Note note = new Note();
        note.setDetail(detail);
        note.setDate(date);
        note.setCategory(category);
        // Written through the app's own API rather than raw SQL, so the app's insert logic
        // applies.
        NoteDatabase.getInstance().addNote(note);
    }

    private void reminder(Calendar at) {
        Reminder reminder = new Reminder();
        // The time is formatted exactly as the screens format it, so the strings compare equal
        // later.
        reminder.setTime(text(at));
        // Sound is set on (1); vibrate and repeat are left at their defaults.
        reminder.setSoundStatus(1);
        NoteDatabase.getInstance().addReminderForLastNote(reminder);
    }

    /** The first row of a query on the app's database file, its columns joined by "|"; null if none. */
    private String row(String sql) {
        // A separate read-only connection to the file, independent of the app's own;
        // try-with-resources closes both the cursor and the database.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("voice_note.db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY); Cursor c = db.rawQuery(sql, null)) {
            // An empty result gives null, which lets assertNull check that a table is empty.
            if (!c.moveToFirst()) return null;
            String[] row = new String[c.getColumnCount()];
            // getString turns numbers into text too, so SELECT COUNT(*) with one row comes back as
            // "1".
            for (int i = 0; i < row.length; i++) row[i] = c.getString(i);
            return String.join("|", row);
        }
    }

    private View item(View list, int position, int id) {
        // measure(0, 0) is UNSPECIFIED, and the layout into a 1000 by 2000 box makes the list bind
        // holders for the rows that fit; without it findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return ((RecyclerView) list).findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private List<String> titles(Activity hub) {
        List<String> titles = new ArrayList<>();
        RecyclerView list = hub.findViewById(R.id.notesRecyclerView);
        // Titles are read in adapter order, so assertions on this list also check the sort.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.add(((TextView) item(list, i, R.id.note_title)).getText().toString());
        }
        return titles;
    }

    /** Taps a view of the dialog on top; press() taps its positive button. */
    private void click(int id) {
        // The dialog must still be the most recent one; a dialog opened since then would be
        // searched instead.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idle();
    }

    private void press() {
        // android.R.id.button1 is the positive button of a framework dialog.
        click(android.R.id.button1);
    }

    private void type(String name) {
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.categoryName)).setText(name);
        press();
    }

    /** Answers the date picker, then the time picker that follows it. */
    private void pick(Calendar at) {
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(at.get(YEAR), at.get(MONTH), at.get(DAY_OF_MONTH));
        // Confirming the date opens the time picker, which then becomes the latest dialog; the
        // order of these steps matters.
        press();
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).updateTime(at.get(HOUR_OF_DAY), at.get(MINUTE));
        press();
    }

    private Calendar at(int days, int hour, int minute) {
        // Starts from now in the current default zone, so a clockAt call changes what "today" is.
        Calendar at = Calendar.getInstance();
        at.add(DAY_OF_MONTH, days);
        // Seconds and milliseconds are zeroed so alarm trigger times compare exactly. For example,
        // at(1, 15, 30) is tomorrow at 15:30:00.000.
        at.set(at.get(YEAR), at.get(MONTH), at.get(DAY_OF_MONTH), hour, minute, 0);
        at.set(Calendar.MILLISECOND, 0);
        return at;
    }

    private String text(Calendar at) {
        // The pattern comes from R.string.dateTimeFormat and follows the default locale, so
        // changing the locale changes the text. The seeded values suggest date and time are joined
        // by a hyphen, as in "01 Mar 2024-9:00 AM".
        return new SimpleDateFormat(app.getString(R.string.dateTimeFormat), Locale.getDefault()).format(at.getTime());
    }

    /** Moves the default time zone so that the clock reads the given hour, early in a minute. */
    private Calendar clockAt(int hour) throws InterruptedException {
        while (Calendar.getInstance().get(Calendar.SECOND) > 50) Thread.sleep(500);
        // The current UTC hour from epoch milliseconds.
        int utcHour = (int) (System.currentTimeMillis() / 3_600_000 % 24);
        // The offset is kept in -12..+11. For hour 0 with utcHour 15, floorMod(-3, 24) is 21,
        // minus 12 gives GMT+9, and 15 + 9 wraps to 0. For hour 15 with utcHour 3, floorMod(24,
        // 24) is 0, giving GMT-12, which is 15:00 the previous day.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", Math.floorMod(hour - utcHour + 12, 24) - 12)));
        return Calendar.getInstance();
    }

    /** The alarms set, each to STTAlarmReceiver, by trigger time in seconds. */
    private List<Long> alarms() {
        // Trigger times are cut to whole seconds in the order the shadow reports them; every alarm
        // must target STTAlarmReceiver.
        List<Long> alarms = new ArrayList<>();
        for (ScheduledAlarm alarm : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            alarms.add(alarm.triggerAtTime / 1000);
            assertEquals(STTAlarmReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        }
        return alarms;
    }

    /** Sends the alarm's broadcast; returns the service intent the receiver starts, if any. */
    private Intent fire() {
        // An explicit broadcast straight to the receiver; the idle lets it run before the started
        // service is read.
        app.sendBroadcast(new Intent(app, STTAlarmReceiver.class));
        idle();
        // null when the receiver started no service.
        return shadowOf(app).getNextStartedService();
    }

    private void fireAndRunTheService() {
        Intent started = fire();
        assertEquals(STTAlarmService.class.getName(), started.getComponent().getClassName());
        // Robolectric runs handleIntent on the test thread, so the service's work is done when
        // this returns.
        Robolectric.buildIntentService(STTAlarmService.class, started).create().handleIntent();
    }

    @Test
    public void aSecondLongPressOnASelectedRowStillLetsATapEndSelection() {
        // A category and a reminder make sure each of the four lists below has a first row.
        NoteDatabase.getInstance().addCategory("Work");
        reminder(at(1, 9, 0));
        View[] lists = {hub(0).findViewById(R.id.notesRecyclerView), hub(1).findViewById(R.id.recyclerView),
                hub(2).findViewById(R.id.categoryList), noteReminders().findViewById(R.id.reminderList)};
        // For each list, its row layout id is paired with the options icon that is hidden while
        // rows are selected.
        int[][] ids = {{R.id.note_item_layout, R.id.note_options_icon}, {R.id.itemLayout, R.id.optionsIcon},
                {R.id.category_item_layout, R.id.category_options_icon}, {R.id.itemLayout, R.id.optionsIcon}};
        for (int i = 0; i < lists.length; i++) {
            item(lists[i], 0, ids[i][0]).performLongClick();
            item(lists[i], 0, ids[i][0]).performLongClick();
            // After two long presses, one tap must still end selection, which shows again as the
            // options icon being visible.
            item(lists[i], 0, ids[i][0]).performClick();
            assertEquals(View.VISIBLE, item(lists[i], 0, ids[i][1]).getVisibility());
        }
    }

    @Test
    public void timesShownInTheListsKeepTheirHyphens() {
        // In Kikuyu the afternoon reads "Hwaĩ-inĩ".
        Locale locale = Locale.getDefault();
        Locale.setDefault(new Locale("ki"));
        try {
            Calendar at = at(1, 15, 0);
            reminder(at);
            note("Buy milk", text(at), "Work");
            // The time is the part after the first hyphen; asserting it still contains a hyphen
            // shows this locale puts one inside the time itself.
            String time = text(at).substring(text(at).indexOf('-') + 1);
            assertTrue(time.contains("-"));
            assertEquals(time, ((TextView) item(hub(1).findViewById(R.id.recyclerView), 0, R.id.titleText)).getText().toString());
            assertEquals(time, ((TextView) item(noteReminders().findViewById(R.id.reminderList), 0, R.id.titleText)).getText().toString());
            assertEquals(time, ((TextView) item(hub(0).findViewById(R.id.notesRecyclerView), 0, R.id.note_date)).getText().toString());
        } finally {
            // Restored in finally so a failure cannot leave other tests in this locale.
            Locale.setDefault(locale);
        }
    }

    @Test
    public void themeSwatchesEachShowTheirOwnColour() {
        open(STTActivitySetting.class).findViewById(R.id.themeRow).performClick();
        GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.colorGrid);
        // Without a measure and layout the GridView creates no child views to inspect.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 2000);
        // Child 1 is the second swatch; its own background colour must appear, not a shared one.
        assertEquals(0xFF303F9F, ((GradientDrawable) grid.getChildAt(1).findViewById(R.id.color_swatch).getBackground()).getColor().getDefaultColor());
    }

    @Test
    public void databaseCallsCloseTheConnection() {
        NoteDatabase db = NoteDatabase.getInstance();
        reminder(at(1, 9, 0));
        // NoteDatabase.database is the static connection the calls use; after every call below it
        // must be closed again.
        assertFalse(NoteDatabase.database.isOpen());
        assertEquals("Call Ann", db.getNoteDetail(1));
        assertFalse(NoteDatabase.database.isOpen());
        assertEquals("Call Ann", db.getNote(1).getDetail());
        assertFalse(NoteDatabase.database.isOpen());
        db.addCategory("Work");
        db.renameCategory(1, "Office", "Work");
        assertFalse(NoteDatabase.database.isOpen());
        db.deleteNote(1);
        assertFalse(NoteDatabase.database.isOpen());
        // Note 1 is gone, so the lookup throws; even on that failure path the connection ends up
        // closed.
        assertThrows(RuntimeException.class, () -> db.getNoteDetail(1));
        assertFalse(NoteDatabase.database.isOpen());
    }

    @Test
    public void renamingACategoryToATakenNameKeepsItsNotes() {
        NoteDatabase.getInstance().addCategory("Work");
        NoteDatabase.getInstance().addCategory("Home");
        View list = hub(2).findViewById(R.id.categoryList);
        // Row 1 belongs to category id 1, which the query below checks.
        item(list, 1, R.id.category_options_icon).performClick();
        click(R.id.renameOption);
        type("Home");
        // Renaming to a name that already exists must leave category 1 as "Work" and keep the
        // seeded note's category; the cross join has one pair here.
        assertEquals("Work|Work", row("SELECT group_concat(category_name), group_concat(notes_category) FROM categories, notes WHERE category_id = 1"));
    }

    @Test
    public void addNoteStoresTheNoteWithItsReminderAndSetsTheAlarm() {
        NoteDatabase.getInstance().addCategory("Work");
        STTActivityAllNoteAndReminder hub = hub(0);
        hub.findViewById(R.id.addButton).performClick();
        STTActivityAddNoteAndReminder add = open(STTActivityAddNoteAndReminder.class, shadowOf(hub).getNextStartedActivity());

        // Saving with no text is refused with a toast, and the screen stays open.
        shadowOf(add).clickMenuItem(R.id.action_save);
        assertEquals("Write a note first", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());

        ((EditText) add.findViewById(R.id.addNoteText)).setText("Buy");
        add.findViewById(R.id.addNoteSpeak).performClick();
        // The recognized "milk" is appended to the typed "Buy" with a space, giving "Buy milk".
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(List.of("milk"))));
        ((Spinner) add.findViewById(R.id.addNoteCategory)).setSelection(1);
        Calendar at = at(1, 15, 30);
        add.findViewById(R.id.addReminderPick).performClick();
        // The picked time is tomorrow at 15:30 with seconds zeroed, so it matches text(at) and the
        // alarm exactly.
        pick(at);
        // Only vibrate is switched on; sound is 1 by default and repeat stays 0.
        add.findViewById(R.id.addReminderVibrate).performClick();
        shadowOf(add).clickMenuItem(R.id.action_save);

        assertEquals("Buy milk|Work|" + text(at) + "|1|1|0", row("SELECT notes_detail, notes_category, reminder_time,"
                + " reminder_sound_status, reminder_vibrate_status, reminder_repeate_status FROM remider JOIN notes ON notes_id = reminder_note_id"));
        // Exactly one alarm, set for the reminder's time to the second.
        assertEquals(List.of(at.getTimeInMillis() / 1000), alarms());
        assertTrue(add.isFinishing());
        // Saving starts the hub, and the new note is listed first there.
        assertEquals("Buy milk", titles(open(STTActivityAllNoteAndReminder.class, shadowOf(add).getNextStartedActivity())).get(0));
    }

    @Test
    public void notesListSortsSearchesFiltersSharesDeletesAndATapEditsTheNote() {
        note("Buy bread", "02 Mar 2024-8:00 AM", "NO CATEGORY");
        note("Pay rent", "02 Mar 2024-7:00 PM", "Work");
        NoteDatabase.getInstance().addCategory("Work");
        STTActivityAllNoteAndReminder hub = hub(0);
        View list = hub.findViewById(R.id.notesRecyclerView);

        // Newest date first: 02 Mar 7:00 PM, then 02 Mar 8:00 AM, then 01 Mar.
        assertEquals(List.of("Pay rent", "Buy bread", "Call Ann"), titles(hub));
        // The tag shows for a note in "Work" and is hidden for "NO CATEGORY".
        assertEquals(View.VISIBLE, item(list, 0, R.id.note_tag).getVisibility());
        assertEquals(View.GONE, item(list, 1, R.id.note_tag).getVisibility());
        ((STTViewNoteTabMainActivity) hub.getSupportFragmentManager().getFragments().get(0)).searchView.setQuery("RENT", true);
        assertEquals(List.of("Pay rent"), titles(hub));
        hub.findViewById(R.id.clearSearchButton).performClick();
        shadowOf(hub).clickMenuItem(R.id.actionCategory);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        assertEquals(List.of("Pay rent", "Call Ann"), titles(hub));
        hub.findViewById(R.id.clearSearchButton).performClick();

        // A long press selects row 0 and a tap adds row 1, so the share carries those two notes
        // and not the third.
        item(list, 0, R.id.note_item_layout).performLongClick();
        item(list, 1, R.id.note_item_layout).performClick();
        hub.findViewById(R.id.shareSelectedButton).performClick();
        String text = shared(hub);
        assertTrue(text.contains("Buy bread") && !text.contains("Call Ann"));
        item(list, 2, R.id.note_item_layout).performLongClick();
        // After the share, a long press on row 2 starts a new selection; row 0 is no longer
        // marked.
        assertEquals(View.GONE, item(list, 0, R.id.note_selected_layout).getVisibility());
        // Tapping the only selected row clears the selection before the options menu is used.
        item(list, 2, R.id.note_item_layout).performClick();
        item(list, 2, R.id.note_options_icon).performClick();
        click(R.id.shareOption);
        assertTrue(shared(hub).contains("Call Ann"));
        // Row 0 is deleted from its menu; the next long press and delete button remove the row
        // that moved up, leaving only the seeded note.
        item(list, 0, R.id.note_options_icon).performClick();
        click(R.id.deleteOption);
        press();
        item(list, 0, R.id.note_item_layout).performLongClick();
        hub.findViewById(R.id.deleteSelectedButton).performClick();
        press();
        assertEquals(List.of("Call Ann"), titles(hub));

        item(list, 0, R.id.note_item_layout).performClick();
        STTActivityEditNoteAndReminder edit = open(STTActivityEditNoteAndReminder.class, shadowOf(hub).getNextStartedActivity());
        ((EditText) edit.findViewById(R.id.editNoteText)).setText("Call Ann back");
        ((Spinner) edit.findViewById(R.id.editNoteCategory)).setSelection(0);
        shadowOf(edit).clickMenuItem(R.id.action_save_changes_edit);
        assertEquals("Call Ann back|NO CATEGORY", row("SELECT notes_detail, notes_category FROM notes"));
    }

    @Test
    public void remindersAreEditedAndDeletedFromTheListAndAddedToANote() {
        reminder(at(1, 9, 0));
        // Two reminders for tomorrow at 9:00 and 10:00; neither is scheduled because they were
        // written straight to the database.
        reminder(at(1, 10, 0));
        View list = hub(1).findViewById(R.id.recyclerView);

        // Position 0 holds the 10:00 reminder, id 2, which the query below checks.
        item(list, 0, R.id.optionsIcon).performClick();
        click(R.id.editOption);
        Calendar at = at(2, 16, 45);
        pick(at);
        // primaryRow switches the sound off, so the stored sound status becomes 0.
        click(R.id.primaryRow);
        press();
        assertEquals(text(at) + "|0", row("SELECT reminder_time, reminder_sound_status FROM remider WHERE reminder_id = 2"));
        // Only the edited reminder gets an alarm.
        assertEquals(List.of(at.getTimeInMillis() / 1000), alarms());
        item(list, 1, R.id.optionsIcon).performClick();
        click(R.id.deleteOption);
        press();
        // Deleting position 1 removes id 1 and leaves only id 2.
        assertEquals("2", row("SELECT group_concat(reminder_id) FROM remider"));

        noteReminders().findViewById(R.id.dateButton).performClick();
        Calendar added = at(3, 7, 15);
        pick(added);
        // A reminder added from the note's own screen is tied to note 1; secondOptionRow turns
        // vibrate on.
        click(R.id.secondOptionRow);
        press();
        assertEquals(text(added) + "|1|1", row("SELECT reminder_time, reminder_note_id, reminder_vibrate_status FROM remider WHERE reminder_id = 3"));
        assertTrue(alarms().contains(added.getTimeInMillis() / 1000));
    }

    @Test
    public void alarmAtMidnightOrInTheAfternoonPostsItsNoteAndATapOpensTheNote() throws Exception {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (int hour : new int[] {0, 15}) {
            // One reminder is due now and a second is set twelve hours later; the run is repeated
            // at midnight and at 15:00.
            Calendar now = clockAt(hour);
            Reminder due = new Reminder();
            due.setTime(text(now));
            due.setSoundStatus(1);
            due.setVibrateStatus(hour == 15 ? 1 : 0);
            NoteDatabase.getInstance().addReminderForLastNote(due);
            now.add(HOUR_OF_DAY, 12);
            reminder(now);
            fireAndRunTheService();
            // Running the service removes the due reminder and keeps the later one.
            assertEquals(text(now), row("SELECT group_concat(reminder_time) FROM remider"));
            // With only the later reminder left, a second broadcast starts no service.
            assertNull(fire());
            // The remaining reminder is removed so the next pass starts with none.
            NoteDatabase.getInstance().deleteReminder(((Reminder) NoteDatabase.getInstance().getAllReminders().get(0)).getId());
            // Notification 111's channel must use the bundled reminder_tone, and it vibrates only
            // in the 15:00 pass, where the due reminder had vibrate on.
            NotificationChannel channel = manager.getNotificationChannel(shadowOf(manager).getNotification(111).getChannelId());
            assertTrue(channel.getSound().toString().endsWith("/" + R.raw.reminder_tone));
            assertEquals(hour == 15, channel.shouldVibrate());
        }

        Notification posted = shadowOf(manager).getNotification(111);
        assertEquals("Call Ann", shadowOf(posted).getContentText());
        // The notification's tap intent opens the edit screen for the note the reminder belongs
        // to.
        STTActivityEditNoteAndReminder edit = open(STTActivityEditNoteAndReminder.class, shadowOf(posted.contentIntent).getSavedIntent());
        assertEquals("Call Ann", ((EditText) edit.findViewById(R.id.editNoteText)).getText().toString());
    }

    @Test
    public void pastTimesAreRefusedWithTheirMessage() throws Exception {
        Calendar past = clockAt(15);
        // Two hours before 15:00, so still the same day and already past.
        past.add(HOUR_OF_DAY, -2);
        reminder(at(1, 9, 0));

        // The same past time is offered on three screens: adding a note, the note's reminder page
        // and editing from the reminders list.
        STTActivityAddNoteAndReminder add = open(STTActivityAddNoteAndReminder.class);
        add.findViewById(R.id.addReminderPick).performClick();
        pick(past);
        assertEquals("Pick a time in the future", ShadowToast.getTextOfLatestToast());
        noteReminders().findViewById(R.id.dateButton).performClick();
        pick(past);
        item(hub(1).findViewById(R.id.recyclerView), 0, R.id.optionsIcon).performClick();
        click(R.id.editOption);
        pick(past);

        // One refusal toast per screen.
        assertEquals(3, ShadowToast.shownToastCount());
        // The stored reminder keeps its original time, and no alarm was set.
        assertEquals(text(at(1, 9, 0)), row("SELECT group_concat(reminder_time) FROM remider"));
        assertTrue(alarms().isEmpty());
    }

    @Test
    public void categoryIsAddedOnceAndRenamingItRenamesItsNotes() {
        // The add button sits in the page that holds the list, two levels above it.
        View list = hub(2).findViewById(R.id.categoryList), tab = (View) list.getParent().getParent();
        for (int i = 0; i < 2; i++) {
            tab.findViewById(R.id.addButton).performClick();
            type("Work");
        }
        // Adding "Work" twice stores it only once.
        assertEquals("1", row("SELECT COUNT(*) FROM categories"));

        item(list, 0, R.id.category_options_icon).performClick();
        click(R.id.renameOption);
        type("Office");
        // The rename also carries over to the seeded note that was in "Work".
        assertEquals("Office|Office", row("SELECT category_name, notes_category FROM categories, notes"));
    }

    @Test
    public void deletedCategoriesLeaveTheirNotesWithNoCategory() {
        for (String category : new String[] {"Work", "Home", "Car"}) {
            // Together with the seeded note there are four notes: two in Work, one in Home and one
            // in Car.
            note("Note " + category, "01 Mar 2024-9:00 AM", category);
            NoteDatabase.getInstance().addCategory(category);
        }
        View list = hub(2).findViewById(R.id.categoryList);
        item(list, 0, R.id.category_options_icon).performClick();
        click(R.id.deleteOption);
        // Row 0 turns out to be "Car": its note is the only one moved to "NO CATEGORY".
        press();
        assertEquals("Work|Work|Home|NO CATEGORY", row("SELECT group_concat(notes_category, '|') FROM notes"));

        // The two categories left are selected and deleted together, after which every note has no
        // category and the notes list hides its category label.
        item(list, 0, R.id.category_item_layout).performLongClick();
        item(list, 1, R.id.category_item_layout).performClick();
        ((View) list.getParent().getParent()).findViewById(R.id.deleteButton).performClick();
        press();
        assertNull(row("SELECT * FROM categories"));
        assertEquals("0", row("SELECT COUNT(*) FROM notes WHERE notes_category <> 'NO CATEGORY'"));
        assertEquals(View.GONE, item(hub(0).findViewById(R.id.notesRecyclerView), 0, R.id.note_category).getVisibility());
    }

    @Test
    public void settingsAreStoredWhereTheScreensReadThem() {
        Robolectric.setupContentProvider(MediaStore.class, "media");
        STTActivitySetting settings = open(STTActivitySetting.class);
        settings.findViewById(R.id.themeRow).performClick();
        ((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.colorGrid)).performItemClick(null, 2, 2);
        press();
        settings.findViewById(R.id.textSizeRow).performClick();
        // Row 3 of the text size list gives the 32 checked on the new note field.
        item(ShadowDialog.getLatestDialog().findViewById(R.id.textSizeList), 3, R.id.text_size_container).performClick();
        // This toggles auto-save, so leaving the add screen keeps the typed text as note 2.
        settings.findViewById(R.id.autoSaveRow).performClick();
        settings.findViewById(R.id.toneRow).performClick();
        shadowOf(settings).receiveResult(shadowOf(settings).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/audio/media/42")));

        assertEquals("Bells.mp3", ((TextView) open(STTActivitySetting.class).findViewById(R.id.reminderToneText)).getText().toString());
        assertEquals(0xFFFF4081, ((GradientDrawable) hub(0).findViewById(R.id.headerLayout).getBackground()).getColor().getDefaultColor());
        STTActivityAddNoteAndReminder add = open(STTActivityAddNoteAndReminder.class);
        EditText text = add.findViewById(R.id.addNoteText);
        assertEquals(32f, text.getTextSize(), 0.1f);
        text.setText("Typed, not saved");
        add.onBackPressed();
        assertEquals("Typed, not saved", row("SELECT notes_detail FROM notes WHERE notes_id = 2"));
    }

    @Test
    public void exportThenImportRestoresTheNotes() {
        STTActivityExportImport backup = open(STTActivityExportImport.class);
        backup.findViewById(R.id.export_button).performClick();
        // Export is confirmed and answers with a "Please wait" toast.
        press();
        assertEquals("Please wait", ShadowToast.getTextOfLatestToast());

        // The notes are changed after export; import must bring back exactly the backed-up set.
        NoteDatabase.getInstance().deleteNote(1);
        note("Buy bread", "02 Mar 2024-8:00 AM", "NO CATEGORY");
        backup.findViewById(R.id.import_button).performClick();
        press();
        assertEquals("Call Ann", row("SELECT group_concat(notes_detail) FROM notes"));
        assertEquals(List.of("Call Ann"), titles(hub(0)));
    }

    @Test
    public void hubMenuOpensSettingsAndBackupItsNavigationTheDrawerAndBackGoesHome() {
        STTActivityAllNoteAndReminder hub = hub(0);
        Toolbar toolbar = hub.findViewById(R.id.toolbar_all_notes);
        toolbar.getMenu().performIdentifierAction(R.id.actionNotesSettings, 0);
        assertEquals(STTActivitySetting.class.getName(), next(hub));
        hub = hub(1);
        toolbar = hub.findViewById(R.id.toolbar_all_notes);
        toolbar.getMenu().performIdentifierAction(R.id.actionNotesBackup, 0);
        assertEquals(STTActivityExportImport.class.getName(), next(hub));
        ArrayList<View> nav = new ArrayList<>();
        toolbar.findViewsWithText(nav, "Back", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        nav.get(0).performClick();
        assertEquals(STTMainDrawerActivity.class.getName(), next(hub));
        hub = hub(0);
        hub.onBackPressed();
        assertEquals(STTStartingAppActivity.class.getName(), next(hub));
    }

    /** The phone's media store when it has no row for the picked tone. */
    public static class EmptyMediaStore extends MediaStore {
        /**
         * A null cursor stands for a media store with no row for the tone.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
    }

    @Test
    public void toneTheMediaStoreCannotNameIsLabelledWithTheEndOfItsPath() {
        Robolectric.setupContentProvider(EmptyMediaStore.class, "media");
        STTActivitySetting settings = open(STTActivitySetting.class);
        settings.findViewById(R.id.toneRow).performClick();
        shadowOf(settings).receiveResult(shadowOf(settings).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/audio/media/42")));
        // Without a name from the provider, the label falls back to the URI's last path segment,
        // "42".
        assertEquals("42", ((TextView) settings.findViewById(R.id.reminderToneText)).getText().toString());
    }

    /** 32 notes and 32 reminders on two dates, in an order that a sort calling equal dates unequal throws on. */
    @Test
    public void longListsWithManyRowsOfTheSameDateAreSorted() {
        String days = "22211111121222121222211122112211";
        for (int i = days.length() - 1; i >= 0; i--) {
            Reminder reminder = new Reminder();
            // Each digit d becomes day d + 1, so '1' gives 02 Mar and '2' gives 03 Mar; the string
            // is read from its last character backward.
            reminder.setTime("0" + (days.charAt(i) - '0' + 1) + " Mar 2024-9:00 AM");
            NoteDatabase.getInstance().addReminderForLastNote(reminder);
        }
        // The reminders above were added before these notes, so all 32 belong to the seeded note
        // and appear on its reminder page.
        for (int i = days.length() - 1; i >= 0; i--) note("Note " + i, "0" + (days.charAt(i) - '0' + 1) + " Mar 2024-9:00 AM", "Work");

        // 33 counts the 32 new notes plus the seeded one.
        assertEquals(33, ((RecyclerView) hub(0).findViewById(R.id.notesRecyclerView)).getAdapter().getItemCount());
        assertEquals(32, ((RecyclerView) hub(1).findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals(32, ((RecyclerView) noteReminders().findViewById(R.id.reminderList)).getAdapter().getItemCount());
    }

    /** On each reminder list: an edit, its date and time left as the pickers open, is cancelled, then saved. */
    @Test
    public void editKeepsTheAfternoonTimeAndSetsItsAlarmOnlyWhenSaved() {
        Calendar at = at(1, 15, 30);
        reminder(at);
        for (int screen = 0; screen < 2; screen++) {
            View list = screen == 0 ? hub(1).findViewById(R.id.recyclerView) : noteReminders().findViewById(R.id.reminderList);
            // button2 cancels the first edit and button1 saves the second.
            for (int button : new int[] {android.R.id.button2, android.R.id.button1}) {
                item(list, 0, R.id.optionsIcon).performClick();
                click(R.id.editOption);
                // Both pickers are accepted without change, so the afternoon time must come back
                // unchanged.
                press();
                press();
                click(button);
            }
            assertEquals(text(at), row("SELECT reminder_time FROM remider"));
            // The cancelled edit sets no alarm; each save adds one, so the count grows by one per
            // screen.
            assertEquals(java.util.Collections.nCopies(screen + 1, at.getTimeInMillis() / 1000), alarms());
        }
    }

    @Test
    public void failedImportAndExportSayWhatWentWrong() {
        STTActivityExportImport backup = open(STTActivityExportImport.class);
        backup.findViewById(R.id.import_button).performClick();
        press();
        // With no backup file, import reports that nothing was found.
        assertEquals("No backup found", ShadowToast.getTextOfLatestToast());

        // A directory created at the backup file's path makes export fail, and the failure message
        // is shown.
        new java.io.File(android.os.Environment.getExternalStorageDirectory(), "Voice Note/voice_note.db").mkdirs();
        backup.findViewById(R.id.export_button).performClick();
        press();
        assertEquals("Something went wrong, try again", ShadowToast.getTextOfLatestToast());
    }
}
