/*
 * Holds integer view id resource values as public static fields and nothing else; the class is
 * abstract, so code only reads its fields. Without final, these are ordinary mutable statics
 * rather than constants. They cannot appear as switch case labels, and a write from any code
 * changes the id for every later reader.
 */
package resources;

// View id resource ids.
public abstract class IdRes{

    /**
     * Values increase with declaration order but are not contiguous, so each id must be taken from
     * its own field rather than computed from another.
     */
    public static int id_7f0a0046 = 2131361862;
    public static int id_7f0a0047 = 2131361863;
    public static int id_7f0a0048 = 2131361864;
    public static int id_7f0a004b = 2131361867;
    public static int id_7f0a004c = 2131361868;
    public static int id_7f0a004e = 2131361870;
    public static int id_7f0a0052 = 2131361874;
    public static int id_7f0a0054 = 2131361876;
    public static int id_7f0a0055 = 2131361877;
    public static int id_7f0a0072 = 2131361906;
    public static int id_7f0a00db = 2131362011;
    public static int id_7f0a0115 = 2131362069;
    public static int id_7f0a0116 = 2131362070;
    public static int id_7f0a011f = 2131362079;
    public static int id_7f0a0120 = 2131362080;
    public static int id_7f0a012b = 2131362091;
    public static int id_7f0a0159 = 2131362137;
    public static int id_7f0a0190 = 2131362192;
    public static int id_7f0a03f3 = 2131362803;
    public static int id_7f0a04bd = 2131363005;
    public static int id_7f0a04be = 2131363006;
    public static int id_7f0a04bf = 2131363007;
    public static int id_7f0a04c5 = 2131363013;
    public static int id_7f0a04c6 = 2131363014;
    public static int id_7f0a04c7 = 2131363015;
    public static int id_7f0a04c8 = 2131363016;


    /**
     * The blank lines above only split the list; no initializer depends on another, so field order
     * carries no meaning.
     */
    public static int id_7f0a04c9 = 2131363017;
    public static int id_7f0a04ca = 2131363018;
    public static int id_7f0a04cb = 2131363019;
    public static int id_7f0a04cc = 2131363020;
    public static int id_7f0a04d9 = 2131363033;
    public static int id_7f0a04ee = 2131363054;
    public static int id_7f0a04f2 = 2131363058;
    public static int id_7f0a0506 = 2131363078;
    public static int id_7f0a0507 = 2131363079;
    public static int id_7f0a0540 = 2131363136;
    public static int id_7f0a0541 = 2131363137;
    public static int id_7f0a0558 = 2131363160;
    public static int id_7f0a0559 = 2131363161;
    public static int id_7f0a055a = 2131363162;
    public static int id_7f0a0560 = 2131363168;


}
