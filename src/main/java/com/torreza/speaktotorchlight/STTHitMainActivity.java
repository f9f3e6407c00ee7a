/*
 * Shows a screen with a back button and a bottom banner ad. Going back by either the button or the
 * system Back key reopens STTMainActivity and finishes this one. onCreate loads the banner once,
 * after the views are bound, and a stored config switch can hide the banner container without
 * sending any ad request.
 */
package com.torreza.speaktotorchlight;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import adcallback.AdCallback;

import ads.manager.AdManager;

import com.google.android.gms.ads.LoadAdError;

import app.rating.AdConfigStore;

import app.res.LayoutIds;
import app.res.ViewIds;


import tracking.ActivityTracker;

public class STTHitMainActivity extends AppCompatActivity {

    public ImageView backImageView;

    private void setClickListeners() {
        backImageView.setOnClickListener(this::onBackImageClick);
    }

    private void bindViews() {
        backImageView = findViewById(ViewIds.backImage);
    }

    /**
     * Routes the image tap through onBackPressed so both back paths share one navigation.
     */
    private void onBackImageClick(View view) {
        onBackPressed();
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        MyApp.applySavedLanguage(this);
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, STTMainActivity.class));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityHitMain);
        bindViews();
        setClickListeners();
        loadBannerAd();
    }

    private void loadBannerAd() {
        View bannerView = findViewById(ViewIds.bannerContainer);
        // Only a stored value of exactly "0" switches the banner off; any other value, including
        // the default "1" used when the key is missing, loads it.
        if (AdConfigStore.getInstance(this).getString(AdConfigStore.KEY_BANNER_HOME, "1").equals("0")) {
            bannerView.setVisibility(View.GONE);
        } else {
            // Requests a banner in the "bottom" position with MyApp's home banner unit id; on
            // success the callback only logs.
            AdManager.getInstance().loadAdWithActivity(STTHitMainActivity.this, MyApp.getInstance().bannerHomeAdId, "bottom", new AdCallback() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.e("BANNER_HOME", "On Loaded");
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    Log.e("BANNER_HOME", "FAILED" + loadAdError);
                    // On failure the container is hidden so no empty banner space stays on screen.
                    bannerView.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ActivityTracker.trackActivity(this);
        // The fully qualified name is needed because the simple name AdManager already refers to
        // ads.manager.AdManager in this file.
        app.ads.AdManager.getInstance().resume();
        MyApp.getInstance().applyWindowInsets(this);
    }
}
