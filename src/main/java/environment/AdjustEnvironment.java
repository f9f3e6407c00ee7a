/*
 * A class that cannot be instantiated and holds one shared static flag, read by whatever code
 * picks the Adjust environment.
 */
package environment;

/**
 * Which Adjust environment this run reports to: sandbox while buildDebug is true, production
 * otherwise. ads.manager.AdManager.init sets it from the config before any SDK starts; it stays
 * null until then.
 */
public final class AdjustEnvironment {

    public static Boolean buildDebug;

    private AdjustEnvironment() {
    }
}
