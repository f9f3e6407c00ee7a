/*
 * Logs each call that the system hands to this in-call service and attaches one shared state
 * callback to it. That callback logs disconnects and all other states. When a call is removed, any
 * ringtone held in the field is stopped and the callback is detached.
 */
package com.torreza.service

import android.media.Ringtone
import android.telecom.Call
import android.telecom.InCallService
import android.util.Log

class CallerIdPhoneService : InCallService() {
    private val callStateCallback = CallStateCallback()
    var ringtone: Ringtone? = null

   class CallStateCallback : Call.Callback() {
        override fun onStateChanged(call: Call, state: Int) {
            super.onStateChanged(call, state)
            when (state) {
                // Both disconnecting and disconnected log as a disconnect; every other state logs
                // as running.
                Call.STATE_DISCONNECTED, Call.STATE_DISCONNECTING -> {

                    Log.d("CallerIdPhoneService","disconnect")
                    // Call is disconnected
                }
                else -> {
                    Log.d("CallerIdPhoneService","call running")
                }
            }
        }
    }

    override fun onCallAdded(call: Call) {
        super.onCallAdded(call)
        Log.d("CallerIdPhoneService","CALL_ADDED")
        Log.d("CallerIdPhoneService","CallDetails"+call.details)

        call.registerCallback(callStateCallback)
    }

    override fun onCallRemoved(call: Call) {
        super.onCallRemoved(call)
        ringtone?.stop()
        call.unregisterCallback(callStateCallback)
    }


}
