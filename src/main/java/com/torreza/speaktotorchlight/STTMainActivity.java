/*
 * Listens to the microphone and toggles the phone's torch whenever the measured sound level rises
 * above a fixed threshold. A main-thread Handler polls SoundMeter every 300 ms through
 * listenRunnable, and each loud poll calls turnTorchOn or turnTorchOff on the camera that
 * FlashController.findTorchCamera picks. Listening starts in onCreate and onResume and stops in
 * onPause and onStop, which also release the wake lock. The start and toolbar buttons store a
 * navTarget code and go through showAdThenNext, which may show an interstitial before
 * navigateAfterAd leaves the screen. TorchBlinker optionally blinks the torch on its own thread
 * until stopRequested is set.
 */
package com.torreza.speaktotorchlight;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import adcallback.AdCallback;
import app.ads.AdManager2;
import ads.manager.AdManager;
import tracking.ActivityTracker;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.StringRes;
import app.res.ViewIds;
import app.rating.AdConfigStore;
import utils.FlashFlags;
import app.rating.RateDialog;
import helpers.FlashController;
import utils.SoundMeter;

@SuppressLint("NewApi")
public class STTMainActivity extends AppCompatActivity {

    /**
     * Static flag shared with TorchBlinker: startTorchThread sets it false, and the blinker's
     * final UI-thread step turns the torch off only when it is true.
     */
    public static boolean torchActive;

    public TextView statusText;
    public ImageView startButton;
    public ImageView tutorialButton;
    public STTSoundLevelView soundLevelView;

    public SharedPreferences prefs = null;
    public boolean hasFlash;
    /**
     * Mirrors hasFlash once checkFlashFeature has run.
     */
    public boolean flashFeatureOn = true;
    public Toolbar toolbar;

    public boolean listening = false;
    /**
     * Built while the activity is constructed on the main thread, so every posted runnable, and
     * with it all torch toggling from the listen loop, runs on the UI thread.
     */
    public Handler handler = new Handler();
    public SoundMeter soundDetector;
    /**
     * Amplitude above which a poll toggles the torch; setDefaultThreshold fixes it at 8, and the
     * level view also receives it.
     */
    public int threshold;
    public PowerManager.WakeLock wakeLock;



    public Thread torchThread;
    public TorchBlinker torchBlinker;

    public CameraManager cameraManager;
    public boolean torchOn = false;
    /**
     * Destination code read by navigateAfterAd: 100 opens the torch screen, 101 goes back to the
     * starting screen, and any other value, such as the initial 0, does nothing.
     */
    public int navTarget;


    /**
     * stopListening removes any pending post of this runnable, so a queued restart cannot begin
     * after the screen has stopped.
     */
    public Runnable startListeningRunnable = this::startListening;

    /**
     * One polling step that reposts itself after 300 ms, so the loop runs until stopListening
     * removes it. With threshold 8, a reading of 12 toggles the torch. A sound that stays above 8
     * toggles it again on each poll, 300 ms apart.
     */
    public Runnable listenRunnable = new Runnable() {
        @Override
        public void run() {
            double soundLevel = soundDetector.getAmplitude();
            updateSoundLevel("Monitoring Voice...", soundLevel);

            if (soundLevel > threshold) {
                toggleFlashlight();
                Log.e("logg","hhhrr");
                // While appFeatureEnabled is false and IS_RATE_BEFORE has not been stored as true,
                // every loud poll opens a new rating dialog.
                if(!MyApp.getInstance().appFeatureEnabled){
                    if(!AdConfigStore.getInstance(STTMainActivity.this).getBoolean("IS_RATE_BEFORE",false)){
                        // The callback passed to the dialog does nothing and returns null.
                        new RateDialog(STTMainActivity.this, new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                return null;
                            }
                        }).show();
                    }
                }


            }

            // Always reschedule the loop
            handler.postDelayed(listenRunnable, 300);
        }
    };




    /**
     * Chooses the direction from torchOn, which changes only after setTorchMode succeeds. The
     * analytics event is logged only when switching on.
     */
    private void toggleFlashlight() {
        if (torchOn) {
            turnTorchOff();
        } else {
            MyApp.getInstance().logEvent("f_clap_enable",new Bundle());
            turnTorchOn();
        }
    }



    private void setDefaultThreshold() {
        threshold = 8;
    }

    /**
     * A banner config value of "0" hides the container without loading. Any other value, "1" by
     * default, loads the banner, and a failed load also hides the container.
     */
    private void loadBanner() {
        View bannerContainer = findViewById(ViewIds.bannerContainer);


        if(AdConfigStore.getInstance(this).getString(AdConfigStore.bannerKey,"1").equals("0")){
            bannerContainer.setVisibility(View.GONE);
        }else{
            AdManager.getInstance().loadAdWithActivity(this,  MyApp.getInstance().bannerHomeAdId,"bottom",new AdCallback(){


                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    Log.e("BANNER_HOME", "FAILED" + loadAdError);

                    bannerContainer.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.e("BANNER_HOME", "On Loaded");


                }

            });
        }

    }

    /**
     * Forces full brightness for this window only, with no effect on the system-wide setting.
     */
    private void setMaxBrightness() {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
        getWindow().setAttributes(layoutParams);
        // Keeps the screen on while this screen is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * The shared counter is incremented before the test, so only odd results try an interstitial.
     * From 0, the first tap makes 1 and tries an ad, and the second makes 2 and navigates at once.
     */
    private void showAdThenNext() {
        if ((++MyApp.counter) % 2 != 0) {

            if (!AdConfigStore.getInstance(this).getString(AdConfigStore.interstitialKey, "1").equals("0")) {

                ActivityTracker.logEvent("AdClick");

                AdManager.getInstance().loadAdWithContext(STTMainActivity.this,MyApp.getInstance().interstitialAdId,MyApp.getInstance().interstitialAdIdAlt, new AdCallback() {

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        ActivityTracker.logEvent("AdClick");
                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        ActivityTracker.logEvent("AdClose");




                        // Navigation waits until the ad is closed.
                        navigateAfterAd();





                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        // Undoing the increment keeps the counter even-aligned, so the next tap
                        // tries an ad again instead of skipping one.
                        --MyApp.counter;
                        ActivityTracker.logEvent("AdClose");

                    }

                    @Override
                    public void onAdFailedToShow(AdError adError) {
                        super.onAdFailedToShow(adError);

                        ActivityTracker.logEvent("AdClose");
                    }

                    @Override
                    public void onNextAction() {
                        super.onNextAction();

                        // The if governs only the log call; navigateAfterAd runs on every
                        // onNextAction whatever the retry count.
                        if( AdManager2.getInstance().retryCount<3)

                            ActivityTracker.logEvent("AdClose");
                        navigateAfterAd();

                    }
                });
            } else {

                navigateAfterAd();

            }
        } else {

            navigateAfterAd();

        }
    }
    /**
     * Removing listenRunnable before posting it keeps a single loop when this is called
     * repeatedly. initState calls it twice and onResume calls it again. The wake lock is acquired
     * only if not already held, so release in stopListening balances it.
     */
    private void startListening() {
        soundDetector.start(this);
        if (!wakeLock.isHeld()) wakeLock.acquire();
        handler.removeCallbacks(listenRunnable);
        handler.postDelayed(listenRunnable, 300);
    }

    /**
     * Undoes startListening and clears the level display. Removing both runnables ensures no poll
     * or restart fires after the meter is stopped.
     */
    private void stopListening() {
        if (wakeLock.isHeld()) wakeLock.release();
        handler.removeCallbacks(startListeningRunnable);
        handler.removeCallbacks(listenRunnable);
        soundDetector.stop();
        soundLevelView.setLevel(0, 0);
        updateSoundLevel("stopped...", 0);
        listening = false;
    }

    /**
     * The text argument is ignored. The amplitude is truncated to an int, so 8.9 is shown as level
     * 8 against threshold 8.
     */
    private void updateSoundLevel(String text, double value) {
        soundLevelView.setLevel((int) value, threshold);
    }


    /**
     * The first startListening runs before setDefaultThreshold, but the first poll comes 300 ms
     * later on the same thread, so it already sees threshold 8. torchBlinker is created last and
     * must exist before startTorchThread runs in onCreate.
     */
    private void initState() {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        if (!defaultSharedPreferences.getBoolean(getString(StringRes.firstLaunchKey), false)) {
            SharedPreferences.Editor edit = defaultSharedPreferences.edit();
            edit.putBoolean(getString(StringRes.firstLaunchKey), true);
            // commit writes the first-launch flag synchronously before the rest of the setup
            // continues.
            edit.commit();
        }
        // The background resource must be an AnimationDrawable, or the cast below throws.
        statusText.setBackgroundResource(DrawableIds.soundAnimation);
        ((AnimationDrawable) statusText.getBackground()).start();

        hasFlash = getApplicationContext().getPackageManager().
                hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);

        soundDetector = new SoundMeter();
        // CPU on and screen at least dim while listening.
        wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "NoiseAlert");
        initCameraManager();
        startListening();
        setDefaultThreshold();
        soundLevelView.setLevel(0, threshold);

        if (!listening) {
            listening = true;
            startListening();
        }

        // The skip flag is consumed once and cleared. cameraManager already came from
        // initCameraManager above, so either branch leaves it set.
        if (FlashFlags.skipCameraSetup) {
            FlashFlags.skipCameraSetup = false;

        } else {

            cameraManager = (CameraManager) getSystemService(CAMERA_SERVICE);
        }
        torchBlinker = new TorchBlinker();

    }


    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Applies the saved language to this activity as soon as its base context is attached.
        MyApp.applySavedLanguage(this);
    }

    /**
     * The tutorial button leaves without an ad. The toolbar back arrow and the start button record
     * their target first, because showAdThenNext may navigate later from an ad callback.
     */
    public final void setupClickListeners() {
        tutorialButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyApp.getInstance().logEvent("f_clap_tutor",new Bundle());
                startActivity(new Intent(STTMainActivity.this, STTHitMainActivity.class));
                finish();
            }
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                navTarget = 101;

                showAdThenNext();


            }
        });

        startButton.setOnClickListener(view -> {
            navTarget = 100;
            showAdThenNext();




        });

    }
    /**
     * Runs last in onCreate, so listening has already been started before the permission result
     * arrives.
     */
    public final void requestAudioPermission() {
        // 1222 must match the case in onRequestPermissionsResult. The request is skipped when the
        // permission is already granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED)
            requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 1222);
    }
    /**
     * Must run before initState and setupClickListeners, which dereference these view fields.
     */
    public final void bindViews() {
        prefs = getSharedPreferences("flashlightonclap", Context.MODE_PRIVATE);
        statusText = findViewById(ViewIds.animatedText);
        startButton = findViewById(ViewIds.startButton);
        soundLevelView = findViewById(ViewIds.soundLevelView);
        toolbar = findViewById(ViewIds.mainToolbar);
        tutorialButton = findViewById(ViewIds.tutorialButton);
    }





    /**
     * Starts the blinker only when FlashFlags.blinkEnabled is set, and relies on initState having
     * created torchBlinker. Each call builds a new Thread around the same runnable.
     */
    public void startTorchThread() {
        try {
            if(FlashFlags.blinkEnabled ==true){
                torchThread = new Thread(torchBlinker);
                torchThread.start();
                torchActive = false;
            }


        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    public final void checkFlashFeature() {
        hasFlash = getApplicationContext().getPackageManager().
                hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);

        if (hasFlash) {
            flashFeatureOn = true;
        } else {
            flashFeatureOn = false;
        }
    }

    public final void initCameraManager() {
        // get the camera
        cameraManager = (CameraManager) getSystemService(CAMERA_SERVICE);
    }

    public final void openAppSettings() {
        Intent starter = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + getPackageName()));
        starter.addCategory(Intent.CATEGORY_DEFAULT);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivityForResult(starter, 111);

    }

    /**
     * Preloads the home native ad so it can be ready on the starting screen, then finishes this
     * activity.
     */
    public final void goToStartingScreen() {
        MyApp.getInstance().preloadNativeHome(this);
        startActivity(new Intent(getApplicationContext(), STTStartingAppActivity.class));
        finish();
    }

    /**
     * Back always leads to the starting screen instead of the previous activity.
     */
    @Override
    public void onBackPressed() {
        goToStartingScreen();
    }

    /**
     * Order matters: views are bound before initState and the listeners use them, and the blinker
     * thread starts only after initState has created torchBlinker.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityMain);
        MyApp.getInstance().logEvent("f_clap_view",new Bundle());
        bindViews();
        initState();
        setupClickListeners();
        setMaxBrightness();
        checkFlashFeature();
        startTorchThread();
        loadBanner();
       requestAudioPermission();



    }


    @Override
    public void onDestroy() {
        // Only the reference is dropped; each torch method fetches the service again.
        if (cameraManager != null) {
            cameraManager = null;
        }
        // Ends the blink thread started in onCreate, which would otherwise run on after the screen.
        if (torchThread != null) {
            // A running blinker sees the volatile flag on its next loop check and exits.
            torchBlinker.stopRequested = true;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();


        if (cameraManager != null) {
            cameraManager = null;
        }
        // Stops polling and releases the wake lock, so the microphone is read only while the
        // screen is in the foreground.
        this.stopListening();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            // Same code as in requestAudioPermission. A grant needs no action, while a denial or a
            // cancelled request with empty arrays opens the settings dialog.
            case 1222: {

                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {

                    showPermissionDialog();

                }
                return;
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches the camera service again, since onPause and onStop drop it, and restarts the
        // polling loop.
        initCameraManager();
        startListening();

        ActivityTracker.trackScreen(STTMainActivity.this);
        app.ads.AdManager.getInstance().resume();
        MyApp.getInstance().applyWindowInsets(this);
    }



    @Override
    public void onStop() {
        super.onStop();

        // on stop release the camera

        if (cameraManager != null) {
            cameraManager = null;
        }
        this.stopListening();
    }

    /**
     * Called from the ad callbacks or directly when no ad is shown. Target 101 goes through
     * onBackPressed, which opens the starting screen and finishes.
     */
    public void navigateAfterAd() {
        if (navTarget == 100) {
            startActivity(new Intent(STTMainActivity.this, STTTourchActivity.class));
            finish();
        }
        else if (navTarget == 101) {
            onBackPressed();
        }
    }


    /**
     * Not cancelable, so the user must either open the app settings or cancel, which leaves for
     * the starting screen.
     */
    public final void showPermissionDialog(){

        new AlertDialog.Builder(this)

                .setTitle(this.getString(StringRes.permissionTitle))
                .setCancelable(false)
                .setMessage(this.getString(StringRes.permissionMessage))
                .setPositiveButton(this.getString(StringRes.openSettings), (dialog, which) -> openAppSettings())
                .setNegativeButton(this.getString(StringRes.cancel), (dialog, which) -> goToStartingScreen()).show();



    }
    /**
     * Fetches the service on every call because lifecycle methods null the field. torchOn is
     * cleared only after setTorchMode succeeds, so after a CameraAccessException the next loud
     * poll tries to turn the torch off again.
     */
    public final void turnTorchOff(){
        try {
            cameraManager = (CameraManager) getSystemService(CAMERA_SERVICE);
            if (cameraManager == null)
                return;

            String cameraId = FlashController.findTorchCamera(cameraManager);
            // No camera with a flash unit: the torch is left alone.
            if (cameraId == null)
                return;
            cameraManager.setTorchMode(cameraId, false);
            torchOn = false;
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as turnTorchOff in the opposite direction: torchOn becomes true only once the
     * torch mode call succeeds.
     */
    public final void turnTorchOn(){
        try {
            cameraManager = (CameraManager) getSystemService(CAMERA_SERVICE);
            if (cameraManager == null)
                return;

            String cameraId = FlashController.findTorchCamera(cameraManager);
            // No camera with a flash unit: the torch is left alone.
            if (cameraId == null)
                return;
            cameraManager.setTorchMode(cameraId, true);
            torchOn = true;
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }



    /**
     * Runs on the thread created by startTorchThread. Its flags are volatile because onDestroy
     * writes stopRequested from the UI thread while this loop reads it.
     */
    public class TorchBlinker implements Runnable {

        public volatile boolean stopRequested = false;
        public volatile boolean running = false;
        /**
         * Milliseconds per on and per off phase; 0 means keep the torch steadily on.
         */
        public volatile int blinkInterval;

        /**
         * Set when a RuntimeException from the camera ends the loop.
         */
        public volatile String errorMessage = "";


        @Override
        public void run() {

            // A second run while one is active returns at once, so two threads never drive the
            // torch together.
            if (running) return;

            // Clearing the flag here discards any stop request made before the loop started.
            stopRequested = false;
            running = true;
            while (!stopRequested) {

                try {

                    // With interval 0, each pass turns the torch on again and continues without
                    // sleeping until a stop is requested.
                    if (blinkInterval == 0) {
                        try {
                            cameraManager = (CameraManager) getSystemService(CAMERA_SERVICE);
                            if (cameraManager != null) {
                                String cameraId = FlashController.findTorchCamera(cameraManager);
                                cameraManager.setTorchMode(cameraId, true);
                            }
                            Log.e("logg","tourchON");
                        } catch (CameraAccessException e) {
                            e.printStackTrace();
                        }

                        continue;
                    }
                    try {
                        cameraManager = (CameraManager) getSystemService(CAMERA_SERVICE);
                        if (cameraManager != null) {
                            String cameraId = FlashController.findTorchCamera(cameraManager);
                            cameraManager.setTorchMode(cameraId, true);
                        }
                        Log.e("logg","tourchON");
                    } catch (CameraAccessException e) {
                        e.printStackTrace();
                    }

                    // With blinkInterval 500, the torch is on for 500 ms and off for 500 ms, one
                    // blink per second.
                    Thread.sleep(blinkInterval);

                    try {
                        cameraManager = (CameraManager) getSystemService(CAMERA_SERVICE);
                        if (cameraManager != null) {
                            String cameraId = FlashController.findTorchCamera(cameraManager);
                            cameraManager.setTorchMode(cameraId, false);
                        }
                        Log.e("logg","tourchON");
                    } catch (CameraAccessException e) {
                        e.printStackTrace();
                    }

                    Thread.sleep(blinkInterval);

                } catch (InterruptedException e) {


                } catch (RuntimeException e) {
                    // Any runtime failure from the camera calls ends the loop instead of repeating
                    // it. An InterruptedException from sleep is ignored, and the loop keeps
                    // checking stopRequested.
                    stopRequested = true;
                    errorMessage = "Error setting camera flash status. Your device may be unsupported.";

                }
            }
            // Cleared after the loop so the widget receiver's shared flag no longer reports the
            // torch as on.
            STTMyWidgetIntentReceiver.isTorchOn = false;

            // The final switch-off is posted to the UI thread and happens only while torchActive
            // is true.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(torchActive){
                        try {
                            cameraManager = (CameraManager) getSystemService(CAMERA_SERVICE);
                            if (cameraManager != null) {
                                String cameraId = FlashController.findTorchCamera(cameraManager);
                                cameraManager.setTorchMode(cameraId, false);
                            }
                            Log.e("logg","tourchON");
                        } catch (CameraAccessException e) {
                            e.printStackTrace();
                        }
                    }


                }
            });

            // Resetting both flags lets the same runnable be started again by a new thread.
            stopRequested = false;
            running = false;
        }


    }



}
