package app.sequences;

import java.util.Iterator;

import kotlin.collections.EmptyIterator;
import kotlin.sequences.Sequence;

import org.jetbrains.annotations.NotNull;

/**
 * A sequence with no elements.
 *
 * <p>This singleton implements {@link kotlin.sequences.Sequence} and the internal
 * {@link IndexedSequences} helper so callers can treat an empty sequence
 * as a valid, reusable sequence value.
 */
public final class EmptySequence implements Sequence, IndexedSequences{
  @NotNull
  public static final EmptySequence INSTANCE = new EmptySequence();

  @Override
  public Iterator iterator() {
    // Every call returns the shared empty iterator, which never has a next element.
    return EmptyIterator.INSTANCE;
  }

  @Override
  public EmptySequence take(int n) {
    return INSTANCE;
  }

  @Override
  public EmptySequence drop(int n) {
    return INSTANCE;
  }
}
