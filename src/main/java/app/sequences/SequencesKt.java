/*
 * Exposes a set of Kotlin stdlib sequence operations as plain static Java methods. Every method
 * except joinToString$default passes its arguments straight through; joinToString$default first
 * resolves defaults from a bit mask. The sequences returned are lazy, so chained calls do no work
 * until a terminal call such as toList or joinToString walks them.
 */
package app.sequences;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.sequences.Sequence;

/**
 * A stateless facade: each static method forwards unchanged to the Kotlin stdlib's
 * kotlin.sequences.SequencesKt.
 */
public abstract class SequencesKt {
   public SequencesKt() {
   }

   /**
    * The stdlib ends the sequence at the first null that nextFunction returns, and the result can
    * be iterated only once.
    */
   public static Sequence generateSequence(Function0 nextFunction) {
      return kotlin.sequences.SequencesKt.generateSequence(nextFunction);
   }

   public static Sequence emptySequence() {
      return kotlin.sequences.SequencesKt.emptySequence();
   }

   /**
    * The result wraps this single iterator, so it can be iterated once; a second iteration throws
    * IllegalStateException.
    */
   public static Sequence asSequence(Iterator iterator) {
      return kotlin.sequences.SequencesKt.asSequence(iterator);
   }

   /**
    * The returned wrapper throws IllegalStateException when iterator() is called a second time.
    */
   public static Sequence constrainOnce(Sequence sequence) {
      return kotlin.sequences.SequencesKt.constrainOnce(sequence);
   }

   public static Iterable asIterable(Sequence sequence) {
      return kotlin.sequences.SequencesKt.asIterable(sequence);
   }

   /**
    * A negative n throws IllegalArgumentException, and an n above the element count gives an empty
    * sequence.
    */
   public static Sequence drop(Sequence sequence, int n) {
      return kotlin.sequences.SequencesKt.drop(sequence, n);
   }

   public static Sequence filter(Sequence sequence, Function1 predicate) {
      return kotlin.sequences.SequencesKt.filter(sequence, predicate);
   }

   /**
    * Each mask bit picks the default for one parameter in order: 1 separator, 2 prefix, 4 postfix,
    * 8 limit (-1 means no limit), 16 truncated, 32 transform. For example, mask 6 with separator
    * ";" joins with ";" and uses empty prefix and postfix, while the passed limit, truncated and
    * transform apply as given.
    */
   public static String joinToString$default(Sequence sequence, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Function1 transform, int mask, Object handler) {
      // Kotlin's own $default bridge is synthetic and cannot be called from Java, so its defaults
      // are applied here: ", ", "", "", -1, "..." and no transform.
      return kotlin.sequences.SequencesKt.joinToString(sequence, (mask & 1) != 0 ? ", " : separator, (mask & 2) != 0 ? "" : prefix,
            (mask & 4) != 0 ? "" : postfix, (mask & 8) != 0 ? -1 : limit, (mask & 16) != 0 ? "..." : truncated, (mask & 32) != 0 ? null : transform);
   }

   public static Sequence map(Sequence sequence, Function1 transform) {
      return kotlin.sequences.SequencesKt.map(sequence, transform);
   }

   public static Sequence mapNotNull(Sequence sequence, Function1 transform) {
      return kotlin.sequences.SequencesKt.mapNotNull(sequence, transform);
   }

   /**
    * The output starts with initial and then each running result, so it has one element more than
    * the input; for example, [1, 2, 3] with initial 0 and addition gives 0, 1, 3, 6.
    */
   public static Sequence scan(Sequence sequence, Object initial, Function2 operation) {
      return kotlin.sequences.SequencesKt.scan(sequence, initial, operation);
   }

   /**
    * Sorting waits until iteration, which then buffers every element before yielding the first.
    */
   public static Sequence sortedWith(Sequence sequence, Comparator comparator) {
      return kotlin.sequences.SequencesKt.sortedWith(sequence, comparator);
   }

   /**
    * A negative n throws IllegalArgumentException.
    */
   public static Sequence take(Sequence sequence, int n) {
      return kotlin.sequences.SequencesKt.take(sequence, n);
   }

   public static Sequence filterNot(Sequence sequence, Function1 predicate) {
      return kotlin.sequences.SequencesKt.filterNot(sequence, predicate);
   }

   /**
    * Walks the whole sequence at once, so it does not return for a sequence that never ends.
    */
   public static List toList(Sequence sequence) {
      return kotlin.sequences.SequencesKt.toList(sequence);
   }
}
