/*
 * Shows the recognized phrases passed from the home screen as a vertical list with dividers.
 * onCreate binds the views, reads the "result" string list from the launching intent and hands it
 * to ResultsAdapter. The toolbar's back icon finishes the screen.
 */
package com.cynero.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torreza.speaktotorchlight.MyApp;

import java.util.ArrayList;

import app.ads.AdManager;

import adapter.ResultsAdapter;

import app.res.LayoutIds;
import app.res.ViewIds;

import tracking.ActivityTracker;

public class STTResultsActivity extends AppCompatActivity {
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public ArrayList results;
    public Toolbar toolbar;

    private void setupToolbar() {
        // Finishing returns to whichever screen started this one, with no ad step in between.
        toolbar.setNavigationOnClickListener(view -> finish());
    }

    private void bindViews() {
        recyclerView = findViewById(ViewIds.recyclerView);
        toolbar = findViewById(ViewIds.toolbarSecondary);
    }

    private void setupResults() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Without extras, results stays null and the adapter receives null.
            results = extras.getStringArrayList("result");
        }
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        ResultsAdapter adapter = new ResultsAdapter(this, results);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // The saved language is applied as soon as the base context exists, before the layout is
        // set.
        MyApp.applySavedLanguage(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityResults);
        bindViews();
        setupResults();
        setupToolbar();
    }

    @Override
    public void onResume() {
        super.onResume();
        ActivityTracker.trackScreen(this);
        // Each resume notifies the ad manager, as the other screens do.
        AdManager.getInstance().resume();
        MyApp.getInstance().applyWindowInsets(this);

    }
}
