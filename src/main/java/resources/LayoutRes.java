/*
 * Holds integer layout resource ids as public static, non-final fields; they are read at run time,
 * cannot be used as case labels, and may be reassigned by any code.
 */
package resources;

// Layout resource ids.
public abstract class LayoutRes{

    /**
     * Declared in rising value order with gaps, so each layout needs its own field rather than an
     * offset from another.
     */
    public static int layout_7f0d0000 = 2131558400;
    public static int layout_7f0d0002 = 2131558402;
    public static int layout_7f0d0003 = 2131558403;
    public static int layout_7f0d0005 = 2131558405;
    public static int layout_7f0d000b = 2131558411;
    public static int layout_7f0d000c = 2131558412;
    public static int layout_7f0d000d = 2131558413;
    public static int layout_7f0d000e = 2131558414;
    public static int layout_7f0d000f = 2131558415;
    public static int layout_7f0d0010 = 2131558416;
    public static int layout_7f0d0011 = 2131558417;
    public static int layout_7f0d0012 = 2131558418;
    public static int layout_7f0d0013 = 2131558419;
    public static int layout_7f0d0015 = 2131558421;
    public static int layout_7f0d0016 = 2131558422;
    public static int layout_7f0d0017 = 2131558423;
    public static int layout_7f0d0018 = 2131558424;
    public static int layout_7f0d0019 = 2131558425;
    public static int layout_7f0d0177 = 2131558775;

}
