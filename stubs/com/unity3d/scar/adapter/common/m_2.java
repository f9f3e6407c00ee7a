/*
 * Stand-in for an obfuscated Unity Ads SDK (SCAR adapter) type: the base of the ad adapter
 * errors. It is a stand-in because no registry here serves the SDK under these names. It holds
 * the error code, the message and the arguments; subclasses name the domain.
 */
package com.unity3d.scar.adapter.common;

public abstract class m_2 {
    public final c_2 code;
    public final String message;
    public final Object[] args;

    public m_2(c_2 code, String message, Object... args) {
        this.code = code;
        this.message = message;
        this.args = args;
    }

    public abstract String getDomain();
}
