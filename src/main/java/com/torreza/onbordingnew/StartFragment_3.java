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

import listeners.OnboardingListener;

import app.rating.FlagStore;

import app.rating.AdConfigStore;

import app.res.DrawableIds;

import app.binding.ProfileCardBinding;

import admodels.CoverData;

import tracking.ActivityTracker;

import ads.manager.AdManager;

public class StartFragment_3 extends Fragment {

    public ProfileCardBinding binding;

    /** Callback to the host activity. */
    public OnboardingListener listener;
    public Activity activity;
    public FlagStore flagStore;


    /**
     * Binds click listeners to interactive elements.
     */
    private void bindClickListeners() {
        binding.secondaryButton.setOnClickListener(v -> {
            // The click handler casts the host to OnBordingActivity, so this fragment only works
            // inside that activity; any other host throws ClassCastException here.
            final OnBordingActivity activity = (OnBordingActivity) requireActivity();

            MyApp.getInstance().logEvent("onboarding_3_click_next", new Bundle());

            String firstFlag = AdConfigStore.getInstance(requireContext()).getValue(AdConfigStore.KEY_FIRST_FLAG, "0");
            String secondFlag = AdConfigStore.getInstance(requireContext()).getValue(AdConfigStore.KEY_SECOND_FLAG, "0");

            if (firstFlag != "0" && secondFlag != "0") {
                activity.binding.pager.setCurrentItem(4);
            } else {
                activity.binding.pager.setCurrentItem(3);
            }
            // The page set here is applied after the one chosen above, so it is the one left
            // showing. When KEY_FIRST_FLAG is unset, the default here is "1", which selects page
            // 4.
            final String flag = AdConfigStore.getInstance(requireActivity()).getValue(AdConfigStore.KEY_FIRST_FLAG, "1");
            if (!flag.equals("0")) {
                activity.binding.pager.setCurrentItem(4);
            } else {
                activity.binding.pager.setCurrentItem(3);
            }
        });
        // Skip is forwarded only when the host implemented OnboardingListener at attach time;
        // otherwise the click does nothing.
        binding.tertiaryButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSkipClicked();
            }
        });
    }


    /**
     * Caches the host activity and the flag store.
     */
    private void initFields() {

        activity = getActivity();
        flagStore = FlagStore.getInstance(getActivity());
    }

    /**
     * Shows a loaded cover in frameLayout and the header image. A null cover hides both with
     * INVISIBLE rather than GONE, so the layout keeps their space.
     */
    public final void showCover(CoverData cover) {
        if (cover != null) {
            AdManager.getInstance().showNativeAd(requireActivity(), cover, binding.frameLayout,binding.header.coverImage);
        } else {
            binding.frameLayout.setVisibility(View.INVISIBLE);
            binding.header.coverImage.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Asks the shared loader for a cover and casts the result to CoverData. A null result takes
     * the hidden path in showCover.
     */
    public final void requestCover() {
        MyApp.nativeAdLoader.loadAd(requireActivity(), cover -> {
            showCover((CoverData) cover);
        });
    }

    /**
     * Called when a fragment is first attached to its context.
     *
     * @param context The context that the Fragment is now associated with.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        // The listener is kept only when the context implements OnboardingListener; otherwise it
        // stays null and the skip button is inert.
        super.onAttach(context);
        if (context instanceof OnboardingListener) {
            listener = (OnboardingListener) context;
        }
    }

    /**
     * Called to do initial creation of a fragment. This method is called after onAttach() and before onCreateView().
     *
     * @param savedInstanceState If the fragment is being re-created from a previous saved state, this is the state.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    /**
     * Called to create the view hierarchy associated with the fragment. This method initializes the views and fields, and sets up click listeners.
     *
     * @param inflater           The LayoutInflater object that can be used to inflate any views in the fragment.
     * @param container          If non-null, this is the parent view that the fragment's UI should be attached to.
     * @param savedInstanceState If non-null, this fragment is being re-constructed from a previous saved state.
     * @return The root view of the fragment.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        MyApp.prepareActivity(requireActivity());
        // Inflated before initFields and bindClickListeners, because the click handlers read
        // binding.
        binding = ProfileCardBinding.inflate(getLayoutInflater());

        Glide.with(requireActivity())
                    .asGif()
                    .load(DrawableIds.placeholder)
                    .into(binding.profileImage);

        initFields();
        bindClickListeners();

        return binding.getRoot();
    }

    /**
     * Called when the fragment is no longer attached to its activity.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so a detached fragment does not call back into its old host.
        listener = null;
    }

    /**
     * Called when the fragment is visible to the user and actively running.
     */
    @Override
    public void onResume() {
     super.onResume();
     ActivityTracker.fragmentResumed(this);

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {

        MyApp.getInstance().logEvent("onboarding_3_view", new Bundle());

        // A missing cover flag defaults to "1", which requests a cover. Only "0", in any letter
        // case, hides the cover slots without loading.
        String value = AdConfigStore.getInstance(requireContext()).getValue(AdConfigStore.KEY_COVER_FLAG, "1");
        if (!value.equalsIgnoreCase("0")) {
            requestCover();
        } else {
            binding.frameLayout.setVisibility(View.INVISIBLE);
            binding.header.coverImage.setVisibility(View.INVISIBLE);
        }
    }


}
