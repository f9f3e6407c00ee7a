/*
 * Shows a five-star rating dialog whose stars are driven by a StarRatingBar, starting at five
 * stars. Each star tap stores a zero-based index in the bar. For fewer than four stars it also
 * reveals a feedback field and relabels the action button. The action button reads the index back
 * and adds one. For one to three stars it sends the typed feedback through an e-mail chooser, and
 * for four or five it opens the market page. Both paths mark IS_RATE_BEFORE in AdConfigStore and
 * dismiss. The close icon calls the supplied callback before dismissing.
 */
package app.rating

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import app.binding.InputDialogBinding
import app.res.StringRes
import app.res.StyleRes
import com.torreza.speaktotorchlight.MyApp

/**
 * onCancelListener is invoked only by the close icon handler, before dismiss, and not by other
 * ways the dialog can close.
 */
class RateDialog(context: Context, private val onCancelListener: () -> Unit) : Dialog(context, StyleRes.dialogTheme) {

    private lateinit var binding: InputDialogBinding
    private lateinit var ratingBar: StarRatingBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Clears the default dialog window background so only the inflated layout is drawn.
        window?.setBackgroundDrawableResource(android.R.color.transparent)

        binding = InputDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The bar must exist before setupRatingBar and the click handlers, which all call into it.
        ratingBar = StarRatingBar()

        setupRatingBar()
        setupListeners()
        bindTexts()
        MyApp.getInstance().appFeatureEnabled = true
    }

    private fun setupListeners() {
        // Views map to stars in the same order as the list in setupRatingBar: iconFive is star 1,
        // iconSeven 2, iconSix 3, iconFour 4, iconThree 5.
        binding.iconFive.setOnClickListener { onStar1Click(it) }
        binding.iconSeven.setOnClickListener { onStar2Click(it) }
        binding.iconSix.setOnClickListener { onStar3Click(it) }
        binding.iconFour.setOnClickListener { onStar4Click(it) }
        binding.iconThree.setOnClickListener { onStar5Click(it) }
        binding.negativeButton.setOnClickListener { onSendClicked(it) }
        binding.iconOne.setOnClickListener { onCancelClicked(it) }
    }

    /**
     * Each star handler passes the one-based star count to updateFeedbackVisibility and the
     * zero-based index to the bar. For example, star 3 shows the feedback field and sets index 2.
     */
    private fun onStar1Click(view: View) {
        updateFeedbackVisibility(1)
        ratingBar.setRating(0)
    }

    private fun onStar2Click(view: View) {
        updateFeedbackVisibility(2)
        ratingBar.setRating(1)
    }

    private fun onStar3Click(view: View) {
        updateFeedbackVisibility(3)
        ratingBar.setRating(2)
    }

    private fun onStar4Click(view: View) {
        updateFeedbackVisibility(4)
        ratingBar.setRating(3)
    }

    private fun onStar5Click(view: View) {
        updateFeedbackVisibility(5)
        ratingBar.setRating(4)
    }

    private fun onSendClicked(view: View) {
        submitRating(context, binding.input.getText().toString())
    }

    private fun onCancelClicked(view: View) {
        onCancelListener()
        dismiss()
    }

    // Low ratings ask for written feedback by e-mail, high ratings open the store page.
    private fun submitRating(context: Context, feedback: String) {
        // Converts the bar's zero-based index back to a star count, so the default index 4 gives
        // 5.
        val rating = ratingBar.getRating() + 1
        if (rating <= 0 ) return
        FlagStore.get(context)!!

        when {
            // With rating 3 and blank or whitespace-only feedback, only a toast appears and the
            // dialog stays open. With text, it marks IS_RATE_BEFORE, opens the mail chooser and
            // dismisses.
            rating <= 3 -> {
                if (feedback != "" && !feedback.isBlank()) {
                    AdConfigStore.get(context).putBoolean("IS_RATE_BEFORE", true)
                    sendFeedbackEmail(context, feedback)
                    dismiss()
                } else {
                    Toast.makeText(context, "Please enter feedback.", Toast.LENGTH_SHORT).show()
                }
            }
        }

        when {
            // The branches never overlap, because rating is either at most 3 or at least 4. Four
            // and five stars skip feedback entirely, even if text was typed earlier.
            rating >= 4 -> {
                AdConfigStore.get(context).putBoolean("IS_RATE_BEFORE", true)
                openPlayStore()
                dismiss()
            }
        }
    }

    private fun openPlayStore() {
        val uri = Uri.parse("market://details?id=com.phonefinder.findphone.flashlight.flashalert")
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        // When no app handles the market URI, a toast is shown, and submitRating still dismisses
        // the dialog afterwards.
        try {
            context.startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, "Unable to find market", Toast.LENGTH_LONG).show()
        }
    }

    private fun sendFeedbackEmail(context: Context, feedback: String) {
        // The subject joins the app name, the fixed version text and the current epoch
        // milliseconds, so each message subject differs.
        val subject = "${context.getString(StringRes.appName)}_2.8_${System.currentTimeMillis()}_UserFeedback"
        val brand = Build.BRAND + " " + Build.MODEL
        val release = Build.VERSION.RELEASE
        // The star count is read again from the bar, giving the same value that submitRating
        // checked.
        val text = "App Name: ${context.getString(StringRes.appName)}\nVersion: 2.8\nRate Star: ${ratingBar.getRating() + 1}\nDevice Model Name :$brand\nOS :$release\nFeedback Data: $feedback"

        val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@mail.example"))
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, text)
        }

        try {
            // Wraps the mailto ACTION_SENDTO intent in a chooser. Any launch failure only shows a
            // toast, and the caller still dismisses.
            context.startActivity(Intent.createChooser(emailIntent, "send feedback"))
        } catch (e: Exception) {
            Toast.makeText(context, "no email found", Toast.LENGTH_SHORT).show()
        }
    }

    private fun bindTexts() {
        binding.messageText.text = context.getString(StringRes.rateMessage)
        binding.titleText.text = context.getString(StringRes.rateTitle)
        // The initial button label matches the five-star default; updateFeedbackVisibility changes
        // it after a tap.
        binding.negativeButton.text = context.getString(StringRes.rateNowText)
    }

    private fun setupRatingBar() {
        try {
            // List order defines star indexes 0 to 4, so it must match the handler mapping in
            // setupListeners. It must also hold at least five views, since StarRatingBar indexes 0
            // to 4 directly.
            ratingBar.setImageViews(listOf<ImageView>(
                binding.iconFive,
                binding.iconSeven,
                binding.iconSix,
                binding.iconFour,
                binding.iconThree
            ))
            // reset starts the intro sweep, and setRating(4) then sets the five-star default, so
            // the sweep selects every star. Any exception is only logged and the dialog still
            // opens.
            ratingBar.reset()
            ratingBar.setRating(4)
        } catch (e: Exception) {
            Log.e("RateUs", "setupRatingBar -> Error -> $e")
        }
    }

    private fun updateFeedbackVisibility(i: Int) {
        // The threshold 4 matches submitRating: one to three stars need typed feedback, and four
        // or five go to the store.
        binding.input.visibility = if (i < 4) View.VISIBLE else View.GONE
        binding.negativeButton.text = if (i < 4) {
            context.getString(StringRes.sendText)
        } else {
            context.getString(StringRes.rateNowText)
        }
    }
}
