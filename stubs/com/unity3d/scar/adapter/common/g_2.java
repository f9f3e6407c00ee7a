/*
 * Stand-in for an obfuscated Unity Ads SDK (SCAR adapter) type: the listener of a banner load
 * (f_2.g). It is a stand-in because no registry here serves the SDK under these names. The code
 * calls no member of it.
 */
package com.unity3d.scar.adapter.common;

public interface g_2 {
}
