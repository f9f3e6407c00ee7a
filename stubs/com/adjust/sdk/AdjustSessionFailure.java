/*
 * Stand-in for the Adjust Android SDK (v5) class AdjustSessionFailure. It is a stand-in because no
 * registry here serves that SDK. The stand-in never makes one: this device has no Adjust server to
 * answer.
 */
package com.adjust.sdk;

/**
 * Empty here; the real class carries the message, timestamp, retry flag and response.
 */
public class AdjustSessionFailure {
}
