/*
 * Reads a value from a Decoder, described by a SerialDescriptor.
 */
package serialization;

import descriptors.SerialDescriptor;
import encoding.Decoder;

public interface DeserializationStrategy {
   SerialDescriptor getDescriptor();

   Object deserialize(Decoder decoder);
}
