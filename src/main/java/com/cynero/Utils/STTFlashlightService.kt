/*
 * Blinks the camera flash through FlashController while the service runs as a foreground service
 * with its own notification. onCreate posts the notification and starts a loop on a main-thread
 * handler. Each step of the loop toggles the flash and reschedules itself with the delay that
 * toggleFlashlight returns. onDestroy removes every pending step and releases the controller.
 */
package com.cynero.Utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import androidx.core.app.NotificationCompat
import app.res.DrawableIds
import app.res.StringRes
import helpers.AppUtils
import helpers.FlashController

/**
 * Blinks the camera flash for as long as the service runs. The on and off times come from
 * "on_demo" and "off_demo", 200 ms each by default.
 */
class STTFlashlightService : Service() {


    /**
     * Delay before the next toggle. It is 0 at first, so the first step runs right away.
     */
    private var blinkInterval = 0
    private var flashOn = false
    private val handler = Handler(Looper.getMainLooper())

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        stopForeground(true)
        showNotification()
        startBlinking()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing every callback ends the blink loop before the controller is released.
        handler.removeCallbacksAndMessages(null)
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        manager.cancel(1)
        FlashController.getInstance().release()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        return START_STICKY
    }

    fun startBlinking() {
        val flashController = FlashController.getInstance()
        flashController.attach(this)

        handler.postDelayed(object : Runnable {
            override fun run() {
                try {

                    // If toggling throws, the next step is never posted, so blinking stops until
                    // the service is created again.
                    blinkInterval = toggleFlashlight()
                    handler.postDelayed(this, blinkInterval.toLong())

                } catch (e: Exception) {

                }
            }
        }, blinkInterval.toLong())
    }


    fun showNotification() {
        val channelId = "CHANNEL_1"

        val channel = NotificationChannel(
            channelId,
            resources.getString(StringRes.notificationTitle),
            NotificationManager.IMPORTANCE_MIN
        )
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(channel)

        val builder = NotificationCompat.Builder(this, channelId)
            .setOngoing(true)
            .setAutoCancel(false)
            .setSmallIcon(DrawableIds.flashlightNotificationIcon)
            .setContentTitle(resources.getString(StringRes.notificationTitle))

        // Uses id 1 for both the posted notification and the foreground notification;
        // STTClapDetectService's onDestroy also cancels id 1.
        manager.notify(1, builder.build())
        startForeground(1, builder.build())
    }


    fun toggleFlashlight(): Int {

        // The delay read is how long the new state holds: turning the flash on returns "on_demo"
        // and turning it off returns "off_demo". With both at 200, one on-off cycle takes 400 ms.
        if (flashOn) {
            blinkInterval = AppUtils.getInt(applicationContext, "off_demo", 200)
            turnFlashOff()
        } else {
            blinkInterval = AppUtils.getInt(applicationContext, "on_demo", 200)
            turnFlashOn()
        }

        return blinkInterval
    }

    fun turnFlashOn() {
        FlashController.getInstance().turnOn()
        flashOn = true
    }

    fun turnFlashOff() {
        FlashController.getInstance().turnOff()
        flashOn = false
    }

}
