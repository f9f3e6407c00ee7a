/*
 * Stand-in for the Unity Ads SDK class ServiceKey, the key of a service in ServicesRegistry: a
 * name and the service's class. It is a stand-in because no registry here serves that SDK.
 */
package com.unity3d.services.core.di;

import java.util.Objects;

import kotlin.reflect.KClass;

public final class ServiceKey {
    /**
     * Kept private here, while the SDK's data class exposes named and instanceClass as readable
     * properties.
     */
    private final String named;
    private final KClass<?> instanceClass;

    public ServiceKey(String named, KClass<?> instanceClass) {
        this.named = named;
        this.instanceClass = instanceClass;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ServiceKey)) {
            return false;
        }
        ServiceKey key = (ServiceKey) other;
        return Objects.equals(named, key.named) && Objects.equals(instanceClass, key.instanceClass);
    }

    @Override
    public int hashCode() {
        return Objects.hash(named, instanceClass);
    }

    @Override
    public String toString() {
        return "ServiceKey(named=" + named + ", instanceClass=" + instanceClass + ")";
    }
}
