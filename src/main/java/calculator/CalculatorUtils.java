/*
 * Holds two process-wide switches as mutable statics, plus evaluate, which makes a new
 * ExpressionParser on every call so separate callers never share parser state.
 */
package calculator;

/**
 * Switches and the evaluation entry point of the keypad calculator screen.
 */
public final class CalculatorUtils {

    /**
     * When true the calculator screen shows the voice button; when false it shows the
     * double-zero key in the same place.
     */
    public static boolean voiceInputEnabled = true;

    /**
     * When true calculations are saved and the history button is shown.
     */
    public static boolean historyEnabled = true;

    private CalculatorUtils() {
    }

    /**
     * Evaluates the keypad text with the rules of ExpressionParser, e.g. "12+3*4" gives 24.0 and
     * "-2+5" gives 3.0.
     *
     * @throws ArithmeticException if the text is not a well-formed expression, such as "5+" or
     *                             text that is not a number
     */
    public static double evaluate(String expression) {
        // A parser keeps its text and position in fields, which is why a fresh one is made on each
        // call.
        return new ExpressionParser().evaluate(expression);
    }
}
