/*
 * Four color identifiers held as public static int fields, none final, so any code can reassign
 * them.
 */
package app.resources;

public abstract class ColorIds {

    public static int primaryColor = 2132017483;
    public static int accentColor = 2132017513;
    public static int textColor = 2132017777;
    public static int backgroundColor = 2132017800;

}
