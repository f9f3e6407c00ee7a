package app.sequences;

import kotlin.coroutines.Continuation;

/**
 * An operation that receives a value together with a completion handle.
 */
public abstract class Folder {
  /**
   * Receives the running accumulator and a Continuation. The result is an unchecked Object.
   */
  public abstract Object fold(Object accumulator, Continuation completion);
}
