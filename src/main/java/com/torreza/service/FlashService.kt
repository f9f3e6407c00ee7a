package com.torreza.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.media.MediaPlayer
import android.os.Handler
import android.os.IBinder
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Log
import app.res.RawIds
import com.torreza.speaktotorchlight.MyApp
import helpers.FlashController

class FlashService : Service() {
    private var flashDuration: Long = 10000 // Default 10 seconds
    private var handler: Handler? = null
    private var blinkThread: Thread? = null
    private val vibratePattern = longArrayOf(0, 350)
    private var blinkTime = 5
    private var mediaPlayer: MediaPlayer? = null
    private fun playSound(context: Context) {
        // Stop and release any previous player instance
        mediaPlayer?.release()

        // Initialize MediaPlayer with the blink sound resource
        mediaPlayer = MediaPlayer.create(context, RawIds.blinkSound)

        // Start playing the sound
        mediaPlayer?.start()
    }

    private var cameraId: String = ""
    private var cameraManager: CameraManager? = null

    private fun startBlinking() {

        if (!MyApp.isBlinking) {
            // Same timing as the job version: each blink is 0.5 s lit, then the rest of its share
            // of the time dark. The defaults give (10 - 2.5) / 5 = 1.5 s dark, and a value that is
            // not positive and finite (0 blinks, or more blinks than the time holds) becomes 1.5.
            var blinkInterval = (flashDuration / 1000 - (blinkTime * 0.5)) / blinkTime
            Log.e("blink_inter","(${flashDuration/1000} - ($blinkTime * 0.5)) / $blinkTime")
            if(!(blinkInterval > 0.0) || blinkInterval.isInfinite())
                blinkInterval = 1.5
            val sleepBlinkInterval = blinkInterval
            val wakeBlinkInterval = 0.5
            Log.e("blink_inter","$wakeBlinkInterval $blinkInterval $sleepBlinkInterval")
            // Set before the thread starts, so a second start command that arrives first finds a
            // run in progress.
            MyApp.isBlinking = true
            val blinkLoop = Runnable {
                try {
                    // The loop runs on its own thread, so its sleeps never block the main thread;
                    // an interrupt ends it.
                    while (!Thread.currentThread().isInterrupted) {
                        setTorch(true)
                        if( MyApp.getInstance().isVibrateFlash()){
                            vibrate(MyApp.getInstance())
                        }
                        if( MyApp.getInstance().isSoundFlash()){
                            playSound(MyApp.getInstance())

                        }
                        Thread.sleep((wakeBlinkInterval * 1000).toLong())
                        setTorch(false)
                        Thread.sleep((sleepBlinkInterval * 1000).toLong())

                    }
                } catch (e: InterruptedException) {
                    // An interrupt that arrives during a sleep lands here, so the torch is left
                    // off.
                    setTorch(false)
                }
            }
            blinkThread = Thread(blinkLoop)
            blinkThread?.start()

            handler = Handler(mainLooper)
            // The stop is posted on the main looper, so it fires after flashDuration milliseconds
            // whatever the blink thread is doing.
            handler?.postDelayed({ stopFlashing() }, flashDuration)
        }
    }

    private fun stopFlashing() {
        MyApp.isBlinking = false
        blinkThread?.interrupt()
        handler?.removeCallbacksAndMessages(null)
        // stopSelf leads to onDestroy, which turns the torch off and releases the player.
        stopSelf()
    }

    private fun setTorch(enable: Boolean) {
        try {
            cameraManager?.setTorchMode(cameraId, enable)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    fun vibrate(context: Context) {
        val vibrator = context.getSystemService(VIBRATOR_SERVICE) as Vibrator
        val vibrationEffect = VibrationEffect.createWaveform(vibratePattern, -1)
        vibrator.vibrate(vibrationEffect)
    }
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        MyApp.isBlinking = false
        blinkThread?.interrupt()
        setTorch(false)
        mediaPlayer?.release()
        mediaPlayer = null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        cameraManager = getSystemService(CAMERA_SERVICE) as CameraManager
        // With no camera that has a flash unit the service returns without flashing and is not
        // restarted.
        cameraId = FlashController.findTorchCamera(cameraManager) ?: return START_NOT_STICKY
        flashDuration = intent?.getLongExtra("FLASH_DURATION", flashDuration) ?: flashDuration
        blinkTime = intent?.getIntExtra("BLINK_TIME", blinkTime) ?: blinkTime

        // Check if the device has a flash
        val characteristics = cameraManager?.getCameraCharacteristics(cameraId)
        val flashAvailable = characteristics?.get(CameraCharacteristics.FLASH_INFO_AVAILABLE) == true
        return if (flashAvailable) {
            startBlinking()
            // START_STICKY lets the system recreate the service if it is killed while flashing.
            START_STICKY
        } else {
            Log.e("FlashlightService", "No flash available on this device.")
            stopSelf()
            START_NOT_STICKY
        }
    }
}
