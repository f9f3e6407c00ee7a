/*
 * First onboarding page. It applies the saved language, inflates DialogBinding and wires two
 * buttons: next moves the pager to index 1, and skip opens Welcome_Screen and finishes the host.
 * After the view is created, it logs a view event and subscribes to MyApp.resumeAdState, sending
 * each value to showNativeAd for the header ad slot. When the page resumes after a stop while the
 * app is active, it jumps the pager to the second page.
 */
package com.torreza.onbordingnew;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import tracking.ActivityTracker;

import com.torreza.speaktotorchlight.MyApp;

import listeners.OnboardingListener;

import app.rating.FlagStore;

import admodels.CoverData;

import app.binding.DialogBinding;

import ads.manager.AdManager;

public class StartFragment_1 extends Fragment {

    public DialogBinding binding;

    /**
     * Set in onAttach only when the host implements OnboardingListener, and cleared in onDetach.
     */
    public OnboardingListener listener;
    public FlagStore flagStore;
    /**
     * Set in onStop and cleared at the end of onResume, so only a resume that follows a stop sees
     * it as true.
     */
    public boolean wasStopped = false;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof OnboardingListener) {
            // A host that does not implement the interface leaves listener null.
            listener = (OnboardingListener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {


        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Applied before inflating, so the layout's strings resolve in the saved language.
        MyApp.applySavedLanguage(requireActivity());
        binding = DialogBinding.inflate(getLayoutInflater());

        initFlagStore();
        bindClickListeners();

        return binding.getRoot();

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Track page open for first onboarding screen
        MyApp.getInstance().logEvent("onboarding_1_view", new Bundle());

        loadNativeAd();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        ActivityTracker.trackFragment(this);

        // Example: the user leaves the app on this page and returns; onStop set wasStopped, so if
        // the app is active the pager moves to index 1.
        if (MyApp.getInstance().getAppActive() && wasStopped) {
            // The host must be OnBordingActivity, or this cast throws ClassCastException.
            OnBordingActivity activity = (OnBordingActivity) requireActivity();
            activity.binding.pager.setCurrentItem(1);
        }

        // Runs on every resume, whether or not the jump happened.
        MyApp.getInstance().setOnboardingShown(false);


        wasStopped = false;

    }


    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();
        wasStopped = true;
    }


    private void bindClickListeners() {
        binding.primaryButton.setOnClickListener(v -> {

            MyApp.getInstance().logEvent("onboarding_1_click_next", new Bundle());
            OnBordingActivity activity = (OnBordingActivity) requireActivity();
            // Index 1 is StartFragment_2 in every page list OnBordingActivity builds.
            activity.binding.pager.setCurrentItem(1);
        });

        binding.secondaryButton.setOnClickListener(v -> {
            // Same exit as OnBordingActivity.onOnboardingSkipped: Welcome_Screen opens with FROM
            // "start" and the host finishes.
            startActivity(new Intent(getActivity(), Welcome_Screen.class).putExtra("FROM", "start"));
            getActivity().finish();
        });

    }


    private void initFlagStore() {
        flagStore = FlagStore.get(getActivity());
    }

    public final void showNativeAd(CoverData preloadedAd) {

        // A non-null ad is handed to AdManager along with the frame and the header shimmer; a null
        // one hides both.
        if (preloadedAd != null) {
            // The ad is skipped if the fragment is not added.
            if (!isAdded()) return;


            AdManager.getInstance().showNativeAd(requireActivity(), preloadedAd, binding.frameLayout, binding.header.shimmer);


        } else {

            binding.frameLayout.setVisibility(View.GONE);
            binding.header.shimmer.setVisibility(View.GONE);

        }
    }

    public final void loadNativeAd() {

        // Returns before getViewLifecycleOwner when the fragment is not added, since no view owner
        // is available then.
        if (!isAdded()) return;

        // The fragment's view owns this observation, so it ends when the view is destroyed.
        MyApp.resumeAdState.observe(getViewLifecycleOwner(), ad -> {
            showNativeAd(ad);
        });
    }


}
