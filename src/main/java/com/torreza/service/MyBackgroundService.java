package com.torreza.service;

import android.Manifest;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.torreza.receiver.PhoneReceiver;

public class MyBackgroundService extends Service {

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
        // Only broadcasts from senders holding READ_PHONE_STATE reach this receiver. With
        // START_STICKY the system may restart the service with a null intent, which this method
        // does not read.
        if (phoneReceiver == null) {
            phoneReceiver = new PhoneReceiver();
            IntentFilter i = new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
            registerReceiver(phoneReceiver, i, Manifest.permission.READ_PHONE_STATE, null);
        }
        return START_STICKY; // Make the service restart if killed
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("MyBackgroundService", "Service Destroyed");
    }
}
