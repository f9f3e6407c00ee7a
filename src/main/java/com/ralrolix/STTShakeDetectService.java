/*
 * Runs in the background, watches the accelerometer and toggles the flashlight through
 * SettingsFile.setFlashState when the device is shaken hard enough. onCreate registers the sensor
 * listener, loads the threshold from the "prf_check_save_value" pref and creates the notification
 * channel; onStartCommand reloads the threshold and, on API 33 and higher, uses that channel to
 * run in the foreground. onSensorChanged compares the squared acceleration, in units of g squared,
 * with the threshold and ignores readings for 2000 ms after each toggle. The listener is
 * unregistered in onDestroy, and removing the app's task starts the service again.
 */
package com.ralrolix;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.IBinder;
import android.os.Vibrator;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import storage.PrefsManager;
import storage.SettingsFile;

public class STTShakeDetectService extends Service implements SensorEventListener {
    public static STTShakeDetectService instance;

    public static STTShakeDetectService getInstance() {
        return instance;
    }
    /**
     * Threshold in g squared; onSensorChanged overwrites it with a raised value the first time it
     * is 25 or lower.
     */
    public Float sensitivity = null;

    public PrefsManager prefs;
    public STTSettingsActivity settingsActivity;
    public STTMainActivity mainActivity;
    public SensorManager sensorManager = null;
    public Vibrator vibrator = null;

    /**
     * Time of the last toggle in milliseconds, used only for the 2000 ms debounce; 0 lets the
     * first shake through.
     */
    public long lastShakeTime = 0;
    /**
     * Holds whatever setFlashState last returned, and that decides whether the next shake asks for
     * "on" or "off".
     */
    public boolean flashOn = false;

    public STTShakeDetectService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sensitivity = null;
        instance = this;
        prefs = PrefsManager.get(this);

        settingsActivity = STTSettingsActivity.getInstance();
        mainActivity = STTMainActivity.getInstance();
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);

        if (sensorManager != null) {
            Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            // Paired with unregisterListener in onDestroy; SENSOR_DELAY_NORMAL sets the event
            // rate.
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        }

        // A missing pref gives "0", which onSensorChanged raises to 10.
        sensitivity = Float.valueOf(prefs.getString("prf_check_save_value", "0"));
        Log.e("TagT", String.valueOf(sensitivity));

        // The id "exampleServiceChannel" must match the one the notification builder uses in
        // onStartCommand.
        NotificationChannel serviceChannel = new NotificationChannel(
                "exampleServiceChannel", "Shake Detection Service", NotificationManager.IMPORTANCE_LOW);

        NotificationManager manager = getSystemService(NotificationManager.class);
        if (manager != null) {
            manager.createNotificationChannel(serviceChannel);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        SettingsFile settingsFile = new SettingsFile();
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            long curTime = System.currentTimeMillis();
            // Readings within 2000 ms of the last toggle are dropped before any math, so one shake
            // cannot toggle the flashlight twice.
            if ((curTime - lastShakeTime) > 2000) {
                float x, y, z;
                x = event.values[0];
                y = event.values[1];
                z = event.values[2];

                // squared acceleration magnitude in units of g
                float square = (x * x + y * y + z * z) / (SensorManager.GRAVITY_EARTH * SensorManager.GRAVITY_EARTH);

                // Low settings are raised in place: 0 to 10 becomes 10, 10.5 to 25 becomes 30, and
                // 30 stays 30 on later events. At 30 the shake must exceed about 5.5 g (square
                // root of 30), while a phone at rest gives a square near 1.
                if (sensitivity <= 10) {
                    sensitivity = 10.0f;
                } else if (sensitivity <= 25) {
                    sensitivity = 30.0f;
                }

                if (square > sensitivity) {
                    // The debounce window restarts only when a shake triggers a toggle.
                    lastShakeTime = curTime;

                    if(!flashOn){
                        flashOn = settingsFile.setFlashState("on",this);
                    }else {
                        flashOn = settingsFile.setFlashState("off",this);
                    }
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Reloads the threshold so a value saved on the settings screen takes effect each time the
        // service is started again.
        sensitivity = Float.valueOf(prefs.getString("prf_check_save_value", "0"));
        Log.e("TagT", String.valueOf(sensitivity));
        // On API 33 and higher the service runs in the foreground with notification id 1 and is
        // not restarted by the system; below that it is sticky and has no notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Notification notification = new NotificationCompat.Builder(this, "exampleServiceChannel")
                    .setOngoing(true)
                    .setSmallIcon(R.drawable.ic_notification)
                    .setContentTitle("Flash-Light Service")
                    .setPriority(NotificationCompat.PRIORITY_LOW)
                    .setCategory(NotificationCompat.CATEGORY_SERVICE)
                    .build();
            Log.e("TagT", String.valueOf(sensitivity));
            startForeground(1, notification);
            return START_NOT_STICKY;
        } else {
            Log.e("TagT", String.valueOf(sensitivity));
            return START_STICKY;
        }
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Starts this same service again by explicit class and package, so detection continues
        // after the user swipes the app away.
        Intent restartServiceIntent = new Intent(getApplicationContext(), this.getClass());
        restartServiceIntent.setPackage(getPackageName());
        startService(restartServiceIntent);
        super.onTaskRemoved(rootIntent);
    }
}
