/*
 * Holds one operator choice: its symbol, whether it is selected, and an int type. GameView takes
 * the symbol of the first selected entry as the operator.
 */
package com.jp.a24point;

import java.io.Serializable;

public class OperationBean implements Serializable {
    private String operation;
    private boolean selected;
    private int type;

    public String getOperation() {
        return operation;
    }

    public int getType() {
        return type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setType(int type) {
        this.type = type;
    }

}
