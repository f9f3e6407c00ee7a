/*
 * Stand-in for an obfuscated Unity Ads SDK (SCAR adapter) type: the listener of the signal and ad
 * loads of AdLoader2. It is a stand-in because no registry here serves the SDK under these names.
 * The code calls no member of it.
 */
package adload;

public interface AdLoadCallback {
}
