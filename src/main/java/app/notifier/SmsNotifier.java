/*
 * A singleton with two entry points. sendNotification tries a plain startService first and falls
 * back to JobScheduler only when the platform throws. cancelNotification undoes either path
 * through the shared job id.
 */
package app.notifier;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.PersistableBundle;
import android.util.Log;

import com.torreza.service.FlashJobService;
import com.torreza.service.FlashService;

/**
 * Starts the alert flash for an incoming SMS, notification or call: the torch blinks blinkTimes
 * times over flashDuration ms (the extras FLASH_DURATION and BLINK_TIME). It runs in FlashService;
 * when the app is in the background, where Android 8+ refuses to start a service, it runs as a
 * FlashJobService job instead.
 */
public final class SmsNotifier {

    public static final SmsNotifier INSTANCE = new SmsNotifier();

    private static final String TAG = "SmsNotifier";

    /** Id of the flash job, so a later cancelNotification reaches the same job. */
    private static final int FLASH_JOB_ID = 1001;

    private SmsNotifier() {
    }

    public void sendNotification(Context context, long flashDuration, int blinkTimes) {
        Intent intent = new Intent(context, FlashService.class)
                .putExtra("FLASH_DURATION", flashDuration)
                .putExtra("BLINK_TIME", blinkTimes);
        try {
            context.startService(intent);
            // Returning here means the job path runs only after the service was refused.
            return;
        } catch (IllegalStateException | SecurityException e) {
            Log.w(TAG, "Flash service not allowed now, scheduling the flash job", e);
        }
        // Job extras must be a PersistableBundle, so the two values are copied under the same keys
        // the Intent carries.
        PersistableBundle extras = new PersistableBundle();
        extras.putLong("FLASH_DURATION", flashDuration);
        extras.putInt("BLINK_TIME", blinkTimes);
        // setOverrideDeadline(0) makes the job due at once. Scheduling again under FLASH_JOB_ID
        // replaces a pending flash job instead of adding a second one.
        JobInfo job = new JobInfo.Builder(FLASH_JOB_ID,
                new ComponentName(context, FlashJobService.class))
                .setExtras(extras)
                .setOverrideDeadline(0)
                .build();
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        try {
            // A missing scheduler or a result other than RESULT_SUCCESS is only logged; the flash
            // is skipped and the caller is not told.
            if (scheduler == null || scheduler.schedule(job) != JobScheduler.RESULT_SUCCESS) {
                Log.e(TAG, "Flash job was not scheduled");
            }
        } catch (IllegalArgumentException e) {
            // Thrown when FlashJobService is not declared with BIND_JOB_SERVICE.
            Log.e(TAG, "Flash job could not be scheduled", e);
        }
    }

    /**
     * Ends a flash started by sendNotification, whichever way it runs; the torch is left off.
     */
    public void cancelNotification(Context context) {
        // Both steps always run, because nothing records which path sendNotification took.
        // Stopping a service that is not running, or cancelling an absent job, has no effect.
        context.stopService(new Intent(context, FlashService.class));
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (scheduler != null) {
            scheduler.cancel(FLASH_JOB_ID);
        }
    }
}
