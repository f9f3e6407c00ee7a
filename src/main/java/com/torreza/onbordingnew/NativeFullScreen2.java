/*
 * Shows the second native ad page in the pager and is built like NativeFullScreen1. It subscribes
 * to MyApp's onboardingAdState instead, and it records in adShown whether a non-null ad has
 * arrived. Once the view is created, the lifecycle observer is registered and the subscription
 * starts. Each value emitted is passed to showNativeAd, which switches between the ad frame and
 * the fallback container and logs which way it went.
 */
package com.torreza.onbordingnew;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import tracking.ActivityTracker;

import com.torreza.speaktotorchlight.MyApp;

import admodels.CoverData;

import app.binding.ListItemBinding;

import ads.manager.AdManager;

public final class NativeFullScreen2 extends LazyFragment {

    /**
     * Becomes true the first time a non-null ad arrives and is not reset to false by this class,
     * even if a later value is null.
     */
    public boolean adShown = false;

    /**
     * True until the first RESUMED event clears it; later resumes fall through to the adLoading
     * check.
     */
    public boolean needsLoad = true;
    public boolean adLoading;

    public ListItemBinding binding;

    private void addLifecycleObserver() {
        getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {

                // getTargetState maps ON_RESUME to RESUMED and ON_DESTROY to DESTROYED; every
                // other event is ignored.
                if (event.getTargetState() == Lifecycle.State.RESUMED) {
                    if (isNeedsLoad()) {
                        setNeedsLoad(false);

                    } else if (isAdLoading()) {
                        Log.w("tutorialNative4", "onStateChanged: NativeAdisLoading....");
                        return;
                    } else {
                        Log.d("tutorialNative4", "onStateChanged: RESUMED loadNativeAd frag1");
                    }
                } else if (event.getTargetState() == Lifecycle.State.DESTROYED) {
                    Log.d("boardingFrag1", "onStateChanged: DESTROYED");
                    // Self-removal on destroy stops the fragment's lifecycle from keeping this
                    // anonymous observer, which references the fragment.
                    getLifecycle().removeObserver(this);
                }
            }
        });
    }


    /**
     * Static entry point used from onViewCreated; it only forwards to the private
     * addLifecycleObserver.
     */
    public static void registerObserver(NativeFullScreen2 fragment) {
        fragment.addLifecycleObserver();
    }

    public boolean isNeedsLoad() {
        return needsLoad;
    }

    public boolean isAdLoading() {
        return adLoading;
    }

    private void showNativeAd(CoverData preloadedAd) {


        if (preloadedAd != null) {
            adShown = true;
            Log.d("tutorialNative4", "showNativeAd Tutorial FullScreen");

            binding.containerLayout.setVisibility(View.GONE);
            binding.frameLayout.setVisibility(View.VISIBLE);

            // The observation ends with the view, so the fragment is attached when a value arrives.
            AdManager.getInstance().showNativeAd(requireActivity(),preloadedAd,binding.frameLayout,binding.innerItem.shimmerRoot);

        } else {
            // A null value keeps the page usable by showing the fallback container in place of the
            // empty ad frame.
            Log.d("tutorialNative4", "showNativeAd Tutorial FullScreen is null");
            binding.containerLayout.setVisibility(View.VISIBLE);
            binding.frameLayout.setVisibility(View.GONE);
        }
    }

    public void setNeedsLoad(boolean needsLoad) {
        this.needsLoad = needsLoad;
    }

    public void loadNativeAd() {
        // The fragment's view owns this observation, so it ends when the view is destroyed.
        MyApp.getInstance().onboardingAdState.observe(getViewLifecycleOwner(), ad -> {
            showNativeAd(ad);
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with attachToParent false; the ViewPager2 container attaches the root view
        // itself.
        binding = ListItemBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    public boolean resumed = false;


    @Override
    public void onResume() {
        super.onResume();

        // Tracking runs on every resume, because it sits before the early return on resumed.
        ActivityTracker.trackFragment(this);

        if (resumed) return;
        resumed = true;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called on the main thread, so runOnUiThread runs the block immediately: the observer is
        // registered and the ad state subscribed before onViewCreated returns.
        getActivity().runOnUiThread(() -> {
            NativeFullScreen2.registerObserver(NativeFullScreen2.this);
            loadNativeAd();
        });
    }

}
