/*
 * Computes the last value an integer progression reaches from start toward end without passing it,
 * using a mod that gives a non-negative remainder for positive divisors.
 */
package ranges;

public abstract class ProgressionMath {
   public static final int differenceModulo(int a, int b, int c) {
      return mod(mod(a, c) - mod(b, c), c);
   }

   public static final int progressionLastElement(int start, int end, int step) {
      int delta = 0;
      if (step > 0) {
         if (start >= end) {
            return end;
         } else {
            // Example: start 1, end 9, step 3 gives delta mod(0 - 1, 3) = 2, so 7.
            delta = differenceModulo(end, start, step);
            return end - delta;
         }
      } else if (step < 0) {
         if (start <= end) {
            return end;
         } else {
            delta = differenceModulo(start, end, -step);
            return end + delta;
         }
      } else {
         throw new IllegalArgumentException("Step is zero.");
      }
   }

   public static final int mod(int a, int b) {
      a %= b;
      return a >= 0 ? a : a + b;
   }
}
