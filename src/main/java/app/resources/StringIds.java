/*
 * One public, non-final static int identifier for the app name.
 */
package app.resources;

public abstract class StringIds {

    public static int appName = 2130970300;

}
