/*
 * Serializable value pairing a gesture-guide kind, meant to be one of the TYPE_ constants, with a
 * position. The setters return this, so both fields can be set in one chained expression.
 */
package com.jp.a24point.data;

import java.io.Serializable;

public class GestureGuideData implements Serializable {

    public static final int TYPE_CELL = 1;
    public static final int TYPE_OPERATION = 2;
    public static final int TYPE_START = 3;

    private int gestureGuideType;
    private int position;

    public int getGestureGuideType() {
        return gestureGuideType;
    }

    public int getPosition() {
        return position;
    }

    public GestureGuideData setGestureGuideType(int gestureGuideType) {
        this.gestureGuideType = gestureGuideType;
        return this;
    }

    public GestureGuideData setPosition(int position) {
        this.position = position;
        return this;
    }
}
