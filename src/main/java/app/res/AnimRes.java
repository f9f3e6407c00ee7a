/*
 * Maps names to the generated R.anim ids. These are mutable static ints assigned once when the
 * class loads, and each holds a resource id for an animation loader, not an animation.
 */
package app.res;

import com.torreza.speaktotorchlight.R;

/**
 * Holds the view animations that the notes screens run, by name.
 */
public abstract class AnimRes {

    public static int enter = R.anim.enter;
    public static int exit = R.anim.exit;
    public static int slide_down = R.anim.slide_down;
    public static int slide_up = R.anim.slide_up;
    public static int slideIn = R.anim.slide_in;
    public static int slideOut = R.anim.slide_out;
}
