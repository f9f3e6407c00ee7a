package com.torreza.service

import android.app.job.JobParameters
import android.app.job.JobService
import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.media.MediaPlayer
import android.os.Handler
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Log
import androidx.work.Configuration
import app.res.RawIds
import com.torreza.speaktotorchlight.MyApp
import helpers.FlashController

class FlashJobService : JobService() {
    private var flashDuration: Long = 10000 // Default 10 seconds
    private var handler: Handler? = null
    private var jobParameters: JobParameters? = null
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

    private fun startBlinking(jobParameters: JobParameters?) {
        this.jobParameters = jobParameters

        // MyApp.isBlinking stops a second blink loop from starting while one runs; stopFlashing
        // clears it, which also ends the loop at its next run.
        if (!MyApp.isBlinking) {
            // flashDuration / 1000 is whole-second Long division, so 10500 ms counts as 10. Each
            // blink is 0.5 s lit and the rest of its share dark: the defaults give
            // (10 - 5 * 0.5) / 5 = 1.5 seconds dark.
            var blinkInterval = (flashDuration / 1000 - (blinkTime * 0.5)) / blinkTime
            // A value that is not positive and finite (0 blinks, or more blinks than the time
            // holds) falls back to 1.5; for example 5000 ms with blinkTime 10 gives (5 - 5) / 10 = 0.
            if(!(blinkInterval > 0.0) || blinkInterval.isInfinite())
                blinkInterval = 1.5
            val sleepBlinkInterval = blinkInterval
            val wakeBlinkInterval = 0.5
            Log.e("blink_inter","(${flashDuration/1000} - ($blinkTime * 0.5)) / $blinkTime")
            Log.e("blink_inter","$wakeBlinkInterval $blinkInterval $sleepBlinkInterval")
            MyApp.isBlinking = true
            handler = Handler(mainLooper)
            val blinkRunnable = object : Runnable {
                override fun run() {
                    if(!MyApp.isBlinking) return
                    setTorch(true)
                    if( MyApp.getInstance().isVibrateFlash()){
                        vibrate(MyApp.getInstance())
                    }
                    if( MyApp.getInstance().isSoundFlash()){
                        playSound(MyApp.getInstance())
                    }
                    // The torch goes off after the lit time, then the runnable reposts itself
                    // after the dark pause.
                    handler?.postDelayed({
                        setTorch(false)
                        handler?.postDelayed(this, (sleepBlinkInterval * 1000).toLong())
                    }, (wakeBlinkInterval * 1000).toLong())
                }
    }

            handler?.post(blinkRunnable)
            // The whole sequence ends after flashDuration milliseconds, wherever the blink cycle
            // is.
            handler?.postDelayed({ stopFlashing(jobParameters) }, flashDuration) }

    }
    private fun stopFlashing(jobParameters: JobParameters?) {
        MyApp.isBlinking = false
        // Removing every pending callback cancels both the repost chain and the scheduled stop.
        handler?.removeCallbacksAndMessages(null)
        setTorch(false)
        try {
            jobFinished(jobParameters, false)
        } catch(ex: Exception ){
            ex.printStackTrace()
            Log.e("ex", Unit.toString())
        }
    }
    private fun setTorch(enable: Boolean) {
        try {
            this.cameraManager?.setTorchMode(cameraId, enable)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    private fun vibrate(context: Context) {
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // Pattern 0, 350 means no delay, then 350 ms of vibration; -1 plays it once without
        // repeating.
        val vibrationEffect = VibrationEffect.createWaveform(vibratePattern, -1)
        vibrator.vibrate(vibrationEffect)
    }
    override fun onDestroy() {
        super.onDestroy()
        stopFlashing(jobParameters)
        mediaPlayer?.release()
        mediaPlayer = null
    }
    override fun onStartJob(params: JobParameters?): Boolean {
        Configuration.Builder().setJobSchedulerJobIdRange(0, 1000)
        cameraManager =
            this.getSystemService(CAMERA_SERVICE) as CameraManager
        // With no camera that has a flash unit the job ends at once and no blinking starts.
        cameraId = FlashController.findTorchCamera(cameraManager) ?: return false
        flashDuration =
            params?.extras?.getLong("FLASH_DURATION", flashDuration) ?: flashDuration
        blinkTime =
            params?.extras?.getInt("BLINK_TIME", blinkTime) ?: blinkTime

        // Check if the device has a flash
        val characteristics =cameraManager?.getCameraCharacteristics(cameraId)
        val flashAvailable = characteristics?.get(CameraCharacteristics.FLASH_INFO_AVAILABLE) == true
        if (flashAvailable) {
            startBlinking(params)
            // Returning true keeps the job running until stopFlashing calls jobFinished.
            return true

        } else {
            Log.e("FlashJobService", "No flash available on this device.")

            jobFinished(params, false)
            return false
        }
    }
    override fun onStopJob(params: JobParameters?): Boolean {
        stopFlashing(params)

        // Returning false tells the scheduler not to retry the job.
        return false
    }
}
