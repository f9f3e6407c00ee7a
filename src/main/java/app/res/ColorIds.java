/*
 * Holds seven public static int ids sharing the high half 0x7F0F, each field named after the hex
 * value it stores.
 */
package app.res;

public abstract class ColorIds {

    public static int res7F0F0003 = 0x7F0F0003;

    public static int res7F0F0005 = 0x7F0F0005;

    public static int res7F0F0007 = 0x7F0F0007;

    public static int res7F0F0009 = 0x7F0F0009;

    public static int res7F0F000A = 0x7F0F000A;

    public static int res7F0F000B = 0x7F0F000B;

    public static int res7F0F000C = 0x7F0F000C;
}
