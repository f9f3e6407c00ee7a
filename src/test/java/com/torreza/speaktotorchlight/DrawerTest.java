/*
 * Checks the drawer activity under Robolectric. Each check builds a fresh drawer, clicks one view,
 * drains the main looper and reads the intent the activity started from its shadow. Plain rows are
 * checked by their target class. The feedback row is checked by the mail intent carried inside the
 * started intent. The rate row is checked through a dialog whose OK button starts the store
 * intent. The version label and the more-apps list are checked by their text.
 */
package com.torreza.speaktotorchlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;
import java.util.LinkedHashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The drawer's rows, its version text and the more-apps screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    /**
     * Used only to build the expected store link from this app's package name.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * setup() runs create, start and resume, and each call gives a new drawer, so an intent
     * started by one row cannot be read as another row's result.
     */
    private static STTMainDrawerActivity drawer() {
        return Robolectric.buildActivity(STTMainDrawerActivity.class).setup().get();
    }

    /**
     * Idling after the click runs any work the click posted to the main looper. The result is null
     * when nothing was started, and a caller that reads its component then fails.
     */
    private static Intent tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void rowsOpenTheirScreens() {
        // LinkedHashMap keeps insertion order, so rows are tapped in the listed order and a
        // failure names the first row that broke.
        Map<Integer, Class<?>> rows = new LinkedHashMap<>();
        rows.put(R.id.tutorialLayout, STTAboveActivity.class);
        rows.put(R.id.sensitivityLayout, STTSoundSensitivity.class);
        rows.put(R.id.soundSettingLayout, STTSetting_Sound.class);
        rows.put(R.id.clapSettingLayout, STTClapSettingActivity.class);
        rows.put(R.id.languageItem, STTLanguageActivity.class);
        rows.put(R.id.moreAppsItem, STTMoreAppActivity.class);
        for (Map.Entry<Integer, Class<?>> row : rows.entrySet()) {
            Intent next = tap(drawer(), row.getKey());
            assertEquals(row.getValue().getName(), next.getComponent().getClassName());
        }
        // The language row also tags its intent with FROM set to "setting"; LanguageTest opens the
        // language screen with that value to get back to the drawer.
        assertEquals("setting", tap(drawer(), R.id.languageItem).getStringExtra("FROM"));
    }

    @Test
    public void mailRateShareAndPrivacy() {
        STTMainDrawerActivity drawer = drawer();
        // The started intent carries the mail intent in its EXTRA_INTENT extra, so the action,
        // scheme and address are read from that inner intent.
        Intent mail = tap(drawer, R.id.feedbackItem).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("feedback@app.example", mail.getData().getSchemeSpecificPart());

        // Rate starts nothing by itself; it opens a dialog, and only OK in that dialog starts the
        // store intent, read from the drawer's shadow afterwards.
        tap(drawer, R.id.rateItem);
        ShadowDialog.getLatestDialog().findViewById(R.id.okButton).performClick();
        assertEquals("market://details?id=" + app.getPackageName(),
                shadowOf(drawer).getNextStartedActivity().getDataString());

        Intent share = tap(drawer, R.id.shareItem);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("https://privacy-policy.example/home", tap(drawer, R.id.privacyItem).getDataString());
    }

    @Test
    public void versionShowsTheManifestVersion() {
        TextView version = drawer().findViewById(R.id.versionText);
        // The label is a fixed prefix, two spaces, then the manifest version name, so changing the
        // build's version name changes this expectation.
        assertEquals("Version  2.8", version.getText().toString());
    }

    @Test
    public void moreAppsOpensEachStorePage() {
        Activity moreApps = Robolectric.buildActivity(STTMoreAppActivity.class).setup().get();
        ViewGroup list = moreApps.findViewById(R.id.moreAppList);
        // Three rows are expected; index 1 is the second row, whose name and store page are
        // checked.
        assertEquals(3, list.getChildCount());
        assertEquals("Eye color changer",
                ((TextView) list.getChildAt(1).findViewById(R.id.moreAppName)).getText().toString());
        list.getChildAt(1).performClick();
        assertEquals("market://details?id=com.example.colorchanger",
                shadowOf(moreApps).getNextStartedActivity().getDataString());
        // Unlike the drawer rows, opening a store page leaves the more-apps screen running.
        assertTrue(!moreApps.isFinishing());
    }
}
