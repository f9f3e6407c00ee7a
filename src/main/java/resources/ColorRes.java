/*
 * Holds integer color resource ids as public static fields; without final they are read at run
 * time and cannot be used as switch case labels.
 */
package resources;

// Color resource ids.
public abstract class ColorRes{

    public static int color_7f06000b = 2131099659;
    public static int color_7f06000c = 2131099660;
    public static int color_7f060019 = 2131099673;
    public static int color_7f06001a = 2131099674;
    public static int color_7f06001b = 2131099675;
    public static int color_7f06001c = 2131099676;
    public static int color_7f06001d = 2131099677;
    public static int color_7f06001e = 2131099678;

}
