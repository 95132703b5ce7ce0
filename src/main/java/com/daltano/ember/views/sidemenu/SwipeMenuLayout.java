/*
 * Tracks how far the menu is open as the view's horizontal scroll offset, from 0 when closed to
 * the total menu width when fully open, so children never move and the whole row scrolls instead.
 * onInterceptTouchEvent decides whether a gesture becomes a drag or a tap that closes the row, and
 * onTouchEvent moves the offset and settles it. One shared animator drives every settle and is
 * cancelled by quickClose, by a new settle and by each new touch.
 */
package com.daltano.ember.views.sidemenu;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A list row that slides left to reveal a menu on its right. The first child is the content and
 * takes the row's width; the other children are the menu, laid out side by side to the right of
 * the content. Dragging left opens the menu, dragging right closes it; on release the row settles
 * open or closed, whichever is nearer. A tap on the content of an open row closes it. Taps on a
 * closed row reach its children and the row's own click listener as usual.
 */
public class SwipeMenuLayout extends ViewGroup {

    /**
     * Pixels the finger must travel sideways, counted from the down point, before a gesture counts
     * as a drag.
     */
    private final int touchSlop;
    private float downX;
    private float downY;
    /**
     * Last x already applied to the scroll, so each move adds only the change since the previous
     * event.
     */
    private float lastX;
    private boolean dragging;
    /**
     * Set when a touch lands on the content of an open row; onTouchEvent then takes the whole
     * gesture.
     */
    private boolean tapToClose;
    /**
     * At most one animation runs at a time; cancelling it on touch down lets the finger pick up
     * from the current offset.
     */
    private ValueAnimator animator;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Closes the menu at once, without animation.
     */
    public void quickClose() {
        if (animator != null) {
            animator.cancel();
        }
        scrollTo(0, 0);
    }

    /**
     * Animates the scroll offset from where it is now to x over 200 ms; the old animator is
     * cancelled first so two animations never write the offset together.
     */
    private void smoothScrollTo(int x) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(getScrollX(), x);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
        animator.start();
    }

    /**
     * Valid only after measuring. Two visible menu children 80 and 120 wide give 200, the largest
     * allowed offset.
     */
    private int getMenuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                width += child.getMeasuredWidth();
            }
        }
        return width;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        View content = getChildAt(0);
        // A first pass learns the content's natural size; it is then measured again to exactly the
        // row's inner size, so it always fills the row.
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        int width = resolveSize(content.getMeasuredWidth() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(content.getMeasuredHeight() + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        int contentWidth = width - getPaddingLeft() - getPaddingRight();
        int contentHeight = height - getPaddingTop() - getPaddingBottom();
        content.measure(MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY));
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = menu.getLayoutParams();
            // A fixed layout width is used exactly; otherwise the menu child may take up to the
            // content width. Its height always matches the content.
            int menuWidthSpec = lp.width >= 0
                    ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.AT_MOST);
            menu.measure(menuWidthSpec, MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // The content starts at the left padding and the menu children follow past its right
            // edge, which keeps them hidden until the row scrolls.
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
        // If the menu shrank while open, the offset is pulled back so no blank space shows past
        // the menu.
        if (getScrollX() > getMenuWidth()) {
            scrollTo(getMenuWidth(), 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A fresh down clears any drag or tap state left from the previous gesture.
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                tapToClose = false;
                if (animator != null) {
                    animator.cancel();
                }
                // An open row: a touch on its content closes it and goes no further.
                if (getScrollX() > 0 && ev.getX() < getWidth() - getScrollX()) {
                    tapToClose = true;
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                // Once the move turns horizontal, the gesture is taken from the children; a
                // vertical move stays with them.
                if (isHorizontalDrag(ev)) {
                    startDrag(ev);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (tapToClose) {
            int action = ev.getActionMasked();
            // A sideways move turns the close-tap into a normal drag from the open position;
            // lifting or cancelling closes the row. Either way the event is consumed.
            if (action == MotionEvent.ACTION_MOVE && isHorizontalDrag(ev)) {
                tapToClose = false;
                startDrag(ev);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                tapToClose = false;
                smoothScrollTo(0);
            }
            return true;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                // Handing the down to the base view lets the row's own press and click handling
                // run, and returning true keeps the later events coming here.
                super.onTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && isHorizontalDrag(ev)) {
                    startDrag(ev);
                    // The drag is no click: end the pressed state the row's own handling began.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (dragging) {
                    // Moving the finger left raises the offset. With offset 50, lastX 300 and the
                    // finger now at 280, x is 70, then clamped between 0 and the menu width.
                    int x = (int) (getScrollX() + lastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(getMenuWidth(), x)), 0);
                    lastX = ev.getX();
                    return true;
                }
                return super.onTouchEvent(ev);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // Settles to the nearer end. With a 200-wide menu, an offset of 120 opens it
                    // fully and 90 closes it.
                    smoothScrollTo(getScrollX() > getMenuWidth() / 2 ? getMenuWidth() : 0);
                    return true;
                }
                return super.onTouchEvent(ev);
            default:
                return super.onTouchEvent(ev);
        }
    }

    private boolean isHorizontalDrag(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX);
        float dy = Math.abs(ev.getY() - downY);
        return dx > touchSlop && dx > dy;
    }

    /**
     * lastX is reset so the slop distance is not applied as a sudden jump, and the parent is asked
     * not to take the gesture away mid-drag.
     */
    private void startDrag(MotionEvent ev) {
        dragging = true;
        lastX = ev.getX();
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    /**
     * A recycled row starts closed.
     */
    @Override
    protected void onDetachedFromWindow() {
        // Runs before the base detach so the animation stops and the row goes back closed.
        quickClose();
        super.onDetachedFromWindow();
    }
}
