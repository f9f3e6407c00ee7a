/*
 * Exports and imports the note database file, copying it to and from a "Voice Note" folder at the
 * root of external storage. Each button press checks that both read and write storage permissions
 * are granted. If they are, it shows a confirmation dialog; if not, it requests the permissions
 * and that tap does nothing more. Export copies the app's database file into the folder, and
 * import copies the folder's file over the app's database. Both use the name "voice_note.db" on
 * each side. Back and the toolbar icon return to the list screen with FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.galviro;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.torreza.speaktotorchlight.MyApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

import app.ads.AdManager;
import logging.AppLog;
import tracking.ActivityTracker;
import util.Settings2;
import util.ThemeColors;

public class STTActivityExportImport extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set by onClick on every button press, true for import and false for export, whether or not
     * permission was granted.
     */
    public boolean importMode = false;
    public Button exportButton;
    public Button importButton;
    public Toolbar toolbar;
    public Settings2 prefs;
    /**
     * Read from prefs in applyTheme and used as the background of both buttons.
     */
    public int themeColor;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase); // Call the parent class method first
        MyApp.applySavedLanguage(this);
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(STTActivityExportImport.this, STTActivityAllNoteAndReminder.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeColors.applyTheme(this);

        setContentView(R.layout.importexport_activity);
        bindViews();
        // Must follow bindViews, because applyTheme colours the buttons bindViews looks up.
        applyTheme();
        setupListeners();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.export_button) {
            // Both permissions are required; if either is missing, a permission request is made
            // instead of showing the dialog.
            if (hasStoragePermission()) {
                showExportDialog("Export");
            } else {
                requestStoragePermission();
            }
            importMode = false;

        } else if (id == R.id.import_button) {
            if (hasStoragePermission()) {
                showImportDialog("Import");
            } else {
                requestStoragePermission();
            }
            importMode = true;

        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // android.R.id.home is the action-bar home item; it takes the same route as system back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        ActivityTracker.track(this);
        AdManager.getInstance().resume();
        MyApp.getInstance().applyWindowInsets(this);
    }

    private void applyTheme() {
        initPrefs();
        // Falls back to the default_theme_color resource when no theme_color has been stored.
        themeColor = prefs.getInt("theme_color", getResources().getColor(R.color.default_theme_color));
        exportButton.setBackgroundColor(themeColor);
        importButton.setBackgroundColor(themeColor);
    }

    private void setupListeners() {
        importButton.setOnClickListener(this);
        exportButton.setOnClickListener(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private void bindViews() {
        toolbar = findViewById(R.id.toolbar_export_import);
        exportButton = findViewById(R.id.export_button);
        importButton = findViewById(R.id.import_button);
    }

    private void initPrefs() {
        prefs = Settings2.getInstance(this);
    }

    public final void showExportDialog(String title) {

        // Uses ThemeColors.dialogTheme so the dialog's style follows the app theme setting.
        AlertDialog.Builder databaseExportDialog = new AlertDialog.Builder(this, ThemeColors.dialogTheme);
        databaseExportDialog.setTitle(title)
                .setMessage("Are you sure you want's export voice note backup </storage/emulated/0/Voice Note>")
                .setPositiveButton("Export", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The same file name is used for the source in the app's database
                        // directory and for the target in the backup folder.
                        backupDatabase("voice_note.db");
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    public final void showImportDialog(String title) {
        AlertDialog.Builder databaseImportDialog = new AlertDialog.Builder(this, ThemeColors.dialogTheme);
        databaseImportDialog.setTitle(title)
                .setMessage("Are you sure you want's import voice note backup </storage/emulated/0/Voice Note>")
                .setPositiveButton("Import", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        restoreDatabase("voice_note.db");
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    public boolean hasStoragePermission() {
        boolean hasReadPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        boolean hasWritePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        // Returns true only when both checks pass; for example, read granted but write denied
        // gives false.
        return hasReadPermission && hasWritePermission;
    }

    public final void backupDatabase(final String DATABASE_NAME) {

        // File(parent, child) resolves the child against the parent, so this is the "Voice Note"
        // folder directly under the external storage root.
        File backupDir = new File(Environment.getExternalStorageDirectory(), "/Voice Note");
        boolean isCreated = backupDir.exists();
        // isCreated is true if the folder already existed or mkdirs succeeded; only then is the
        // copy attempted.
        if (!isCreated) {
            isCreated = backupDir.mkdirs();
        }

        if (isCreated) {
            // getDatabasePath gives the location of the app's database file with this name in the
            // app's database directory.
            File currentDB = getDatabasePath(DATABASE_NAME);
            File backupDB = new File(backupDir, DATABASE_NAME);
            AppLog.log("BACKUPPATH", "BACKUPPATH:" + backupDB.getAbsolutePath());

            try {
                FileChannel src = new FileInputStream(currentDB).getChannel();
                // Opening a FileOutputStream truncates any existing backup, so each export
                // replaces the previous copy.
                FileChannel dst = new FileOutputStream(backupDB).getChannel();
                // Copies from position 0 up to the source size; for example, a 20480-byte database
                // asks for 20480 bytes to be written to the backup.
                dst.transferFrom(src, 0, src.size());
                src.close();
                dst.close();

                // Shown only after the copy call and both closes have returned without an
                // exception.
                Toast.makeText(this, "Please wait", Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                e.printStackTrace();
                // Any IOException during open, copy or close ends with the error1 toast.
                Toast.makeText(this, R.string.error1, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, R.string.error1, Toast.LENGTH_SHORT).show();
        }
    }

    public final void restoreDatabase(final String DATABASE_NAME) {

        File backupDirPath = new File(Environment.getExternalStorageDirectory(), "/Voice Note");

        File backupDB = new File(backupDirPath, DATABASE_NAME);
        File currentDB = getDatabasePath(DATABASE_NAME);

        // The check is on the app's own database, not on the backup; a missing backup file instead
        // throws FileNotFoundException when opened and lands in the catch below.
        if (currentDB.exists()) {
            try {
                FileChannel src = new FileInputStream(backupDB).getChannel();
                // Truncates and overwrites the app's database file with the backup's contents.
                FileChannel dst = new FileOutputStream(currentDB).getChannel();
                dst.transferFrom(src, 0, src.size());
                src.close();
                dst.close();
                Toast.makeText(this, "Please wait", Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                e.printStackTrace();
                // Both a missing backup and a failed copy show the same database_not_found toast.
                Toast.makeText(this, R.string.database_not_found, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getApplicationContext(), R.string.database_not_found, Toast.LENGTH_SHORT).show();
        }
    }

    public final void requestStoragePermission() {
        // Asks for write and read storage together under request code 1.
        ActivityCompat.requestPermissions(
                STTActivityExportImport.this,
                new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                }, 1);
    }
}
