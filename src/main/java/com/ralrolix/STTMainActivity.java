/*
 * Starts or stops the shake detection service each time the screen resumes, following the stored
 * "prf_check_switch" flag, which is on when unset. It also shows an on or off icon and text for
 * that state. It publishes itself in a static field that the service reads, and clears the field
 * on destroy only if the field still points at this instance. Settings and Back both replace the
 * screen instead of stacking on it.
 */
package com.ralrolix;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.torreza.speaktotorchlight.MyApp;
import com.torreza.speaktotorchlight.STTStartingAppActivity;

import app.ads.AdManager;

import storage.PrefsManager;

import tracking.ActivityTracker;

/**
 * Home of shake-to-flash. Each time it shows, it starts STTShakeDetectService when
 * "prf_check_switch" is on (the default) and stops it when it is off, and tells which. Its button
 * opens STTSettingsActivity; Back returns to the home screen.
 */
public class STTMainActivity extends AppCompatActivity {

    /** The shown shake home, or null; read by STTShakeDetectService. */
    public static STTMainActivity instance;

    public static STTMainActivity getInstance() {
        return instance;
    }

    public PrefsManager prefs;
    public Toolbar toolbar;
    public ImageView statusIcon;
    public TextView statusText;
    public Button settingsButton;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // The saved language is applied once the base context is attached.
        MyApp.applySavedLanguage(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shake_main);
        // The static field is set before the views are looked up.
        instance = this;
        prefs = PrefsManager.get(this);

        toolbar = findViewById(R.id.shakeToolbar);
        statusIcon = findViewById(R.id.shakeStatusIcon);
        statusText = findViewById(R.id.shakeStatusText);
        settingsButton = findViewById(R.id.shakeSettingsButton);

        // The toolbar's navigation button acts like Back and goes to the starting screen.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        // The settings screen comes back here with a new instance, so this one closes.
        settingsButton.setOnClickListener(v -> {
            startActivity(new Intent(this, STTSettingsActivity.class));
            finish();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so a switch change made in settings takes effect when the
        // screen shows again.
        applyShakeSwitch();
        ActivityTracker.track(this);
        AdManager.getInstance().resume();
        MyApp.getApp().applyWindowInsets(this);
    }

    /**
     * Starts or stops the shake service as the stored switch says, and shows the state.
     */
    private void applyShakeSwitch() {
        boolean enabled = prefs.getBoolean("prf_check_switch", true);
        Intent service = new Intent(this, STTShakeDetectService.class);
        if (enabled) {
            // startService on a service that is already running does not make a second copy of it.
            // It delivers another start request to the running one.
            startService(service);
        } else {
            stopService(service);
        }
        statusText.setText(enabled ? R.string.shakeStatusOn : R.string.shakeStatusOff);
        statusIcon.setImageResource(enabled ? R.drawable.active_icon : R.drawable.inactive_icon);
    }

    @Override
    public void onBackPressed() {
        // Back always opens STTStartingAppActivity and closes this screen, whatever came before
        // it.
        startActivity(new Intent(this, STTStartingAppActivity.class));
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A newer instance may already have set the field, for example one opened on return from
        // settings. The field is cleared only while it still points at this one.
        if (instance == this) {
            instance = null;
        }
    }
}
