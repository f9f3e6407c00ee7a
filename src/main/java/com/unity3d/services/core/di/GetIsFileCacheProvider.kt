/*
 * Acts as a factory function that builds a GetIsFileCache from a cache repository and
 * diagnostic-event sender resolved out of the services registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.CacheRepository
import com.unity3d.ads.core.domain.CommonGetIsFileCache
import com.unity3d.ads.core.domain.GetIsFileCache
import com.unity3d.ads.core.domain.SendDiagnosticEvent

internal class GetIsFileCacheProvider(
    private val registry: ServicesRegistry,
) : () -> GetIsFileCache {
    override fun invoke(): GetIsFileCache {
        // Each invoke resolves both dependencies again and returns a new CommonGetIsFileCache.
        return CommonGetIsFileCache(
            registry.resolveService(ServiceKey("", CacheRepository::class)),
            registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)),
        )
    }
}
