/*
 * Turns the speech recognizer's reply to a language-details request into entries in the shared
 * LanguageRegistry.languages list. Entries are added only while that list is still empty. Each
 * supported language code becomes one unchecked SpeechLanguage, and getLanguageDisplayName gives
 * it a display name written in that language.
 */
package com.briroro.SpeechRecognizetion;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;

import common.LanguageRegistry;
import common.SpeechLanguage;

import java.util.List;
import java.util.Locale;

public class STTLanguageDetailsChecker extends BroadcastReceiver
{

    public String getLanguageDisplayName(String languageCode)
    {
        String languageDisplayName = "";
        // Hyphen-separated parts become the language, country and variant of a Locale. For
        // example, "en-US" splits into ["en","US"] and gives Locale("en","US"), which is named in
        // its own language. Any parts after the third are ignored.
        String split[] = languageCode.split("-");
        if (split.length > 2)
        {
            Locale locale = new Locale(split[0], split[1], split[2]);
            languageDisplayName = locale.getDisplayName(locale);
        }
        else if (split.length > 1)
        {
            Locale locale = new Locale(split[0], split[1]);
            languageDisplayName = locale.getDisplayName(locale);
        }
        else
        {
            Locale locale = new Locale(split[0]);
            languageDisplayName = locale.getDisplayName(locale);

        }
        return languageDisplayName;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle;
        // Passing true creates an empty result bundle when the broadcast carries none, so the
        // containsKey checks below never run on null.
        bundle = getResultExtras(true);
        // Only an empty registry is filled, so a second reply does not add duplicate entries.
        if (LanguageRegistry.languages.size() == 0) {
            if (bundle.containsKey(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE)) {
                String lang = bundle
                        .getString(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE);

                Locale locale = new Locale(lang);
            }
            if (bundle.containsKey(RecognizerIntent.EXTRA_SUPPORTED_LANGUAGES)) {
                List<String> lang = bundle
                        .getStringArrayList(RecognizerIntent.EXTRA_SUPPORTED_LANGUAGES);
                if (lang != null) {
                    for (int i = 0; i < lang.size(); i++) {
                        // Entries are added in the order the recognizer lists them, and that order
                        // becomes the index order used by the language dialog.
                        SpeechLanguage sl = new SpeechLanguage();
                        sl.setCode(lang.get(i));
                        sl.setDisplayName(getLanguageDisplayName(lang.get(i)));
                        sl.setChecked(false);
                        LanguageRegistry.languages.add(sl);
                    }
                }
            }
        }
    }
}
