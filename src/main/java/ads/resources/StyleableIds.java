/*
 * Holds seven public static int arrays of attribute ids and one public static int, all shared
 * across the process. Nothing in this class reads them, and since none of them is final, any code
 * can reassign or change them.
 */
package ads.resources;

/**
 * Attribute id arrays used for styleable lookups.
 */
public abstract class StyleableIds {
    public static int[] attrs1 = {
            16843173, 16843551, 16844359, 2130968629, 2130969420
    };
    public static int[] attrs2 = {
            2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269
    };
    public static int[] attrs3 = {
            16844082, 16844083, 16844095, 16844143, 16844144, 2130969261, 2130969270, 2130969271,
            2130969272, 2130970299
    };
    public static int[] attrs4 = {
            16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
            16844049, 16844050, 16844051
    };
    public static int[] attrs5 = {
            16843173, 16844052
    };
    public static int[] attrs6 = {
            16842948, 16842987, 16842993, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223,
            2130969432, 2130969851, 2130970004, 2130970036
    };
    public static int[] attrs7 = {
            16842948
    };
    /**
     * Never set here, so it reads 0 unless other code assigns it.
     */
    public static int version;

    /**
     * The class is abstract, so only a subclass can call this public constructor.
     */
    public StyleableIds() {
    }
}
