/*
 * Lets the user pick the on and off durations, in milliseconds, that the flashlight service blinks
 * with, using two seek bars, and start or stop that service as a preview. Each bar move updates a
 * field, its seconds label and the stored "on_demo" or "off_demo" value at once. Reset and back
 * each set pendingAction and then go through showInterstitialThenAct, which may show an
 * interstitial before calling finishAction. finishAction either keeps the current values and shows
 * a timed dialog that switches the app off, or restores the values read at startup and returns to
 * STTSoundAndTourchActivity.
 */
package com.torreza.speaktotorchlight;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.cynero.Utils.STTClapDetectService;
import com.cynero.Utils.STTFlashlightService;

import ads.manager.AdManager;
import app.ads.AdManager2;
import adcallback.AdCallback;
import app.rating.AdConfigStore;
import res.R;
import tracking.ActivityTracker;
import helpers.AppUtils;

public class STTTourchSekbarActivity extends AppCompatActivity {
    // Values for pendingAction, handled in finishAction()
    private static final int ACTION_RESET = 100;
    private static final int ACTION_BACK = 101;

    public SeekBar onSeekBar;
    public SeekBar offSeekBar;
    public TextView statusText;
    public TextView onTimeText;
    public TextView offTimeText;
    public LinearLayout toggleLayout;
    public ImageView backButton;
    public ImageView resetButton;

    /**
     * Current durations in milliseconds, kept in step with the seek bars by the change listeners.
     */
    public int onDemo;
    public int offDemo;
    /**
     * Durations read from storage in restoreSettings; the back path writes these back, so bar
     * changes made on this screen are undone.
     */
    public int savedOnDemo;
    public int savedOffDemo;
    /**
     * Must be set before showInterstitialThenAct runs, because finishAction reads it later,
     * possibly only after an ad closes; any value other than the two constants, including the
     * default 0, makes finishAction do nothing.
     */
    public int pendingAction;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tour_sekbar_stt);
        // bindViews must run first, since both later steps use the view fields. Listeners are
        // attached before restoreSettings, so setProgress there may fire onProgressChanged, which
        // stores the same values again.
        bindViews();
        setupListeners();
        restoreSettings();
    }

    private void bindViews() {
        backButton = findViewById(R.id.back_button);
        resetButton = findViewById(R.id.reset_button);
        offSeekBar = findViewById(R.id.off_seekbar);
        onSeekBar = findViewById(R.id.on_seekbar);
        statusText = findViewById(R.id.status_text);
        offTimeText = findViewById(R.id.off_time_text);
        onTimeText = findViewById(R.id.on_time_text);
        toggleLayout = findViewById(R.id.toggle_layout);
    }

    private void setupListeners() {
        backButton.setOnClickListener(this::onBackClicked);
        resetButton.setOnClickListener(this::onResetClicked);
        toggleLayout.setOnClickListener(this::onToggleClicked);

        onSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                setOnDemo(progress);
                // Progress is in milliseconds, so 1500 shows as "1.5s" and the default 200 as
                // "0.2s"; String.format uses the default locale, so the decimal separator may be a
                // comma.
                String timeText = String.format("%.1f", progress / 1000.0f);
                onTimeText.setText(timeText + "s");
                // Saved on every change, including while dragging, so the stored value matches the
                // bar before reset or back is pressed.
                AppUtils.saveInt(STTTourchSekbarActivity.this, "on_demo", getOnDemo());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        offSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                setOffDemo(progress);
                String timeText = String.format("%.1f", progress / 1000.0f);
                offTimeText.setText(timeText + "s");
                AppUtils.saveInt(STTTourchSekbarActivity.this, "off_demo", getOffDemo());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void onResetClicked(View view) {
        pendingAction = ACTION_RESET;
        showInterstitialThenAct();
    }

    private void onToggleClicked(View view) {
        toggleFlashlightService();
    }

    private void loadBannerAd() {
        View bannerAdLayout = findViewById(R.id.banner_container);
        // The banner is hidden when the stored config value is "0"; a missing value counts as "1".
        // This runs from onResume, so the check and load repeat each time the screen returns.
        if (AdConfigStore.get(this).getString(AdConfigStore.BANNER_ENABLED, "1").equals("0")) {
            bannerAdLayout.setVisibility(View.GONE);
            return;
        }

        AdManager.getInstance().loadAdWithActivity(this, MyApp.getInstance().bannerAdId, "bottom", new AdCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                Log.e("BANNER_HOME", "FAILED" + adError);
                // On a failed load the container is hidden so no empty space is left.
                bannerAdLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.e("BANNER_HOME", "On Loaded");
            }
        });
    }

    private void showInterstitialThenAct() {
        // An interstitial is shown on every other action
        MyApp.counter++;
        // MyApp.counter is static and shared, and it is incremented before the test. From 0 it
        // becomes 1, which is odd, so an ad is loaded; the next action makes it 2, which is even,
        // so finishAction runs at once. A disabled interstitial also goes straight to
        // finishAction.
        if (MyApp.counter % 2 == 0 || "0".equals(AdConfigStore.get(this).getString(AdConfigStore.INTERSTITIAL_ENABLED, "1"))) {
            finishAction();
            return;
        }
        ActivityTracker.trackEvent("AdClick");

        AdManager.getInstance().loadAdWithContext(this, MyApp.getInstance().interstitialAdId, MyApp.getInstance().interstitialAdKey, new AdCallback() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                ActivityTracker.trackEvent("AdClick");
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                ActivityTracker.trackEvent("AdClose");
                // The pending reset or back action runs only once the ad has been closed.
                finishAction();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // Undoing the increment keeps parity, so from 1 back to 0 the next action makes it
                // 1 again and tries an ad once more.
                MyApp.counter--;
                ActivityTracker.trackEvent("AdClose");
            }

            @Override
            public void onAdFailedToShow(AdError adError) {
                super.onAdFailedToShow(adError);
                ActivityTracker.trackEvent("AdClose");
            }

            @Override
            public void onAdDismissed() {
                super.onAdDismissed();
                // The "AdClose" event is logged only while AdManager2's retryCount is below 3;
                // finishAction runs either way.
                if (AdManager2.getInstance().retryCount < 3) {
                    ActivityTracker.trackEvent("AdClose");
                }
                finishAction();
            }
        });
    }

    public void finishAction() {
        // Reset logs the save event, stores the current durations and shows the exit dialog, which
        // later switches the app off.
        if (pendingAction == ACTION_RESET) {
            MyApp.getInstance().logEvent("p_clap_flash_save", new Bundle());
            AppUtils.saveInt(this, "on_demo", onDemo);
            AppUtils.saveInt(this, "off_demo", offDemo);
            showExitDialog();
            return;
        }
        if (pendingAction == ACTION_BACK) {
            // Back opens the sound and torch screen, ends the preview, restarts clap detection if
            // the app is enabled, and restores the durations stored at startup before closing.
            startActivity(new Intent(this, STTSoundAndTourchActivity.class));
            stopFlashlightService();
            startClapService();
            AppUtils.saveInt(this, "on_demo", savedOnDemo);
            AppUtils.saveInt(this, "off_demo", savedOffDemo);
            finish();
        }
    }

    public final void showExitDialog() {
        View decorView;
        WindowManager.LayoutParams attributes;
        // The dialog is built non-cancelable, full width, centered, on a transparent background,
        // with immersive sticky flags that hide the navigation bar.
        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_exit_stt);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            decorView = dialogWindow.getDecorView();
        } else {
            decorView = null;
        }
        if (decorView != null) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        if (dialogWindow != null) {
            dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        if (dialogWindow != null) {
            attributes = dialogWindow.getAttributes();
        } else {
            attributes = null;
        }
        if (attributes != null) {
            attributes.gravity = Gravity.CENTER;
        }
        dialog.setCancelable(false);
        // The timeout is posted to the main looper before show, so onExitDialogTimeout runs 1500
        // ms later with no user input.
        new Handler(Looper.getMainLooper()).postDelayed(() -> onExitDialogTimeout(dialog), 1500L);
        dialog.show();
    }

    public final void onExitDialogTimeout(Dialog dialog) {
        // Clearing "application_enable" makes startClapService a no-op until the flag is set
        // again; the clap service is then stopped and both the dialog and the activity close.
        AppUtils.saveBoolean(this, "application_enable", false);
        stopClapService();
        dialog.dismiss();
        finish();
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // The saved language is applied right after the base context is attached, before onCreate
        // inflates any strings.
        MyApp.applySavedLanguage(this);
    }

    public final int getOffDemo() {
        return this.offDemo;
    }

    public final int getOnDemo() {
        return this.onDemo;
    }

    private void startClapService() {
        // Starts detection only when "application_enable" is true (false when missing) and the
        // service is not already running, so a second start is skipped.
        if (!AppUtils.getBoolean(this, "application_enable", false) || AppUtils.isServiceRunning(STTClapDetectService.class, this)) {
            return;
        }
        startService(new Intent(this, STTClapDetectService.class));
    }

    private void stopClapService() {
        if (AppUtils.isServiceRunning(STTClapDetectService.class, this)) {
            stopService(new Intent(this, STTClapDetectService.class));
        }
    }

    private void restoreSettings() {
        // 200 ms is used for each bar when nothing has been stored yet.
        savedOnDemo = AppUtils.getInt(this, "on_demo", 200);
        savedOffDemo = AppUtils.getInt(this, "off_demo", 200);
        onDemo = savedOnDemo;
        offDemo = savedOffDemo;
        onSeekBar.setProgress(onDemo);
        offSeekBar.setProgress(offDemo);
        String onText = String.format("%.1f", onDemo / 1000.0f);
        String offText = String.format("%.1f", offDemo / 1000.0f);
        onTimeText.setText(onText + "s");
        offTimeText.setText(offText + "s");
    }

    @Override
    public void onBackPressed() {
        pendingAction = ACTION_BACK;
        // The on-screen back button and the system back both come here, so either one can trigger
        // an interstitial before leaving.
        showInterstitialThenAct();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadBannerAd();
        ActivityTracker.trackScreen(this);
        app.ads.AdManager.getInstance().resume();
        MyApp.getInstance().applyWindowInsets(this);
    }

    @Override
    public void onStop() {
        // The flashlight service is stopped whenever this screen is no longer visible, and the
        // screen shows it stopped: Start, with the bars unlocked.
        stopFlashlightService();
        // Unlocks the bars and shows the Start label so that the screen matches the stopped
        // service when it comes back.
        onSeekBar.setEnabled(true);
        offSeekBar.setEnabled(true);
        statusText.setText(getString(R.string.start_lb));
        super.onStop();
    }

    public final void stopFlashlightService() {
        if (AppUtils.isServiceRunning(STTFlashlightService.class, this)) {
            stopService(new Intent(this, STTFlashlightService.class));
        }
    }

    public void toggleFlashlightService() {
        // Clap detection is stopped before either branch, so it stays off while the preview is
        // toggled.
        stopClapService();
        boolean isRunning = AppUtils.isServiceRunning(STTFlashlightService.class, this);
        if (isRunning) {
            stopService(new Intent(this, STTFlashlightService.class));
            onSeekBar.setEnabled(true);
            offSeekBar.setEnabled(true);
            statusText.setText(getString(R.string.start_lb));
            statusText.setBackground(getDrawable(R.drawable.button_background));
            return;
        }
        startService(new Intent(this, STTFlashlightService.class));
        // Bars are locked while the service runs, so the durations cannot change during a preview;
        // stopping it unlocks them again.
        onSeekBar.setEnabled(false);
        offSeekBar.setEnabled(false);
        statusText.setText(getString(R.string.stop_lb));
        statusText.setBackground(getDrawable(R.drawable.button_background));
    }

    public final void setOffDemo(int i) {
        this.offDemo = i;
    }

    public final void setOnDemo(int i) {
        this.onDemo = i;
    }
}
