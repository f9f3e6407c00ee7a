/*
 * Welcome panel whose primary button logs a click, starts the native home ad preload, then
 * replaces the current activity with the starting activity.
 */
package com.torreza.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding.ButtonPanelBinding
import tracking.ActivityTracker
import com.torreza.speaktotorchlight.MyApp
import com.torreza.speaktotorchlight.STTStartingAppActivity

class Startfragment_4 : Fragment() {
    private lateinit var binding: ButtonPanelBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ButtonPanelBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        ActivityTracker.trackScreen(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.primaryButton.setOnClickListener { view1: View? ->
            MyApp.getInstance().logEvent("welcome_click", Bundle())
            // The preload is requested with the current activity before the switch happens.
            MyApp.getInstance().preloadNativeHome(requireActivity())
            val intent = Intent(requireActivity(), STTStartingAppActivity::class.java)
            startActivity(intent)
            // Finishing the host means pressing Back from the starting activity does not return to
            // this welcome panel.
            requireActivity().finish()
        }
    }

    companion object
}
