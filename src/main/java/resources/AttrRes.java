/*
 * Holds integer resource ids in public static fields and nothing else; it is abstract and has no
 * methods, so it serves only as a namespace for reads such as AttrRes.attr_7f040007. The fields
 * lack final, so they are not compile-time constants. Readers fetch the current value at run time,
 * and the names cannot be used as switch case labels or annotation arguments. An assignment
 * anywhere changes the id that every later reader sees.
 */
package resources;

// Attribute resource ids.
public abstract class AttrRes{

    public static int attr_7f040007 = 2130968583;
    public static int attr_7f040008 = 2130968584;
    public static int attr_7f04000a = 2130968586;
    public static int attr_7f04000e = 2130968590;
    public static int attr_7f04000f = 2130968591;
    public static int attr_7f04001e = 2130968606;
    public static int attr_7f040022 = 2130968610;
    public static int attr_7f040025 = 2130968613;
    public static int attr_7f040026 = 2130968614;
    public static int attr_7f040031 = 2130968625;
    public static int attr_7f040032 = 2130968626;
    public static int attr_7f040033 = 2130968627;
    public static int attr_7f040045 = 2130968645;
    public static int attr_7f0400ab = 2130968747;
    public static int attr_7f0400cf = 2130968783;
    public static int attr_7f0400da = 2130968794;
    public static int attr_7f040117 = 2130968855;
    public static int attr_7f040119 = 2130968857;
    public static int attr_7f04011b = 2130968859;
    public static int attr_7f04011c = 2130968860;
    public static int attr_7f04011d = 2130968861;
    public static int attr_7f040137 = 2130968887;
    public static int attr_7f04014f = 2130968911;
    public static int attr_7f0401e6 = 2130969062;
    public static int attr_7f04021b = 2130969115;
    public static int attr_7f04021f = 2130969119;


    /**
     * The gap above has no effect: each initializer is a plain literal that reads no other field,
     * so fields can be reordered or regrouped without changing any value.
     */
    public static int attr_7f040225 = 2130969125;
    public static int attr_7f0402f0 = 2130969328;
    public static int attr_7f0403ac = 2130969516;
    public static int attr_7f0403ad = 2130969517;
    public static int attr_7f040492 = 2130969746;
    public static int attr_7f0404ce = 2130969806;
    public static int attr_7f0404d0 = 2130969808;
    public static int attr_7f040526 = 2130969894;
    public static int attr_7f040527 = 2130969895;
    public static int attr_7f040597 = 2130970007;
    public static int attr_7f0405e6 = 2130970086;
    public static int attr_7f040635 = 2130970165;
    public static int attr_7f04067b = 2130970235;
    public static int attr_7f04067c = 2130970236;


}
