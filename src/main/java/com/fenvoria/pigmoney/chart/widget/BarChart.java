/*
 * Custom View that draws a bar chart from a list of ChartEntity. setData copies the list and
 * redraws. startAnimation runs progress from 0 to 1 and redraws each frame, and onDraw scales
 * every bar's height by progress.
 */
package com.fenvoria.pigmoney.chart.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.fenvoria.pigmoney.chart.entity.ChartEntity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Bar chart: one slot per entry, its label underneath, a bar as tall as its value against the
 * largest value, and the value above the bar. An entry of 0 shows only its label.
 */
public class BarChart extends View {
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<ChartEntity> data = new ArrayList<>();
    /** How far the bars have grown, 0 to 1. */
    private float progress = 1f;
    private ValueAnimator animator;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        barPaint.setColor(Color.parseColor("#ff9cb3"));
        textPaint.setColor(Color.parseColor("#666666"));
        textPaint.setTextSize(10 * getResources().getDisplayMetrics().density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<ChartEntity> data) {
        this.data = new ArrayList<>(data);
        invalidate();
    }

    /** Grows the bars from the axis to their height in durationMs. */
    public void startAnimation(int durationMs) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMs);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // An empty list draws nothing, not even labels.
        if (data.isEmpty()) {
            return;
        }
        // max starts at 0 and bars are drawn only for values above 0, so whenever a bar is drawn
        // max is positive and the division below is defined.
        float max = 0;
        for (ChartEntity entity : data) {
            max = Math.max(max, entity.getyValue());
        }
        // One and a half text heights are reserved below the bars for labels and above the tallest
        // bar for its value.
        float line = textPaint.getTextSize() * 1.5f;
        float bottom = getHeight() - line;
        float slot = (float) getWidth() / data.size();
        for (int i = 0; i < data.size(); i++) {
            ChartEntity entity = data.get(i);
            float x = slot * i + slot / 2;
            canvas.drawText(entity.getxLabel(), x, getHeight() - textPaint.descent(), textPaint);
            if (entity.getyValue() <= 0) {
                continue;
            }
            float top = bottom - (bottom - line) * entity.getyValue() / max * progress;
            // Each bar is half its slot wide and centred in it: width 300 with 3 entries gives
            // slots of 100, centres at 50, 150 and 250, and bars 50 wide.
            canvas.drawRect(x - slot / 4, top, x + slot / 4, bottom, barPaint);
            // "0.##" drops trailing zeros, so 3.0 shows as 3 and 12.5 as 12.5.
            canvas.drawText(new DecimalFormat("0.##").format(entity.getyValue()), x, top - textPaint.descent(), textPaint);
        }
    }
}
