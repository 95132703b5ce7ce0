/*
 * Stand-in for the customised MPAndroidChart fork (com.github.mikephil.charting, not served): a
 * line chart view. It keeps the data, axes, limit lines, zoom and visible x range that are set on
 * it, and draws them plainly: the lines through their points scaled into the view, the holiday
 * periods as shaded bands, the limit lines, and the axis labels (x labels through the x axis'
 * ValueFormatter).
 *
 * The visible x range is the data's x range divided by the x scale; it starts at the x the view was
 * last moved to, kept within the data.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.customentry.EphTemp;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public class LineChart extends View {
    /** Alpha of the band drawn over a line's holiday periods. */
    private static final int HOLIDAY_ALPHA = 0x26;

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    /**
     * The legend and description are kept for callers but never drawn by onDraw, whereas
     * MPAndroidChart renders both.
     */
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final LineChartRenderer renderer = new LineChartRenderer();
    private final ValueFormatter numberFormatter = new ValueFormatter();
    private final ChartTouchListener touchListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path linePath = new Path();
    private final Path fillPath = new Path();

    private OnChartGestureListener gestureListener;
    private LineData data;
    /** The x the visible range starts at, before it is kept within the data. */
    private float startX = 0f;

    private boolean drawBorders = false;
    private boolean drawGridBackground = false;
    private int gridBackgroundColor = Color.rgb(240, 240, 240);
    private boolean dragDecelerationEnabled = true;
    private float dragDecelerationFrictionCoef = 0.9f;
    private float extraBottomOffset = 0f;
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private boolean pinchZoom = false;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchListener = new ChartTouchListener(this);
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        this.gestureListener = listener;
    }

    public OnChartGestureListener getOnChartGestureListener() {
        return gestureListener;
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

    public Description getDescription() {
        return description;
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    public LineChartRenderer getRenderer() {
        return renderer;
    }

    public void setDrawBorders(boolean drawBorders) {
        this.drawBorders = drawBorders;
    }

    public void setDrawGridBackground(boolean drawGridBackground) {
        this.drawGridBackground = drawGridBackground;
    }

    public void setGridBackgroundColor(int color) {
        this.gridBackgroundColor = color;
    }

    /** Kept only: a drag here stops when the finger stops. */
    public void setDragDecelerationEnabled(boolean enabled) {
        this.dragDecelerationEnabled = enabled;
    }

    /** Kept only: a drag here stops when the finger stops. */
    public void setDragDecelerationFrictionCoef(float coef) {
        this.dragDecelerationFrictionCoef = coef;
    }

    /** Extra room under the x labels, in dp. */
    public void setExtraBottomOffset(float offset) {
        this.extraBottomOffset = offset;
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        this.scaleXEnabled = enabled;
        this.scaleYEnabled = enabled;
    }

    public boolean isScaleXEnabled() {
        return scaleXEnabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        this.scaleXEnabled = enabled;
    }

    public boolean isScaleYEnabled() {
        return scaleYEnabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        this.scaleYEnabled = enabled;
    }

    public boolean isPinchZoomEnabled() {
        return pinchZoom;
    }

    public void setPinchZoom(boolean enabled) {
        this.pinchZoom = enabled;
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        startX = getLowestVisibleX();
        invalidate();
    }

    /** Removes the data and the holiday periods; axes, limit lines and zoom stay. */
    public void clear() {
        data = null;
        renderer.clearHolidayPeriods();
        invalidate();
    }

    private float dataXMin() {
        return data == null ? 0f : data.getXMin();
    }

    private float dataXMax() {
        return data == null ? 0f : data.getXMax();
    }

    private float visibleXRange() {
        return (dataXMax() - dataXMin()) / viewPortHandler.getScaleX();
    }

    public float getLowestVisibleX() {
        float max = dataXMax() - visibleXRange();
        return Math.max(dataXMin(), Math.min(startX, max));
    }

    public float getHighestVisibleX() {
        return getLowestVisibleX() + visibleXRange();
    }

    /** Starts the visible range at x, as far as the data allows. */
    public void moveViewToX(float x) {
        startX = x;
        startX = getLowestVisibleX();
        invalidate();
    }

    /**
     * Multiplies the current scale by scaleX and scaleY (kept within the view port's limits). The x
     * value under the view position x stays where it is.
     */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        updateContentRect();
        RectF content = viewPortHandler.getContentRect();
        float fraction = 0f;
        if (content.width() > 0) {
            fraction = Math.max(0f, Math.min(1f, (x - content.left) / content.width()));
        }
        float anchor = getLowestVisibleX() + fraction * visibleXRange();
        // The y argument is ignored, because the y scale here always keeps the axis minimum at the
        // bottom; MPAndroidChart zooms around the touched point on both axes.
        viewPortHandler.setScale(viewPortHandler.getScaleX() * scaleX, viewPortHandler.getScaleY() * scaleY);
        moveViewToX(anchor - fraction * visibleXRange());
    }

    /** Moves the visible range with a drag of dX pixels (a drag to the right shows lower x). */
    public void translateX(float dX) {
        updateContentRect();
        float width = viewPortHandler.getContentRect().width();
        if (width > 0) {
            moveViewToX(getLowestVisibleX() - dX * visibleXRange() / width);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null) {
            return super.onTouchEvent(event);
        }
        return touchListener.onTouch(this, event);
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    private float textHeight(float sizeDp) {
        paint.setTextSize(dp(sizeDp));
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    /** The y range an axis shows: its set minimum and maximum, or else the data's. */
    private float[] yRange(YAxis axis) {
        // With no set minimum or maximum, the range is the bare y range of all sets.
        // MPAndroidChart adds its top and bottom space percentages (10% each by default) and takes
        // only the sets bound to that axis.
        float min = axis.getAxisMinimum() != null ? axis.getAxisMinimum() : (data == null ? 0f : data.getYMin());
        float max = axis.getAxisMaximum() != null ? axis.getAxisMaximum() : (data == null ? 1f : data.getYMax());
        if (max <= min) {
            max = min + 1f;
        }
        return new float[]{min, min + (max - min) / viewPortHandler.getScaleY()};
    }

    private float yLabelsWidth(YAxis axis) {
        if (!axis.isEnabled()) {
            return 0f;
        }
        float[] range = yRange(axis);
        int count = axis.getLabelCount();
        paint.setTextSize(dp(axis.getTextSize()));
        float width = 0f;
        for (int i = 0; i < count; i++) {
            float value = range[0] + i * (range[1] - range[0]) / (count - 1);
            width = Math.max(width, paint.measureText(numberFormatter.getFormattedValue(value)));
        }
        return width + dp(4) + dp(Math.abs(axis.getLabelXOffset()));
    }

    private void updateContentRect() {
        float left = getPaddingLeft() + Math.max(yLabelsWidth(axisLeft), dp(4));
        float right = getWidth() - getPaddingRight() - Math.max(yLabelsWidth(axisRight), dp(4));
        float top = getPaddingTop() + textHeight(axisLeft.getTextSize()) / 2f;
        float bottom = getHeight() - getPaddingBottom() - dp(extraBottomOffset) - dp(2);
        if (xAxis.isEnabled()) {
            bottom -= textHeight(xAxis.getTextSize()) + textHeight(xAxis.getSlTextSize()) + dp(2);
        }
        viewPortHandler.setContentRect(left, top, Math.max(left, right), Math.max(top, bottom));
    }

    private float pixelX(float x) {
        RectF content = viewPortHandler.getContentRect();
        float range = visibleXRange();
        if (range <= 0f) {
            return content.centerX();
        }
        return content.left + (x - getLowestVisibleX()) / range * content.width();
    }

    private float pixelY(float y, float[] range) {
        RectF content = viewPortHandler.getContentRect();
        return content.bottom - (y - range[0]) / (range[1] - range[0]) * content.height();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        updateContentRect();
        RectF content = viewPortHandler.getContentRect();
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(gridBackgroundColor);
            canvas.drawRect(content, paint);
        }
        if (data == null) {
            return;
        }
        drawYAxis(canvas, axisLeft, true);
        drawYAxis(canvas, axisRight, false);
        float[] xLabels = xLabelPositions();

        canvas.save();
        canvas.clipRect(content);
        drawHolidayPeriods(canvas);
        if (xAxis.isEnabled() && xAxis.isDrawGridLinesEnabled()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(1));
            paint.setColor(xAxis.getGridColor());
            for (float x : xLabels) {
                canvas.drawLine(pixelX(x), content.top, pixelX(x), content.bottom, paint);
            }
        }
        for (LimitLine limitLine : xAxis.getLimitLines()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(limitLine.getLineWidth()));
            paint.setColor(limitLine.getLineColor());
            float px = pixelX(limitLine.getLimit());
            canvas.drawLine(px, content.top, px, content.bottom, paint);
        }
        // Every set is scaled by the left axis' range, whatever axis it depends on; MPAndroidChart
        // uses each set's own axis.
        float[] range = yRange(axisLeft);
        // Sets are drawn whether they are visible or not, unlike MPAndroidChart, which skips a set
        // whose isVisible is false.
        for (ILineDataSet set : data.getDataSets()) {
            drawLine(canvas, set, range);
        }
        canvas.restore();

        if (xAxis.isEnabled()) {
            drawXLabels(canvas, xLabels);
        }
        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(1));
            paint.setColor(Color.BLACK);
            canvas.drawRect(content, paint);
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean leftSide) {
        if (!axis.isEnabled()) {
            return;
        }
        RectF content = viewPortHandler.getContentRect();
        float[] range = yRange(axis);
        int count = axis.getLabelCount();
        float textY = textHeight(axis.getTextSize()) / 3f;
        for (int i = 0; i < count; i++) {
            // Labels are spread evenly from the range's minimum to its maximum even without forced
            // labels; MPAndroidChart then rounds the interval to a round number instead.
            float value = range[0] + i * (range[1] - range[0]) / (count - 1);
            float py = pixelY(value, range);
            if (axis.isDrawGridLinesEnabled()) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(dp(1));
                paint.setColor(axis.getGridColor());
                canvas.drawLine(content.left, py, content.right, py, paint);
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(axis.getTextColor());
            paint.setTextSize(dp(axis.getTextSize()));
            String label = numberFormatter.getFormattedValue(value);
            if (leftSide) {
                paint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(label, content.left - dp(4) + dp(axis.getLabelXOffset()), py + textY, paint);
            } else {
                paint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(label, content.right + dp(4) + dp(axis.getLabelXOffset()), py + textY, paint);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(1));
            paint.setColor(axis.getAxisLineColor());
            float px = leftSide ? content.left : content.right;
            canvas.drawLine(px, content.top, px, content.bottom, paint);
        }
    }

    /** The x values that get a label: count of them spread evenly when forced, else whole steps. */
    private float[] xLabelPositions() {
        float low = getLowestVisibleX();
        float high = getHighestVisibleX();
        int count = xAxis.getLabelCount();
        if (xAxis.isForceLabelsEnabled()) {
            float[] positions = new float[count];
            for (int i = 0; i < count; i++) {
                positions[i] = low + i * (high - low) / (count - 1);
            }
            return positions;
        }
        // Whole-number steps of at least 1 are used here, so unforced x labels never fall on
        // fractions; MPAndroidChart rounds the interval to a power-of-ten based value and honours
        // granularity.
        int step = Math.max(1, (int) Math.ceil((high - low) / count));
        int first = (int) Math.ceil(low / step);
        int last = (int) Math.floor(high / step);
        float[] positions = new float[Math.max(0, last - first + 1)];
        for (int k = first; k <= last; k++) {
            positions[k - first] = k * step;
        }
        return positions;
    }

    /**
     * Each label is drawn under its x value. The part after its first '/' goes on a second line in
     * the axis' sl text size and colour.
     */
    private void drawXLabels(Canvas canvas, float[] positions) {
        RectF content = viewPortHandler.getContentRect();
        if (xAxis.isDrawAxisLineEnabled()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(1));
            paint.setColor(xAxis.getAxisLineColor());
            canvas.drawLine(content.left, content.bottom, content.right, content.bottom, paint);
        }
        float firstLineY = content.bottom + dp(2) + textHeight(xAxis.getTextSize());
        float secondLineY = firstLineY + textHeight(xAxis.getSlTextSize());
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        for (float x : positions) {
            String label = xAxis.getValueFormatter().getFormattedValue(x);
            if (label == null || label.isEmpty()) {
                continue;
            }
            float px = pixelX(x);
            int slash = label.indexOf('/');
            String first = slash < 0 ? label : label.substring(0, slash);
            paint.setTextSize(dp(xAxis.getTextSize()));
            paint.setColor(xAxis.getTextColor());
            canvas.drawText(first, px, firstLineY, paint);
            if (slash >= 0) {
                paint.setTextSize(dp(xAxis.getSlTextSize()));
                paint.setColor(xAxis.getSlTextColor());
                canvas.drawText(label.substring(slash + 1), px, secondLineY, paint);
            }
        }
    }

    private void drawHolidayPeriods(Canvas canvas) {
        RectF content = viewPortHandler.getContentRect();
        List<ILineDataSet> sets = data.getDataSets();
        paint.setStyle(Paint.Style.FILL);
        for (int lineIndex = 0; lineIndex < sets.size(); lineIndex++) {
            ILineDataSet set = sets.get(lineIndex);
            for (List<Integer> period : renderer.getHolidayPeriods(lineIndex)) {
                if (period.size() < 2 || period.get(0) < 0 || period.get(1) >= set.getEntryCount()) {
                    continue;
                }
                float left = pixelX(set.getEntryForIndex(period.get(0)).getX());
                float right = pixelX(set.getEntryForIndex(period.get(1)).getX());
                paint.setColor(set.getColor());
                paint.setAlpha(HOLIDAY_ALPHA);
                canvas.drawRect(left, content.top, right, content.bottom, paint);
            }
        }
    }

    private static boolean isDrawn(Entry entry) {
        return !(entry.getData() instanceof EphTemp) || ((EphTemp) entry.getData()).isNeedDraw();
    }

    private static boolean hasValue(Entry entry) {
        return !(entry.getData() instanceof EphTemp) || ((EphTemp) entry.getData()).isNeedValue();
    }

    /** Draws one line through its drawn points; a point that is not drawn breaks the line. */
    private void drawLine(Canvas canvas, ILineDataSet set, float[] range) {
        float bottom = viewPortHandler.getContentRect().bottom;
        boolean cubic = set.getMode() == LineDataSet.Mode.CUBIC_BEZIER;
        linePath.reset();
        fillPath.reset();
        boolean open = false;
        float firstX = 0f;
        float prevX = 0f;
        float prevY = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry entry = set.getEntryForIndex(i);
            if (!isDrawn(entry)) {
                if (open) {
                    closeFill(firstX, prevX, bottom);
                    open = false;
                }
                continue;
            }
            float x = pixelX(entry.getX());
            float y = pixelY(entry.getY(), range);
            if (!open) {
                linePath.moveTo(x, y);
                fillPath.moveTo(x, y);
                firstX = x;
                open = true;
            } else if (cubic) {
                // Control points sit at the midpoint x of the two points. MPAndroidChart shapes
                // the curve from neighbouring points using the set's cubic intensity (0.2 by
                // default).
                float middle = (prevX + x) / 2f;
                linePath.cubicTo(middle, prevY, middle, y, x, y);
                fillPath.cubicTo(middle, prevY, middle, y, x, y);
            } else {
                linePath.lineTo(x, y);
                fillPath.lineTo(x, y);
            }
            prevX = x;
            prevY = y;
        }
        if (open) {
            closeFill(firstX, prevX, bottom);
        }

        if (set.isDrawFilledEnabled()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getFillColor());
            paint.setAlpha(set.getFillAlpha());
            canvas.drawPath(fillPath, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(set.getLineWidth()));
        paint.setColor(set.getColor());
        canvas.drawPath(linePath, paint);

        float radius = dp(set.getCircleRadius());
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry entry = set.getEntryForIndex(i);
            if (!isDrawn(entry)) {
                continue;
            }
            float x = pixelX(entry.getX());
            float y = pixelY(entry.getY(), range);
            // Circles are drawn whenever the radius is positive; MPAndroidChart draws them only
            // when the set has circles enabled.
            if (radius > 0f) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, radius, paint);
                if (set.isDrawCircleHoleEnabled()) {
                    paint.setColor(set.getCircleHoleColor());
                    canvas.drawCircle(x, y, radius / 2f, paint);
                }
            }
            if (set.isDrawValuesEnabled() && hasValue(entry)) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getValueTextColor());
                paint.setTextSize(dp(set.getValueTextSize()));
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(numberFormatter.getFormattedValue(entry.getY()), x, y - radius - dp(2), paint);
            }
        }
    }

    private void closeFill(float firstX, float lastX, float bottom) {
        // The fill always drops to the content's bottom; MPAndroidChart's default fill formatter
        // fills to zero, or to a chart y limit, chosen from the signs of the data.
        fillPath.lineTo(lastX, bottom);
        fillPath.lineTo(firstX, bottom);
        fillPath.close();
    }
}
