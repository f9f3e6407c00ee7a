/*
 * Lists the launcher apps whose names matched a spoken phrase. Unlike the phrase list, it takes
 * its rows from the static SearchState.appResults, so whatever starts this screen must fill that
 * field first. The back icon finishes it.
 */
package com.cynero.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torreza.speaktotorchlight.MyApp;
import com.google.android.material.snackbar.Snackbar;

import search.SearchState;

import app.ads.AdManager;

import adapter.SearchAppResultAdapter;

import app.res.LayoutIds;
import app.res.StringRes;
import app.res.ViewIds;

import tracking.ActivityTracker;

public class STTSearchAppResult extends AppCompatActivity {
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public LinearLayout rootLayout;
    public Toolbar toolbar;

    private void setupToolbar() {
        toolbar.setNavigationOnClickListener(view -> finish());
    }

    private void bindViews() {
        recyclerView = findViewById(ViewIds.recyclerView);
        rootLayout = findViewById(ViewIds.rootLayout);
        toolbar = findViewById(ViewIds.toolbarSecondary);
    }

    private void setupList() {
        // An empty list still gets an adapter, so the screen shows no rows. The snackbar only
        // tells the user that nothing matched.
        if (SearchState.appResults.size() == 0) {
            // The message comes from a string resource, not from the literal text the home screen
            // uses.
            Snackbar.make(rootLayout, StringRes.noResultFound, Snackbar.LENGTH_LONG).show();
        }
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        SearchAppResultAdapter adapter = new SearchAppResultAdapter(this, SearchState.appResults);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // The saved language is applied right after attaching, before any layout inflation.
        MyApp.applySavedLanguage(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activitySearchAppResult);
        bindViews();
        setupList();
        setupToolbar();
    }

    @Override
    public void onResume() {
        super.onResume();
        ActivityTracker.trackScreen(this);
        // Resume work matches the other screens: screen tracking, an ad manager resume and window
        // insets.
        AdManager.getInstance().resume();
        MyApp.getInstance().applyWindowInsets(this);
    }
}
