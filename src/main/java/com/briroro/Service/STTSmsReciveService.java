/*
 * Registers a receiver for incoming SMS broadcasts in onCreate and unregisters it in onDestroy,
 * guarded by the registered flag. The parts of each broadcast are grouped by consecutive sender
 * and concatenated, then passed to addToInbox, which prepends one HistoryItem to both
 * MessageStore.inbox and LanguageRegistry.messages. The receiver is registered without a handler,
 * so it runs on the main thread and those lists are written from there.
 */
package com.briroro.Service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import java.util.Objects;

import app.history.HistoryItem;
import common.LanguageRegistry;
import store.MessageStore;

/**
 * Runs while the SMS-by-voice screen is open (it starts the service and stops it in onDestroy) and
 * puts each incoming SMS at the top of MessageStore.inbox and of LanguageRegistry.messages, so the
 * inbox page shows it on its next refresh. Receiving needs RECEIVE_SMS; the receiver only accepts
 * the broadcast from a sender holding BROADCAST_SMS, i.e. the telephony stack.
 */
public class STTSmsReciveService extends Service {

    private final BroadcastReceiver smsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!Telephony.Sms.Intents.SMS_RECEIVED_ACTION.equals(intent.getAction())) {
                return;
            }
            SmsMessage[] parts = Telephony.Sms.Intents.getMessagesFromIntent(intent);
            if (parts == null) {
                return;
            }
            // The parts of one long message come in order in one broadcast; consecutive parts from
            // the same sender are joined into one inbox entry.
            boolean started = false;
            String address = null;
            StringBuilder body = new StringBuilder();
            long timestamp = 0L;
            for (SmsMessage part : parts) {
                if (part == null) {
                    continue;
                }
                String from = part.getDisplayOriginatingAddress();
                // For example, parts from senders A, A, B give two entries, A's two bodies joined
                // and B's alone, while A, B, A would give three.
                if (!started || !Objects.equals(address, from)) {
                    if (started) {
                        addToInbox(address, body.toString(), timestamp);
                    }
                    started = true;
                    address = from;
                    // The first part's timestamp stands for the whole joined message.
                    timestamp = part.getTimestampMillis();
                    body.setLength(0);
                }
                String text = part.getDisplayMessageBody();
                // A part with no text adds nothing to the body but still belongs to its sender's
                // entry.
                if (text != null) {
                    body.append(text);
                }
            }
            // The last group is written only here, since no later change of sender flushes it. An
            // array of only null parts writes nothing.
            if (started) {
                addToInbox(address, body.toString(), timestamp);
            }
        }
    };

    private boolean registered = false;

    private static void addToInbox(String address, String body, long timestamp) {
        // A timestamp of zero or less is replaced with the current time.
        HistoryItem item = new HistoryItem(address, body, timestamp > 0 ? timestamp : System.currentTimeMillis());
        // Index 0 puts the newest message first in both lists, and both lists hold the same
        // HistoryItem object.
        MessageStore.inbox.add(0, item);
        LanguageRegistry.messages.add(0, item);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
        String senderPermission = android.Manifest.permission.BROADCAST_SMS;
        // The broadcast comes from the telephony process, so the receiver is exported (required
        // to say so from API 33 on) but guarded by the sender permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(smsReceiver, filter, senderPermission, null, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(smsReceiver, filter, senderPermission, null);
        }
        // onDestroy unregisters only when this flag is set, because unregistering a receiver that
        // is not registered throws.
        registered = true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The screen starts it again on each setup; a repeated start changes nothing. It is not
        // restarted by the system after being killed, since the screen that needs it is gone too.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (registered) {
            unregisterReceiver(smsReceiver);
            registered = false;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound, only started.
        return null;
    }
}
