/*
 * Shows a native ad as a full pager page. Once the view exists, onViewCreated registers a
 * lifecycle observer and subscribes to MyApp's languageAdState for as long as the view lives. Each
 * value it emits goes to showNativeAd, which toggles between the ad frame and the fallback
 * container. The observer's needsLoad and adLoading checks only clear the flag or log; the ad
 * itself comes from the subscription.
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

/**
 * Because onUserVisibleChanged is not overridden, a visibility hint from LazyFragment only marks
 * the page initialized, and the base method's exception is swallowed there.
 */
public final class NativeFullScreen1 extends LazyFragment {

    /**
     * Starts true, and the first RESUMED event clears it, so later resumes reach the adLoading
     * check instead.
     */
    public boolean needsLoad = true;
    public boolean adLoading;

    public ListItemBinding binding;

    private void addLifecycleObserver() {
        getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {

                // ON_RESUME has RESUMED as its target state and ON_DESTROY has DESTROYED, so only
                // these two events are acted on.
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
                    // The anonymous observer holds the fragment, so it removes itself once the
                    // fragment is destroyed.
                    getLifecycle().removeObserver(this);
                }
            }
        });
    }


    public static void registerObserver(NativeFullScreen1 fragment) {
        fragment.addLifecycleObserver();
    }

    public final boolean isNeedsLoad() {
        return needsLoad;
    }

    public final boolean isAdLoading() {
        return adLoading;
    }

    public final void showNativeAd(CoverData preloadedAd) {


        // A null value means no ad is available: the fallback container is shown and the ad frame
        // is hidden.
        if (preloadedAd != null) {

            binding.containerLayout.setVisibility(View.GONE);
            binding.frameLayout.setVisibility(View.VISIBLE);

            AdManager.getInstance().showNativeAd(requireActivity(),preloadedAd,binding.frameLayout,binding.innerItem.shimmerRoot);

        } else {
            binding.containerLayout.setVisibility(View.VISIBLE);
            binding.frameLayout.setVisibility(View.GONE);
        }
    }

    public final void setNeedsLoad(boolean needsLoad) {
        this.needsLoad = needsLoad;
    }

    public void loadNativeAd() {

        // The view is the lifecycle owner here, so the observation ends when this fragment's view
        // is destroyed.
        MyApp.getInstance().languageAdState.observe(getViewLifecycleOwner(), ad -> {
            showNativeAd(ad);
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses attachToParent false because the pager's container attaches the returned root
        // itself.
        binding = ListItemBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Set to true on the first onResume and never reset in this class.
     */
    public boolean resumed = false;


    @Override
    public void onResume() {
        super.onResume();

        // Sits before the resumed guard, so tracking runs on every resume, not only the first.
        ActivityTracker.trackFragment(this);

        if (resumed) return;
        resumed = true;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewCreated runs on the main thread, where runOnUiThread executes the block at once,
        // so the observer and the subscription are in place before this method returns.
        getActivity().runOnUiThread(() -> {
            NativeFullScreen1.registerObserver(NativeFullScreen1.this);
            loadNativeAd();
        });
    }

}
