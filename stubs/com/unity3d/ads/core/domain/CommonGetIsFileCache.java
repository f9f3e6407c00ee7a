/*
 * Stand-in for the Unity Ads SDK class CommonGetIsFileCache, the GetIsFileCache built on the
 * cache repository and the diagnostic event sender. It is a stand-in because no registry here
 * serves that SDK. It keeps the two it is given.
 */
package com.unity3d.ads.core.domain;

import com.unity3d.ads.core.data.repository.CacheRepository;

public final class CommonGetIsFileCache implements GetIsFileCache {
    private final CacheRepository cacheRepository;
    private final SendDiagnosticEvent sendDiagnosticEvent;

    public CommonGetIsFileCache(CacheRepository cacheRepository, SendDiagnosticEvent sendDiagnosticEvent) {
        this.cacheRepository = cacheRepository;
        this.sendDiagnosticEvent = sendDiagnosticEvent;
    }
}
