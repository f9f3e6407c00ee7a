/*
 * Hosts a two-tab screen (Notes, Reminders) for adding an entry, with a ViewPager whose adapter is
 * sized from the number of tabs. Tabs and pager are linked both ways: tapping a tab moves the
 * pager, and swiping moves the selected tab. Every way out goes to STTActivityAllNoteAndReminder
 * with FLAG_ACTIVITY_CLEAR_TOP and then finishes this activity. The save menu item first asks each
 * attached STTBaseFragment for isInputValid and stays on screen if any says no. Setup order
 * matters: views are bound first, then tabs are added, then prefs and the adapter are created.
 */
package com.galviro;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.torreza.speaktotorchlight.MyApp;
import com.google.android.material.tabs.TabLayout;
import com.galviro.utility.STTBaseFragment;

import java.util.Collections;
import java.util.List;

import app.reminder.ui.AddNoteTabsAdapter;
import app.ads.AdManager;
import tracking.ActivityTracker;
import util.Settings2;
import util.ThemeColors;

public class STTActivityAddNoteAndReminder extends AppCompatActivity implements TabLayout.OnTabSelectedListener {

    /**
     * Pager Adapter
     */
    public AddNoteTabsAdapter adapter;
    /**
     * Toolbar of Activity
     */
    public Toolbar toolbar;

    public TabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * Assigned by initPrefs during onCreate; onBackPressed reads it, so it is only non-null once
     * setupTabs has run.
     */
    public Settings2 prefs;

    @Override
    public void onBackPressed() {

        // Reads false when the key has never been written, so the else branch runs by default.
        if (prefs.getBoolean("auto_save", false)) {
            // Auto-save is enabled, proceed with auto-saving

            List<Fragment> fragments = getSupportFragmentManager().getFragments();

            // Reversing the list makes the loop visit fragments from the end of the list
            // backwards.
            Collections.reverse(fragments);
            for (Fragment fragment : fragments) {
                if (fragment instanceof STTBaseFragment) {
                    // The loop stops at the first fragment that reports unsaved changes; the
                    // navigation below runs either way.
                    if (((STTBaseFragment) fragment).hasUnsavedChanges()) {
                        break;
                    }
                }
            }

            // CLEAR_TOP removes any activities above an existing list-screen instance in the task,
            // so the stack does not grow with each add-and-return cycle.
            startActivity(new Intent(STTActivityAddNoteAndReminder.this, STTActivityAllNoteAndReminder.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        } else {
            // Auto-save is disabled, proceed normally
            startActivity(new Intent(STTActivityAddNoteAndReminder.this, STTActivityAllNoteAndReminder.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Called before setContentView, so any theme it applies is in effect when the layout
        // inflates.
        ThemeColors.applyTheme(this);

        setContentView(R.layout.reminder_activity_tabs);
        bindViews();
        setupTabs();
        // Routes the toolbar navigation icon into onBackPressed, so the toolbar and system back
        // take the same path.
        setupToolbarNavigation();
    }

    private void setupToolbarNavigation() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private void bindViews() {
        tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.pager);
        toolbar = findViewById(R.id.toolbar);
        // Makes the toolbar the action bar, so the menu inflated in onCreateOptionsMenu appears on
        // it.
        setSupportActionBar(toolbar);
    }

    private void setupTabs() {
        setupTabIcons();
        initPrefs();

        // setupTabIcons has already added two tabs, so the adapter is built for 2 pages, and page
        // positions 0 and 1 match the tab positions.
        adapter = new AddNoteTabsAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        tabLayout.setOnTabSelectedListener(this);
        // Keeps the selected tab in step with swipes; onTabSelected covers the opposite direction.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

    }

    public final void initPrefs() {
        prefs = Settings2.getInstance(this);
    }

    /**
     * The order tabs are added fixes their positions (Notes = 0, Reminders = 1), and onTabSelected
     * passes those positions straight to the pager. GRAVITY_FILL spreads the tabs across the full
     * width.
     */
    public final void setupTabIcons() {
        Drawable noteDrawable = ContextCompat.getDrawable(this, R.drawable.ic_sticky_note_2_24dp);
        noteDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);

        Drawable reminderDrawable = ContextCompat.getDrawable(this, R.drawable.ic_timer_24dp);
        reminderDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);

        Drawable timerDrawable = ContextCompat.getDrawable(this, R.drawable.baseline_calendar_month_24);
        timerDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);

        tabLayout.addTab(tabLayout.newTab().setText("Notes").setIcon(R.drawable.ic_sticky_note_2_24dp));
        tabLayout.addTab(tabLayout.newTab().setText("Reminders").setIcon(R.drawable.ic_timer_24dp));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase); // Call the parent class method first
        // Runs after super so the base context is already attached when the saved language is
        // applied.
        MyApp.applySavedLanguage(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.reminder_menu_add_note, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tab position is used directly as the pager index, so it relies on the pager having a
        // page for each tab.
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Reselecting also sets the page, which realigns the pager with the tab if the two have
        // drifted apart.
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so tracking, ads and window insets are
        // refreshed each time the screen returns to the foreground.
        ActivityTracker.track(this);
        AdManager.getInstance().resume();
        MyApp.getInstance().applyWindowInsets(this);

    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_save) {

            List<Fragment> fragments = getSupportFragmentManager().getFragments();

            // Checks fragments from the end of the list; the first invalid one ends the method
            // without navigating.
            Collections.reverse(fragments);
            for (Fragment fragment : fragments) {
                if (fragment instanceof STTBaseFragment) {
                    if (!((STTBaseFragment) fragment).isInputValid()) {
                        // stay on this screen while the input is invalid
                        return super.onOptionsItemSelected(item);
                    }
                }
            }

            // Reached only when no attached STTBaseFragment reported invalid input, including when
            // none is attached.
            startActivity(new Intent(STTActivityAddNoteAndReminder.this, STTActivityAllNoteAndReminder.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        }

        return super.onOptionsItemSelected(item);
    }


}
