package com.daltano.ember.views.pickerview.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import com.daltano.ember.views.R;
import com.daltano.ember.views.pickerview.adapter.ArrayWheelAdapter;
import com.daltano.ember.views.pickerview.listener.OnItemSelectedListener;

/**
 * A vertical wheel of text rows. The row in the middle is the selected one. Dragging, flinging or
 * tapping a row scrolls the wheel; when it settles on a row, the listener gets that row's index.
 * setCurrentItem moves the wheel without telling the listener.
 *
 * The scroll state is one float, position, in rows: 2.5 means halfway between rows 2 and 3. When
 * cyclic, position may run past either end and the row shown is position modulo the row count.
 */
public class WheelView extends View {

    private static final int STATE_IDLE = 0;
    private static final int STATE_FLING = 1;
    private static final int STATE_SNAP = 2;

    private ArrayWheelAdapter<?> adapter;
    private OnItemSelectedListener onItemSelectedListener;

    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintDivider = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int gravity = Gravity.CENTER;
    private boolean cyclic = true;
    private boolean centerLabel = false;
    private String label;
    private int labelRefLength = 0;
    private String labelRefText;
    private float labelPadding = 0;
    private float gravityLeftPadding = 0;
    private boolean centerGuide = false;
    private int itemsVisible = 5;
    private float lineSpacingMultiplier = 1.8f;
    private boolean canScrollTouch = true;

    private float position = 0;
    private int scrollState = STATE_IDLE;
    private int snapTarget;
    private boolean userScroll = false;

    private final OverScroller scroller;
    private VelocityTracker velocityTracker;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private float downY;
    private float lastY;
    private boolean dragging;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        paintCenter.setColor(getResources().getColor(R.color.views_wheel_text_center));
        paintOuter.setColor(getResources().getColor(R.color.views_wheel_text_out));
        paintDivider.setColor(getResources().getColor(R.color.views_wheel_divider));
        paintDivider.setStrokeWidth(getResources().getDisplayMetrics().density);
        setTextSize(17);
    }

    public void setAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        stopScroll();
        position = normalize(Math.round(position));
        requestLayout();
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    /**
     * Shows the row at index in the middle. Kept across a later setAdapter (clamped to the new
     * rows), so it may be called before the adapter is set.
     */
    public void setCurrentItem(int index) {
        stopScroll();
        position = normalize(index);
        invalidate();
    }

    public int getCurrentItem() {
        return normalize(Math.round(position));
    }

    /**
     * Horizontal alignment of the row text: Gravity.LEFT, Gravity.RIGHT or Gravity.CENTER.
     */
    public void setGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
    }

    /**
     * Cyclic wheels wrap around from the last row to the first. The default is cyclic.
     */
    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        stopScroll();
        position = normalize(Math.round(position));
        invalidate();
    }

    /**
     * true: the label is drawn once, beside the middle row. false: beside every row.
     */
    public void isCenterLabel(boolean centerLabel) {
        this.centerLabel = centerLabel;
        invalidate();
    }

    /**
     * Text drawn after the row text, e.g. ":" after an hour.
     */
    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    /**
     * Places the label as if every row were refText repeated refLength times, e.g. (2, "0") puts
     * it after the width of "00", so it stays put whatever the row text is.
     */
    public void setCenterLabelConfig(int refLength, String refText) {
        this.labelRefLength = refLength;
        this.labelRefText = refText;
        invalidate();
    }

    /**
     * Space between the row text and the label, in dp.
     */
    public void setLabelPadding(float labelPadding) {
        this.labelPadding = dp(labelPadding);
        invalidate();
    }

    /**
     * Space before left-aligned text, in dp.
     */
    public void setGravityLeftPadding(float gravityLeftPadding) {
        this.gravityLeftPadding = dp(gravityLeftPadding);
        invalidate();
    }

    public void setCenterTextBold(boolean bold) {
        paintCenter.setFakeBoldText(bold);
        invalidate();
    }

    /**
     * Draws the two divider lines that frame the middle row.
     */
    public void setCenterGuide(boolean centerGuide) {
        this.centerGuide = centerGuide;
        invalidate();
    }

    /**
     * Text size in sp.
     */
    public void setTextSize(float size) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
        paintCenter.setTextSize(px);
        paintOuter.setTextSize(px);
        requestLayout();
        invalidate();
    }

    /**
     * Number of rows shown, the middle one included.
     */
    public void setItemsVisible(int itemsVisible) {
        this.itemsVisible = Math.max(1, itemsVisible);
        requestLayout();
        invalidate();
    }

    /**
     * Row height as a multiple of the text height.
     */
    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        this.lineSpacingMultiplier = Math.max(1.0f, lineSpacingMultiplier);
        requestLayout();
        invalidate();
    }

    public void setTypeface(Typeface typeface) {
        paintCenter.setTypeface(typeface);
        paintOuter.setTypeface(typeface);
        requestLayout();
        invalidate();
    }

    public void setDividerColor(int color) {
        paintDivider.setColor(color);
        invalidate();
    }

    public void setTextColorCenter(int color) {
        paintCenter.setColor(color);
        invalidate();
    }

    public void setTextColorOut(int color) {
        paintOuter.setColor(color);
        invalidate();
    }

    /**
     * false: touches no longer scroll the wheel; setCurrentItem still does.
     */
    public void setCanScrollTouch(boolean canScrollTouch) {
        this.canScrollTouch = canScrollTouch;
    }

    private int itemCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float itemHeight() {
        Paint.FontMetrics fm = paintCenter.getFontMetrics();
        return (fm.descent - fm.ascent) * lineSpacingMultiplier;
    }

    /**
     * The index that row number index stands for: wrapped when cyclic, clamped otherwise.
     */
    private int normalize(int index) {
        int count = itemCount();
        if (count <= 0) {
            return index;
        }
        if (cyclic) {
            return ((index % count) + count) % count;
        }
        return Math.max(0, Math.min(count - 1, index));
    }

    private String itemText(int index) {
        Object item = adapter.getItem(index);
        return item == null ? "" : String.valueOf(item);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = itemCount();
        float maxText = 0;
        for (int i = 0; i < count; i++) {
            maxText = Math.max(maxText, paintCenter.measureText(itemText(i)));
        }
        float labelWidth = TextUtils.isEmpty(label) ? 0 : labelPadding + paintCenter.measureText(label);
        int width = (int) Math.ceil(maxText + labelWidth + gravityLeftPadding) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(itemHeight() * itemsVisible) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        if (centerGuide) {
            canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paintDivider);
            canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paintDivider);
        }
        int count = itemCount();
        if (count <= 0) {
            return;
        }
        Paint.FontMetrics fm = paintCenter.getFontMetrics();
        float baselineOffset = -(fm.ascent + fm.descent) / 2;
        int base = (int) Math.floor(position);
        float fraction = position - base;
        int half = itemsVisible / 2 + 1;
        for (int i = -half; i <= half + 1; i++) {
            int row = base + i;
            if (!cyclic && (row < 0 || row >= count)) {
                continue;
            }
            float rowCenter = centerY + (i - fraction) * itemHeight;
            boolean isCenter = Math.abs(rowCenter - centerY) < itemHeight / 2;
            Paint paint = isCenter ? paintCenter : paintOuter;
            String text = itemText(normalize(row));
            float[] x = textAndLabelX(paint, text);
            float baseline = rowCenter + baselineOffset;
            canvas.drawText(text, x[0], baseline, paint);
            if (!TextUtils.isEmpty(label) && !centerLabel) {
                canvas.drawText(label, x[1], baseline, paint);
            }
        }
        if (!TextUtils.isEmpty(label) && centerLabel) {
            float[] x = textAndLabelX(paintCenter, itemText(getCurrentItem()));
            canvas.drawText(label, x[1], centerY + baselineOffset, paintCenter);
        }
    }

    /**
     * The x of the row text and of its label, per gravity. Text and label form one block; the
     * block is aligned, and the text is aligned inside its part of the block.
     */
    private float[] textAndLabelX(Paint paint, String text) {
        float textWidth = paint.measureText(text);
        float refWidth = textWidth;
        if (labelRefLength > 0 && labelRefText != null) {
            StringBuilder ref = new StringBuilder();
            for (int i = 0; i < labelRefLength; i++) {
                ref.append(labelRefText);
            }
            refWidth = Math.max(textWidth, paint.measureText(ref.toString()));
        }
        float labelSpace = TextUtils.isEmpty(label) ? 0 : labelPadding + paint.measureText(label);
        float blockWidth = refWidth + labelSpace;
        int horizontal = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        float blockX;
        float textX;
        if (horizontal == Gravity.LEFT) {
            blockX = getPaddingLeft() + gravityLeftPadding;
            textX = blockX;
        } else if (horizontal == Gravity.RIGHT) {
            blockX = getWidth() - getPaddingRight() - blockWidth;
            textX = blockX + refWidth - textWidth;
        } else {
            blockX = (getWidth() - blockWidth) / 2;
            textX = blockX + (refWidth - textWidth) / 2;
        }
        return new float[]{textX, blockX + refWidth + labelPadding};
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canScrollTouch || itemCount() <= 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        float itemHeight = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopScroll();
                downY = lastY = event.getY();
                dragging = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                    lastY = event.getY();
                }
                if (dragging) {
                    position = clampPosition(position - (event.getY() - lastY) / itemHeight);
                    lastY = event.getY();
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                userScroll = true;
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    float velocity = velocityTracker.getYVelocity();
                    if (Math.abs(velocity) > minFlingVelocity) {
                        fling(velocity, itemHeight);
                    } else {
                        snapTo(Math.round(position));
                    }
                } else {
                    // A tap on a row above or below the middle scrolls that row to the middle.
                    int offset = Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                    snapTo(Math.round(position) + offset);
                }
                recycleVelocityTracker();
                return true;
            case MotionEvent.ACTION_CANCEL:
                userScroll = true;
                snapTo(Math.round(position));
                recycleVelocityTracker();
                return true;
            default:
                return true;
        }
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private float clampPosition(float value) {
        if (cyclic || itemCount() <= 0) {
            return value;
        }
        return Math.max(0, Math.min(itemCount() - 1, value));
    }

    private void fling(float velocity, float itemHeight) {
        int startY = Math.round(position * itemHeight);
        int minY = cyclic ? Integer.MIN_VALUE / 2 : 0;
        int maxY = cyclic ? Integer.MAX_VALUE / 2 : Math.round((itemCount() - 1) * itemHeight);
        scroller.fling(0, startY, 0, (int) -velocity, 0, 0, minY, maxY);
        scrollState = STATE_FLING;
        removeCallbacks(scrollStep);
        postOnAnimation(scrollStep);
    }

    private void snapTo(int row) {
        if (!cyclic) {
            row = normalize(row);
        }
        float itemHeight = itemHeight();
        snapTarget = row;
        int startY = Math.round(position * itemHeight);
        int endY = Math.round(row * itemHeight);
        scroller.startScroll(0, startY, 0, endY - startY, 200);
        scrollState = STATE_SNAP;
        removeCallbacks(scrollStep);
        postOnAnimation(scrollStep);
    }

    private void stopScroll() {
        removeCallbacks(scrollStep);
        scroller.forceFinished(true);
        scrollState = STATE_IDLE;
        userScroll = false;
    }

    /**
     * One animation frame of a fling or snap; posts the next frame until the wheel rests.
     */
    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            stepScroll();
        }
    };

    private void stepScroll() {
        if (scrollState == STATE_IDLE) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            position = clampPosition(scroller.getCurrY() / itemHeight());
            invalidate();
            postOnAnimation(scrollStep);
            return;
        }
        if (scrollState == STATE_FLING) {
            snapTo(Math.round(position));
            return;
        }
        // The snap has ended: the wheel rests on a row.
        position = normalize(snapTarget);
        scrollState = STATE_IDLE;
        invalidate();
        if (userScroll) {
            userScroll = false;
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(getCurrentItem());
            }
        }
    }
}
