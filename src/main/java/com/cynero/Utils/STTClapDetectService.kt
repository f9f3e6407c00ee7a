/*
 * Listens to the microphone from a foreground service and, when enough claps are heard, plays an
 * alert sound and starts STTFlashlightService to blink the flash. onStartCommand reads the saved
 * sensitivity, sound length and clap count, posts the notification, then calls startDetection.
 * startDetection builds an audio dispatcher and runs either a loudness detector or a pitch
 * detector on its own thread. Both detector callbacks feed countClap, which counts claps inside a
 * 2-second window and fires the alert when the count equals the required number. A trigger sets
 * inCooldown, which blocks counting until stopFlashAndCooldown has run and 2 more seconds have
 * passed.
 */
package com.cynero.Utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.util.Log
import androidx.core.app.NotificationCompat
import app.res.StringRes
import app.res.DrawableIds
import com.torreza.speaktotorchlight.STTSoundAndTourchActivity
import audio.AudioDispatcher
import audio.AudioEvent
import detection.LoudnessDetector
import helpers.AppUtils
import helpers.AudioDispatcherFactory
import pitch.PitchDetectionResult
import pitch.PitchProcessor

class STTClapDetectService : Service() {

    /**
     * Created in startDetection and run by the thread that the chosen detector method starts;
     * onDestroy stops it.
     */
    var dispatcher: AudioDispatcher? = null
    var clapCount = 0
    /**
     * These are starting values only; onStartCommand overwrites both before startDetection runs.
     */
    var onsetSensitivity = 40.0
    var pitchThreshold = 1400.0

    /**
     * The number of claps clapCount must reach exactly for one trigger; onStartCommand sets it to
     * 1 or 3.
     */
    var requiredClaps = 0
    var soundDurationMs = 0
    /**
     * delayScheduled marks an open 2-second counting window; inCooldown blocks counting while an
     * alert runs and for 2 seconds after it.
     */
    var delayScheduled = false
    var inCooldown = false

    var player: MediaPlayer? = null

    /**
     * Counts how many times onPlaybackCompleted has restarted the sound. It is reset only in
     * onStartCommand, so several triggers within one start share the limit of 100.
     */
    private var mPlayCount = 0

    val playCount: Int
        get() = mPlayCount

    fun setPlayCount(count: Int) {
        this.mPlayCount = count
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onDestroy() {
        // Id 1 is the notification STTFlashlightService posts; this service's own foreground
        // notification uses 101660.
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        manager.cancel(1)
        if (dispatcher != null ) {
            dispatcher!!.stop()
        }
        // The flashlight service is a separate started service, so stopping the detector alone
        // would not stop it from blinking.
        if (AppUtils.isServiceRunning(
                STTFlashlightService::class.java,
                this@STTClapDetectService
            )
        ) {
            val intent = Intent(
                this@STTClapDetectService,
                STTFlashlightService::class.java
            )
            stopService(intent)
        }
        releasePlayer()
        super.onDestroy()
    }

    fun createChannel() {
        val manager = getSystemService(NotificationManager::class.java)
        val channel = NotificationChannel(
            "com.phonefinder.findphone.flashlight.flashalert",
            "Foreground",
            NotificationManager.IMPORTANCE_LOW
        )
        channel.setSound(null, null)
        manager.createNotificationChannel(channel)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // When the system restarts a sticky service it passes a null intent; that path skips
        // startForeground and detection and returns START_NOT_STICKY.
        if (intent != null) {
            // Both values come from the same "SET_SENSITIVITY" label. A higher label raises the
            // onset sensitivity but lowers the pitch threshold, so "40x" gives 40.0 and
            // 1600.0. Unknown labels fall back to the "30x" values.
            val sensitivity = AppUtils.getString(this, "SET_SENSITIVITY", "30x").toString()
            onsetSensitivity = when (sensitivity) {
                "20x" -> 20.0
                "30x" -> 30.0
                "40x" -> 40.0
                "50x" -> 50.0
                else -> 30.0
            }

            val pitchSensitivity = AppUtils.getString(this, "SET_SENSITIVITY", "30x").toString()

            pitchThreshold = when (pitchSensitivity) {
                "20x" -> 2100.0
                "30x" -> 1800.0
                "40x" -> 1600.0
                "50x" -> 1200.0
                else -> 1800.0
            }

            // Maps the saved label to the number of milliseconds the alert lasts. The long option
            // gives 3,500,000 ms, about 58 minutes, and an unknown label gives 5000.
            val strSoundSecond = AppUtils.getString(this, "SET_SOUND_SECOND", "30s").toString()
            soundDurationMs = when (strSoundSecond) {
                "5s" -> 5000
                "10s" -> 10000
                "15s" -> 15000
                "30s" -> 30000
                "90s" -> 90000
                // The stored label is compared with the current translation of this string, so a
                // label saved under another app language falls through to 5000.
                getString(StringRes.soundDurationLong) -> 3500000
                else -> 5000
            }

            val defaultValue = getString(StringRes.clapThirdOption)!!
            val selectedOption = AppUtils.getString(this, "SET_CLAP", defaultValue).toString()

            Log.e("clapsd", selectedOption)
            // Only the first option yields 1; the second option, the third option and any unknown
            // label all yield 3.
            requiredClaps = when (selectedOption) {
                getString(StringRes.clapFirstOption) -> 1
                getString(StringRes.clapSecondOption) -> 3
                getString(StringRes.clapThirdOption) -> 3
                else -> 3
            }

            // Resets the replay counter used by onPlaybackCompleted for this start.
            mPlayCount = 0
            createChannel()
            val contentIntent = Intent(this, STTSoundAndTourchActivity::class.java)
            // From Android 12 (S) a PendingIntent must declare its mutability, so this branch
            // passes FLAG_MUTABLE.
            val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.getActivity(
                    this,
                    0,
                    contentIntent,
                    PendingIntent.FLAG_MUTABLE
                )
            } else {
                PendingIntent.getActivity(
                    this,
                    0,
                    contentIntent,
                    PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
                )
            }

            val notification =
                NotificationCompat.Builder(this, "com.phonefinder.findphone.flashlight.flashalert")
                    .setContentTitle(getString(StringRes.notificationTitle))
                    .setContentText(getString(StringRes.notificationText))
                    .setSmallIcon(DrawableIds.notificationIcon)
                    .setContentIntent(pendingIntent)
                    .build()

            // Runs after createChannel, so the channel named in the builder already exists.
            startForeground(101660, notification)

            startDetection()
            return Service.START_STICKY
        }
        return Service.START_NOT_STICKY
    }

    fun startDetection() {
        try {
            inCooldown = false
            // 22050 Hz, 1024-sample buffers, no overlap. The detectors below use the same rate and
            // buffer size. A dispatcher from an earlier start is stopped first.
            dispatcher?.stop()
            dispatcher = AudioDispatcherFactory.create(22050, 1024, 0)

            // "CLAP_HOME" picks the detector: true, which is the default, selects the loudness
            // detector and false selects the pitch detector. Only one detector is added to the
            // dispatcher.
            val isOnsetMode = AppUtils.getBoolean(this, "CLAP_HOME", true)

            if (isOnsetMode) {
                startOnsetDetector()
            } else {
                startPitchDetector()
            }

        } catch (e: Exception) {

        }
    }

    fun startOnsetDetector() {
        try {
            val onsetDetector = LoudnessDetector(
                22050f,
                1024,
                { time, salience -> onOnset(time, salience) },
                onsetSensitivity,
                6.0
            )

            dispatcher?.addAudioProcessor(onsetDetector)
            // The dispatcher is run as a Runnable on a new thread, so audio processing stays off
            // the main thread; startPitchDetector does the same.
            val dispatcherThread = Thread(dispatcher, "Audio Dispatcher")
            dispatcherThread.start()

        } catch (e: Exception) {

        }
    }

    fun onOnset(time: Double, salience: Double) {
        Log.e("service_clap", "detect 1")
        // Claps heard during an alert, or in the 2 seconds after it, are dropped rather than
        // counted.
        if (inCooldown) return
        countClap()
    }

    fun startPitchDetector() {
        try {
            val pitchProcessor = PitchProcessor(
                PitchProcessor.PitchEstimationAlgorithm.FFT_YIN,
                22050f, 1024
            ) { result, event -> onPitchDetected(result, event) }

            dispatcher?.addAudioProcessor(pitchProcessor)

            val dispatcherThread = Thread(dispatcher, "Audio Dispatcher")
            dispatcherThread.start()

        } catch (e: Exception) {

        }
    }

    // In pitch mode each buffer with a high pitch counts as a clap.
    fun onPitchDetected(result: PitchDetectionResult?, event: AudioEvent?) {
        if (inCooldown) return

        // Only pitch decides here, not loudness. With the "30x" label a buffer at 1800 Hz or above
        // counts as a clap, and one at 1700 Hz does not.
        val pitchInHz = result!!.pitch

        if (pitchInHz >= pitchThreshold || pitchInHz >= 3000f) {
            countClap()
        }
    }

    fun countClap() {

        // For multi-clap settings, the first clap opens a 2-second window. When it ends,
        // resetDetection clears the count. With one required clap no window is used.
        if (requiredClaps > 1 && !delayScheduled) {
            delayScheduled = true
            Handler(Looper.getMainLooper()).postDelayed({
                resetDetection()
            }, 2000)
        }

        // Example with 3 required claps: clap 1 opens the window and sets the count to 1, clap 2
        // sets it to 2, and clap 3 reaches 3 and triggers. If only two claps fall inside the 2
        // seconds, resetDetection sets the count back to 0.
        clapCount++
        if (clapCount == requiredClaps) {
            // Set before the sound and flash start, so that claps picked up meanwhile are ignored
            // by both detector callbacks.
            inCooldown = true
            Log.e("service_clap", "detect 4")
            playAlertSound()
            startFlashlightService()
            // The alert ends after soundDurationMs, for example 30000 ms for "30s". Counting
            // resumes 2 seconds after that, about 32 s after the trigger.
            Handler(Looper.getMainLooper()).postDelayed({
                stopFlashAndCooldown()
            }, soundDurationMs.toLong())


            // The count restarts after a trigger. Any window already scheduled still ends later.
            clapCount = 0
        }
    }

    fun startFlashlightService() {

        // If STTFlashlightService is already running, this start adds no second blink loop,
        // because its loop begins in onCreate.
        startService(Intent(this@STTClapDetectService, STTFlashlightService::class.java))
    }


    fun releasePlayer() {
        // Exceptions from stop or release are caught and ignored.
        try {
            player?.apply {
                stop()
                release()
            }
        } catch (e: Exception) {

        }
    }

    fun playAlertSound() {
        Log.e("service_clap", "detect 2")
        // Stops any sound still playing before a new one is created.
        releasePlayer()

        val sndPath = AppUtils.getString(this, "SET_MUSIC_ANIMAL", "stt_cat_30") ?: ""

        // A saved value containing "storage" is treated as a file path and opened as a Uri; any
        // other value is looked up as a raw resource name in this package.
        if (sndPath.contains("storage")) {

            if (sndPath.contains("storage") && sndPath.isNotEmpty()) {
                player = MediaPlayer.create(this, Uri.parse(sndPath))

            }

            player?.start()

            if (player != null) {
                // Only the file-path sound gets this listener, so it repeats when it completes; a
                // raw resource sound plays once.
                player?.setOnCompletionListener { onPlaybackCompleted(it) }
            }

        } else {

            val soundRes = resources.getIdentifier(sndPath, "raw", packageName)
            player = MediaPlayer.create(this, soundRes)

            player?.start()

            if (player == null) {
                player?.start()
            }
        }

    }

    fun onPlaybackCompleted(mediaPlayer: MediaPlayer) {

        // Counts 0 to 99 each allow one more replay, so one start plays the sound at most 101
        // times.
        if (playCount < 100) {
            setPlayCount(playCount + 1)
            mediaPlayer.seekTo(0)
            mediaPlayer.start()
        }
    }

    /**
     * Runs on the main looper 2 seconds after a window opens. It also clears delayScheduled, so
     * the next clap opens a new window.
     */
    fun resetDetection() {
        clapCount = 0
        delayScheduled = false
        Log.e("service_clap", "detect 3")
    }

    fun startAlertCycle() {
        // Starts an alert directly, without counting claps, using the same cooldown and timed stop
        // as countClap.
        inCooldown = true

        playAlertSound()
        startFlashlightService()

        Handler(Looper.getMainLooper()).postDelayed({
            stopFlashAndCooldown()
        }, soundDurationMs.toLong())
    }

    fun stopFlashAndCooldown() {
        if (AppUtils.isServiceRunning(
                STTFlashlightService::class.java,
                this@STTClapDetectService
            )
        ) {

            val intent = Intent(
                this@STTClapDetectService,
                STTFlashlightService::class.java
            )

            stopService(intent)
        }

        // Ends the sound even if it is still repeating, then keeps inCooldown set for 2 more
        // seconds before clearCooldown lets claps count again.
        releasePlayer()
        Handler(Looper.getMainLooper()).postDelayed({
            clearCooldown()
        }, 2000)
    }

    fun clearCooldown() {
        inCooldown = false
    }

}
