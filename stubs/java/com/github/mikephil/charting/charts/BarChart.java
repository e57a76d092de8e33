// Small stand-in for the MPAndroidChart library (com.github.mikephil.charting), written from its callers only.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Bar chart view. Each x index gets an equal slot holding one bar that rises from zero to the
 * entry's value, with the axis lines, x labels and values around it as configured. Its one caller
 * inflates it and hides the y labels, the legend and the description, which it does not draw.
 */
public class BarChart extends View {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private boolean touchEnabled = true;
    private int maxVisibleValueCount = 100;
    private BarData data;
    private float phaseY = 1f;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DecimalFormat format = new DecimalFormat("###,###,##0.0");
    private final RectF rect = new RectF();

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    /**
     * No description is drawn.
     */
    public void setDescription(String description) {
    }

    /**
     * When disabled the chart ignores touches, so they go to its parent.
     */
    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With touch on, this stub only does what a plain View does; the library's chart also
        // highlights bars and drags or zooms on touches.
        return touchEnabled && super.onTouchEvent(event);
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    /**
     * Bar values are written above the bars only while there are fewer entries than this.
     */
    public void setMaxVisibleValueCount(int count) {
        maxVisibleValueCount = count;
        invalidate();
    }

    /**
     * Grows the bars from zero to their values over the given time.
     */
    public void animateY(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phaseY = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        BarDataSet set = data.getDataSet();
        List<BarEntry> entries = set.getYVals();
        List<String> xVals = data.getXVals();

        int slots = xVals.size();
        float yMin = 0f;
        float yMax = 0f;
        for (BarEntry entry : entries) {
            slots = Math.max(slots, entry.getXIndex() + 1);
            yMin = Math.min(yMin, entry.getVal());
            yMax = Math.max(yMax, entry.getVal());
        }
        if (slots == 0) {
            return;
        }
        if (yMax == yMin) {
            yMax = yMin + 1f;
        }
        // Room above the highest bar for its value text.
        yMax += (yMax - yMin) * 0.1f;

        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float gap = 4f * density;

        textPaint.setTextSize(xAxis.getTextSize() * density);
        float xLabelHeight = textPaint.getFontSpacing() + gap;
        boolean xLabelsTop = xAxis.getPosition() == XAxis.XAxisPosition.TOP;
        if (xAxis.isDrawLabelsEnabled()) {
            if (xLabelsTop) {
                top += xLabelHeight;
            } else {
                bottom -= xLabelHeight;
            }
        }

        if (right <= left || bottom <= top) {
            return;
        }

        float scaleY = (bottom - top) / (yMax - yMin);
        float slotWidth = (right - left) / slots;

        gridPaint.setColor(Color.LTGRAY);
        gridPaint.setStrokeWidth(density);
        if (xAxis.isDrawGridLinesEnabled()) {
            for (int i = 0; i < slots; i++) {
                float x = left + (i + 0.5f) * slotWidth;
                canvas.drawLine(x, top, x, bottom, gridPaint);
            }
        }

        float zeroY = bottom - (0f - yMin) * scaleY;
        float halfBar = slotWidth * (1f - set.getBarSpace()) / 2f;
        for (int i = 0; i < entries.size(); i++) {
            BarEntry entry = entries.get(i);
            float x = left + (entry.getXIndex() + 0.5f) * slotWidth;
            float valueY = bottom - (entry.getVal() * phaseY - yMin) * scaleY;
            rect.set(x - halfBar, Math.min(valueY, zeroY), x + halfBar, Math.max(valueY, zeroY));
            barPaint.setColor(set.getColor(i));
            canvas.drawRect(rect, barPaint);
        }

        if (entries.size() < maxVisibleValueCount) {
            textPaint.setColor(Color.BLACK);
            textPaint.setTextSize(set.getValueTextSize() * density);
            textPaint.setTextAlign(Paint.Align.CENTER);
            for (BarEntry entry : entries) {
                float x = left + (entry.getXIndex() + 0.5f) * slotWidth;
                float valueY = bottom - (entry.getVal() * phaseY - yMin) * scaleY;
                float y = entry.getVal() >= 0 ? valueY - gap : valueY + gap + textPaint.getTextSize();
                canvas.drawText(format.format(entry.getVal()), x, y, textPaint);
            }
        }

        // This stub draws no horizontal y-axis grid lines, whatever the YAxis settings; the
        // library draws them for an enabled axis that has grid lines turned on.
        linePaint.setColor(Color.GRAY);
        linePaint.setStrokeWidth(density);
        float xAxisY = xLabelsTop ? top : bottom;
        // The x axis line is always drawn here, whatever the XAxis settings, while the library
        // leaves it out when its axis line is disabled.
        canvas.drawLine(left, xAxisY, right, xAxisY, linePaint);
        if (axisLeft.isEnabled()) {
            canvas.drawLine(left, top, left, bottom, linePaint);
        }
        if (axisRight.isEnabled()) {
            canvas.drawLine(right, top, right, bottom, linePaint);
        }

        textPaint.setColor(Color.BLACK);
        if (xAxis.isDrawLabelsEnabled()) {
            textPaint.setTextSize(xAxis.getTextSize() * density);
            textPaint.setTextAlign(Paint.Align.CENTER);
            float y = xLabelsTop ? top - gap - textPaint.descent() : bottom + gap - textPaint.ascent();
            for (int i = 0; i < xVals.size(); i++) {
                canvas.drawText(xVals.get(i), left + (i + 0.5f) * slotWidth, y, textPaint);
            }
        }
    }
}
