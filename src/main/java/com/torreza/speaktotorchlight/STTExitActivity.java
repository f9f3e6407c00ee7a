/*
 * Runs the exit screen: a full-screen page where the user can rate the app in the store, leave to
 * the device home screen, or go back into the app. onCreate sets the fullscreen flag, inflates the
 * layout, then calls bindViews before setClickListeners, because the listeners are attached to the
 * fields bindViews fills. Both rating views share openMarket. The start-app text and the Back key
 * both preload the home native ad through MyApp, open STTStartingAppActivity and finish this
 * screen.
 */
package com.torreza.speaktotorchlight;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.res.LayoutIds;
import app.res.ViewIds;

import app.ads.AdManager;

import tracking.ActivityTracker;

public class STTExitActivity extends AppCompatActivity {
    public ImageView rateImageView;
    public TextView rateTextView;
    public TextView exitTextView;

    public TextView startAppTextView;
    /**
     * Must run after bindViews; if any of the four fields is still null, setOnClickListener throws
     * a NullPointerException.
     */
    private void setClickListeners() {
        rateImageView.setOnClickListener(this::onRateImageClick);
        exitTextView.setOnClickListener(this::onExitClick);
        rateTextView.setOnClickListener(this::onRateTextClick);
        startAppTextView.setOnClickListener(this::onStartAppClick);

    }

    private void bindViews() {
        startAppTextView = findViewById(ViewIds.startAppText);
        rateTextView = findViewById(ViewIds.rateText);
        rateImageView = findViewById(ViewIds.rateImage);
        exitTextView = findViewById(ViewIds.exitText);
    }

    private void onRateImageClick(View view) {
        openMarket();
    }

    private void onRateTextClick(View view) {
        openMarket();
    }

    /**
     * Starts the launcher's home screen with a MAIN/HOME intent, then finishes this activity so
     * the exit screen is not kept in the back stack.
     */
    public void goToHome() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Called after super so the base context already exists when MyApp.applySavedLanguage
        // receives this activity, before onCreate loads any layout.
        MyApp.applySavedLanguage(this);
    }

    public final void onExitClick(View view) {
        goToHome();
    }

    public final void onStartAppClick(View view) {
        MyApp.getInstance().preloadNativeHome(this);
        startActivity(new Intent(this, STTStartingAppActivity.class));
        finish();
    }

    public final void openMarket() {
        Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "unable to find market app", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Back re-enters the app the same way the start-app text does, rather than closing it.
        MyApp.getInstance().preloadNativeHome(this);
        startActivity(new Intent(this, STTStartingAppActivity.class));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate and setContentView so the window is already fullscreen when
        // the content is first laid out.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityExit);
        bindViews();
        setClickListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, not only after creation, so tracking, ad resume
        // and inset handling repeat each time.
        ActivityTracker.trackActivity(this);
        AdManager.getInstance().resume();
        MyApp.getInstance().applyWindowInsets(this);
    }
}
