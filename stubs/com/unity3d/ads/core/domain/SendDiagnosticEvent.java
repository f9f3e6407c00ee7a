/*
 * Stand-in for the Unity Ads SDK interface SendDiagnosticEvent. It is a stand-in because no
 * registry here serves that SDK. The code calls no member of it.
 */
package com.unity3d.ads.core.domain;

public interface SendDiagnosticEvent {
}
