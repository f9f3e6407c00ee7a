package encoding;

/**
 * The target a SerializationStrategy writes one value to.
 */
public interface Encoder {
}
