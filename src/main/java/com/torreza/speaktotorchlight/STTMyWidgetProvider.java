/*
 * Wires each widget's power button, on every update, to send a "FLASHLIGHT" broadcast to
 * STTMyWidgetIntentReceiver, which does the toggling.
 */
package com.torreza.speaktotorchlight;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import app.res.LayoutIds;
import app.res.ViewIds;

public class STTMyWidgetProvider extends AppWidgetProvider {
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Intent intent = new Intent(context, STTMyWidgetIntentReceiver.class);
        intent.setAction("FLASHLIGHT");
        // PendingIntent matching ignores extras, so without FLAG_UPDATE_CURRENT a later update
        // gets back the existing PendingIntent carrying the ids from when it was first created.
        intent.putExtra("appWidgetIds", appWidgetIds);
        // Request code 0 and an identical intent make all widget ids share one PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), LayoutIds.widget_layout);
        remoteViews.setOnClickPendingIntent(ViewIds.ibPowerButton, pendingIntent);
        // The same views are applied to all the given ids in one call.
        appWidgetManager.updateAppWidget(appWidgetIds, remoteViews);
    }
}
