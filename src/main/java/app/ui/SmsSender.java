/*
 * Sends one SMS during construction and reports its outcome through two one-shot broadcast
 * receivers registered on the given context. A static counter gives every instance its own sent
 * and delivered action names, and the SmsManager fires PendingIntents built from them. The sent
 * receiver shows a toast for the result and, on failure, also removes the delivery receiver. The
 * delivery receiver records a successful delivery at the head of MessageHistory.items. Both
 * receivers are registered before sendTextMessage, so neither report can arrive before its
 * receiver exists.
 */
package app.ui;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.SmsManager;
import android.widget.Toast;

import app.data.HistoryItem;
import app.data.MessageHistory;

/**
 * Small helper that sends an SMS and shows user feedback.
 */
public class SmsSender {

    public Context context;
    /**
     * Shared by all instances and incremented before use, so the first actions are SMS_SENT1 and
     * SMS_DELIVERED1.
     */
    private static int sendCount;
    /**
     * Kept in a field so the sent receiver can unregister it when sending fails.
     */
    private BroadcastReceiver deliveredReceiver;

    public SmsSender(String phoneNumber, String message, final String recipient, Context context) {
        this.context = context;

        // Each message has its own actions, so the receivers below get only its own reports.
        String SENT = "SMS_SENT" + (++sendCount);
        // Reads the counter already incremented above, so both names carry the same number.
        String DELIVERED = "SMS_DELIVERED" + sendCount;

        // Request code 0 is reused, but the distinct action strings keep these PendingIntents
        // apart, because an Intent's action takes part in PendingIntent matching.
        PendingIntent sentPI = PendingIntent.getBroadcast(context, 0, new Intent(SENT),
                PendingIntent.FLAG_IMMUTABLE);
        PendingIntent deliveredPI = PendingIntent.getBroadcast(this.context, 0, new Intent(DELIVERED),
                PendingIntent.FLAG_IMMUTABLE);

        // ---- When the SMS has been sent ----
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context receiverContext, Intent intent) {
                // Each receiver handles only the broadcast of its own message.
                SmsSender.this.context.unregisterReceiver(this);
                // A message that was not sent gets no delivery report, so its receiver goes too.
                if (getResultCode() != Activity.RESULT_OK) {
                    // deliveredReceiver is already assigned here, because it is set before
                    // sendTextMessage can trigger any sent broadcast.
                    SmsSender.this.context.unregisterReceiver(deliveredReceiver);
                }
                // Result codes not listed below end without a toast.
                switch (getResultCode()) {
                    case Activity.RESULT_OK:
                        Toast.makeText(SmsSender.this.context, "SMS sent",
                                Toast.LENGTH_SHORT).show();
                        break;
                    case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                        Toast.makeText(SmsSender.this.context, "Generic failure",
                                Toast.LENGTH_SHORT).show();
                        break;
                    case SmsManager.RESULT_ERROR_NO_SERVICE:
                        Toast.makeText(SmsSender.this.context, "No service",
                                Toast.LENGTH_SHORT).show();
                        break;
                    case SmsManager.RESULT_ERROR_NULL_PDU:
                        Toast.makeText(SmsSender.this.context, "Null PDU",
                                Toast.LENGTH_SHORT).show();
                        break;
                    case SmsManager.RESULT_ERROR_RADIO_OFF:
                        Toast.makeText(SmsSender.this.context, "Radio off",
                                Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        }, new IntentFilter(SENT), Context.RECEIVER_NOT_EXPORTED);

        // ---- When the SMS has been delivered ----
        deliveredReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context receiverContext, Intent intent) {
                // Each receiver handles only the broadcast of its own message.
                SmsSender.this.context.unregisterReceiver(this);
                switch (getResultCode()) {
                    case Activity.RESULT_OK:
                        HistoryItem item = new HistoryItem();
                        item.setMessage(message);
                        item.setRecipient(recipient);
                        item.setTimestamp(System.currentTimeMillis());
                        // Inserting at index 0 keeps the most recent delivery first.
                        MessageHistory.items.add(0, item);
                        break;
                    case Activity.RESULT_CANCELED:
                        Toast.makeText(SmsSender.this.context, "SMS not delivered",
                                Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        };
        // RECEIVER_NOT_EXPORTED limits this receiver to broadcasts from within the app, such as
        // the PendingIntents created above.
        context.registerReceiver(deliveredReceiver, new IntentFilter(DELIVERED), Context.RECEIVER_NOT_EXPORTED);

        SmsManager smsManager = SmsManager.getDefault();
        // A null service-center address selects the default center.
        smsManager.sendTextMessage(phoneNumber, null, message, sentPI, deliveredPI);
    }
}
