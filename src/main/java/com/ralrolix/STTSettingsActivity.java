/*
 * Lets the user turn shake detection on or off and set its sensitivity, and saves each change to
 * shared prefs as soon as it happens. A boolean under "prf_check_switch" holds the toggle and a
 * whole-number string under "prf_check_save_value" holds the sensitivity, which
 * STTShakeDetectService reads when it is created and on each start command. onCreate finds the
 * views, then loads saved state into them, then attaches the listeners. Back and toolbar
 * navigation both open STTMainActivity and finish this screen rather than returning through the
 * back stack.
 */
package com.ralrolix;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.ads.AdManager;

import tracking.ActivityTracker;

import com.torreza.speaktotorchlight.MyApp;
import com.warkiz.widget.IndicatorSeekBar;

import storage.PrefsManager;
import storage.SettingsFile;

import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

/**
 * Settings screen for the shake toggle and sensitivity bar. Both are stored in prefs under
 * "prf_check_switch", which the shake home reads, and "prf_check_save_value", which the service
 * reads.
 */
public class STTSettingsActivity extends AppCompatActivity implements View.OnClickListener {

    public PrefsManager prefs;

    public Switch shakeSwitch;

    public IndicatorSeekBar seekBar;
    public String savedValue;

    /**
     * Set to the current screen in initState; STTShakeDetectService.onCreate reads it through
     * getInstance.
     */
    public static STTSettingsActivity instance;

    /**
     * Holds what STTShakeDetectService.getInstance() returned during initState, so it stays null
     * when the service has not been created yet.
     */
    public static STTShakeDetectService shakeService;

    public static STTSettingsActivity getInstance() {
        return instance;
    }
    public float savedFloat;

    public RelativeLayout toggleLayout, containerLayout;
    public SettingsFile settingsFile;

    public Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        // Order matters: initState needs the views, and the switch change listener is attached
        // only after initState has set the switch, so loading the saved state does not write it
        // back to prefs.
        findViews();
        initState();
        bindListeners();
    }

    private void findViews(){
        seekBar = findViewById(R.id.sb_sensitivity);
        shakeSwitch = findViewById(R.id.settings_switch);
        containerLayout = findViewById(R.id.container);
        toolbar = findViewById(R.id.settings_toolbar);
        toggleLayout = findViewById(R.id.toggleContainer);
    }

    private void initState(){
        instance = this;

        prefs = PrefsManager.get(this);


        shakeService = STTShakeDetectService.getInstance();
        Log.d("TagSWITCH", String.valueOf(prefs.getBoolean("prf_check_switch", true)));
        // The default of true means a fresh install shows shake detection as on.
        if(prefs.getBoolean("prf_check_switch", true)) {
            shakeSwitch.setChecked(true);
        } else {
            shakeSwitch.setChecked(false);
        }
        // An empty string means the sensitivity has never been saved, so the bar starts at 10 and
        // a settings file is read or created with "10.2".
        if(prefs.getString("prf_check_save_value","").equalsIgnoreCase("")){
            savedValue = SettingsFile.readOrCreate(getApplicationContext(),"settings.txt", String.valueOf(10.2f));
            savedFloat = Float.parseFloat(SettingsFile.read(getApplicationContext(),"settings.txt"));
            // The bar is set to 10 whatever the file holds; the file value only goes into
            // savedFloat.
            seekBar.setProgress(10f);
            seekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
                @Override
                public void onSeeking(SeekParams seekEvent) {
                    // Saves on every movement of the bar, so there is no separate save step; a
                    // progress of 25 is stored as "25".
                    prefs.putString("prf_check_save_value",seekEvent.seekBar.getProgress()+"");
                }

                @Override
                public void onStartTracking(IndicatorSeekBar seekBar) {
                }

                @Override
                public void onStopTracking(IndicatorSeekBar seekBar) {
                }
            });
        }else{
            savedValue = prefs.getString("prf_check_save_value","");
            // The stored value is parsed as a whole number, so any other text under this key
            // throws NumberFormatException here.
            seekBar.setProgress(Integer.parseInt(savedValue));
            seekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
                @Override
                public void onSeeking(SeekParams seekEvent) {
                    prefs.putString("prf_check_save_value",seekEvent.seekBar.getProgress()+"");
                }

                @Override
                public void onStartTracking(IndicatorSeekBar seekBar) {
                }

                @Override
                public void onStopTracking(IndicatorSeekBar seekBar) {

                }
            });
        }

        settingsFile = new SettingsFile();
    }

    public final void bindListeners() {
        // Writes the new state straight to prefs, and onClick reads it back from there.
        shakeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    prefs.putBoolean("prf_check_switch", true);
                } else {
                    prefs.putBoolean("prf_check_switch", false);
                }
            }
        });

        // Makes the whole row act as the switch; clicks are handled in onClick.
        toggleLayout.setOnClickListener(this);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super.attachBaseContext so the base context is already attached when the
        // saved language is applied.
        MyApp.applySavedLanguage(this);
    }

    @Override
    public void onBackPressed() {
        // Always opens the main screen explicitly and finishes this one, whatever is below it on
        // the back stack.
        startActivity(new Intent(this,STTMainActivity.class));
        finish();
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.toggleContainer){
            // Decides from the stored pref rather than the switch itself; setChecked fires the
            // change listener, which writes the flipped value, so the pref and the switch stay in
            // step.
            if(prefs.getBoolean("prf_check_switch",true))
                shakeSwitch.setChecked(false);
            else
                shakeSwitch.setChecked(true);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the screen returns to the foreground, not only on creation.
        ActivityTracker.track(this);
        AdManager.getInstance().resume();
        MyApp.getApp().applyWindowInsets(this);
    }
}
