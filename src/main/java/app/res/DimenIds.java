/*
 * One public static int holding 0x7F0B0005, named after its value.
 */
package app.res;

public abstract class DimenIds {

    public static int res7F0B0005 = 0x7F0B0005;

}
