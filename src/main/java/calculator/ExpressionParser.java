/*
 * A recursive-descent evaluator over a string held in fields. evaluate resets the position and
 * takes off a leading minus, parseSum chains products with + and -, parseProduct chains numbers
 * with *, / and %, and parseNumber scans one literal. Each level calls the next and moves the
 * shared pos forward, so an instance must not be used by two threads at once, though evaluate can
 * reuse it afterwards.
 */
package calculator;

/**
 * Evaluates an arithmetic expression such as "12+3*4" or "-2.5/0.5" as a double.
 * <ul>
 * <li>Numbers are decimal: digits with at most one point; "5." and ".5" are read as 5 and 0.5.</li>
 * <li>Operators are + - * / and %, where % is the remainder of a division (7%4 is 3).</li>
 * <li>* / and % bind tighter than + and -; operators of the same rank work left to right.</li>
 * <li>Only the whole expression may start with a minus, which negates the first number.</li>
 * <li>Spaces are skipped.</li>
 * </ul>
 * Division and remainder follow double arithmetic: x/0 gives Infinity or -Infinity, and 0/0 and
 * x%0 give NaN. Anything else, such as an empty text, a letter, two operators in a row, an
 * operator at the end or a second point in one number, throws ArithmeticException.
 */
public class ExpressionParser {
    private String text;
    private int pos;

    /**
     * @throws ArithmeticException if the text is not a well-formed expression
     */
    public double evaluate(String expression) {
        if (expression == null) {
            throw new ArithmeticException("No expression");
        }
        text = expression;
        pos = 0;
        skipSpaces();
        boolean negate = false;
        // The leading minus is passed down to negate only the first number, so -2*3 is (-2)*3 = -6
        // and -2+5 is 3.
        if (peek() == '-') {
            negate = true;
            pos++;
        }
        double value = parseSum(negate);
        skipSpaces();
        // Leftover text means the expression was not fully consumed. For example, "5 6" stops
        // after the 5, since 6 is not an operator, and is rejected here.
        if (pos < text.length()) {
            throw new ArithmeticException("Unexpected '" + text.charAt(pos) + "' at " + pos);
        }
        return value;
    }

    /** sum := product (('+' | '-') product)* */
    private double parseSum(boolean negateFirst) {
        double value = parseProduct(negateFirst);
        while (true) {
            skipSpaces();
            char c = peek();
            if (c == '+') {
                pos++;
                // Each product is applied as soon as it is read, which keeps + and -
                // left-associative: 10-3-2 gives 5.
                value += parseProduct(false);
            } else if (c == '-') {
                pos++;
                value -= parseProduct(false);
            } else {
                return value;
            }
        }
    }

    /** product := number (('*' | '/' | '%') number)* */
    private double parseProduct(boolean negateFirst) {
        double value = parseNumber();
        if (negateFirst) {
            value = -value;
        }
        while (true) {
            skipSpaces();
            char c = peek();
            if (c == '*') {
                pos++;
                value *= parseNumber();
            } else if (c == '/') {
                pos++;
                value /= parseNumber();
            } else if (c == '%') {
                pos++;
                // Java's % on doubles keeps the sign of the dividend, so -7%4 gives -3.
                value %= parseNumber();
            } else {
                return value;
            }
        }
    }

    /** number := digits ['.' digits], with digits on at least one side of the point */
    private double parseNumber() {
        skipSpaces();
        int start = pos;
        int digits = 0;
        boolean point = false;
        // Only the first point is taken; a second one ends the number. For example, "1.2.3" reads
        // 1.2 and then fails in evaluate at the stray point.
        while (pos < text.length()) {
            char c = text.charAt(pos);
            if (c >= '0' && c <= '9') {
                digits++;
            } else if (c == '.' && !point) {
                point = true;
            } else {
                break;
            }
            pos++;
        }
        // A lone point has no digits and is rejected here, so Double.parseDouble only ever sees
        // forms like 5, 5., .5 or 5.5, all of which it accepts.
        if (digits == 0) {
            if (pos < text.length()) {
                throw new ArithmeticException("Number expected at " + start + ", found '" + text.charAt(pos) + "'");
            }
            throw new ArithmeticException("Number expected at the end of the expression");
        }
        return Double.parseDouble(text.substring(start, pos));
    }

    private void skipSpaces() {
        while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
            pos++;
        }
    }

    /** The character at the current position, or 0 at the end. */
    private char peek() {
        // 0 never equals an operator or a minus, so every loop stops at the end of the text.
        return pos < text.length() ? text.charAt(pos) : 0;
    }
}
