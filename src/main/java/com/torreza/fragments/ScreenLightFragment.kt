/*
 * Shows a footer panel with two tap targets, each opening a different light screen after an
 * interstitial ad gate, plus a native ad slot fed by a shared observable. A tap stores a
 * destination code in pendingAction and then calls showAdThenNavigate, which either navigates at
 * once or loads an interstitial whose callbacks later call navigateToSelected, so the code must be
 * set before the gate runs. The gate alternates on MyApp.counter, which is held in MyApp rather
 * than per fragment.
 */
package com.torreza.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ads.AdManager2
import app.binding.FooterBinding
import app.rating.AdConfigStore
import ads.manager.AdManager
import tracking.ActivityTracker
import com.torreza.speaktotorchlight.MyApp
import com.torreza.speaktotorchlight.STTColorActivity
import com.torreza.speaktotorchlight.STTPoliceActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError
import admodels.CoverData
import adcallback.AdCallback

class ScreenLightFragment : Fragment() {
    /**
     * Destination code read by navigateToSelected: 101 opens the color screen, 103 the police
     * screen, and the initial 0 opens nothing.
     */
    private var pendingAction = 0

    private lateinit var binding: FooterBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FooterBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        ActivityTracker.trackScreen(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        MyApp.getInstance().logEvent("screen_view", Bundle())
        observeAdState()
        bindClickListeners()
    }

    private fun bindClickListeners() {
        binding.buttonLayout.setOnClickListener { view: View? ->
            MyApp.getInstance().logEvent("screen_click_police", Bundle())
            pendingAction = 103
            showAdThenNavigate()
        }
        binding.contentLayout.setOnClickListener { view: View? ->
            MyApp.getInstance().logEvent("screen_click_color", Bundle())
            pendingAction = 101
            showAdThenNavigate()
        }
    }

    private fun observeAdState() {
        // Each emission either hands non-null data to AdManager with the frame and shimmer views,
        // or hides both views when it is null.
        MyApp.nativeHomeAd.observe(requireActivity()) { data: CoverData? ->
            if (data != null) {
                AdManager.getInstance()
                    .showNativeAd(requireActivity(), data, binding.frame, binding.header.shimmerLayout)
            } else {
                binding.frame.setVisibility(View.GONE)
                binding.header.shimmerLayout.setVisibility(View.GONE)
            }
        }
    }

    // An interstitial is shown on every other click unless ads are switched off in the config
    private fun showAdThenNavigate() {
        // The counter is incremented before the parity check. From 0 it becomes 1, which is odd,
        // so the ad path runs; the next tap makes it 2 and navigates directly. A config value of
        // "0" skips the ad, and a missing key defaults to "1".
        MyApp.counter++
        if (MyApp.counter % 2 == 0 || AdConfigStore.getInstance(requireContext()).getString(AdConfigStore.KEY_INTERSTITIAL_ENABLED, "1") == "0") {
            navigateToSelected()
            return
        }

        ActivityTracker.trackEvent("AdClick")
        // On this path, navigation happens only from onAdClosed or onNextAction, and pendingAction
        // is read at that moment.
        AdManager.getInstance().loadAdWithContext(requireActivity(), MyApp.getInstance().featureInterstitialAdId, MyApp.getInstance().featureInterstitialFallbackAdId, object : AdCallback() {
            override fun onAdClicked() {
                super.onAdClicked()
                ActivityTracker.trackEvent("AdClick")
            }

            override fun onAdClosed() {
                super.onAdClosed()
                ActivityTracker.trackEvent("AdClose")
                navigateToSelected()
            }

            override fun onAdFailedToLoad(e: LoadAdError) {
                super.onAdFailedToLoad(e)
                // Undoes this tap's increment, for example from 1 back to 0, so the next tap is
                // odd again and tries the ad instead of skipping it.
                MyApp.counter--
                ActivityTracker.trackEvent("AdClose")
            }

            override fun onAdFailedToShow(e: AdError) {
                super.onAdFailedToShow(e)
                ActivityTracker.trackEvent("AdClose")
            }

            override fun onNextAction() {
                super.onNextAction()
                // AdClose is logged only while retryCount is below 3, but navigation follows
                // either way.
                if (AdManager2.getInstance().retryCount < 3) {
                    ActivityTracker.trackEvent("AdClose")
                }
                navigateToSelected()
            }
        })
    }

    private fun navigateToSelected() {
        if (pendingAction == 101) {
            openColorScreen()
        } else if (pendingAction == 103) {
            openPoliceScreen()
        }
    }

    private fun openColorScreen() {
        val intent = Intent(requireActivity(), STTColorActivity::class.java)
        intent.putExtra("Act", "MainActivity")
        startActivity(intent)
        // Finishing the host after starting the new screen removes it from the back stack. Both
        // targets receive the same Act extra.
        requireActivity().finish()
    }

    private fun openPoliceScreen() {
        val intent = Intent(requireActivity(), STTPoliceActivity::class.java)
        intent.putExtra("Act", "MainActivity")
        startActivity(intent)
        requireActivity().finish()
    }

    companion object {
        @JvmStatic
        fun newInstance(): ScreenLightFragment {
            return ScreenLightFragment()
        }
    }
}
