/*
 * Stand-in for the Unity Ads SDK class ServicesRegistry, its service locator. It is a stand-in
 * because no registry here serves that SDK. The SDK that registers the services is not here, so
 * resolving a key finds nothing and throws.
 */
package com.unity3d.services.core.di;

public class ServicesRegistry {

    public <T> T resolveService(ServiceKey key) {
        throw new IllegalStateException("No service instance found for " + key);
    }
}
