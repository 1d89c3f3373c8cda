package com.jp.a24point;

import java.io.Serializable;

/**
 * One operator choice; GameView reads the operation of the first bean whose selected flag is set.
 */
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

    public void setOperation(String mathOperation) {
        this.operation = mathOperation;
    }

    public void setSelected(boolean bool) {
        this.selected = bool;
    }

    public void setType(int type) {
        this.type = type;
    }

}
