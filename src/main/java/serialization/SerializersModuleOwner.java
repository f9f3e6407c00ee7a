/*
 * Exposes the SerializersModule a format or component carries.
 */
package serialization;

import modules.SerializersModule;

public interface SerializersModuleOwner {
   SerializersModule getSerializersModule();
}
