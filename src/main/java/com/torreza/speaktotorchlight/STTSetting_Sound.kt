/*
 * Lets the user choose how long the alert sound and flash last, from 5 seconds up to the long
 * option. Tapping an option stops STTClapDetectService and keeps the choice in selectedSecond, but
 * only the done button writes it to "SET_SOUND_SECOND". Either button then opens
 * STTMainDrawerActivity. If "application_enable" is set, the service is started again so that it
 * reads the stored value. The list uses the single lazily created adapter from getAdapter.
 */
package com.torreza.speaktotorchlight

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdManager
import app.res.LayoutIds
import app.res.StringRes
import app.res.ViewIds
import tracking.ActivityTracker
import com.cynero.Utils.STTClapDetectService
import helpers.AppUtils
import adapters.SensitivityAdapter

class STTSetting_Sound : AppCompatActivity() {

    lateinit var backIcon: ImageView
    lateinit var doneIcon: ImageView
    lateinit var soundList: RecyclerView

    val options = ArrayList<String>()

    /**
     * Its own instance, which is swapped for the shared getAdapter instance only when the saved
     * label is "5s" or unknown.
     */
    private var adapter: SensitivityAdapter = SensitivityAdapter()

    /**
     * Starts as the saved label and changes on each tap; leaving with back discards it.
     */
    var selectedSecond = ""

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        MyApp.applySavedLanguage(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activitySoundSetting)

        findViews()

        initOptions()

        bindListeners()
    }

    private fun bindListeners() {
        backIcon.setOnClickListener { onBackClicked(it) }
        doneIcon.setOnClickListener { onSaveClicked(it) }
        getAdapter().setOnOptionSelectedListener { option, index ->
            onOptionSelected(option, index)
        }

    }

    private fun findViews() {
        backIcon = findViewById(ViewIds.backButton)
        doneIcon = findViewById(ViewIds.doneButton)
        soundList = findViewById(ViewIds.soundList)
    }

    private fun initOptions() {

        // These labels must match the ones STTClapDetectService maps to milliseconds, and "30s" is
        // the default in both places.
        selectedSecond = AppUtils.getString(this, "SET_SOUND_SECOND", "30s").toString()

        options.add("5s")
        options.add("10s")
        options.add("15s")
        options.add("30s")
        options.add("90s")
        options.add(getString(StringRes.soundDurationLong))

        soundList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        if (selectedSecond == "5s") {
            adapter = getAdapter()
        } else {
            if (selectedSecond == "10s") {
                getAdapter().setItems(options, 1)
            } else if (selectedSecond == "15s") {
                getAdapter().setItems(options, 2)
            } else if (selectedSecond == "30s") {
                getAdapter().setItems(options, 3)
            } else if (selectedSecond == "90s") {
                getAdapter().setItems(options, 4)
            } else if (selectedSecond == getString(StringRes.soundDurationLong)) {
                getAdapter().setItems(options, 5)
            } else {
                adapter = getAdapter()
            }
            soundList.adapter = getAdapter()
        }
        // When the saved label matched index 1 to 5, adapter is still its own unattached instance,
        // so the shown list keeps that index. For "5s" or an unknown label this call marks index 0
        // on the shown list.
        adapter.setItems(options, 0)
        soundList.adapter = getAdapter()


    }

    /**
     * Back leaves without saving, yet a service stopped by an earlier tap is still started again
     * in onBackPressed, using the old stored value.
     */
    fun onBackClicked(view: View) {
        onBackPressed()

    }


    fun onSaveClicked(view: View) {
        AppUtils.putString(this, "SET_SOUND_SECOND", selectedSecond)
        this.onBackPressed()
    }

    fun onOptionSelected(option: String, index: Int) {

        // Stopping the service here means onBackPressed finds it stopped and starts it again, so
        // the new start reads the stored duration.
        stopClapService()

        selectedSecond = option

        getAdapter().setSelectedIndex(index)
    }

    fun stopClapService() {
        if (AppUtils.isServiceRunning(
                STTClapDetectService::class.java,
                this@STTSetting_Sound
            )
        ) {
            val intent = Intent(this@STTSetting_Sound, STTClapDetectService::class.java)
            stopService(intent)

        }
    }

    /**
     * Always opens STTMainDrawerActivity and finishes this screen, instead of popping back to the
     * previous one.
     */
    override fun onBackPressed() {
        startActivity(
            Intent(
                this@STTSetting_Sound,
                STTMainDrawerActivity::class.java
            )
        )
        if (AppUtils.getBoolean(this, "application_enable", false)) {
            if (!AppUtils.isServiceRunning(
                    STTClapDetectService::class.java,
                    this@STTSetting_Sound
                )
            ) {
                startService(
                    Intent(
                        this@STTSetting_Sound,
                        STTClapDetectService::class.java
                    )
                )
            }
        }
        finish()
    }

    override fun onResume() {
        super.onResume()
        ActivityTracker.track(this@STTSetting_Sound)
        AdManager.getInstance().resume()
        MyApp.getInstance().setCurrentActivity(this@STTSetting_Sound)
    }
    private val adapterLazy = lazy { SensitivityAdapter() }
    /**
     * Returns one shared instance, so setItems, setSelectedIndex and the listener all act on the
     * adapter that is shown.
     */
    fun getAdapter(): SensitivityAdapter {

        return adapterLazy.value
    }
}
