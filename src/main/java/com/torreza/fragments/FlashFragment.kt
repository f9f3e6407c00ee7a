/*
 * Drives a screen that switches the camera torch, shows a native ad fed by shared app state, and
 * sends three tiles to other activities. Each tile click stores a target code in pendingAction and
 * then calls showAdThenNavigate, which either navigates at once or waits for an interstitial
 * callback before navigateToTarget reads that code. The torch images call setTorch with the
 * TorchState strings. observeAdState, registered in onCreate, feeds updateAdState, which writes
 * into the views that onCreateView inflates into binding. Each of the three navigations finishes
 * the hosting activity after starting the next one.
 */
package com.torreza.fragments

import android.content.Context
import android.content.Intent
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ads.AdManager2
import app.binding.ScreenBinding
import app.rating.AdConfigStore
import ads.manager.AdManager
import tracking.ActivityTracker
import helpers.FlashController
import com.torreza.speaktotorchlight.MyApp
import com.torreza.speaktotorchlight.STTMainActivity
import com.torreza.speaktotorchlight.STTSoundAndTourchActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError
import admodels.CoverData
import adcallback.AdCallback

class FlashFragment : Fragment() {

    private lateinit var binding: ScreenBinding
    private var torchOn = false
    /**
     * Target code set by a tile just before showAdThenNavigate; it stays 0 until the first tile
     * click, and navigateToTarget does nothing for 0 or any other value outside AppAction.
     */
    private var pendingAction: Int = 0

    companion object {
        @JvmStatic
        fun newInstance() = FlashFragment()

        /**
         * Mode strings for setTorch: only ON lights the torch, and any other string turns it off.
         */
        object TorchState {
            const val ON = "on"
            const val OFF = "off"
        }

        /**
         * Codes held in pendingAction; navigateToTarget maps each one to a single activity.
         */
        object AppAction {
            const val OPEN_MAIN = 102
            const val OPEN_SHAKE = 104
            const val OPEN_TORCH = 108
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MyApp.getInstance().logEvent("flash_view", Bundle())
        // Registered with this fragment as the owner; every update goes to updateAdState, which
        // reads views from binding.
        observeAdState()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // binding is set here, before setupClicks in onViewCreated and before updateAdState touch
        // its views.
        binding = ScreenBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupClicks()
    }

    override fun onResume() {
        super.onResume()
        ActivityTracker.trackScreen(this)
    }

    private fun setupClicks() {
        // imageTop and imageMiddle work as one switch: a tap hides the tapped image and shows the
        // other. imageTop turns the torch on and imageMiddle turns it off.
        binding.imageTop.setOnClickListener {
            binding.imageMiddle.visibility = View.VISIBLE
            binding.imageTop.visibility = View.GONE
            setTorch(TorchState.ON)
            MyApp.getInstance().logEvent("flash_enable", Bundle())
        }

        binding.imageMiddle.setOnClickListener {
            binding.imageMiddle.visibility = View.GONE
            binding.imageTop.visibility = View.VISIBLE
            setTorch(TorchState.OFF)
            MyApp.getInstance().logEvent("flash_disable", Bundle())
        }

        // The three tiles differ only in the logged event and the code put in pendingAction. The
        // code must be set before showAdThenNavigate, because navigation may happen inside that
        // call or later from an ad callback.
        binding.sectionOne.setOnClickListener {
            MyApp.getInstance().logEvent("flash_click_find_clap", Bundle())
            pendingAction = AppAction.OPEN_TORCH
            showAdThenNavigate()
        }

        binding.sectionThree.setOnClickListener {
            MyApp.getInstance().logEvent("flash_click_flash_shake", Bundle())
            pendingAction = AppAction.OPEN_SHAKE
            showAdThenNavigate()
        }

        binding.sectionTwo.setOnClickListener {
            MyApp.getInstance().logEvent("flash_click_flash_clap", Bundle())
            pendingAction = AppAction.OPEN_MAIN
            showAdThenNavigate()
        }
    }

    private fun openMainActivity() {
        startActivity(Intent(requireContext(), STTMainActivity::class.java))
        // Finishing the host activity means Back from the new screen does not return here.
        requireActivity().finish()
    }

    private fun openShakeMainActivity() {
        // This class has the same simple name as the one in openMainActivity but comes from the
        // com.ralrolix package, so it opens a different activity.
        startActivity(Intent(requireContext(), com.ralrolix.STTMainActivity::class.java))
        requireActivity().finish()
    }

    private fun navigateToTarget() {
        // There is no else branch, so a pendingAction of 0 or any unknown code leaves the user on
        // this screen.
        when (pendingAction) {
            AppAction.OPEN_MAIN -> openMainActivity()
            AppAction.OPEN_SHAKE -> openShakeMainActivity()
            AppAction.OPEN_TORCH -> {
                startActivity(Intent(requireContext(), STTSoundAndTourchActivity::class.java))
                requireActivity().finish()
            }
        }
    }

    // Shows an interstitial on every other click unless disabled by the stored config.
    private fun showAdThenNavigate() {
        // The counter is kept in MyApp, so it outlasts this fragment; no other screen counts with
        // it. Example: counter 0 → 1, odd, so an ad is requested; the next click makes it 2, even,
        // so navigation is immediate.
        MyApp.interstitialCounter++
        if (!(MyApp.interstitialCounter % 2 == 0 || AdConfigStore.getInstance(requireContext()).getString(AdConfigStore.SHOW_INTERSTITIAL, "1") == "0")) {
            // Reached only on odd counts when the interstitial setting is not "0", and a missing
            // setting counts as "1". For example, counter 3 with setting "1" lands here, while
            // counter 4 or setting "0" goes to the else branch.
            ActivityTracker.trackEvent("AdClick")

            AdManager.getInstance().loadAdWithContext(requireActivity(), MyApp.getInstance().featureInterstitialAdId,
                MyApp.getInstance().featureInterstitialFallbackAdId, object : AdCallback() {
                    override fun onAdClicked() {
                        super.onAdClicked()
                        ActivityTracker.trackEvent("AdClick")
                    }

                    // Navigation waits for dismissal, so the user sees the ad before leaving this
                    // screen.
                    override fun onAdDismissed() {
                        super.onAdDismissed()
                        ActivityTracker.trackEvent("AdClose")
                        navigateToTarget()
                    }

                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        super.onAdFailedToLoad(adError)
                        // Undoes this click's increment, so the next click again gets an odd count
                        // and requests an ad. This handler itself does not navigate.
                        MyApp.interstitialCounter--
                        ActivityTracker.trackEvent("AdClose")
                    }

                    override fun onAdFailedToShow(adError: AdError) {
                        super.onAdFailedToShow(adError)
                        ActivityTracker.trackEvent("AdClose")
                    }

                    override fun onContinue() {
                        super.onContinue()
                        // The AdClose event is skipped once AdManager2 reports 3 or more retries,
                        // but navigation follows either way.
                        if (AdManager2.getInstance().retryCount < 3) {
                            ActivityTracker.trackEvent("AdClose")
                        }
                        navigateToTarget()
                    }
                })
        } else {
            navigateToTarget()
        }
    }

    private fun setTorch(mode: String) {
        // The cast is to a nullable type, so a null service is met by the safe call below instead
        // of a cast failure.
        val cameraManager = requireActivity().getSystemService(Context.CAMERA_SERVICE) as CameraManager?
        try {
            // The first camera with a flash unit; with none the torch is left as it is.
            val cameraId = FlashController.findTorchCamera(cameraManager) ?: return
            cameraManager?.let {
                when (mode) {
                    TorchState.ON -> {
                        Log.e("tourtch_sclick", "on")
                        it.setTorchMode(cameraId, true)
                        // torchOn changes only after setTorchMode returns; if setTorchMode throws
                        // CameraAccessException, the flag keeps its previous value.
                        torchOn = true
                    }
                    else -> {
                        Log.e("tourtch_sclick", "off")
                        it.setTorchMode(cameraId, false)
                        torchOn = false
                    }
                }
            }
        } catch (e: CameraAccessException) {
            // The exception ends here, and the images the click handler swapped are not switched
            // back.
            e.message
        }
    }

    fun observeAdState() {
        MyApp.nativeHomeAdState.observe(this, { updateAdState(it) })
    }

    /**
     * A non-null CoverData goes to AdManager together with the frame and shimmer to render. A null
     * value hides the ad frame, its card and the shimmer.
     */
    fun updateAdState(coverData: CoverData?) {
        val shimmer = binding.banner.shimmerLayout
        if (coverData != null) {
            AdManager.getInstance().showNativeAd(requireActivity(), coverData, binding.frame, shimmer)
            return
        }
        binding.frame.visibility = View.GONE
        binding.card.visibility = View.GONE
        shimmer.visibility = View.GONE
    }
}
