/*
 * Settings screen whose rows open sub-screens, send feedback, rate, share, change language or open
 * the privacy policy. bindViews finds the views and shows the app version, then
 * setupClickListeners sends seven rows through the shared onClick dispatcher and four layouts plus
 * the toolbar arrow through method references. Rows that lead to another settings screen finish
 * this activity. Back and the toolbar arrow return to the starting screen. The language row first
 * asks for a native ad whose result, or null, is delivered through MyApp.languageNativeAd for the
 * language screen.
 */
package com.torreza.speaktotorchlight;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;

import adcallback.AdCallback;
import ads.manager.AdManager;
import admodels.CoverData;
import tracking.ActivityTracker;
import app.res.LayoutIds;
import app.res.StringRes;
import app.res.StyleRes;
import app.res.ViewIds;
import app.rating.AdConfigStore;

public class STTMainDrawerActivity extends AppCompatActivity implements View.OnClickListener {

    public Toolbar toolbar;
    public LinearLayout tutorialLayout, sensitivityLayout, soundSettingLayout, clapSettingLayout,versionLayout;
    public TextView versionText;

    private void bindViews() {

        toolbar = findViewById(ViewIds.drawerToolbar);
        tutorialLayout = findViewById(ViewIds.tutorialLayout);
        sensitivityLayout = findViewById(ViewIds.sensitivityLayout);
        soundSettingLayout = findViewById(ViewIds.soundSettingLayout);
        clapSettingLayout = findViewById(ViewIds.clapSettingLayout);
        versionLayout = findViewById(ViewIds.versionLayout);
        versionText = findViewById(ViewIds.versionText);
        // versionName must parse as a decimal number. Parsing also normalizes it, so "1.50" is
        // shown as 1.5 and "2" as 2.0.
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(
                    this.getPackageName(), 0);
            float version = Float.parseFloat(info.versionName);
            // The label joins "Version", two spaces and the parsed number, and tapping the row
            // repeats the number in a toast.
            versionText.setText("Version"+"  "+version);
            versionLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast.makeText(STTMainDrawerActivity.this, "current version" + version,
                            Toast.LENGTH_LONG).show();
                }
            });
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * The View parameter only makes these methods fit OnClickListener as method references. Each
     * opens its screen and finishes this one, so back from there does not return here.
     */
    private void openSoundSettings(View view) {
        MyApp.getInstance().logEvent("text_text_color",new Bundle());
        startActivity(new Intent(STTMainDrawerActivity.this, STTSetting_Sound.class));
        finish();
    }

    private void openTutorial(View view) {
        startActivity(new Intent(STTMainDrawerActivity.this, STTAboveActivity.class));
        finish();
    }
    private void openSensitivity(View view) {
        MyApp.getInstance().logEvent("setting_tap_sensitivity",new Bundle());
        startActivity(new Intent(STTMainDrawerActivity.this, STTSoundSensitivity.class));
        finish();
    }

    private void openClapSettings(View view) {
        MyApp.getInstance().logEvent("setting_tap_clap ",new Bundle());
        startActivity(new Intent(STTMainDrawerActivity.this, STTClapSettingActivity.class));
        finish();
    }
    /**
     * The seven rows share this activity's onClick, which tells them apart by view id. The other
     * layouts and the toolbar arrow call their handlers directly.
     */
    private void setupClickListeners() {



        findViewById(ViewIds.noOpItem).setOnClickListener(this);
        findViewById(ViewIds.feedbackItem).setOnClickListener(this);
        findViewById(ViewIds.moreAppsItem).setOnClickListener(this);
        findViewById(ViewIds.rateItem).setOnClickListener(this);
        findViewById(ViewIds.shareItem).setOnClickListener(this);
        findViewById(ViewIds.languageItem).setOnClickListener(this);
        findViewById(ViewIds.privacyItem).setOnClickListener(this);
        tutorialLayout.setOnClickListener(this::openTutorial);

        sensitivityLayout.setOnClickListener(this::openSensitivity);
        soundSettingLayout.setOnClickListener(this::openSoundSettings);
        clapSettingLayout.setOnClickListener(this::openClapSettings);
        toolbar.setNavigationOnClickListener(this::onBackClicked);

    }
    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        MyApp.applySavedLanguage(this);
    }



    /**
     * The view argument is unused; it lets this method serve as the toolbar's navigation listener.
     */
    public final void onBackClicked(View view) {
        onBackPressed();
    }


    /**
     * ACTION_SENDTO with a mailto URI limits the chooser to email apps. The subject and body are
     * prefilled with the app name.
     */
    public final void sendFeedbackEmail() {
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", "feedback@app.example", null));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback : " + this.getString(StringRes.appName));
        emailIntent.putExtra(Intent.EXTRA_TEXT, "How many star give to " + this.getString(StringRes.appName) +

                "? \n\n Ans : \n\n Your Suggestion : ");
        startActivity(Intent.createChooser(emailIntent, "Send email..."));
    }


    /**
     * Unlike the settings rows, this keeps the drawer open, so back returns here.
     */
    public final void openMoreApps() {

        startActivity(new Intent(STTMainDrawerActivity.this, STTMoreAppActivity.class));


    }


    /**
     * Intentionally empty: a tap on its row only disables the row briefly in onClick.
     */
    public final void noOp() {

    }

    public final void openPrivacyPolicy() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://privacy-policy.example/home"));
        startActivity(intent);


    }


    /**
     * OK dismisses the dialog and opens the store listing through the market scheme. If no app
     * handles that scheme, the ActivityNotFoundException falls back to the web listing for the
     * same package name.
     */
    public final void showRateDialog() {
        final Dialog dialog = new Dialog(STTMainDrawerActivity.this, StyleRes.aboutDialogStyle);

        dialog.setContentView(LayoutIds.rateDialog);

        ImageView closeButton = dialog.findViewById(ViewIds.closeButton);
       final AppCompatButton okButton = dialog.findViewById(ViewIds.okButton);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                try {
                    startActivity(
                            new Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse(
                                            "market://details?id=" + STTMainDrawerActivity.this.getPackageName())));
                } catch (ActivityNotFoundException unused) {
                    startActivity(
                            new Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse(
                                            "https://play.google.com/store/apps/details?id=" + STTMainDrawerActivity.this.getPackageName())));
                }
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();


    }

    /**
     * Shares plain text made of the app name and a store link built from the package name.
     */
    public final void shareApp() {
        Intent shareIntent =
                new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, this.getString(StringRes.appName)+" Free App. Try it Now : https://play.google.com/store/apps/details?id="
                + this.getPackageName());
        shareIntent.setType("text/plain");

        this.startActivity(shareIntent);
    }

    /**
     * Same exit as the main screen: preload the home native ad, open the starting screen and
     * finish.
     */
    @Override
    public void onBackPressed() {
        MyApp.getInstance().preloadNativeHome(this);
        startActivity(new Intent(this, STTStartingAppActivity.class));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound before listeners are attached, since setupClickListeners dereferences
        // the bound fields.
        setContentView(LayoutIds.activityMainDrawer);
        bindViews();
        setupClickListeners();

    }



    /**
     * A config value of "0" publishes null immediately. Otherwise the load runs in the background
     * and later publishes the loaded ad, or null on a failed load or show, so the language screen
     * may start before the result arrives.
     */
    public final void preloadLanguageAd(){
        Log.d("TAG", "preloadLanguageOne:" + AdConfigStore.getInstance(this).getString(AdConfigStore.nativeLanguageKey, "1"));

        if (!AdConfigStore.getInstance(this).getString(AdConfigStore.nativeLanguageKey, "1").equals("0")) {

            AdManager.getInstance().loadNativeAdWithAlternate(this,  MyApp.getInstance().nativeLanguageAdId,MyApp.getInstance().nativeLanguageAdIdAlt,LayoutIds.nativeLanguageAd,new AdCallback() {


                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    super.onAdFailedToLoad(adError);
                    MyApp.getInstance().languageNativeAd.setValue(null);

                }

                @Override
                public void onAdFailedToShow(AdError adError) {
                    super.onAdFailedToShow(adError);
                    MyApp.getInstance().languageNativeAd.setValue(null);
                }

                @Override
                public void onNativeAdLoaded(CoverData ad) {
                    super.onNativeAdLoaded(ad);

                    MyApp.getInstance().languageNativeAd.setValue( ad);

                }
            });
        } else {
            MyApp.getInstance().languageNativeAd.setValue(null);



        }

    }
    @Override
    public void onResume() {
        super.onResume();

        ActivityTracker.trackScreen(STTMainDrawerActivity.this);
        app.ads.AdManager.getInstance().resume();
        MyApp.getInstance().applyWindowInsets(this);
    }

    /**
     * Five of the rows are disabled briefly by MyApp.disableTemporarily before acting, which
     * blocks repeated taps. The language row preloads its ad, tells the language screen it came
     * from settings and finishes this one. The privacy row is not disabled.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ViewIds.noOpItem) {
            MyApp.disableTemporarily(view);
            noOp();
        } else if (id == ViewIds.feedbackItem) {
            MyApp.disableTemporarily(view);
            sendFeedbackEmail();
        } else if (id == ViewIds.moreAppsItem) {
            MyApp.disableTemporarily(view);
            openMoreApps();
        } else if (id == ViewIds.rateItem) {
            MyApp.disableTemporarily(view);
            showRateDialog();
        } else if (id == ViewIds.shareItem) {
            MyApp.disableTemporarily(view);
            shareApp();
        } else if (id == ViewIds.languageItem) {
            MyApp.getInstance().logEvent("text_bg_color",new Bundle());
            preloadLanguageAd();
            Intent intent =  new Intent(STTMainDrawerActivity.this, STTLanguageActivity.class);
            intent.putExtra("FROM", "setting");
            startActivity(intent);
            finish();
        } else if (id == ViewIds.privacyItem) {
            openPrivacyPolicy();
        }

    }


}
