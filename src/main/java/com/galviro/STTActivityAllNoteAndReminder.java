/*
 * Main list screen with three tabs (Notes, Reminders, Categories) over a ViewPager backed by
 * ReminderPagerAdapter. The add, edit and export screens come back here with
 * FLAG_ACTIVITY_CLEAR_TOP. System back and the toolbar icon lead to different places: back goes to
 * STTStartingAppActivity, while the toolbar icon goes to STTMainDrawerActivity, and both finish
 * this activity. The options menu opens the settings or backup screen on top of this one without
 * finishing it.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.torreza.speaktotorchlight.MyApp;
import com.torreza.speaktotorchlight.STTMainDrawerActivity;
import com.torreza.speaktotorchlight.STTStartingAppActivity;
import com.google.android.material.tabs.TabLayout;

import app.reminder.ui.ReminderPagerAdapter;
import app.ads.AdManager;
import tracking.ActivityTracker;
import util.ThemeColors;

public class STTActivityAllNoteAndReminder extends AppCompatActivity implements TabLayout.OnTabSelectedListener {

    /**
     * Static, so one toolbar reference is shared across all instances and outlives any of them;
     * each onCreate overwrites it through bindViews.
     */
    public static Toolbar toolbar;
    public ReminderPagerAdapter adapter;
    public TabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public void onBackPressed() {
        // preloadNativeHome is called before the start activity is launched and before this one
        // finishes.
        MyApp.getInstance().preloadNativeHome(this);
        startActivity(new Intent(STTActivityAllNoteAndReminder.this, STTStartingAppActivity.class));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ThemeColors.applyTheme(this);

        setContentView(R.layout.all_note_and_reminder_main_activity);
        bindViews();
        setupTabs();
        setupToolbarNavigation();
    }

    private void setupToolbarNavigation() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike system back, the toolbar icon goes to the drawer activity and skips the
                // preload call.
                startActivity(new Intent(STTActivityAllNoteAndReminder.this, STTMainDrawerActivity.class));
                finish();
            }
        });
    }

    private void bindViews() {
        toolbar = findViewById(R.id.toolbar_all_notes);
        tabLayout = findViewById(R.id.tabs_all_notes);
        viewPager = findViewById(R.id.pager_all_notes);

        // Done in bindViews before tabs are set up, so the toolbar is the action bar when the
        // options menu is created.
        setSupportActionBar(toolbar);
    }

    /**
     * Tabs are added in a fixed order, giving positions Notes = 0, Reminders = 1 and Categories =
     * 2, which onTabSelected uses as pager indices.
     */
    private void setupTabIcons() {
        Drawable reminderDrawable = ContextCompat.getDrawable(this, R.drawable.ic_timer_24dp);
        reminderDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);

        Drawable categoryDrawable = ContextCompat.getDrawable(this, R.drawable.ic_category_24dp);
        categoryDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);

        Drawable noteDrawable = ContextCompat.getDrawable(this, R.drawable.ic_sticky_note_2_24dp);
        noteDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);

        Drawable categoryTabDrawable = ContextCompat.getDrawable(this, R.drawable.category_tab);
        categoryTabDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);

        tabLayout.addTab(tabLayout.newTab().setText("Notes").setIcon(R.drawable.ic_sticky_note_2_24dp));
        tabLayout.addTab(tabLayout.newTab().setText("Reminders").setIcon(R.drawable.ic_timer_24dp));
        tabLayout.addTab(tabLayout.newTab().setText("Categories").setIcon(R.drawable.ic_category_24dp));

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
    }

    private void setupTabs() {
        setupTabIcons();
        // getTabCount is 3 here because setupTabIcons ran first; swapping these two calls would
        // build the adapter for 0 pages.
        adapter = new ReminderPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        tabLayout.setOnTabSelectedListener(this);
        // Keeps the selected tab in step with swipes, while onTabSelected moves the pager on taps.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase); // Call the parent class method first
        MyApp.applySavedLanguage(this);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.all_notes_menu, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.actionNotesSettings) {
            // This activity is not finished, so it stays underneath; the export screen's back
            // navigation returns here through CLEAR_TOP.
            startActivity(new Intent(STTActivityAllNoteAndReminder.this, STTActivitySetting.class));
        } else if (item.getItemId() == R.id.actionNotesBackup) {
            startActivity(new Intent(STTActivityAllNoteAndReminder.this, STTActivityExportImport.class));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeated on every resume so tracking, ad state and insets follow each return to the
        // foreground.
        ActivityTracker.track(this);
        AdManager.getInstance().resume();
        MyApp.getInstance().applyWindowInsets(this);
    }
}
