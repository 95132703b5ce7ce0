/*
 * Wraps the app's adapter in an inner adapter that places a refresh header row and the added
 * header views before the adapter's rows and a footer row after them, and forwards the adapter's
 * change notifications shifted by the header count. Touch handling grows the header row's height
 * while the user drags down at the top, then on release starts a refresh or animates it closed. An
 * idle scroll at the last row or a footer tap starts a load-more. The flags refreshing,
 * loadingMore and noMore are read and set by touch, scrolling, the footer and the public methods
 * alike.
 */
package com.daltano.ember.views.xrecycler;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.daltano.ember.views.R;
import com.daltano.ember.views.ucrop.util.ClickNoMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView with pull-to-refresh and load-more.
 *
 * The adapter given to setAdapter is wrapped: row 0 is the refresh header (0 px high until pulled),
 * then the views added with addHeaderView, then the adapter's rows, then, while loading more is
 * enabled, a footer row. getHeaderCount() is the number of rows before the adapter's first row;
 * getAdapter() returns the adapter that was set, not the wrapper.
 *
 * Pulling down at the top past the header height and letting go calls onRefresh; scrolling to the
 * footer calls onLoadMore. refreshComplete() ends either; setNoMore(true) then stops further loads
 * and the footer says so (a tap on it goes to the ClickNoMoreListener).
 */
public class XRecyclerView extends RecyclerView {

    /**
     * Each added header gets its own type, TYPE_HEADER_BASE minus its index (-20000, -20001, and
     * so on), which onCreateViewHolder maps back to headerViews; an adapter type reaches the
     * adapter only when it matches none of these.
     */
    private static final int TYPE_REFRESH_HEADER = -10001;
    private static final int TYPE_FOOTER = -10002;
    private static final int TYPE_HEADER_BASE = -20000;

    private final List<View> headerViews = new ArrayList<>();
    /**
     * One view serves as row 0 for the whole life of the list; its layout-param height is the open
     * height, 0 when closed.
     */
    private final FrameLayout refreshHeader;
    private final TextView refreshText;
    private final TextView footerView;
    /**
     * One height serves as the footer row height, the refresh text height, the drag distance
     * needed to refresh, and the height held while refreshing.
     */
    private final int refreshHeight;
    private WrapAdapter wrapAdapter;
    private View emptyView;

    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean showWhenEmpty = false;
    private boolean refreshing = false;
    private boolean loadingMore = false;
    private boolean noMore = false;
    /**
     * -1 means no gesture is being tracked; the next touch event starts from its own y.
     */
    private float lastY = -1;
    private ValueAnimator headerAnimator;

    private LoadingListener loadingListener;
    private ClickNoMoreListener clickNoMoreListener;

    /**
     * Adapter positions become list positions by adding getHeaderCount(). Example: with two added
     * headers the count is 3, so an insert at adapter position 0 is reported at list position 3.
     * Range changes leave the row count alone, so they do not touch the empty view.
     */
    private final AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            wrapAdapter.notifyDataSetChanged();
            updateEmptyView();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeChanged(positionStart + getHeaderCount(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            wrapAdapter.notifyItemRangeChanged(positionStart + getHeaderCount(), itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeInserted(positionStart + getHeaderCount(), itemCount);
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeRemoved(positionStart + getHeaderCount(), itemCount);
            updateEmptyView();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // Each moved row is reported as its own move, both ends shifted by the header count.
            for (int i = 0; i < itemCount; i++) {
                wrapAdapter.notifyItemMoved(fromPosition + i + getHeaderCount(), toPosition + i + getHeaderCount());
            }
        }
    };

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        refreshHeight = getResources().getDimensionPixelSize(R.dimen.views_xrecycler_refresh_height);
        int textColor = getResources().getColor(R.color.views_xrecycler_text);

        refreshHeader = new FrameLayout(context);
        // Height 0 keeps the header row invisible until a drag or refresh opens it.
        refreshHeader.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        refreshText = new TextView(context);
        refreshText.setGravity(Gravity.CENTER);
        refreshText.setTextColor(textColor);
        // The text is pinned to the header's bottom edge at full height, so while the header is
        // shorter than refreshHeight only the text's lower part shows.
        refreshHeader.addView(refreshText, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, refreshHeight, Gravity.BOTTOM));

        footerView = new TextView(context);
        footerView.setGravity(Gravity.CENTER);
        footerView.setTextColor(textColor);
        footerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, refreshHeight));
        footerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no more data the tap goes to the listener; otherwise it loads more unless a
                // load or refresh is already running.
                if (noMore) {
                    if (clickNoMoreListener != null) {
                        clickNoMoreListener.onClickNoMore();
                    }
                } else if (!loadingMore && !refreshing) {
                    loadMore();
                }
            }
        });
        // Gives the footer its first text before any state has changed.
        updateFooter();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Unregistering from the old adapter stops its notifications reaching the new wrapper.
        if (wrapAdapter != null) {
            wrapAdapter.adapter.unregisterAdapterDataObserver(dataObserver);
        }
        if (adapter == null) {
            wrapAdapter = null;
            super.setAdapter(null);
            return;
        }
        wrapAdapter = new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
        // Registered after super.setAdapter, so the first notifications already find the wrapper
        // installed.
        adapter.registerAdapterDataObserver(dataObserver);
        updateEmptyView();
    }

    /**
     * The adapter given to setAdapter (without the header and footer rows).
     */
    @Override
    public Adapter getAdapter() {
        return wrapAdapter == null ? null : wrapAdapter.adapter;
    }

    /**
     * Rows before the adapter's first row: the refresh header and the added header views.
     */
    public int getHeaderCount() {
        // The +1 is the refresh header, counted even when pull refresh is off; it then just stays
        // 0 high.
        return headerViews.size() + 1;
    }

    /**
     * Adds a row above the adapter's rows, full width, below earlier headers.
     */
    public void addHeaderView(View view) {
        // A view without layout params gets full width and its own height.
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        headerViews.add(view);
        // Every row after the new header moves down one, so the whole list is reported changed.
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shown while the adapter has no rows; the list itself is hidden then, unless
     * setShowWhenEmpty(true).
     */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        updateEmptyView();
    }

    /**
     * true: the list (with its headers) stays visible beside the empty view.
     */
    public void setShowWhenEmpty(boolean showWhenEmpty) {
        this.showWhenEmpty = showWhenEmpty;
        updateEmptyView();
    }

    public void setPullRefreshEnabled(boolean enabled) {
        this.pullRefreshEnabled = enabled;
        // An open header collapses at once, but a refresh in progress keeps its header until
        // refreshComplete.
        if (!enabled && !refreshing) {
            setRefreshHeaderHeight(0);
        }
    }

    /**
     * false removes the footer row and load-more.
     */
    public void setLoadingMoreEnabled(boolean enabled) {
        if (this.loadingMoreEnabled == enabled) {
            return;
        }
        this.loadingMoreEnabled = enabled;
        // The footer row disappears from the count, so the list is reported changed as a whole.
        if (!enabled) {
            loadingMore = false;
        }
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public void setLoadingListener(LoadingListener loadingListener) {
        this.loadingListener = loadingListener;
    }

    public void setClickNoMoreListener(ClickNoMoreListener clickNoMoreListener) {
        this.clickNoMoreListener = clickNoMoreListener;
    }

    /**
     * true: no further onLoadMore, and the footer says there is no more.
     */
    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        // A pending load-more ends here, so a later scroll can load again if noMore is false.
        loadingMore = false;
        updateFooter();
    }

    /**
     * Ends a refresh or a load-more: the header closes and loading may start again.
     */
    public void refreshComplete() {
        refreshing = false;
        loadingMore = false;
        // refreshComplete clears noMore too, so a setNoMore(true) call must come after it to keep
        // load-more stopped.
        noMore = false;
        // Does nothing when the header is already closed.
        animateRefreshHeader(0);
        updateFooter();
    }

    /**
     * Refreshes as if pulled: the header shows "refreshing" and onRefresh is called.
     */
    public void refresh() {
        // Without a listener nothing happens, and refreshing stays false.
        if (loadingListener == null) {
            return;
        }
        refreshing = true;
        // refreshing is set even with pull refresh off; it still blocks pulls and scroll-triggered
        // loads until refreshComplete.
        if (pullRefreshEnabled) {
            refreshText.setText(R.string.views_xrecycler_refreshing);
            setRefreshHeaderHeight(refreshHeight);
            // Brings the opened header into view when the list is scrolled down.
            scrollToPosition(0);
        }
        loadingListener.onRefresh();
    }

    private void loadMore() {
        if (loadingListener == null || !loadingMoreEnabled || noMore) {
            return;
        }
        loadingMore = true;
        updateFooter();
        loadingListener.onLoadMore();
    }

    private void updateFooter() {
        // noMore wins over loadingMore when both are set.
        if (noMore) {
            footerView.setText(R.string.views_xrecycler_no_more);
        } else if (loadingMore) {
            footerView.setText(R.string.views_xrecycler_loading);
        } else {
            footerView.setText(R.string.views_xrecycler_load_more);
        }
    }

    private void updateEmptyView() {
        if (emptyView == null || wrapAdapter == null) {
            return;
        }
        // The adapter's own count decides, so headers and footer never count as content.
        boolean empty = wrapAdapter.adapter.getItemCount() == 0;
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        // The list hides itself when empty unless setShowWhenEmpty(true) was called.
        setVisibility(empty && !showWhenEmpty ? View.GONE : View.VISIBLE);
    }

    private int getRefreshHeaderHeight() {
        // The layout-param height changes as soon as it is set, before any layout pass, so drags
        // read their own last value.
        return refreshHeader.getLayoutParams().height;
    }

    private void setRefreshHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = refreshHeader.getLayoutParams();
        // Dragging up past closed would give a negative height; it stops at 0.
        lp.height = Math.max(0, height);
        refreshHeader.setLayoutParams(lp);
    }

    private void animateRefreshHeader(int to) {
        if (headerAnimator != null) {
            headerAnimator.cancel();
        }
        // Starting from the current height lets a partial drag close smoothly from where the
        // finger left it.
        int from = getRefreshHeaderHeight();
        if (from == to) {
            return;
        }
        headerAnimator = ValueAnimator.ofInt(from, to);
        headerAnimator.setDuration(200);
        headerAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setRefreshHeaderHeight((Integer) animation.getAnimatedValue());
            }
        });
        headerAnimator.start();
    }

    /**
     * Whether the list shows its top: the row after the refresh header starts right below it.
     */
    private boolean isOnTop() {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null || wrapAdapter == null) {
            return false;
        }
        // With one row or none (only the refresh header) the list is always at its top.
        if (wrapAdapter.getItemCount() <= 1) {
            return true;
        }
        View second = layoutManager.findViewByPosition(1);
        // Row 1 is the first header view, the adapter's first row or the footer; if it is scrolled
        // out of the layout, findViewByPosition returns null and the list is not at its top.
        return second != null && layoutManager.getDecoratedTop(second) >= getPaddingTop() + getRefreshHeaderHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Covers a gesture whose down event never reached this method.
        if (lastY == -1) {
            lastY = e.getRawY();
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive dy means the finger moved down since the last event.
                float dy = e.getRawY() - lastY;
                lastY = e.getRawY();
                if (pullRefreshEnabled && !refreshing && loadingListener != null && (getRefreshHeaderHeight() > 0 || isOnTop())) {
                    int height = getRefreshHeaderHeight();
                    // A closed header opens only on a downward move; once open, moves either way
                    // resize it.
                    if (dy > 0 || height > 0) {
                        if (headerAnimator != null) {
                            headerAnimator.cancel();
                        }
                        if (height == 0) {
                            // Lay the header row out at the top, so that growing it pushes the rows down.
                            scrollToPosition(0);
                        }
                        // The header grows by half the finger's travel. Example: with
                        // refreshHeight 60 px, a 120 px drag opens it to 60 and the text switches
                        // to release-to-refresh.
                        setRefreshHeaderHeight(height + (int) (dy / 2));
                        refreshText.setText(getRefreshHeaderHeight() >= refreshHeight
                                ? R.string.views_xrecycler_release_to_refresh : R.string.views_xrecycler_pull_to_refresh);
                        // While the header is open the event is consumed, so the rows do not also
                        // scroll.
                        if (getRefreshHeaderHeight() > 0) {
                            return true;
                        }
                        // Back to 0: the list scrolls again from here, as if touched down now.
                        MotionEvent down = MotionEvent.obtain(e);
                        down.setAction(MotionEvent.ACTION_DOWN);
                        super.onTouchEvent(down);
                        down.recycle();
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                // A release with the header partly or fully open decides between refreshing and
                // closing.
                if (pullRefreshEnabled && !refreshing && getRefreshHeaderHeight() > 0) {
                    // Past the threshold the header settles at refreshHeight and onRefresh is
                    // called; short of it the header closes without a refresh.
                    if (getRefreshHeaderHeight() >= refreshHeight && loadingListener != null) {
                        refreshing = true;
                        refreshText.setText(R.string.views_xrecycler_refreshing);
                        animateRefreshHeader(refreshHeight);
                        loadingListener.onRefresh();
                    } else {
                        animateRefreshHeader(0);
                    }
                }
                break;
            default:
                break;
        }
        // lastY is reset on up and cancel, so the next gesture starts fresh.
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Checks only when scrolling stops, and only when no load or refresh is running and more
        // may load.
        if (state != SCROLL_STATE_IDLE || wrapAdapter == null || loadingMore || refreshing || noMore || !loadingMoreEnabled) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, but StaggeredGridLayoutManager does not,
        // so with it only footer taps load more; an empty adapter never triggers a load.
        if (layoutManager instanceof LinearLayoutManager && wrapAdapter.adapter.getItemCount() > 0) {
            int last = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            // The last list row is the footer while loading more is enabled, so seeing it starts
            // the load.
            if (last >= wrapAdapter.getItemCount() - 1) {
                loadMore();
            }
        }
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private static class SimpleHolder extends ViewHolder {
        SimpleHolder(View itemView) {
            super(itemView);
        }
    }

    private class WrapAdapter extends Adapter<ViewHolder> {
        private final Adapter adapter;

        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
        }

        /**
         * Header rows and the footer row span the full width in grids.
         */
        private boolean isFullRow(int position) {
            return position < getHeaderCount() || position >= getHeaderCount() + adapter.getItemCount();
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                final GridLayoutManager grid = (GridLayoutManager) layoutManager;
                // The grid's existing lookup is kept and wrapped.
                final GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
                grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // Header and footer rows take all spans; other rows ask the lookup the
                        // grid had before, with their position in this list.
                        return isFullRow(position) ? grid.getSpanCount() : lookup.getSpanSize(position);
                    }
                });
            }
        }

        @Override
        public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            // Only header and footer rows are SimpleHolders, so only they span all columns in a
            // staggered grid.
            if (holder instanceof SimpleHolder && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
        }

        @Override
        public int getItemCount() {
            // Headers, then the adapter's rows, then one footer row while loading more is enabled.
            return getHeaderCount() + adapter.getItemCount() + (loadingMoreEnabled ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            if (position < getHeaderCount()) {
                // Position 1 gives -20000, position 2 gives -20001.
                return TYPE_HEADER_BASE - (position - 1);
            }
            int adapterPosition = position - getHeaderCount();
            // Any position past the adapter's rows is the footer.
            if (adapterPosition >= adapter.getItemCount()) {
                return TYPE_FOOTER;
            }
            return adapter.getItemViewType(adapterPosition);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER) {
                return new SimpleHolder(refreshHeader);
            }
            if (viewType == TYPE_FOOTER) {
                return new SimpleHolder(footerView);
            }
            // Accepts types from TYPE_HEADER_BASE down to one above TYPE_HEADER_BASE minus the
            // header count, and maps each back to its index.
            if (viewType <= TYPE_HEADER_BASE && viewType > TYPE_HEADER_BASE - headerViews.size()) {
                return new SimpleHolder(headerViews.get(TYPE_HEADER_BASE - viewType));
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        /*
         * The adapter binds its rows itself (bindViewHolder, as ConcatAdapter does), so a row's
         * getAdapterPosition() is its position in this list, headers included, as the app's
         * click listeners take it (they subtract the header rows).
         */
        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Header and footer views are fixed, so their holders need no binding.
            if (!(holder instanceof SimpleHolder)) {
                adapter.bindViewHolder(holder, position - getHeaderCount());
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
            if (!(holder instanceof SimpleHolder)) {
                // The payloads are not passed on, so the adapter always does a full bind.
                adapter.bindViewHolder(holder, position - getHeaderCount());
            }
        }
    }
}
