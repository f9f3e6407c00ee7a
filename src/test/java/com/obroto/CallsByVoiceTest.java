/*
 * Robolectric tests for the voice-dial screen, its recent and frequent contact tabs, and its
 * settings screen. Each test runs against a fake contacts and call-log provider that setUp
 * registers. The tests act as the user: they click views, answer the speech recognizer with fixed
 * words, and advance the main looper's clock to drive countdowns. They then read the calls the
 * activity started through the shadow's list of started activities. Setup also makes AsyncTasks
 * run inline, clears the shared CallState lists, grants every permission, and points the
 * connection check at a local host.
 */
package com.obroto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.obroto.activity.STTMainActivity;
import com.obroto.activity.STTSettingActivity;
import com.torreza.speaktotorchlight.STTStartingAppActivity;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import res.R;
import util.CallState;
import util.Prefs;

/** Calls by voice (com.obroto): voice dial, recent and frequent contacts, settings. */
@RunWith(RobolectricTestRunner.class)
public class CallsByVoiceTest {

    /**
     * The order matters: the first test expects the activity to request exactly this list, in this
     * order. setUp grants the same four permissions.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_CONTACTS,
            Manifest.permission.READ_CALL_LOG, Manifest.permission.CALL_PHONE, Manifest.permission.RECORD_AUDIO};

    /** The phone's contacts (phone rows, name lookup by number) and its call log. */
    public static class PhoneProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Requests are routed by authority: "call_log" always gets a one-row call log, and every
         * other authority gets the contact phone rows.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // As SQLite does, a bind argument that no '?' of the selection takes is rejected
            int marks = selection == null ? 0 : selection.length() - selection.replace("?", "").length();
            // For example, the selection "number = ?" has one mark, so passing two args throws
            // "Cannot bind argument at index 2".
            if (args != null && args.length > marks) {
                throw new IllegalArgumentException("Cannot bind argument at index " + (marks + 1));
            }
            if (uri.getAuthority().equals("call_log")) {
                // The single call is to 5550202, so the recent tab should show it under the name
                // Bob Stone, found through the phone lookup below.
                MatrixCursor calls = new MatrixCursor(new String[] {"number", "date"});
                calls.addRow(new Object[] {"5550202", 1_700_000_000_000L});
                return calls;
            }
            MatrixCursor phones = new MatrixCursor(new String[] {"display_name", "data1"});
            // Bob Stone appears twice with different numbers, which gives the several-numbers
            // choice. "Ann" occurs in both Ann Lee and Carol Ann, which gives the partial-match
            // list.
            String[][] rows = {{"Ann Lee", "5550101"}, {"Bob Stone", "5550202"}, {"Bob Stone", "5550303"},
                    {"Carol Ann", "5550404"}};
            for (String[] row : rows) {
                // A phone_lookup URI keeps only the row whose number equals the last path segment,
                // so a lookup of 5550202 yields Bob Stone alone. Any other path returns all four
                // rows.
                if (!uri.getPath().startsWith("/phone_lookup/") || uri.getLastPathSegment().equals(row[1])) {
                    phones.addRow(row);
                }
            }
            return phones;
        }
        /**
         * The data is fixed, so writes change nothing and report no row and no count.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // AsyncTask work now runs on the calling thread, so contact and call-log loads finish
        // before the next line of a test.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // CallState is static and outlives a single test, so its lists are emptied here to keep
        // one test's contacts out of the next.
        CallState.contactItems.clear();
        CallState.contactNames.clear();
        CallState.active = true;
        Robolectric.setupContentProvider(PhoneProvider.class, "com.android.contacts");
        Robolectric.setupContentProvider(PhoneProvider.class, "call_log");
        // The connection check goes to localhost, so it succeeds unless a test overrides this key.
        Prefs.get(app).putString("connection_host", "localhost");
        shadowOf(app).grantPermissions(PERMISSIONS);
    }

    @After
    public void tearDown() {
        // Undoes the inline executor so later test classes get the default AsyncTask behaviour.
        ShadowPausedAsyncTask.reset();
    }

    private static STTMainActivity open() {
        // setup() drives the activity through create, start and resume. idle(0) then runs the
        // tasks those steps posted, and the clear drops anything started during startup so that
        // dialed() sees only what the test causes.
        STTMainActivity dial = Robolectric.buildActivity(STTMainActivity.class).setup().get();
        idle(0);
        shadowOf(dial).clearNextStartedActivities();
        return dial;
    }

    /** Taps the mic and answers the recognizer with the given words; returns what it was asked. */
    private static Intent speak(STTMainActivity dial, String words) {
        // The mic click must start the recognizer for a result, otherwise the next line has
        // nothing to read and fails. The reply is delivered as RESULT_OK with the words as the
        // only candidate.
        dial.findViewById(R.id.micFrame).performClick();
        Intent asked = shadowOf(dial).getNextStartedActivityForResult().intent;
        shadowOf(dial).receiveResult(asked, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList(words))));
        idle(0);
        return asked;
    }

    /** The number called by the last activity the screen started, or null if that was no call. */
    private static String dialed(Activity activity) {
        // The started activity is read once and then cleared, so each call to this method reports
        // a new start or null. For an ACTION_CALL with data "tel:5550101" it returns the part
        // after the scheme, "5550101".
        Intent last = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).clearNextStartedActivities();
        return last == null || !Intent.ACTION_CALL.equals(last.getAction()) ? null : last.getData().getSchemeSpecificPart();
    }

    private static AlertDialog latest() {
        // This throws ClassCastException if the newest dialog is not an androidx AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void pick(int row) {
        // The row index serves as both position and id, and no row view is passed, so only the
        // list's click listener decides what happens.
        latest().getListView().performItemClick(null, row, row);
        idle(0);
    }

    private static void idle(int seconds) {
        // This advances the paused looper's clock by the given seconds and runs every task that
        // comes due. With 0 it runs only the tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static RecyclerView tab(STTMainActivity dial, int page) {
        ViewPager pager = dial.findViewById(R.id.viewPager);
        RecyclerView list = ((adapter.TabPagerAdapter) pager.getAdapter()).getItem(page).getView()
                .findViewById(R.id.recycler_view);
        // Without a measure and layout pass the RecyclerView binds no rows, and
        // findViewHolderForAdapterPosition would return null. The 1000 by 1000 area leaves room
        // for every test row.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        return list;
    }

    @Test
    public void spokenNameIsCalledAfterTheCountdown() {
        STTMainActivity dial = open();
        assertEquals(Arrays.asList(PERMISSIONS),
                Arrays.asList(shadowOf(dial).getLastRequestedPermission().requestedPermissions));

        Intent asked = speak(dial, "Ann Lee");
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.getAction());
        assertEquals("en-US", asked.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        // One second into the countdown the status shows one second left and no call has started
        // yet. Two more seconds, three in all, place the call.
        idle(1);
        assertEquals("Calling ann lee in\n1 seconds", ((TextView) dial.findViewById(R.id.statusText)).getText().toString());
        assertNull(dialed(dial));
        idle(2);

        assertEquals("5550101", dialed(dial));
    }

    @Test
    public void recentRowCallsItsNumberAndFrequentListsContacts() {
        STTMainActivity dial = open();

        RecyclerView recent = tab(dial, 0);
        View row = recent.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Bob Stone", ((TextView) row.findViewById(R.id.contactName)).getText().toString());
        assertEquals("5550202", ((TextView) row.findViewById(R.id.contactNumber)).getText().toString());
        assertFalse(((TextView) row.findViewById(R.id.contactDate)).getText().toString().isEmpty());
        RecyclerView frequent = tab(dial, 1);
        // The frequent tab lists all four phone rows, Bob Stone's two numbers included, with Ann
        // Lee first.
        assertEquals(4, frequent.getAdapter().getItemCount());
        assertEquals("Ann Lee", ((TextView) frequent.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.callName)).getText().toString());
        row.performClick();

        assertEquals("5550202", dialed(dial));
        frequent.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("5550101", dialed(dial));
    }

    /** The recognizer, which answers each language request with English and French. */
    private void replyWithLanguages() {
        // The receiver is registered on the application, so any ordered broadcast for language
        // details gets English and French as its result extras. Registering it after startup
        // leaves the startup request unanswered.
        app.registerReceiver(new BroadcastReceiver() {
            @Override public void onReceive(Context context, Intent intent) {
                Bundle extras = new Bundle();
                extras.putStringArrayList(RecognizerIntent.EXTRA_SUPPORTED_LANGUAGES,
                        new ArrayList<>(Arrays.asList("en-US", "fr-FR")));
                setResultExtras(extras);
            }
        }, new IntentFilter("android.speech.action.GET_LANGUAGE_DETAILS"), Context.RECEIVER_EXPORTED);
    }

    @Test
    public void settingsAreStoredAndTheDialScreenFollowsThem() {
        replyWithLanguages();
        STTMainActivity dial = open();
        // The menu item starts the settings activity. That intent is then used to build the
        // settings screen itself.
        shadowOf(dial).clickMenuItem(R.id.menuSettings);
        STTSettingActivity settings = Robolectric.buildActivity(STTSettingActivity.class,
                shadowOf(dial).getNextStartedActivity()).setup().get();
        idle(0);

        settings.findViewById(R.id.auto_start_layout).performClick();
        settings.findViewById(R.id.auto_call_layout).performClick();
        settings.findViewById(R.id.show_contacts_layout).performClick();
        settings.findViewById(R.id.language_layout).performClick();
        idle(0);
        // Row 1 of the language list is fr-FR, the second language in the reply. Row 7 is then
        // chosen in the call-after list.
        pick(1);
        settings.findViewById(R.id.call_after_layout).performClick();
        pick(7);
        settings.onBackPressed();
        Intent back = shadowOf(settings).getNextStartedActivity();
        assertEquals(STTMainActivity.class.getName(), back.getComponent().getClassName());

        // With the saved settings, the new dial screen sets no pager adapter and starts no
        // recognizer during setup. A pause and resume then starts the recognizer in French, and
        // the spoken name is dialed without any looper idling.
        ActivityController<STTMainActivity> again = Robolectric.buildActivity(STTMainActivity.class, back).setup();
        shadowOf(again.get()).clearNextStartedActivities();
        assertNull(((ViewPager) again.get().findViewById(R.id.viewPager)).getAdapter());
        assertNull(shadowOf(again.get()).getNextStartedActivityForResult());
        again.pause().resume();
        Intent asked = shadowOf(again.get()).getNextStartedActivityForResult().intent;
        assertEquals("fr-FR", asked.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        shadowOf(again.get()).receiveResult(asked, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("Bob Stone"))));
        assertEquals("5550202", dialed(again.get()));
    }

    @Test
    public void languageDialogListsTheReplyToTheTapWhenTheStartupRequestGotNone() {
        STTSettingActivity settings = Robolectric.buildActivity(STTSettingActivity.class).setup().get();
        idle(0);
        // The receiver is only registered now, so the request made at startup received no
        // languages. The tap must ask again for the dialog to list two.
        replyWithLanguages();

        settings.findViewById(R.id.language_layout).performClick();
        idle(0);
        assertEquals(2, latest().getListView().getCount());
    }

    @Test
    public void recentTabLoadsWhenAnAutoStartedCallBringsItBack() {
        ActivityController<STTMainActivity> controller = Robolectric.buildActivity(STTMainActivity.class).setup();
        idle(0);
        shadowOf(controller.get()).clearNextStartedActivities();
        // Turning auto_start on takes effect at the next resume, which starts the recognizer. The
        // result then arrives while the activity is paused.
        Prefs.get(app).putBoolean("auto_start", true);
        controller.pause().resume();
        Intent asked = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        controller.pause();
        shadowOf(controller.get()).receiveResult(asked, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("Ann Lee"))));
        controller.resume();
        // Four seconds cover the countdown, and the recent tab is expected to be loaded again with
        // its one call.
        idle(4);

        assertEquals("5550101", dialed(controller.get()));
        assertEquals(1, tab(controller.get(), 0).getAdapter().getItemCount());
    }

    @Test
    public void connectionCheckLeavesNoWorkerThread() throws InterruptedException {
        STTMainActivity dial = open();
        long before = workerThreads();

        // Each check must report a connection within the 1000 argument.
        for (int i = 0; i < 3; i++) {
            assertTrue(dial.hasInternetConnection(1000));
        }
        // This waits at most 50 times 20 ms, one second, for worker threads started by the checks
        // to end before counting them again.
        for (int wait = 0; wait < 50 && workerThreads() > before; wait++) {
            Thread.sleep(20);
        }
        assertTrue(workerThreads() <= before);
    }

    private static long workerThreads() {
        // Threads from the default Executors thread factory are named "pool-N-thread-M", so this
        // counts those threads.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("pool-")).count();
    }

    @Test
    public void exactPartialAndNoMatch() {
        STTMainActivity dial = open();

        // "annlee" still reaches Ann Lee and counts down as one match. "ann" matches two names,
        // which are shown in a list with Carol Ann in row 1.
        speak(dial, "annlee");
        idle(3);
        assertEquals("5550101", dialed(dial));

        speak(dial, "ann");
        assertEquals(2, latest().getListView().getCount());
        assertEquals("Carol Ann (5550404)", latest().getListView().getItemAtPosition(1));
        pick(1);
        assertEquals("5550404", dialed(dial));

        speak(dial, "zed");
        // The status quotes the list of recognized words, so a single result appears in brackets.
        assertEquals("No contact matches \"[zed]\"", ((TextView) dial.findViewById(R.id.statusText)).getText().toString());
        assertNull(dialed(dial));
        // Back on the dial screen does not finish the activity here.
        dial.onBackPressed();
        assertFalse(dial.isFinishing());
    }

    @Test
    public void severalNumbersGiveAChoice() {
        STTMainActivity dial = open();

        speak(dial, "Bob Stone");
        // Bob Stone's two numbers are listed in provider order, so row 1 is 5550303.
        assertEquals(2, latest().getListView().getCount());
        pick(1);

        assertEquals("5550303", dialed(dial));
    }

    @Test
    public void spokenNumberCountsDownAndCancelImageOrMicStopsIt() {
        STTMainActivity dial = open();

        // Spoken digits are dialed exactly as heard, space included, once the countdown ends.
        speak(dial, "555 0909");
        idle(3);
        assertEquals("555 0909", dialed(dial));

        speak(dial, "555 0909");
        dial.findViewById(R.id.cancelImage).performClick();
        idle(5);
        assertNull(dialed(dial));

        speak(dial, "Ann Lee");
        // A mic click during the countdown stops the call and, as the last assertion shows, starts
        // no new recognizer.
        dial.findViewById(R.id.micFrame).performClick();
        idle(5);
        assertNull(dialed(dial));
        assertNull(shadowOf(dial).getNextStartedActivityForResult());
    }

    @Test
    public void offlineRetryAboutAndBackHome() {
        STTMainActivity dial = open();
        // A name that fails to resolve at once, as every name does offline
        Prefs.get(dial).putString("connection_host", "[offline");

        // With the host unresolved, the mic click shows a retry dialog instead of starting the
        // recognizer. Choosing to retry brings back the idle image.
        dial.findViewById(R.id.micFrame).performClick();
        assertNull(shadowOf(dial).getNextStartedActivityForResult());
        assertEquals("There is no internet connection. Try again?",
                ((TextView) latest().findViewById(android.R.id.message)).getText().toString());
        latest().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(View.VISIBLE, dial.findViewById(R.id.idleImage).getVisibility());

        shadowOf(dial).clickMenuItem(R.id.menuInfo);
        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        about.findViewById(R.id.aboutCloseView).performClick();
        assertFalse(about.isShowing());

        // Back on this screen starts STTStartingAppActivity and finishes the dial screen.
        dial.onBackPressed();
        assertEquals(STTStartingAppActivity.class.getName(),
                shadowOf(dial).getNextStartedActivity().getComponent().getClassName());
        assertTrue(dial.isFinishing());
    }
}
