/*
 * Runs the launch screen. It shows an animated logo, fetches remote config, requests ad consent,
 * and then preloads native ads and shows a splash ad before moving on. Control flows from onCreate
 * to onRemoteConfigComplete, then to consent, then to handleLaunch, which splits on the
 * "opened_from" extra. A normal launch preloads ads on 3 s and 5 s timers and then loads an
 * app-open or interstitial ad. A "resume" launch loads a resume ad after 3 s. The ad callbacks end
 * in navigateNext or openWelcomeScreen.
 */
package com.torreza.speaktotorchlight;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import ads.AppOpenManager;
import app.ads.ConsentHelper;
import ads.manager.AdManager;
import app.binding.AdLayoutBinding;
import app.rating.AdConfigStore;
import app.rating.FlagStore;
import app.rating.SharedPrefs;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.StringRes;
import app.res.ViewIds;

import tracking.ActivityTracker;

import com.bumptech.glide.Glide;
import com.facebook.appevents.AppEventsLogger;
import com.torreza.onbordingnew.Welcome_Screen;
import com.torreza.service.MyAppService;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.tasks.Task;


import java.util.ArrayList;
import java.util.List;

import admodels.CoverData;

import adcallback.AdCallback;

@SuppressLint("CustomSplashScreen")
public class STTSplashScreen extends AppCompatActivity {


    /**
     * showResumeAd and showOpenAppAdNow are called from the ad-ready callbacks only while this is
     * false.
     */
    public Boolean adClicked = false;
    /**
     * Set when an app-open or resume ad reports it is ready; onResume reads it to show the ready
     * resume ad instead of loading another.
     */
    public Boolean adReady = false;
    public SharedPrefs prefs;
    /**
     * Set in onPause and cleared in onResume, so the resume branch in onResume runs only when
     * returning from the background, not on first start.
     */
    public boolean paused = false;
    /**
     * Set when the splash interstitial loads; navigation still waits for the ad's close or
     * load-failure callback.
     */
    public boolean interstitialLoaded = false;
    public boolean resumeFlag = false;
    public View loadingView;
    /**
     * Created once the remote config fetch completes, whether or not it succeeded.
     */
    public ConsentHelper consentHelper;

    
    public ImageView splashLogo;







    /**
     * Starts empty and is replaced in handleLaunch by the "opened_from" extra, which can be null;
     * comparisons therefore use "resume".equals or a null check.
     */
    public String openedFrom = "";
    /**
     * View binding for the splash layout; mediaFrame and the placeholder are hidden whenever the
     * splash native ad is disabled or fails.
     */
    public AdLayoutBinding binding;

    /**
     * Preloads the first language screen's native ad into MyApp.languageOneNativeAd unless
     * NATIVE_LANGUAGE_ONE is "0"; the holder receives null when the ad is disabled or fails, so
     * its reader can tell that no ad is coming.
     */
    private void preloadLanguageOne() {
        Log.d("TAG", "preloadLanguageOne:" + AdConfigStore.getInstance(this).getString(AdConfigStore.NATIVE_LANGUAGE_ONE, "1"));
        if (!AdConfigStore.getInstance(this).getString(AdConfigStore.NATIVE_LANGUAGE_ONE, "1").equals("0")) {
            int admobLayoutId;
            int facebookLayoutId;
            // NATIVE_LAYOUT_TYPE chooses the layouts. "meta_only", which is also the default,
            // gives the primary ad the standard layout and the fallback the meta layout.
            // "same_meta" gives both the meta layout, and any other value gives both the standard
            // layout.
            if (AdConfigStore.getInstance(this).getString(AdConfigStore.NATIVE_LAYOUT_TYPE, "meta_only").equalsIgnoreCase("meta_only")) {
                Log.i("XXXX", "2");
                admobLayoutId = LayoutIds.nativeAdLayout;
                facebookLayoutId = LayoutIds.nativeAdMetaLayout;
            } else if (AdConfigStore.getInstance(this).getString(AdConfigStore.NATIVE_LAYOUT_TYPE, "meta_only").equalsIgnoreCase("same_meta")) {
                Log.i("XXXX", "3");
                admobLayoutId = LayoutIds.nativeAdMetaLayout;
                facebookLayoutId = admobLayoutId;
            } else {
                Log.i("XXXX", "4");
                admobLayoutId = LayoutIds.nativeAdLayout;
                facebookLayoutId = admobLayoutId;
            }
            AdManager.getInstance().loadNativeAdWithFacebookFallback(this, MyApp.getInstance().languageOneNativeAdId, MyApp.getInstance().languageOneNativeFallbackAdId, admobLayoutId, facebookLayoutId, new AdCallback() {
                @Override
                public void onNativeAdLoaded(CoverData adPayload) {
                    super.onNativeAdLoaded(adPayload);
                    MyApp.getInstance().languageOneNativeAd.setValue(adPayload);
                }

                @Override
                public void onAdFailedToShow(AdError adError) {
                    super.onAdFailedToShow(adError);
                    MyApp.getInstance().languageOneNativeAd.setValue(null);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    MyApp.getInstance().languageOneNativeAd.setValue(null);
                }
            });
        } else {
            MyApp.getInstance().languageOneNativeAd.setValue(null);
        }
    }

    /**
     * Loads the splash interstitial unless INTERSTITIAL_SPLASH is "0", in which case it navigates
     * at once; otherwise navigation happens in the close and load-failure callbacks, not on load.
     */
    public final void loadInterstitialAdForSplash() {
        Log.d("TAG", "LoadInterstitialAdForSplash:" + AdConfigStore.getInstance(this).getString(AdConfigStore.INTERSTITIAL_SPLASH, "1"));
        if (!AdConfigStore.getInstance(this).getString(AdConfigStore.INTERSTITIAL_SPLASH, "1").equalsIgnoreCase("0")) {
            AdManager.getInstance().loadTimedAd(this, MyApp.getInstance().splashInterstitialAdId, MyApp.getInstance().splashInterstitialFallbackAdId, 50000L, true, 1000L, new AdCallback() {

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.e("splash_screen", "ad load loaded called");
                    // Loading alone does not navigate; this screen moves on when the ad closes or
                    // fails to load.
                    STTSplashScreen.this.interstitialLoaded = true;
                }

                @Override
                public void onAdFailedToShow(AdError adError) {
                    super.onAdFailedToShow(adError);
                    ActivityTracker.logEvent("AdClose");
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    ActivityTracker.logEvent("AdClose");
                    // Callbacks can arrive after the activity has finished, so this guard stops a
                    // late callback from starting a second screen.
                    if (!STTSplashScreen.this.isDestroyed() && !STTSplashScreen.this.isFinishing()) {
                        STTSplashScreen.this.navigateNext();
                    }
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    ActivityTracker.logEvent("AdClose");
                    if (!STTSplashScreen.this.isDestroyed() && !STTSplashScreen.this.isFinishing()) {
                        STTSplashScreen.this.navigateNext();
                    }
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    ActivityTracker.logEvent("AdClick");
                }
            });
        } else if (!isDestroyed() && !isFinishing()) {
            navigateNext();
        }
    }

    /**
     * Chooses the next screen. Only when LANGUAGE_SCREEN is "0" and the pref_key_sound_string_code
     * flag is true does it go straight to STTStartingAppActivity. Every other case preloads the
     * onboarding native ad and opens STTLanguageActivity with FROM=splash. The splash is finished
     * in every case.
     */
    public final void navigateNext() {
        if (AdConfigStore.getInstance(this).getString(AdConfigStore.LANGUAGE_SCREEN, "1").equals("0")) {
            if (this.prefs.getBoolean("pref_key_sound_string_code", false)) {
                MyApp.getInstance().logEvent("splash_view_1", new Bundle());
                startActivity(new Intent(this, STTStartingAppActivity.class));
            } else {
                preloadOnBoardingOne();
                Intent intent = new Intent(this, STTLanguageActivity.class);
                intent.putExtra("FROM", "splash");
                startActivity(intent);
            }
        } else {
            preloadOnBoardingOne();
            Intent intent2 = new Intent(this, STTLanguageActivity.class);
            intent2.putExtra("FROM", "splash");
            startActivity(intent2);
        }
        finish();
    }

    /**
     * Loads the app-open ad for the resume path, passing a null ad id if MyApp has no instance.
     * When the ad is ready it is shown at once unless adClicked is set; onNextAction only finishes
     * this screen, and a load failure opens the welcome screen.
     */
    public final void loadResumeAd() {
        AppOpenManager.getInstance().loadResumeAd(this, MyApp.getInstance() != null ? MyApp.getInstance().resumeAppOpenAdId : null, 1000L, 20000L, false, new AdCallback() {

            @Override
            public void onAdSplashReady() {
                super.onAdSplashReady();
                if (!STTSplashScreen.this.isDestroyed() && !STTSplashScreen.this.isFinishing()) {
                    STTSplashScreen.this.adReady = true;
                    Log.e("resumead", "Resume ==> onAdSplashReady");
                    Log.e("isAdClicked_1", String.valueOf(STTSplashScreen.this.adReady));
                    if (!STTSplashScreen.this.adClicked) {
                        Log.e("resumead", "==> if");
                        STTSplashScreen.this.showResumeAd();
                        return;
                    }
                    Log.e("resumead", "==> else");
                }
            }


            @Override
            public void onNextAction() {
                super.onNextAction();
                Log.e("resumead", "Resume ==> onNextAction");
                Log.e("EEEEEEE", "==> onNextAction");
                if (!STTSplashScreen.this.isDestroyed() && !STTSplashScreen.this.isFinishing()) {
                    STTSplashScreen.this.finish();
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                Log.e("resumead", "Resume ==> onAdFailedToLoad");
                if (!STTSplashScreen.this.isDestroyed() && !STTSplashScreen.this.isFinishing()) {
                    STTSplashScreen.this.openWelcomeScreen();
                }
            }
        });
    }

    /**
     * Loads the splash app-open ad from a two-entry id list, primary first and fallback second,
     * unless APP_OPEN_SPLASH is "0", in which case it navigates at once. Unlike the resume
     * variant, onNextAction here moves on through navigateNext.
     */
    public final void loadAppOpenSplash() {
        if (!AdConfigStore.getInstance(this).getString(AdConfigStore.APP_OPEN_SPLASH, "1").equalsIgnoreCase("0")) {
            Log.e("app_open_splash", "high called");
            List<String> idList = new ArrayList<>();

            idList.add(MyApp.getInstance().splashAppOpenAdId);
            idList.add(MyApp.getInstance().splashAppOpenFallbackAdId);

            AppOpenManager.getInstance().loadSplashAd(this, idList, false, 1000L, 20000L, new AdCallback() {
                @Override
                public void onAdSplashReady() {
                    super.onAdSplashReady();
                    if (!STTSplashScreen.this.isDestroyed() && !STTSplashScreen.this.isFinishing()) {
                        STTSplashScreen.this.adReady = true;
                        Log.e("resumead", "Resume ==> onAdSplashReady");
                        Log.e("isAdClicked_1", String.valueOf(STTSplashScreen.this.adReady));
                        if (!STTSplashScreen.this.adClicked) {
                            Log.e("resumead", "==> if");
                            STTSplashScreen.this.showOpenAppAdNow();
                        }
                    }
                }

                @Override
                public void onNextAction() {
                    super.onNextAction();
                    Log.e("resumead", "Resume ==> onNextAction");
                    Log.e("EEEEEEE", "==> onNextAction");
                    if (!STTSplashScreen.this.isDestroyed() && !STTSplashScreen.this.isFinishing()) {
                        STTSplashScreen.this.navigateNext();
                    }
                }
            });
        } else if (!isDestroyed() && !isFinishing()) {
            navigateNext();
        }
    }

    /**
     * Resume path: starts preloading the welcome native ad, then loads the resume ad.
     */
    public final void startResumeFlow() {
        MyApp.getInstance().preloadNativeWelcome(this);
        loadResumeAd();
    }

    /**
     * The consent outcome is ignored and launch continues either way; it is posted to the UI
     * thread because handleLaunch touches views and creates main-looper handlers.
     */
    public final void onConsentResult(boolean consentGiven) {
        runOnUiThread(() -> STTSplashScreen.this.handleLaunch());
    }

    /**
     * Fetched values are applied only on success, but consent is requested in both cases, so
     * launch continues even when the fetch fails.
     */
    public final void onRemoteConfigComplete(Task task) {
        if (task.isSuccessful()) {
            MyApp.getInstance().updateFirebaseFetchValues();
            MyApp.getInstance().loadLaunchAdUnitIds();
            Log.e("RemoteValue", "Task Success" + ((Boolean) task.getResult()).booleanValue());
        } else {
            Log.e("RemoteValue", "Task Not Success" + task.getException());
        }
        consentHelper = new ConsentHelper(this);
        consentHelper.requestConsent(consentGiven -> onConsentResult(consentGiven));
    }

    @Override
    public void onBackPressed() {
        // Back is disabled while the resume ad flow is running
        if ("resume".equals(this.openedFrom)) {
            Log.e("onBackPressed", "onBackPressedDisable");
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = AdLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());


        prefs = SharedPrefs.getInstance(this);
        ActivityTracker.track(this);
        MyApp.getInstance().applyWindowInsets(this);
        ActivityTracker.init(this);
        splashLogo = findViewById(ViewIds.splashLogo);
        Glide.with(this).asGif().load(DrawableIds.splashImage).into(splashLogo);


        startService(new Intent(this, MyAppService.class));
        loadingView = findViewById(ViewIds.loadingView);
        // Registers this activity on the app object, making the live splash screen reachable
        // through MyApp.
        MyApp.getInstance().splashScreen = this;

        logSentFriendRequest();
        // Hides the ad frame early when NATIVE_SPLASH is "0"; loadNativeSplashAd repeats the check
        // after remote config completes.
        if (AdConfigStore.getInstance(this).getString(AdConfigStore.NATIVE_SPLASH, "1").equalsIgnoreCase("0")) {
            binding.mediaFrame.setVisibility(View.GONE);
            binding.nativeAdContent.adPlaceholder.setVisibility(View.GONE);
        }
        if (prefs.getBoolean("pref_key_sound_string_code", false)) {
            MyApp.getInstance().logEvent("splash_view_1", new Bundle());
        } else {
            MyApp.getInstance().logEvent("splash_view_2", new Bundle());
        }
        MyApp.getInstance().remoteConfig.fetchConfig().addOnCompleteListener(task -> STTSplashScreen.this.onRemoteConfigComplete(task));
    }

    @Override
    public void onPause() {
        super.onPause();
        this.paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        AppOpenManager.getInstance().onActivityResume();
        if (this.paused) {
            this.paused = false;
            if (this.openedFrom != null && this.openedFrom.equalsIgnoreCase("resume")) {
                if (this.adReady) {
                    Log.e("resume", "onNextAction: call resume");
                    showResumeAd();
                } else {
                    loadResumeAd();
                }
            }
        }
    }

    /**
     * Starts the splash native ad and reads opened_from, then schedules work on the main looper.
     * On a normal launch, the language-one preload fires at 3000 ms, and the other preloads and
     * the splash ad fire at 5000 ms. With opened_from "resume", only the resume flow runs, at 3000
     * ms.
     */
    public final void handleLaunch() {
        loadNativeSplashAd(this);
        this.openedFrom = getIntent().getStringExtra("opened_from");
        if (this.openedFrom == null || !this.openedFrom.equalsIgnoreCase("resume")) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

                public void run() {
                    // Skipped only when IS_FIRST is true and LANGUAGE_SCREEN is "0"; with IS_FIRST
                    // false, the ad always preloads.
                    if (!FlagStore.getInstance(STTSplashScreen.this).getBoolean("IS_FIRST", false) || !AdConfigStore.getInstance(STTSplashScreen.this).getString(AdConfigStore.LANGUAGE_SCREEN, "1").equals("0")) {
                        STTSplashScreen.this.preloadLanguageOne();
                    }
                }
            }, 3000);
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

                public void run() {
                    MyApp.getInstance().preloadNativeHome(STTSplashScreen.this);
                    Log.e("APP_OPEN_RESUME", "splash value = " + AdConfigStore.getInstance(STTSplashScreen.this).getString(AdConfigStore.APP_OPEN_RESUME, "0"));
                    // Resume app-open ads get a unit id only when APP_OPEN_RESUME is "1" (default
                    // "0"); otherwise an empty id is set.
                    if (AdConfigStore.getInstance(STTSplashScreen.this).getString(AdConfigStore.APP_OPEN_RESUME, "0").equalsIgnoreCase("1")) {
                        Log.e("APP_OPEN_RESUME", "IF");
                        AppOpenManager.getInstance().setResumeAdUnit(STTSplashScreen.this.getString(StringRes.appOpenResumeId));
                    } else {
                        Log.e("APP_OPEN_RESUME", "ELSE");
                        AppOpenManager.getInstance().setResumeAdUnit("");
                    }
                    if (!FlagStore.getInstance(STTSplashScreen.this).getBoolean("IS_FIRST", false) || !AdConfigStore.getInstance(STTSplashScreen.this).getString(AdConfigStore.LANGUAGE_SCREEN, "1").equals("0")) {
                        STTSplashScreen.this.preloadNativeLanguageTwo();
                        Log.e("IsAdOff", "Load Native lang 2 ");
                    }
                    Log.d("TAG", "run:" + AdConfigStore.getInstance(STTSplashScreen.this).getString(AdConfigStore.SPLASH_AD_TYPE, "1"));
                    // SPLASH_AD_TYPE "0" chooses the app-open splash ad; any other value,
                    // including the default "1", chooses the interstitial, and both paths end in
                    // navigateNext.
                    if (AdConfigStore.getInstance(STTSplashScreen.this).getString(AdConfigStore.SPLASH_AD_TYPE, "1").equalsIgnoreCase("0")) {
                        STTSplashScreen.this.loadAppOpenSplash();
                    } else {
                        STTSplashScreen.this.loadInterstitialAdForSplash();
                    }
                }
            }, 5000);
            // Returning here stops the resume-path handler below from also being scheduled.
            return;
        }
        new Handler(Looper.getMainLooper()).postDelayed(() -> STTSplashScreen.this.startResumeFlow(), 3000);
    }

    public void logSentFriendRequest() {
        AppEventsLogger.newLogger(this).logEvent("sentFriendRequest");
    }

    /**
     * Exit for the resume path: opens Welcome_Screen with FROM=resume and finishes the splash.
     */
    public final void openWelcomeScreen() {
        ActivityTracker.logEvent("AdClose");
        Intent intent = new Intent(this, Welcome_Screen.class);
        intent.putExtra("FROM", "resume");
        startActivity(intent);
        finish();
    }

    /**
     * Works like preloadLanguageOne for the second language screen: it is gated by
     * NATIVE_LANGUAGE_TWO and stores its result in MyApp.languageTwoNativeAd.
     */
    public void preloadNativeLanguageTwo() {
        Log.d("TAG", "preLoadNativeAdLangugeTwo:" + AdConfigStore.getInstance(this).getString(AdConfigStore.NATIVE_LANGUAGE_ONE, "1"));
        if (!AdConfigStore.getInstance(this).getString(AdConfigStore.NATIVE_LANGUAGE_TWO, "1").equals("0")) {
            int admobLayoutId;
            int facebookLayoutId;
            if (AdConfigStore.getInstance(this).getString(AdConfigStore.NATIVE_LAYOUT_TYPE, "meta_only").equalsIgnoreCase("meta_only")) {
                Log.i("XXXX", "2");
                admobLayoutId = LayoutIds.nativeAdLayout;
                facebookLayoutId = LayoutIds.nativeAdMetaLayout;
            } else if (AdConfigStore.getInstance(this).getString(AdConfigStore.NATIVE_LAYOUT_TYPE, "meta_only").equalsIgnoreCase("same_meta")) {
                Log.i("XXXX", "3");
                admobLayoutId = LayoutIds.nativeAdMetaLayout;
                facebookLayoutId = admobLayoutId;
            } else {
                Log.i("XXXX", "4");
                admobLayoutId = LayoutIds.nativeAdLayout;
                facebookLayoutId = admobLayoutId;
            }
            AdManager.getInstance().loadNativeAdWithFacebookFallback(this, MyApp.getInstance().languageTwoNativeAdId, MyApp.getInstance().languageTwoNativeFallbackAdId, admobLayoutId, facebookLayoutId, new AdCallback() {
                @Override
                public void onNativeAdLoaded(CoverData adPayload) {
                    super.onNativeAdLoaded(adPayload);
                    MyApp.getInstance().languageTwoNativeAd.setValue(adPayload);
                }

                @Override
                public void onAdFailedToShow(AdError adError) {
                    super.onAdFailedToShow(adError);
                    MyApp.getInstance().languageTwoNativeAd.setValue(null);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    MyApp.getInstance().languageTwoNativeAd.setValue(null);
                }
            });
        } else {
            MyApp.getInstance().languageTwoNativeAd.setValue(null);
        }
    }

    /**
     * Shows the splash native ad in the binding's frame, or hides the frame when NATIVE_SPLASH is
     * "0" or the ad fails to load or show; the callbacks always use this screen's binding,
     * whatever activity is passed.
     */
    public void loadNativeSplashAd(final Activity activity) {
        if (AdConfigStore.getInstance(this).getString(AdConfigStore.NATIVE_SPLASH, "1").equalsIgnoreCase("0")) {
            this.binding.mediaFrame.setVisibility(View.GONE);
            this.binding.nativeAdContent.adPlaceholder.setVisibility(View.GONE);
            return;
        }
        AdManager.getInstance().loadNativeAd(activity, MyApp.getInstance().splashNativeAdId, LayoutIds.nativeAdLayout, new AdCallback() {

            @Override
            public void onAdFailedToShow(AdError adError) {
                super.onAdFailedToShow(adError);
                STTSplashScreen.this.binding.mediaFrame.setVisibility(View.GONE);
                STTSplashScreen.this.binding.nativeAdContent.adPlaceholder.setVisibility(View.GONE);

            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                STTSplashScreen.this.binding.mediaFrame.setVisibility(View.GONE);
                STTSplashScreen.this.binding.nativeAdContent.adPlaceholder.setVisibility(View.GONE);

            }

            @Override
            public void onNativeAdLoaded(CoverData value) {
                super.onNativeAdLoaded(value);
                AdManager.getInstance().showNativeAd(STTSplashScreen.this, value, STTSplashScreen.this.binding.mediaFrame, STTSplashScreen.this.binding.nativeAdContent.adPlaceholder);
            }
        });
    }

    /**
     * Preloads the onboarding native ad into MyApp.resumeAdState and is called from navigateNext
     * just before the language screen opens; null is stored when NATIVE_ONBOARDING_ONE is "0" or
     * the ad fails.
     */
    public final void preloadOnBoardingOne() {
        Log.d("TAG", "preloadOnBoardingOne:" + AdConfigStore.getInstance(this).getString(AdConfigStore.NATIVE_ONBOARDING_ONE, "1"));
        if (!AdConfigStore.getInstance(this).getString(AdConfigStore.NATIVE_ONBOARDING_ONE, "1").equalsIgnoreCase("0")) {
            int admobLayoutId;
            int facebookLayoutId;
            // Uses the same layout rule as preloadLanguageOne, with the onboarding meta layout in
            // place of the meta layout.
            if (AdConfigStore.getInstance(this).getString(AdConfigStore.NATIVE_LAYOUT_TYPE, "meta_only").equalsIgnoreCase("meta_only")) {
                Log.i("XXXX", "2");
                admobLayoutId = LayoutIds.nativeAdLayout;
                facebookLayoutId = LayoutIds.nativeAdOnboardingMetaLayout;
            } else if (AdConfigStore.getInstance(this).getString(AdConfigStore.NATIVE_LAYOUT_TYPE, "meta_only").equalsIgnoreCase("same_meta")) {
                Log.i("XXXX", "3");
                admobLayoutId = LayoutIds.nativeAdOnboardingMetaLayout;
                facebookLayoutId = admobLayoutId;
            } else {
                Log.i("XXXX", "4");
                admobLayoutId = LayoutIds.nativeAdLayout;
                facebookLayoutId = admobLayoutId;
            }
            AdManager.getInstance().loadNativeAdWithFacebookFallback(this, MyApp.getInstance().onboardingOneNativeAdId, MyApp.getInstance().onboardingOneNativeFallbackAdId, admobLayoutId, facebookLayoutId, new AdCallback() {
                @Override
                public void onNativeAdLoaded(CoverData adPayload) {
                    super.onNativeAdLoaded(adPayload);
                    MyApp.resumeAdState.setValue(adPayload);
                }

                // Records the click through MyApp.setNativeAdClicked.
                public void onAdClicked() {
                    super.onAdClicked();
                    MyApp.getInstance().setNativeAdClicked(true);
                }

                @Override
                public void onAdFailedToShow(AdError adError) {
                    super.onAdFailedToShow(adError);
                    MyApp.resumeAdState.setValue(null);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    MyApp.resumeAdState.setValue(null);
                }
            });
        } else {
            MyApp.resumeAdState.setValue(null);
        }
    }

    /**
     * Shows the loaded app-open ad; whether the ad finishes or fails to show, the user goes to
     * navigateNext on a normal launch or to the welcome screen on the resume path.
     */
    public final void showResumeAd() {
        Log.e("resumead", "Resume ==> showAdsOpenAppResume");
        AppOpenManager.getInstance().showAd(this, new AdCallback() {


            public void onNextAction() {
                super.onNextAction();
                if (!STTSplashScreen.this.isDestroyed() && !STTSplashScreen.this.isFinishing()) {
                    if (STTSplashScreen.this.openedFrom == null || !STTSplashScreen.this.openedFrom.equalsIgnoreCase("resume")) {
                        STTSplashScreen.this.navigateNext();
                    } else {
                        STTSplashScreen.this.openWelcomeScreen();
                    }
                }
            }

            public void onAdFailedToShow(AdError adError) {
                super.onAdFailedToShow(adError);
                if (!STTSplashScreen.this.isDestroyed() && !STTSplashScreen.this.isFinishing()) {
                    if (STTSplashScreen.this.openedFrom == null || !STTSplashScreen.this.openedFrom.equalsIgnoreCase("resume")) {
                        STTSplashScreen.this.navigateNext();
                    } else {
                        STTSplashScreen.this.openWelcomeScreen();
                    }
                }
            }


            public void onAdClicked() {
                super.onAdClicked();
                Log.e("resumead", "Resume ==> onAdClicked");
            }
        });
    }

    /**
     * Shows the splash app-open ad and routes from onNextAction the same way as showResumeAd; only
     * onNextAction and clicks are handled here.
     */
    public final void showOpenAppAdNow() {
        Log.e("resumead", "Resume ==> showAdsOpenAppResume");
        AppOpenManager.getInstance().showAd(this, new AdCallback() {


            public void onNextAction() {
                super.onNextAction();
                if (!STTSplashScreen.this.isDestroyed() && !STTSplashScreen.this.isFinishing()) {
                    if (STTSplashScreen.this.openedFrom == null || !STTSplashScreen.this.openedFrom.equalsIgnoreCase("resume")) {
                        STTSplashScreen.this.navigateNext();
                    } else {
                        STTSplashScreen.this.openWelcomeScreen();
                    }
                }
            }

            public void onAdClicked() {
                super.onAdClicked();
                Log.e("resumead", "Resume ==> onAdClicked");
            }
        });
    }
}
