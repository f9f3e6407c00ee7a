/*
 * Drives the app the way a first run would, under Robolectric. walk starts from the launcher
 * intent, builds each activity, runs its main looper for ten simulated seconds, prints its visible
 * texts, optionally saves a PNG, and then follows whatever activity that screen starts. When a
 * screen starts nothing on its own, the TAPS entries for its simple class name are played through
 * tap until one of them starts an activity. collectTexts and save only read the finished view
 * tree. The walk stops after twelve screens, on a class missing from the classpath, or on an
 * intent with no component.
 */
package com.torreza.speaktotorchlight;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start, not part of the test run (README): builds the launcher activity that the
 * manifest names, lets each screen run, prints its class and visible texts, saves a PNG of it
 * under target/screens, does what a user does on a first run where a screen waits for a tap, and
 * follows the activity it starts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {

    /** A first run's taps, by screen: view ids, "list#n" for a list's row n, "grant" to allow what the screen last asked for. */
    private static final Map<String, String[]> TAPS = Map.of(
            "STTLanguageActivity", new String[] {"languageRecycler#0", "nextText"},
            "OnBordingActivity", new String[] {"closeButton"},
            "Welcome_Screen", new String[] {"profilePrimaryButton"},
            "STTPermissionActivity", new String[] {"recordAudioSwitch", "grant", "notificationSwitch", "grant", "continueButton"});

    /**
     * Runs the walk with PNGs on and asserts nothing, so it fails only on an exception or a
     * disabled tap.
     */
    @Test
    public void start() throws Exception {
        walk(true);
    }

    /**
     * The walk from the launcher: returns the class names of the screens it built, in order.
     * Prints each screen; saves its PNG under app.out when save is true (that needs
     * GraphicsMode NATIVE on the calling test class).
     */
    static List<String> walk(boolean save) throws Exception {
        List<String> screens = new ArrayList<>();
        Context context = RuntimeEnvironment.getApplication();
        // Stored before the launcher activity is built, so the value is already present when the
        // first screen is created; util.Prefs is used as it stands.
        util.Prefs.get(context).putString("connection_host", "localhost");
        // Null when the package has no launcher activity; the loop then never runs and an empty
        // list comes back.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The app.out system property overrides the folder, and mkdirs runs only when PNGs are
        // wanted, so a walk with save false creates nothing on disk.
        File out = new File(System.getProperty("app.out", "target/screens"));
        if (save) {
            out.mkdirs();
        }
        // The cap of twelve keeps two screens that start each other from looping forever; intent
        // becomes null when a screen leaves nothing the walk can follow.
        for (int screen = 1; intent != null && screen <= 12; screen++) {
            String name = intent.getComponent().getClassName();
            Class<? extends Activity> type;
            try {
                // asSubclass throws ClassCastException for a class that is not an Activity; only a
                // missing class is caught, ending the walk with the screens gathered so far.
                type = Class.forName(name).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                System.out.println("Screen " + screen + ": " + name + " is not in the build yet");
                return screens;
            }
            screens.add(name);
            // setup runs create, start, postCreate, resume and visible, so the decor view is
            // attached and sized before it is read or drawn.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Ten simulated seconds in one-second steps, so anything posted with a delay up to
            // that long has run before the screen is read and its next activity checked.
            for (int i = 0; i < 10; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            }
            View root = activity.getWindow().getDecorView();
            StringBuilder texts = new StringBuilder();
            collectTexts(root, texts);
            System.out.println("Screen " + screen + ": " + name + texts);
            if (save) {
                save(root, new File(out, screen + "-" + type.getSimpleName() + ".png"));
            }
            // A screen that moved on by itself leaves its intent here, and then its taps are
            // skipped by the break below.
            intent = shadowOf(activity).getNextStartedActivity();
            // Screens missing from TAPS get an empty array, so the walk ends on them unless they
            // started something.
            for (String tap : TAPS.getOrDefault(type.getSimpleName(), new String[0])) {
                if (intent != null) {
                    break;
                }
                tap(activity, tap);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
                intent = shadowOf(activity).getNextStartedActivity();
                // A requestPermissions call is recorded as a started intent with this action;
                // dropping it lets the next tap, normally grant, answer the request instead of the
                // walk trying to build it as a screen.
                if (intent != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
                    intent = null; // the system's prompt; a "grant" tap answers it
                }
            }
            // An implicit intent has no component class to build, so it is printed and the walk
            // ends.
            if (intent != null && intent.getComponent() == null) {
                System.out.println("  starts " + intent);
                intent = null;
            }
        }
        return screens;
    }

    /**
     * grant reads the permissions named in the screen's last requestPermissions call, grants them
     * to the application and reports them back; the zero-filled result array equals
     * PERMISSION_GRANTED for every entry. Any other tap is a view id name resolved through
     * getIdentifier; a name that does not resolve gives 0, findViewById then returns null, and the
     * call fails at isEnabled.
     */
    private static void tap(Activity activity, String tap) {
        System.out.println("  tap " + tap);
        if (tap.equals("grant")) {
            String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
            shadowOf(activity.getApplication()).grantPermissions(asked);
            activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                    asked, new int[asked.length]);
            return;
        }
        // For languageRecycler#0 the parts are languageRecycler and 0: the list is looked up, laid
        // out, and its first attached child is clicked.
        String[] parts = tap.split("#");
        View view = activity.findViewById(
                activity.getResources().getIdentifier(parts[0], "id", activity.getPackageName()));
        if (parts.length > 1) {
            RecyclerView list = (RecyclerView) view;
            // A RecyclerView has no child views until a layout pass, so it is measured and laid
            // out at 1080 by 1920 here; getChildAt counts attached children, not adapter
            // positions.
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            view = list.getChildAt(Integer.parseInt(parts[1]));
        }
        // performClick on a disabled view does nothing, so the walk fails here rather than waiting
        // for a screen that never comes.
        if (!view.isEnabled()) {
            throw new AssertionError(tap + " is disabled");
        }
        view.performClick();
    }

    /**
     * Depth-first over the view tree, appending each non-empty TextView text on its own indented
     * line; an INVISIBLE or GONE view is skipped together with all its children. Buttons extend
     * TextView, so their labels appear too.
     */
    private static void collectTexts(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    /**
     * Draws the decor view into an ARGB bitmap and writes it as a PNG. Both sizes are clamped to
     * at least 1 because createBitmap throws on a zero width or height, which a view that was
     * never laid out would give. PNG is lossless, so the quality of 100 has no effect.
     */
    private static void save(View root, File file) throws Exception {
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }
}
