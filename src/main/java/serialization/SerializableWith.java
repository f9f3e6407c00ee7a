/*
 * Runtime-visible annotation naming a serializer class, defaulting to KSerializer.
 */
package serialization;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface SerializableWith {
   Class with() default KSerializer.class;
}
