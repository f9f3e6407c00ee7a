/*
 * Robolectric tests for the rate dialog that Back on the home screen opens. Setup grants the
 * permissions and enables this app's notification listener, builds home, drains the start it made
 * on setup, then presses Back and keeps the newest dialog in dialog. tap() clicks views inside
 * that dialog and rated() reads the IS_RATE_BEFORE flag the dialog writes when a rating goes
 * through, so each test checks both what was started from home and whether the flag changed. The
 * star-bar test builds StarRatingBar by itself, with its own image views.
 */
package com.torreza.speaktotorchlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import app.rating.AdConfigStore;
import app.rating.RateDialog;
import app.rating.StarRatingBar;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The rate dialog as Back on the home screen opens it: stars, feedback mail, store, cancel. */
@RunWith(RobolectricTestRunner.class)
public class RateDialogTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private STTStartingAppActivity home;
    private Dialog dialog;

    @Before
    public void openFromHome() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_PHONE_STATE);
        // enabled_notification_listeners is the secure setting listing enabled listener components
        // as package/class, so this lists the app's listener as enabled.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/com.torreza.service.NotificationListener");
        home = Robolectric.buildActivity(STTStartingAppActivity.class).setup().get();
        // Runs the work home posted during setup before Back is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        // The returned start is dropped, so each test's later getNextStartedActivity() sees only
        // what the dialog started.
        shadowOf(home).getNextStartedActivity();
        home.onBackPressed();
        // The newest dialog shown, which the first test asserts is the RateDialog.
        dialog = ShadowDialog.getLatestDialog();
    }

    private void tap(int id) {
        dialog.findViewById(id).performClick();
    }

    private boolean rated() {
        return AdConfigStore.getInstance(app).getBoolean("IS_RATE_BEFORE", false);
    }

    /** Star 2 tapped at once, while the opening animation still runs. */
    @Test
    public void lowRatingWithFeedbackSendsAMail() {
        assertTrue(dialog instanceof RateDialog);
        // Tapped before any clock passes, while the opening animation still runs; the "Rate Star:
        // 2" in the mail below shows this view is star 2.
        tap(R.id.dialogIconSeven);
        EditText input = dialog.findViewById(R.id.dialogInput);
        assertEquals(View.VISIBLE, input.getVisibility());
        input.setText("The torch is dim");
        // After two seconds the animation is over, and the selection must still be the tapped star
        // only: dialogIconSeven selected, dialogIconSix not.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(dialog.findViewById(R.id.dialogIconSeven).isSelected());
        assertFalse(dialog.findViewById(R.id.dialogIconSix).isSelected());
        // dialogNegativeButton is the submit action in each of these tests.
        tap(R.id.dialogNegativeButton);

        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real mail intent in EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Rate Star: 2"));
        assertTrue(rated());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void lowRatingWithoutFeedbackAsksForIt() {
        // No feedback text is entered, so the dialog refuses: a toast, the dialog stays up, the
        // flag stays unwritten and nothing starts.
        tap(R.id.dialogIconSix);
        tap(R.id.dialogNegativeButton);
        assertEquals("Please enter feedback.", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertFalse(rated());
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void highRatingOpensTheStore() {
        // The animation is waited out first, so the tap on dialogIconFour is the only selection
        // when the rating is submitted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        tap(R.id.dialogIconFour);
        tap(R.id.dialogNegativeButton);
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // A rating from dialogIconFour goes to the market: URI, not to mail, and still sets the
        // flag.
        assertTrue(store.getDataString().startsWith("market://details?id="));
        assertTrue(rated());
    }

    /** A reset while the first star still pulses starts the stars over, and every star ends lit. */
    @Test
    public void resetDuringTheIntroLightsEveryStar() {
        List<ImageView> stars = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            stars.add(new ImageView(app));
        }
        // The bar is built without the dialog, so only its own animation runs on the looper.
        StarRatingBar bar = new StarRatingBar();
        bar.setImageViews(stars);
        bar.reset();
        // The second reset lands while the first reset's intro still runs, which is the case under
        // test.
        bar.reset();
        // Three seconds is enough for both runs to end, after which all five views must be
        // selected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        for (ImageView star : stars) {
            assertTrue(star.isSelected());
        }
    }

    /** A rating is asked once per run, and never again once given. */
    @Test
    public void askedOncePerRunAndNotAfterRating() {
        tap(R.id.dialogIconOne);
        // dialogIconOne opens a second, separate dialog that is not the RateDialog.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertFalse(confirm instanceof RateDialog);
        confirm.findViewById(R.id.cancel).performClick();
        // Cancel on that dialog keeps home open.
        assertFalse(home.isFinishing());

        home.onBackPressed();
        // A second Back in the same run shows no new RateDialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof RateDialog);

        MyApp.getInstance().appFeatureEnabled = false;
        // The flag is written through get() while the dialog reads through getInstance(); with
        // appFeatureEnabled cleared as well, a third Back still shows no rate dialog.
        AdConfigStore.get(app).putBoolean("IS_RATE_BEFORE", true);
        home.onBackPressed();
        assertFalse(ShadowDialog.getLatestDialog() instanceof RateDialog);
    }
}
