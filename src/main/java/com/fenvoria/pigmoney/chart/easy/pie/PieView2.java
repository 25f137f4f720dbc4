package com.fenvoria.pigmoney.chart.easy.pie;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.fenvoria.pigmoney.response.RecordModle;

import java.util.ArrayList;
import java.util.List;

/**
 * Ring chart: one slice per row, as wide as its share of the rows' total money, clockwise from
 * the top, each with its percentage. With no money at all the ring is drawn whole in the first
 * colour.
 */
public class PieView2 extends View {
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private List<RecordModle> data = new ArrayList<>();
    private int[] colors = {Color.LTGRAY};
    private float arcIntervalAngle;
    private int displayDigits;
    /** 1: the ring sweeps round from the top; otherwise every slice grows at once. */
    private int animStyle;
    private float progress = 1f;
    private ValueAnimator animator;

    public PieView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcPaint.setStyle(Paint.Style.STROKE);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(9 * getResources().getDisplayMetrics().density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Slice i takes colour i; when there are more rows than colours, the colours repeat, and
     * getColors returns one colour per row.
     */
    public void setData(List<RecordModle> data, int[] colors, boolean animate) {
        this.data = new ArrayList<>(data);
        this.colors = new int[Math.max(colors.length, data.size())];
        for (int i = 0; i < this.colors.length; i++) {
            this.colors[i] = colors[i % colors.length];
        }
        if (animator != null) {
            animator.cancel();
        }
        if (!animate) {
            progress = 1f;
            invalidate();
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public int[] getColors() {
        return colors;
    }

    /** Degrees left empty between two slices. */
    public void setArcIntervalAngle(float arcIntervalAngle) {
        this.arcIntervalAngle = arcIntervalAngle;
        invalidate();
    }

    /** Decimals of the percentages written on the slices. */
    public void setDisplayDigits(int displayDigits) {
        this.displayDigits = displayDigits;
        invalidate();
    }

    public void setAnimStyle(int animStyle) {
        this.animStyle = animStyle;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // a pixel inside the view on each side, so the smoothed outer edge is not cut off
        float size = Math.min(getWidth(), getHeight()) - 2;
        float stroke = size / 4;
        arcPaint.setStrokeWidth(stroke);
        float left = (getWidth() - size + stroke) / 2;
        float top = (getHeight() - size + stroke) / 2;
        oval.set(left, top, left + size - stroke, top + size - stroke);
        double total = 0;
        for (RecordModle modle : data) {
            total += Double.parseDouble(modle.getMoney());
        }
        if (total <= 0) {
            arcPaint.setColor(colors[0]);
            canvas.drawArc(oval, -90, 360 * progress, false, arcPaint);
            return;
        }
        float radius = (size - stroke) / 2;
        float start = 0;
        for (int i = 0; i < data.size(); i++) {
            float sweep = (float) (Double.parseDouble(data.get(i).getMoney()) / total * 360);
            float shown = animStyle == 1 ? Math.max(0, Math.min(sweep, 360 * progress - start)) : sweep * progress;
            if (shown - arcIntervalAngle > 0) {
                arcPaint.setColor(colors[i]);
                canvas.drawArc(oval, start - 90, shown - arcIntervalAngle, false, arcPaint);
                double middle = Math.toRadians(start - 90 + shown / 2);
                String percent = String.format("%." + displayDigits + "f%%", sweep / 3.6f);
                canvas.drawText(percent, oval.centerX() + (float) (radius * Math.cos(middle)),
                        oval.centerY() + (float) (radius * Math.sin(middle)) + textPaint.getTextSize() / 3, textPaint);
            }
            start += sweep;
        }
    }
}
