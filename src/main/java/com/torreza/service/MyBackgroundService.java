/*
 * Keeps a foreground service running that listens for phone state broadcasts through a
 * PhoneReceiver. Each start call posts a minimal-importance ongoing notification and registers the
 * receiver only if none is registered yet. onDestroy unregisters it, so the registration lasts
 * exactly as long as the service.
 */
package com.torreza.service;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.torreza.receiver.PhoneReceiver;
import com.torreza.speaktotorchlight.R;

public class MyBackgroundService extends Service {

    /**
     * Id passed to startForeground; reusing it on every start updates the same notification rather
     * than adding another.
     */
    private static final int CALL_FLASH_NOTIFICATION = 1002;

    /**
     * Null until the first start command and again after onDestroy; the null checks use it as the
     * registered flag.
     */
    private PhoneReceiver phoneReceiver;

    @Override
    public IBinder onBind(Intent intent) {
        return null; // Return null if binding is not required
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("MyBackgroundService", "Service Created");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("MyBackgroundService", "Service Running...");
        // MyWorker starts this as a foreground service, which has to show its notification at once.
        getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(
                "call_flash", getString(R.string.alertTitle), NotificationManager.IMPORTANCE_MIN));
        // The channel is created on every start, but creating an existing channel id again does
        // not add a second channel.
        startForeground(CALL_FLASH_NOTIFICATION, new NotificationCompat.Builder(this, "call_flash")
                .setOngoing(true)
                .setSmallIcon(R.drawable.flashlight_notification_icon)
                .setContentTitle(getString(R.string.alertTitle))
                .build());
        // onStartCommand runs for each start request, so without this check repeated starts would
        // register several receivers.
        if (phoneReceiver == null) {
            phoneReceiver = new PhoneReceiver();
            IntentFilter filter = new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
            // The permission argument limits delivery to broadcasters that hold READ_PHONE_STATE.
            registerReceiver(phoneReceiver, filter, Manifest.permission.READ_PHONE_STATE, null);
        }
        return START_STICKY; // Make the service restart if killed
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (phoneReceiver != null) {
            unregisterReceiver(phoneReceiver);
            phoneReceiver = null;
        }
        Log.d("MyBackgroundService", "Service Destroyed");
    }
}
