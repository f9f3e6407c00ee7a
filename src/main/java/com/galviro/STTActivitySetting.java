/*
 * Settings screen that shows stored preferences in its rows and writes changes back as the user
 * taps them. onCreate applies the theme, inflates the layout, then binds views, loads settings and
 * attaches listeners, in that order: loadSettings fills the bound views and creates the prefs
 * handle that every later write uses. One onClick routes row taps to the theme and text-size
 * dialogs, the auto-save toggle, or the tone picker, whose result comes back through
 * onActivityResult. Leaving by the toolbar, the back key or the home item goes through
 * onBackPressed to STTActivityAllNoteAndReminder.
 */
package com.galviro;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.app.ActivityCompat;

import app.reminder.ui.ColorAdapter;
import app.reminder.ui.TextSizeAdapter;

import app.ads.AdManager;

import com.torreza.speaktotorchlight.MyApp;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import app.res.ColorRes;
import res.LayoutIds;
import app.res.StringRes;
import app.res.StyleRes;
import app.res.ViewIds;

import tracking.ActivityTracker;

import util.Settings2;
import util.ThemeColors;

public class STTActivitySetting extends AppCompatActivity implements View.OnClickListener {

    public LinearLayout themeRow;
    /**
     * Accent colour read from "theme_color" in loadSettings and used to tint the three setting
     * labels.
     */
    public int themeColor;
    public LinearLayout textSizeRow;
    public LinearLayout reminderRow;
    public LinearLayout toneRow;
    /**
     * Text-size dialog created by showTextSizeDialog; saveTextSize dismisses it, so it must only
     * run after that dialog has been built.
     */
    public AlertDialog dialog;
    public TextSizeAdapter textSizeAdapter;
    public LinearLayoutManager textSizeLayoutManager;
    public TextView themeText, autoSaveText, textSizeText, reminderToneText;
    /**
     * Stays null, so dialog layouts are inflated without a parent and handed to the dialog
     * builders instead.
     */
    public ViewGroup dialogParent = null;
    public RelativeLayout autoSaveRow;
    public SwitchCompat autoSaveSwitch;
    public Toolbar toolbar;
    public Settings2 prefs;

    /**
     * Static accessor used from the anonymous listeners in showThemeDialog to reach the enclosing
     * activity's preferences.
     */
    public static Settings2 getPrefs(STTActivitySetting setting) {
        return setting.prefs;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, so whatever it sets is already in place when the layout is
        // inflated.
        ThemeColors.applyTheme(this);
        setContentView(LayoutIds.settingsActivity);
        bindViews();
        // Must follow bindViews because it writes into the switch and text views, and must precede
        // any click because it creates prefs.
        loadSettings();
        setListeners();
    }

    private void bindViews() {
        toolbar = findViewById(ViewIds.toolbar);
        themeRow = findViewById(ViewIds.themeRow);
        autoSaveText = findViewById(ViewIds.autoSaveText);
        textSizeText = findViewById(ViewIds.textSizeText);
        themeText = findViewById(ViewIds.themeText);
        autoSaveRow = findViewById(ViewIds.autoSaveRow);
        autoSaveSwitch = findViewById(ViewIds.autoSaveSwitch);
        reminderRow = findViewById(ViewIds.reminderRow);
        textSizeRow = findViewById(ViewIds.textSizeRow);
        toneRow = findViewById(ViewIds.toneRow);
        reminderToneText = findViewById(ViewIds.reminderToneText);
    }

    private void initPrefs() {
        prefs = Settings2.getInstance(this);
    }

    private void loadSettings() {
        initPrefs();

        // Falls back to the colorPrimary resource when no theme colour has been saved yet.
        themeColor = prefs.getInt("theme_color", getResources().getColor(ColorRes.colorPrimary));

        // Auto-save counts as off while the key has never been written.
        if (prefs.getBoolean("auto_save", false)) {
            autoSaveSwitch.setChecked(true);
        } else {
            autoSaveSwitch.setChecked(false);
        }
        String toneName = prefs.getString("reminder_tone_name", "");
        // Names of two characters or fewer, including the empty default, show "default"; for
        // example "ab" shows "default" while "bell.mp3" is shown as is.
        if (toneName.length() > 2) {
            reminderToneText.setText(toneName);
        } else {
            reminderToneText.setText("default");
        }

        themeText.setTextColor(themeColor);
        autoSaveText.setTextColor(themeColor);
        textSizeText.setTextColor(themeColor);
        // The switch only mirrors the row; clicks are handled by the row
        autoSaveSwitch.setClickable(false);
    }

    private void setListeners() {
        themeRow.setOnClickListener(this);
        autoSaveRow.setOnClickListener(this);
        reminderRow.setOnClickListener(this);
        textSizeRow.setOnClickListener(this);
        toneRow.setOnClickListener(this);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

    }

    @Override
    public void onClick(View view) {
        // Each row shares this listener, so the tapped view's id picks the action; ids not listed
        // do nothing.
        int i = view.getId();
        if (i == ViewIds.themeRow) {
            showThemeDialog();

        } else if (i == ViewIds.autoSaveRow) {
            toggleAutoSave();

        } else if (i == ViewIds.reminderRow) {
            handleReminderClick();


        } else if (i == ViewIds.textSizeRow) {
            showTextSizeDialog();
        } else if (i == ViewIds.toneRow) {
            // The picker opens only when both storage permissions are held; otherwise permissions
            // are requested instead of opening it.
            if (hasStoragePermissions()) {
                pickReminderTone();
            } else {
                requestStoragePermission();
            }
        }
    }

    public void handleReminderClick() {
    }

    /**
     * Switch state and the stored "auto_save" flag change together; because the switch itself is
     * not clickable, its checked state is the current value, e.g. checked becomes stored false and
     * unchecked.
     */
    public final void toggleAutoSave() {
        if (autoSaveSwitch.isChecked()) {
            prefs.putBoolean("auto_save", false);
            autoSaveSwitch.setChecked(false);
        } else {
            autoSaveSwitch.setChecked(true);
            prefs.putBoolean("auto_save", true);
        }
    }

    // Display name of a content URI, otherwise the last segment of its path
    public String getFileName(Uri u) {
        String result = null;
        // Only content URIs are queried; the first row's DISPLAY_NAME column supplies the name.
        if (u.getScheme().equals("content")) {
            Cursor cursor = getContentResolver().query(u, null, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
            } finally {
                // Closed in finally so the cursor is released even if reading the column throws.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        // Fallback when the scheme is not content or the query gave no name: path
        // "/media/audio/bell.mp3" yields "bell.mp3", and a path without a slash is returned whole.
        if (result == null) {
            result = u.getPath();
            int cut = result.lastIndexOf('/');
            if (cut != -1) {
                result = result.substring(cut + 1);
            }
        }
        return result;
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Runs after super.attachBaseContext, so the activity already has its base context when
        // the saved language is applied.
        MyApp.applySavedLanguage(this);
    }

    public boolean hasStoragePermissions() {
        // Both read and write permission must be granted for this to return true.
        return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    private void requestStoragePermission() {
        // Request code 101 is what the permission result callback receives for this request.
        ActivityCompat.requestPermissions(this,
                new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE

                },
                101);
    }

    public final void pickReminderTone() {
        // ACTION_PICK over the external audio collection; the chosen item's URI returns to
        // onActivityResult under request code 1.
        Intent pick = new Intent(
                Intent.ACTION_PICK,
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        );

        startActivityForResult(pick, 1);
    }

    /**
     * Stores the chosen size under "text_size" and closes the dialog kept in the dialog field.
     */
    public void saveTextSize(int textSize) {
        prefs.putInt("text_size", textSize);
        dialog.dismiss();
    }

    public final void showThemeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, StyleRes.colorDialogTheme);
        builder.setTitle("Select Theme");

        // Inflated with a null parent and attached to the dialog through setView.
        View rowList = getLayoutInflater().inflate(LayoutIds.colorDialog, dialogParent);

        builder.setView(rowList);
        GridView colorGrid = rowList.findViewById(ViewIds.colorGrid);
        // Fifteen swatches; the grid position and the colour at that position are both stored, so
        // reordering changes what a stored position refers to.
        final ArrayList<Integer> colors = new ArrayList<>();
        // First swatch is the same colorPrimary value loadSettings uses as its fallback.
        colors.add(getResources().getColor(ColorRes.colorPrimary));
        colors.add(-13615201);
        colors.add(-49023);
        colors.add(-8825528);
        colors.add(-16728876);
        colors.add(-6381922);
        colors.add(-14606047);
        colors.add(-16738680);
        colors.add(-10453621);
        colors.add(getResources().getColor(ColorRes.color_3));
        colors.add(getResources().getColor(ColorRes.color_1));
        colors.add(getResources().getColor(ColorRes.color_2));
        colors.add(getResources().getColor(ColorRes.color_5));
        colors.add(getResources().getColor(ColorRes.color_11));
        colors.add(getResources().getColor(ColorRes.color_14));

        ColorAdapter adapter = new ColorAdapter(this, colors);
        colorGrid.setAdapter(adapter);

        final AlertDialog alertDialog = builder.create();

        // The grid listener is attached after show(); item clicks only come from later taps, so
        // none are lost.
        alertDialog.show();
        colorGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int position, long l) {
                // A yes/no confirmation comes first; choosing no leaves the grid dialog open for
                // another pick.
                new AlertDialog.Builder(STTActivitySetting.this, ThemeColors.dialogTheme)
                        .setTitle(getString(StringRes.themeChangeTitle))
                        .setMessage(getString(StringRes.themeChangeMessage))
                        .setPositiveButton(getString(StringRes.yes),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        // Saves both the tapped position and its colour value,
                                        // e.g. position 0 stores 0 and the colorPrimary value.
                                        getPrefs(STTActivitySetting.this).putInt("voice_note_theme_color", position);
                                        getPrefs(STTActivitySetting.this).putInt("theme_color", colors.get(position));
                                        dialog.dismiss();

                                        // Closes the swatch grid as well as the confirmation
                                        // before reopening the screen.
                                        alertDialog.dismiss();
                                        // Reopen this screen so the new theme is applied
                                        overridePendingTransition(0, 0);
                                        // Starts this activity again with its own intent, with
                                        // transition animations turned off on both sides.
                                        startActivity(getIntent());
                                        overridePendingTransition(0, 0);
                                    }
                                }).setNegativeButton(getString(StringRes.no),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        dialog.dismiss();
                                    }
                                }).show();
            }
        });
    }

    public final void showTextSizeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select text Size");

        View rowList = getLayoutInflater().inflate(LayoutIds.textSizeDialog, dialogParent);

        builder.setView(rowList);
        RecyclerView recyclerView = rowList.findViewById(ViewIds.textSizeList);
        // The list's own size does not depend on its content, letting RecyclerView skip relayout
        // on item changes.
        recyclerView.setHasFixedSize(true);
        textSizeLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(textSizeLayoutManager);
        // Five fixed sizes, 14 to 40, handed to TextSizeAdapter in ascending order.
        ArrayList<Integer> sizes = new ArrayList<>();
        sizes.add(14);
        sizes.add(18);
        sizes.add(22);
        sizes.add(32);
        sizes.add(40);
        textSizeAdapter = new TextSizeAdapter(this, sizes);
        recyclerView.setAdapter(textSizeAdapter);

        // Kept in the field so saveTextSize can dismiss this dialog.
        dialog = builder.create();
        dialog.show();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful tone pick is handled; a cancelled pick leaves the stored tone
        // unchanged.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            Uri toneUri = data.getData();
            // The URI string and its display name are stored separately; loadSettings later shows
            // only the name.
            prefs.putString("reminder_tone", toneUri + "");
            prefs.putString("reminder_tone_name", getFileName(toneUri));
            reminderToneText.setText(getFileName(toneUri));
        }

        // super is still called for every result, handled or not.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, STTActivityAllNoteAndReminder.class);
        // CLEAR_TOP removes activities above an existing list screen so it comes to the front
        // instead of stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // This screen is finished rather than left beneath the list screen.
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume is reported to the tracker and the ad manager, and window insets are applied
        // again.
        ActivityTracker.track(this);
        AdManager.getInstance().resume();
        MyApp.getInstance().applyWindowInsets(this);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item uses the same navigation as the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

}
