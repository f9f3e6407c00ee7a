/*
 * Checks the evaluator's arithmetic results, and checks that bad input raises ArithmeticException
 * without leaving the parser unusable.
 */
package calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

/** The calculator screen's evaluation: CalculatorUtils.evaluate and the one ExpressionParser it keeps. */
public class CalculatorTest {

    @Test
    public void evaluatesWithPrecedenceLeadingMinusDecimalsAndRemainder() {
        // Precedence: 3*4 is evaluated first, giving 12+12 = 24.
        assertEquals(24.0, CalculatorUtils.evaluate("12+3*4"), 0);
        // Left to right: (10-4)-3 = 3, not 10-(4-3) = 9.
        assertEquals(3.0, CalculatorUtils.evaluate("10-4-3"), 0);
        assertEquals(-5.0, CalculatorUtils.evaluate("-2*3+1"), 0);
        assertEquals(1.75, CalculatorUtils.evaluate("2.5 * .5 + 0.5"), 0);
        // % ranks with * and runs left to right: 7%4 = 3, then 3*2 = 6.
        assertEquals(6.0, CalculatorUtils.evaluate("7%4*2"), 0);
    }

    @Test
    public void badInputThrowsArithmeticExceptionAndTheParserStaysUsable() {
        ExpressionParser parser = new ExpressionParser();
        for (String bad : new String[] {"5+", "1.2.3", "2x3", "3**2", "--2", ""}) {
            assertThrows(bad, ArithmeticException.class, () -> parser.evaluate(bad));
        }
        // The same instance, after six failures, still evaluates 1+1 as 2.
        assertEquals(2.0, parser.evaluate("1+1"), 0);
    }
}
