/*
 * Runs a voice-dialing screen: a microphone tap slides the contact tabs away, checks that a host
 * name resolves, and launches the system speech recognizer. The recognizer's result comes back
 * through onActivityResult, which treats the top result as a phone number or matches the results
 * against the contact lists held in CallState. A single match starts a countdown that ends in a
 * direct call, several matches open a choice dialog, and the countdown or dialogs return the
 * screen to its idle state. onResume and onPause share the CallState.active and navigatingAway
 * flags with the rest of the app, and these flags decide whether recognition starts again
 * automatically on resume.
 */
package com.obroto.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.speech.RecognizerIntent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import com.torreza.speaktotorchlight.MyApp;
import com.torreza.speaktotorchlight.STTStartingAppActivity;
import com.google.android.material.tabs.TabLayout;
import com.obroto.fragment.STTFragmentFrequentContacts;
import com.obroto.fragment.STTFragmentRecentContacts;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import adapter.TabPagerAdapter;
import app.ads.AdManager;
import app.calls.CallItem;
import res.R;
import tracking.ActivityTracker;
import util.CallState;
import util.ContactLoader;
import util.Prefs;

/**
 * Voice Dialing main activity.
 *
 * Responsible for:
 *  - voice recognition capture
 *  - contact matching
 *  - call-after countdown
 *  - contact tabs
 */
public class STTMainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Written only in onUserLeaveHint, and only when keepRunning is true.
     */
    public boolean leftApp=false;
    public TabLayout tabLayout;
    public ViewPager viewPager;

    public Toolbar toolbar, secondaryToolbar;

    public ImageView idleImage, cancelImage;
    public FrameLayout microphone;
    public ProgressBar progressBar;
    /**
     * One builder field shared by the retry, contact choice and number choice dialogs, so each
     * call replaces the previous builder.
     */
    public AlertDialog.Builder alertDialog;
    public TextView statusText;
    /**
     * Numbers found for the last matched contact name, kept from the latest recognition result.
     */
    public ArrayList<String> contactsNumbers;


    public LinearLayout contentLayout;
    public boolean keepRunning=false;
    /**
     * Set just before the recognizer is launched, so the resume that follows its return skips the
     * contact reload and auto-start.
     */
    public boolean overridePause= false;
    /**
     * True after a recognition result matched nothing, which makes the next back press slide the
     * content back in instead of leaving.
     */
    public boolean noContact= false;

    /**
     * Holds the running countdown so the microphone and cancel buttons can stop it before the call
     * is placed.
     */
    public CountDownTimer countDownTimer;


    /**
     * The activity handles both microphone and cancel taps itself in onClick, and the toolbar's
     * navigation icon behaves like the back key.
     */
    private void setupListeners() { toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                STTMainActivity.this.onBackPressed();
            }
        });


        microphone.setOnClickListener(this);


        cancelImage.setOnClickListener(this);
    }

    /**
     * Must run after setContentView, because every later method reads these fields without null
     * checks.
     */
    private void bindViews() { toolbar=findViewById(R.id.toolbarMain);
        idleImage =findViewById(R.id.idleImage);
        tabLayout =findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        secondaryToolbar=findViewById(R.id.toolbarSecondary);
        microphone =findViewById(R.id.micFrame);
        progressBar=findViewById(R.id.progressBar);
        cancelImage=findViewById(R.id.cancelImage);
        statusText=findViewById(R.id.statusText);
        contentLayout=findViewById(R.id.contentLayout); }

    /**
     * Tab order follows insertion order: recent contacts first, then frequent contacts.
     */
    private void setupPager(ViewPager viewPager) { TabPagerAdapter adapter =new TabPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new STTFragmentRecentContacts(), getString(R.string.recentContacts));
        adapter.addFragment(new STTFragmentFrequentContacts(), getString(R.string.frequentContacts));

        viewPager.setAdapter(adapter); }

    private void setupContactTabs() {
        // Constructs a ContactLoader only when both shared contact lists are empty, so contacts
        // already loaded are reused across resumes.
        if(CallState.contactItems.size()==0 && CallState.contactNames.size()==0){
            new ContactLoader(this);
        }



        // The tabs are built only while the show_contacts setting is on, which it is by default.
        if(Prefs.get(STTMainActivity.this).getBoolean("show_contacts",true)){
            setupPager(viewPager);
            tabLayout.setupWithViewPager(viewPager);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

         bindViews();
         setupToolbar();


        setupListeners();

        // Asks for all four permissions in one request with code 123; placeCall checks CALL_PHONE
        // again before it dials.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS,
                Manifest.permission.READ_CALL_LOG, Manifest.permission.CALL_PHONE, Manifest.permission.RECORD_AUDIO}, 123);
    }

    private void setupToolbar() { setSupportActionBar(toolbar); }

    /**
     * Builds a new list with each entry lowercased by the default locale and leaves the input
     * unchanged, so onActivityResult can compare results with contact names.
     */
    public ArrayList toLowerCaseList(ArrayList<String> contacts){
        ArrayList<String> newList=new ArrayList<>();
        for(int i=0;i<contacts.size();i++){
            newList.add(contacts.get(i).toLowerCase());
        }

        return newList;
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Applies the saved language once the base context is attached, so resources loaded
        // afterwards use that language.
        MyApp.applySavedLanguage(this);
    }

    public final void startCallCountdown(final String number, final String name){
        // The call_after setting is in seconds; with the default 3 the countdown lasts 3000 ms.
        int millis = Prefs.get(STTMainActivity.this).getInt("call_after",3)*1000;
        countDownTimer=new CountDownTimer(millis,3) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds come from integer division, so 2999 ms left shows as 2.
                statusText.setText(getString(R.string.callingPrefix)+name+getString(R.string.callingTo)+"\n"+(millisUntilFinished/1000)+getString(R.string.secondsSuffix));
            }

            @Override
            public void onFinish() {
                placeCall(number);
                // A duration of 0 puts the content back in place at once, with no visible slide.
                slideContentIn(0);
                showOnlyView(idleImage);
                statusText.setText("");
            }
        };

        countDownTimer.start();

    }

    /**
     * A contact counts when its name equals the spoken name ignoring case, or when both are equal
     * with spaces removed, so "Anna Lee" matches "annalee"; every matching entry adds its number,
     * so duplicates give several numbers.
     */
    public ArrayList<String> getContactNumberByName(String name){
        ArrayList<String> contacts=new ArrayList<>();
        for(int i=0;i<CallState.contactItems.size();i++){
            if (CallState.contactItems.get(i).getName().toLowerCase().equalsIgnoreCase(name) || CallState.contactItems.get(i).getName().replace(" ","").equalsIgnoreCase((name.replace(" ",""))))
                contacts.add(CallState.contactItems.get(i).getNumber());
        }
        return contacts;
    }

    /**
     * Resolves the host name of the "connection_host" setting (default google.com) on a worker
     * thread and waits at most timeout milliseconds. The caller's thread blocks for that wait. A
     * timeout, interruption or lookup failure leaves inetAddress null, and the method returns false.
     */
    public final boolean hasInternetConnection(int timeout){
        InetAddress inetAddress=null;
        final String host = Prefs.get(STTMainActivity.this).getString("connection_host", "google.com");
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {


            Callable<InetAddress> callable = new Callable<InetAddress>() {

                @Override
                public InetAddress call() {
                    try {
                        // An unknown host returns null rather than throwing, so the caller reads
                        // it the same way as a timeout.
                        return InetAddress.getByName(host);
                    } catch (UnknownHostException e) {
                        return null;
                    }
                }
            };

            Future<InetAddress> future = executor.submit(callable);

            inetAddress = future.get(timeout, TimeUnit.MILLISECONDS);

            // Runs only after get returned in time; on timeout the finally block interrupts the
            // worker instead.
            future.cancel(true);
        } catch (InterruptedException e) {


        } catch (ExecutionException e) {


        } catch (TimeoutException e) {


        } finally {
            // Ends the worker, and interrupts a lookup still running after a timeout
            executor.shutdownNow();
        }

        if(inetAddress==null || inetAddress.equals("")) {
            return false;
        } else {
            return true;
        }

    }

    /**
     * Long.parseLong accepts an optional leading sign and digits only, so "5551234" passes, while
     * an empty string, letters or more digits than a long can hold return false.
     */
    public final boolean isContactNumber(String s){
        try {
            Long.parseLong(s);
            return true;
        } catch (NumberFormatException e) {

            return false;
        }
    }
    /**
     * The idle icon is shown first, so the screen resets even when the call is not made. Without
     * CALL_PHONE the method returns before dialing and leaves CallState.active unchanged.
     */
    public final void placeCall(String number){
        showOnlyView(idleImage);
        Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
        // NEW_TASK starts the dialer in its own task.
        callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        startActivity(callIntent);
        CallState.active=false;
    }

    /**
     * Not cancelable, so the retry button is the only way out, and it returns the screen to idle.
     */
    public final void showRetryDialog(){
        alertDialog=new AlertDialog.Builder(this);
        alertDialog.setTitle(R.string.retryTitle);
        alertDialog.setMessage(R.string.retryMessage);
        alertDialog.setCancelable(false);
        alertDialog.setPositiveButton(R.string.retryButton, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                slideContentIn(600);
                showOnlyView(idleImage);
                dialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Shows exactly one of the idle icon, progress bar or cancel icon, chosen by view id; a view
     * with any other id changes nothing.
     */
    public final void showOnlyView(View view){
        if(view.getId()== R.id.idleImage){
            idleImage.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            cancelImage.setVisibility(View.GONE);


        } else if(view.getId()== R.id.progressBar){
            idleImage.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            cancelImage.setVisibility(View.GONE);
        } else if(view.getId()== R.id.cancelImage){
            idleImage.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            cancelImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Lists each candidate as "name (number)". Picking one calls it at once, with no countdown,
     * while cancel returns the screen to idle.
     */
    public final void showContactChoices(final ArrayList<CallItem> callItems){
        CharSequence[] items =new CharSequence[callItems.size()];
        for(int i=0;i<callItems.size();i++){
            items[i]=callItems.get(i).getName()+" ("+callItems.get(i).getNumber()+")";
        }
        alertDialog=new AlertDialog.Builder(this);
        alertDialog.setTitle(R.string.chooseContactTitle)
                .setCancelable(false)
                .setNegativeButton(getString(R.string.cancelButton), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showOnlyView(idleImage);
                        slideContentIn(600);
                        dialog.dismiss();
                    }
                });
        alertDialog.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                placeCall(callItems.get(which).getNumber());
                slideContentIn(600);

        }});

        alertDialog.show();
    }

    /**
     * With auto_call on, the first number is counted down and called and no dialog appears;
     * otherwise the user picks a number and it is called at once.
     */
    public final void showNumberChoices(final ArrayList<String> contactsNumbers, String name){
        CharSequence[] numbers=new CharSequence[contactsNumbers.size()];
        for(int i=0;i<contactsNumbers.size();i++){
            numbers[i]=contactsNumbers.get(i);
        }
        alertDialog=new AlertDialog.Builder(this);
         if(Prefs.get(STTMainActivity.this).getBoolean("auto_call",false)){
            startCallCountdown(contactsNumbers.get(0),name);
        } else {
             alertDialog.setTitle(R.string.chooseContactTitle)
                     .setCancelable(false)
                     .setNegativeButton(getString(R.string.cancelButton), new DialogInterface.OnClickListener() {
                         @Override
                         public void onClick(DialogInterface dialog, int which) {
                             showOnlyView(idleImage);
                             slideContentIn(600);
                             dialog.dismiss();
                         }
                     });
             alertDialog.setItems(numbers, new DialogInterface.OnClickListener() {
                 public void onClick(DialogInterface dialog, int which) {
                     placeCall(contactsNumbers.get(which));
                     slideContentIn(600);
                 }
             });
             alertDialog.show();
        }
    }


    /**
     * Starts the content one full screen height below its place and animates it up to its normal
     * spot; fill-after keeps it there when the animation ends.
     */
    public final void slideContentIn(long duration){
        viewPager.setVisibility(View.VISIBLE);
        TranslateAnimation animate = new TranslateAnimation(
                0,
                0,
                getResources().getDisplayMetrics().heightPixels,
                0);
        animate.setDuration(duration);
        animate.setFillAfter(true);
        contentLayout.startAnimation(animate);
        statusText.setVisibility(View.GONE);
    }

    /**
     * Mirrors slideContentIn over a fixed 600 ms, moving the content one screen height down while
     * the status text takes its place.
     */
    public final void slideContentOut(){

        TranslateAnimation animate = new TranslateAnimation(
                0,
                0,
                0,
                getResources().getDisplayMetrics().heightPixels);
        animate.setDuration(600);
        animate.setFillAfter(true);
        contentLayout.startAnimation(animate);
        viewPager.setVisibility(View.GONE);
        statusText.setVisibility(View.VISIBLE);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one startVoiceRecognition uses for the recognizer.
        if(requestCode==1){
            if(resultCode==RESULT_OK && data!=null){
                CallState.active=false;
                ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                ArrayList<String> matchesMinusSpaces=new ArrayList<>();
                for(int i=0;i<matches.size();i++){
                    matchesMinusSpaces.add(matches.get(i).replace(" ",""));
                }
                String matchedName="";
                boolean contactMatched=false;
                // Spaces and dashes are removed only for this test; the countdown then dials the
                // top result as spoken, so "555 1234" passes as 5551234 and is dialed with its
                // space.
                if(isContactNumber(matches.get(0).replace(" ","").replace("-",""))){
                    showOnlyView(cancelImage);
                    String number=matches.get(0);
                    startCallCountdown(number,number);
                } else {
                    // An exact match needs a stored name equal to a lowercased result; the
                    // space-free pass lets "anna lee" match "annalee". Later names in the list
                    // overwrite earlier ones, so the last matching name wins.
                    for (int i = 0; i < CallState.contactNames.size(); i++) {
                        if (toLowerCaseList(matches).contains(CallState.contactNames.get(i))) {
                            matchedName = CallState.contactNames.get(i);
                            contactMatched = true;
                        } else if (toLowerCaseList(matchesMinusSpaces).contains(CallState.contactNames.get(i).replace(" ", ""))) {

                            matchedName = CallState.contactNames.get(i);
                            contactMatched = true;

                        }
                    }

                    if (contactMatched) {
                        showOnlyView(cancelImage);
                        // A matched name can still give zero numbers, because this lookup compares
                        // against the contact items rather than the name list; in that case the
                        // screen returns to idle.
                        contactsNumbers = getContactNumberByName(matchedName);
                        if (contactsNumbers.size() == 1) {
                            startCallCountdown(contactsNumbers.get(0),matchedName);

                        } else if (contactsNumbers.size() > 1) {
                            showNumberChoices(contactsNumbers,matchedName);

                        } else{
                            slideContentIn(600);
                            showOnlyView(idleImage);
                        }
                    } else {
                        // Fallback when no whole name matched: any contact whose lowercased name
                        // contains the lowercased top result is offered, so "ann" finds "Joanna".
                        final ArrayList<CallItem> numbers = new ArrayList<>();
                        for (int i = 0; i < CallState.contactItems.size(); i++){
                            if (CallState.contactItems.get(i).getName().toLowerCase().contains(matches.get(0).toLowerCase())) {
                                CallItem callItem = new CallItem();
                                callItem.setName(CallState.contactItems.get(i).getName());
                                callItem.setNumber(CallState.contactItems.get(i).getNumber());
                                numbers.add(callItem);
                            }
                        }
                        if(numbers.size()>0){
                            showContactChoices(numbers);
                        } else {
                            showOnlyView(idleImage);
                            // The status shows the full result list in its list form, and the
                            // content stays slid out until back is pressed.
                            statusText.setText(getString(R.string.noMatchPrefix) + matches + getString(R.string.noMatchSuffix));
                            noContact=true;
                        }
                    }
                }
            }
            else if(data==null){
                // Handles only a missing result; a non-OK result that still carries data changes
                // nothing.
                showOnlyView(idleImage);
                slideContentIn(600);
                CallState.active=false;
            }
        }
    }

    @Override
    public void onBackPressed() {
        if(noContact){
            slideContentIn(600);
            noContact=false;
        } else{
            // Preloads the home screen's native content before opening the starting activity and
            // closing this one.
            MyApp.getInstance().preloadNativeHome(this);
            startActivity(new Intent(this, STTStartingAppActivity.class));
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId()== R.id.micFrame){
            // The else branch runs only while the idle icon is hidden and the cancel icon is
            // shown, meaning a countdown is on screen, so that tap stops the countdown instead of
            // listening again.
            if(idleImage.getVisibility()!= View.GONE || cancelImage.getVisibility()!= View.VISIBLE){
                statusText.setText("");
                overridePause=true;
                showOnlyView(progressBar);
                startVoiceRecognition();
            } else {
                countDownTimer.cancel();
                slideContentIn(600);
                showOnlyView(idleImage);
            }
        } else if(v.getId()== R.id.cancelImage){
            countDownTimer.cancel();
            slideContentIn(600);
            showOnlyView(idleImage);
        }

    }

    public final void startVoiceRecognition() {
        // The content slides out before the check, and the connection check can hold this thread
        // for up to 1000 ms.
        slideContentOut();

        if (hasInternetConnection(1000)) {
            final Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);

            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speakPrompt));

            // The speech_language setting picks the recognizer's language, defaulting to en-US.
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Prefs.get(STTMainActivity.this).getString("speech_language", "en-US"));
            try {
                startActivityForResult(intent, 1);
            } catch (ActivityNotFoundException a) {
                // Raised when no app on the device handles the speech recognition intent.
                Toast.makeText(this, R.string.noActivityToast, Toast.LENGTH_SHORT).show();
            }
        } else {

            showRetryDialog();
        }

    }

    /**
     * Counts pauses while the app is navigating away: the first such pause sets it and the second
     * clears both flags.
     */
    public boolean pausedForBackOut = false;

    @Override
    public void onResume() {
        super.onResume();
        ActivityTracker.track(this);
        AdManager.getInstance().refresh();
        MyApp.getInstance().applyWindowInsets(this);
        // a resume that follows the recognizer started from the microphone only clears the flag
        if (overridePause) {
            overridePause = false;
            return;
        }

        setupContactTabs();

        // Auto-start needs CallState.active already true at this point, which the previous onPause
        // sets when the app is not navigating away; the line after this sets it for the next
        // resume.
        if (Prefs.get(this).getBoolean("auto_start", false) && CallState.active) {
            startVoiceRecognition();
        }

        CallState.active = true;
    }


    @Override
    public void onPause() {
        super.onPause();

        // A plain pause keeps the session marked active, so returning here can restart recognition
        // when auto_start is on.
        if (!CallState.navigatingAway) {
            CallState.active = true;
            return;
        }

        if (!pausedForBackOut) {
            CallState.active = false;
            pausedForBackOut = true;
            return;
        }

        CallState.navigatingAway = false;
        pausedForBackOut = false;
        CallState.active = false;
    }

    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();
        if (keepRunning) {
            leftApp = false;
        }
    }

    // ---------------- menu ----------------
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.menuInfo) {
            // The about dialog uses its own layout and style, and its close label is the only
            // control that dismisses it.
            final Dialog aboutDialog = new Dialog(STTMainActivity.this, R.style.aboutDialogStyle);
            aboutDialog.setContentView(R.layout.dialog_about);

            TextView title = aboutDialog.findViewById(R.id.aboutTitleView);
            TextView message = aboutDialog.findViewById(R.id.aboutMessageView);
            TextView close = aboutDialog.findViewById(R.id.aboutCloseView);

            title.setText(R.string.aboutTitle);
            message.setText(R.string.aboutMessage);

            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    aboutDialog.dismiss();
                }
            });

            aboutDialog.show();
        } else if (id == R.id.menuSettings) {
            startActivity(new Intent(STTMainActivity.this, STTSettingActivity.class));
        }

        // Both handled items fall through to the superclass, which still receives every selection.
        return super.onOptionsItemSelected(item);
    }
}
