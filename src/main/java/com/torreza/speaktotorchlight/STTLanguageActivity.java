/*
 * Lets the user pick the app language from a fixed list of 29 entries, then continues either to
 * the drawer screen or into onboarding, depending on the FROM extra. onCreate reads that extra,
 * starts different ad loads for the splash and settings entries, builds the list and observes the
 * shared top native ad. Ad loaders never draw ads themselves: they post the loaded ad, or null on
 * failure, into LiveData fields on MyApp. The two native slots on this screen observe two of those
 * fields and render or hide whatever value arrives. Tapping a language marks it and starts
 * observing the selected-language ad, and Next saves the chosen code.
 */
package com.torreza.speaktotorchlight;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.LanguageAdapter;

import adcallback.AdCallback;

import admodels.CoverData;

import ads.manager.AdManager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.torreza.onbordingnew.OnBordingActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import kotlin.Unit;

import model.LanguageItem;

import app.rating.AdConfigStore;
import app.rating.FlagStore;
import app.rating.SharedPrefs;

import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.StringRes;
import app.res.StyleRes;
import app.res.ViewIds;


import tracking.ActivityTracker;

public class STTLanguageActivity extends AppCompatActivity {
    public ImageView menuImageView;
    public RecyclerView languageRecyclerView;
    public TextView nextTextView;
    /**
     * onCreate overwrites this default with the FROM extra, which is null when the intent has
     * none; every check on it uses a null-tolerant comparison.
     */
    public String sourceScreen = "splash";
    /**
     * Stays null until a stored code matches a list entry or the user taps one; onNextClick
     * refuses to continue while it is null.
     */
    public LanguageItem selectedLanguage;
    public LanguageAdapter languageAdapter;
    /**
     * Assigned only in setupLanguageList, so onBackPressed depends on onCreate having run that
     * method.
     */
    public SharedPrefs preferences;

    /**
     * Both native ad paths, the top ad and the selected-language ad, draw into this one container
     * and toggle its visibility.
     */
    public FrameLayout nativeAdContainer;

    /**
     * Placeholder shown alongside the container while an ad is awaited, and hidden together with
     * it when no ad comes.
     */
    public ShimmerFrameLayout shimmerContainer;

    /**
     * Called from onCreate after bindViews; both views must already be bound.
     */
    public final void setClickListeners() {
        nextTextView.setOnClickListener(this::onNextClick);
        menuImageView.setOnClickListener(this::onMenuClick);

    }

    private void bindViews() {
        menuImageView = findViewById(ViewIds.menuImage);
        languageRecyclerView = findViewById(ViewIds.languageRecycler);
        nextTextView = findViewById(ViewIds.nextText);
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    /**
     * The selection lambda captures the local languages list, so onLanguageSelected clears
     * selected flags on that same list, which by then also holds the reorder done below.
     */
    private void setupLanguageList() {

        preferences = SharedPrefs.getInstance(this);
        SharedPrefs.getInstance(this).getString("pref_key_langugage_code", "en");
        List<LanguageItem> languages = buildLanguageList();

        languageAdapter = new LanguageAdapter(
                this,
                languages,
                item -> onLanguageSelected(languages, item)
        );

        // The stored code ("hi", or "en-rGB" for a language and a region) is applied to this
        // activity's Resources. Only strings loaded after updateConfiguration pick it up; the list
        // labels were built above with the configuration in place before this step.
        String defLanguage = FlagStore.getInstance(this).getString("select_language", "en");
        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        // The default "en" is used when no language has been saved yet.
        Locale locale = MyApp.toLocale(defLanguage);
        configuration.locale = locale;
        resources.updateConfiguration(configuration, displayMetrics);

        // Preselects the entry whose code equals the stored select_language value, ignoring case;
        // a stored "pt-rBR" picks the Brazilian Portuguese entry. With nothing stored, the default
        // " " matches no code and nothing is preselected. Only the field is set here, with no item
        // flagged as selected, yet onNextClick will still accept it.
        for (int i = 0; i < languages.size(); i++) {
            if (FlagStore.getInstance(this).getString("select_language", " ").equalsIgnoreCase(languages.get(i).getCode())) {
                selectedLanguage = languages.get(i);
            }
        }

        // Move the device's language to the top of the list
        String deviceLanguage = Locale.getDefault().getLanguage();
        Log.e("deviceLanguage", "=> " + deviceLanguage);
        int deviceLangIndex = -1;
        for (int i = 0; i < languages.size(); i++) {
            if (languages.get(i).getCode().equals(deviceLanguage)) {
                deviceLangIndex = i;
                break;
            }
        }
        // remove followed by add(0) keeps the other entries in order: a device "fr" at index 15
        // moves to 0 and entries 0 to 14 shift down by one.
        if (deviceLangIndex != -1) {
            LanguageItem deviceItem = languages.remove(deviceLangIndex);
            deviceItem.setDeviceLanguage(true);
            languages.add(0, deviceItem);
        }

        languageRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        languageRecyclerView.setAdapter(languageAdapter);
    }

    /**
     * Runs on every tap from the adapter. It sets IS_FIRST, starts observing the selected-language
     * ad, marks only the tapped item as selected, reveals Next and refreshes the whole list. It
     * returns null as the Unit value that the callback type requires.
     */
    public final Unit onLanguageSelected(List<LanguageItem> languages, LanguageItem item) {
        FlagStore.getInstance(this).putBoolean("IS_FIRST", true);

        loadSecondaryNativeAd();
        selectedLanguage = item;
        for (LanguageItem l : languages) {
            l.setSelected(false);
        }
        item.setSelected(true);
        nextTextView.setVisibility(View.VISIBLE);
        languageAdapter.notifyDataSetChanged();
        return null;
    }

    /**
     * Labels come from getString on the resources in effect at call time, before setupLanguageList
     * applies the stored locale. Codes are either a bare language ("hi") or a language with an
     * Android region qualifier ("en-rGB", "pt-rBR"). The third argument runs 1 to 29 in list
     * order, and only the first entry passes true as the last argument.
     */
    public final List<LanguageItem> buildLanguageList() {
        List<LanguageItem> languages = new ArrayList<>();
        languages.add(new LanguageItem(getString(StringRes.englishUk), "en-rGB", 1, DrawableIds.iconEnglishUk, false, true));
        languages.add(new LanguageItem(getString(StringRes.englishUs), "en-rUS", 2, DrawableIds.iconEnglishUs, false, false));
        languages.add(new LanguageItem(getString(StringRes.hindi), "hi", 3, DrawableIds.iconIndian, false, false));
        languages.add(new LanguageItem(getString(StringRes.arabicTunisia), "ar-rTN", 4, DrawableIds.iconArabicTunisia, false, false));
        languages.add(new LanguageItem(getString(StringRes.arabicSaudi), "ar-rSA", 5, DrawableIds.iconArabicSaudi, false, false));
        languages.add(new LanguageItem(getString(StringRes.arabicOman), "ar-rOM", 6, DrawableIds.iconArabicOman, false, false));
        languages.add(new LanguageItem(getString(StringRes.bengali), "bn", 7, DrawableIds.iconBengali, false, false));
        languages.add(new LanguageItem(getString(StringRes.portugueseBrazil), "pt-rBR", 8, DrawableIds.iconPortugueseBrazil, false, false));
        languages.add(new LanguageItem(getString(StringRes.indonesian), "in", 9, DrawableIds.iconIndonesian, false, false));
        languages.add(new LanguageItem(getString(StringRes.portuguese), "pt", 10, DrawableIds.iconPortuguese, false, false));
        languages.add(new LanguageItem(getString(StringRes.spanish), "es", 11, DrawableIds.iconSpanish, false, false));
        languages.add(new LanguageItem(getString(StringRes.marathi), "mr", 12, DrawableIds.iconIndian, false, false));
        languages.add(new LanguageItem(getString(StringRes.telugu), "te", 13, DrawableIds.iconIndian, false, false));
        languages.add(new LanguageItem(getString(StringRes.tamil), "ta", 14, DrawableIds.iconIndian, false, false));
        languages.add(new LanguageItem(getString(StringRes.russian), "ru", 15, DrawableIds.iconRussian, false, false));
        languages.add(new LanguageItem(getString(StringRes.french), "fr", 16, DrawableIds.iconFrench, false, false));
        languages.add(new LanguageItem(getString(StringRes.vietnamese), "vi", 17, DrawableIds.iconVietnamese, false, false));
        languages.add(new LanguageItem(getString(StringRes.german), "de", 18, DrawableIds.iconGerman, false, false));
        languages.add(new LanguageItem(getString(StringRes.korean), "ko", 19, DrawableIds.iconKorean, false, false));
        languages.add(new LanguageItem(getString(StringRes.japanese), "ja", 20, DrawableIds.iconJapanese, false, false));
        languages.add(new LanguageItem(getString(StringRes.turkish), "tr", 21, DrawableIds.iconTurkish, false, false));
        languages.add(new LanguageItem(getString(StringRes.chinese), "zh", 22, DrawableIds.iconChinese, false, false));
        languages.add(new LanguageItem(getString(StringRes.italian), "it", 23, DrawableIds.iconItalian, false, false));
        languages.add(new LanguageItem(getString(StringRes.thai), "th", 24, DrawableIds.iconThai, false, false));
        languages.add(new LanguageItem(getString(StringRes.dutch), "nl", 25, DrawableIds.iconDutch, false, false));
        languages.add(new LanguageItem(getString(StringRes.danish), "da", 26, DrawableIds.iconDanish, false, false));
        languages.add(new LanguageItem(getString(StringRes.irish), "ga", 27, DrawableIds.iconIrish, false, false));
        languages.add(new LanguageItem(getString(StringRes.polish), "pl", 28, DrawableIds.iconPolish, false, false));
        languages.add(new LanguageItem(getString(StringRes.zulu), "zu", 29, DrawableIds.iconZulu, false, false));
        return languages;
    }


    /**
     * With a selection, writes the code to FlagStore under select_language, which
     * setupLanguageList reads back, and to SharedPrefs. From settings it finishes the parent
     * settings activity kept in MyApp, if there is one, and opens STTMainDrawerActivity. From any
     * other source, including a missing FROM extra, it preloads onboarding ads and opens
     * OnBordingActivity.
     */
    public final void onNextClick(View view) {
        if (selectedLanguage != null) {
            MyApp.getInstance().logEvent("lfo_click_next", new Bundle());
            FlagStore.getInstance(this).putString("select_language", this.selectedLanguage.getCode());
            SharedPrefs.getInstance(this).putString("pref_key_langugage_code", this.selectedLanguage.getCode());
            // Once this is stored as true, Back on this screen opens STTStartingAppActivity
            // instead of showing the exit dialog, on this visit and on later ones.
            preferences.putBoolean("pref_key_sound_string_code", true);
            if ("setting".equalsIgnoreCase(sourceScreen)) {
                if (MyApp.settingsParentActivity != null) {
                    MyApp.settingsParentActivity.finish();
                }
                startActivity(new Intent(STTLanguageActivity.this, STTMainDrawerActivity.class));
                finish();
            } else {
                preloadOnBoardingTwo();
                startActivity(new Intent(STTLanguageActivity.this, OnBordingActivity.class));
                finish();
            }

        } else
            Toast.makeText(this, "Please Select Language.", Toast.LENGTH_SHORT).show();

    }


    /**
     * Within this class it is reached only when loadFirstNativeAd fails. It loads the language
     * fallback unit and posts the ad or null to languageAdState, with no further retry.
     */
    public final void loadSimpleNativeAd() {
        int primaryId, secondaryId;

        // Picks the layout pair from the ad network mode. "meta_only", or a missing key, gives the
        // primary layout then the secondary; "same_meta" gives the secondary twice; any other
        // value gives the primary twice. Each loader in this class repeats the same three-way
        // choice.
        if (AdConfigStore.getInstance(this).getString(AdConfigStore.KEY_AD_NETWORK_MODE, "meta_only").equalsIgnoreCase("meta_only")) {
            Log.i("XXXX", "2");
            primaryId = LayoutIds.adNativeFullPrimary;
            secondaryId = LayoutIds.adNativeFullSecondary;
        } else if (AdConfigStore.getInstance(this).getString(AdConfigStore.KEY_AD_NETWORK_MODE, "meta_only").equalsIgnoreCase("same_meta")) {
            Log.i("XXXX", "3");
            primaryId = LayoutIds.adNativeFullSecondary;
            secondaryId = LayoutIds.adNativeFullSecondary;
        } else {
            Log.i("XXXX", "4");
            primaryId = LayoutIds.adNativeFullPrimary;
            secondaryId = LayoutIds.adNativeFullPrimary;
        }


        Log.e("NATIVE_FULL", "Simple");
        AdManager.getInstance().loadNativeAdWithFallbackIcon(
                STTLanguageActivity.this,
                MyApp.getInstance().languageFullFallbackAdId,
                primaryId, secondaryId,
                new AdCallback() {
                    @Override
                    public void onNativeAdLoaded(CoverData coverData) {
                        super.onNativeAdLoaded(coverData);

                        // postValue can be called from any thread and hands the value to observers
                        // on the main thread.
                        MyApp.getInstance().languageAdState.postValue(coverData);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        // Null marks a failed load; languageAdState is not observed anywhere in
                        // this class.
                        MyApp.getInstance().languageAdState.postValue(null);
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                    }
                }
        );
    }


    /**
     * First step of the onboarding chain: it loads the onboarding full-screen unit into MyApp's
     * onboardingAdState, which nothing in this class observes. On failure it moves on to
     * loadSecondOnboardingNativeAd.
     */
    public final void preloadOnboardingAds() {
        int primaryId, secondaryId;

        if (AdConfigStore.getInstance(this).getString(AdConfigStore.KEY_AD_NETWORK_MODE, "meta_only").equalsIgnoreCase("meta_only")) {
            Log.i("XXXX", "2");
            primaryId = LayoutIds.adNativeFullPrimary;
            secondaryId = LayoutIds.adNativeFullSecondary;
        } else if (AdConfigStore.getInstance(this).getString(AdConfigStore.KEY_AD_NETWORK_MODE, "meta_only").equalsIgnoreCase("same_meta")) {
            Log.i("XXXX", "3");
            primaryId = LayoutIds.adNativeFullSecondary;
            secondaryId = LayoutIds.adNativeFullSecondary;
        } else {
            Log.i("XXXX", "4");
            primaryId = LayoutIds.adNativeFullPrimary;
            secondaryId = LayoutIds.adNativeFullPrimary;
        }

        AdManager.getInstance().loadNativeAdWithFallbackIcon(
                STTLanguageActivity.this,
                MyApp.getInstance().onboardingFullAdId,
                primaryId, secondaryId,
                new AdCallback() {
                    @Override
                    public void onNativeAdLoaded(CoverData coverData) {
                        super.onNativeAdLoaded(coverData);

                        MyApp.getInstance().onboardingAdState.postValue(coverData);

                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        // The holder keeps null until the fallback load posts its own result.
                        MyApp.getInstance().onboardingAdState.postValue(null);
                        // fall back to the second onboarding ad unit
                        loadSecondOnboardingNativeAd();
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                    }
                }
        );
    }

    /**
     * Starts the onboarding chain only when both the global full-native switch and its onboarding
     * switch hold something other than "0". A missing key counts as "0", so the default is off.
     */
    public final void preloadOnBoardingTwo() {
        Log.d("TAG", "preloadOnBoardingTwo:" + AdConfigStore.getInstance(this).getString(AdConfigStore.KEY_NATIVE_FULL, "0"));

        Log.d("TAG", "preloadOnBoardingTwo:" + AdConfigStore.getInstance(this).getString(AdConfigStore.KEY_NATIVE_FULL_ONBOARDING, "0"));

        if (!AdConfigStore.getInstance(this).getString(AdConfigStore.KEY_NATIVE_FULL, "0").equalsIgnoreCase("0")
                && !AdConfigStore.getInstance(this).getString(AdConfigStore.KEY_NATIVE_FULL_ONBOARDING, "0").equalsIgnoreCase("0")) {
            preloadOnboardingAds();
        }

    }


    /**
     * Skips the Next flow: nothing is saved, and the drawer screen opens directly.
     */
    public final void onMenuClick(View view) {
        startActivity(new Intent(this, STTMainDrawerActivity.class));
        finish();
    }

    /**
     * onCreate starts this only for the splash entry, and only when both full-native switches are
     * on. It loads the language full-screen unit into languageAdState and hands any failure to
     * loadSimpleNativeAd.
     */
    public final void loadFirstNativeAd() {
        Log.e("NATIVE_FULL", "Called One");
        int primaryId, secondaryId;

        if (AdConfigStore.getInstance(this).getString(AdConfigStore.KEY_AD_NETWORK_MODE, "meta_only").equalsIgnoreCase("meta_only")) {
            Log.i("XXXX", "2");
            primaryId = LayoutIds.adNativeFullPrimary;
            secondaryId = LayoutIds.adNativeFullSecondary;
        } else if (AdConfigStore.getInstance(this).getString(AdConfigStore.KEY_AD_NETWORK_MODE, "meta_only").equalsIgnoreCase("same_meta")) {
            Log.i("XXXX", "3");
            primaryId = LayoutIds.adNativeFullSecondary;
            secondaryId = LayoutIds.adNativeFullSecondary;
        } else {
            Log.i("XXXX", "4");
            primaryId = LayoutIds.adNativeFullPrimary;
            secondaryId = LayoutIds.adNativeFullPrimary;
        }

        AdManager.getInstance().loadNativeAdWithFallbackIcon(
                STTLanguageActivity.this,
                MyApp.getInstance().languageFullAdId,
                primaryId,
                secondaryId, new AdCallback() {
                    @Override
                    public void onNativeAdLoaded(CoverData coverData) {
                        super.onNativeAdLoaded(coverData);
                        MyApp.getInstance().languageAdState.postValue(coverData);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        MyApp.getInstance().languageAdState.postValue(null);
                        // fall back to the simple language ad unit
                        loadSimpleNativeAd();
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                    }
                });
    }

    /**
     * Reached from the exit dialog's go-home text; it sends the user to the launcher and finishes
     * this screen.
     */
    public final void onHomeClick(View view) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // preferences is set in setupLanguageList during onCreate. The flag is stored, so it stays
        // true after Next has been pressed on any earlier visit.
        if (preferences.getBoolean("pref_key_sound_string_code", false)) {
            MyApp.getInstance().preloadNativeHome(this);
            Intent intent = new Intent(this, STTStartingAppActivity.class);
            startActivity(intent);
            finish();
        } else {
            showExitDialog();
        }
    }

    /**
     * Builds the exit dialog from a custom layout, with one text leading to the home screen and
     * one that only closes the dialog.
     */
    public final void showExitDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(STTLanguageActivity.this, StyleRes.dialogTheme);
        View dialogView = LayoutInflater.from(this)
                .inflate(LayoutIds.dialogExit, null);

        TextView goHomeText = dialogView.findViewById(ViewIds.goHomeText);
        TextView cancelText = dialogView.findViewById(ViewIds.cancelText);

        builder.setView(dialogView);
        Dialog dialog = builder.create();
        // getWindow is read after create(), and the transparent background leaves only the
        // inflated layout's own shape visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        goHomeText.setOnClickListener(view -> onHomeClick(view));
        cancelText.setOnClickListener(view -> dismissDialog(dialog, view));

        dialog.show();
    }

    /**
     * The clicked view is not used; the parameter only matches the shape of the listener lambda.
     */
    public static void dismissDialog(Dialog dialog, View clickedView) {
        dialog.dismiss();
    }


    /**
     * Called from onCreate only for the settings entry. It loads the selected-language ad from a
     * primary and a fallback unit, using the non-full native layouts, into
     * languageSelectedAdState. When the switch is "0", it sets null at once instead.
     */
    private void loadSettingsAd() {
        if (AdConfigStore.getInstance(this).getString(AdConfigStore.KEY_LANGUAGE_SELECTED_NATIVE, "1").equals("0")) {
            MyApp.getInstance().languageSelectedAdState.setValue(null);
            return;
        } else {

            int primaryId, secondaryId;

            // Same mode-to-layout choice as in the other loaders, but with the non-full native
            // layouts.
            if (AdConfigStore.getInstance(this).getString(AdConfigStore.KEY_AD_NETWORK_MODE, "meta_only").equalsIgnoreCase("meta_only")) {
                Log.i("XXXX", "2");
                primaryId = LayoutIds.adNativePrimary;
                secondaryId = LayoutIds.adNativeSecondary;
            } else if (AdConfigStore.getInstance(this).getString(AdConfigStore.KEY_AD_NETWORK_MODE, "meta_only").equalsIgnoreCase("same_meta")) {
                Log.i("XXXX", "3");
                primaryId = LayoutIds.adNativeSecondary;
                secondaryId = LayoutIds.adNativeSecondary;
            } else {
                Log.i("XXXX", "4");
                primaryId = LayoutIds.adNativePrimary;
                secondaryId = LayoutIds.adNativePrimary;
            }

            AdManager.getInstance().loadNativeAdWithFacebookFallback(
                    STTLanguageActivity.this,
                    MyApp.getInstance().languageSelectedPrimaryAdId,
                    MyApp.getInstance().languageSelectedSecondaryAdId,
                    primaryId,
                    secondaryId,
                    new AdCallback() {

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            // setValue delivers at once and must be called on the main thread,
                            // unlike postValue in the other loaders.
                            MyApp.getInstance().languageSelectedAdState.setValue(null);
                        }

                        @Override
                        public void onAdFailedToShow(AdError adError) {
                            super.onAdFailedToShow(adError);
                            // A failure to show is handled the same way as a failure to load: the
                            // slot receives null and is hidden.
                            MyApp.getInstance().languageSelectedAdState.setValue(null);
                        }

                        @Override
                        public void onNativeAdLoaded(CoverData coverData) {
                            super.onNativeAdLoaded(coverData);
                            MyApp.getInstance().languageSelectedAdState.setValue(coverData);

                        }
                    }
            );
        }
    }

    /**
     * The FROM extra must be read before the two ad branches below, and the ad container and
     * shimmer must be found before loadTopNativeAd uses them. setupLanguageList also assigns
     * preferences, which onBackPressed reads.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityLanguage);
        sourceScreen = getIntent().getStringExtra("FROM");
        nativeAdContainer = findViewById(ViewIds.nativeAdContainer);
        shimmerContainer = findViewById(ViewIds.shimmerContainer);
        bindViews();

        if (Objects.equals(sourceScreen, "setting")) {
            loadSettingsAd();
        }

        // The splash entry logs the view event and, when both full-native switches are on, starts
        // the language full-screen chain early.
        if ("splash".equalsIgnoreCase(sourceScreen)) {
            MyApp.getInstance().logEvent("lfo_view", new Bundle());

            if (!AdConfigStore.getInstance(this).getString(AdConfigStore.KEY_NATIVE_FULL, "0").equals("0") && !AdConfigStore.getInstance(this).getString(AdConfigStore.KEY_NATIVE_FULL_LANGUAGE, "0").equals("0")) {
                loadFirstNativeAd();
            }
        }
        setupLanguageList();
        setClickListeners();
        loadTopNativeAd();
    }

    /**
     * With the language-native switch at "0", the slot is hidden and nothing is observed.
     * Otherwise the container and shimmer are shown as placeholders. Each value of
     * languageScreenAdState, including one already held when observe is called, goes to
     * showTopNativeAd while this activity is at least started.
     */
    public final void loadTopNativeAd() {
        if (AdConfigStore.getInstance(this).getString(AdConfigStore.KEY_LANGUAGE_NATIVE, "1").equals("0")) {
            nativeAdContainer.setVisibility(View.GONE);
            shimmerContainer.setVisibility(View.GONE);
            return;
        }
        nativeAdContainer.setVisibility(View.VISIBLE);
        shimmerContainer.setVisibility(View.VISIBLE);

        MyApp.getInstance().languageScreenAdState.observe(this, data -> showTopNativeAd(data));
    }

    /**
     * Same switch pattern as loadTopNativeAd, but it observes languageSelectedAdState. A value
     * already stored, such as the ad loaded by loadSettingsAd, is therefore delivered as soon as
     * the user taps a language.
     */
    public final void loadSecondaryNativeAd() {
        if (AdConfigStore.getInstance(this).getString(AdConfigStore.KEY_LANGUAGE_SELECTED_NATIVE, "1").equals("0")) {
            nativeAdContainer.setVisibility(View.GONE);
            shimmerContainer.setVisibility(View.GONE);
            return;
        }
        nativeAdContainer.setVisibility(View.VISIBLE);
        shimmerContainer.setVisibility(View.VISIBLE);

        MyApp.getInstance().languageSelectedAdState.observe(this, data -> showSecondaryNativeAd(data));
    }

    @Override
    public void onResume() {
        super.onResume();
        ActivityTracker.trackActivity(this);
        // The fully qualified name is needed because the simple name AdManager refers to
        // ads.manager.AdManager in this file.
        app.ads.AdManager.getInstance().resume();
        MyApp.getInstance().applyWindowInsets(this);
    }

    /**
     * Null means no ad or a failed load, and it hides both the container and the shimmer
     * placeholder.
     */
    public final void showTopNativeAd(CoverData coverData) {
        if (coverData != null) {
            AdManager.getInstance().showNativeAd(
                    this, coverData, nativeAdContainer, shimmerContainer
            );
        } else {
            nativeAdContainer.setVisibility(View.GONE);
            shimmerContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Same rendering as showTopNativeAd, fed by languageSelectedAdState instead.
     */
    public final void showSecondaryNativeAd(CoverData coverData) {
        if (coverData != null) {
            AdManager.getInstance().showNativeAd(
                    this, coverData, nativeAdContainer, shimmerContainer
            );
        } else {
            nativeAdContainer.setVisibility(View.GONE);
            shimmerContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Last step of the onboarding chain, reached from preloadOnboardingAds on failure. It tries
     * the onboarding fallback unit and posts the ad or null to onboardingAdState, with no further
     * retry.
     */
    public final void loadSecondOnboardingNativeAd() {
        Log.e("NATIVE_FULL", "Called Two");
        int primaryId, secondaryId;

        if (AdConfigStore.getInstance(this).getString(AdConfigStore.KEY_AD_NETWORK_MODE, "meta_only").equalsIgnoreCase("meta_only")) {
            Log.i("XXXX", "2");
            primaryId = LayoutIds.adNativeFullPrimary;
            secondaryId = LayoutIds.adNativeFullSecondary;
        } else if (AdConfigStore.getInstance(this).getString(AdConfigStore.KEY_AD_NETWORK_MODE, "meta_only").equalsIgnoreCase("same_meta")) {
            Log.i("XXXX", "3");
            primaryId = LayoutIds.adNativeFullSecondary;
            secondaryId = LayoutIds.adNativeFullSecondary;
        } else {
            Log.i("XXXX", "4");
            primaryId = LayoutIds.adNativeFullPrimary;
            secondaryId = LayoutIds.adNativeFullPrimary;
        }


        AdManager.getInstance().loadNativeAdWithFallbackIcon(
                STTLanguageActivity.this,
                MyApp.getInstance().onboardingFullFallbackAdId,
                primaryId,
                secondaryId,
                new AdCallback() {

                    @Override
                    public void onNativeAdLoaded(CoverData coverData) {
                        super.onNativeAdLoaded(coverData);
                        MyApp.getInstance().onboardingAdState.postValue(coverData);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        MyApp.getInstance().onboardingAdState.postValue(null);
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                    }
                });
    }


}
