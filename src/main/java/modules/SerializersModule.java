/*
 * Holds a fixed class-to-serializer map that serializer lookups check before any serializer a
 * class declares.
 */
package modules;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import kotlin.reflect.KClass;

import serialization.KSerializer;

/**
 * A set of contextual serializers, one per class, that lookups consult before the class's own
 * serializer.
 */
public final class SerializersModule {

    private final Map<KClass, KSerializer> contextual;

    public SerializersModule(Map<KClass, KSerializer> contextual) {
        // The entries are copied and then wrapped, so later changes to the caller's map never
        // reach the module.
        this.contextual = Collections.unmodifiableMap(new HashMap<>(contextual));
    }

    /**
     * Returns null when the module has no serializer for kClass.
     */
    public KSerializer getContextual(KClass kClass) {
        return contextual.get(kClass);
    }
}
