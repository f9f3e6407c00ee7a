/*
 * Runs a calculator screen that builds an arithmetic expression either from button taps or from
 * one speech-recognition phrase. Taps edit the text of resultText directly, while operatorAllowed
 * and decimalEntered record whether the last character is a digit and whether the current number
 * already has a point. Equals evaluates the shown text with CalculatorUtils and rewrites the
 * display with a formatted answer. Voice input starts the system recognizer, and the first phrase
 * it returns is mapped word by word through the lists built in initSpeechWordLists, joined,
 * checked, evaluated with ExpressionParser and shown. Formatted results are written to the history
 * database when history is on, and leaving goes to the calculator selection screen, on some exits
 * after an interstitial ad.
 */
package com.rennerio.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import adcallback.AdCallback;
import ads.manager.AdManager;
import app.ads.AdManager2;
import tracking.ActivityTracker;
import calculator.CalculatorUtils;
import calculator.ExpressionParser;
import app.rating.AdConfigStore;
import database.HistoryDatabase;
import model.HistoryItem;
import prefs.PreferenceStore;

import com.torreza.speaktotorchlight.MyApp;
import com.torreza.speaktotorchlight.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * One onClick method serves every view bound in bindClickListeners and picks its branch by view
 * id, so a new button needs both a listener and a branch there.
 */
public class ActivityVoiceCalculatorScreenSTT extends AppCompatActivity implements View.OnClickListener {

    /**
     * Passed to startActivityForResult when the recognizer is launched, and compared in
     * onActivityResult so that only that reply is treated as speech.
     */
    public final int speechRequestCode = 100;
    public ImageView historyButton;
    public TextView expressionText, resultText;
    public RelativeLayout button1, button2, button3, button4, button5, button6, button7, button8, button9, dotButton, button0, backspaceButton,
            divideButton, multiplyButton, minusButton, plusButton, clearButton, equalsButton, voiceButton, doubleZeroButton, displayLayout;
    /**
     * True when the last character of the display is a digit. Operators, the point and equals all
     * check it, so none of them can follow another operator or a point. It starts false, so on a
     * fresh screen a digit must be typed before any of them work.
     */
    public boolean operatorAllowed;
    /**
     * True once the number being typed has a point. Operators and clear reset it, and backspace
     * works it out again, so each number between operators can hold at most one point.
     */
    public boolean decimalEntered;
    public ExpressionParser calculator;
    public HistoryItem historyItem;
    public HistoryDatabase historyDatabase;
    /**
     * Accepts one or more characters from digits, the point and the five operators, and nothing
     * else, so any unmapped spoken word makes the whole phrase fail.
     */
    public String validExpressionRegex = "^[0-9*/%.+-]+$";
    /**
     * Each list holds exact words that processSpeechResult turns into one symbol or number.
     * Matching is case sensitive, which is why several lists carry both a lowercase and a
     * capitalized form of the same word.
     */
    public ArrayList divideWords, multiplyWords, modWords, minusWords, onePlusWords, pointWords, oneWords, hundredWords, plusWords,
            thousandWords, lakhWords, twoWords, eightWords, fiveWords, fourWords, millionWords, sixWords, tenWords, thirtyWords, threeWords, zeroWords;
    /**
     * Needs bindViews to have run first, because every field used here is null until findViewById
     * has filled it.
     */
    private void bindClickListeners() {
        button1.setOnClickListener(this);
        button2.setOnClickListener(this);
        button3.setOnClickListener(this);
        button4.setOnClickListener(this);
        button5.setOnClickListener(this);
        button6.setOnClickListener(this);
        button7.setOnClickListener(this);
        button8.setOnClickListener(this);
        button9.setOnClickListener(this);
        button0.setOnClickListener(this);
        dotButton.setOnClickListener(this);
        equalsButton.setOnClickListener(this);
        backspaceButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        divideButton.setOnClickListener(this);
        multiplyButton.setOnClickListener(this);
        minusButton.setOnClickListener(this);
        plusButton.setOnClickListener(this);
        historyButton.setOnClickListener(this);
        voiceButton.setOnClickListener(this);
        doubleZeroButton.setOnClickListener(this);
        displayLayout.setOnClickListener(this);
    }


    /**
     * Fills the view fields from the layout set in onCreate; the ids must exist in that layout or
     * the fields stay null and later calls on them fail.
     */
    private void bindViews() {

        displayLayout = findViewById(R.id.displayLayout);
        expressionText = findViewById(R.id.expressionText);
        resultText = findViewById(R.id.resultText);
        button1 = findViewById(R.id.button1);
        button2 = findViewById(R.id.button2);
        button3 = findViewById(R.id.button3);
        button4 = findViewById(R.id.button4);
        button5 = findViewById(R.id.button5);
        button6 = findViewById(R.id.button6);
        button7 = findViewById(R.id.button7);
        button8 = findViewById(R.id.button8);
        button9 = findViewById(R.id.button9);
        button0 = findViewById(R.id.button0);
        backspaceButton = findViewById(R.id.backspaceButton);
        divideButton = findViewById(R.id.divideButton);
        multiplyButton = findViewById(R.id.multiplyButton);
        minusButton = findViewById(R.id.minusButton);
        plusButton = findViewById(R.id.plusButton);
        clearButton = findViewById(R.id.clearButton);
        equalsButton = findViewById(R.id.equalsButton);
        dotButton = findViewById(R.id.dotButton);
        doubleZeroButton = findViewById(R.id.doubleZeroButton);
        voiceButton = findViewById(R.id.voiceButton);
        historyButton = findViewById(R.id.historyButton);

    }

    /**
     * Runs on every resume, so the banner is requested again each time the screen comes back.
     */
    private void loadHomeBanner() {

        View bannerView = findViewById(R.id.llNative);


        Log.d("TAG", "preLoadNativeHome:" + AdConfigStore.getInstance(this).getString(AdConfigStore.KEY_HOME_BANNER, "1"));

        // The config default is "1", so a missing key still loads the banner; only the exact value
        // "0" hides it without a request.
        if (AdConfigStore.getInstance(this).getString(AdConfigStore.KEY_HOME_BANNER, "1").equals("0")) {
            bannerView.setVisibility(View.GONE);
        } else {
            // The "bottom" argument is passed to AdManager with the banner ad id from the
            // application object; the callbacks below react to the load result.
            AdManager.getInstance().loadAdWithActivity(this, MyApp.getInstance().voiceCalculatorBannerAdId, "bottom", new AdCallback() {

                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    super.onAdFailedToLoad(error);
                    Log.e("BANNER_HOME", "FAILED" + error);
                    // A failed load hides the ad area so no empty space is left; a successful load
                    // leaves its visibility as the layout set it.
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

    /**
     * Called for both the back key and the home button, and in every branch it ends by opening the
     * selection screen and finishing this one, at once or from an ad callback.
     */
    private void exitWithAd() {

        // The shared counter is raised before the test, so exits alternate: with counter at 0 it
        // becomes 1 and an ad is requested, then 2 and the screen is left directly. The ad is also
        // skipped whenever the back interstitial config is "0".
        if (++MyApp.counter % 2 != 0 && !AdConfigStore.getInstance(this).getString(AdConfigStore.KEY_BACK_INTERSTITIAL, "1").equals("0")) {



            ActivityTracker.logEvent("AdClick");
            AdManager.getInstance().loadAdWithContext(this,
                    MyApp.getInstance().featureInterstitialAdId,
                    MyApp.getInstance().featureInterstitialFallbackAdId,
                    new AdCallback() {

                        @Override
                        public void onAdClicked() {
                            super.onAdClicked();
                            ActivityTracker.logEvent("AdClick");

                        }

                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            ActivityTracker.logEvent("AdClose");
                            // CLEAR_TOP makes the selection screen reuse an existing instance
                            // below this one instead of stacking a new copy, and finish removes
                            // this screen.
                            startActivity(new Intent(ActivityVoiceCalculatorScreenSTT.this,
                                    ActivityCalculatorSelectionSTT.class)
                                    .setFlags(
                                            Intent.FLAG_ACTIVITY_CLEAR_TOP));
                            finish();

                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError error) {
                            super.onAdFailedToLoad(error);
                            // Undoing the increment means the next back press still counts as an
                            // odd one and tries the ad again.
                            MyApp.counter--;
                            ActivityTracker.logEvent("AdClose");

                        }

                        @Override
                        public void onAdFailedToShow(AdError error) {
                            super.onAdFailedToShow(error);
                            ActivityTracker.logEvent("AdClose");
                        }

                        @Override
                        public void onNextAction() {
                            super.onNextAction();
                            // The close event is logged only while the retry count of AdManager2
                            // is below 3, but navigation below happens in every case.
                            if (AdManager2.getInstance().retryCount < 3) {
                                ActivityTracker.logEvent("AdClose");
                            }
                            startActivity(new Intent(ActivityVoiceCalculatorScreenSTT.this,
                                    ActivityCalculatorSelectionSTT.class)
                                    .setFlags(
                                            Intent.FLAG_ACTIVITY_CLEAR_TOP));
                            finish();

                        }
                    }
            );

        } else {
            // Even counts, or the ad switched off in config, take this path and leave with no ad.
            startActivity(new Intent(this, ActivityCalculatorSelectionSTT.class)
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));

            finish();

        }


    }

    /**
     * Must run after bindViews, since it sets visibility on the voice, double zero and history
     * buttons and writes to resultText.
     */
    private void initScreen() {

        // The parser is used only by the voice path; the equals button evaluates through
        // CalculatorUtils instead.
        calculator = new ExpressionParser();

        initDatabase();
        historyItem = new HistoryItem();

        // Exactly one of the voice button and the double zero button is visible, chosen by the
        // voiceInputEnabled flag.
        if (CalculatorUtils.voiceInputEnabled) {
            voiceButton.setVisibility(View.VISIBLE);
            doubleZeroButton.setVisibility(View.GONE);
        } else {
            voiceButton.setVisibility(View.GONE);
            doubleZeroButton.setVisibility(View.VISIBLE);

        }

        if (CalculatorUtils.historyEnabled) {
            historyButton.setVisibility(View.VISIBLE);
        } else {
            historyButton.setVisibility(View.GONE);
        }


        // The word lists must exist before any speech result arrives, because processSpeechResult
        // calls contains on each of them.
        initSpeechWordLists();

        // The digit handlers treat a display of exactly "0" as empty and replace it, so this start
        // value lets the first digit overwrite it.
        resultText.setText("0");
    }


    /**
     * <p> Save to history data. </p>
     */
    public final void saveToHistory() {
        // Reads the two text views, so callers must set resultText to the final answer before
        // calling; every caller in this class does so right after setText.
        if (CalculatorUtils.historyEnabled) {
            // The same HistoryItem object is filled on every save, with its three fields
            // overwritten each time before addHistory is called.
            historyItem.setResult(resultText.getText().toString());
            historyItem.setExpression(expressionText.getText().toString());
            // The date pattern comes from a string resource, so its format can differ by language.
            String dateTime = DateFormat.format(getResources().getString(R.string.date_time_format), new Date())
                    .toString();
            historyItem.setDateTime(dateTime);
            historyDatabase.addHistory(historyItem);
        }
    }


    /**
     * <p> Create ArrayLists to SpeechInput. These lists may be different case </p>
     */
    public final void initSpeechWordLists() {
        // Operator words
        divideWords = new ArrayList();
        // Lists are checked in the order of the branches in processSpeechResult, not in the order
        // they are built, and the first list holding a word decides its symbol.
        divideWords.add("divide by");
        divideWords.add("divided by");
        divideWords.add("divided");
        divideWords.add("divide");
        divideWords.add("of");
        divideWords.add("wide");
        divideWords.add("device");
        multiplyWords = new ArrayList();
        multiplyWords.add("multiplied by");
        multiplyWords.add("multiplied");
        multiplyWords.add("multiplication");
        multiplyWords.add("multiply");
        multiplyWords.add("into");
        multiplyWords.add("times");
        multiplyWords.add("time");
        modWords = new ArrayList();
        modWords.add("mod");
        modWords.add("modulus");
        modWords.add("modulation");
        // Both cases are listed because contains compares exactly; a recognizer that capitalizes a
        // word would otherwise miss the match.
        modWords.add("Mod");
        modWords.add("percent");
        modWords.add("percentage");
        modWords.add("version");
        modWords.add("person");
        minusWords = new ArrayList();
        minusWords.add("minus");

        onePlusWords = new ArrayList();
        // Mapped to "1+" as a single token, so a phrase like "oneplus 2" becomes "1+2".
        onePlusWords.add("oneplus");
        // point word
        pointWords = new ArrayList();
        pointWords.add("point");
        pointWords.add("Point");
        pointWords.add("points");
        pointWords.add("Points");
        pointWords.add("Dot");
        pointWords.add("dot");

        // number word
        oneWords = new ArrayList();
        // Besides the number word itself, other words that sound alike are listed here and in the
        // lists below, and each of them maps to the same digit.
        oneWords.add("want");
        oneWords.add("won");
        oneWords.add("one");
        oneWords.add("when");

        /*
        hundred word , change to 100
         */
        hundredWords = new ArrayList();
        // Mapped to the full value 100, so a word before it is joined in front, not multiplied.
        hundredWords.add("hundred");
        hundredWords.add("Android");
        hundredWords.add("android");

        /**
         operator plus word
         */
        plusWords = new ArrayList();
        plusWords.add("plus");
        plusWords.add("press");
        plusWords.add("place");
        plusWords.add("ps2");
        plusWords.add("phase");
        plusWords.add("bless");
        plusWords.add("less");
        plusWords.add("pulse");
        plusWords.add("flush");
        plusWords.add("flash");

        /**
         * thousand word, change to 1000
         */
        thousandWords = new ArrayList();
        thousandWords.add("Thousand");
        thousandWords.add("thousand");
        thousandWords.add("Heusen");

        /**
         * lakh word change to 00000
         */
        lakhWords = new ArrayList();
        // Mapped to five zeros, so the preceding spoken number is scaled by appending digits: "5
        // lakh" joins as "5" and "00000" into 500000.
        lakhWords.add("lac");
        lakhWords.add("lacs");
        lakhWords.add("lex");
        lakhWords.add("Lex");
        lakhWords.add("lakhs");
        lakhWords.add("Lakhs");
        lakhWords.add("Lakh");
        lakhWords.add("lakh");
        lakhWords.add("likes");
        lakhWords.add("lake");
        lakhWords.add("Lake");
        lakhWords.add("leg");
        lakhWords.add("legs");
        lakhWords.add("less");
        lakhWords.add("laps");

        twoWords = new ArrayList();
        twoWords.add("to");
        twoWords.add("too");
        twoWords.add("To");
        twoWords.add("Too");
        twoWords.add("who");
        twoWords.add("two");
        twoWords.add("Who");
        twoWords.add("shoe");
        twoWords.add("shoes");

        eightWords = new ArrayList();
        eightWords.add("ate");
        eightWords.add("wait");
        eightWords.add("eight");

        fiveWords = new ArrayList();
        fiveWords.add("pi");
        fiveWords.add("fi");
        fiveWords.add("spy");
        fiveWords.add("sigh");
        fiveWords.add("sai");
        fiveWords.add("high");
        fiveWords.add("five");
        fiveWords.add("fight");
        fiveWords.add("i");
        fiveWords.add("sai");

        fourWords = new ArrayList();
        fourWords.add("for");
        fourWords.add("four");
        fourWords.add("her");
        fourWords.add("far");
        fourWords.add("far");

        millionWords = new ArrayList();
        // Both words append six zeros, so "3 million" joins into 3000000.
        millionWords.add("million");
        millionWords.add("crore");

        sixWords = new ArrayList();
        sixWords.add("sex");
        sixWords.add("six");
        sixWords.add("fix");
        sixWords.add("fax");
        sixWords.add("sucks");
        sixWords.add("thicks");

        tenWords = new ArrayList();
        // A single letter is listed, so a recognizer output of the lone word "n" becomes 10.
        tenWords.add("n");
        tenWords.add("ten");
        tenWords.add("dan");
        tenWords.add("Van");
        tenWords.add("ben");
        tenWords.add("and");
        tenWords.add("pen");
        tenWords.add("can");

        thirtyWords = new ArrayList();
        thirtyWords.add("Turkey");
        thirtyWords.add("thirty");

        threeWords = new ArrayList();
        threeWords.add("three");
        threeWords.add("tree");
        threeWords.add("free");
        threeWords.add("sri");
        threeWords.add("re");

        zeroWords = new ArrayList();
        zeroWords.add("zero");
        zeroWords.add("Zero");
    }


    /**
     * <p> Initialize the history database. </p>
     */
    public void initDatabase() {
        // The database is set up with this activity as context before the shared instance is read;
        // getInstance relies on that call having run.
        HistoryDatabase.init(this);
        historyDatabase = HistoryDatabase.getInstance();
    }

    public final void showInfoDialog() {
        // Cannot be dismissed by tapping outside or by back; only the OK button closes it, and
        // closing does not start speech input.
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.voice_dialog_title))
                .setCancelable(false)
                .setMessage(getString(R.string.voice_dialog_description))
                .setPositiveButton(getString(R.string.btnOk), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // The saved language is applied after super.attachBaseContext, so the activity already has
        // its base context at that point.
        super.attachBaseContext(newBase);
        MyApp.applySavedLanguage(this);
    }

    /**
     * <p> Initialize the SpeechInput.
     * Call the speech recognition intent and set parameters. </p>
     */
    public final void startVoiceInput() {
        // The display is reset before launching, so a failed or cancelled recognition leaves "0"
        // and an empty expression, not the earlier input.
        resultText.setText("0");
        expressionText.setText("");
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(
                RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // Asks for recognition in the device's default locale as a language tag; the word lists
        // below only match English words.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag());

        intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                getString(R.string.speechPromt));
        try {
            // The reply comes back to onActivityResult with this request code.
            startActivityForResult(intent, speechRequestCode);
        } catch (ActivityNotFoundException e) {
            // Thrown when no activity on the device handles the recognition intent; the user only
            // sees a short toast and nothing else changes.
            Toast.makeText(getApplicationContext(),
                    getString(R.string.speechNotSupported), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * <p> Process the results from SpeechInput. </p>
     *
     * @param voiceString - String with input data to process.
     */
    public final void processSpeechResult(String voiceString) {
        // Splits on single spaces only, so each token is one word and list entries that contain a
        // space never equal a token.
        String[] words = voiceString.split(" ");

        for (int i = 0; i < words.length; i++) {
            Log.i("DATA", "DATA:" + words[i]);

            // The first matching branch wins, so a word in several lists gets the symbol of the
            // earliest branch. Tokens that match no list, such as digits the recognizer already
            // wrote as numbers, are kept as they are.
            if (divideWords.contains(words[i])) {
                words[i] = "/";
            } else if (multiplyWords.contains(words[i])) {
                words[i] = "*";
            } else if (modWords.contains(words[i])) {
                words[i] = "%";

            } else if (words[i].equalsIgnoreCase("by")) {
                // An empty string drops the word, so "divided by 4" becomes "/", "" and "4", which
                // join as "/4".
                words[i] = "";

            } else if (onePlusWords.contains(words[i])) {
                words[i] = "1" + "+";
            } else if (minusWords.contains(words[i])) {
                words[i] = "-";

            } else if (pointWords.contains(words[i])) {
                words[i] = ".";

            } else if (oneWords.contains(words[i])) {
                words[i] = "1";
            } else if (hundredWords.contains(words[i])) {
                words[i] = "100";

            } else if (thousandWords.contains(words[i])) {
                words[i] = "1000";

            } else if (lakhWords.contains(words[i])) {
                words[i] = "00000";
            } else if (plusWords.contains(words[i])) {
                words[i] = "+";

            } else if (twoWords.contains(words[i])) {
                words[i] = "2";
            } else if (threeWords.contains(words[i])) {
                words[i] = "3";
            } else if (eightWords.contains(words[i])) {
                words[i] = "8";
            } else if (fourWords.contains(words[i])) {
                words[i] = "4";
            } else if (fiveWords.contains(words[i])) {
                words[i] = "5";

            } else if (millionWords.contains(words[i])) {
                words[i] = "000000";

            } else if (sixWords.contains(words[i])) {
                words[i] = "6";

            } else if (tenWords.contains(words[i])) {
                words[i] = "10";

            } else if (thirtyWords.contains(words[i])) {
                words[i] = "30";

            } else if (zeroWords.contains(words[i])) {
                words[i] = "0";
            } else if (words[i].equalsIgnoreCase("X")) {
                // A lone "x" in either case is read as the multiplication sign.
                words[i] = "*";
            } else {
            }


        }

        // Tokens are joined with no separator, so "12 times 3" becomes "12*3" and adjacent numbers
        // merge, as with the lakh and million zeros.
        StringBuilder tempString = new StringBuilder();

        for (String str : words) {
            if (str.equals(".")) {

            }
            tempString.append(str);
        }

        String newStringValue = tempString.toString();
        Log.i("VALUSE", "NEW : " + newStringValue);
        // After the join no spaces are left; expression is the text that is checked and evaluated,
        // while newStringValue is what the user sees.
        String expression = newStringValue.replace(" ", "");

        // If any token is still a word, the regex fails and only a "not recognized" toast appears,
        // with the display left as startVoiceInput reset it.
        if (expression.matches(validExpressionRegex)) {

            // The joined phrase is shown before any check, so the user can see what was heard even
            // when it is refused below.
            expressionText.setText(newStringValue);

            boolean invalidInput = false;
            boolean afterDigit = false;
            boolean pointInNumber = false;

            // The regex needs at least one character, so expression is never empty here and reading
            // its last character cannot go out of range. A trailing operator is refused before
            // anything is evaluated.
            if (expression.substring(expression.length() - 1, expression.length()).equalsIgnoreCase("+") ||
                    expression.substring(expression.length() - 1, expression.length()).equalsIgnoreCase("-") ||
                    expression.substring(expression.length() - 1, expression.length()).equalsIgnoreCase("*") ||
                    expression.substring(expression.length() - 1, expression.length()).equalsIgnoreCase("/") ||
                    expression.substring(expression.length() - 1, expression.length()).equalsIgnoreCase("%")) {

                // For "5+" the toast appears and nothing is evaluated; the expression line still
                // shows "5+".
                Toast.makeText(getApplicationContext(), "Last Operator Not Allowed", Toast.LENGTH_SHORT).show();

            } else {


                // An operator or a decimal point must follow a digit, and a number may hold only one decimal point
                for (int i = 0; i < expression.length(); i++) {


                    // afterDigit is true only right after a digit. pointInNumber is true once
                    // the current number has a point and is cleared at each operator. So "12+3.5"
                    // passes, while "-5" (leading operator), "5+.5" (point after an operator) and
                    // "1.2.3" (second point in one number) set invalidInput.
                    if (expression.charAt(i) == '1' || expression.charAt(i) == '2' || expression.charAt(i) == '3' || expression.charAt(i) == '4' ||
                            expression.charAt(i) == '5' || expression.charAt(i) == '6' || expression.charAt(i) == '7' || expression.charAt(i) == '8' ||
                            expression.charAt(i) == '9' || expression.charAt(i) == '0') {
                        afterDigit = true;

                    } else if ((expression.charAt(i) == '+' || expression.charAt(i) == '-' || expression.charAt(i) == '*' ||
                            expression.charAt(i) == '/' || expression.charAt(i) == '%')
                            && afterDigit) {
                        afterDigit = false;
                        pointInNumber = false;
                    } else if (expression.charAt(i) == '.' && afterDigit && !pointInNumber) {
                        pointInNumber = true;
                        afterDigit = false;
                    } else {
                        Log.i("DATA", "DATAERROR:" + expression.charAt(i));
                        invalidInput = true;
                    }
                    Log.i("DATA", "DATAlllllll:" + expression.charAt(i));

                }

                // The message replaces the result and nothing is saved to history.
                if (invalidInput) {
                    resultText.setTextSize(26);
                    resultText.setText(R.string.invalid_input);
                } else {
                    // The voice path evaluates even a plain number with no operator, unlike the
                    // equals button.
                    String newResult = String.valueOf(calculator.evaluate(expression));

                    // The text is split on its first decimal point to pick a format: more than one
                    // fractional digit, exactly "0", or another single digit.
                    String[] resultParts = newResult.split("\\.");

                    Log.i("RESULT", "RESULT:" + resultParts[0]);
                    if (resultParts.length >= 2) {

                        if (resultParts[1].length() > 1) {

                            // Rounds to at most five decimals with US symbols, so the point is
                            // always "." before Double.valueOf parses it back; a raw
                            // 3.3333333333333335 is shown as 3.33333.
                            NumberFormat formatter = new DecimalFormat("#.#####", DecimalFormatSymbols.getInstance(Locale.US));
                            double myNumber = Double.parseDouble(newResult);
                            String str = "" + Double.valueOf(formatter.format(myNumber));
                            resultText.setText(str);
                            saveToHistory();

                        } else {
                            // A whole result such as "12.0" is shown as "12".
                            if (resultParts[1].equalsIgnoreCase("0")) {
                                resultText.setText(resultParts[0]);
                                saveToHistory();
                            } else {
                                NumberFormat formatter = new DecimalFormat("#.#####", DecimalFormatSymbols.getInstance(Locale.US));
                                double myNumber = Double.parseDouble(newResult);
                                String str = "" + Double.valueOf(formatter.format(myNumber));
                                resultText.setText(newResult);
                                saveToHistory();

                            }
                        }
                    } else {
                        // Reached when the result text has no decimal point at all, and nothing is
                        // saved.
                        resultText.setText(R.string.calculation_error);
                    }
                }
            }
        } else {
            Toast.makeText(getApplicationContext(), R.string.voice_input_not_recognized, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Replies to other request codes fall through to the super call only.
        if (requestCode == speechRequestCode) {
            // A cancelled recognition returns a code other than RESULT_OK and is ignored, so the
            // display stays at the reset state.
            if (resultCode == RESULT_OK && intent != null) {
                ArrayList<String> result = intent
                        .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                // Only the first candidate in the results list is used; later candidates are never
                // tried.
                Log.i("VALUSE", "Old : " + result.get(0));
                processSpeechResult(result.get(0));

            }
        }
    }

    @Override
    public void onBackPressed() {

        // Back always goes through exitWithAd and never finishes this screen directly.
        exitWithAd();
    }


    @Override
    public void onClick(View view) {

        int id = view.getId();

        // The history screen replaces this one, so returning from it does not come back to this
        // instance.
        if (id == R.id.historyButton) {
            if (CalculatorUtils.historyEnabled) {
                startActivity(new Intent(this, ActivityCalculatorHistorySTT.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();  // finishing activity
            }
        } else if (id == R.id.voiceButton) {
            // The first press only shows the info dialog and stores the flag; recognition starts
            // from the second press on, because the flag is then true.
            if (!PreferenceStore.getInstance(getApplicationContext()).getBoolean("first_time_info_dialog", false)) {
                showInfoDialog();
                PreferenceStore.getInstance(getApplicationContext()).putBoolean("first_time_info_dialog", true);
            } else {
                startVoiceInput();
            }
        } else if (id == R.id.button1) {
            // A display of exactly "0" is replaced by the digit, otherwise the digit is appended,
            // so "0" then "1" shows "1", not "01".
            if (resultText.getText().toString().trim().equals("0")) {
                resultText.setText("");
                resultText.setText("1");
            } else {
                resultText.setText(resultText.getText().toString() + "1");

            }
            operatorAllowed = true;

        } else if (id == R.id.button2) {
            if (resultText.getText().toString().trim().equals("0")) {
                resultText.setText("");
                resultText.setText("2");
            } else {
                resultText.setText(resultText.getText().toString() + "2");

            }
            operatorAllowed = true;
        } else if (id == R.id.button3) {
            if (resultText.getText().toString().trim().equals("0")) {
                resultText.setText("");
                resultText.setText("3");
            } else {
                resultText.setText(resultText.getText().toString() + "3");

            }
            operatorAllowed = true;
        } else if (id == R.id.button4) {
            if (resultText.getText().toString().trim().equals("0")) {
                resultText.setText("");
                resultText.setText("4");
            } else {
                resultText.setText(resultText.getText().toString() + "4");

            }
            operatorAllowed = true;
        } else if (id == R.id.button5) {
            if (resultText.getText().toString().trim().equals("0")) {
                resultText.setText("");
                resultText.setText("5");
            } else {
                resultText.setText(resultText.getText().toString() + "5");

            }
            operatorAllowed = true;


        } else if (id == R.id.button6) {
            if (resultText.getText().toString().trim().equals("0")) {
                resultText.setText("");
                resultText.setText("6");
            } else {
                resultText.setText(resultText.getText().toString() + "6");

            }
            operatorAllowed = true;
        } else if (id == R.id.button7) {
            if (resultText.getText().toString().trim().equals("0")) {
                resultText.setText("");
                resultText.setText("7");
            } else {
                resultText.setText(resultText.getText().toString() + "7");

            }
            operatorAllowed = true;
        } else if (id == R.id.button8) {
            if (resultText.getText().toString().trim().equals("0")) {
                resultText.setText("");
                resultText.setText("8");
            } else {
                resultText.setText(resultText.getText().toString() + "8");

            }
            operatorAllowed = true;
        } else if (id == R.id.button9) {
            if (resultText.getText().toString().trim().equals("0")) {
                resultText.setText("");
                resultText.setText("9");

            } else {
                resultText.setText(resultText.getText().toString() + "9");

            }
            operatorAllowed = true;
        } else if (id == R.id.button0) {
            // On a display of "0" this keeps a single zero, so leading zeros cannot pile up.
            if (resultText.getText().toString().trim().equals("0")) {
                resultText.setText("");
                resultText.setText("0");
            } else {
                resultText.setText(resultText.getText().toString() + "0");

            }
            operatorAllowed = true;
        } else if (id == R.id.doubleZeroButton) {
            // Like the zero key, it adds nothing on "0"; otherwise two zeros are appended, so "5"
            // becomes "500".
            if (resultText.getText().toString().trim().equals("0")) {
                resultText.setText("");
                resultText.setText("0");
            } else {
                resultText.setText(resultText.getText().toString() + "00");

            }
            operatorAllowed = true;
        } else if (id == R.id.dotButton) {
            // A point needs a digit before it and no point yet in the current number, so "1.2."
            // refuses the second point.
            if (operatorAllowed) {
                if (!decimalEntered) {
                    if (resultText.getText().toString().trim().equals("0")) {
                        resultText.setText("");
                        resultText.setText("0" + ".");
                    } else {
                        String value = resultText.getText().toString() + ".";
                        resultText.setText(value);

                    }
                    // Clearing operatorAllowed means an operator or equals cannot follow the point
                    // directly; a digit must come first.
                    operatorAllowed = false;
                    decimalEntered = true;
                }
            }
        } else if (id == R.id.backspaceButton) {
            // On "0" there is nothing to delete, and the expression line is cleared as well.
            if (resultText.getText().toString().trim().equals("0")) {
                resultText.setText("0");
                expressionText.setText(null);
            } else if (resultText.getText().equals("")) {
                resultText.setText("0");
            } else {
                String str = resultText.getText().toString();
                // The display is known not to be "0" here, so at least one character can be
                // removed; a single digit such as "7" leaves an empty string, shown as "0" below.
                str = str.substring(0, str.length() - 1);

                // Removing a point frees the current number to take one again, so "12." becomes
                // "12" with decimalEntered false.
                if (resultText.getText().toString().
                        substring(resultText.getText().toString().length() - 1, resultText.getText().toString().length()).equalsIgnoreCase(".")) {
                    decimalEntered = false;
                }

                // If the deleted character was an operator, the number before it is the current
                // one again, with any point it holds.
                if ("+-*/%".contains(resultText.getText().toString().substring(str.length()))) {
                    // The limit of -1 keeps trailing empty parts, and the last part is the number
                    // that is current again: "12+3.4-" loses "-", splits into "12" and "3.4", and
                    // decimalEntered becomes true.
                    String[] numbers = str.split("[-+*/%]", -1);
                    decimalEntered = numbers[numbers.length - 1].contains(".");
                }

                if (str.equals("")) {
                    resultText.setText("0");

                } else {
                    resultText.setText(str);

                }
            }


            // As when typing, an operator may follow only a digit.
            String shown = resultText.getText().toString();
            // The display is never empty here, since each branch above leaves at least "0", so
            // reading its last character is always in range.
            operatorAllowed = Character.isDigit(shown.charAt(shown.length() - 1));
        } else if (id == R.id.clearButton) {
            // Resets the display and both flags to the same state the screen has after initScreen.
            resultText.setText("0");
            expressionText.setText(null);
            operatorAllowed = false;
            decimalEntered = false;
        } else if (id == R.id.divideButton) {
            // Each operator needs a digit just before it; adding one clears both flags, so the
            // next number starts fresh and a second operator is refused.
            if (operatorAllowed) {
                String value = resultText.getText().toString() + "/";
                resultText.setText(value);

                operatorAllowed = false;
                decimalEntered = false;
            }
        } else if (id == R.id.multiplyButton) {
            if (operatorAllowed) {
                String value = resultText.getText().toString() + "*";
                resultText.setText(value);
                operatorAllowed = false;
                decimalEntered = false;
            }
        } else if (id == R.id.minusButton) {
            if (operatorAllowed) {
                String value = resultText.getText().toString() + "-";
                resultText.setText(value);
                operatorAllowed = false;
                decimalEntered = false;
            }
        } else if (id == R.id.plusButton) {

            if (operatorAllowed) {
                String value = resultText.getText().toString() + "+";
                resultText.setText(value);
                operatorAllowed = false;
                decimalEntered = false;
            }
        } else if (id == R.id.equalsButton) {
            // Equals is refused after an operator or a point, so the text passed to the evaluator
            // always ends with a digit.
            if (operatorAllowed) {
                try {
                    // The expression line is set before evaluating, so it keeps the input even if
                    // evaluation fails or the result is not shown.
                    expressionText.setText(resultText.getText().toString());

                    // A number in exponent form contains "E", as Double text does for large
                    // values, and that text cannot be fed back to the evaluator, so only a toast
                    // is shown.
                    if (resultText.getText().toString().contains("E")){
                        Toast.makeText(getApplicationContext(), getString(R.string.error1), Toast.LENGTH_SHORT)
                                .show();
                    }else{

                        // The display text is evaluated by CalculatorUtils, and the result string
                        // is split on its decimal point to choose a format below.
                        String newResult = String.valueOf(CalculatorUtils.evaluate(resultText.getText().toString()));
                        String[] resultParts = newResult.split("\\.");

                        Log.i("RESULT", "RESULT:" + resultParts[0]);


                        // The display is replaced only when it holds an operator, so pressing
                        // equals on a bare number leaves it as it is and saves nothing.
                        if (resultText.getText().toString().contains("+")
                                || resultText.getText().toString().contains("-")
                                || resultText.getText().toString().contains("*")
                                || resultText.getText().toString().contains("/")
                                || resultText.getText().toString().contains("%")) {
                            if (resultParts.length >= 2) {


                                // Same rounding as the voice path: more than one fractional digit
                                // is cut to at most five, and the number is parsed back and shown
                                // as Double text.
                                if (resultParts[1].length() > 1) {

                                    NumberFormat formatter = new DecimalFormat("#.#####", DecimalFormatSymbols.getInstance(Locale.US));
                                    double myNumber = Double.parseDouble(newResult);
                                    String str = "" + Double.valueOf(formatter.format(myNumber));
                                    resultText.setText(str);
                                    saveToHistory();

                                } else {
                                    // A whole result such as "8.0" is shown as "8".
                                    if (resultParts[1].equalsIgnoreCase("0")) {
                                        resultText.setText(resultParts[0]);
                                        saveToHistory();
                                    } else {
                                        NumberFormat formatter = new DecimalFormat("#.#####", DecimalFormatSymbols.getInstance(Locale.US));
                                        double myNumber = Double.parseDouble(newResult);
                                        String str = "" + Double.valueOf(formatter.format(myNumber));
                                        resultText.setText(str);
                                        saveToHistory();

                                    }
                                }
                            } else {
                                // Shown when the result text has no decimal point, and nothing is
                                // written to history.
                                resultText.setText(R.string.calculation_error);
                            }
                        }
                    }

                    // After a result the point key is refused until an operator, clear or
                    // backspace resets the flag.
                    decimalEntered = true;

                } catch (ArithmeticException ae) {
                    // Operators, the point and equals stay blocked until a digit is typed or a
                    // backspace leaves a digit as the last character.
                    resultText.setText("Error");
                    operatorAllowed = false;
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bindViews, because findViewById searches it.
        setContentView(R.layout.activity_calculator_built_in_voice_input);
        /* Getting the IDs of layout components from .xml file starting here */

        bindViews();
        // Order matters: views first, then screen state that uses them, then listeners, so no
        // click can reach a handler before the fields it uses exist.
        initScreen();
        bindClickListeners();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button follows the same exit path as the back key, including the ad
        // counter.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();    // Handling back image press
        }
        // The super call still runs after the home case is handled, and its return value is passed
        // back.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume requests a new banner and then resumes ads and applies window insets to this
        // activity.
        loadHomeBanner();
        ActivityTracker.trackActivity(this);
        AdManager.getInstance().resumeAds();
        MyApp.getInstance().applyWindowInsets(this);

    }
}
