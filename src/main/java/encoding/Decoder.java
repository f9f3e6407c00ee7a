package encoding;

/**
 * The source a DeserializationStrategy reads one value from.
 */
public interface Decoder {
}
