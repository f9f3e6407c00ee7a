/*
 * Stand-in for an obfuscated Unity Ads SDK (SCAR adapter) type: the listener of an ad load
 * (f_2.f). It is a stand-in because no registry here serves the SDK under these names. The code
 * calls no member of it.
 */
package com.unity3d.scar.adapter.common;

public interface h_2 {
}
