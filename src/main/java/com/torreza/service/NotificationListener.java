/*
 * Reacts to each posted notification by deciding whether to trigger the flash through SmsNotifier,
 * using the flash duration and tone from MyApp. Two independent settings are checked in turn. SMS
 * flash fires for notifications from a fixed list of messaging packages. Notification flash fires
 * for any package outside a similar list that also includes the system UI package. For example,
 * with both settings on, a messaging app's notification flashes once through the SMS branch, and
 * any other app's notification flashes once through the notification branch.
 */
package com.torreza.service;

import android.app.Notification;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import com.torreza.speaktotorchlight.MyApp;

import app.notifier.SmsNotifier;

/**
 * Flashes on posted notifications while alerts are on and MyApp.isBlinking is false. Otherwise
 * it only logs "feature off".
 */
public class NotificationListener extends NotificationListenerService {

    public final String TAG = this.getClass().getSimpleName();

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        String postingPackage = sbn.getPackageName();
        if(MyApp.getInstance().isAlertOn() && !MyApp.isBlinking){
            if (MyApp.getInstance().isSmsFlashEnabled()) {
                // Only these four messaging packages count as SMS; their notifications trigger a
                // flash and are logged with id, ticker text and package.
                if ("com.google.android.apps.messaging".equals(postingPackage) || "com.android.messaging".equals(postingPackage) || "com.samsung.android.messaging".equals(postingPackage) || "com.android.mms".equals(postingPackage)) {

                    SmsNotifier.INSTANCE.sendNotification(MyApp.getInstance(), MyApp.getInstance().getFlashDuration(), MyApp.getInstance().getBlinkTone());
                    Notification notification = sbn.getNotification();

                    StringBuilder data = new StringBuilder();
                    data.append("ID: ").append(sbn.getId()).append("\n")
                            .append("Ticker: ").append(notification.tickerText).append("\n")
                            .append("Package: ").append(postingPackage);
                    Log.i(TAG, "SMS Notification Received: " + data.toString());
                } else {

                    StringBuilder data = new StringBuilder();
                    data.append("ID: ").append(sbn.getId()).append("\t")
                            .append(sbn.getNotification().tickerText).append("\t").append(sbn.getPackageName());
                    Log.i(TAG, "Not SMS " + data.toString());
                }
            }
            // Checked whatever the SMS branch did, but the two package tests cover disjoint sets,
            // so no notification flashes twice.
            if (MyApp.getInstance().isNotificationFlash()) {
                // The system UI package is excluded here along with the messaging apps, so its
                // notifications trigger no flash in either branch.
                if ("com.google.android.apps.messaging".equals(postingPackage) || "com.android.messaging".equals(postingPackage) || "com.samsung.android.messaging".equals(postingPackage) || "com.android.systemui".equals(postingPackage)
                        || "com.android.mms".equals(postingPackage)) {
                    StringBuilder data = new StringBuilder();
                    data.append("ID: ").append(sbn.getId()).append("\t")
                            .append(sbn.getNotification().tickerText).append("\t").append(sbn.getPackageName());
                    Log.i(TAG, "Not SMS " + data.toString());
                } else {
                    Notification notification = sbn.getNotification();
                    SmsNotifier.INSTANCE.sendNotification(MyApp.getInstance(), MyApp.getInstance().getFlashDuration(), MyApp.getInstance().getBlinkTone());
                    StringBuilder data = new StringBuilder();
                    data.append("ID: ").append(sbn.getId()).append("\n")
                            .append("Ticker: ").append(notification.tickerText).append("\n")
                            .append("Package: ").append(postingPackage);
                    Log.i(TAG, "SMS Notification Received: " + data.toString());
                }
            }
        }else{
            Log.d("Notification_list","feature off");
        }

    }

    /**
     * Removals are ignored; only postings are acted on.
     */
    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        // Handle notification removal if needed
    }
}
