/*
 * Stand-in for an obfuscated Unity Ads SDK (SCAR adapter) type: the handler that ad adapter
 * errors are reported to. It is a stand-in because no registry here serves the SDK under these
 * names.
 */
package com.unity3d.scar.adapter.common;

public interface d_2 {
    void handleError(m_2 error);
}
