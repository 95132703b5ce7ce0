/*
 * Builds one tab view per adapter item and tracks the selected tab, the one before it, and a
 * fraction from 0 to 1 for how far the change between them has gone. setCurrentItem updates these
 * and, when animating, drives the fraction over 200 ms. Each step feeds applyTransition, which
 * gives every tab a percent for the transition listener, and dispatchDraw, which draws the scroll
 * bar from the same three values. The adapter has to be set first, since selection only accepts
 * positions of existing tabs.
 */
package com.daltano.ember.views.vpindicator.indicator;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.daltano.ember.views.vpindicator.indicator.slidebar.TextWidthColorBar;
import com.daltano.ember.views.vpindicator.indicator.transition.OnTransitionTextListener;

/**
 * An {@link Indicator} whose tabs share its width equally, in one horizontal row. On a change of
 * tab with anim, the bar slides from the old tab to the new one and the tab styles cross-fade.
 */
public class FixedIndicatorView extends LinearLayout implements Indicator {

    private IndicatorAdapter adapter;
    private TextWidthColorBar scrollBar;
    private OnTransitionTextListener onTransitionListener;
    private OnItemSelectedListener onItemSelectedListener;
    /**
     * The selected tab index is kept across adapter changes while it stays in range.
     */
    private int selected = 0;
    private int previous = 0;
    /**
     * A value of 1 means the change from previous to selected is finished.
     */
    private float fraction = 1;
    private ValueAnimator animator;

    public FixedIndicatorView(Context context) {
        this(context, null);
    }

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
    }

    @Override
    public void setAdapter(IndicatorAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tab = adapter.getView(i, null, this);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The old selection is read before setCurrentItem overwrites it, so the
                    // listener gets both positions.
                    int preSelect = selected;
                    setCurrentItem(position, true);
                    if (onItemSelectedListener != null) {
                        onItemSelectedListener.onItemSelected(v, position, preSelect);
                    }
                }
            });
            // A width of 0 with weight 1 gives every tab an equal share of the row.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // If the new adapter has fewer tabs than the old selection index, the selection falls back
        // to the first tab.
        if (selected >= adapter.getCount()) {
            selected = previous = 0;
        }
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == selected);
        }
        applyTransition();
    }

    @Override
    public void setScrollBar(TextWidthColorBar scrollBar) {
        this.scrollBar = scrollBar;
        invalidate();
    }

    @Override
    public void setOnTransitionListener(OnTransitionTextListener onTransitionListener) {
        this.onTransitionListener = onTransitionListener;
        applyTransition();
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    @Override
    public void setCurrentItem(int item, boolean anim) {
        if (item < 0 || item >= getChildCount()) {
            return;
        }
        if (animator != null) {
            // Cancelling stops the running animation's updates, so they cannot overwrite the
            // fraction set for this change.
            animator.cancel();
        }
        previous = selected;
        selected = item;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == item);
        }
        // Selecting the tab that is already selected never animates.
        if (anim && previous != selected) {
            animator = ValueAnimator.ofFloat(0, 1);
            animator.setDuration(200);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    fraction = (Float) animation.getAnimatedValue();
                    applyTransition();
                    invalidate();
                }
            });
            // Starting at 0 lets the applyTransition call below first show the old state.
            fraction = 0;
            animator.start();
        } else {
            fraction = 1;
        }
        applyTransition();
        invalidate();
    }

    @Override
    public int getCurrentItem() {
        return selected;
    }

    @Override
    public View getItemView(int position) {
        return position >= 0 && position < getChildCount() ? getChildAt(position) : null;
    }

    private void applyTransition() {
        if (onTransitionListener == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            float percent = 0;
            if (i == selected) {
                // With previous 1, selected 2 and fraction 0.25, tab 2 gets 0.25, tab 1 gets 0.75
                // and all other tabs get 0; when previous equals selected, that tab gets 1.
                percent = previous == selected ? 1 : fraction;
            } else if (i == previous) {
                percent = 1 - fraction;
            }
            onTransitionListener.onTransition(getChildAt(i), i, percent);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The bar is drawn after the children so that it lies on top of the tabs.
        super.dispatchDraw(canvas);
        if (scrollBar != null && getChildCount() > 0) {
            scrollBar.draw(canvas, previous, selected, fraction);
        }
    }
}
