/*
 * Home screen that shows the user's chosen apps as a three-column grid and turns a voice
 * recognition result into a search or an app launch. onCreate binds views, fills the grid from the
 * entries marked selected and publishes that list to SearchState, which onActivityResult and
 * onResume later index by SearchState.selectedIndex. onPause and onResume together decide whether
 * the saved quick-start search runs again when the screen returns. The toolbar's navigation button
 * passes through handleBackWithAd, which may show an interstitial on alternate presses.
 * onBackPressed replaces this screen with the starting screen rather than popping it.
 */
package com.cynero.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torreza.speaktotorchlight.MyApp;
import com.torreza.speaktotorchlight.STTStartingAppActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.material.snackbar.Snackbar;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;

import java.util.ArrayList;

import model.AppEntry;
import search.PreferenceStore;
import search.SearchState;

import app.ads.AdManager2;

import ads.manager.AdManager;

import adcallback.AdCallback;

import adapter.AppGridAdapter;

import search.SearchLauncher;

import app.res.MenuIds;
import app.res.ColorRes;
import app.res.LayoutIds;
import app.res.StringRes;
import app.res.StyleRes;
import app.res.ViewIds;

import tracking.ActivityTracker;

import app.rating.AdConfigStore;

public class STTMainActivity extends AppCompatActivity {
    public Toolbar toolbar;
    public RecyclerView recyclerView;
    public AppGridAdapter appAdapter;
    /**
     * Raw list holding only the AppEntry objects whose selected flag is 1. Its positions match the
     * grid cells and SearchState.selectedIndex.
     */
    public ArrayList apps;

    public RelativeLayout rootLayout;

    private void setupToolbar() {
        // The navigation icon does not finish directly. handleBackWithAd decides whether an
        // interstitial runs first.
        toolbar.setNavigationOnClickListener(v -> handleBackWithAd());
    }

    private void bindViews() {
        toolbar = findViewById(ViewIds.toolbar);
        recyclerView = findViewById(ViewIds.recyclerView);
        rootLayout = findViewById(ViewIds.rootLayout);
    }

    /**
     * Runs on every resume, so the banner setting is read again and a new load starts each time
     * the screen returns.
     */
    private void showBannerAd() {
        final View bannerContainer = findViewById(ViewIds.bannerContainer);

        String bannerSetting = AdConfigStore.getInstance(this)
                .getString(AdConfigStore.BANNER_KEY, "1");
        // A stored banner setting of "0" turns the banner off. Any other value, including the
        // default "1" when nothing is stored, loads it.
        if (bannerSetting.equals("0")) {
            bannerContainer.setVisibility(View.GONE);
        } else {
            AdManager.getInstance().loadAdWithActivity(this, MyApp.getInstance().mBannerIdHome, "bottom", new AdCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    Log.e("BANNER_HOME", "FAILED" + loadAdError);
                    // Hiding the container on failure stops an empty banner slot from taking
                    // screen space.
                    bannerContainer.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.e("BANNER_HOME", "On Loaded");
                }
            });
        }
    }

    private void handleBackWithAd() {
        // The shared counter makes the ad alternate. From 0, the first press makes it 1 (odd) and
        // may show an ad; the second makes it 2 (even) and goes straight back.
        MyApp.counter++;
        int counterParity = MyApp.counter % 2;

        String interstitialSetting = AdConfigStore.getInstance(STTMainActivity.this).getString(AdConfigStore.INTERSTITIAL_KEY, "1");
        // The ad path needs both an odd count and an interstitial setting other than "0".
        if (counterParity != 0 && !"0".equals(interstitialSetting)) {
            ActivityTracker.logEvent("AdClick");
            AdManager.getInstance().loadAdWithContext(STTMainActivity.this, MyApp.getInstance().mAdIdHome, MyApp.getInstance().mInterIdHome, new AdCallback() {
                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    ActivityTracker.logEvent("AdClick");
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    ActivityTracker.logEvent("AdClose");
                    // Back navigation continues only after the user closes the ad.
                    STTMainActivity.this.onBackPressed();
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    // Undoing the increment keeps the count odd, so the next press tries the ad
                    // again instead of skipping it.
                    MyApp.counter--;
                    ActivityTracker.logEvent("AdClose");
                }

                @Override
                public void onAdFailedToShow(AdError adError) {
                    super.onAdFailedToShow(adError);
                    ActivityTracker.logEvent("AdClose");
                }

                @Override
                public void onAdUnavailable() {
                    super.onAdUnavailable();
                    // The close event is logged only while the other manager's retry count is
                    // under 3, but back navigation happens either way.
                    if (AdManager2.getInstance().retryCount < 3) {
                        ActivityTracker.logEvent("AdClose");
                    }
                    onBackPressed();
                }
            });
        } else {
            // With an even count or ads turned off, the screen goes back with no ad.
            STTMainActivity.this.onBackPressed();

        }
    }

    private void setupAppGrid() {
        setSupportActionBar(toolbar);

        apps = new ArrayList();
        // Only entries whose selected flag is 1 reach the grid. For example, with 10 installed
        // apps and 4 marked, the grid shows 4 cells with indices 0 to 3.
        for (int i = 0; i < MyApp.installedApps.size(); i++) {
            if (((AppEntry) MyApp.installedApps.get(i)).getSelected() == 1) {
                apps.add(MyApp.installedApps.get(i));
            }
        }

        // SearchState receives the same list object, so other code can address the grid by the
        // same index.
        SearchState.apps = apps;

        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        appAdapter = new AppGridAdapter(this, apps);
        recyclerView.setAdapter(appAdapter);
    }

    public final void showHelpTooltip() {
        // The tooltip points at the info menu item. With cancelable false, tapping outside the
        // target does not dismiss it.
        TapTargetView.showFor(this, TapTarget.forView(toolbar.findViewById(ViewIds.menuInfo), "Voice Search", "1. Click On Voice Search \n\n2. Select Your Search Widget \n\n3. Say Your Search Words \n\n4. See Your Search Result \n\n")
                .outerCircleAlpha(0.96f)
                .targetCircleColor(ColorRes.tooltipPrimary)
                .outerCircleColor(ColorRes.tooltipSecondary)
                .titleTextSize(20)
                .titleTextColor(ColorRes.tooltipPrimary)
                .descriptionTextSize(12)
                .descriptionTextColor(ColorRes.tooltipPrimary)
                .textColor(ColorRes.tooltipPrimary)
                .textTypeface(Typeface.SANS_SERIF)
                .drawShadow(true)
                .cancelable(false)
                .transparentTarget(true)
                .targetRadius(40));
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // The saved language is applied right after the base context is attached, before this
        // screen loads its layout.
        MyApp.applySavedLanguage(this);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The adapter sees every result first, whatever the request code. The speech handling
        // below runs only for SearchState.REQUEST_SPEECH.
        appAdapter.handleActivityResult(requestCode, resultCode, data);
        if (requestCode == SearchState.REQUEST_SPEECH) {
            // A cancelled recognition, or one that returns no data, does nothing.
            if (resultCode == RESULT_OK && null != data) {
                ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

                // When recognition_choice is true, a list of results opens for the user to pick
                // from. When it is false, the code acts on the first recognized phrase at once.
                if (PreferenceStore.getInstance(this).getBoolean("recognition_choice", false)) {

                    // The grid entry named "Apps" matches the phrase against installed launcher
                    // apps instead of passing the phrase on as search text.
                    if (((AppEntry) apps.get(SearchState.selectedIndex)).getName().equals("Apps")) {
                        ArrayList list = new ArrayList<>();
                        for (int i = 0; i < MyApp.launcherApps.size(); i++) {
                            // The match is a case-insensitive substring test on the top phrase
                            // only. For example, saying "maps" matches an app named "Google Maps".
                            if (((AppEntry) MyApp.launcherApps.get(i)).getName().toLowerCase().contains(result.get(0).toLowerCase())) {
                                // Each match is copied into a new entry that has only its name,
                                // package and icon set.
                                AppEntry entry = new AppEntry();
                                entry.setName(((AppEntry) MyApp.launcherApps.get(i)).getName());
                                entry.setPackageName(((AppEntry) MyApp.launcherApps.get(i)).getPackageName());
                                entry.setIcon(((AppEntry) MyApp.launcherApps.get(i)).getIcon());
                                list.add(entry);
                            }
                        }
                        if (list.size() == 0) {
                            Snackbar.make(rootLayout, "No result found", Snackbar.LENGTH_LONG).show();
                        } else {
                            // STTSearchAppResult reads its rows from this static field, so the
                            // field must be set before that activity starts.
                            SearchState.appResults = list;
                            startActivity(new Intent(STTMainActivity.this, STTSearchAppResult.class));
                        }
                    } else {
                        Intent intent = new Intent(this, STTResultsActivity.class);
                        // All recognized alternatives travel under the "result" key that
                        // STTResultsActivity reads.
                        intent.putStringArrayListExtra("result", result);
                        startActivity(intent);
                    }
                } else {

                    if (((AppEntry) apps.get(SearchState.selectedIndex)).getName().equals("Apps")) {
                        for (int i = 0; i < MyApp.launcherApps.size(); i++) {
                            if (((AppEntry) MyApp.launcherApps.get(i)).getName().toLowerCase().contains(result.get(0).toLowerCase())) {
                                // The first launcher app whose name contains the phrase is
                                // launched, and the method returns. Later matches are ignored, and
                                // the snackbar below is reached only when nothing matches.
                                new SearchLauncher(SearchState.selectedIndex, apps, this, ((AppEntry) MyApp.launcherApps.get(i)).getPackageName());
                                return;
                            }
                        }
                        Snackbar.make(rootLayout, "No result found", Snackbar.LENGTH_LONG).show();
                    } else {
                        // Every other entry receives the top phrase as its search text.
                        new SearchLauncher(SearchState.selectedIndex, apps, this, result.get(0));
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back always starts the starting screen and finishes this one instead of popping the
        // stack. A native ad is preloaded first.
        MyApp.getInstance().preloadNativeHome(this);
        Intent intent = new Intent(this, STTStartingAppActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityMain);
        // Views must be bound before setupAppGrid installs the toolbar as the action bar and
        // setupToolbar attaches its listener.
        bindViews();
        setupAppGrid();
        setupToolbar();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuIds.menuMain, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The info item shows the tooltip and the about dialog together.
        if (item.getItemId() == ViewIds.menuInfo) {
            showHelpTooltip();
            final Dialog dialog = new Dialog(this, StyleRes.aboutDialogStyle);
            dialog.setContentView(LayoutIds.dialogAbout);
            TextView messageView = dialog.findViewById(ViewIds.aboutMessageView);
            TextView okView = dialog.findViewById(ViewIds.aboutCloseView);
            TextView aboutView = dialog.findViewById(ViewIds.aboutTitleView);
            aboutView.setText(getString(StringRes.aboutTitle));
            messageView.setText(getString(StringRes.aboutMessage));
            // Only the close text dismisses the dialog here.
            okView.setOnClickListener(v -> dialog.dismiss());
            dialog.show();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // A pause while searchLaunched is set clears both flags, so returning from that search
        // does not start another one. Any other pause arms quick start for the next resume.
        if (SearchState.searchLaunched) {
            SearchState.quickStartPending = false;
            SearchState.searchLaunched = false;
        } else {
            SearchState.quickStartPending = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        showBannerAd();
        ActivityTracker.trackScreen(this);
        app.ads.AdManager.getInstance().resume();
        MyApp.getInstance().applyWindowInsets(this);

        // Quick start needs both the preference and the pending flag. It picks the first grid
        // entry whose name equals the saved app name ("Google" by default) and does nothing when
        // no entry matches.
        if (PreferenceStore.getInstance(this).getBoolean("quick_start", false) && SearchState.quickStartPending) {
            for (int i = 0; i < apps.size(); i++) {
                if (((AppEntry) apps.get(i)).getName().equals(PreferenceStore.getInstance(this).getString("quick_start_app", "Google"))) {
                    SearchState.selectedIndex = i;
                    SearchState.launchSearch(STTMainActivity.this, i, ((AppEntry) apps.get(i)).getName());
                    break;
                }
            }
        }
    }
}
