/*
 * Resolves serializers in a fixed order. serializerOrNull tries the module's contextual entry
 * first. For a generic type it then resolves each type argument recursively and passes the results
 * to the declared serializer's constructor; a type with no arguments goes to builtinSerializer.
 * serializer wraps this and throws when nothing is found, and serializersForParameters resolves a
 * list of argument types in either mode. Declared serializers are built by reflection: through a
 * public INSTANCE field when present, otherwise through a no-argument constructor or one taking a
 * KSerializer per type argument.
 */
package serialization;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;
import kotlin.reflect.KClassifier;
import kotlin.reflect.KType;
import kotlin.reflect.KTypeProjection;

import modules.SerializersModule;

/**
 * Finds the serializer of a type: the module's contextual serializer for its class first, then
 * the class's own one named by {@link SerializableWith}, built with the serializers of its type
 * arguments.
 */
final class SerializerResolver {

    private SerializerResolver() {
    }

    /**
     * The serializer a class declares with SerializableWith, made for the given type argument
     * serializers (one constructor parameter of type KSerializer per argument), or null when the
     * class declares none. isNullable holds one flag per type argument.
     */
    static KSerializer classSerializer(KClass forClass, List typeArgumentsSerializers, List isNullable) {
        // This check runs before the lookup, so a mismatched flag list fails even for a class that
        // declares no serializer. For example, two serializers with one flag throws "Expected 2
        // nullability flags, got 1".
        if (isNullable.size() != typeArgumentsSerializers.size()) {
            throw new IllegalArgumentException("Expected " + typeArgumentsSerializers.size() + " nullability flags, got " + isNullable.size());
        }
        Class<?> serializerClass = declaredSerializerClass(forClass);
        if (serializerClass == null) {
            return null;
        }
        // No type arguments means no constructor arguments, so the INSTANCE or no-argument path is
        // used.
        if (typeArgumentsSerializers.isEmpty()) {
            return instantiate(serializerClass);
        }
        // The constructor must take exactly one KSerializer per argument; for two argument
        // serializers it looks up (KSerializer, KSerializer). The nullability flags are only
        // counted and are not passed on.
        Class<?>[] parameterTypes = new Class<?>[typeArgumentsSerializers.size()];
        Arrays.fill(parameterTypes, KSerializer.class);
        try {
            Constructor<?> constructor = serializerClass.getDeclaredConstructor(parameterTypes);
            // Lets a private or package-private constructor be called.
            constructor.setAccessible(true);
            return (KSerializer) constructor.newInstance(typeArgumentsSerializers.toArray());
        } catch (ReflectiveOperationException e) {
            throw new SerializationException("Serializer " + serializerClass.getName() + " cannot be made for "
                    + typeArgumentsSerializers.size() + " type arguments", e);
        }
    }

    static KSerializer serializerOrNull(SerializersModule module, KType type) {
        KClassifier classifier = type.getClassifier();
        // A type parameter or other non-class classifier has no class to look up, so it resolves
        // to nothing.
        if (!(classifier instanceof KClass)) {
            return null;
        }
        KClass kClass = (KClass) classifier;
        // A contextual entry wins even over a serializer the class declares, and it is returned as
        // is, without resolving any type arguments.
        KSerializer contextual = module.getContextual(kClass);
        if (contextual != null) {
            return contextual;
        }
        List<KType> argumentTypes = argumentTypes(type);
        // A single star projection among the arguments gives up on the whole type.
        if (argumentTypes == null) {
            return null;
        }
        if (argumentTypes.isEmpty()) {
            return builtinSerializer(kClass);
        }
        // Arguments are resolved leniently, so one unresolvable argument makes this lookup return
        // null instead of throwing. For example, Box<Foo> with no serializer for Foo gives null.
        List arguments = serializersForParameters(module, argumentTypes, false);
        if (arguments == null) {
            return null;
        }
        // Each flag comes from that argument's own type, so Box<String?> yields the list [true].
        List<Boolean> nullable = new ArrayList<>();
        for (KType argumentType : argumentTypes) {
            nullable.add(argumentType.isMarkedNullable());
        }
        return classSerializer(kClass, arguments, nullable);
    }

    static KSerializer serializer(SerializersModule module, KType type) {
        KSerializer found = serializerOrNull(module, type);
        if (found == null) {
            throw new SerializationException("Serializer for type '" + type + "' is not found.");
        }
        return found;
    }

    /**
     * The serializer a class without type parameters declares, or null.
     */
    static KSerializer builtinSerializer(KClass kClass) {
        Class<?> serializerClass = declaredSerializerClass(kClass);
        return serializerClass == null ? null : instantiate(serializerClass);
    }

    /**
     * One serializer per type, in order. A type with no serializer throws when
     * failOnMissingTypeArgSerializer is set, and otherwise makes the whole result null.
     */
    static List serializersForParameters(SerializersModule module, List types, boolean failOnMissingTypeArgSerializer) {
        List<KSerializer> serializers = new ArrayList<>(types.size());
        for (Object type : types) {
            KType kType = (KType) type;
            // In failing mode, serializer throws before found can be null, so the null return
            // below happens only in lenient mode.
            KSerializer found = failOnMissingTypeArgSerializer ? serializer(module, kType) : serializerOrNull(module, kType);
            if (found == null) {
                return null;
            }
            serializers.add(found);
        }
        return serializers;
    }

    // Null for a star projection, whose type is unknown.
    private static List<KType> argumentTypes(KType type) {
        List<KType> types = new ArrayList<>();
        for (KTypeProjection projection : type.getArguments()) {
            if (projection.getType() == null) {
                return null;
            }
            types.add(projection.getType());
        }
        return types;
    }

    // KSerializer itself is the annotation's default and means "none declared".
    private static Class<?> declaredSerializerClass(KClass kClass) {
        Class<?> javaClass = JvmClassMappingKt.getJavaClass(kClass);
        SerializableWith declared = javaClass.getAnnotation(SerializableWith.class);
        if (declared == null || declared.with() == KSerializer.class) {
            return null;
        }
        return declared.with();
    }

    // A Kotlin object serializer is used through its INSTANCE; any other through its no-argument constructor.
    private static KSerializer instantiate(Class<?> serializerClass) {
        try {
            try {
                // getField finds only public fields, so a serializer whose INSTANCE is not public
                // falls through to the constructor path.
                Field instance = serializerClass.getField("INSTANCE");
                // The field is static, hence get(null).
                return (KSerializer) instance.get(null);
            } catch (NoSuchFieldException notAnObject) {
                Constructor<?> constructor = serializerClass.getDeclaredConstructor();
                constructor.setAccessible(true);
                return (KSerializer) constructor.newInstance();
            }
        } catch (ReflectiveOperationException e) {
            // Every reflective failure, including an exception thrown inside the constructor
            // itself, becomes a SerializationException with the cause attached.
            throw new SerializationException("Serializer " + serializerClass.getName() + " cannot be made", e);
        }
    }
}
