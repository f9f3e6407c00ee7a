package com.galviro;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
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
import com.galviro.service.STTAlarmService;
import com.galviro.utility.STTBaseFragmentForEdit;

import java.util.Collections;
import java.util.List;

import app.reminder.ui.EditNoteTabsAdapter;
import app.ads.AdManager;
import app.db.NoteDatabase;
import model.Note;
import tracking.ActivityTracker;
import util.ThemeColors;

public class STTActivityEditNoteAndReminder extends AppCompatActivity implements TabLayout.OnTabSelectedListener {

    /**
     * Database Helper object
     */
    public NoteDatabase dbHelper;
    /**
     * Note object
     */
    public static Note noteHelper;
    /**
     * Toolbar of Activity
     */
    public Toolbar toolbar;
    /**
     * Pager adapter
     */
    public EditNoteTabsAdapter adapter;

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public int noteId;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase); // Call the parent class method first
        MyApp.applySavedLanguage(this);
    }

    @Override
    public void onBackPressed() {
        // check input
        boolean flag = false;
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Object o : fragments) {

            if (o instanceof STTBaseFragmentForEdit) {
                flag = ( (STTBaseFragmentForEdit) o).hasUnsavedChanges();
                if (flag)
                    break;
            }
        }

        if (!flag) {
            startActivity(new Intent(STTActivityEditNoteAndReminder.this, STTActivityAllNoteAndReminder.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        ThemeColors.applyTheme(this);

        setContentView(R.layout.reminder_activity_tabs);
        bindViews();
        setupTabs();
        setupToolbarNavigation();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.reminder_menu_edit_note, menu);
        return super.onCreateOptionsMenu(menu);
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
        toolbar = findViewById(R.id.toolbar);
        tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.pager);
    }

    private void setupTabIcons() {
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

    private void setupTabs() {
        noteHelper = new Note();
        initDatabase();

        if (getIntent().getBooleanExtra("NotiClick", true)) {
            AlarmManager alarm_manager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            final int alarmCustomId = 111;
            Intent single_intent = new Intent(getBaseContext(), STTAlarmService.class);

            PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(),
                    alarmCustomId, single_intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            alarm_manager.cancel(pendingIntent);

            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.cancel(alarmCustomId);

            noteId = getIntent().getIntExtra("NOTEID", 0);
        } else {
            noteId = getIntent().getIntExtra("NOTEID", 0);
        }

        noteHelper = dbHelper.getNote(noteId);
        setupTabIcons();
        adapter = new EditNoteTabsAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        tabLayout.setOnTabSelectedListener(this);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        setSupportActionBar(toolbar);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        if (item.getItemId() == R.id.action_save_changes_edit) {

            List<Fragment> fragments = getSupportFragmentManager().getFragments();

            Collections.reverse(fragments);
            for (Fragment fragment : fragments) {
                if (fragment instanceof STTBaseFragmentForEdit) {
                    if (!((STTBaseFragmentForEdit) fragment).isInputValid()) {
                        // stay on this screen while the input is invalid
                        return super.onOptionsItemSelected(item);
                    } else {
                        ((STTBaseFragmentForEdit) fragment).isInputValid();
                    }
                }
            }

            startActivity(new Intent(STTActivityEditNoteAndReminder.this, STTActivityAllNoteAndReminder.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Initializes the database.
     */
    public void initDatabase() {
        NoteDatabase.initialize(this);
        dbHelper = NoteDatabase.getInstance();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab arg0) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab arg0) {
        viewPager.setCurrentItem(arg0.getPosition());
    }

    @Override
    public void onResume() {
        super.onResume();
        ActivityTracker.track(this);
        AdManager.getInstance().resume();
        MyApp.getInstance().applyWindowInsets(this);
    }
}
