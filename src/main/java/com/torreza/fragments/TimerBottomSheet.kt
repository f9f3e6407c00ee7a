/*
 * Offers six flash durations from 10 to 60 seconds as tappable panels, keeping the chosen value as
 * milliseconds plus a short label in two fields. onViewCreated first restores the stored selection
 * and then wires the panels. Each panel tap updates both fields and the highlight together. The
 * confirm icon passes the current pair to onTimeSelect and closes the sheet. The sheet reads the
 * stored duration but never writes it back.
 */
package com.torreza.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.binding.LayoutOptionsBinding
import app.rating.FlagStore
import app.res.StyleRes
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * onTimeSelect defaults to null only for the system, which recreates an open sheet after a
 * rotation or a restored process without it; that sheet closes at once.
 */
class TimerBottomSheet(private val onTimeSelect: ((Long, String) -> Unit)? = null) : BottomSheetDialogFragment() {
    private lateinit var binding: LayoutOptionsBinding
    /**
     * Starts at 10000 with an empty label; restoreSelection overwrites both before any tap can be
     * handled.
     */
    private var durationMillis: Long = 10000
    private var durationLabel = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, StyleRes.BottomSheetTheme)
        if (onTimeSelect == null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LayoutOptionsBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        restoreSelection()
        bindClickListeners()
    }

    private fun bindClickListeners() {
        binding.panelOne.setOnClickListener { view: View? ->
            updateRadioSelection(binding.panelOne)
            durationMillis = 10000
            durationLabel = "10s"
        }
        binding.panelTwo.setOnClickListener { view: View? ->
            updateRadioSelection(binding.panelTwo)
            durationMillis = 20000
            durationLabel = "20s"
        }
        binding.panelThree.setOnClickListener { view: View? ->
            updateRadioSelection(binding.panelThree)
            durationMillis = 30000
            durationLabel = "30s"
        }
        binding.panelFour.setOnClickListener { view: View? ->
            updateRadioSelection(binding.panelFour)
            durationMillis = 40000
            durationLabel = "40s"
        }
        binding.panelFive.setOnClickListener { view: View? ->
            updateRadioSelection(binding.panelFive)
            durationMillis = 50000
            durationLabel = "50s"
        }
        binding.panelSix.setOnClickListener { view: View? ->
            updateRadioSelection(binding.panelSix)
            durationMillis = 60000
            durationLabel = "60s"
        }

        // Confirming without tapping a panel sends the restored pair, for example 30000 and "30s"
        // when 30000 was stored.
        binding.iconView.setOnClickListener { view: View? ->
            onTimeSelect?.invoke(durationMillis, durationLabel)
            dismiss()
        }
    }

    private fun restoreSelection() {
        // The stored value is read in milliseconds and defaults to 10000 when absent. Only the six
        // exact values below select a panel.
        durationMillis = FlagStore.getInstance(requireContext()).getLong("flash_duration", 10000L)
        if (durationMillis == 10000L) {
            durationLabel = "10s"
            durationMillis = 10000
            updateRadioSelection(binding.panelOne)
        } else if (durationMillis == 20000L) {
            durationLabel = "20s"
            durationMillis = 20000
            updateRadioSelection(binding.panelTwo)
        } else if (durationMillis == 30000L) {
            durationLabel = "30s"
            durationMillis = 30000
            updateRadioSelection(binding.panelThree)
        } else if (durationMillis == 40000L) {
            durationLabel = "40s"
            durationMillis = 40000
            updateRadioSelection(binding.panelFour)
        } else if (durationMillis == 50000L) {
            durationLabel = "50s"
            durationMillis = 50000
            updateRadioSelection(binding.panelFive)
        } else if (durationMillis == 60000L) {
            durationLabel = "60s"
            durationMillis = 60000
            updateRadioSelection(binding.panelSix)
        } else {
            durationLabel = "10s"
            durationMillis = 10000
        }
    }

    /**
     * Sets exactly one of the six binding toggles to true and the rest to false. The toggles are
     * offset from the panels, so panelOne drives the fifth toggle and panelThree drives the first.
     */
    private fun updateRadioSelection(selectedLayout: LinearLayout) {
        binding.setFifthToggle(selectedLayout == binding.panelOne)
        binding.setSixthToggle(selectedLayout == binding.panelTwo)
        binding.setFirstToggle(selectedLayout == binding.panelThree)
        binding.setSecondToggle(selectedLayout == binding.panelFour)
        binding.setThirdToggle(selectedLayout == binding.panelFive)
        binding.setFourthToggle(selectedLayout == binding.panelSix)
    }
}
