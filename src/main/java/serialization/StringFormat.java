/*
 * Converts values to and from strings through the given strategies.
 */
package serialization;

public interface StringFormat extends SerializersModuleOwner {
   String encodeToString(SerializationStrategy serializer, Object value);

   Object decodeFromString(DeserializationStrategy deserializer, String string);
}
