/*
 * One public static int holding 0x7F100000, named after its own value.
 */
package app.res;

public abstract class StyleIds {

    public static int res7F100000 = 0x7F100000;
}
