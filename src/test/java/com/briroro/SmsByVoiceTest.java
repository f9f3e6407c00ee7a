/*
 * Robolectric tests that drive the SMS compose screen from end to end. They send through the
 * shadow SmsManager, fire its sent and delivery reports back as broadcasts, answer speech
 * recognition, and read a fake SMS provider into the inbox tab. Shared static stores are emptied
 * before each test and AsyncTasks run inline, so loads finish before assertions. Helpers open the
 * screen past its permission request and cost warning, and find the compose page by its pager tag.
 */
package com.briroro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.telephony.SmsManager;
import androidx.recyclerview.widget.RecyclerView;
import app.data.MessageHistory;
import app.res.ViewIds;
import com.briroro.activity.STTMainActivity;
import com.briroro.fragment.STTMainFragment;
import com.android.ex.chips.RecipientEditTextView;
import common.LanguageRegistry;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;
import store.MessageStore;

/** SMS by voice (com.briroro): compose and send, inbox and sent box, speech language. */
@RunWith(RobolectricTestRunner.class)
public class SmsByVoiceTest {

    /**
     * The four permissions the screen requests, in the order it asks for them.
     * screenAsksForItsPermissions compares them as a list, so the order matters.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_SMS,
            Manifest.permission.READ_CONTACTS, Manifest.permission.SEND_SMS, Manifest.permission.RECORD_AUDIO};

    /** The phone's SMS boxes: one message in the inbox, one in the sent box. */
    public static class SmsProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Answers by path and ignores selection and sort: any path starting with /inbox gets the
         * received row, and every other path gets the sent row.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"address", "body", "date"});
            if (uri.getPath().startsWith("/inbox")) {
                cursor.addRow(new Object[] {"5550101", "See you at six", 1_700_000_000_000L});
            } else {
                cursor.addRow(new Object[] {"5550202", "On my way", 1_700_000_100_000L});
            }
            return cursor;
        }
        /**
         * The write methods do nothing, since the tests only read.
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
        // Runs every AsyncTask on the calling thread, so the screen's loads complete within setup
        // and idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // These static lists outlive a test in the same process. Clearing them keeps one test's
        // messages, languages and history out of the next.
        MessageStore.inbox.clear();
        MessageStore.outbox.clear();
        LanguageRegistry.languages.clear();
        LanguageRegistry.messages.clear();
        LanguageRegistry.contacts.clear();
        MessageHistory.items.clear();
    }

    @After
    public void tearDown() {
        // Restores the default executor so the override does not carry into other test classes.
        ShadowPausedAsyncTask.reset();
    }

    /** Opens the screen as the voice tab does, grants what it asks, and taps Ok on the cost warning. */
    private STTMainActivity open() {
        // Granting before creation lets the screen's own checks pass. The result callback below
        // still has to be delivered by hand.
        shadowOf(app).grantPermissions(PERMISSIONS);
        STTMainActivity activity = Robolectric.buildActivity(STTMainActivity.class).setup().get();
        idle();
        // A new int array is all zeros, and 0 is PERMISSION_GRANTED, so every permission reads as
        // granted.
        int[] granted = new int[PERMISSIONS.length];
        // 123 matches the request code the screen uses, which screenAsksForItsPermissions checks.
        activity.onRequestPermissionsResult(123, PERMISSIONS, granted);
        idle();
        // At this point the newest dialog is the cost warning. Ok dismisses it, so later dialogs
        // become the latest.
        latest().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return activity;
    }

    private static androidx.appcompat.app.AlertDialog latest() {
        // Casts to the AndroidX dialog, which the cost warning and the language picker use. The
        // clear and reply confirmations are platform dialogs and are read through
        // ShadowAlertDialog instead.
        return (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The radio's report on the last sent text: its PendingIntent fired with a result code. */
    private void report(Context context, boolean delivered, int resultCode) {
        // Only the last sent text's intents are available, so a report always concerns the most
        // recent sendSms.
        ShadowSmsManager.TextSmsParams sent = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        // When delivered is true this takes the delivery PendingIntent, otherwise the sent one.
        // The saved Intent is the one the screen registered to receive.
        Intent intent = shadowOf(delivered ? sent.getDeliveryIntent() : sent.getSentIntent()).getSavedIntent();
        // An ordered broadcast carries the result code, which the screen's receiver reads as the
        // radio's outcome.
        context.sendOrderedBroadcast(intent, null, null, null, resultCode, null, null);
        idle();
    }

    private static void idle() {
        // Runs all queued main-looper work, including posted UI updates and broadcast delivery.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static STTMainFragment compose(STTMainActivity activity) {
        // FragmentPagerAdapter tags its pages "android:switcher:" plus the pager id and the
        // position. Position 0 is the compose page.
        return (STTMainFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + ViewIds.viewPager + ":0");
    }

    @Test
    public void screenAsksForItsPermissions() {
        // Nothing is granted and the open helper is not used, so the screen's permission request
        // is the last thing recorded.
        STTMainActivity activity = Robolectric.buildActivity(STTMainActivity.class).setup().get();

        assertEquals(123, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(Arrays.asList(PERMISSIONS),
                Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
    }

    @Test
    public void sendSendsTheMessageToTheChip() {
        STTMainActivity activity = open();
        STTMainFragment page = compose(activity);
        RecipientEditTextView recipients = activity.findViewById(ViewIds.recipientsEditText);

        // The trailing comma turns the typed number into a chip, which send uses as the
        // destination.
        recipients.append("5551234,");
        idle();
        page.messageEditText.setText("Hello there");
        activity.findViewById(ViewIds.sendButton).performClick();
        idle();

        ShadowSmsManager.TextSmsParams sent =
                shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals("5551234", sent.getDestinationAddress());
        assertEquals("Hello there", sent.getText());
        // After a send the message field is empty.
        assertEquals("", page.messageEditText.getText().toString());
    }

    /** Undo takes back the last edit, the counter shows what is left, share sends the text, clear asks first. */
    @Test
    public void composeToolsUndoCountShareAndClear() {
        STTMainActivity activity = open();
        STTMainFragment page = compose(activity);
        // setText and then append make two edits, so one undo leaves "Hi".
        page.messageEditText.setText("Hi");
        page.messageEditText.append(" you");
        // In this test the speak button is the control that takes back the last edit.
        activity.findViewById(ViewIds.speakButton).performClick();
        assertEquals("Hi", page.messageEditText.getText().toString());
        // "Hi" is two characters, which leaves 158 of a single 160-character message, shown as
        // remaining / parts.
        assertEquals("158 / 1", page.counterText.getText().toString());

        activity.findViewById(ViewIds.shareButton).performClick();
        // Share starts a chooser, and the send intent sits inside it as EXTRA_INTENT.
        Intent shared = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals("Hi", shared.getStringExtra(Intent.EXTRA_TEXT));

        activity.findViewById(ViewIds.clearButton).performClick();
        // The negative button leaves the text as it is; only the positive button below clears it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("Hi", page.messageEditText.getText().toString());
        activity.findViewById(ViewIds.clearButton).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("", page.messageEditText.getText().toString());
    }

    @Test
    public void sentAndDeliveredReportsReachTheUser() {
        STTMainActivity activity = open();
        STTMainFragment page = compose(activity);
        // Two sends happen before any report, and the reports below concern the second one, Bob's.
        page.sendSms("5551111", "Hi", "Ann");
        page.sendSms("5552222", "Hi", "Bob");

        report(activity, false, Activity.RESULT_OK);
        assertEquals("SMS sent", ShadowToast.getTextOfLatestToast());
        // One sent report gives one toast, even with two messages outstanding.
        assertEquals(1, ShadowToast.shownToastCount());
        report(activity, true, Activity.RESULT_OK);
        // A delivery report adds one history item.
        assertEquals(1, MessageHistory.items.size());

        // The receiver count before the third send is the baseline for the failure case.
        int receivers = shadowOf(app).getRegisteredReceivers().size();
        page.sendSms("5553333", "Hi", "Cy");
        report(activity, false, SmsManager.RESULT_ERROR_NO_SERVICE);
        assertEquals("No service", ShadowToast.getTextOfLatestToast());
        // After the failed send and its report the count is back at the baseline, so that send
        // leaves no receiver registered.
        assertEquals(receivers, shadowOf(app).getRegisteredReceivers().size());
    }

    @Test
    public void dictationAppendsTheRecognizedText() {
        STTMainActivity activity = open();
        STTMainFragment page = compose(activity);
        page.messageEditText.setText("Call");

        // The mic starts a recognition activity for a result, and the test answers it as the
        // recognizer would.
        activity.findViewById(ViewIds.micButton).performClick();
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.getAction());
        Intent answer = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList("me back")));
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, answer);
        idle();

        // The recognized words are added after a space instead of replacing the text.
        assertEquals("Call me back", page.messageEditText.getText().toString());
    }

    @Test
    public void inboxReplyPutsTheSenderAsAChip() {
        // Registers the fake provider under the "sms" authority before the screen is built, so the
        // inbox load reads its rows.
        Robolectric.setupContentProvider(SmsProvider.class, "sms");
        STTMainActivity activity = open();
        androidx.viewpager.widget.ViewPager pager = activity.findViewById(ViewIds.viewPager);

        // Page 1 is the inbox tab.
        pager.setCurrentItem(1);
        idle();
        RecyclerView inbox = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + ViewIds.viewPager + ":1").getView()
                .findViewById(ViewIds.messageList);
        // Measuring and laying out the list by hand creates the view holders that
        // findViewHolderForAdapterPosition needs.
        inbox.measure(0, 0);
        inbox.layout(0, 0, 1000, 1000);
        inbox.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Confirming the reply dialog switches to the compose page with the sender filled in.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        RecipientEditTextView recipients = activity.findViewById(ViewIds.recipientsEditText);
        assertEquals(0, pager.getCurrentItem());
        // The chip's destination is the address of the inbox row.
        assertEquals("5550101", recipients.getSortedRecipients()[0].getEntry().getDestination());
    }

    /** A pager may mark a tab visible before the tab has made its view. */
    @Test
    public void messageTabsMarkedVisibleBeforeTheirViewsWaitForThem() {
        MessageStore.inbox.add(new app.history.HistoryItem("5550101", "See you at six", 1_700_000_000_000L));
        MessageStore.outbox.add(new app.history.HistoryItem("5550202", "On my way", 1_700_000_100_000L));

        // These fragments are never attached, so they have no view. The test passes as long as
        // marking them visible does not throw.
        new com.briroro.fragment.STTInboxFragment().setUserVisibleHint(true);
        new com.briroro.fragment.STTOutboxFragment().setUserVisibleHint(true);
    }

    @Test
    public void chosenLanguageIsUsedForDictation() {
        STTMainActivity activity = open();
        // Stands in for the recognizer's language details broadcast and returns two supported
        // languages in the result extras.
        app.registerReceiver(new android.content.BroadcastReceiver() {
            @Override public void onReceive(Context context, Intent intent) {
                Bundle extras = new Bundle();
                extras.putStringArrayList(RecognizerIntent.EXTRA_SUPPORTED_LANGUAGES,
                        new ArrayList<>(Arrays.asList("en-US", "fr-FR")));
                setResultExtras(extras);
            }
        }, new android.content.IntentFilter("android.speech.action.GET_LANGUAGE_DETAILS"), Context.RECEIVER_EXPORTED);

        // Drawer row 0 asks for the languages and opens the picker once the list arrives.
        activity.findViewById(ViewIds.act4Row0).performClick();
        idle();
        // Position 1 is the second language offered.
        latest().getListView().performItemClick(null, 1, 1);
        activity.findViewById(ViewIds.micButton).performClick();

        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The dictation intent carries the chosen language tag.
        assertEquals("fr-FR", asked.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
    }

    @Test
    public void costWarningShowsOnceAndOkEndsIt() {
        shadowOf(app).grantPermissions(PERMISSIONS);
        // Built without the open helper, so the warning is counted before anything dismisses it.
        STTMainActivity activity = Robolectric.buildActivity(STTMainActivity.class).setup().get();
        activity.onRequestPermissionsResult(123, PERMISSIONS, new int[PERMISSIONS.length]);
        idle();

        assertEquals(1, ShadowDialog.getShownDialogs().size());
        latest().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // A second screen built after Ok shows no new dialog, so accepting the warning lasts
        // beyond one activity.
        Robolectric.buildActivity(STTMainActivity.class).setup();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void drawerRowsStoreTheTogglesAndNoLanguagesSaySo() {
        STTMainActivity activity = open();

        // Rows 1 and 2 flip two stored toggles. Row 0 asks for languages, and since no receiver
        // answers, the screen reports that there are none.
        activity.findViewById(ViewIds.act4Row1).performClick();
        activity.findViewById(ViewIds.act4Row2).performClick();
        activity.findViewById(ViewIds.act4Row0).performClick();
        idle();

        prefs.PreferenceStore store = prefs.PreferenceStore.getInstance(app);
        // The delivery toggle is stored as true.
        assertTrue(store.getBoolean(prefs.PreferenceStore.KEY_DELIVERY_TOGGLE, false));
        // Reading toggle2 with a default of true and getting false shows that the click wrote
        // false.
        assertTrue(!store.getBoolean(prefs.PreferenceStore.KEY_TOGGLE2, true));
        assertEquals("No language found", ShadowToast.getTextOfLatestToast());
    }
}
