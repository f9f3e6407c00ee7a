/*
 * Displays a static screen whose only control is a back button that returns to the main drawer
 * screen. onCreate sets the layout before findViews looks up the button, and setupBackButton needs
 * that lookup done first.
 */
package com.torreza.speaktotorchlight;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdManager;

import app.res.LayoutIds;

import app.res.ViewIds;

import tracking.ActivityTracker;

public class STTAboveActivity extends AppCompatActivity {
  public ImageView backButton;

  /**
   * Attaches the base context and prepares the activity.
   */

  @Override
  public void attachBaseContext(final Context newBase) {
    super.attachBaseContext(newBase);
    MyApp.prepareActivity(this);
  }

  /**
   * Handles the back button press event.
   */

  @Override
  public void onBackPressed() {
    // Back always starts STTMainDrawerActivity and finishes this activity, instead of returning to
    // whichever screen opened it.
    startActivity(new Intent(this, STTMainDrawerActivity.class));
    finish();
  }

  /**
   * Called when the activity is starting.
   */

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(LayoutIds.activity_above);
    findViews();
    setupBackButton();
  }

  @Override
  public void onResume() {
    super.onResume();
    ActivityTracker.activityResumed(this);
    // Refresh and window insets are applied again on each resume, including returns from other
    // screens.
    AdManager.getInstance().refresh();
    MyApp.getInstance().applyWindowInsets(this);
  }

  public final void findViews() {
    backButton = findViewById(ViewIds.back_button);
  }

  /**
   * Sets up a click listener for the back button.
   */
  public final void setupBackButton() {
    backButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Sends the on-screen button through the same back handling, so both paths open the main
        // drawer.
        onBackPressed();
      }
    });
  }
}
