/*
 * Exact arithmetic on numbers written as text. Subclasses combine the numerator and denominator
 * pairs that parse produces, and format turns the raw result back into reduced text. BigInteger
 * keeps every intermediate value exact, so no value is too large and nothing overflows.
 */
package calc;

import java.math.BigInteger;

/**
 * One step of arithmetic on exact values written as text: whole numbers ("8", "-2") or fractions
 * ("8/3", "-1/3"). compute() gives the reduced result in the same form, the sign in front and no
 * denominator for a whole number, so 8 / (3 - 8/3) gives "24".
 */
public abstract class Operation {

    public String operandA;

    public String operandB;

    /**
     * operandA (op) operandB. Dividing by zero throws ArithmeticException.
     */
    public String compute() {
        return compute(parse(operandA), parse(operandB));
    }

    /**
     * The step on numerator and denominator pairs.
     */
    abstract String compute(BigInteger[] a, BigInteger[] b);

    /**
     * Numerator and denominator of a value.
     */
    static BigInteger[] parse(String value) {
        // A value with no slash is whole, so "8" becomes [8, 1], while "-1/3" becomes [-1, 3].
        // Text that BigInteger cannot read throws NumberFormatException.
        int slash = value.indexOf('/');
        if (slash < 0) {
            return new BigInteger[]{new BigInteger(value), BigInteger.ONE};
        }
        return new BigInteger[]{new BigInteger(value.substring(0, slash)), new BigInteger(value.substring(slash + 1))};
    }

    static String format(BigInteger numerator, BigInteger denominator) {
        // This is checked first because for 0/0 the gcd below would itself be 0.
        if (denominator.signum() == 0) {
            throw new ArithmeticException("division by zero");
        }
        // Moves the sign to the numerator: 2/-4 becomes -2/4 and then -1/2.
        if (denominator.signum() < 0) {
            numerator = numerator.negate();
            denominator = denominator.negate();
        }
        // gcd(0, d) is d, so a zero result comes out as "0".
        BigInteger gcd = numerator.gcd(denominator);
        numerator = numerator.divide(gcd);
        denominator = denominator.divide(gcd);
        return denominator.equals(BigInteger.ONE) ? numerator.toString() : numerator + "/" + denominator;
    }
}
