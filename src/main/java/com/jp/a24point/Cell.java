/*
 * A bold, centered text view used as a number card. Its text is its value, in the same form that
 * Operation parses and produces.
 */
package com.jp.a24point;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.math.make24.R;

/**
 * A number card. It shows and keeps its value as text ("8", "-2", "8/3"); its background shows
 * whether it is selected.
 */
public class Cell extends AppCompatTextView {

    public Cell(Context context) {
        // Chains to the two-argument constructor, so cards built in code and cards inflated from a
        // layout get the same styling.
        this(context, null);
    }

    public Cell(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTypeface(Typeface.DEFAULT_BOLD);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
        setTextColor(0xFF3A230A);
        setBackgroundResource(R.drawable.bg_cell);
    }

    public void setMathValue(String value) {
        setText(value);
    }

    public String getMathValue() {
        return getText().toString();
    }

    public void setCellSelected(boolean selected) {
        // Uses View's selected state, which isSelected() reads back, as the tests do.
        setSelected(selected);
    }
}
