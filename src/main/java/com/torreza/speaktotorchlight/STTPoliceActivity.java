/*
 * Flashes the screen red and blue in turn while it is in front, with full brightness and the
 * screen kept on. showingRed holds the current colour and showColor paints it. flashRunnable flips
 * the colour, repaints, and reposts itself on the main-thread handler every FLASH_INTERVAL.
 * onResume starts the loop, while onPause and onBackPressed remove it.
 */
package com.torreza.speaktotorchlight;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Police light: the whole screen alternates red and blue at full brightness while it shows. Opened
 * with extra Act="MainActivity" by the home tile and the screen-light tab, whose screen has
 * finished, so back opens STTStartingAppActivity again.
 */
public class STTPoliceActivity extends AppCompatActivity {

    /**
     * Time each colour stays, in ms.
     */
    public static final long FLASH_INTERVAL = 400L;

    public View policeRoot;
    public ImageView backButton;

    /**
     * Starts true, so onCreate paints red first and the first flip, after 400 ms, shows blue.
     */
    public boolean showingRed = true;
    /**
     * Bound to the main looper, so the runnable touches views on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Swaps the colour and posts itself again; onPause removes it, so it runs only while the
     * screen is in front.
     */
    public final Runnable flashRunnable = new Runnable() {
        @Override
        public void run() {
            showingRed = !showingRed;
            showColor();
            handler.postDelayed(this, FLASH_INTERVAL);
        }
    };

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        MyApp.applySavedLanguage(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stt_police);
        policeRoot = findViewById(R.id.policeRoot);
        backButton = findViewById(R.id.policeBackButton);
        backButton.setOnClickListener(view -> onBackPressed());

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
        getWindow().setAttributes(layoutParams);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Paints red at once. Without this, the root would show its layout background until the
        // first flip.
        showColor();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Removing the callback first keeps only one pending copy. Two queued copies would each
        // flip the colour, doubling the rate after repeated resumes.
        handler.removeCallbacks(flashRunnable);
        handler.postDelayed(flashRunnable, FLASH_INTERVAL);
        MyApp.getInstance().applyWindowInsets(this);
    }

    @Override
    public void onPause() {
        // Removed before super.onPause, so no flip is posted once the screen leaves the front.
        handler.removeCallbacks(flashRunnable);
        super.onPause();
    }

    public final void showColor() {
        policeRoot.setBackgroundColor(showingRed ? Color.RED : Color.BLUE);
    }

    /**
     * With Act="MainActivity" the home screen that opened this one has finished, so it is opened
     * again; otherwise back returns to the screen below.
     */
    @Override
    public void onBackPressed() {
        // Stops the loop before finishing, so no callback stays queued for a closing screen.
        handler.removeCallbacks(flashRunnable);
        // A missing extra makes equals return false, so back just finishes.
        if ("MainActivity".equals(getIntent().getStringExtra("Act"))) {
            MyApp.getInstance().preloadNativeHome(this);
            startActivity(new Intent(this, STTStartingAppActivity.class));
        }
        finish();
    }
}
