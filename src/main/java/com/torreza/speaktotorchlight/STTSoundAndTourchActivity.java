/*
 * Main clap-detection screen: it shows the chosen animal image with an active or inactive icon and
 * status text, driven by the application_enable preference, and switches STTClapDetectService on
 * or off. Tapping the primary image flips that flag at once through toggleService and may show a
 * rate dialog. The clap, sound, flash and back actions instead store a code in pendingAction and
 * go through showInterstitialAd, which calls handleAction after the ad or straight away.
 * RECORD_AUDIO is requested on creation and before toggling; a refusal shows a dialog that either
 * opens the app's settings or leaves for the starting screen. onResume redraws everything from
 * preferences, so changes saved on other screens show up on return.
 */
package com.torreza.speaktotorchlight;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;


import ads.manager.AdManager;
import app.ads.AdManager2;

import adcallback.AdCallback;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.cynero.Utils.STTClapDetectService;

import androidx.core.content.ContextCompat;

import app.rating.AdConfigStore;
import app.rating.RateDialog;

import helpers.AppUtils;

import kotlin.text.StringsKt;

import app.res.DrawableIds;
import res.LayoutIds;
import app.res.StringRes;
import app.res.ViewIds;

import tracking.ActivityTracker;

public class STTSoundAndTourchActivity extends AppCompatActivity {
  public RelativeLayout soundLayout;

  public LinearLayout sensitivityLayout;

  public RelativeLayout flashLayout;

  public TextView helpText;

  public TextView statusText;

  /**
   * Receives the stored image and the toggle tap; isAnimalImageSet decides whether this view or
   * secondaryAnimalImage is visible.
   */
  public ImageView primaryAnimalImage;

  /**
   * Alternative image view wired to onClapClicked, used when isAnimalImageSet is false.
   */
  public ImageView secondaryAnimalImage;

  /**
   * Shows activeIcon or inactiveIcon after each state redraw.
   */
  public ImageView toggleIcon;

  public ImageView backButton;
  /**
   * 100 flips detection, 101 opens the flash screen, 102 the sound screen and 103 the starting
   * screen. handleAction ignores any other value, including the initial 0.
   */
  public int pendingAction;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(LayoutIds.activitySttSoundAndTorch);
    MyApp.getInstance().logEvent("p_clap_view", new Bundle());
    bindViews();
    setupListeners();
    // Asks for the microphone permission on creation; the answer arrives in
    // onRequestPermissionsResult under code 1222.
    requestAudioPermission();
  }

  private void bindViews() {
    soundLayout = findViewById(ViewIds.soundLayout);
    sensitivityLayout = findViewById(ViewIds.sensitivityLayout);
    flashLayout = findViewById(ViewIds.flashLayout);
    helpText = findViewById(ViewIds.helpText);
    statusText = findViewById(ViewIds.statusText);
    primaryAnimalImage = findViewById(ViewIds.primaryAnimalImage);
    secondaryAnimalImage = findViewById(ViewIds.secondaryAnimalImage);
    toggleIcon = findViewById(ViewIds.toggleIcon);
    backButton = findViewById(ViewIds.backButton);
  }

  private void setupListeners() {
    // Sensitivity opens directly. Sound, flash, back and the secondary image go through the
    // interstitial step, and the primary image toggles at once.
    sensitivityLayout.setOnClickListener(this::openSensitivity);
    backButton.setOnClickListener(this::onBackClicked);
    soundLayout.setOnClickListener(this::onSoundClicked);
    flashLayout.setOnClickListener(this::onFlashClicked);
    secondaryAnimalImage.setOnClickListener(this::onClapClicked);
    primaryAnimalImage.setOnClickListener(this::onToggleClicked);
    helpText.setOnClickListener(STTSoundAndTourchActivity::onHelpClicked);
  }

  private void requestAudioPermission() {
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
        != PackageManager.PERMISSION_GRANTED) {
      requestPermissions(new String[] {Manifest.permission.RECORD_AUDIO}, 1222);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    loadBannerAd();
    ActivityTracker.setCurrentActivity(this);
    AdManager.getInstance().onActivityResumed();
    // Visibility is settled first so that the image load and state redraw that follow target the
    // view the user sees.
    if (isAnimalImageSet()) {
      AppUtils.showView(primaryAnimalImage);
      AppUtils.hideView(secondaryAnimalImage);
    } else {
      AppUtils.hideView(primaryAnimalImage);
      AppUtils.showView(secondaryAnimalImage);
    }
    String string;
    string =
            AppUtils.getString(STTSoundAndTourchActivity.this, "SET_IMAGE_ANIMAL", "file:///android_asset/animal/cat.png");
    // Loads the selected image immediately; showActiveState or showInactiveState then reloads it
    // with the active or disabled path.
    Glide.with(this).load(string)
        .into(primaryAnimalImage);
    // Re-reading the flag on every resume picks up changes from the sound screen, which turns
    // detection off when a new sound is saved.
    if (AppUtils.getBoolean(this, "application_enable", false)) {
      showActiveState();
    } else {
      showInactiveState();
    }
    MyApp.getInstance().applyWindowInsets(this);
  }

  public final void onClapClicked(View view) {
    // Without the permission the action is not queued; the permission request is repeated instead.
    if (hasAudioPermission()) {
      pendingAction = 100;
      showInterstitialAd();
    } else {
      requestAudioPermission();
    }
  }

  /**
   * Opens the sensitivity screen without any interstitial.
   */
  private void openSensitivity(View view) {
    startActivity(new Intent(STTSoundAndTourchActivity.this, STTSoundSensitivity.class));
  }

  private void onBackClicked(View view) {
    onBackPressed();
  }

  private void onSoundClicked(View view) {
    pendingAction = 102;
    showInterstitialAd();
  }

  public final void onFlashClicked(View view) {
    pendingAction = 101;
    showInterstitialAd();
  }

  public static void onHelpClicked(View view) {}

  /**
   * Same banner rule as the sound screen: "0" hides the container, and any other value loads a
   * bottom banner and hides the container if loading fails.
   */
  private void loadBannerAd() {
    View bannerContainer = findViewById(ViewIds.bannerContainer);
    String bannerEnabled =
        AdConfigStore.getInstance(this).getString(AdConfigStore.BANNER_ENABLED_KEY, "1");

    if (bannerEnabled.equals("0")) {
      bannerContainer.setVisibility(View.GONE);
      return;
    }

    AdManager.getInstance()
        .loadAdWithActivity(
            this,
            MyApp.getInstance().bannerAdId,
            "bottom",
            new AdCallback() {
              @Override
              public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                bannerContainer.setVisibility(View.GONE);
              }

              @Override
              public void onAdLoaded() {
                super.onAdLoaded();
              }
            });
  }

  /**
   * Expects the caller to have flipped application_enable already; both onToggleClicked and
   * handleAction write it first. On either path, the visible image and the icon fade out and the
   * matching state is drawn 200 ms later. That delay equals the fade length, so the redraw fades
   * in after the fade-out.
   */
  public final void toggleService() {
    if (AppUtils.getBoolean(this, "application_enable", false)) {
      if (!AppUtils.isServiceRunning(STTClapDetectService.class, this)) {
        startForegroundService(new Intent(this, STTClapDetectService.class));
      }

      fadeOut(isAnimalImageSet() ? primaryAnimalImage : secondaryAnimalImage);
      fadeOut(toggleIcon);
      new Handler(Looper.getMainLooper())
          .postDelayed(
              () -> {
                showActiveState();
              },
              200);
    } else {
      if (AppUtils.isServiceRunning(STTClapDetectService.class, this)) {
        stopService(new Intent(this, STTClapDetectService.class));
      }
      fadeOut(isAnimalImageSet() ? primaryAnimalImage : secondaryAnimalImage);
      fadeOut(toggleIcon);
      new Handler(Looper.getMainLooper()).postDelayed(this::showInactiveState, 200);
      Toast.makeText(this, "inactive transfer services please active", Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * Warms up the home native ad, starts the starting screen and closes this one, the same steps as
   * pendingAction 103.
   */
  private void openStartingApp() {
    MyApp.getInstance().preloadNativeHome(this);
      startActivity(new Intent(getApplicationContext(), STTStartingAppActivity.class));
      finish();
  }

  /**
   * Opens this app's system details page so the user can grant the microphone permission by hand.
   * It is started with request code 111 and the new-task flag.
   */
  private void openAppSettings() {
    Intent intent =
        new Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.parse("package:" + getPackageName()));
    intent.addCategory(Intent.CATEGORY_DEFAULT);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivityForResult(intent, 111);
  }

  @Override
  public void attachBaseContext(Context newBase) {
    super.attachBaseContext(newBase);
    MyApp.applySavedLanguage(this);
  }

  public final boolean hasAudioPermission() {
    return ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
        == PackageManager.PERMISSION_GRANTED;
  }

  /**
   * Logs the stored image path and returns true from both branches, so onResume shows
   * primaryAnimalImage and hides secondaryAnimalImage.
   */
  public final boolean isAnimalImageSet() {
    String string =
            AppUtils.getString(STTSoundAndTourchActivity.this, "SET_IMAGE_ANIMAL", "file:///android_asset/animal/cat.png");
    Log.e("sound_animal", string);
    if (string != null) {
      Log.e("sound_animal", "SET_IMAGE_ANIMAL If");
      StringsKt.contains(string, "animal_add", false);
      return true;
    } else {
      Log.e("sound_animal", "SET_IMAGE_ANIMAL else");
      return true;
    }
  }

  /**
   * Starts a 200 ms alpha animation from transparent to opaque and makes the view visible,
   * matching the 200 ms delay in toggleService.
   */
  public final void fadeIn(View view) {
    Animation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
    alphaAnimation.setDuration(200L);
    view.startAnimation(alphaAnimation);
    view.setVisibility(View.VISIBLE);
  }

  /**
   * Runs the reverse animation but sets the view GONE right after starting it, so the view no
   * longer takes layout space.
   */
  public final void fadeOut(View view) {
    Animation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
    alphaAnimation.setDuration(200L);
    view.startAnimation(alphaAnimation);
    view.setVisibility(View.GONE);
  }

  @Override
  public void onRequestPermissionsResult(
      int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Only request 1222 is handled. A grant needs no action, while a denial or an empty result
    // from an interrupted request opens the explanation dialog.
    if (requestCode == 1222) {
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
      } else {
        showPermissionDialog();
      }
    }
  }

  private void showPermissionDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(getString(StringRes.permissionDialogTitle));
    // The dialog is not cancelable, so the user must pick either the settings button or cancel,
    // which leaves for the starting screen.
    builder.setCancelable(false);
    builder.setMessage(getString(StringRes.permissionDialogMessage));
    builder.setPositiveButton(
        getString(StringRes.permissionDialogPositive),
        (dialog, which) -> {
          onPermissionAccepted(dialog, which);
        });
    builder.setNegativeButton(
        getString(StringRes.cancelButton),
        (dialog, which) -> {
          onPermissionDeclined(dialog, which);
        });
    builder.show();
  }

  public final void onPermissionDeclined(DialogInterface dialog, int which) {
    openStartingApp();
  }

  public final void onPermissionAccepted(DialogInterface dialog, int which) {
    openAppSettings();
  }

  /**
   * Loads SET_IMAGE_ANIMAL (the cat asset by default) into the visible image and fades it and the
   * icon in with the active icon and text. statusText is deselected here and selected in the
   * inactive state.
   */
  public final void showActiveState() {
    if (isAnimalImageSet()) {
      String stg =
              AppUtils.getString(
                      STTSoundAndTourchActivity.this,
                      "SET_IMAGE_ANIMAL",
                      "file:///android_asset/animal/cat.png");

      Glide.with(this)
          .load(stg)
          .into(primaryAnimalImage);
      fadeIn(primaryAnimalImage);
    } else {
      String stg =
          AppUtils.getString(
                      STTSoundAndTourchActivity.this,
                      "SET_IMAGE_ANIMAL",
                      "file:///android_asset/animal/cat.png");
      Glide.with(this)
          .load(stg)
          .into(secondaryAnimalImage);
      fadeIn(secondaryAnimalImage);
    }
    fadeIn(toggleIcon);
    toggleIcon.setImageResource(DrawableIds.activeIcon);
    statusText.setText(getString(StringRes.statusActive));
    statusText.setSelected(false);
  }

  /**
   * Mirror of showActiveState, using the SET_IMAGE_ANIMAL_DISABLE image and the inactive icon and
   * text.
   */
  public final void showInactiveState() {
    if (isAnimalImageSet()) {
      String stg =
          AppUtils.getString(
                      STTSoundAndTourchActivity.this,
                      "SET_IMAGE_ANIMAL_DISABLE",
                      "file:///android_asset/animal/cat.png");

      Glide.with(this)
          .load(stg)
          .into(primaryAnimalImage);
      fadeIn(primaryAnimalImage);
    } else {
      String stg =
          AppUtils.getString(
                      STTSoundAndTourchActivity.this,
                      "SET_IMAGE_ANIMAL_DISABLE",
                      "file:///android_asset/animal/cat.png");
      Glide.with(this)
          .load(stg)
          .into(secondaryAnimalImage);
      fadeIn(secondaryAnimalImage);
    }
    fadeIn(toggleIcon);
    toggleIcon.setImageResource(DrawableIds.inactiveIcon);
    statusText.setText(getString(StringRes.statusInactive));
    statusText.setSelected(true);
  }

  /**
   * Flips the flag directly, without an interstitial. The rate dialog then appears on every toggle
   * while appFeatureEnabled is false and IS_RATE_BEFORE is not set in AdConfigStore.
   */
  public final void onToggleClicked(View view) {
    if (hasAudioPermission()) {
      AppUtils.putBoolean(this, "application_enable", !AppUtils.getBoolean(this, "application_enable", false));
      toggleService();
      if (!MyApp.getInstance().appFeatureEnabled) {
        if (!AdConfigStore.getInstance(this).getBoolean("IS_RATE_BEFORE", false)) {
          new RateDialog(
                  STTSoundAndTourchActivity.this,
                  new RateDialogCallback(STTSoundAndTourchActivity.this))
              .show();
        }
      }
    } else {
      requestAudioPermission();
    }
  }

  /**
   * Runs the action queued in pendingAction after the interstitial step. Code 100 flips detection
   * like onToggleClicked but without the rate dialog, and code 103 does what openStartingApp does.
   */
  public void handleAction() {
    if (pendingAction == 100) {
      MyApp.getInstance().logEvent("p_clap_active", new Bundle());
      AppUtils.putBoolean(this, "application_enable", !AppUtils.getBoolean(this, "application_enable", false));
      toggleService();
    } else if (pendingAction == 101) {
      MyApp.getInstance().logEvent("p_clap_flash", new Bundle());
      startActivity(new Intent(STTSoundAndTourchActivity.this, STTTourchSekbarActivity.class));
    } else if (pendingAction == 102) {
      MyApp.getInstance().logEvent("p_clap_sound", new Bundle());
      startActivity(new Intent(STTSoundAndTourchActivity.this, STTSoundActivity.class));
    } else if (pendingAction == 103) {
      MyApp.getInstance().preloadNativeHome(this);
        startActivity(new Intent(this, STTStartingAppActivity.class));
        finish();
    }
  }

  /**
   * Uses the same alternation on the shared MyApp.counter as the sound screen. handleAction runs
   * when no ad is tried, and after an ad is closed or skipped.
   */
  private void showInterstitialAd() {
    // Only every other action may show an interstitial.
    MyApp.counter++;
    if (MyApp.counter % 2 != 0
        && !"0".equals(AdConfigStore.getInstance(this).getString(AdConfigStore.INTERSTITIAL_ENABLED_KEY, "1"))) {
      ActivityTracker.setAdStatus("AdClick");
      AdManager.getInstance()
          .loadAdWithContext(
              this,
              MyApp.getInstance().interstitialAdId,
              MyApp.getInstance().interstitialBackupAdId,
              new AdCallback() {
                @Override
                public void onAdClicked() {
                  super.onAdClicked();
                  ActivityTracker.setAdStatus("AdClick");
                }

                @Override
                public void onAdClosed() {
                  super.onAdClosed();
                  ActivityTracker.setAdStatus("AdClose");
                  handleAction();
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                  super.onAdFailedToLoad(loadAdError);
                  // Taking back the increment means the next action gets the odd count and tries
                  // an ad again: 1 returns to 0, and the next action makes it 1.
                  MyApp.counter--;
                  ActivityTracker.setAdStatus("AdClose");
                }

                @Override
                public void onAdFailedToShow(AdError adError) {
                  super.onAdFailedToShow(adError);
                  ActivityTracker.setAdStatus("AdClose");
                }

                @Override
                public void onAdSkipped() {
                  super.onAdSkipped();
                  if (AdManager2.getInstance().retryCount < 3) {
                    ActivityTracker.setAdStatus("AdClose");
                  }
                  handleAction();
                }
              });
    } else {
      handleAction();
    }
  }

  @Override
  public void onBackPressed() {
    // Back goes through the interstitial as code 103, which ends on the starting screen.
    pendingAction = 103;
    showInterstitialAd();
  }
}
