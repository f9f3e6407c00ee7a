/*
 * Three public static int ids, each named after its own value.
 */
package app.res;

public abstract class IntegerIds {

    public static int res7F12000E = 0x7F12000E;

    public static int res7F120017 = 0x7F120017;

    public static int res7F120019 = 0x7F120019;

}
