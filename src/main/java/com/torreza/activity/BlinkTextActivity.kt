/*
 * Shows a full-screen message taken from the launching intent, either blinking one label or
 * scrolling it one character per view through the ticker, then closes itself after a set number of
 * seconds. onCreate hides the status bar and sets the content view before reading the extras,
 * because applyIntentSettings writes into the binding's views. Both modes share one main-looper
 * Handler, and onDestroy clears every pending toggle and the auto-close.
 */
package com.torreza.activity

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.binding.TickerItemBinding
import app.res.FontConstants
import com.torreza.speaktotorchlight.MyApp

class BlinkTextActivity : AppCompatActivity() {

    private lateinit var binding: TickerItemBinding
    private var text = ""
    private var font = FontConstants.DEFAULT_FONT
    /**
     * textColor falls back to white when the extra is missing. bgColor falls back to 0, which
     * ColorDrawable draws as fully transparent.
     */
    private var textColor = 0
    private var bgColor = 0
    /**
     * Seconds before the activity finishes itself; it is multiplied by 1000 for postDelayed.
     */
    private var duration = 5
    /**
     * 0 selects blink mode and 1 selects scroll mode. Any other value starts neither mode, so no
     * auto-close is scheduled.
     */
    private var mode = 0

    /**
     * Created by whichever mode starts and stays null when neither does, which the safe call in
     * onDestroy allows.
     */
    private var handler: Handler? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TickerItemBinding.inflate(layoutInflater)

        MyApp.getInstance().applyWindowInsets(this@BlinkTextActivity)

        // On API 30 and later the insets controller hides the status bar, which a swipe can bring
        // back briefly. Older versions only request a stable fullscreen layout, which does not
        // hide the bar itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false)
            val insetsController = window.insetsController
            insetsController?.apply {
                hide(WindowInsets.Type.statusBars())
                systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        }
        setContentView(binding.root)

        applyIntentSettings()
    }

    private fun applyIntentSettings() {
        text = intent.getStringExtra("text") ?: ""
        textColor = intent.getIntExtra("textColor", Color.WHITE)
        bgColor = intent.getIntExtra("bgColor", 0)
        font = intent.getIntExtra("font", FontConstants.DEFAULT_FONT)
        duration = intent.getIntExtra("duration", 5)
        mode = intent.getIntExtra("mode", 0)

        Log.e("valuessss",textColor.toString())
        Log.e("valuessss",bgColor.toString())
        Log.e("valuessss",font.toString())
        Log.e("valuessss",duration.toString())
        Log.e("valuessss",duration.toString())

        binding.label.setTextColor(textColor)
        binding.container.background = ColorDrawable(bgColor)
        // font holds a font resource id, and the same id is resolved again for each scroll-mode
        // glyph.
        binding.label.typeface = ResourcesCompat.getFont(this, font)
        binding.label.text = text

        if (mode == 0) startBlinkMode()
        else if (mode == 1) startScrollMode()
        // icon is nullable in the binding, so the close tap is wired only when the layout has that
        // view.
        binding.icon?.setOnClickListener { finish() }
    }

    private fun startBlinkMode() {
        binding.ticker.visibility = View.GONE
        handler = Handler(Looper.getMainLooper())

        // visible starts false and is flipped before use, so the first run shows the label. It
        // then alternates every 500 ms: shown at 0, hidden at 500, shown at 1000.
        val toggleRunnable = object : Runnable {
            var visible = false
            override fun run() {
                visible = !visible
                postBlinkVisibility(visible)
                handler?.postDelayed(this, 500)
            }
        }
        // The toggle and the auto-close share the handler. With duration 5 the close runs at 5000
        // ms, after about ten toggles.
        handler?.post(toggleRunnable)

        // auto close after duration (seconds)
        handler?.postDelayed({ finish() }, (duration * 1000).toLong())
    }

    private fun startScrollMode() {
        binding.label.visibility = View.GONE
        binding.ticker.setBackgroundColor(Color.TRANSPARENT)
        binding.ticker.visibility = View.VISIBLE

        // Each character becomes its own 110sp TextView, so the ticker receives separate views
        // rather than one label.
        text.forEach { c ->
            val textView = TextView(this)
            textView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            textView.text = c.toString()
            textView.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
            textView.setTextColor(textColor)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 110f)
            textView.includeFontPadding = false
            textView.setPadding(-5, -5, -5, -5)
            textView.typeface = ResourcesCompat.getFont(this, font)
            binding.ticker.addTickerView(textView)
        }

        binding.ticker.startTicker()
        binding.ticker.setDisplacement(70)

        // Scroll mode needs the handler only for the auto-close.
        handler = Handler(Looper.getMainLooper())
        handler?.postDelayed({ finish() }, (duration * 1000).toLong())
    }

    private fun postBlinkVisibility(visible: Boolean) {
        // Runs at once when called from the main-looper toggle, since runOnUiThread posts only
        // from other threads.
        runOnUiThread {
            binding.label.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        }
    }

    override fun onDestroy() {
        // A null token removes every pending toggle and the scheduled finish, so none of them runs
        // after the activity is destroyed.
        handler?.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

}
