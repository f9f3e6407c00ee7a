/*
 * Stand-in for an obfuscated Unity Ads SDK (SCAR adapter) type: the enum of ad adapter error
 * codes. It is a stand-in because no registry here serves the SDK under these names. It has the
 * codes b_2 reports.
 */
package com.unity3d.scar.adapter.common;

public enum c_2 {
    AD_NOT_LOADED_ERROR,
    SCAR_UNSUPPORTED,
    INTERNAL_LOAD_ERROR,
    INTERNAL_SHOW_ERROR,
    INTERNAL_SIGNALS_ERROR,
    NO_AD_ERROR
}
