/*
 * Onboarding screen where the user grants microphone permission and, on newer Android,
 * notification permission before moving on. Switch taps start runtime permission requests; their
 * results, and each resume, resync the switches with the real grant state and enable or disable
 * the continue button. Continue stores a "PERMISSION" flag, sets the ad retry count, preloads a
 * native home ad and opens STTStartingAppActivity. A denial with no rationale available leads to a
 * dialog pointing to app settings, and back shows an exit dialog that sends the user to the home
 * screen.
 */
package com.torreza.speaktotorchlight;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import helpers.AppUtils;

import app.ads.AdManager;
import app.ads.AdManager2;

import app.rating.AdConfigStore;

import app.res.ColorRes;
import app.res.LayoutIds;
import app.res.StringRes;
import app.res.StyleRes;
import app.res.ViewIds;

import tracking.ActivityTracker;

import androidx.core.content.ContextCompat;

public class STTPermissionActivity extends AppCompatActivity {
    public SwitchCompat recordAudioSwitch, notificationSwitch;
    public TextView continueButton, policyText;
    public RelativeLayout mainLayout;
    public LinearLayout warningLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_stt_permission);
        MyApp.getInstance().logEvent("permission_view", new Bundle());

        // Views must be bound first, because the listeners and both state methods use these
        // fields.
        bindViews();
        bindClickListeners();
        refreshSwitchStates();
        updateContinueButton();
    }

    private void bindViews() {
        recordAudioSwitch = findViewById(ViewIds.recordAudioSwitch);
        notificationSwitch = findViewById(ViewIds.notificationSwitch);
        continueButton = findViewById(ViewIds.continueButton);
        policyText = findViewById(ViewIds.policyText);
        mainLayout = findViewById(ViewIds.main);
        warningLayout = findViewById(ViewIds.warningMessageBox);
    }

    private void bindClickListeners() {
        recordAudioSwitch.setOnClickListener(v -> onRecordAudioSwitchClicked(v));
        notificationSwitch.setOnClickListener(v -> onNotificationSwitchClicked(v));
        continueButton.setOnClickListener(v -> onContinueClicked(v));
    }

    /**
     * SwitchCompat has already flipped itself when the listener runs, so a granted permission
     * forces it back to checked and the switch cannot be turned off.
     */
    private void onRecordAudioSwitchClicked(View v) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            // Request code 1222 is matched in onRequestPermissionsResult.
            requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 1222);
        } else {
            recordAudioSwitch.setChecked(true);
        }
    }

    private void onNotificationSwitchClicked(View v) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            // Request code 1444 is matched in onRequestPermissionsResult.
            requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1444);
        } else {
            notificationSwitch.setChecked(true);
        }
    }

    private void onContinueClicked(View v) {
        MyApp.getInstance().logEvent("permission_click", new Bundle());
        ActivityTracker.trackEvent("AdClick");
        AppUtils.putBoolean(STTPermissionActivity.this, "PERMISSION", true);
        // The retry count is the stored value minus one, so the default "3" gives 2; a stored
        // value that is not a number makes parseInt throw.
        AdManager2.getInstance().retryCount = Integer.parseInt(AdConfigStore.getInstance(STTPermissionActivity.this).getString(AdConfigStore.RETRY_COUNT_KEY, "3")) - 1;
        MyApp.getInstance().preloadNativeHome(this);
        startActivity(new Intent(STTPermissionActivity.this, STTStartingAppActivity.class));
        finish();
    }

    public final void updateContinueButton() {
        // The <= test puts API 33 itself in the microphone-only branch, so notification permission
        // gates the button only above 33: SDK 33 needs the microphone alone, SDK 34 needs both.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                continueButton.setTextColor(getResources().getColor(ColorRes.gray));
                continueButton.setEnabled(false);
                continueButton.setSelected(false);
                // In this branch the warning is only ever hidden; granting leaves its visibility
                // as it was.
                warningLayout.setVisibility(View.GONE);
            } else {
                continueButton.setTextColor(getResources().getColor(ColorRes.white));
                continueButton.setEnabled(true);
                continueButton.setSelected(true);
            }
        } else {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                continueButton.setTextColor(getResources().getColor(ColorRes.white));
                continueButton.setEnabled(true);
                continueButton.setSelected(true);
            } else {
                continueButton.setTextColor(getResources().getColor(ColorRes.gray));
                continueButton.setEnabled(false);
                continueButton.setSelected(false);
                // Above API 33 the warning appears whenever either permission is missing.
                warningLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ActivityTracker.onActivityResumed(this);
        AdManager.getInstance().refresh();
        // Permissions may have changed in system settings while away, so both the button and the
        // switches are rechecked here.
        updateContinueButton();
        refreshSwitchStates();
        MyApp.getInstance().applyWindowInsets(this);
    }

    public final void refreshSwitchStates() {
        recordAudioSwitch.setChecked(ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED);
        // Below API 33 the notification switch keeps its state from the layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            notificationSwitch.setChecked(ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1222) {
            // An empty grantResults, which is delivered when the request is cancelled, is treated
            // as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                recordAudioSwitch.setChecked(true);
            } else {
                // After a denial, a false rationale means the system will not show the prompt
                // again, so the user is sent towards Settings instead.
                if (!shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO))
                    showPermissionDeniedDialog();
                recordAudioSwitch.setChecked(false);
            }
        } else if (requestCode == 1444) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                notificationSwitch.setChecked(true);
            } else {
                if (!shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS))
                    showPermissionDeniedDialog();
                notificationSwitch.setChecked(false);
            }
        }
        // Runs for every result, including unrecognised request codes, so the button always
        // matches the current grants.
        updateContinueButton();
    }

    private void showPermissionDeniedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(StringRes.permission_required));
        // Not cancelable, so the user must either open Settings or exit.
        builder.setCancelable(false);
        builder.setMessage(getString(StringRes.permission_settings_message));
        builder.setPositiveButton(getString(StringRes.go_to_settings), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                openAppDetailsSettings();
            }
        });
        builder.setNegativeButton(getString(StringRes.exit), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Closes every activity of this task below and including this one.
                finishAffinity();
            }
        });

        builder.show();
    }

    private void openAppDetailsSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The grant made in Settings is picked up by the recheck in onResume when the user
        // returns.
        startActivityForResult(intent, 111);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never finishes the activity by itself; leaving goes through
        // the dialog.
        showExitDialog();
    }

    private void showExitDialog() {
        androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this, StyleRes.DialogTheme);
        View dialogView = LayoutInflater.from(this).inflate(LayoutIds.ds_d_exit, null);
        TextView yesText = dialogView.findViewById(ViewIds.yes);
        TextView noText = dialogView.findViewById(ViewIds.no);
        dialogBuilder.setView(dialogView);

        final Dialog exitDialog = dialogBuilder.create();
        // A transparent window background leaves only the inflated layout visible, without the
        // default dialog background around it.
        exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        yesText.setOnClickListener(view -> {
            goToHome(view);
        });

        // A no tap only dismisses the dialog and keeps the user on this screen.
        noText.setOnClickListener(view -> dismissDialog(exitDialog, view));
        exitDialog.show();
    }

    public static void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Opens the launcher and finishes this activity, so returning to the app starts from its entry
     * point again.
     */
    public final void goToHome(View view) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // The saved language is applied right after the base context is attached, before onCreate
        // inflates any text.
        MyApp.applySavedLanguage(this);
    }
}
