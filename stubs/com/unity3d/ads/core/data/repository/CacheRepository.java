/*
 * Stand-in for the Unity Ads SDK interface CacheRepository, the ad file cache. It is a stand-in
 * because no registry here serves that SDK. The code calls no member of it.
 */
package com.unity3d.ads.core.data.repository;

public interface CacheRepository {
}
