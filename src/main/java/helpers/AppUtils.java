/*
 * Wraps one private SharedPreferences file in static getters and setters, so every caller reads
 * and writes the same keys. Each call looks the file up again through the application context.
 * Writes use apply, so they reach memory at once and disk later, and a read right after a write
 * sees the new value. getValue and putValue handle values whose type the caller does not fix.
 * isServiceRunning scans the running-service list.
 */
package helpers;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import java.util.List;

/**
 * Helpers of the clap and flash features: the settings both screens and services read
 * (application_enable, SET_CLAP, SET_SENSITIVITY, SET_SOUND_SECOND, SET_MUSIC_ANIMAL,
 * SET_IMAGE_ANIMAL, on_demo, off_demo...), kept in one SharedPreferences file, a check whether one of
 * the app's services runs, and view show/hide shortcuts.
 */
public final class AppUtils {

    /**
     * Changing this name would point every getter at a new, empty file, and all saved settings
     * would seem lost.
     */
    private static final String FILE_NAME = "flashlightonclap";

    private AppUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        // Going through the application context gives the same file whichever Activity or Service
        // passes its context.
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /**
     * Same as putBoolean; both names write the same key.
     */
    public static void saveBoolean(Context context, String key, boolean value) {
        putBoolean(context, key, value);
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void saveInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    /**
     * The stored value of key, of whatever type it was stored with, or defValue when none is
     * stored.
     */
    public static Object getValue(Context context, String key, Object defValue) {
        // Reading through getAll avoids the ClassCastException that a typed getter throws when the
        // stored type differs from the one asked for.
        Object value = prefs(context).getAll().get(key);
        return value != null ? value : defValue;
    }

    /**
     * Stores value under key with the type it has: String, Boolean, Integer, Long or Float. Any
     * other value is stored as its text.
     */
    public static void putValue(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        // A String falls through to the last branch, where toString returns it unchanged. A Double
        // such as 1.5 is stored as the text "1.5" and comes back from getValue as a String.
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value == null) {
            // Removing the key makes a later getValue return its defValue.
            editor.remove(key);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    /**
     * True when a service of the given class, of this app, is running.
     */
    public static boolean isServiceRunning(Class<?> serviceClass, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // Integer.MAX_VALUE asks for the whole list; the package check below stops a class of the
        // same name from another app from matching.
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : services) {
            if (serviceClass.getName().equals(info.service.getClassName())
                    && context.getPackageName().equals(info.service.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    public static void showView(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void hideView(View view) {
        // GONE, not INVISIBLE, so the view also gives up its space in the layout.
        view.setVisibility(View.GONE);
    }
}
