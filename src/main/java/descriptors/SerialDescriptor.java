package descriptors;

/**
 * Describes the shape of a serialized value; serializers hand one out through getDescriptor.
 */
public interface SerialDescriptor {
}
