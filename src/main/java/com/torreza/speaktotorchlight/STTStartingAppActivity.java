/*
 * Runs the home screen of a torch app: a torch on/off toggle, a grid of feature tiles, an
 * auto-cycling promo slider, a bottom navigation that swaps five fragments, and a bottom banner
 * ad. Each feature tile stores a code in nextAction and calls showInterstitialThenNext, which may
 * show an interstitial based on MyApp.counter parity and a config flag, then hands off to
 * moveToNext to start the matching activity and finish this one. On creation, and on every return
 * from the background, checkPermissions asks for missing runtime permissions and then for
 * notification-listener access, with dialogs that lead to system settings or exit the app. Back
 * presses lead into rate dialogs that can close the whole app. Banner and interstitial behaviour
 * depend on string flags read from AdConfigStore.
 */
package com.torreza.speaktotorchlight;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.rennerio.activity.ActivityCalculatorSelectionSTT;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.torreza.fragments.AlertFragment;
import com.torreza.fragments.FlashFragment;
import com.torreza.fragments.ScreenLightFragment;
import com.torreza.fragments.TextLightFragment;
import com.torreza.fragments.VoiceFragment;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.smarteist.autoimageslider.SliderView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.rating.AdConfigStore;
import app.rating.RateDialog;
import ads.manager.AdManager;
import tracking.ActivityTracker;
import helpers.FlashController;
import banner.BannerAdapter;
import banner.BannerItem;
import adcallback.AdCallback;

/**
 * Every clickable home view registers this activity as its listener in setupListeners, and onClick
 * dispatches on the view id.
 */
@SuppressLint("NewApi")
public class STTStartingAppActivity extends AppCompatActivity implements View.OnClickListener {

    public Toolbar toolbar;

    /**
     * Only one of the two icons is meant to be visible at a time: tapping the visible one swaps
     * their visibility and calls setTorch with the matching state.
     */
    public ImageView torchOnIcon, torchOffIcon;
    /**
     * Changed only inside setTorch, after setTorchMode returns without an exception, so it can
     * differ from the icons when there is no flash camera or camera access fails.
     */
    public boolean torchOn = false;

    public SliderView bannerSlider;
    public BannerAdapter bannerAdapter;

    public BottomNavigationView bottomNavigation;
    public FrameLayout fragmentContainer;
    public TextView titleText;
    public AppCompatButton rateButton;
    public FrameLayout adContainer;
    public ShimmerFrameLayout shimmerLayout;
    /**
     * Shared between the click handlers and moveToNext. Tiles set 101–108 before an interstitial.
     * Bottom tabs overwrite it with 1001–1005, which match none of moveToNext's branches.
     */
    public int nextAction;

    /**
     * Set in onStop and cleared in onResume, so permissions are checked again only when returning
     * from the background, not on the first resume after onCreate.
     */
    public boolean stoppedInBackground = false;

    /**
     * Kept so showPermissionDialog can tell whether its earlier dialog is still on screen.
     */
    public android.app.AlertDialog permissionDialog;
    /**
     * Opens this app's store listing through the market URI scheme. If no installed app handles
     * that scheme, it shows a toast, whereas the rate button in onClick falls back to a web page.
     */
    public final void openMarketPage() {
        Uri marketUri = Uri.parse("market://details?id=" + getPackageName());
        Intent gotoMarket = new Intent(Intent.ACTION_VIEW, marketUri);

        try {
            startActivity(gotoMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(STTStartingAppActivity.this, " unable to find market app", Toast.LENGTH_LONG).show();
        }
    }




    /**
     * No-op listener for the permission dialog's cancel button. AlertDialog buttons dismiss their
     * dialog themselves, and listener access is checked again on the next return from the
     * background.
     */
    public static void doNothing(DialogInterface dialog, int which) {
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);

        // Runs after super.attachBaseContext, so the activity already has its base context when
        // MyApp.applySavedLanguage receives it.
        MyApp.applySavedLanguage(this);
    }

    /**
     * Method-reference target for the permission dialog's OK button; the dialog and button
     * arguments are not used.
     */
    public final void onNotificationSettingsClick(DialogInterface dialog, int which) {
        openNotificationListenerSettings();
    }
    public final void showPermissionDialog() {

        // Prevent duplicate dialogs
        if (permissionDialog != null && permissionDialog.isShowing()) {
            // checkPermissions can reach this from onCreate, onResume and the permission-result
            // callback. A dialog still showing from an earlier pass is kept, and only a dismissed
            // one is replaced.
            return;
        }

        AlertDialog.Builder titleAlertDialog = new AlertDialog.Builder(this);
        titleAlertDialog.setTitle(getString(R.string.title));
        // Not cancelable, so back presses and outside taps cannot close it; only its two buttons
        // can.
        titleAlertDialog.setCancelable(false);
        titleAlertDialog.setMessage(R.string.permissionMessage);

        titleAlertDialog.setPositiveButton(
                getString(R.string.ok),
                this::onNotificationSettingsClick
        );

        titleAlertDialog.setNegativeButton(
                getString(R.string.cancelButton),
                STTStartingAppActivity::doNothing
        );

        // Stored before show so the isShowing guard above sees it on the next call.
        permissionDialog = titleAlertDialog.create();
        permissionDialog.show();
    }

    /**
     * Shown when a runtime permission is denied. OK opens this app's system details page, and the
     * exit button closes every activity in the task through finishAffinity.
     */
    private void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.title));
        builder.setCancelable(false);
        // Message
        builder.setMessage(getString(R.string.message));

        // OK button
        builder.setPositiveButton(
                getString(R.string.ok),
                (dialog, which) -> openAppDetailsSettings()
        );

        // Exit button
        builder.setNegativeButton(
                getString(R.string.exitButton),
                (dialog, which) -> finishAffinity()
        );

        builder.show();
    }

    /* --------------------------------------------------
     * Open App Details Screen
     * -------------------------------------------------- */
    private void openAppDetailsSettings() {
        // Targets the details page of this package. Coming back from it passes through onStop and
        // onResume, which run checkPermissions again.
        Intent intent = new Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + getPackageName())
        );
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivityForResult(intent, 111);
    }

    /* --------------------------------------------------
     * Setup Navigation Listeners
     * -------------------------------------------------- */
    private void setupListeners() {

        // setupListeners ends by selecting MyApp.selectedHomeTab, which fires the tab listener
        // below and replaces the fragment. bindViews must therefore have set bottomNavigation,
        // titleText and fragmentContainer first, and onClick relies on both icon fields set here.
        torchOnIcon = findViewById(R.id.ivTorchOn);
        torchOffIcon = findViewById(R.id.ivTorchOff);

        torchOnIcon.setOnClickListener(this);
        torchOffIcon.setOnClickListener(this);

        findViewById(R.id.layColorChanger).setOnClickListener(this);
        findViewById(R.id.layFlashLight).setOnClickListener(this);
        findViewById(R.id.layTiltFlashlight).setOnClickListener(this);
        findViewById(R.id.laySOSSFlashLight).setOnClickListener(this);
        findViewById(R.id.layPoliceSirenLight).setOnClickListener(this);
        findViewById(R.id.layShakeToFlash).setOnClickListener(this);
        findViewById(R.id.layCalculatorLight).setOnClickListener(this);
        findViewById(R.id.layMyApps).setOnClickListener(this);
        findViewById(R.id.btnRate).setOnClickListener(this);
        findViewById(R.id.layShareApp).setOnClickListener(this);
        findViewById(R.id.layPrivacy).setOnClickListener(this);
        findViewById(R.id.layLanguage).setOnClickListener(this);
        findViewById(R.id.layExtraOption).setOnClickListener(this);
        findViewById(R.id.layExtraAction).setOnClickListener(this);

        /* -------------------- DYNAMIC BOTTOM NAVIGATION -------------------- */
        bottomNavigation.setOnItemSelectedListener(item -> {
            // Saved before the branches so the default selection at the end of setupListeners
            // reopens this tab the next time the activity is created.
            MyApp.selectedHomeTab = item.getItemId();
            // ------------------- FLASH LIGHT -------------------
            if (item.getItemId() == R.id.btnFlashlight) {

                MyApp.getInstance().preloadNativeHome(this);
                nextAction = 1001;
                titleText.setText(getString(R.string.flashTitle));

                replaceFragment(FlashFragment.newInstance());
            }

            // ------------------- TEXT LIGHT -------------------
            else if (item.getItemId() == R.id.btnTextLight) {

                MyApp.getInstance().preloadNativeHighAd(this);
                nextAction = 1002;
                titleText.setText(getString(R.string.textLightTitle));

                replaceFragment(TextLightFragment.newInstance());
            }

            // ------------------- ALERT -------------------
            else if (item.getItemId() == R.id.btnAlert) {

                nextAction = 1003;
                titleText.setText(getString(R.string.alertTitle));

                replaceFragment(AlertFragment.newInstance());
            }

            // ------------------- SCREEN LIGHT -------------------
            else if (item.getItemId() == R.id.btnScreenLight) {

                MyApp.getInstance().preloadNativeWelcome(this);
                nextAction = 1004;
                titleText.setText(getString(R.string.screenLightTitle));

                replaceFragment(ScreenLightFragment.newInstance());
            }

            // ------------------- VOICE -------------------
            else if (item.getItemId() == R.id.btnVoice) {
                MyApp.getInstance().preloadNativeSecondary(this);
                nextAction = 1005;
                titleText.setText(getString(R.string.voiceTitle));
                replaceFragment(VoiceFragment.newInstance());
            }

            // Reset content visibility
            MyApp.findContentView(this)
                    .setVisibility(View.GONE);
            // Runs after every tab change, once the view returned by MyApp.findContentView is
            // hidden, so each switch issues a fresh banner request.
            loadBannerAd();


            // Returning true lets the navigation view mark the tapped item as selected.
            return true;
        });

        // Default selection
        bottomNavigation.setSelectedItemId(MyApp.selectedHomeTab);
    } /* --------------------------------------------------
     * Banner Logic (Collapsible vs Normal)
     * -------------------------------------------------- */
    private void loadBannerAd() {

        // The banner key is read as a string with default "1". A stored "0" goes straight to
        // loadCollapsibleBanner. Any other value, including a missing key, tries the high banner
        // unit first.
        String bannerType = AdConfigStore
                .getInstance(this)
                .getString(
                        AdConfigStore.KEY_BANNER,
                        "1"
                );

        // ---------- COLLAPSIBLE ----------
        if (bannerType.equals("0")) {
            loadCollapsibleBanner();
        }
        // ---------- NORMAL ----------
        else {

            // Requests bannerHighAdId at the bottom position. On load failure the callback falls
            // back to loadCollapsibleBanner, which requests the ordinary bannerAdId.
            AdManager.getInstance().loadAdWithActivity(
                    this,
                    MyApp.getInstance().bannerHighAdId,
                    "bottom",
                    new AdCallback() {

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                            super.onAdFailedToLoad(adError);
                            Log.e("BANNER_HOME", "FAILED_high" + adError);
                            loadCollapsibleBanner();
                        }


                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            Log.e("BANNER_HOME", "On loaded  high");
                        }
                    }
            );
        }
    }


    /* --------------------------------------------------
     * Collapsible Banner Logic
     * -------------------------------------------------- */
    public final void loadCollapsibleBanner() {

        // Held in an effectively final local so the failure callback below can hide it.
        View bannerContainer = findViewById(R.id.layBanner);
        String collapsibleEnabled = AdConfigStore
                .getInstance(this)
                .getString(
                        AdConfigStore.KEY_BANNER,
                        "1"
                );
        Log.e("collapsible_banner_all", "--> " + collapsibleEnabled);

        // Reads the same key as loadBannerAd. A stored "0" hides the banner area and makes no
        // request, so when called from loadBannerAd this method requests an ad only after the high
        // banner has failed.
        if (collapsibleEnabled.equalsIgnoreCase("0")) {
            bannerContainer.setVisibility(View.GONE);
            return;
        }

        AdManager.getInstance().loadAdWithActivity(
                this,
                MyApp.getInstance().bannerAdId,
                "bottom",
                new AdCallback() {

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                        super.onAdFailedToLoad(adError);
                        Log.e("BANNER_HOME", "FAILED" + adError);
                        // On failure the banner area is removed from the layout instead of being
                        // left empty.
                        bannerContainer.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        Log.e("BANNER_HOME", "On Loaded");
                    }
                }
        );
    }


    /* --------------------------------------------------
     * Open Privacy Policy
     * -------------------------------------------------- */
    private void openPrivacyPolicy() {
        // A fixed policy address, opened in whatever app handles ACTION_VIEW for it.
        String url = "https://privacy.example/policy";
        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        browserIntent.setData(Uri.parse(url));
        startActivity(browserIntent);
    }

    /* --------------------------------------------------
     * Share App
     * -------------------------------------------------- */
    private void shareApp() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);

        // The store listing address is built from getPackageName, so it follows the installed
        // package id.
        String shareMessage = getString(R.string.shareMessage)
                + " Try it Now : https://play.google.com/store/apps/details?id="
                + getPackageName();

        shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
        shareIntent.setType("text/plain");
        // Sent as a plain-text ACTION_SEND, so the system picks the receiving app.
        startActivity(shareIntent);
    }

    /**
     * Maps nextAction to a screen: 101 openColorActivity, 102 openMainActivity, 103
     * openPoliceActivity, 104 openShakeActivity, 105 openCalculatorActivity, 106
     * openVoiceSearchActivity, 108 the sound-and-torch screen. Each branch finishes this activity
     * after starting the next, and any other value does nothing.
     */
    private void moveToNext() {
        Log.e("bottom_ad", "movenext");
        if (nextAction == 101) openColorActivity();
        else if (nextAction == 102) openMainActivity();
        else if (nextAction == 103) openPoliceActivity();
        else if (nextAction == 104) openShakeActivity();
        else if (nextAction == 105) openCalculatorActivity();
        else if (nextAction == 106) openVoiceSearchActivity();
        else if (nextAction == 108) {
            startActivity(new Intent(this, STTSoundAndTourchActivity.class));
            finish();
        }
    }

    private void showInterstitialThenNext() {
        Log.e("bottom_ad_inter", "called");
        MyApp.counter++;
        // The counter goes up before the test, so interstitials alternate. For example, a count of
        // 4 becomes 5, which is odd, so an ad is requested; the next tap makes it 6, which is
        // even, so moveToNext runs at once. A stored "0" for the interstitial key skips the ad on
        // every tap.
        if (MyApp.counter % 2 == 0 || "0".equals(AdConfigStore
                .getInstance(this)
                .getString(
                        AdConfigStore.KEY_INTERSTITIAL,
                        "1"
                ))) {
            moveToNext();
            return;
        }

        // Track ad click attempt
        ActivityTracker.trackEvent("AdClick");

        // Passes the primary and secondary interstitial ids. Within this callback, moveToNext is
        // called from onAdClosed and onAdNext, while the two failure callbacks record AdClose.
        AdManager.getInstance().loadAdWithContext(
                this,
                MyApp.getInstance().interstitialPrimaryAdId,
                MyApp.getInstance().interstitialSecondaryAdId,
                new AdCallback() {


                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        ActivityTracker.trackEvent("AdClick");

                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        ActivityTracker.trackEvent("AdClose");
                        Log.e("bottom_ad_inter", "closed");
                        moveToNext();
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                        super.onAdFailedToLoad(adError);
                        ActivityTracker.trackEvent("AdClose");
                    }

                    @Override
                    public void onAdFailedToShow(@NonNull AdError error) {
                        super.onAdFailedToShow(error);
                        ActivityTracker.trackEvent("AdClose");
                    }

                    @Override
                    public void onAdNext() {
                        super.onAdNext();
                        Log.e("bottom_ad_inter", "onNext");
                        moveToNext();
                    }

                });

    }
    /* --------------------------------------------------
     * Bind views
     * -------------------------------------------------- */


    public final void bindViews() {
        // Must run before setupListeners and setupBannerSlider, which use bottomNavigation,
        // titleText, fragmentContainer and bannerSlider.
        toolbar = findViewById(R.id.toolbar);
        bannerSlider = findViewById(R.id.bannerSlider);

        bottomNavigation = findViewById(R.id.bottomNavigation);
        fragmentContainer = findViewById(R.id.fragmentContainer);
        titleText = findViewById(R.id.title);

        // The toolbar's navigation button leaves for the drawer screen, and openDrawerActivity
        // finishes this activity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDrawerActivity();
            }
        });
    }

    /* --------------------------------------------------
     * Banner Slider
     * -------------------------------------------------- */
    private void setupBannerSlider() {
        // Builds five fixed entries from bundled asset images; the last two carry an empty package
        // name.
        List<BannerItem> list = new ArrayList<>();

        BannerItem item1 = new BannerItem();
        item1.setImageUrl("file:///android_asset/banner_bg/bann_bit_master.png");
        item1.setPackageName("com.example.videomaker");
        list.add(item1);

        BannerItem item2 = new BannerItem();
        item2.setImageUrl("file:///android_asset/banner_bg/bann_eye_color_changer.png");
        item2.setPackageName("com.example.colorchanger");
        list.add(item2);

        BannerItem item3 = new BannerItem();
        item3.setImageUrl("file:///android_asset/banner_bg/bann_my_photo_keyboard.png");
        item3.setPackageName("com.example.photokeyboard");
        list.add(item3);

        BannerItem item4 = new BannerItem();
        item4.setImageUrl("file:///android_asset/banner_bg/shake_phone.png");
        item4.setPackageName("");
        list.add(item4);

        BannerItem item5 = new BannerItem();
        item5.setImageUrl("file:///android_asset/banner_bg/voice_calculator.png");
        item5.setPackageName("");
        list.add(item5);

        bannerAdapter = new BannerAdapter(this);
        bannerAdapter.setItems(list);
        // The adapter is filled before it is attached. The slider is then set to cycle
        // automatically every three seconds and started.
        bannerSlider.setSliderAdapter(bannerAdapter);
        bannerSlider.setIndicatorAnimation(com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType.WORM);
        bannerSlider.setSliderTransformAnimation(com.smarteist.autoimageslider.SliderAnimations.SIMPLETRANSFORMATION);
        bannerSlider.setAutoCycleDirection(0);
        bannerSlider.setIndicatorSelectedColor(Color.WHITE);
        bannerSlider.setIndicatorUnselectedColor(Color.GRAY);
        bannerSlider.setScrollTimeInSec(3);
        bannerSlider.setAutoCycle(true);
        bannerSlider.startAutoCycle();
    }


    /* --------------------------------------------------
     * Activity Navigation
     * -------------------------------------------------- */
    public final void openMainActivity() {
        // Every open*Activity method finishes this activity after starting its target, so the home
        // screen is not kept underneath.
        startActivity(new Intent(this, STTMainActivity.class));
        finish();
    }

    public final void openPoliceActivity() {
        Intent policeIntent = new Intent(this, STTPoliceActivity.class);
        // Adds the extra "Act" with the value "MainActivity", as openColorActivity does.
        policeIntent.putExtra("Act", "MainActivity");
        startActivity(policeIntent);
        finish();
    }

    public final void openDrawerActivity() {
        // Logs setting_view before leaving for the drawer screen.
        MyApp.getInstance().logEvent("setting_view", new Bundle());
        startActivity(new Intent(this, STTMainDrawerActivity.class));
        finish();
    }

    public final void openColorActivity() {
        Intent intent = new Intent(this, STTColorActivity.class);
        intent.putExtra("Act", "MainActivity");
        startActivity(intent);
        finish();
    }
    public final void openShakeActivity() {
        // This STTMainActivity comes from a different package than the class that openMainActivity
        // starts; openVoiceSearchActivity uses a third one.
        startActivity(new Intent(this, com.ralrolix.STTMainActivity.class));
        finish();
    }

    public final void openCalculatorActivity() {
        startActivity(new Intent(this, ActivityCalculatorSelectionSTT.class));
        finish();
    }

    public final void openVoiceSearchActivity() {
        startActivity(new Intent(this, com.cynero.activity.STTMainActivity.class));
        finish();
    }

    public final void replaceFragment(Fragment fragment) {
        Log.e("bottom_ad", "rf");
        // Replaces whatever fragment fragmentContainer holds and adds the transaction to the back
        // stack. commit is asynchronous, so the new fragment is attached after this method
        // returns.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(fragmentContainer.getId(), fragment)
                .addToBackStack(null)
                .commit();
        Log.e("bottom_ad", "rf 2");
    }

    /* --------------------------------------------------
     * Torch Logic
     * -------------------------------------------------- */
    public final void setTorch(String state) {
        // Any state other than "on" switches the torch off.
        CameraManager cameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
        try {
            // The first camera with a flash unit; with none the torch is left as it is.
            String cameraId = FlashController.findTorchCamera(cameraManager);
            if (cameraId != null) {
                if (state.equals("on")) {
                    // torchOn changes only after setTorchMode returns. A CameraAccessException
                    // leaves both the flag and the torch unchanged.
                    cameraManager.setTorchMode(cameraId, true);
                    torchOn = true;
                } else {
                    cameraManager.setTorchMode(cameraId, false);
                    torchOn = false;
                }
            }
        } catch (CameraAccessException ignored) {
            ignored.getMessage();
        }
    }

    /* --------------------------------------------------
     * Rate Dialog
     * -------------------------------------------------- */
    public void showRateDialog() {
        // Cancel only dismisses, which keeps the user on the home screen. OK sets
        // MyApp.hasAdsLoaded and closes every activity in the task.
        final Dialog confirmationDialog = new Dialog(this, R.style.aboutDialogStyle);
        confirmationDialog.setContentView(R.layout.dialog_rate);
        AppCompatButton okButton = confirmationDialog.findViewById(R.id.ok);
        AppCompatButton cancelButton = confirmationDialog.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmationDialog.dismiss();
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApp.hasAdsLoaded = true;
                confirmationDialog.dismiss();
                finishAffinity();
            }
        });
        confirmationDialog.show();

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, and every branch ends in a dialog. A stored
        // IS_RATE_BEFORE flag, or MyApp's appFeatureEnabled, opens the custom dialog directly.
        // Otherwise RateDialog is shown first, and its callback opens the custom dialog.
        boolean isRateBefore = AdConfigStore
                .getInstance(this)
                .getBoolean(
                        "IS_RATE_BEFORE",
                        false
                );
        if (isRateBefore) {
            showRateDialog();
        } else {
            if (MyApp.getInstance().appFeatureEnabled)
                showRateDialog();
            else {
                // RateDialog takes a Kotlin Function0, whose invoke opens the custom rate dialog.
                RateDialog rateDialog = new RateDialog(this, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        showRateDialog();
                      return null;
                    }
                });
                rateDialog.show();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Every branch logs home_click_items. The torch icons swap visibility and switch the
        // torch. Feature tiles set nextAction and go through showInterstitialThenNext. The
        // remaining rows start their target right away without an interstitial.
        if (view.getId() == R.id.ivTorchOn) {
            torchOffIcon.setVisibility(View.VISIBLE);
            torchOnIcon.setVisibility(View.GONE);
            setTorch("on");

            MyApp.getInstance().logEvent("home_click_items", new Bundle());
        } else if (view.getId() == R.id.ivTorchOff) {
            torchOffIcon.setVisibility(View.GONE);
            torchOnIcon.setVisibility(View.VISIBLE);
            setTorch("off");
            MyApp.getInstance().logEvent("home_click_items", new Bundle());
        } else if (view.getId() == R.id.layColorChanger) {
            MyApp.getInstance().logEvent("home_click_items", new Bundle());
            // Tile codes are 101 color changer, 102 flashlight, 108 tilt, 103 SOS, 104 police
            // siren, 105 shake and 106 calculator. moveToNext turns them into screens; for
            // example, 103 opens openPoliceActivity and 105 opens openCalculatorActivity.
            nextAction = 101;
            showInterstitialThenNext();
        } else if (view.getId() == R.id.layFlashLight) {
            MyApp.getInstance().logEvent("home_click_items", new Bundle());
            nextAction = 102;
            showInterstitialThenNext();
        } else if (view.getId() == R.id.layTiltFlashlight) {
            MyApp.getInstance().logEvent("home_click_items", new Bundle());
            nextAction = 108;
            showInterstitialThenNext();
        } else if (view.getId() == R.id.laySOSSFlashLight) {
            MyApp.getInstance().logEvent("home_click_items", new Bundle());
            nextAction = 103;
            showInterstitialThenNext();
        } else if (view.getId() == R.id.layPoliceSirenLight) {
            MyApp.getInstance().logEvent("home_click_items", new Bundle());
            nextAction = 104;
            showInterstitialThenNext();
        } else if (view.getId() == R.id.layShakeToFlash) {
            MyApp.getInstance().logEvent("home_click_items", new Bundle());
            nextAction = 105;
            showInterstitialThenNext();
        } else if (view.getId() == R.id.layCalculatorLight) {
            MyApp.getInstance().logEvent("home_click_items", new Bundle());
            nextAction = 106;
            showInterstitialThenNext();
        } else if (view.getId() == R.id.layPrivacy) {
            MyApp.getInstance().logEvent("home_click_items", new Bundle());
            openPrivacyPolicy();
        } else if (view.getId() == R.id.layShareApp) {
            MyApp.getInstance().logEvent("home_click_items", new Bundle());
            shareApp();
        } else if (view.getId() == R.id.btnRate) {
            MyApp.getInstance().logEvent("home_click_items", new Bundle());
            // Tries the market scheme first. When no app handles it, the rate button opens the web
            // store page for the same package id instead.
            try {
                Intent storeIntent = new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + getPackageName())
                );
                startActivity(storeIntent);
            } catch (ActivityNotFoundException e) {
                Intent storeIntent = new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())
                );
                startActivity(storeIntent);
            }
        } else if (view.getId() == R.id.layMyApps) {
            MyApp.getInstance().logEvent("home_click_items", new Bundle());
            openMarketPage();
        }

    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bindViews looks up its views.
        setContentView(R.layout.activity_lpc_home);
        MyApp.getInstance().logEvent("home_view", new Bundle());

        // The order matters. bindViews sets the fields; setupListeners selects the saved tab,
        // which loads its fragment and a banner; then come the slider, another banner request and
        // the permission check.
        bindViews();
        setupListeners();
        setupBannerSlider();
        loadBannerAd();
        checkPermissions();
        rateButton = findViewById(R.id.btnRate);
        adContainer = findViewById(R.id.adContainer);
        // The shimmer view is looked up inside the internalShimmer view rather than from the
        // activity root.
        shimmerLayout = findViewById(R.id.internalShimmer).findViewById(R.id.shimmer_small);

    }

    @Override
    public void onResume() {
        super.onResume();

        // Skipped on the first resume after onCreate, which has already run checkPermissions. It
        // runs after any onStop, such as coming back from a settings screen.
        if (stoppedInBackground) {
            stoppedInBackground = false;

            // User came back, re-check permissions
            checkPermissions();
        }
        ActivityTracker.onResume(this);
        // Fully qualified because it names app.ads.AdManager, a different class from the imported
        // ads.manager.AdManager used for loading ads.
        app.ads.AdManager.getInstance().resume();
        MyApp.getInstance().applyWindowInsets(STTStartingAppActivity.this);

    }
    @Override
    public void onStop() {
        super.onStop();
        stoppedInBackground = true;
    }

    /**
     * Main permission logic
     */
    public final void checkPermissions() {

        // Collects the runtime permissions that are missing. If any are missing, it requests them
        // under code 1444 and returns, leaving the listener check to onRequestPermissionsResult.
        // Listener access is checked here only when both are already granted.
        List<String> permissionsToRequest = new ArrayList<>();

        // Notification (Android 13+)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // POST_NOTIFICATIONS is a runtime permission only from API 33. Older devices check
            // only READ_PHONE_STATE, so an empty list there goes straight to the listener check.
            if (androidx.core.content.ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED) {

                permissionsToRequest.add(Manifest.permission.POST_NOTIFICATIONS);
            }
        }

        // Phone State
        if (androidx.core.content.ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_PHONE_STATE
        ) != PackageManager.PERMISSION_GRANTED) {

            permissionsToRequest.add(Manifest.permission.READ_PHONE_STATE);
        }

        // Runtime permissions (Notification + Phone)
        if (!permissionsToRequest.isEmpty()) {
            androidx.core.app.ActivityCompat.requestPermissions(
                    this,
                    permissionsToRequest.toArray(new String[0]),
                    1444
            );
            return;
        }

        // Notification Listener (Special permission)
        Set<String> enabledPackages =
                androidx.core.app.NotificationManagerCompat.getEnabledListenerPackages(this);

        // requestPermissions cannot grant notification-listener access. It is read from the set of
        // enabled listener packages, and a dialog offers the settings screen when this package is
        // absent.
        if (!enabledPackages.contains(getPackageName())) {
            showPermissionDialog();
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Other request codes are ignored. One denied entry shows the exit dialog. An empty result
        // array, as when the request is interrupted, passes the loop and goes on to the listener
        // check.
        if (requestCode == 1444) {

            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    showExitDialog();
                    return;
                }
            }

            // Runtime permissions granted, now check listener
            Set<String> enabledPackages =
                    androidx.core.app.NotificationManagerCompat.getEnabledListenerPackages(this);

            if (!enabledPackages.contains(getPackageName())) {
                showPermissionDialog();
            }
        }
    }

    /**
     * Opens Notification Listener settings
     */
    public final void openNotificationListenerSettings() {
        // Opens the system notification-listener list, passing this package as the app-package
        // extra.
        Intent intent = new Intent(
                Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS
        );
        intent.putExtra(
                "android.provider.extra.APP_PACKAGE",
                getPackageName()
        );
        startActivity(intent);
    }


}
