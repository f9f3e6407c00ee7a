/*
 * Lets the user pick one of four clap sensitivity levels from a vertical list and stores the
 * choice under the SET_SENSITIVITY preference. onCreate binds the views, reads the stored value
 * (default "30x") to preselect a row, and then wires the listeners. Picking a row stops a running
 * clap detection service and saves the choice at once. Both the save button and back lead to the
 * main drawer screen.
 */
package com.torreza.speaktotorchlight;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutIds;
import app.res.ViewIds;
import ads.AppOpenManager;

import tracking.ActivityTracker;

import com.cynero.Utils.STTClapDetectService;

import kotlin.LazyKt;
import kotlin.Lazy;

import java.util.ArrayList;

import helpers.AppUtils;

import adapters.SensitivityAdapter;

public class STTSoundSensitivity extends AppCompatActivity {
    /**
     * Holds the four option labels in display order; the adapter's selected index is a position in
     * this list.
     */
    public ArrayList options = new ArrayList();
    public ImageView saveButton;
    public ImageView backButton;
    public RecyclerView sensitivityList;

    /**
     * Built eagerly, but the list and the listeners use getAdapter() instead, and some setup
     * branches overwrite this field with that lazy instance.
     */
    public SensitivityAdapter adapter = new SensitivityAdapter();
    /**
     * Current choice, loaded from preferences in setupRecyclerView and replaced on each selection;
     * it is empty only before onCreate runs.
     */
    public String sensitivity = "";

    private void bindViews() {
        this.saveButton = findViewById(ViewIds.saveButton);
        this.backButton = findViewById(ViewIds.backButton);
        this.sensitivityList = findViewById(ViewIds.sensitivityList);
    }


    private void setListeners() {
        this.backButton.setOnClickListener(v -> STTSoundSensitivity.this.onBackClick(v));
        getAdapter().setOnItemSelectedListener((option, position) -> {
            STTSoundSensitivity.this.onSensitivitySelected(option, position);
        });
        this.saveButton.setOnClickListener(v -> STTSoundSensitivity.this.onSaveClick(v));
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * The adapter calls this with the label and its index; the label is saved at once, so leaving
     * with back also keeps the new value.
     */
    private void onSensitivitySelected(String option, int position) {
        // The clap detection service is stopped so it does not keep the old sensitivity
        if (AppUtils.isServiceRunning(STTClapDetectService.class, this)) {
            stopService(new Intent(this, STTClapDetectService.class));
        }
        this.sensitivity = option;
        getAdapter().setSelectedPosition(position);
        AppUtils.putValue(this, "SET_SENSITIVITY", this.sensitivity);
    }

    private void onSaveClick(View view) {
        // Writes the value again, since selection already saved it; if nothing was picked, it
        // saves the loaded value again, for example the default "30x".
        AppUtils.putValue(this, "SET_SENSITIVITY", this.sensitivity);
        onBackPressed();
    }

    /**
     * Built on the first getAdapter() call; each later call returns that same instance, so
     * setupRecyclerView and setListeners act on one adapter.
     */
    public Lazy<SensitivityAdapter> adapterLazy = LazyKt.lazy(SensitivityAdapter::new);
    public final SensitivityAdapter getAdapter() {
        return adapterLazy.getValue();
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Runs after super so the saved app language applies to this activity before onCreate
        // inflates any layout.
        MyApp.applySavedLanguage(this);
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, STTMainDrawerActivity.class));
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutIds.activitySoundSensitivity);
        bindViews();
        // Order matters: this needs sensitivityList from bindViews, and setListeners then attaches
        // to the adapter set up here.
        setupRecyclerView();
        setListeners();
    }


    private void setupRecyclerView() {
        // String.valueOf turns the stored value into text; with nothing stored, the default "30x"
        // selects index 1.
        this.sensitivity = String.valueOf(AppUtils.getValue(this, "SET_SENSITIVITY", "30x"));
        // Each call appends the labels again; this runs only from onCreate, so the list holds four
        // entries.
        this.options.add("20x");
        this.options.add("30x");
        this.options.add("40x");
        this.options.add("50x");
        this.sensitivityList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        String str = this.sensitivity;
        // Preselects the saved sensitivity; "20x" falls through to the default branch
        switch (str.hashCode()) {
            case 49658:
                if (str.equals("20x")) {
                    this.adapter = getAdapter();
                    this.adapter.setItems(this.options, 0);
                }
            case 50619:
                if (str.equals("30x")) {
                    getAdapter().setItems(this.options, 1);
                    break;
                }
            case 51580:
                if (str.equals("40x")) {
                    getAdapter().setItems(this.options, 2);
                    break;
                }
            case 52541:
                if (str.equals("50x")) {
                    getAdapter().setItems(this.options, 3);
                    break;
                }
            // Any other stored text, for example "25x", selects index 0, so the list always starts
            // with one row selected.
            default:
                this.adapter = getAdapter();
                this.adapter.setItems(this.options, 0);
                break;
        }
        // The adapter is attached only after its items and selected index are set.
        this.sensitivityList.setAdapter(getAdapter());
    }

    @Override
    public void onResume() {
        super.onResume();
        ActivityTracker.track(this);
        AppOpenManager.getInstance().onActivityResume();
        MyApp.getInstance().applyWindowInsets(this);
    }
}
