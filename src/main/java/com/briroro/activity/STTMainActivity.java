/*
 * Hosts the main screen: a toolbar, a drawer opened from the end side, three tabbed pages, two
 * preference switches and a row that opens speech-language selection. onCreate binds the views,
 * restores the switch states and tabs, and attaches listeners in that order, then requests four
 * permissions. The permission result loads contacts and messages, builds the tabs if they are
 * missing and starts STTSmsReciveService, which onDestroy stops. MessageListener results are
 * routed to the fragment on the first page. The language dialog reads the shared LanguageRegistry,
 * filling it first through an ordered broadcast, and saves the chosen code to PreferenceStore.
 */
package com.briroro.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import app.ads.AdManager;
import app.messages.PlainPagerAdapter;
import app.res.ColorRes;
import app.res.DrawableIds;
import res.LayoutIds;
import res.MenuIds;
import app.res.StringRes;
import app.res.ViewIds;
import app.ui.MessageListener;

import tracking.ActivityTracker;
import common.ContactsAndSmsLoadTask;
import common.LanguageRegistry;

import com.torreza.speaktotorchlight.MyApp;
import com.torreza.speaktotorchlight.STTStartingAppActivity;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.briroro.Service.STTSmsReciveService;
import com.briroro.SpeechRecognizetion.STTLanguageDetailsChecker;
import com.briroro.fragment.STTInboxFragment;
import com.briroro.fragment.STTMainFragment;
import com.briroro.fragment.STTOutboxFragment;

import prefs.PreferenceStore;

import java.util.Objects;

public class STTMainActivity extends AppCompatActivity
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener
    , MessageListener
{
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public AlertDialog.Builder builderSingle;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public LinearLayout act4Row1, act4Row2, act4Row0;
    public SwitchCompat toggleDelivery, toggle2;
    public Toolbar toolbar;
    /**
     * Set when a permission is denied and shouldShowRequestPermissionRationale returns false for
     * it. onUserLeaveHint clears it, but only while permissionsPending is true.
     */
    public boolean isPermissionDeclined = false;
    /**
     * Cleared once all four requested permissions are granted. While it is true, leaving the
     * screen resets isPermissionDeclined.
     */
    public boolean permissionsPending = false;

    // ------------------------------------------------------------------
    //  Lifecycle
    // ------------------------------------------------------------------
    public boolean isViewSet = false;

    /**
     * Must run after bindViews, since every view field used here is assigned there.
     */
    private void restoreState() {
        setSupportActionBar(toolbar);

        // Switches are restored before setupListeners attaches the listeners, so setting them here
        // does not fire onCheckedChanged and write the same values back. The delivery switch
        // defaults to off and toggle2 to on.
        toggleDelivery.setChecked(
                PreferenceStore.getInstance(this).getBoolean(PreferenceStore.KEY_DELIVERY_TOGGLE, false));
        toggle2.setChecked(
                PreferenceStore.getInstance(this).getBoolean(PreferenceStore.KEY_TOGGLE2, true));

        setupTabs();
        // Marks the tabs as built so onRequestPermissionsResult does not build them a second time.
        isViewSet = true;

        startService(new Intent(getBaseContext(), STTSmsReciveService.class));
    }

    // ------------------------------------------------------------------
    //  Setup
    // ------------------------------------------------------------------

    public final void setupListeners() {
        // The navigation icon goes through onBackPressed, so it closes an open drawer first and
        // otherwise leaves the screen.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        act4Row1.setOnClickListener(this);
        act4Row2.setOnClickListener(this);
        toggle2.setOnCheckedChangeListener(this);
        toggleDelivery.setOnCheckedChangeListener(this);
        act4Row0.setOnClickListener(this);
    }

    public final void bindViews() {
        tabLayout      = findViewById(ViewIds.tabLayout);
        viewPager      = findViewById(ViewIds.viewPager);
        drawerLayout   = findViewById(ViewIds.drawerLayout);
        navigationView = findViewById(ViewIds.navigationView);
        toolbar        = findViewById(ViewIds.toolbar);
        act4Row0       = findViewById(ViewIds.act4Row0);
        act4Row1       = findViewById(ViewIds.act4Row1);
        act4Row2       = findViewById(ViewIds.act4Row2);
        toggleDelivery = findViewById(ViewIds.toggleDelivery);
        toggle2        = findViewById(ViewIds.toggle2);
    }

    // ------------------------------------------------------------------
    //  Tabs / ViewPager
    // ------------------------------------------------------------------

    public final void setupViewPager(ViewPager viewPager) {
        // Page order matters: page 0 must be STTMainFragment, because onResult and onResultPair
        // look it up by position 0, and pages 1 and 2 receive the INBOX and OUTBOX labels.
        PlainPagerAdapter adapter = new PlainPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new STTMainFragment());
        adapter.addFragment(new STTInboxFragment());
        adapter.addFragment(new STTOutboxFragment());
        viewPager.setAdapter(adapter);
        // A limit of 3 with three pages keeps every fragment alive, so the first page's fragment
        // can still be found while another tab is shown.
        viewPager.setOffscreenPageLimit(3);
    }

    public void setupTabs() {
        // The warning appears on each tab setup until the user taps Ok, which stores false under
        // this key.
        if (PreferenceStore.getInstance(this).getBoolean(PreferenceStore.KEY_SHOW_COST_WARNING, true)) {
            showCostWarning();
        }

        setupViewPager(viewPager);
        // One tab is created per adapter page, so tabs 0 to 2 exist here. requireNonNull throws if
        // the adapter ever holds fewer pages.
        tabLayout.setupWithViewPager(viewPager);

        Objects.requireNonNull(tabLayout.getTabAt(0))
                .setIcon(getResources().getDrawable(DrawableIds.mainTabIcon));
        Objects.requireNonNull(tabLayout.getTabAt(1)).setText("INBOX");
        Objects.requireNonNull(tabLayout.getTabAt(2)).setText("OUTBOX");

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            wrapTabWidth(i);
        }
    }

    // ------------------------------------------------------------------
    //  Nav drawer
    // ------------------------------------------------------------------

    public final void toggleDrawer() {
        // Uses the END side, which is also the side onBackPressed checks.
        if (drawerLayout.isDrawerOpen(GravityCompat.END))
            drawerLayout.closeDrawer(GravityCompat.END);
        else
            drawerLayout.openDrawer(GravityCompat.END);
    }

    // ------------------------------------------------------------------
    //  Options menu
    // ------------------------------------------------------------------

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuIds.mainMenu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == ViewIds.actionHelp)      showHelp();
        else if (id == ViewIds.actionDrawer) toggleDrawer();
        // Both custom branches still fall through to the superclass result.
        return super.onOptionsItemSelected(item);
    }

    public final void wrapTabWidth(int index) {
        // Assumes the tab layout's first child is a LinearLayout strip holding one LinearLayout
        // per tab, so index must be below the tab count.
        LinearLayout tabStrip = (LinearLayout) this.tabLayout.getChildAt(0);
        LinearLayout.LayoutParams layoutParams =
                (LinearLayout.LayoutParams) ((LinearLayout) tabStrip.getChildAt(index)).getLayoutParams();
        // WRAP_CONTENT makes the tab take the width of its content instead of its default width.
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        ((LinearLayout) tabStrip.getChildAt(index)).setLayoutParams(layoutParams);
    }

    // ------------------------------------------------------------------
    //  Dialogs
    // ------------------------------------------------------------------

    public final void showLanguageDialog() {
        // Requests the supported languages from the Google app. The reply arrives asynchronously
        // through STTLanguageDetailsChecker, and the list is shown once it has arrived; a registry
        // still empty then leads to the toast below.
        if (LanguageRegistry.languages.size() == 0 || LanguageRegistry.languages == null) {
            // Ask the Google app for its supported speech languages
            Intent intent = new Intent(RecognizerIntent.ACTION_GET_LANGUAGE_DETAILS);
            // Limits the broadcast to the Google search app, so only that package can supply the
            // language list.
            intent.setPackage("com.google.android.googlequicksearchbox");
            // The subclass calls the base onReceive first so the registry is filled before
            // showLanguageList reads it. A null scheduler runs the receiver on the main thread,
            // where the dialog can be shown.
            sendOrderedBroadcast(intent, null, new STTLanguageDetailsChecker() {
                @Override
                public void onReceive(Context context, Intent reply) {
                    super.onReceive(context, reply);
                    showLanguageList();
                }
            }, null, -1, null, null);
            return;
        }
        // The registry is already filled, so the list is shown without asking again.
        showLanguageList();
    }

    /**
     * Item i is the display name of registry entry i, which lets the click index be used directly
     * to look up the code to save. The saved code defaults to "en-US". With the registry [de-DE,
     * en-US] and "en-US" saved, checked becomes 1. With no match, the first entry stays
     * preselected.
     */
    private void showLanguageList() {
        final String[] items = new String[LanguageRegistry.languages.size()];
        String code = PreferenceStore.getInstance(this).getString(PreferenceStore.KEY_SPEECH_LANGUAGE, "en-US");
        int checked = 0;
        for (int i = 0; i < LanguageRegistry.languages.size(); i++) {
            items[i] = LanguageRegistry.languages.get(i).getDisplayName();
            if (code.equals(LanguageRegistry.languages.get(i).getCode())) {
                checked = i;
            }
        }
        // An empty registry, for example when the reply listed no languages, shows a toast instead
        // of an empty dialog.
        if (items.length != 0) {
            AlertDialog.Builder builderSingle = new AlertDialog.Builder(this);
            builderSingle.setTitle("Speech Language");
            builderSingle.setSingleChoiceItems(items, checked,
                    (dialog, which) -> {
                        // Choosing an item saves it at once and closes the dialog, so the dialog
                        // needs no OK button.
                        PreferenceStore.getInstance(STTMainActivity.this).putString(
                                PreferenceStore.KEY_SPEECH_LANGUAGE,
                                LanguageRegistry.languages.get(which).getCode());
                        dialog.dismiss();
                    });
            builderSingle.setNegativeButton("Cancel",
                    (dialog, which) -> dialog.dismiss());
            builderSingle.show();
        } else {
            Toast.makeText(this, "No language found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Anchors the highlight on the help item's view in the toolbar, so the options menu must
     * already be inflated. This holds when the help action is chosen from that menu.
     */
    public final void showHelp() {
        TapTarget helpTarget = TapTarget.forView(
                toolbar.findViewById(ViewIds.actionHelp),
                "SMS By Voice",
                "1. Click On SMS BY VOICE Button \n\n"
                        + "2. Tap On Mike Icon \n\n"
                        + "3. Speak Your Vocie Message \n\n"
                        + "4. Share Your Message \n\n"
                        + "5. See Your Messages in Inbox and Outbox \n\n");

        helpTarget
                .outerCircleAlpha(0.96F).targetCircleColor(ColorRes.helpColor).outerCircleColor(ColorRes.helpTargetColor).titleTextSize(20)
                .titleTextColor(ColorRes.helpColor).descriptionTextSize(12).descriptionTextColor(ColorRes.helpColor)
                .textColor(ColorRes.helpColor)
                .textTypeface(Typeface.SANS_SERIF)
                .drawShadow(true).cancelable(false).transparentTarget(true)
                .targetRadius(40);

        TapTargetView.showFor(this, helpTarget);
    }

    /**
     * The dialog cannot be cancelled, so Ok is the only way out, and Ok is what stops the warning
     * from appearing again.
     */
    public final void showCostWarning() {
        builderSingle = new AlertDialog.Builder(this);
        builderSingle.setTitle(StringRes.costWarningTitle);
        builderSingle.setMessage("This app may cost you money by sending message.");
        builderSingle.setPositiveButton("Ok", (dialog, which) -> {
            dialog.dismiss();
            PreferenceStore.getInstance(STTMainActivity.this).putBoolean(PreferenceStore.KEY_SHOW_COST_WARNING, false);
        });
        builderSingle.setCancelable(false);
        builderSingle.create();
        builderSingle.show();
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Lets MyApp apply the saved language as soon as the activity has a base context, before
        // onCreate inflates any layout.
        MyApp.applySavedLanguage(this);
    }

    // ------------------------------------------------------------------
    //  MessageListener callbacks
    // ------------------------------------------------------------------

    @Override
    public void onResult(String message) {
        // Finds page 0's fragment by the tag form "android:switcher:<pager id>:<position>". If no
        // fragment is found, the message is dropped and the page does not change.
        String tag = "android:switcher:" + ViewIds.viewPager + ":0";
        STTMainFragment myFragment = (STTMainFragment) getSupportFragmentManager().findFragmentByTag(tag);

        if (myFragment != null) {
            myFragment.setMessageText(message);
            // Switches to the first page with a smooth scroll so the user sees the text that was
            // inserted.
            viewPager.setCurrentItem(0, true);
        }
    }

    @Override
    public void onResultPair(String name, String number) {
        // Uses the same page-0 lookup as onResult, and adds the name and number as a recipient.
        String tag = "android:switcher:" + ViewIds.viewPager + ":0";
        STTMainFragment myFragment = (STTMainFragment) getSupportFragmentManager().findFragmentByTag(tag);

        if (myFragment != null) {
            myFragment.addRecipient(name, number);
            viewPager.setCurrentItem(0, true);
        }
    }
    @Override
    public void onBackPressed() {
        // Back closes an open drawer first. Otherwise it goes to STTStartingAppActivity and
        // finishes this activity, so it does not stay on the back stack.
        if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawer(GravityCompat.END);
        } else {
            MyApp.getInstance().preloadNativeHome(this);
            Intent backHome = new Intent(this, STTStartingAppActivity.class);
            startActivity(backHome);
            finish();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Saves each switch under its own key as soon as it changes, including changes made
        // through the row clicks in onClick.
        int id = buttonView.getId();
        if (id == ViewIds.toggleDelivery) {
            PreferenceStore.getInstance(this).putBoolean(PreferenceStore.KEY_DELIVERY_TOGGLE, isChecked);
        } else if (id == ViewIds.toggle2) {
            PreferenceStore.getInstance(this).putBoolean(PreferenceStore.KEY_TOGGLE2, isChecked);
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The rows act as larger tap areas. toggle() triggers onCheckedChanged, which stores the
        // new value.
        if (id == ViewIds.act4Row1) {
            toggleDelivery.toggle();
        } else if (id == ViewIds.act4Row2) {
            toggle2.toggle();
        } else if (id == ViewIds.act4Row0) {
            showLanguageDialog();
        }
    }

    // ------------------------------------------------------------------
    //  Permissions
    // ------------------------------------------------------------------

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 123 matches the request made in onCreate. Indices 0 to 3 follow the order READ_SMS,
        // READ_CONTACTS, SEND_SMS, RECORD_AUDIO.
        if (requestCode == 123 && grantResults.length > 0) {
            int s = grantResults[0];
            if (s == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED
                    && grantResults[2] == PackageManager.PERMISSION_GRANTED
                    && grantResults[3] == PackageManager.PERMISSION_GRANTED) {
                permissionsPending = false;
                // Contacts and messages are loaded again only if either shared list is still
                // empty.
                if (LanguageRegistry.contacts.size() == 0 || LanguageRegistry.messages.size() == 0) {
                    new ContactsAndSmsLoadTask(this).execute(this);
                }
                // Builds the tabs only if restoreState has not already done so.
                if (!isViewSet) {
                    setupTabs();
                    isViewSet = true;
                }
                startService(new Intent(getBaseContext(), STTSmsReciveService.class));

            } else if ((s == PackageManager.PERMISSION_DENIED
                    && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_SMS))
                    || (grantResults[1] == PackageManager.PERMISSION_DENIED
                    && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CONTACTS))
                    || (grantResults[2] == PackageManager.PERMISSION_DENIED
                    && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.SEND_SMS))
                    || (grantResults[3] == PackageManager.PERMISSION_DENIED
                    && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO))) {
                // Recorded only for a denied permission whose rationale check returns false. A
                // permission denied while the system would still show a rationale leaves the flag
                // unchanged.
                isPermissionDeclined = true;

            }
        }
    }

    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();
        // Only while permissionsPending is true does leaving the screen clear the declined flag.
        if (permissionsPending)
            isPermissionDeclined = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the service started by restoreState or by a successful permission result.
        stopService(new Intent(getBaseContext(), STTSmsReciveService.class));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tracking and ads are resumed each time the activity comes to the front.
        ActivityTracker.track(this);
        AdManager.getInstance().resume();
        if (!isPermissionDeclined) {
            isPermissionDeclined = false;
        }
        MyApp.getInstance().applyWindowInsets(this);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityMain);
        // Views are bound before restoreState and setupListeners, because both use the bound
        // fields, and states are restored before the listeners are attached.
        bindViews();
        restoreState();
        setupListeners();
        // The answer arrives in onRequestPermissionsResult under request code 123, and the indices
        // of the results follow this array's order.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_SMS,
                Manifest.permission.READ_CONTACTS, Manifest.permission.SEND_SMS, Manifest.permission.RECORD_AUDIO}, 123);
    }

}
