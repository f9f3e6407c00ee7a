/*
 * Toggles the device torch from a home-screen widget tap, or resets the widget icon to off when
 * the broadcast carries an "isFromActivity" extra. Each broadcast builds fresh RemoteViews,
 * re-attaches the power button's click broadcast and pushes them to every instance of
 * STTMyWidgetProvider. The on/off state is kept in the static isTorchOn and mirrored into
 * TorchState.torchOn and TorchState.torchRequested. The torch is driven through
 * TorchState.torchCamera, which must be set before a tap can turn it on.
 */
package com.torreza.speaktotorchlight;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.widget.RemoteViews;
import android.widget.Toast;

import app.rating.TorchState;

import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.StringRes;
import app.res.ViewIds;

public class STTMyWidgetIntentReceiver extends BroadcastReceiver {
    public CameraManager cameraManager;
    public Context context;
    public boolean hasFlash;
    /**
     * Static because the system creates a new receiver object for each broadcast, so instance
     * fields start empty every time; the value lasts only as long as the process.
     */
    public static boolean isTorchOn = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), LayoutIds.widget_layout);
        // The views below replace the widget's whole views, so they carry the power button's click
        // as STTMyWidgetProvider sets it (the same intent, so the same PendingIntent).
        remoteViews.setOnClickPendingIntent(ViewIds.ibPowerButton, PendingIntent.getBroadcast(context, 0,
                new Intent(context, STTMyWidgetIntentReceiver.class).setAction("FLASHLIGHT"), PendingIntent.FLAG_IMMUTABLE));
        this.context = context;
        this.hasFlash = context.getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
        // A null intent and an intent without the extra both count as a widget tap; only the
        // extra's presence is checked, never its value.
        if (intent == null || !intent.hasExtra("isFromActivity")) {
            // Widget tap: flip the icon, then toggle the torch
            if (this.hasFlash) {
                // The icon shows the state after the toggle: if the torch is on now, the off icon
                // is set.
                if (isTorchOn) {
                    remoteViews.setImageViewResource(ViewIds.ibPowerButton, DrawableIds.torch_off_widget);
                } else {
                    remoteViews.setImageViewResource(ViewIds.ibPowerButton, DrawableIds.torch_on_widget);
                }
            } else {
                Toast.makeText(context, StringRes.no_torch_found, Toast.LENGTH_SHORT).show();
            }
            // One call updates every widget instance of STTMyWidgetProvider with the same views.
            AppWidgetManager.getInstance(context).updateAppWidget(new ComponentName(context, STTMyWidgetProvider.class), remoteViews);
            if (isTorchOn) {
                try {
                    this.cameraManager = (CameraManager) this.context.getSystemService(Context.CAMERA_SERVICE);
                    if (this.cameraManager != null) {
                        // The torch is driven on the camera with a flash unit found at app start.
                        this.cameraManager.setTorchMode(TorchState.torchCamera, false);
                    }
                    // The flags are cleared only when setTorchMode returns; on
                    // CameraAccessException they stay true, so the next tap takes the turn-off
                    // branch again.
                    TorchState.torchRequested = false;
                    isTorchOn = false;
                    TorchState.torchOn = false;
                    return;
                } catch (CameraAccessException e) {
                    e.printStackTrace();
                    return;
                }
            }
            this.cameraManager = (CameraManager) this.context.getSystemService(Context.CAMERA_SERVICE);
            TorchState.torchRequested = true;
            // No camera with a flash was recorded, so a toast is shown and the torch is left
            // alone.
            if (TorchState.torchCamera == null) {
                Toast.makeText(context, StringRes.no_torch_found, Toast.LENGTH_SHORT).show();
                return;
            }
            remoteViews.setImageViewResource(ViewIds.ibPowerButton, DrawableIds.torch_on_widget);
            try {
                this.cameraManager = (CameraManager) this.context.getSystemService(Context.CAMERA_SERVICE);
                if (this.cameraManager != null) {
                    this.cameraManager.setTorchMode(TorchState.torchCamera, true);
                }
                // Set only after setTorchMode returns without throwing.
                isTorchOn = true;
                TorchState.torchOn = true;
                return;
            } catch (CameraAccessException e2) {
                e2.printStackTrace();
                return;
            }
        }
        // The "isFromActivity" path shows the off icon without touching the torch or isTorchOn.
        remoteViews.setImageViewResource(ViewIds.ibPowerButton, DrawableIds.torch_off_widget);
        AppWidgetManager.getInstance(context).updateAppWidget(new ComponentName(context, STTMyWidgetProvider.class), remoteViews);
    }
}
