/*
 * Writes a value to an Encoder, described by a SerialDescriptor.
 */
package serialization;

import descriptors.SerialDescriptor;
import encoding.Encoder;

public interface SerializationStrategy {
   void serialize(Encoder encoder, Object value);

   SerialDescriptor getDescriptor();
}
