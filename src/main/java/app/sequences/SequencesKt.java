package app.sequences;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.sequences.Sequence;

/**
 * A stateless facade: each static method forwards unchanged to SequenceBuilders or
 * SequenceOperations.
 */
public abstract class SequencesKt extends SequenceOperations {
   public SequencesKt() {
   }

   public static Sequence generateSequence(Function0 nextFunction) {
      return SequenceBuilders.generateSequence(nextFunction);
   }

   public static Sequence emptySequence() {
      return SequenceBuilders.emptySequence();
   }

   public static Sequence asSequence(Iterator iterator) {
      return SequenceBuilders.asSequence(iterator);
   }

   public static Sequence constrainOnce(Sequence sequence) {
      return SequenceBuilders.constrainOnce(sequence);
   }

   public static Iterable asIterable(Sequence sequence) {
      return SequenceOperations.asIterable(sequence);
   }

   public static Sequence drop(Sequence sequence, int n) {
      return SequenceOperations.drop(sequence, n);
   }

   public static Sequence filter(Sequence sequence, Function1 predicate) {
      return SequenceOperations.filter(sequence, predicate);
   }

   /**
    * The mask and handler pass through untouched. Bits set in mask select which preceding
    * parameters take their default values instead of the given ones.
    */
   public static String joinToString$default(Sequence sequence, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Function1 transform, int mask, Object handler) {
      return SequenceOperations.joinToString$default(sequence, separator, prefix, postfix, limit, truncated, transform, mask, handler);
   }

   public static Sequence map(Sequence sequence, Function1 transform) {
      return SequenceOperations.map(sequence, transform);
   }

   public static Sequence mapNotNull(Sequence sequence, Function1 transform) {
      return SequenceOperations.mapNotNull(sequence, transform);
   }

   public static Sequence scan(Sequence sequence, Object initial, Function2 operation) {
      return SequenceOperations.scan(sequence, initial, operation);
   }

   public static Sequence sortedWith(Sequence sequence, Comparator comparator) {
      return SequenceOperations.sortedWith(sequence, comparator);
   }

   public static Sequence take(Sequence sequence, int n) {
      return SequenceOperations.take(sequence, n);
   }

   public static Sequence filterNot(Sequence sequence, Function1 predicate) {
      return SequenceOperations.filterNot(sequence, predicate);
   }

   public static List toList(Sequence sequence) {
      return SequenceOperations.toList(sequence);
   }
}
