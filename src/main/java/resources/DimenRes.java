/*
 * Namespace of integer dimension resource ids. The fields are public, static and not final, so any
 * code may reassign them, and every reader then sees the new value.
 */
package resources;

// Dimension resource ids.
public abstract class DimenRes{

    public static int dimen_7f07030e = 2131165966;
    public static int dimen_7f07030f = 2131165967;
    public static int dimen_7f070321 = 2131165985;
    public static int dimen_7f070322 = 2131165986;
    public static int dimen_7f07032e = 2131165998;
    public static int dimen_7f07032f = 2131165999;
    public static int dimen_7f070333 = 2131166003;
    public static int dimen_7f070334 = 2131166004;
    public static int dimen_7f070335 = 2131166005;

}
