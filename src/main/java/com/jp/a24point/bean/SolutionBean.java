/*
 * Holds one arithmetic step as four strings: an operator, its two operands and the result. The
 * fields start null and are stored as given, with no checks. Because it is Serializable, an
 * instance can be written with Java serialization.
 */
package com.jp.a24point.bean;

import java.io.Serializable;

public class SolutionBean implements Serializable {

    private String operator;
    private String operatorNumberA;
    private String operatorNumberB;
    private String result;

    public String getOperator() {
        return operator;
    }

    public String getOperatorNumberA() {
        return operatorNumberA;
    }

    public String getOperatorNumberB() {
        return operatorNumberB;
    }

    public String getResult() {
        return result;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setOperatorNumberA(String operatorNumberA) {
        this.operatorNumberA = operatorNumberA;
    }

    public void setOperatorNumberB(String operatorNumberB) {
        this.operatorNumberB = operatorNumberB;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
