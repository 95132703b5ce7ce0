/*
 * Draws an on/off switch and keeps the checked state apart from the thumb's drawn place,
 * thumbFraction. setChecked, which a tap reaches through performClick because the view is
 * clickable, changes the state, tells the listener and moves thumbFraction toward 0 or 1 over 150
 * ms. onDraw reads only thumbFraction, so the track colour and the word both flip at the halfway
 * point of the slide. Detaching cancels any slide and snaps the thumb to the state.
 */
package com.daltano.ember.views.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.daltano.ember.views.R;

/**
 * An on/off switch: a rounded track with a round thumb, and a word on the track beside the thumb
 * ("ON" with the thumb at the right, "OFF" with it at the left; attributes tts_textOn and
 * tts_textOff change them). A tap toggles it. setChecked and the tap tell the listener when the
 * state changes. Disabled, it is drawn faded and taps do nothing.
 */
public class TrackTextSwitch extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    private String textOn;
    private String textOff;
    private int colorOn;
    private int colorOff;
    private final int defaultWidth;
    private final int defaultHeight;

    private boolean checked = false;
    /** Thumb place: 0 at the left (off), 1 at the right (on). */
    private float thumbFraction = 0;
    private ValueAnimator animator;
    private OnCheckedChangeListener onCheckedChangeListener;

    public TrackTextSwitch(Context context) {
        this(context, null);
    }

    public TrackTextSwitch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrackTextSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TrackTextSwitch);
        textOn = a.getString(R.styleable.TrackTextSwitch_tts_textOn);
        textOff = a.getString(R.styleable.TrackTextSwitch_tts_textOff);
        colorOn = a.getColor(R.styleable.TrackTextSwitch_tts_colorOn, getResources().getColor(R.color.views_switch_track_on));
        colorOff = a.getColor(R.styleable.TrackTextSwitch_tts_colorOff, getResources().getColor(R.color.views_switch_track_off));
        a.recycle();
        // Without the attribute the word comes from the string resources.
        if (textOn == null) {
            textOn = getResources().getString(R.string.views_switch_on);
        }
        if (textOff == null) {
            textOff = getResources().getString(R.string.views_switch_off);
        }
        thumbPaint.setColor(getResources().getColor(R.color.views_switch_thumb));
        textPaint.setColor(getResources().getColor(R.color.views_switch_text));
        textPaint.setTextSize(getResources().getDimension(R.dimen.views_switch_text_size));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
        // These are content sizes; onMeasure adds the padding to them.
        defaultWidth = getResources().getDimensionPixelSize(R.dimen.views_switch_width);
        defaultHeight = getResources().getDimensionPixelSize(R.dimen.views_switch_height);
        setClickable(true);
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Sets the state; when it changes, the thumb moves and the listener is told.
     */
    public void setChecked(boolean checked) {
        // Returning here means the listener hears only real changes, never a repeat of the same
        // state.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        animateThumb(checked ? 1 : 0);
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(checked);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    @Override
    public boolean performClick() {
        setChecked(!checked);
        // The state has already flipped when the click listeners run from super.
        return super.performClick();
    }

    private void animateThumb(float to) {
        // Cancelling first keeps two animators from writing thumbFraction at once; the new one
        // starts from wherever the thumb is, so a second tap at 0.4 slides 0.4 to 0.
        if (animator != null) {
            animator.cancel();
        }
        // Off-window there is nothing to animate, so the thumb jumps to its end place.
        if (!isAttachedToWindow()) {
            thumbFraction = to;
            invalidate();
            return;
        }
        animator = ValueAnimator.ofFloat(thumbFraction, to);
        animator.setDuration(150);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                thumbFraction = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        // A slide cancelled midway would leave the thumb between ends; this puts it where the
        // state says before the view is attached again.
        thumbFraction = checked ? 1 : 0;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = defaultWidth + getPaddingLeft() + getPaddingRight();
        int height = defaultHeight + getPaddingTop() + getPaddingBottom();
        // resolveSize takes the wanted size unless the parent's spec is exact or caps it lower.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Padding can leave no room; nothing is drawn then.
        if (width <= 0 || height <= 0) {
            return;
        }
        // Disabled, every part is drawn at 110 of 255 alpha.
        int alpha = isEnabled() ? 255 : 110;
        float radius = height / 2;

        trackPaint.setColor(thumbFraction >= 0.5f ? colorOn : colorOff);
        trackPaint.setAlpha(alpha);
        rect.set(left, top, left + width, top + height);
        canvas.drawRoundRect(rect, radius, radius, trackPaint);

        // The thumb is 10% of the height smaller than the track end, so its radius is 0.4 of the
        // height; its centre runs from one track end's centre to the other. Example: width 100,
        // height 40 gives radius 16 and thumbX from 20 to 80.
        float inset = height * 0.1f;
        float thumbRadius = radius - inset;
        float thumbStart = left + radius;
        float thumbEnd = left + width - radius;
        float thumbX = thumbStart + (thumbEnd - thumbStart) * thumbFraction;

        // The word sits in the part of the track the thumb leaves free.
        String text = thumbFraction >= 0.5f ? textOn : textOff;
        // On, the word is centred between the track's left edge and the thumb's left edge; off,
        // between the thumb's right edge and the track's right edge. With the numbers above and
        // left 0: on, (0 + 64) / 2 = 32; off, (36 + 100) / 2 = 68.
        float textCenterX = thumbFraction >= 0.5f ? (left + (thumbX - thumbRadius)) / 2 : (thumbX + thumbRadius + left + width) / 2;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        textPaint.setAlpha(alpha);
        // Ascent is negative, so subtracting half of ascent plus descent from the middle centres
        // the glyphs vertically.
        canvas.drawText(text, textCenterX, top + height / 2 - (fm.ascent + fm.descent) / 2, textPaint);

        thumbPaint.setAlpha(alpha);
        // The thumb is drawn last so it covers the track and any overlapping text.
        canvas.drawCircle(thumbX, top + radius, thumbRadius, thumbPaint);
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(boolean isChecked);
    }
}
