/*
 * Turns phone state broadcasts into start and stop calls on the shared notifier. A ringing state
 * starts a flash only when no alert blink is already running, and a static flag records that this
 * receiver started it. Idle or off-hook clears the flag and cancels only a flash this receiver
 * began.
 */
package com.torreza.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.torreza.speaktotorchlight.MyApp;

import app.notifier.SmsNotifier;
import app.rating.FlagStore;

/**
 * Call flash: on ACTION_PHONE_STATE_CHANGED it starts the alert flash while the phone rings, if
 * alerts and call flash ("call_flash") are on, and stops it when the call is answered or ends.
 * MyBackgroundService registers it in code.
 */
public class PhoneReceiver extends BroadcastReceiver {

    /**
     * Static, so a receiver registered by a later MyBackgroundService instance knows of a flash
     * an earlier one started; only the first starts the flash.
     */
    private static boolean flashingForCall;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null
                || !TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(intent.getAction())) {
            return;
        }
        // EXTRA_STATE may be missing, and a null state matches none of the branches below.
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
            MyApp app = MyApp.getInstance();
            boolean callFlash = FlagStore.getInstance(context).getBoolean("call_flash", false);
            // An alert flash that is already running is left to finish on its own.
            if (!flashingForCall && !MyApp.isBlinking && app.isAlertOn() && callFlash) {
                // Set before sending, so a second ringing broadcast during the same call starts
                // nothing.
                flashingForCall = true;
                Log.d("PhoneReceiver", "Ringing: call flash started");
                SmsNotifier.INSTANCE.sendNotification(context, app.getFlashDuration(),
                        app.getBlinkTone());
            }
        } else if (TelephonyManager.EXTRA_STATE_IDLE.equals(state)
                || TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) {
            // If an alert flash was already running when the phone rang, the flag stayed false, so
            // ending the call does not cancel that flash.
            if (flashingForCall) {
                flashingForCall = false;
                Log.d("PhoneReceiver", "Call " + state + ": call flash stopped");
                SmsNotifier.INSTANCE.cancelNotification(context);
            }
        }
    }
}
