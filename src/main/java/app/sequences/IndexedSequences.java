package app.sequences;

import kotlin.sequences.Sequence;

/**
 * A sequence that offers take and drop operations by element count.
 */
public interface IndexedSequences extends Sequence {
  /**
   * Count-based operations. An implementation may return itself, as EmptySequence does.
   */
  Sequence take(int n);

  Sequence drop(int n);
}
