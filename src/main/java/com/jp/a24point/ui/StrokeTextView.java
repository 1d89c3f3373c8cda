/*
 * Draws outlined text by keeping a second TextView, built from the same attributes, and drawing it
 * first with a thick stroke in the outline color. This view's own text is then drawn over it.
 * Text, size, layout parameters, measurement and layout are copied to that layer so the two glyph
 * shapes stay aligned.
 */
package com.jp.a24point.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.math.make24.R;

public class StrokeTextView extends AppCompatTextView {

    /**
     * The layer is never added to a parent here; it is only measured, laid out and drawn by hand
     * from this view's callbacks.
     */
    private TextView strokeLayer = null;

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // It is built from the same attrs and style, so the text size, typeface and text set in
        // XML match the front text from the start.
        strokeLayer = new TextView(context, attrs, defStyleAttr);
        initStroke(context, attrs);

    }

    public void initStroke(Context context,AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.stroke_text_view, 0, 0);
        // Falls back to color_3A230A when stroke_text_color is not set.
        int strokeColor = typedArray.getColor(R.styleable.stroke_text_view_stroke_text_color, getResources().getColor(R.color.color_3A230A));
        typedArray.recycle();
        TextPaint tp = strokeLayer.getPaint();
        // The stroke width is in pixels. FILL_AND_STROKE grows each glyph by half that width on
        // every side, and the front text covers the middle, leaving a rim of about 3 px.
        tp.setStrokeWidth(6);
        tp.setStyle(Paint.Style.FILL_AND_STROKE);
        tp.setAntiAlias(true);
        strokeLayer.setTextColor(strokeColor);
        //解决文字偏上问题
        strokeLayer.setIncludeFontPadding(false);
        // This copies the gravity that the super constructor resolved from attrs; a later
        // setGravity on this view is not passed on to the layer.
        strokeLayer.setGravity(getGravity());
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke layer is drawn first so that the normal text paints over its inner part.
        strokeLayer.draw(canvas);
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        strokeLayer.layout(left, top, right, bottom);
    }

    /*
     * 在onMeasure时,同步子View的大小
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        CharSequence strokeLayerText = strokeLayer.getText();
        // onTextChanged already passes each new text on; this keeps both in step before they are
        // measured. postInvalidate makes the new outline get drawn.
        if (strokeLayerText == null || !strokeLayerText.equals(getText()))
        {
            strokeLayer.setText(getText());
            postInvalidate();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        strokeLayer.measure(widthMeasureSpec, heightMeasureSpec);
    }

    /*
     * A new text does not always remeasure (same height, fixed width), so it reaches strokeLayer
     * here. The super constructor sets the text before strokeLayer exists.
     */
    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (strokeLayer != null) {
            strokeLayer.setText(text);
        }
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        strokeLayer.setLayoutParams(params);
    }

    /*
     * 在setTextSize时,设置子View的大小
     */
    @Override
    public void setTextSize(int unit, float size) {
        // TextView's one-argument setTextSize goes through this two-argument form, so both kinds
        // of call reach the layer.
        super.setTextSize(unit, size);
        strokeLayer.setTextSize(unit, size);
    }

}
