/*
 * Logs its own creation and destruction. When the app's task is removed, it sets the shared
 * MyApp.hasAdsLoaded flag to true and stops itself. onBind returns null, so clients get no binder.
 */
package com.torreza.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.util.Log
import com.torreza.speaktotorchlight.MyApp

class MyAppService : Service() {
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }
    override fun onCreate() {
        super.onCreate()
        Log.e("app_life","app create")
    }
    override fun onDestroy() {
        super.onDestroy()
        Log.e("app_life","destroy")
    }
    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        Log.e("app_life","app close")
        MyApp.hasAdsLoaded = true
        stopSelf()
    }
}
