/*
 * Settings screen for the speech features: three check boxes, a speech-language picker and a
 * call-delay picker, each saved through Prefs. onCreate inflates the layout and binds the views.
 * loadSettings then sends an ordered broadcast asking the recognizer for its languages and
 * restores the check boxes, and only after that are the listeners attached. The reply lands in
 * LanguageDetailsChecker, which fills the shared languages list that showLanguageDialog reads.
 * Leaving by Back or by the toolbar arrow starts STTMainActivity, clears CallState.active and
 * finishes.
 */
package com.obroto.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.ads.AdManager;

import util.CallState;
import util.Prefs;

import tracking.ActivityTracker;
import common.LanguageItem;

import com.torreza.speaktotorchlight.MyApp;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import res.R;

public class STTSettingActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Assigned by bindViews during onCreate and null before it, so no listener or settings code
     * may run earlier.
     */
    public CheckBox autoStartCheckBox;
    public CheckBox autoCallCheckBox;
    public CheckBox showContactsCheckBox;
    public RelativeLayout languageLayout;
    public RelativeLayout autoStartLayout;
    public RelativeLayout autoCallLayout;
    public RelativeLayout callAfterLayout;
    public RelativeLayout showContactsLayout;
    public TextView languageText;
    public Toolbar toolbar;

    /**
     * Shared between LanguageDetailsChecker, which appends to it, and showLanguageDialog, which
     * indexes into it; it stays empty until a reply carrying supported languages arrives.
     */
    public ArrayList<LanguageItem> languages = new ArrayList<>();
    /**
     * Replaced by a fresh builder each time either dialog opens, so it only ever holds the most
     * recent one.
     */
    public AlertDialog.Builder dialogBuilder;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate inflates the layout, so whatever
        // MyApp.applySavedLanguage sets is in place when the views are built.
        MyApp.applySavedLanguage(this);
    }

    @Override
    public void onBackPressed() {
        // Back does not simply pop this screen: it starts STTMainActivity explicitly and resets
        // CallState.active, the same steps the toolbar arrow takes.
        Intent intent = new Intent(STTSettingActivity.this, STTMainActivity.class);
        startActivity(intent);
        CallState.active = false;
        finish();
    }

    /**
     * Runs after loadSettings, so restoring the saved states with setChecked fires none of these
     * listeners.
     */
    private void bindListeners() {
        autoStartLayout.setOnClickListener(this);
        autoCallLayout.setOnClickListener(this);
        showContactsLayout.setOnClickListener(this);
        languageLayout.setOnClickListener(this);
        callAfterLayout.setOnClickListener(this);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(STTSettingActivity.this, STTMainActivity.class);
                startActivity(intent);
                CallState.active = false;
                finish();
            }
        });

        // Each check box writes its new state straight to Prefs, whether the change comes from the
        // box itself or from onClick toggling it. The keys match the ones loadSettings reads.
        autoStartCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    Prefs.get(STTSettingActivity.this).putBoolean("auto_start", true);
                } else {
                    Prefs.get(STTSettingActivity.this).putBoolean("auto_start", false);
                }
            }
        });
        autoCallCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    Prefs.get(STTSettingActivity.this).putBoolean("auto_call", true);
                } else {
                    Prefs.get(STTSettingActivity.this).putBoolean("auto_call", false);
                }
            }
        });
        showContactsCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    Prefs.get(STTSettingActivity.this).putBoolean("show_contacts", true);
                } else {
                    Prefs.get(STTSettingActivity.this).putBoolean("show_contacts", false);
                }
            }
        });
    }

    private void bindViews() {
        languageLayout = findViewById(R.id.language_layout);
        autoStartLayout = findViewById(R.id.auto_start_layout);
        autoCallLayout = findViewById(R.id.auto_call_layout);
        callAfterLayout = findViewById(R.id.call_after_layout);
        showContactsLayout = findViewById(R.id.show_contacts_layout);
        languageText = findViewById(R.id.language_text);
        autoStartCheckBox = findViewById(R.id.auto_start_checkbox);
        autoCallCheckBox = findViewById(R.id.auto_call_checkbox);
        showContactsCheckBox = findViewById(R.id.show_contacts_checkbox);
        toolbar = findViewById(R.id.toolbar);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // A tap anywhere on a row flips its check box; the resulting setChecked fires that box's
        // listener, which saves the value.
        if (id == R.id.auto_start_layout) {
            if (autoStartCheckBox.isChecked()) {
                autoStartCheckBox.setChecked(false);
            } else {
                autoStartCheckBox.setChecked(true);
            }
        } else if (id == R.id.auto_call_layout) {
            if (autoCallCheckBox.isChecked()) {
                autoCallCheckBox.setChecked(false);
            } else {
                autoCallCheckBox.setChecked(true);
            }
        } else if (id == R.id.show_contacts_layout) {
            if (showContactsCheckBox.isChecked()) {
                showContactsCheckBox.setChecked(false);
            } else {
                showContactsCheckBox.setChecked(true);
            }
        } else if (id == R.id.language_layout) {
            // Unlike loadSettings, this broadcast has no package set. The receiver fills the list
            // only while it is empty, so a repeat reply adds no duplicates.
            // The dialog opens once the reply is in, so it lists the languages even when the
            // startup request got no reply.
            sendOrderedBroadcast(new Intent(RecognizerIntent.ACTION_GET_LANGUAGE_DETAILS), null, new LanguageDetailsChecker() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // super.onReceive has to run first because it fills languages, which
                    // showLanguageDialog reads. If the reply carries no languages, the dialog
                    // opens with no items.
                    super.onReceive(context, intent);
                    showLanguageDialog();
                }
            }, null, -1, null, null);
        } else if (id == R.id.call_after_layout) {
            showCallAfterDialog();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Order matters: views must be bound before loadSettings touches them, and loadSettings
        // must finish before bindListeners so that restoring values writes nothing back.
        setContentView(R.layout.activity_settings);
        setSupportActionBar(findViewById(R.id.toolbar));
        bindViews();

        loadSettings();

        bindListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        ActivityTracker.track(this);
        AdManager.getInstance().refresh();
        MyApp.getInstance().applyWindowInsets(this);
    }

    private void showLanguageDialog() {
        CharSequence[] items = new CharSequence[languages.size()];
        // Preselects the entry whose code equals the saved code, which defaults to "en-US". With
        // no match, index 0 stays checked; with duplicate codes, the last match wins. Example:
        // saved "fr-FR" and codes ["en-US", "fr-FR"] give checked = 1.
        String code = Prefs.get(this).getString("speech_language", "en-US");
        int checked = 0;
        for (int i = 0; i < languages.size(); i++) {
            items[i] = languages.get(i).getName();
            if (code.equals(languages.get(i).getCode())) {
                checked = i;
            }
        }
        dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle("Speech Language");
        dialogBuilder.setSingleChoiceItems(items, checked, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                // The code and the display name are saved together because loadSettings shows the
                // stored name without looking the code up again.
                Prefs.get(STTSettingActivity.this).putString("speech_language", languages.get(i).getCode());
                Prefs.get(STTSettingActivity.this).putString("speech_language_name", languages.get(i).getName());
                languageText.setText(languages.get(i).getName());
                dialogInterface.dismiss();
            }
        });
        dialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        dialogBuilder.show();
    }

    private void loadSettings() {
        // Ask the speech recognizer for its supported languages
        Intent intent = new Intent(RecognizerIntent.ACTION_GET_LANGUAGE_DETAILS);
        intent.setPackage("com.google.android.googlequicksearchbox");
        // The receiver is passed as the final result receiver of the ordered broadcast, so it runs
        // once on the main thread after delivery ends, even if nothing answered. The reply
        // therefore arrives after loadSettings has returned.
        sendOrderedBroadcast(intent, null, new LanguageDetailsChecker(), null, -1, null, null);
        // Boxes are only switched on here; when the stored value is false, a box keeps whatever
        // state the layout gave it.
        if (Prefs.get(this).getBoolean("auto_start", false)) {
            autoStartCheckBox.setChecked(true);
        }
        if (Prefs.get(this).getBoolean("auto_call", false)) {
            autoCallCheckBox.setChecked(true);
        }
        // This setting defaults to true, so on a first run the contacts box is checked even though
        // nothing has been stored yet.
        if (Prefs.get(this).getBoolean("show_contacts", true)) {
            showContactsCheckBox.setChecked(true);
        }
        // The label comes from the stored name, not the code; before any choice has been made, the
        // fixed default text is shown.
        languageText.setText(Prefs.get(this).getString("speech_language_name", "English (United State)"));
    }

    // Builds a Locale from a tag such as "en-US"
    public Locale toLocale(String str) {
        // Example: "en-US" splits into ["en", "US"] and yields Locale("en", "US"). A three-part
        // tag fills language, country and variant, and anything beyond the third part is ignored.
        // A tag without "-" yields a language-only Locale.
        String[] split = str.split("-");
        if (split.length > 2) {
            return new Locale(split[0], split[1], split[2]);
        } else if (split.length > 1) {
            return new Locale(split[0], split[1]);
        } else {
            return new Locale(split[0]);
        }
    }

    // Fills the language list from the recognizer's reply, once
    public class LanguageDetailsChecker extends BroadcastReceiver {
        public List<String> supportedLanguages;
        public String preferredLanguage;
        public LanguageItem languageItem;

        @Override
        public void onReceive(Context context, Intent intent) {
            // Passing true makes getResultExtras return an empty bundle instead of null when no
            // one set extras, so the containsKey checks below are safe.
            Bundle resultExtras = getResultExtras(true);
            // The list is only filled while it is empty, so a later reply, such as the one
            // triggered by tapping the language row, adds nothing once the list holds entries.
            if (languages.size() == 0) {
                if (resultExtras.containsKey(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE)) {
                    preferredLanguage = resultExtras.getString(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE);
                    Locale locale = new Locale(preferredLanguage);
                    locale.getDisplayLanguage(locale);
                }
                if (resultExtras.containsKey(RecognizerIntent.EXTRA_SUPPORTED_LANGUAGES)) {
                    supportedLanguages = resultExtras.getStringArrayList(RecognizerIntent.EXTRA_SUPPORTED_LANGUAGES);
                    for (int i = 0; i < supportedLanguages.size(); i++) {
                        languageItem = new LanguageItem();
                        languageItem.setCode(supportedLanguages.get(i));
                        // The visible name is the display name in the device's default locale; for
                        // example, "en-US" shows as "English (United States)" on an English
                        // device.
                        languageItem.setName(toLocale(supportedLanguages.get(i)).getDisplayName());
                        languageItem.setSelected(false);
                        languages.add(languageItem);
                    }
                }
            }
        }
    }

    /**
     * Lists the call delays from 10 down to 0 seconds and preselects the stored "call_after"
     * value, which defaults to 3.
     */
    public final void showCallAfterDialog() {
        dialogBuilder = new AlertDialog.Builder(this);
        List<String> arrayList = new ArrayList<>();
        arrayList.add("10 seconds");
        arrayList.add("7 seconds");
        arrayList.add("5 seconds");
        arrayList.add("4 seconds");
        arrayList.add("3 seconds");
        arrayList.add("2 seconds");
        arrayList.add("1 seconds");
        arrayList.add("0 seconds");
        CharSequence[] items = new CharSequence[arrayList.size()];
        // The stored number is formatted like a label so it can be matched by string. For example,
        // a stored 7 gives "7 seconds", which matches index 1.
        String seconds = Prefs.get(this).getInt("call_after", 3) + " seconds";
        // Falls back to the "3 seconds" entry
        int checked = 4;
        for (int i = 0; i < arrayList.size(); i++) {
            items[i] = arrayList.get(i);
            if (seconds.equals(arrayList.get(i))) {
                checked = i;
            }
        }
        dialogBuilder.setTitle(R.string.call_after_title).setSingleChoiceItems(items, checked, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                // Recovers the number by stripping every non-digit from the chosen label. For
                // example, "10 seconds" becomes "10" and stores 10, and "0 seconds" stores 0.
                Prefs.get(STTSettingActivity.this).putInt("call_after", Integer.parseInt(items[i].toString().replaceAll("\\D+", "")));
                dialogInterface.dismiss();
            }
        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        }).show();
    }
}
