/*
 * Static entry points that forward every argument unchanged to the matching SerializerResolver
 * method and return its result. This class adds no checks, caching or defaults of its own, so all
 * behaviour, including the outcome for types that cannot be resolved, comes from
 * SerializerResolver. Being abstract with only static members, it is used without an instance.
 */
package serialization;

import java.util.List;

import modules.SerializersModule;
import kotlin.reflect.KClass;
import kotlin.reflect.KType;

public abstract class SerializersKt {
   public static final KSerializer classSerializer(KClass forClass, List typeArgumentsSerializers, List isNullable) {
      return SerializerResolver.classSerializer(forClass, typeArgumentsSerializers, isNullable);
   }

   public static final KSerializer serializerOrNull(SerializersModule module, KType type) {
      return SerializerResolver.serializerOrNull(module, type);
   }

   public static final KSerializer serializer(SerializersModule module, KType type) {
      return SerializerResolver.serializer(module, type);
   }

   public static final KSerializer builtinSerializer(KClass kClass) {
      return SerializerResolver.builtinSerializer(kClass);
   }

   public static final List serializersForParameters(SerializersModule module, List types, boolean failOnMissingTypeArgSerializer) {
      return SerializerResolver.serializersForParameters(module, types, failOnMissingTypeArgSerializer);
   }
}
