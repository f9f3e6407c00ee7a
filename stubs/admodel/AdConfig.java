/*
 * Stand-in for an obfuscated Unity Ads SDK (SCAR adapter) type: the request settings of one ad
 * load, handed through to AdLoader2.loadAd. It is a stand-in because no registry here serves the
 * SDK under these names. The code calls no member of it.
 */
package admodel;

public class AdConfig {
}
