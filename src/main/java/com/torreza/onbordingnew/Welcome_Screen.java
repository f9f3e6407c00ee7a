/*
 * Shows a welcome screen whose buttons either close it or move on into the app. onCreate inflates
 * the binding, reads the "FROM" extra to decide which buttons are visible, and then wires the two
 * buttons to onCloseClick and onStartClick. The start path checks the microphone permission and
 * opens either the permission screen or the app's starting screen. It finishes this activity in
 * both cases, so the welcome screen is not left on the back stack.
 */
package com.torreza.onbordingnew;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.torreza.speaktotorchlight.MyApp;
import com.torreza.speaktotorchlight.STTPermissionActivity;
import com.torreza.speaktotorchlight.STTStartingAppActivity;

import app.ads.AdManager;

import app.binding.ProfileBinding;

import app.rating.AdConfigStore;

import app.rating.FlagStore;

import tracking.ActivityTracker;

import androidx.core.content.ContextCompat;

public class Welcome_Screen extends AppCompatActivity {

    /**
     * Set in onCreate through setBinding; getBinding returns this same instance.
     */
    public ProfileBinding binding;
    public FlagStore flagStore;
    /**
     * Replaced in onCreate by the "FROM" intent extra; only the value "start" keeps the default
     * button layout.
     */
    public String from = "";

    /**
     * Get current view binding instance.
     */

    public final ProfileBinding getBinding() {
        return binding;
    }

    /**
     * Set view binding instance from inflated layout.
     */

    public final void setBinding(final ProfileBinding binding) {
        this.binding = binding;
    }

    public final void onCloseClick(final View view) {
        finish();
    }

    public final void onStartClick(final View view) {
        MyApp.getInstance().logEvent("welcome_click", new Bundle());
        // Without RECORD_AUDIO granted, the user goes to the permission screen first; otherwise
        // the home native content is preloaded before the starting screen opens.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(this, STTPermissionActivity.class);
            startActivity(intent);
            finish();
        } else {
            MyApp.getInstance().preloadNativeHome(this);
            Intent intent = new Intent(this, STTStartingAppActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // prepareActivity runs here and again in onCreate, so it is applied both when the base
        // context is attached and when the activity is created.
        MyApp.prepareActivity(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MyApp.prepareActivity(this);

        setBinding(ProfileBinding.inflate(getLayoutInflater()));
        setContentView(getBinding().getRoot());
        from = getIntent().getStringExtra("FROM");

        MyApp.getInstance().logEvent("welcome_view", new Bundle());

        // Any source other than "start" hides the start button and its panel and shows only the
        // close button, so the screen can only be dismissed.
        if (!from.equals("start")) {
            binding.bottomPanel.setVisibility(View.GONE);
            binding.primaryButton.setVisibility(View.GONE);
            binding.secondaryButton.setVisibility(View.VISIBLE);
        }
        // Writes false under "IS_USER" each time this activity is created.
        AdConfigStore.getInstance(this).setValue("IS_USER", false);

        flagStore = FlagStore.getInstance(this);

        // Listeners are attached after the visibility changes; a hidden button keeps its listener
        // but cannot be tapped.
        getBinding().secondaryButton.setOnClickListener(this::onCloseClick);
        getBinding().primaryButton.setOnClickListener(this::onStartClick);
    }

    @Override
    public void onResume() {
        super.onResume();
        ActivityTracker.activityResumed(this);
        AdManager.getInstance().refresh();
        MyApp.getInstance().applyWindowInsets(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }


}
