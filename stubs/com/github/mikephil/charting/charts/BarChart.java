/*
 * Stand-in for MPAndroidChart 2.x (com.github.PhilJay:MPAndroidChart, served only by JitPack),
 * with only the members this app calls. It draws the series of a BarData side by side in one slot
 * per x label on a Canvas, with a left value axis, the x labels, optional grid, values, legend
 * and description, grows the bars in animateY, and reports a tapped bar (or a tap beside the
 * bars) to its OnChartValueSelectedListener.
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

public class BarChart extends View {
    private static final int LABEL_COUNT = 6;

    private BarData data;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private String description = "Description";
    private int gridBackgroundColor = 0xFFF0F0F0;
    private int borderColor = 0xFF000000;
    private int maxVisibleValueCount = 100;
    private boolean pinchZoom = false; // kept: this stand-in does not zoom
    private boolean drawBarShadow = false;
    private boolean drawGridBackground = true;
    private OnChartValueSelectedListener listener;
    private Highlight highlight;
    /** 0..1: how far the bars have grown (animateY). */
    private float phaseY = 1f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF content = new RectF();
    private float axisMin, axisMax, axisStep;

    public BarChart(Context context) {
        super(context);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                context.getResources().getDisplayMetrics()));
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setGridBackgroundColor(int color) {
        this.gridBackgroundColor = color;
    }

    public void setBorderColor(int color) {
        this.borderColor = color;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    /**
     * The right axis is never drawn here, whereas MPAndroidChart also draws it while it is
     * enabled, as it is by default.
     */
    public YAxis getAxisRight() {
        return axisRight;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public Legend getLegend() {
        return legend;
    }

    /** Values are written above the bars only while there are fewer entries than this. */
    public void setMaxVisibleValueCount(int count) {
        this.maxVisibleValueCount = count;
    }

    public void setPinchZoom(boolean enabled) {
        this.pinchZoom = enabled;
    }

    public void setDrawBarShadow(boolean enabled) {
        this.drawBarShadow = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
    }

    public void setData(BarData data) {
        this.data = data;
        this.highlight = null;
        invalidate();
    }

    public BarData getData() {
        return data;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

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
        phaseY = 0f;
        animator.start();
    }

    // layout ----------------------------------------------------------------------------------

    private int xCount() {
        return data == null ? 0 : data.getXVals().size();
    }

    /** A round step so that about LABEL_COUNT labels span the values, e.g. 0, 20, 40 ... */
    private void computeAxis() {
        float min = Math.min(0f, data.getYMin());
        float max = Math.max(0f, data.getYMax());
        if (max == min)
            max = min + 1f;
        axisStep = niceStep((max - min) * 1.1f / (LABEL_COUNT - 1));
        axisMin = (float) (Math.floor(min / axisStep) * axisStep);
        axisMax = (float) (Math.ceil(max * 1.1f / axisStep) * axisStep);
    }

    private static float niceStep(float raw) {
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double residual = raw / magnitude;
        double nice = residual <= 1 ? 1 : residual <= 2 ? 2 : residual <= 5 ? 5 : 10;
        return (float) (nice * magnitude);
    }

    private void computeContent() {
        float textHeight = textPaint.getTextSize();
        float pad = textHeight / 2;
        float labelWidth = 0;
        if (axisLeft.isEnabled())
            for (float v = axisMin; v <= axisMax + axisStep / 2; v += axisStep)
                labelWidth = Math.max(labelWidth, textPaint.measureText(axisLeft.getFormattedLabel(v)));
        float bottom = textHeight * 1.5f;
        if (legend.isEnabled())
            bottom += textHeight * 1.5f;
        if (description != null && description.length() > 0)
            bottom += textHeight * 1.5f;
        content.set(getPaddingLeft() + labelWidth + pad * 2, getPaddingTop() + textHeight,
                getWidth() - getPaddingRight() - pad, getHeight() - getPaddingBottom() - bottom);
    }

    private float toY(float value) {
        return content.bottom - (value - axisMin) / (axisMax - axisMin) * content.height();
    }

    /** The rectangle of one bar; slots are split into one bar per series plus a gap. */
    private RectF barRect(int xIndex, int setIndex, float value) {
        int sets = data.getDataSets().size();
        float slot = content.width() / xCount();
        // This stub uses a fixed fifth of each slot as the gap; MPAndroidChart spaces the bars by
        // BarData's group space and BarDataSet's bar space.
        float gap = slot * 0.2f;
        float barWidth = (slot - gap) / sets;
        float left = content.left + slot * xIndex + gap / 2 + barWidth * setIndex;
        float zero = toY(Math.max(axisMin, 0f));
        float top = zero - (zero - toY(value)) * phaseY;
        return new RectF(left, Math.min(top, zero), left + barWidth, Math.max(top, zero));
    }

    // drawing ---------------------------------------------------------------------------------

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || xCount() == 0 || data.getDataSets().isEmpty() || getWidth() == 0)
            return;
        computeAxis();
        computeContent();
        float textHeight = textPaint.getTextSize();
        paint.setStyle(Paint.Style.FILL);
        if (drawGridBackground) {
            paint.setColor(gridBackgroundColor);
            canvas.drawRect(content, paint);
        }
        // left axis labels and horizontal grid lines
        float step = axisStep;
        textPaint.setTextAlign(Paint.Align.RIGHT);
        textPaint.setColor(axisLeft.getTextColor());
        for (float v = axisMin; v <= axisMax + step / 2; v += step) {
            float y = toY(v);
            if (axisLeft.isEnabled())
                canvas.drawText(axisLeft.getFormattedLabel(v), content.left - textHeight / 2, y + textHeight / 3, textPaint);
            if (axisLeft.isDrawGridLinesEnabled()) {
                paint.setColor(0xFFDDDDDD);
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
        }
        // x labels, one per slot, skipping spaceBetweenLabels after each
        float slot = content.width() / xCount();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(xAxis.getTextColor());
        List<String> xVals = data.getXVals();
        // This stub skips a fixed number of labels, while MPAndroidChart takes spaceBetweenLabels
        // as characters and works out from the label widths how many labels to skip.
        for (int i = 0; i < xVals.size(); i += xAxis.getSpaceBetweenLabels() + 1) {
            float x = content.left + slot * i + slot / 2;
            float y = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? content.bottom + textHeight * 1.2f : content.top - 2;
            canvas.drawText(xVals.get(i), x, y, textPaint);
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setColor(0xFFDDDDDD);
                canvas.drawLine(x, content.top, x, content.bottom, paint);
            }
        }
        // bars
        boolean drawValues = data.getYValCount() < maxVisibleValueCount;
        for (int s = 0; s < data.getDataSets().size(); s++) {
            BarDataSet set = data.getDataSets().get(s);
            for (BarEntry e : set.getEntries()) {
                if (e.getXIndex() < 0 || e.getXIndex() >= xCount())
                    continue;
                RectF bar = barRect(e.getXIndex(), s, e.getVal());
                if (drawBarShadow) {
                    paint.setColor(0xFFD7D7D7);
                    canvas.drawRect(bar.left, content.top, bar.right, content.bottom, paint);
                }
                paint.setColor(set.getColor());
                canvas.drawRect(bar, paint);
                if (highlight != null && highlight.getDataSetIndex() == s && highlight.getXIndex() == e.getXIndex()) {
                    paint.setColor(0x78000000);
                    canvas.drawRect(bar, paint);
                }
                if (drawValues && set.isDrawValuesEnabled()) {
                    textPaint.setColor(0xFF000000);
                    canvas.drawText(axisLeft.getFormattedLabel(e.getVal()), bar.centerX(), bar.top - 4, textPaint);
                }
            }
        }
        // axis lines
        paint.setColor(borderColor & 0x00FFFFFF | 0x88000000);
        canvas.drawLine(content.left, content.top, content.left, content.bottom, paint);
        canvas.drawLine(content.left, toY(Math.max(axisMin, 0f)), content.right, toY(Math.max(axisMin, 0f)), paint);
        float y = content.bottom + textHeight * 1.5f;
        // legend: a colour box and the label of each series
        if (legend.isEnabled()) {
            float x = content.left;
            textPaint.setTextAlign(Paint.Align.LEFT);
            textPaint.setColor(legend.getTextColor());
            for (BarDataSet set : data.getDataSets()) {
                paint.setColor(set.getColor());
                canvas.drawRect(x, y + textHeight * 0.2f, x + textHeight, y + textHeight * 1.2f, paint);
                x += textHeight * 1.4f;
                canvas.drawText(set.getLabel(), x, y + textHeight, textPaint);
                x += textPaint.measureText(set.getLabel()) + textHeight;
            }
            y += textHeight * 1.5f;
        }
        if (description != null && description.length() > 0) {
            textPaint.setTextAlign(Paint.Align.RIGHT);
            textPaint.setColor(0xFF000000);
            canvas.drawText(description, content.right, y + textHeight, textPaint);
        }
    }

    // touch -----------------------------------------------------------------------------------

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only taps are handled here; MPAndroidChart's touch listener also drags, pinch-zooms and
        // zooms on a double tap.
        if (data == null || xCount() == 0 || data.getDataSets().isEmpty())
            return super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_DOWN)
            return true;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            selectAt(event.getX(), event.getY());
            return true;
        }
        return super.onTouchEvent(event);
    }

    /** Selects the bar whose slot part holds x, or nothing when x is beside every bar. */
    private void selectAt(float x, float y) {
        computeAxis();
        computeContent();
        BarEntry found = null;
        int foundSet = -1;
        if (content.contains(x, y)) {
            for (int s = 0; s < data.getDataSets().size() && found == null; s++) {
                for (BarEntry e : data.getDataSets().get(s).getEntries()) {
                    RectF bar = barRect(e.getXIndex(), s, e.getVal());
                    if (x >= bar.left && x < bar.right) {
                        found = e;
                        foundSet = s;
                        break;
                    }
                }
            }
        }
        if (found == null) {
            highlight = null;
            invalidate();
            if (listener != null)
                listener.onNothingSelected();
            return;
        }
        // A tap on the bar that is already highlighted selects it again here, while MPAndroidChart
        // clears the highlight and calls onNothingSelected.
        highlight = new Highlight(found.getXIndex(), foundSet);
        invalidate();
        if (listener != null)
            listener.onValueSelected(found, foundSet, highlight);
    }
}
