/*
 * Holds integer style resource ids as mutable public static fields, read at run time rather than
 * inlined as constants.
 */
package resources;

// Style resource ids.
public abstract class StyleRes{

    public static int style_7f1400f7 = 2132017399;
    public static int style_7f14028e = 2132017806;
    public static int style_7f1402ed = 2132017901;
    public static int style_7f1402f9 = 2132017913;
    public static int style_7f1402fa = 2132017914;


}
