/*
 * Builds a list of promoted apps from three parallel arrays that share one index: a name resource,
 * a package name and a banner asset URI. addRows inflates one row per package, loads the row's
 * banner with Glide and binds a click to openStorePage for that package. openStorePage tries the
 * market: scheme first and falls back to the web store page.
 */
package com.torreza.speaktotorchlight;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;

/**
 * More apps, opened from the drawer: lists the other apps that the home screen's promo slider
 * names, with their banner images, and opens a tapped app's store page. Back returns to the
 * drawer, which stays open below.
 */
public class STTMoreAppActivity extends AppCompatActivity {

    /**
     * The slider's apps: name, package and banner image.
     */
    public static final int[] APP_NAMES = {
            R.string.more_app_video_maker, R.string.more_app_color_changer, R.string.more_app_photo_keyboard
    };
    /**
     * Index i in all three arrays describes the same app. addRows loops up to APP_PACKAGES.length,
     * so the other two arrays must be at least that long.
     */
    public static final String[] APP_PACKAGES = {
            "com.example.videomaker", "com.example.colorchanger", "com.example.photokeyboard"
    };
    /**
     * These android_asset URIs point into the packaged assets, and Glide loads them directly.
     */
    public static final String[] APP_IMAGES = {
            "file:///android_asset/banner_bg/bann_bit_master.png",
            "file:///android_asset/banner_bg/bann_eye_color_changer.png",
            "file:///android_asset/banner_bg/bann_my_photo_keyboard.png"
    };

    public Toolbar toolbar;
    public LinearLayout appList;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        MyApp.applySavedLanguage(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stt_more_app);
        toolbar = findViewById(R.id.moreAppToolbar);
        appList = findViewById(R.id.moreAppList);
        // Toolbar navigation runs the same path as the system back press.
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        addRows();
    }

    @Override
    public void onResume() {
        super.onResume();
        MyApp.getInstance().applyWindowInsets(this);
    }

    private void addRows() {
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < APP_PACKAGES.length; i++) {
            // appList is passed as the parent for layout params but not attached, so the addView
            // call below is the only attach.
            View row = inflater.inflate(R.layout.item_more_app, appList, false);
            ImageView image = row.findViewById(R.id.moreAppImage);
            TextView name = row.findViewById(R.id.moreAppName);
            name.setText(APP_NAMES[i]);
            // Glide.with(this) ties the image load to this activity's lifecycle.
            Glide.with(this).load(APP_IMAGES[i]).into(image);
            // Copied into a local because the lambda cannot capture the changing loop index i.
            String packageName = APP_PACKAGES[i];
            row.setOnClickListener(view -> openStorePage(packageName));
            appList.addView(row);
        }
    }

    /**
     * Opens the store app's page, or the web page when no app handles market links.
     */
    public final void openStorePage(String packageName) {
        try {
            // If no app handles market: links, startActivity throws ActivityNotFoundException, and
            // the catch opens the https store page instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
