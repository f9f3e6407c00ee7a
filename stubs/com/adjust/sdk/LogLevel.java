/*
 * Stand-in for the Adjust Android SDK (v5) enum LogLevel. It is a stand-in because no registry
 * here serves that SDK.
 */
package com.adjust.sdk;

public enum LogLevel {
    /**
     * Only VERBOSE exists here; the real enum also has DEBUG, INFO, WARN, ERROR, ASSERT and
     * SUPPRESS.
     */
    VERBOSE
}
