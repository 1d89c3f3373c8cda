/*
 * Maps an operator symbol to an Operation whose compute works on cross-multiplied numerator and
 * denominator pairs. Each call returns a new instance, and operandA and operandB must be set
 * before compute().
 */
package calc;

import java.math.BigInteger;

/**
 * Makes the Operation for "+", "-", "*" or "/".
 */
public class OperationFactory {

    public static Operation create(String operation) {
        // A null symbol throws NullPointerException here, since a switch on a null String does.
        switch (operation) {
            case "+":
                return new Operation() {
                    @Override
                    String compute(BigInteger[] a, BigInteger[] b) {
                        // a/b + c/d = (ad + cb)/bd. For example, 1 + 1/2 gives (1*2 + 1*1)/2 =
                        // "3/2".
                        return format(a[0].multiply(b[1]).add(b[0].multiply(a[1])), a[1].multiply(b[1]));
                    }
                };
            case "-":
                return new Operation() {
                    @Override
                    String compute(BigInteger[] a, BigInteger[] b) {
                        return format(a[0].multiply(b[1]).subtract(b[0].multiply(a[1])), a[1].multiply(b[1]));
                    }
                };
            case "*":
                return new Operation() {
                    @Override
                    String compute(BigInteger[] a, BigInteger[] b) {
                        return format(a[0].multiply(b[0]), a[1].multiply(b[1]));
                    }
                };
            case "/":
                return new Operation() {
                    @Override
                    String compute(BigInteger[] a, BigInteger[] b) {
                        // Multiplies by the reciprocal: 6 / 2 gives 6/2, which format reduces to
                        // "3". A zero divisor makes the denominator 0, and format throws.
                        return format(a[0].multiply(b[1]), a[1].multiply(b[0]));
                    }
                };
            default:
                throw new IllegalArgumentException("unknown operation: " + operation);
        }
    }
}
