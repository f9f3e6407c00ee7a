/*
 * Merges serializing and deserializing behind one shared descriptor.
 */
package serialization;

import descriptors.SerialDescriptor;

public interface KSerializer extends SerializationStrategy, DeserializationStrategy {
   @Override
   SerialDescriptor getDescriptor();
}
