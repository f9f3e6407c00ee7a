/*
 * Drives the voice app search end to end under Robolectric. Each test starts at the home screen,
 * taps its tile and builds the search screen from the intent that tap started. It then taps grid
 * tiles and feeds canned recognizer results back in. The custom application seeds the target
 * database and the package manager before the real startup runs, and a @Before step waits for the
 * loading thread, so every test sees the same lists. After each action the helpers advance the
 * main looper, and they clear the queue of started intents, so each assertion reads only the
 * intent its own step produced.
 */
package com.cynero.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.getkeepsafe.taptargetview.TapTargetView;
import com.torreza.speaktotorchlight.MyApp;
import com.torreza.speaktotorchlight.R;
import com.torreza.speaktotorchlight.STTStartingAppActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.Predicate;

import apps.search.AppDatabase;
import model.AppEntry;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import search.SearchState;

/**
 * Voice app search, opened from the home screen's tile: the target grid, a spoken search sent to
 * the tapped target, the result lists of recognition_choice, help and back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = VoiceSearchTest.DeviceWithApps.class, qualifiers = "w411dp-h891dp")
public class VoiceSearchTest {

    /**
     * The app on a device where a launchable "WhatsApp" was installed before the app started, and
     * where the stored target Play Music (id 1) is not displayed.
     */
    public static class DeviceWithApps extends MyApp {
        /**
         * The seeding runs before super.onCreate(), so whatever MyApp loads at startup already
         * includes the hidden target and the installed package.
         */
        @Override
        public void onCreate() {
            AppDatabase targets = new AppDatabase(this);
            targets.openDatabase();
            targets.updateDisplay(1, 0);
            // The connection is closed again so the app later opens the database on its own.
            targets.close();
            ShadowPackageManager pm = shadowOf(getPackageManager());
            PackageInfo info = new PackageInfo();
            info.packageName = "com.whatsapp";
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = "com.whatsapp";
            info.applicationInfo.nonLocalizedLabel = "WhatsApp";
            pm.installPackage(info);
            ComponentName main = new ComponentName("com.whatsapp", "com.whatsapp.Main");
            ActivityInfo activity = pm.addActivityIfNotPresent(main);
            activity.nonLocalizedLabel = "WhatsApp";
            // A MAIN action plus LAUNCHER category is what makes the package manager report this
            // activity as a launchable app; an installed package alone would not be listed.
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            pm.addIntentFilterForActivity(main, filter);
            super.onCreate();
        }
    }

    /**
     * If the thread has already ended it is no longer in the map and nothing is joined; the join
     * is capped at ten seconds so a stuck load cannot hang the run.
     */
    @Before
    public void waitForAppLists() throws InterruptedException {
        // MyApp reads the targets and the launchable apps on a thread of its own at start.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if ("app-lists".equals(thread.getName())) {
                thread.join(10000);
            }
        }
        // The field is static, so a value left by an earlier test would otherwise carry into the
        // next one.
        SearchState.quickStartPending = false;
    }

    private static void idle() {
        // Running two seconds of virtual time also runs work posted with a delay, not just tasks
        // due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Home screen, tap the voice search tile, and open the screen it starts. */
    private static STTMainActivity openFromHome() {
        STTStartingAppActivity home = Robolectric.buildActivity(STTStartingAppActivity.class).setup().get();
        idle();
        // layCalculatorLight is the tile that leads to STTMainActivity, as the class check below
        // confirms.
        home.findViewById(R.id.layCalculatorLight).performClick();
        idle();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(STTMainActivity.class.getName(), next.getComponent().getClassName());
        // Building from the captured intent hands the screen the same extras the home screen sent.
        STTMainActivity search = Robolectric.buildActivity(STTMainActivity.class, next).setup().get();
        idle();
        // The queue is emptied so later getNextStartedActivity calls see only what the test itself
        // triggers.
        shadowOf(search).clearNextStartedActivities();
        return search;
    }

    /** Taps the grid tile named name and answers the recognizer it starts with the words. */
    private static void speakTo(STTMainActivity search, String name, String... words) {
        // The tile is found by name, so the test does not depend on where a target sits in the
        // grid.
        tap(search.recyclerView, positionOf(search, name));
        ShadowActivity.IntentForResult started = shadowOf(search).getNextStartedActivityForResult();
        Intent recognizer = started.intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, recognizer.getAction());
        // The screen must ask for recognition with request code 1; the result below is delivered
        // against that request.
        assertEquals(1, started.requestCode);
        shadowOf(search).clearNextStartedActivities();
        // The spoken words become EXTRA_RESULTS in the order given; the first entry is the best
        // candidate.
        Intent data = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList(words)));
        shadowOf(search).receiveResult(recognizer, Activity.RESULT_OK, data);
        idle();
    }

    /**
     * Linear scan over search.apps. A missing name throws AssertionError instead of returning an
     * index, so a renamed target fails with its name rather than with a tap on a bad position.
     */
    private static int positionOf(STTMainActivity search, String name) {
        for (int i = 0; i < search.apps.size(); i++) {
            if (name.equals(((AppEntry) search.apps.get(i)).getName())) {
                return i;
            }
        }
        throw new AssertionError("no target " + name);
    }

    private static void tap(RecyclerView list, int position) {
        // Scrolling first makes the grid bind a holder for the position;
        // findViewHolderForAdapterPosition returns null for unbound rows, and the click would then
        // throw.
        list.scrollToPosition(position);
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    @Test
    public void gridShowsTheStoredTargetsInThreeColumns() {
        STTMainActivity search = openFromHome();

        RecyclerView grid = search.recyclerView;
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // 20 is the number of tiles the grid shows once the target hidden in DeviceWithApps is
        // left out.
        assertEquals(20, grid.getAdapter().getItemCount());
        TextView first = grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.searchTargetName);
        assertEquals("YouTube", first.getText().toString());
    }

    @Test
    public void googleTargetSearchesTheWebForTheSpokenWords() {
        STTMainActivity search = openFromHome();

        // recognition_choice is not set here, and the search uses only the first candidate,
        // "weather today"; "whether today" is ignored.
        speakTo(search, "Google", "weather today", "whether today");

        // SearchState.selectedIndex holds the position of the tile that was tapped.
        assertEquals(positionOf(search, "Google"), SearchState.selectedIndex);
        Intent started = shadowOf(search).getNextStartedActivity();
        assertEquals(Intent.ACTION_WEB_SEARCH, started.getAction());
        assertEquals("weather today", started.getStringExtra(SearchManager.QUERY));
    }

    @Test
    public void appsTargetLaunchesTheNamedAppOrSaysNoResult() {
        STTMainActivity search = openFromHome();

        // The spoken name matches the label installed in DeviceWithApps, so its launcher activity
        // is started.
        speakTo(search, "Apps", "whatsapp");
        assertEquals("com.whatsapp", shadowOf(search).getNextStartedActivity().getComponent().getPackageName());

        // No installed app matches, so nothing starts and a "No result found" text appears
        // somewhere in the window.
        speakTo(search, "Apps", "telegram");
        assertNull(shadowOf(search).getNextStartedActivity());
        assertTrue(find(search.getWindow().getDecorView(),
                v -> v instanceof TextView && "No result found".equals(((TextView) v).getText().toString())));
    }

    @Test
    public void urlTargetsViewTheirSearchUrlAndAppTargetsSearchInTheApp() {
        STTMainActivity search = openFromHome();

        speakTo(search, "Wikipedia", "lighthouse");
        // Each URL target appends the spoken words to its own search address and starts a view of
        // it.
        assertEquals("https://en.wikipedia.org/wiki/lighthouse", shadowOf(search).getNextStartedActivity().getDataString());

        speakTo(search, "Photos", "beach");
        assertEquals("https://photos.google.com/search/beach", shadowOf(search).getNextStartedActivity().getDataString());

        speakTo(search, "YouTube", "torch review");
        Intent started = shadowOf(search).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEARCH, started.getAction());
        assertEquals("com.google.android.youtube", started.getPackage());
        assertEquals("torch review", started.getStringExtra(SearchManager.QUERY));
    }

    @Test
    public void recognitionChoiceListsTheCandidatesAndAPickSearches() {
        // The preference is committed before the screen is built, so candidates go to a result
        // list instead of straight to a search.
        choice(true);
        STTMainActivity search = openFromHome();

        speakTo(search, "Bing", "red torch", "read torch");
        Intent list = shadowOf(search).getNextStartedActivity();
        assertEquals(STTResultsActivity.class.getName(), list.getComponent().getClassName());
        STTResultsActivity results = Robolectric.buildActivity(STTResultsActivity.class, list).setup().get();
        // Position 1 is the second candidate, "read torch", so the Bing address carries that
        // phrase and not the first one.
        tap(results.recyclerView, 1);

        assertEquals("https://www.bing.com/search?q=read torch", shadowOf(results).getNextStartedActivity().getDataString());
    }

    @Test
    public void recognitionChoiceListsTheMatchingAppsAndAPickLaunches() {
        choice(true);
        STTMainActivity search = openFromHome();

        // "whats" is only part of the label; with recognition_choice on, the matching apps are
        // listed for a pick instead of one being launched at once.
        speakTo(search, "Apps", "whats");
        Intent list = shadowOf(search).getNextStartedActivity();
        assertEquals(STTSearchAppResult.class.getName(), list.getComponent().getClassName());
        STTSearchAppResult results = Robolectric.buildActivity(STTSearchAppResult.class, list).setup().get();
        tap(results.recyclerView, 0);

        assertEquals("com.whatsapp", shadowOf(results).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void helpShowsTheTooltipAndTheAboutDialog() {
        STTMainActivity search = openFromHome();

        // The info item shows both the about dialog and a tooltip; both are checked below.
        shadowOf(search).clickMenuItem(R.id.menuInfo);
        idle();

        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        assertEquals("About", ((TextView) about.findViewById(R.id.aboutTitleView)).getText().toString());
        assertTrue(find(search.getWindow().getDecorView(), v -> v instanceof TapTargetView));
    }

    @Test
    public void backReturnsHome() {
        STTMainActivity search = openFromHome();

        // The system back press starts the home screen and finishes this one.
        search.onBackPressed();
        assertEquals(STTStartingAppActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        assertTrue(search.isFinishing());

        // A fresh screen checks the toolbar's navigation arrow, which is found by its "Back"
        // content description and must behave the same.
        STTMainActivity again = openFromHome();
        ArrayList<View> arrow = new ArrayList<>();
        again.toolbar.findViewsWithText(arrow, "Back", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        arrow.get(0).performClick();
        idle();
        assertEquals(STTStartingAppActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    /**
     * Mode 0 is MODE_PRIVATE; commit() writes at once, so the value is stored before the next
     * screen reads it.
     */
    private static void choice(boolean on) {
        RuntimeEnvironment.getApplication().getSharedPreferences("search_preferences", 0)
                .edit().putBoolean("recognition_choice", on).commit();
    }

    /**
     * Depth-first search from view through every descendant, stopping at the first view the
     * predicate accepts.
     */
    private static boolean find(View view, Predicate<View> test) {
        if (test.test(view)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (find(((ViewGroup) view).getChildAt(i), test)) {
                    return true;
                }
            }
        }
        return false;
    }
}
