/*
 * Holds process-wide static settings that are read and written through static accessors: an
 * enabled switch, a mode defaulting to 1, an application context and cache directory stored by
 * init, and an odc config built lazily on first request. When no directory was given, getCacheDir
 * depends on init having stored a context.
 */
package sdk.config;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.component.YT.vN.odc;

import java.io.File;
import java.util.concurrent.TimeUnit;

public abstract class AdGlobals {
    public static boolean enabled;
    public static boolean ready;
    public static Context context;
    public static String cacheDir;
    public static odc config;
    public static int mode = 1;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    public static boolean isReady() {
        return ready;
    }

    public static Context getContext() {
        return context;
    }

    public static void init(Context ctx, String dir) {
        context = ctx;
        cacheDir = dir;
    }

    public static odc getConfig() {
        // The default is built on the first call and reused afterwards unless setConfig replaces
        // it. Each of the three chained calls receives 10000 milliseconds.
        if (config == null) {
            config = new odc.vN("v_config")
                    .vN(10000L, TimeUnit.MILLISECONDS)
                    .YT(10000L, TimeUnit.MILLISECONDS)
                    .bwm(10000L, TimeUnit.MILLISECONDS)
                    .vN();
        }
        return config;
    }

    public static void setConfig(odc c) {
        config = c;
    }

    public static int getMode() {
        return mode;
    }

    public static void setMode(int value) {
        mode = value;
    }

    public static String getCacheDir() {
        if (TextUtils.isEmpty(cacheDir)) {
            try {
                // A null context makes this line throw, and the catch absorbs it, so cacheDir is
                // returned as it was.
                File dir = new File(getContext().getFilesDir(), "ttad_dir");
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                cacheDir = dir.getAbsolutePath();
            } catch (Throwable t) {
                // ignore
            }
        }
        return cacheDir;
    }
}
