/*
 * Builds the flash-alert settings screen: it fills switches, a blink-rate seek bar and a duration
 * label from MyApp and FlagStore, then writes each user change back to them. The panel and the
 * disable button turn the alert on or off as a whole and reset the source switches to match.
 * Notification and SMS switches need notification-listener access, and the call switch needs
 * READ_PHONE_STATE. When access is missing, the user is sent to system settings or asked for the
 * permission, and onResume clears any switch whose access is still missing. onViewCreated fills
 * the views before attaching listeners, so the initial values do not fire any handler.
 */
package com.torreza.fragments

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.torreza.speaktotorchlight.MyApp
import com.torreza.speaktotorchlight.R
import app.binding.SettingsBinding
import dialogs.NoticeDialog
import app.rating.FlagStore
import tracking.ActivityTracker

class AlertFragment : Fragment() {
    /**
     * Assigned in onCreateView and used by every later callback, so no method may run before the
     * view is created.
     */
    private lateinit var binding: SettingsBinding
    /**
     * Mirrors the persisted SMS, call and notification flags as loaded by updateViews; only
     * callEnabled is updated again afterwards.
     */
    var smsEnabled: Boolean = false
    var callEnabled: Boolean = false
    var notificationEnabled: Boolean = false
    /**
     * Starting value only; updateViews replaces it with MyApp's stored blink tone.
     */
    private var blinkRate = 5
    /**
     * Registered as a field initializer because registerForActivityResult must run before the
     * fragment is started. A denial shows the rationale dialog, and a grant only logs.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            Log.e("Permission", "Granted")
        } else {
            Log.e("Permission", "Not granted")
            showPermissionRationale()
        }
    }

    companion object Factory {
        @JvmStatic
        fun newInstance(): AlertFragment = AlertFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Runs again after the user returns from system settings, so access granted or revoked there
     * is picked up. Because listeners are attached by now, any isChecked change below also fires
     * that switch's handler; a switch only notifies when its state actually changes.
     */
    override fun onResume() {
        super.onResume()
        ActivityTracker.register(this@AlertFragment)
        // While the alert is off, no switch is reconciled and a NoticeDialog is shown on every
        // resume.
        if (MyApp.getInstance().isAlertOn()) {
            // Keep the switches only where the matching access is still granted
            binding.switchFour.isChecked = binding.switchFour.isChecked && hasNotificationAccess()
            FlagStore.from(requireContext())
                .putBoolean("sms_flash", binding.switchFour.isChecked)

            binding.switchOne.isChecked =
                binding.switchOne.isChecked && hasNotificationAccess()
            if (binding.switchOne.isChecked) {
                MyApp.getInstance().logEvent("alert_noti", Bundle())
            }
            if (binding.switchFour.isChecked) {
                MyApp.getInstance().logEvent("alert_sms", Bundle())
            }
            FlagStore.from(requireContext())
                .putBoolean("notification_flash", binding.switchOne.isChecked)

            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.READ_PHONE_STATE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                if (binding.switchThree.isChecked) {
                    MyApp.getInstance().setCallFlash(true)
                    // Returning early skips the reset below; nothing else in onResume follows it.
                    return
                }
            }
            binding.switchThree.isChecked = false
            MyApp.getInstance().setCallFlash(false)
        } else {
            NoticeDialog(requireContext()).show()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        MyApp.getInstance().logEvent("alert_view", Bundle())
        updateViews()
        setupListeners()
    }

    private fun updateViews() {
        // Shown both as text and as the seek bar position, so the two start in agreement.
        blinkRate = MyApp.getInstance().getBlinkTone()
        binding.titleText.text = "$blinkRate"
        binding.seekBar.progress = blinkRate
        // The panel is shown and enabled only when the alert is on and at least one kind of access
        // exists. With notification access but no phone permission, for example, it still shows.
        binding.setVisibleFlag(MyApp.getInstance()
            .isAlertOn() && (hasNotificationAccess() || hasPhoneStatePermission()))
        binding.setEnabledFlag(
            MyApp.getInstance()
                .isAlertOn() && (hasNotificationAccess() || hasPhoneStatePermission()))
        // When a flag was never saved, its default is the current access state, so a fresh install
        // with listener access starts with the SMS and notification switches on.
        smsEnabled =
            FlagStore.from(requireContext()).getBoolean("sms_flash", hasNotificationAccess())
        callEnabled =
            FlagStore.from(requireContext()).getBoolean("call_flash", hasPhoneStatePermission())
        notificationEnabled =
            FlagStore.from(requireContext())
                .getBoolean("notification_flash", hasNotificationAccess())
        // The duration is stored in milliseconds and shown in whole seconds with integer division.
        // The default 10000 displays as "10s", and 2500 would show "2s".
        binding.subtitleText.text =
            "${FlagStore.from(requireContext()).getLong("flash_duration", 10000L) / 1000}s"
        binding.switchFour.isChecked = smsEnabled
        binding.switchThree.isChecked = callEnabled
        binding.switchOne.isChecked = notificationEnabled
        binding.switchFive.isChecked = MyApp.getInstance().isSoundFlash()
        binding.switchSix.isChecked = MyApp.getInstance().isVibrateFlash()
        binding.switchTwo.isChecked = MyApp.getInstance().isOnWhenAppClose()
    }

    fun hasPhoneStatePermission(): Boolean =
        ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.READ_PHONE_STATE
        ) == PackageManager.PERMISSION_GRANTED

    /**
     * Access counts as granted only while this app's package is in the system's list of enabled
     * notification listeners.
     */
    fun hasNotificationAccess(): Boolean =
        NotificationManagerCompat.getEnabledListenerPackages(requireActivity())
            .contains(requireActivity().packageName)

    private fun requestPhonePermission() {
        permissionLauncher.launch(Manifest.permission.READ_PHONE_STATE)
    }

    private fun showPermissionRationale() {
        AlertDialog.Builder(requireContext()).apply {
            setTitle(getString(R.string.permission_dialog_title))
            setCancelable(false)
            setMessage(getString(R.string.permission_dialog_message))
            setPositiveButton(getString(R.string.permission_dialog_positive)) { _, _ -> onRationalePositive() }
            setNegativeButton(getString(R.string.permission_dialog_negative)) { _, _ -> onRationaleNegative() }
        }.show()
    }

    /**
     * Re-checks the call switch and opens this app's details page so the permission can be granted
     * there. The next onResume keeps the switch only if the grant happened.
     */
    private fun onRationalePositive() {
        binding.switchThree.isChecked = true
        openAppSettings()
    }

    private fun onRationaleNegative() {
    }

    private fun setupListeners() {
        binding.switchFive.setOnCheckedChangeListener { _, isChecked ->
            onSoundToggled(isChecked)
        }
        binding.switchSix.setOnCheckedChangeListener { _, isChecked -> onVibrateToggled(isChecked) }
        binding.switchTwo.setOnCheckedChangeListener { _, isChecked -> onAppCloseToggled(isChecked) }
        // The panel acts as the enable control, and the button with id disableButton, found
        // through the root view, turns the alert off.
        binding.panel.setOnClickListener { onEnableClicked() }
        binding.root.findViewById<View>(R.id.disableButton).setOnClickListener { onDisableClicked() }
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Fires for every step while dragging, so each position is saved and logged at once
            // instead of only on release.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                MyApp.getInstance().logEvent("alert_blink", Bundle())
                MyApp.getInstance().setBlinkTone(progress)
                binding.titleText.text = "$progress"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        binding.leftIcon.setOnClickListener { onTimerClicked() }
        binding.switchOne.setOnCheckedChangeListener { _, isChecked ->
            onNotificationCheckedChanged(isChecked)
        }
        binding.switchThree.setOnCheckedChangeListener { _, isChecked ->
            onCallCheckedChanged(isChecked)
        }
        binding.switchFour.setOnCheckedChangeListener { _, isChecked ->
            onSmsCheckedChanged(isChecked)
        }
    }

    private fun onSoundToggled(isChecked: Boolean) {
        MyApp.getInstance().setSoundFlash(isChecked)
    }

    private fun onVibrateToggled(isChecked: Boolean) {
        // Writes straight to FlagStore, while the sound and app-close toggles go through MyApp
        // setters.
        FlagStore.from(requireContext()).putBoolean("vibrate_flash", isChecked)
    }

    private fun onAppCloseToggled(isChecked: Boolean) {
        MyApp.getInstance().setOnWhenAppClose(isChecked)
    }

    private fun onEnableClicked() {
        MyApp.getInstance().logEvent("alert_enable", Bundle())
        MyApp.getInstance().setAlertOn(true)
        binding.setVisibleFlag(true)
        binding.setEnabledFlag(true)
        // Each source switch is set to whether its access currently exists. Any change fires that
        // switch's listener, which may open settings or request the permission before the MyApp
        // setter on the next line runs.
        binding.switchFour.isChecked = hasNotificationAccess()
        MyApp.getInstance().setSmsFlash(binding.switchFour.isChecked)
        binding.switchOne.isChecked = hasNotificationAccess()
        MyApp.getInstance().setNotificationFlash(binding.switchOne.isChecked)
        binding.switchThree.isChecked = hasPhoneStatePermission()
        MyApp.getInstance().setCallFlash(binding.switchThree.isChecked)
    }

    /**
     * Setting a switch to false fires its listener only if it was checked, and that handler then
     * also stores false in FlagStore.
     */
    private fun onDisableClicked() {
        MyApp.getInstance().logEvent("alert_disable", Bundle())
        binding.setVisibleFlag(false)
        MyApp.getInstance().setAlertOn(false)
        binding.setEnabledFlag(false)
        binding.switchFour.isChecked = false
        MyApp.getInstance().setSmsFlash(binding.switchFour.isChecked)
        binding.switchOne.isChecked = false
        MyApp.getInstance().setNotificationFlash(binding.switchOne.isChecked)
        binding.switchThree.isChecked = false
        MyApp.getInstance().setCallFlash(binding.switchThree.isChecked)
    }

    private fun onTimerClicked() {
        // TimerBottomSheet calls back with the chosen duration in milliseconds and a display
        // string. The milliseconds are persisted and the string is shown unchanged.
        TimerBottomSheet { msTime, prettifiedTime ->
            onTimeSet(msTime = msTime, prettifiedTime = prettifiedTime)
        }.show(requireActivity().supportFragmentManager, "SetTime")
    }

    private fun onTimeSet(msTime: Long, prettifiedTime: String) {
        MyApp.getInstance().logEvent("alert_timer", Bundle())
        FlagStore.from(requireContext()).putLong("flash_duration", msTime)
        binding.subtitleText.text = prettifiedTime
    }

    private fun onNotificationCheckedChanged(isChecked: Boolean) {
        // Below API level R, the flag is stored as false no matter which way the switch was moved.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (isChecked) {
                val enabledPackages =
                    NotificationManagerCompat.getEnabledListenerPackages(requireActivity())
                if (!enabledPackages.contains(requireActivity().packageName)) {
                    // Without access, the switch stays checked but no flag is written. The next
                    // onResume clears the switch if access is still missing.
                    openNotificationListenerSettings()
                } else {
                    MyApp.getInstance().logEvent("alert_noti", Bundle())
                    FlagStore.from(requireContext())
                        .putBoolean("notification_flash", true)
                }
            } else {
                FlagStore.from(requireContext())
                    .putBoolean("notification_flash", false)
            }
        } else {
            FlagStore.from(requireContext())
                .putBoolean("notification_flash", false)
        }
    }

    private fun onCallCheckedChanged(isChecked: Boolean) {
        if (isChecked) {
            // If the permission is missing, the request result arrives later in
            // permissionLauncher, and nothing is stored here.
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.READ_PHONE_STATE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                requestPhonePermission()
            } else {
                MyApp.getInstance().logEvent("alert_call", Bundle())
                callEnabled = true
                MyApp.getInstance().setCallFlash(callEnabled)
            }
        } else {
            callEnabled = false
            // Unchecking writes the call flag to FlagStore directly, while checking it goes
            // through MyApp.setCallFlash.
            FlagStore.from(requireContext()).putBoolean("call_flash", callEnabled)
        }
    }

    private fun onSmsCheckedChanged(isChecked: Boolean) {
        // Follows the same rules as the notification switch, but for the "sms_flash" key.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (isChecked) {
                val enabledPackages =
                    NotificationManagerCompat.getEnabledListenerPackages(requireActivity())
                if (!enabledPackages.contains(requireActivity().packageName)) {
                    openNotificationListenerSettings()
                } else {
                    MyApp.getInstance().logEvent("alert_sms", Bundle())
                    FlagStore.from(requireContext()).putBoolean("sms_flash", true)
                }
            } else {
                FlagStore.from(requireContext())
                    .putBoolean("sms_flash", false)
            }
        } else {
            FlagStore.from(requireContext())
                .putBoolean("sms_flash", false)
        }
    }

    private fun openNotificationListenerSettings() {
        // The action and extra are given as literal strings. The extra names this app's package
        // for the listener settings page.
        Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS").apply {
            putExtra("android.provider.extra.APP_PACKAGE", requireContext().packageName)
            startActivity(this)
        }
    }

    @Suppress("DEPRECATION")
    private fun openAppSettings() {
        // Opens this app's system details page in a new task, where the user can grant the phone
        // permission by hand.
        startActivityForResult(
            Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:${requireActivity().packageName}")
            ).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            },
            111
        )
    }
}
