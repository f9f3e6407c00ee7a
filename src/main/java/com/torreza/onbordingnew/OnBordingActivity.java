/*
 * Hosts onboarding as a ViewPager2 whose page list depends on network state and three ad config
 * strings. Without a connection, or when onboarding ads are "0", only the four start pages are
 * used; otherwise native ad pages are inserted after pages two and three as enabled. Selecting a
 * native ad page restarts autoScrollRunnable, which after scrollDelay moves past that page and
 * then keeps reposting itself. onPause cancels the pending run. As OnboardingListener, it lets
 * pages end onboarding by opening Welcome_Screen.
 */
package com.torreza.onbordingnew;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import tracking.ActivityTracker;

import com.torreza.fragments.Startfragment_4;
import com.torreza.speaktotorchlight.MyApp;

import java.util.ArrayList;

import app.ads.AdManager;

import adapters.OnboardingPagerAdapter;

import listeners.OnboardingListener;

import app.rating.AdConfigStore;

import app.binding.PagerBinding;

public class OnBordingActivity extends AppCompatActivity
        implements OnboardingListener {

    public PagerBinding binding;
    /**
     * A raw list of page fragments, filled in onCreate and handed to OnboardingPagerAdapter; its
     * order fixes the page indexes tested below.
     */
    public ArrayList fragments;

    public int pageCount = 3;

    public boolean autoScrollEnabled = true;
    /**
     * In milliseconds; onCreate sets it from KEY_ONBOARDING_ADS, and any value other than "1" or
     * "2" keeps 6000.
     */
    public long scrollDelay = 6000;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean autoScrollPending = false;

    public String adsEnabled;
    public String nativeAd1Enabled;
    public String nativeAd2Enabled;


    /**
     * Each run either advances off a native ad page or does nothing, and every path except
     * adsEnabled "0" posts it again. It therefore keeps ticking every scrollDelay until onPause or
     * the next ad-page selection removes it.
     */
    public final Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {

            int currentPage = binding.pager.getCurrentItem();
            if (adsEnabled.equals("0")){

                return;
            }
            else {
                Log.d("SEcondssTAG", "run: currentPage:" +currentPage);
                // The page indexes follow onCreate's list. With both natives on, the order is 0
                // S1, 1 S2, 2 N1, 3 S3, 4 N2, 5 S4, so ads sit at 2 and 4. With only N1 on, the ad
                // is at 2. With only N2 on, the order is 0 S1, 1 S2, 2 S3, 3 N2, 4 S4, so the ad
                // is at 3.
                if (autoScrollEnabled && (!nativeAd1Enabled.equals("0")&&(currentPage==2))){
                    Log.w("SEcondssTAG", "native enabled and page is native ad");
                    RecyclerView.Adapter adapter = binding.pager.getAdapter();
                    // An ad page is never last in the lists built in onCreate, so the modulo wrap
                    // does not trigger there. For example, with 6 pages, page 4 moves to 5.
                    int nextPage = (currentPage + 1) % adapter.getItemCount();
                    binding.pager.setCurrentItem(nextPage, true);
                    handler.postDelayed(this, scrollDelay);
                }
                else if (autoScrollEnabled && (!nativeAd1Enabled.equals("0")&& !nativeAd2Enabled.equals("0") &&(currentPage==4))){
                    Log.w("SEcondssTAG", "native enabled and page is native ad");
                    RecyclerView.Adapter adapter = binding.pager.getAdapter();
                    int nextPage = (currentPage + 1) % adapter.getItemCount();
                    binding.pager.setCurrentItem(nextPage, true);
                    handler.postDelayed(this, scrollDelay);



                }
                else if (autoScrollEnabled && (nativeAd1Enabled.equals("0")&& !nativeAd2Enabled.equals("0") &&(currentPage==3))){
                    Log.w("SEcondssTAG", "native enabled and page is native ad");
                    RecyclerView.Adapter adapter = binding.pager.getAdapter();
                    int nextPage = (currentPage + 1) % adapter.getItemCount();
                    binding.pager.setCurrentItem(nextPage, true);
                    handler.postDelayed(this, scrollDelay);



                }

                else {
                    Log.e("SEcondssTAG", "currentItem is not native ad");
                    handler.postDelayed(this, scrollDelay);
                }
            }


        }
    };

    public final void setFullScreenUi() {
        // FLAG_LAYOUT_NO_LIMITS lets the window draw past the screen bounds, under the system
        // bars.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);


        // From API 30 the insets controller hides both bars, and a swipe shows them only briefly.
        // Older versions fall back to immersive-sticky system UI flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsControllerCompat windowInsetsController = ViewCompat.getWindowInsetsController(getWindow().getDecorView());
            if (windowInsetsController != null) {

                windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars());
                windowInsetsController.hide(WindowInsetsCompat.Type.statusBars());

                if (getWindow().getDecorView().getRootWindowInsets() != null) {
                    getWindow().getDecorView().getRootWindowInsets().getInsetsIgnoringVisibility(
                            WindowInsetsCompat.Type.navigationBars());
                    getWindow().getDecorView().getRootWindowInsets().getInsetsIgnoringVisibility(
                            WindowInsetsCompat.Type.statusBars());

                }
                getWindow().setDecorFitsSystemWindows(true);
            }
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }


        // Runs on every API level: dark status bar icons over a transparent status bar.
        new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView()).setAppearanceLightStatusBars(true);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super, so the base context is attached before MyApp applies the saved
        // language to this activity.
        MyApp.applySavedLanguage(this);

    }

    /**
     * Skip on a page: leaves onboarding for Welcome_Screen, as the first page's skip does.
     */
    @Override
    public void onOnboardingSkipped() {
        startActivity(new android.content.Intent(this, Welcome_Screen.class).putExtra("FROM", "start"));
        // Finishing removes onboarding from the back stack, so Back from Welcome_Screen does not
        // return here.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = PagerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());


        fragments = new ArrayList();

        // Example: "1" gives 6000 ms, "2" gives 600000 ms (ten minutes), and anything else keeps
        // the field's 6000.
        if (AdConfigStore.get(this).getString(AdConfigStore.KEY_ONBOARDING_ADS, "1").equals("1")) {
            scrollDelay = 6000;
        } else if (AdConfigStore.get(this).getString(AdConfigStore.KEY_ONBOARDING_ADS, "1").equals("2")) {
            scrollDelay = 600000;
        }

        ConnectivityManager connectivityManager =
                (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null with no active network, which counts as offline and
        // leads to the page list without ads.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();


        // A missing key reads as "0" here, which selects the list without ads.
        adsEnabled = AdConfigStore.get(this).getString(AdConfigStore.KEY_ONBOARDING_ADS, "0");
        nativeAd1Enabled = AdConfigStore.get(this).getString(AdConfigStore.KEY_NATIVE_AD_1, "0");
        nativeAd2Enabled = AdConfigStore.get(this).getString(AdConfigStore.KEY_NATIVE_AD_2, "0");


        if (isConnected && !adsEnabled.equals("0")) {


            fragments.add(new StartFragment_1());
            fragments.add(new StartFragment_2());


            if (!nativeAd1Enabled.equals("0")) {
                fragments.add(new NativeFullScreen1());
            }

            fragments.add(new StartFragment_3());
            if (!nativeAd2Enabled.equals("0")) {
                fragments.add(new NativeFullScreen2());
            }

            fragments.add(new Startfragment_4());

        }


        else {
            // No native page is added, so no page is treated as one.
            nativeAd1Enabled = nativeAd2Enabled = "0";
            fragments.add(new StartFragment_1());
            fragments.add(new StartFragment_2());
            fragments.add(new StartFragment_3());
            fragments.add(new Startfragment_4());
        }
        binding.pager.setAdapter(new OnboardingPagerAdapter(this, fragments));
        pageCount = 4;
        autoScrollEnabled = true;

        // Keeps one page on each side alive, so a native ad page's fragment is built while the
        // page before it is shown.
        binding.pager.setOffscreenPageLimit(1);
        binding.pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Only the native ad page indexes restart the timer. Other selections leave any
                // pending run in place.
                if (autoScrollEnabled) {
                    if (adsEnabled.equals("0")){
                        return;
                    }
                    if ((!nativeAd1Enabled.equals("0"))&&(position == 2)) {
                        // Removing before posting resets the countdown, so only one run is
                        // pending, timed from this selection.
                        handler.removeCallbacks(autoScrollRunnable);
                        handler.postDelayed(autoScrollRunnable, scrollDelay);
                        // Full-screen mode is applied each time a native ad page is selected.
                        setFullScreenUi();
                    }
                    else if ((nativeAd1Enabled.equals("0")&& !nativeAd2Enabled.equals("0") &&(position == 3))) {
                        handler.removeCallbacks(autoScrollRunnable);
                        handler.postDelayed(autoScrollRunnable, scrollDelay);
                        setFullScreenUi();
                    }
                    else if ((!nativeAd1Enabled.equals("0")&& !nativeAd2Enabled.equals("0") &&(position == 4))) {
                        handler.removeCallbacks(autoScrollRunnable);
                        handler.postDelayed(autoScrollRunnable, scrollDelay);
                        setFullScreenUi();
                    }


                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int px) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels the pending auto-scroll so the pager does not change page while the activity is
        // paused.
        handler.removeCallbacks(autoScrollRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();

        ActivityTracker.trackActivity(this);

        AdManager.getInstance().resume();

        // Re-posts only when autoScrollPending is true; otherwise the next ad-page selection
        // restarts the timer.
        if (autoScrollPending) {
            handler.postDelayed(autoScrollRunnable, scrollDelay);
        }

        MyApp.getInstance().applyWindowInsets(this);
    }


}
