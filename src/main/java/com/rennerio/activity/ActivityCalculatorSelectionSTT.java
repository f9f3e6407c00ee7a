/*
 * Lets the user pick one of two modes for the voice calculator and runs each navigation through an
 * interstitial ad step. A click stores its target in pendingAction and calls showInterstitialAd.
 * That method either runs proceedPendingAction at once or leaves it to the ad callbacks.
 * proceedPendingAction then opens the voice calculator with ModeFlags.isOptionTwo set, or returns
 * to the start screen. A bottom banner is requested on every resume unless the stored config value
 * turns it off.
 */
package com.rennerio.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ads.manager.AdManager;
import app.ads.AdManager2;
import tracking.ActivityTracker;
import adcallback.AdCallback;
import app.rating.AdConfigStore;
import listener.SelectionListener;
import model.ThemePreferences;
import app.res.MenuIds;
import app.res.LayoutIds;
import app.res.StringRes;
import app.res.StyleRes;
import app.res.ViewIds;
import utils.ModeFlags;

import com.torreza.speaktotorchlight.MyApp;
import com.torreza.speaktotorchlight.STTStartingAppActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;

public class ActivityCalculatorSelectionSTT extends AppCompatActivity implements View.OnClickListener, SelectionListener {
	// Actions run once the interstitial ad flow has finished
	private static final int BACK = 100;
	/**
	 * MODE_OFF opens the voice calculator with isOptionTwo false; MODE_ON opens it with the flag
	 * true.
	 */
	private static final int MODE_OFF = 101;
	private static final int MODE_ON = 102;

	/**
	 * Holds BACK, MODE_OFF or MODE_ON and is set before showInterstitialAd, so the ad callbacks
	 * know where to go next; its default of 0 matches none of them.
	 */
	public int pendingAction;
	public ImageView backButton;
	public ThemePreferences preferences;
	public LinearLayout optionOneLayout;
	public LinearLayout optionTwoLayout;
	public ImageView optionOneIcon;
	public ImageView optionTwoIcon;
    public ImageView infoButton;
    /**
     * SelectionListener callback; it has no effect on this screen.
     */
    public void onSelectionChanged(boolean selected, int position) {
    }
    
	private void initState() {
		resetState();
	}
	
	private void resetState() {
	}

    private void bindClickListeners() {
		// The on-screen back button goes through the ad step, while the system back button calls
		// onBackPressed directly.
		backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                pendingAction = BACK;
                showInterstitialAd();
            }
		});
		optionTwoIcon.setOnClickListener(this);
		optionOneIcon.setOnClickListener(this);
		optionOneLayout.setOnClickListener(this);
		optionTwoLayout.setOnClickListener(this);
        infoButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The info button's dialog replaces newlines in the title with spaces; the menu
                // version below shows the title as stored.
                final Dialog aboutDialog = new Dialog(ActivityCalculatorSelectionSTT.this, StyleRes.aboutDialogStyle);
                aboutDialog.setContentView(LayoutIds.dialogInfo);
                TextView mTitle = aboutDialog.findViewById(ViewIds.dialogTitle);
                TextView mMessage = aboutDialog.findViewById(ViewIds.dialogMessage);
                TextView mCloseBtn = aboutDialog.findViewById(ViewIds.dialogClose);
                mTitle.setText(getString(StringRes.aboutTitle).replace("\n", " "));
                mMessage.setText(StringRes.aboutMessage);
                mCloseBtn.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        aboutDialog.dismiss();
                    }
                });
                aboutDialog.show();
            }
        });
	}

	private void bindViews() {
		optionTwoLayout = findViewById(ViewIds.optionTwoLayout);
		optionOneLayout = findViewById(ViewIds.optionOneLayout);
		optionOneIcon = findViewById(ViewIds.optionOneIcon);
		optionTwoIcon = findViewById(ViewIds.optionTwoIcon);
		backButton = findViewById(ViewIds.backButton);
		infoButton = findViewById(ViewIds.infoButton);
	}

    /**
     * Values that match none of the three constants do nothing.
     */
    private void proceedPendingAction() {
        if (pendingAction == BACK) {
            onBackPressed();
        } else if (pendingAction == MODE_OFF) {
            openVoiceScreenOff();
        } else if (pendingAction == MODE_ON) {
            openVoiceScreenOn();
        }
    }

	/**
	 * The banner is hidden when the stored flag is "0" (missing means "1", so shown) or when
	 * loading fails.
	 */
	public final void loadBanner() {
        final View bannerView = findViewById(ViewIds.bannerContainer);
        String showBanner = AdConfigStore.getInstance(this).getString(AdConfigStore.bannerEnabledKey, "1");
        if (showBanner.equals("0")) {
            bannerView.setVisibility(View.GONE);
        } else {
            AdManager.getInstance().loadAdWithActivity(this, MyApp.getInstance().bannerAdId, "bottom",
                    new AdCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    super.onAdFailedToLoad(adError);
                    Log.e("BANNER_HOME", "FAILED"+adError);
                    bannerView.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.e("BANNER_HOME", "On Loaded");
                }
            });
        }
    }
    
	public final void openVoiceScreenOff() {
		// The chosen mode is passed through the static ModeFlags field, not as an intent extra, so
		// it must be set before the activity starts.
		ModeFlags.isOptionTwo = false;
		startActivity(new Intent(ActivityCalculatorSelectionSTT.this, ActivityVoiceCalculatorScreenSTT.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		finish();
	}
	
	public final void openVoiceScreenOn() {
		ModeFlags.isOptionTwo = true;
		startActivity(new Intent(ActivityCalculatorSelectionSTT.this, ActivityVoiceCalculatorScreenSTT.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		finish();
	}

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MyApp.applySavedLanguage(this);
    }

    /**
     * The shared counter goes up on each call, and the ad is skipped on even values or when the
     * config flag is "0". From 0 the first tap gives 1 (odd), so an ad loads, and the next tap
     * gives 2, which proceeds at once. A failed load takes the counter back down, so the next tap
     * tries an ad again. Only onAdClosed and onAdFinished call proceedPendingAction.
     */
    public final void showInterstitialAd() {
        MyApp.counter = MyApp.counter + 1;
        if (MyApp.counter % 2 == 0 || AdConfigStore.getInstance(this).getString(AdConfigStore.interstitialEnabledKey, "1").equals("0")) {
            proceedPendingAction();
        } else {
            ActivityTracker.trackEvent("AdClick");
            String tag = MyApp.getInstance().interstitialAdTag;
            String id = MyApp.getInstance().interstitialAdId;
            AdManager.getInstance().loadAdWithContext(this, tag, id, new AdCallback() {
                public void onAdClicked() {
                    super.onAdClicked();
                    ActivityTracker.trackEvent("AdClick");
                }

                public void onAdClosed() {
                    super.onAdClosed();
                    ActivityTracker.trackEvent("AdClose");
                    proceedPendingAction();
                }

                public void onAdFailedToLoad(LoadAdError adError) {
                    super.onAdFailedToLoad(adError);
                    MyApp.counter = MyApp.counter - 1;
                    ActivityTracker.trackEvent("AdClose");
                }


                public void onAdFailedToShow(AdError adError) {
                    super.onAdFailedToShow(adError);
                    ActivityTracker.trackEvent("AdClose");
                }

                @Override
                public void onAdFinished() {
                    super.onAdFinished();
                    // The close event is logged only while the AdManager2 retry count is below 3;
                    // the pending action runs either way.
                    if (AdManager2.getInstance().retryCount < 3) {
                        ActivityTracker.trackEvent("AdClose");
                    }
                    proceedPendingAction();
                }
            });
        }
    }
	
    /**
     * Preloads the native ad for the home screen, then returns to the starting activity with
     * CLEAR_TOP and closes this one.
     */
    public void onBackPressed() {
        MyApp.getInstance().preloadNativeHome(this);
        startActivity(new Intent(ActivityCalculatorSelectionSTT.this, STTStartingAppActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }
    
	/**
	 * An option's layout and its icon both select the same mode.
	 */
	public void onClick(View v) {
		if (v.getId() == ViewIds.optionOneLayout || v.getId() == ViewIds.optionOneIcon) {
			pendingAction = MODE_OFF;
			showInterstitialAd();
		} else if (v.getId() == ViewIds.optionTwoLayout || v.getId() == ViewIds.optionTwoIcon) {
			pendingAction = MODE_ON;
			showInterstitialAd();
		}
    }
    
	/**
	 * The theme preference is overwritten with "light" every time this screen is created, after
	 * views and listeners are set up.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.activityCalculatorSelection);
		preferences = new ThemePreferences(this);
		bindViews();
		initState();
		bindClickListeners();
		preferences.editor.putString(preferences.themeKey, "light");
		preferences.editor.commit();
	}
    
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(MenuIds.selectionMenu, menu);
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
		if (itemId == ViewIds.actionInfo) {
            final Dialog aboutDialog = new Dialog(ActivityCalculatorSelectionSTT.this, StyleRes.aboutDialogStyle);
            aboutDialog.setContentView(LayoutIds.dialogInfo);
            TextView mTitle = aboutDialog.findViewById(ViewIds.dialogTitle);
            TextView mMessage = aboutDialog.findViewById(ViewIds.dialogMessage);
            TextView mCloseBtn = aboutDialog.findViewById(ViewIds.dialogClose);
            mTitle.setText(getString(StringRes.aboutTitle));
            mMessage.setText(StringRes.aboutMessage);
            mCloseBtn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    aboutDialog.dismiss();
                }
            });
            aboutDialog.show();
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * The banner is requested again on every resume, not only at creation.
	 */
	public void onResume() {
		super.onResume();
        loadBanner();
		ActivityTracker.trackScreen(this);
		AdManager.getInstance().showResumeAd();
		MyApp.getInstance().applyWindowInsets(this);
	}
}
