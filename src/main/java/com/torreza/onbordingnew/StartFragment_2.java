/*
 * Second onboarding page. It applies the saved language, inflates AnimatedCardBinding and reads
 * three config strings to decide whether the ad frame is removed from layout or only hidden. After
 * the view is created, it logs a view event and loads an animated GIF into the card icon. The next
 * button moves the pager to index 2, and skip goes through the host's OnboardingListener.
 */
package com.torreza.onbordingnew;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.torreza.speaktotorchlight.MyApp;

import tracking.ActivityTracker;

import listeners.OnboardingListener;

import app.rating.AdConfigStore;

import app.res.DrawableIds;

import app.binding.AnimatedCardBinding;

public class StartFragment_2 extends Fragment {

    public AnimatedCardBinding binding;
    /**
     * Captured in onCreateView by initActivity; getActivity can be null if the fragment is not
     * attached.
     */
    public Activity activity;

    /**
     * Kept from onAttach when the host implements OnboardingListener and nulled in onDetach; the
     * skip button reads it.
     */
    public OnboardingListener listener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof OnboardingListener) {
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
        MyApp.applySavedLanguage(requireActivity());

        binding = AnimatedCardBinding.inflate(getLayoutInflater());

        initActivity();

        // If any of the three keys reads "0" (missing keys default to "0"), the frame is GONE and
        // takes no space. Example: "1", "1", "0" gives GONE. Only when all three are non-"0" is it
        // INVISIBLE, which keeps its space without drawing it.
        if (AdConfigStore.get(requireActivity()).getString(AdConfigStore.KEY_ONBOARDING_ADS, "0").equals("0")||(AdConfigStore.get(requireActivity()).getString(AdConfigStore.KEY_NATIVE_AD_1, "0").equals("0"))||(AdConfigStore.get(requireActivity()).getString(AdConfigStore.KEY_NATIVE_AD_2, "0").equals("0"))){
            binding.frameLayout.setVisibility(View.GONE);
        }
        else {
            binding.frameLayout.setVisibility(View.INVISIBLE);

        }

        bindClickListeners();

        return binding.getRoot();

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Track page open for second onboarding screen
        MyApp.getInstance().logEvent("onboarding_2_view", new Bundle());

        // asGif decodes the resource as an animated GIF, and Glide.with on the activity ties the
        // request to that activity's lifecycle.
        Glide.with(requireActivity())
                .asGif()
                .load(DrawableIds.placeholder)
                .into(binding.cardIcon);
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
    }


    @Override
    public void onStart() {
        super.onStart();

    }


    private void bindClickListeners() {
        // Method references keep the click handling in onNextClicked and onSkipClicked.
        binding.secondaryButton.setOnClickListener(this::onNextClicked);
        binding.tertiaryButton.setOnClickListener(this::onSkipClicked);

    }



    private void initActivity() {
        activity = getActivity();
    }



    private void onNextClicked(View view) {

        // The host must be OnBordingActivity, or this cast throws ClassCastException.
        OnBordingActivity host = (OnBordingActivity) requireActivity();
        MyApp.getInstance().logEvent("onboarding_2_click_next", new Bundle());
        // Both branches select index 2. That is NativeFullScreen1 when the first native page is in
        // the list, and StartFragment_3 otherwise, including the list without ads.
        if (!AdConfigStore.get(requireActivity()).getString(AdConfigStore.KEY_ONBOARDING_ADS, "1").equals("0")) {
            host.binding.pager.setCurrentItem(2);


        } else {

            host.binding.pager.setCurrentItem(2);
        }
    }

    private void onSkipClicked(View view) {
        // listener is null before attach, after detach, or when the host does not implement
        // OnboardingListener. OnBordingActivity's onOnboardingSkipped opens Welcome_Screen.
        if (listener != null) {
            listener.onOnboardingSkipped();
        }
    }


}
