/*
 * Names the four ad kinds that an ad event can be tagged with.
 */
package common;

/**
 * The kind of ad a paid event or a click came from, as the ad event loggers report it.
 */
public enum AdFormat {
    BANNER,
    NATIVE,
    INTERSTITIAL,
    APP_OPEN
}
