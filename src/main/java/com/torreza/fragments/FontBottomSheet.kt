/*
 * Shows six font panels in a bottom sheet and returns the chosen typeface with a display name.
 * When the view opens, the panel whose loaded font equals the passed-in typeface is preselected.
 * Each panel tap then runs a companion handler that marks the panel through selectOption, loads
 * that font into selectedTypeface and sets fontName through updateFontName. The confirm icon
 * passes selectedTypeface and fontName to the callback and closes the sheet. Panels, fonts and
 * names are matched by == between the given typeface and a freshly loaded one.
 */
package com.torreza.fragments

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.binding.ThemeOptionsBinding
import app.res.FontConstants
import res.Styles
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import fonts.FontLoader

/**
 * initialTypeface is the font highlighted on open; onFontSelect receives the chosen typeface and
 * its display name on confirm. Both default to null only for the system, which recreates an open
 * sheet after a rotation or a restored process without them; that sheet closes at once.
 */
class FontBottomSheet(
    private val initialTypeface: Typeface? = null,
    private val onFontSelect: ((Typeface, String) -> Unit)? = null
) : BottomSheetDialogFragment() {

    private lateinit var binding: ThemeOptionsBinding
    /**
     * Display name sent with the confirmed font; it stays empty while the current typeface matches
     * none of the six fonts.
     */
    private var fontName = ""
    /**
     * Font that confirm will deliver; it starts as initialTypeface and is replaced by each panel
     * tap.
     */
    private var selectedTypeface: Typeface? = null

    companion object {
        /**
         * The companion handlers take the sheet explicitly and write its private fields. Each runs
         * in the same order: mark the panel, load the font, then derive the name from the loaded
         * typeface.
         */
        fun onClimateClick(sheet: FontBottomSheet, view: View) {
            sheet.selectOption(sheet.binding.panelOne)
            sheet.selectedTypeface = FontLoader.loadFont(sheet.context, FontConstants.climateCrisis)
            sheet.updateFontName(sheet.selectedTypeface)
        }

        fun onOswaldClick(sheet: FontBottomSheet, view: View) {
            sheet.selectOption(sheet.binding.panelTwo)
            sheet.selectedTypeface = FontLoader.loadFont(sheet.context, FontConstants.oswald)
            sheet.updateFontName(sheet.selectedTypeface)
        }

        fun onOutfitClick(sheet: FontBottomSheet, view: View) {
            sheet.selectOption(sheet.binding.panelThree)
            sheet.selectedTypeface = FontLoader.loadFont(sheet.context, FontConstants.outfit)
            sheet.updateFontName(sheet.selectedTypeface)
        }

        fun onPlayfairClick(sheet: FontBottomSheet, view: View) {
            sheet.selectOption(sheet.binding.panelFour)
            sheet.selectedTypeface = FontLoader.loadFont(sheet.context, FontConstants.playfair)
            sheet.updateFontName(sheet.selectedTypeface)
        }

        fun onRobotoClick(sheet: FontBottomSheet, view: View) {
            sheet.selectOption(sheet.binding.panelFive)
            sheet.selectedTypeface = FontLoader.loadFont(sheet.context, FontConstants.roboto)
            sheet.updateFontName(sheet.selectedTypeface)
        }

        fun onRubikClick(sheet: FontBottomSheet, view: View) {
            sheet.selectOption(sheet.binding.panelSix)
            sheet.selectedTypeface = FontLoader.loadFont(sheet.context, FontConstants.rubikBubbles)
            sheet.updateFontName(sheet.selectedTypeface)
        }

        fun onConfirmClick(sheet: FontBottomSheet, view: View) {
            // With no typeface chosen, for example a null initialTypeface and no panel tap, the
            // callback is skipped but the sheet is still dismissed.
            sheet.selectedTypeface?.let { sheet.onFontSelect?.invoke(it, sheet.fontName) }
            sheet.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the theme is overridden.
        this.setStyle(STYLE_NORMAL, Styles.bottomSheetTheme)
        if (onFontSelect == null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ThemeOptionsBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs after onCreateView has set binding and before setupListeners, because it calls
        // selectOption on the binding.
        highlightInitialFont()
        setupListeners()
    }

    fun setupListeners() {
        binding.panelSix.setOnClickListener { FontBottomSheet.onRubikClick(this, it) }
        binding.panelTwo.setOnClickListener { FontBottomSheet.onOswaldClick(this, it) }
        binding.panelOne.setOnClickListener { FontBottomSheet.onClimateClick(this, it) }
        binding.panelThree.setOnClickListener { FontBottomSheet.onOutfitClick(this, it) }
        binding.panelFive.setOnClickListener { FontBottomSheet.onRobotoClick(this, it) }
        binding.panelFour.setOnClickListener { FontBottomSheet.onPlayfairClick(this, it) }
        binding.iconView.setOnClickListener { FontBottomSheet.onConfirmClick(this, it) }
    }

    private fun highlightInitialFont() {
        // This is set even when no branch below matches. Confirming without a tap then returns the
        // initial typeface, with an empty name if it is not one of the six fonts.
        selectedTypeface = initialTypeface
        // Each branch loads a font and compares it with ==, and the first equal one picks the
        // panel. If none match, no panel is marked and fontName keeps its value.
        when {
            initialTypeface == FontLoader.loadFont(context, FontConstants.climateCrisis) -> {
                selectOption(binding.panelOne)
                updateFontName(initialTypeface)
            }
            initialTypeface == FontLoader.loadFont(context, FontConstants.rubikBubbles) -> {
                selectOption(binding.panelSix)
                updateFontName(initialTypeface)
            }
            initialTypeface == FontLoader.loadFont(context, FontConstants.outfit) -> {
                selectOption(binding.panelThree)
                updateFontName(initialTypeface)
            }
            initialTypeface == FontLoader.loadFont(context, FontConstants.oswald) -> {
                selectOption(binding.panelTwo)
                updateFontName(initialTypeface)
            }
            initialTypeface == FontLoader.loadFont(context, FontConstants.roboto) -> {
                selectOption(binding.panelFive)
                updateFontName(initialTypeface)
            }
            initialTypeface == FontLoader.loadFont(context, FontConstants.playfair) -> {
                selectOption(binding.panelFour)
                updateFontName(initialTypeface)
            }
        }
    }

    // Marks only the given option as selected in the layout.
    fun selectOption(selectedLayout: LinearLayout?) {
        // The setter names do not follow the panel numbers, so each pairing must stay as written;
        // for example, panelTwo drives setSixthOption. A null or unrelated layout sets all six to
        // false.
        binding.setFourthOption(selectedLayout == binding.panelSix)
        binding.setSixthOption(selectedLayout == binding.panelTwo)
        binding.setFifthOption(selectedLayout == binding.panelOne)
        binding.setFirstOption(selectedLayout == binding.panelThree)
        binding.setThirdOption(selectedLayout == binding.panelFive)
        binding.setSecondOption(selectedLayout == binding.panelFour)
    }

    fun updateFontName(typeface: Typeface?) {
        // The comparisons run in the same order as in highlightInitialFont. For example, an Oswald
        // typeface fails the first three checks and yields "Oswald", while null falls through to
        // the empty name.
        fontName = when (typeface) {
            FontLoader.loadFont(context, FontConstants.climateCrisis) -> "Climate Crisis"
            FontLoader.loadFont(context, FontConstants.rubikBubbles) -> "Rubik Bubbles"
            FontLoader.loadFont(context, FontConstants.outfit) -> "Outfit"
            FontLoader.loadFont(context, FontConstants.oswald) -> "Oswald"
            FontLoader.loadFont(context, FontConstants.roboto) -> "Roboto"
            FontLoader.loadFont(context, FontConstants.playfair) -> "Play Fair"
            else -> ""
        }
    }
}
