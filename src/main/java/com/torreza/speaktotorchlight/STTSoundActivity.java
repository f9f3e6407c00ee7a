/*
 * Lets the user pick one of ten animal sounds from a list, plays a preview of each choice through
 * a MediaPlayer, and then either saves the choice or leaves without saving. Tapping a row stops
 * the clap-detection service and any running preview, plays the chosen raw sound, and records its
 * image, disabled image and sound name in fields. Save and back each store a code in pendingAction
 * and then go through showInterstitialAd, whose ad callbacks or no-ad branch call saveAndFinish to
 * act on that code. Saving writes the three selections to preferences and switches detection off.
 * Going back opens the sound-and-torch screen and restarts the service if detection is enabled.
 */
package com.torreza.speaktotorchlight;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.AnimalAdapter;


import ads.manager.AdManager;
import app.ads.AdManager2;

import adcallback.AdCallback;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.cynero.Utils.STTClapDetectService;

import app.rating.AdConfigStore;

import helpers.AnimalClickListener;
import helpers.AppUtils;

import java.util.ArrayList;

import kotlin.LazyKt;
import kotlin.Lazy;

import model.AnimalItem;

import res.LayoutIds;
import app.res.ViewIds;

import tracking.ActivityTracker;

public class STTSoundActivity extends AppCompatActivity {
  public RecyclerView animalList;
  /**
   * Rebuilt in place by populateAnimals and passed to the adapter by setupRecycler each time that
   * runs.
   */
  public ArrayList<AnimalItem> animals = new ArrayList<>();
  public ImageView saveButton, backButton;
  /**
   * The current preview. It is replaced on each selection and stopped and released by
   * releasePlayer and onStop.
   */
  public MediaPlayer player;

  /**
   * Built on the first getAdapter call. setupListeners in onCreate and setupRecycler both reach
   * the same instance through it, so the click listener set once stays on the adapter when the
   * recycler is reset on resume.
   */
  public Lazy<AnimalAdapter> adapterHolder = LazyKt.lazy(() -> createAdapter());
  /**
   * Current selection: seeded from preferences in restoreSettings, replaced on each row tap, and
   * written back only when saveAndFinish runs with code 101.
   */
  public String selectedImage = "";
  public String disabledImage = "";
  public String selectedSound = "";

  /**
   * 101 means save and 102 means go back. saveAndFinish reads it once the interstitial step ends,
   * and any other value makes it do nothing.
   */
  public int pendingAction;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(LayoutIds.activitySttSound);
    // Views must be bound before restoreSettings, which sets up the recycler, and before
    // setupListeners, which attaches the button handlers.
    bindViews();
    restoreSettings();
    setupListeners();
  }

  @Override
  public void onResume() {
    // The list is rebuilt and the adapter reattached on every resume, so right after onCreate this
    // repeats the work restoreSettings just did.
    populateAnimals();
    setupRecycler();
    super.onResume();
    loadBannerAd();
    ActivityTracker.setCurrentActivity(this);
    AdManager.getInstance().onActivityResumed();
    MyApp.getInstance().applyWindowInsets(this);
  }

  @Override
  public void onStop() {
    // Exceptions from stop or release, such as stopping a player in an invalid state, are
    // swallowed so they do not propagate out of onStop.
    try {
      if (player != null) {
        player.stop();
      }
      if (player != null) {
        player.release();
      }
    } catch (Exception e) {
    }
    super.onStop();
  }

  private void bindViews() {
    saveButton = findViewById(ViewIds.saveButton);
    backButton = findViewById(ViewIds.backButton);
    animalList = findViewById(ViewIds.animalList);
  }

  private void restoreSettings() {
    // When nothing has been saved yet, these fall back to the cat image and the stt_cat_30 sound.
    selectedImage =
        AppUtils.getString(STTSoundActivity.this, "SET_IMAGE_ANIMAL", "file:///android_asset/animal/cat.png")
            + "";
    disabledImage =
        AppUtils.getString(
                STTSoundActivity.this,
                "SET_IMAGE_ANIMAL_DISABLE",
                "file:///android_asset/animal/cat.png")
            + "";
    selectedSound = AppUtils.getString(STTSoundActivity.this, "SET_MUSIC_ANIMAL", "stt_cat_30") + "";
    populateAnimals();
    setupRecycler();
  }

  public final void populateAnimals() {
    // Clearing first keeps the repeated calls from restoreSettings and each onResume from
    // duplicating rows, so the list always ends with exactly ten items.
    if (!animals.isEmpty()) {
      animals.clear();
    }
    // Each entry pairs an asset image path, given twice, with a raw sound resource name and a
    // label.
    animals.add(
        new AnimalItem(
            "file:///android_asset/animal/cat.png",
            "file:///android_asset/animal/cat.png",
            "stt_cat_30",
            "Cat"));
    animals.add(
        new AnimalItem(
            "file:///android_asset/animal/cow.png",
            "file:///android_asset/animal/cow.png",
            "stt_cow_30",
            "Cow"));
    animals.add(
        new AnimalItem(
            "file:///android_asset/animal/crow.png",
            "file:///android_asset/animal/crow.png",
            "stt_crow_30",
            "Crow"));
    animals.add(
        new AnimalItem(
            "file:///android_asset/animal/dog.png",
            "file:///android_asset/animal/dog.png",
            "stt_dog_30",
            "Dog"));
    animals.add(
        new AnimalItem(
            "file:///android_asset/animal/frog.png",
            "file:///android_asset/animal/frog.png",
            "stt_frog_30",
            "Frog"));
    animals.add(
        new AnimalItem(
            "file:///android_asset/animal/goat.png",
            "file:///android_asset/animal/goat.png",
            "stt_goat_30",
            "Goat"));
    animals.add(
        new AnimalItem(
            "file:///android_asset/animal/lion.png",
            "file:///android_asset/animal/lion.png",
            "stt_tigre_30",
            "Tiger"));
    animals.add(
        new AnimalItem(
            "file:///android_asset/animal/peacock.png",
            "file:///android_asset/animal/peacock.png",
            "stt_peacock_30",
            "Peacock"));
    animals.add(
        new AnimalItem(
            "file:///android_asset/animal/rooster.png",
            "file:///android_asset/animal/rooster.png",
            "stt_rooster_30",
            "Rooster"));
    animals.add(
        new AnimalItem(
            "file:///android_asset/animal/sprrow.png",
            "file:///android_asset/animal/sprrow.png",
            "stt_sparrow_30",
            "Sparrow"));
  }

  public final void setupListeners() {
    getAdapter()
        .setOnAnimalClickListener(
            new AnimalClickListener() {
              @Override
              public void onAnimalSelected(
                  String soundName,
                  int index,
                  String imagePath,
                  String disabledImagePath) {
                // The clap-detection service is stopped if it is running, and the previous preview
                // is released, before a new player is built for the tapped sound.
                stopClapService();
                releasePlayer();
                try {
                  // getIdentifier resolves the sound name to a raw resource id in this package. An
                  // unknown name gives 0, and a failed create either returns null or throws; the
                  // catch absorbs the exception, so no sound plays.
                  player =
                      MediaPlayer.create(
                          STTSoundActivity.this,
                          getResources()
                              .getIdentifier(soundName, "raw", getPackageName()));
                  if (player != null) {
                    player.start();
                  }
                } catch (Exception ignored) {
                }
                if (player != null) {
                  getAdapter().attachPlayer(index, player);
                }
                // The selection is recorded even if playback failed, and it stays in memory only
                // until a save writes it out.
                selectedImage = imagePath;
                disabledImage = disabledImagePath;
                selectedSound = soundName;
              }
            });

    // The back button goes through onBackPressed so it follows the same interstitial-then-leave
    // path as the system back key.
    backButton.setOnClickListener(this::onBackClicked);
    saveButton.setOnClickListener(this::onSaveClicked);
  }

  /**
   * A banner setting of "0" hides the container without loading anything. Any other value,
   * including the default "1", loads a bottom banner, and the container is hidden again if loading
   * fails.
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

  /**
   * MyApp.counter is static and is also stepped by the sound-and-torch screen, so the alternation
   * spans both activities. For example, counter 0 becomes 1 and an ad is tried; the next action
   * makes it 2 and goes straight to saveAndFinish. An interstitial setting of "0" also skips the
   * ad. When an ad is tried, saveAndFinish runs after it is closed or skipped.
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
                  saveAndFinish();
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                  super.onAdFailedToLoad(loadAdError);
                  ActivityTracker.setAdStatus("AdClose");
                }

                @Override
                public void onAdFailedToShow(AdError adError) {
                  super.onAdFailedToShow(adError);
                  // Undoing the increment lets the next action try an ad again: the counter
                  // returns from 1 to 0, and the next action makes it 1.
                  MyApp.counter--;
                  ActivityTracker.setAdStatus("AdClose");
                }

                @Override
                public void onAdSkipped() {
                  super.onAdSkipped();
                  // Status is reset to AdClose only while AdManager2's retryCount is below 3, but
                  // the pending action is carried out either way.
                  if (AdManager2.getInstance().retryCount < 3) {
                    ActivityTracker.setAdStatus("AdClose");
                  }
                  saveAndFinish();
                }
              });
    } else {
      saveAndFinish();
    }
  }

  @Override
  public void attachBaseContext(Context newBase) {
    super.attachBaseContext(newBase);
    // The saved language is applied right after the base context is attached, which is before
    // onCreate inflates any layout.
    MyApp.applySavedLanguage(this);
  }

  public final AnimalAdapter getAdapter() {
    return adapterHolder.getValue();
  }

  public final void setupRecycler() {
    try {
      animalList.setLayoutManager(new LinearLayoutManager(this));
      getAdapter().setItems(animals);
      animalList.setAdapter(getAdapter());
    } catch (Exception ignored) {
    }
  }

  public final void onBackClicked(View view) {
    onBackPressed();
  }

  public final AnimalAdapter createAdapter() {
    return new AnimalAdapter(this);
  }

  public final void onSaveClicked(View view) {
    pendingAction = 101;
    showInterstitialAd();
  }

  public void saveAndFinish() {
    if (pendingAction == 101) {
      MyApp.getInstance().logEvent("p_clap_sound_save", new Bundle());
      // Saving switches detection off and stops the service, so the sound-and-torch screen shows
      // its inactive state on resume until the user turns detection on again.
      AppUtils.putBoolean(this, "application_enable", false);
      AppUtils.putString(this, "SET_MUSIC_ANIMAL", selectedSound);
      AppUtils.putString(this, "SET_IMAGE_ANIMAL", selectedImage);
      AppUtils.putString(this, "SET_IMAGE_ANIMAL_DISABLE", disabledImage);
      releasePlayer();
      stopClapService();
      finish();
    } else if (pendingAction == 102) {
      // Going back leaves detection as it was: the service is started again only if the enable
      // flag is still set.
      startActivity(new Intent(STTSoundActivity.this, STTSoundAndTourchActivity.class));
      releasePlayer();
      startClapService();
      finish();
    }
  }

  public final void startClapService() {
    // Starts the service only when detection is enabled and the service is not already running, so
    // calls made while it runs do nothing.
    if (AppUtils.getBoolean(this, "application_enable", false)
        && !AppUtils.isServiceRunning(STTClapDetectService.class, this)) {
      startService(new Intent(this, STTClapDetectService.class));
    }
  }

  public final void releasePlayer() {
    // Uses the same swallowed-exception rule as onStop. It runs before each new preview and on
    // both exit paths.
    try {
      if (player != null) {
        player.stop();
        if (player != null) {
          player.release();
        }
      }
    } catch (Exception ignored) {
    }
  }

  public final void stopClapService() {
    if (AppUtils.isServiceRunning(STTClapDetectService.class, this)) {
      stopService(new Intent(this, STTClapDetectService.class));
    }
  }

  @Override
  public void onBackPressed() {
    // System back maps to code 102, the branch that returns to the sound-and-torch screen.
    pendingAction = 102;
    showInterstitialAd();
  }
}
