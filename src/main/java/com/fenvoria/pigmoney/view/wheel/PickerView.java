/*
 * DateTimePickerView sets min, max and value through setRange and receives, through listener, each
 * change a drag makes. Values run from min in steps of step. Drawing and dragging both use shift,
 * which finds the value a given number of places away.
 */
package com.fenvoria.pigmoney.view.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.Locale;

/**
 * One wheel of DateTimePickerView: the selected number in the middle, two neighbours on each
 * side. A vertical drag moves the selection one item per item height; a cyclic wheel wraps.
 */
public class PickerView extends View {

    interface OnValueChangedListener {
        void onValueChanged(PickerView view, int value);
    }

    /**
     * Marks a slot with no value on a non-cyclic wheel.
     */
    private static final int NONE = Integer.MIN_VALUE;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int itemHeight;
    private int min, max, value;
    /**
     * Distance between two values, and what is added to a value when it is shown (months are
     * kept from 0 and shown from 1).
     */
    int step = 1, shownOffset;
    private boolean cyclic;
    private float lastY;
    OnValueChangedListener listener;

    public PickerView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        itemHeight = (int) (36 * density);
        paint.setTextSize(17 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    void setRange(int min, int max, int value) {
        this.min = min;
        this.max = max;
        this.value = value;
        invalidate();
    }

    private int shift(int steps) {
        // Example: min 0, max 59 and step 5 give 12 values. From 55, at index 11, shift(2) wraps
        // to 5 on a cyclic wheel and gives NONE otherwise.
        int count = (max - min) / step + 1;
        int index = (value - min) / step + steps;
        if (cyclic) {
            return min + Math.floorMod(index, count) * step;
        }
        return index < 0 || index >= count ? NONE : min + index * step;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is five items unless the parent's spec limits it.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight * 5, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Shifts the baseline so the text is centred on the middle row; neighbours are drawn one
        // itemHeight above and below.
        float center = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2;
        for (int i = -2; i <= 2; i++) {
            int shown = shift(i);
            if (shown == NONE) {
                continue;
            }
            paint.setColor(i == 0 ? Color.parseColor("#333333") : Color.parseColor("#B0B0B0"));
            // For months, shownOffset turns 0 into 01. Years print all four digits.
            canvas.drawText(String.format(Locale.US, "%02d", shown + shownOffset), getWidth() / 2f, center + i * itemHeight, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = event.getY();
            // Keeps an enclosing scroll view from taking over the vertical drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Dragging up makes steps positive and raises the value. The cast drops partial items,
            // and only the consumed distance is taken from lastY. With itemHeight 36, an 80 pixel
            // drag moves 2 items and keeps 8 pixels for the next move.
            int steps = (int) ((lastY - event.getY()) / itemHeight);
            if (steps != 0) {
                lastY -= steps * itemHeight;
                int next = shift(steps);
                if (next == NONE) {
                    // Past either end of a non-cyclic wheel, the value stops at min or at the last
                    // reachable step, e.g. 55 for 0 to 59 with step 5.
                    next = steps < 0 ? min : min + (max - min) / step * step;
                }
                if (next != value) {
                    value = next;
                    invalidate();
                    if (listener != null) {
                        listener.onValueChanged(this, value);
                    }
                }
            }
        }
        // Returning true keeps the following move events coming to this view.
        return true;
    }
}
