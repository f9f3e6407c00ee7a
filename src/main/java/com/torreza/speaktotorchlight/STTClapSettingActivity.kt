/*
 * Lets the user choose how many claps trigger the alert, and saves the choice under "SET_CLAP" as
 * soon as it is tapped. Picking an option first stops STTClapDetectService. Leaving through back
 * or done opens STTMainDrawerActivity and starts the service again if "application_enable" is set,
 * so its onStartCommand reads the new setting. The list is drawn by one lazily created
 * SensitivityAdapter that getAdapter returns.
 */
package com.torreza.speaktotorchlight

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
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

class STTClapSettingActivity : AppCompatActivity() {

    lateinit var backIcon: ImageView
    lateinit var doneIcon: ImageView
    lateinit var optionList: RecyclerView

    val options = ArrayList<String>()

    /**
     * A separate adapter instance. It is replaced by the getAdapter instance only when the saved
     * label is the first option or an unknown label.
     */
    private var adapter: SensitivityAdapter = SensitivityAdapter()

    var selectedOption = ""

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        MyApp.applySavedLanguage(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activityClapSetting)

        findViews()

        initOptions()

        // Runs after initOptions on the same instance that getAdapter returns, so the listener
        // reaches the list on screen.
        bindListeners()
    }

    private fun bindListeners() {
        backIcon.setOnClickListener { onBackClicked(it) }
        getAdapter().setOnOptionSelectedListener { option, index ->
            onOptionSelected(option, index)
        }


        doneIcon.setOnClickListener { onDoneClicked(it) }
    }

    private fun findViews() {
        backIcon = findViewById(ViewIds.backButton)
        doneIcon = findViewById(ViewIds.doneButton)
        optionList = findViewById(ViewIds.clapList)
    }

    fun initOptions() {

        // The saved label is compared with the current translations of the options, so a label
        // saved under another app language selects index 0.
        selectedOption = AppUtils.getString(this, "SET_CLAP", getString(StringRes.clapThirdOption)).toString()


        options.add(getString(StringRes.clapFirstOption))
        options.add(getString(StringRes.clapSecondOption))
        options.add(getString(StringRes.clapThirdOption))

        optionList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        if (selectedOption == getString(StringRes.clapFirstOption)) {
            adapter = getAdapter()
        } else {
            if (selectedOption == getString(StringRes.clapSecondOption)) {
                getAdapter().setItems(options, 1)
            } else if (selectedOption == getString(StringRes.clapThirdOption)) {
                getAdapter().setItems(options, 2)
            } else {
                adapter = getAdapter()
            }
            optionList.adapter = getAdapter()
        }
        // For the second or third option, adapter still holds its separate unattached instance, so
        // this call leaves the shown list at index 1 or 2. Otherwise it marks index 0 on the shown
        // list.
        adapter.setItems(options, 0)
        optionList.adapter = getAdapter()


    }

    fun onBackClicked(view: View) {
        onBackPressed()

    }

    fun onOptionSelected(option: String, index: Int) {

        // Stopping here makes the isServiceRunning check in onBackPressed come out false, so the
        // restart there loads the newly saved option.
        stopClapService()

        selectedOption = option

        getAdapter().setSelectedIndex(index)
        Log.e("strClap", selectedOption)
        Log.e("strClap", index.toString())
        AppUtils.putString(this, "SET_CLAP", selectedOption)
    }

    fun onDoneClicked(view: View) {
        onBackPressed()

    }

    override fun onBackPressed() {

        // Always opens STTMainDrawerActivity and finishes this screen, instead of returning to
        // whatever screen came before.
        startActivity(
            Intent(
                this@STTClapSettingActivity,
                STTMainDrawerActivity::class.java
            )
        )
        // A service that is still running is left alone, so it keeps the settings it read when it
        // started.
        if (AppUtils.getBoolean(this, "application_enable", false)) {
            if (!AppUtils.isServiceRunning(
                    STTClapDetectService::class.java,
                    this@STTClapSettingActivity
                )
            ) {
                startService(
                    Intent(
                        this@STTClapSettingActivity,
                        STTClapDetectService::class.java
                    )
                )
            }
        }
        finish()
    }

    fun stopClapService() {
        if (AppUtils.isServiceRunning(
                STTClapDetectService::class.java,
                this@STTClapSettingActivity
            )
        ) {
            val intent = Intent(this@STTClapSettingActivity, STTClapDetectService::class.java)
            stopService(intent)

        }
    }

    override fun onResume() {
        super.onResume()
        ActivityTracker.track(this@STTClapSettingActivity)
        AdManager.getInstance().resume()
        MyApp.getInstance().setCurrentActivity(this@STTClapSettingActivity)
    }
    private val adapterLazy = lazy { SensitivityAdapter() }
    /**
     * Returns the same instance each time, created on the first call.
     */
    fun getAdapter(): SensitivityAdapter {

        return adapterLazy.value
    }
}
