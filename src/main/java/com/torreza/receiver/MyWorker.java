/*
 * Runs as WorkManager work that starts MyBackgroundService as a foreground service from the
 * application context.
 */
package com.torreza.receiver;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.torreza.service.MyBackgroundService;

public class MyWorker extends Worker {

    public MyWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);

    }

    @NonNull
    @Override
    public Result doWork() {

        Log.d("MyWorker", "Work is being executed...");
        Context context =  this.getApplicationContext();
        Intent serviceIntent = new Intent(context, MyBackgroundService.class);
        // A plain service may not be started while the app is in the background (Android 8+).
        ContextCompat.startForegroundService(context, serviceIntent);
        // Success is returned as soon as the start request is sent; the worker does not wait for
        // the service to run.
        return Result.success();
    }
}
