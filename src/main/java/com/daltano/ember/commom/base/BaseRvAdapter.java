/*
 * Generic RecyclerView adapter that binds a list of T through subclass hooks. getLayoutViewId
 * picks the layout per view type, viewCreated runs once per new holder, and convert fills a holder
 * for each position. On every bind it attaches item click, long-click and child-view click
 * listeners, optionally limited by item type lists. Those listeners report the adapter position
 * minus headerCount. The item count follows the current list, which updateList replaces by
 * reference.
 */
package com.daltano.ember.commom.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRvAdapter<T> extends RecyclerView.Adapter<BaseRvHolder> {

    protected Context context;
    protected List<T> data;

    /**
     * Subtracted from the holder's adapter position in every click callback; e.g. with 1 set, a
     * row at adapter position 3 is reported as 2.
     */
    private int headerCount = 0;

    private OnRvViewInItemClickListener onRvViewInItemClickListener;
    private OnRvItemClickListener onRvItemClickListener;
    private OnRvItemLongClickListener onRvItemLongClickListener;

    /**
     * Child view ids that get click listeners. itemTypesForItem and itemTypesForViewInItem limit
     * the item and child listeners to those types, and null or empty means every type.
     */
    private int[] viewIdsInItem;
    private int[] itemTypesForItem;
    private int[] itemTypesForViewInItem;

    public BaseRvAdapter(Context context) {
        data = new ArrayList<>();
        this.context = context;
    }

    /**
     * Keeps the passed list itself, so outside changes to it show after the next notify.
     */
    public BaseRvAdapter( Context context, List<T> data) {
        this.data = data;
        this.context = context;
    }

    /**
     * Stores the header offset that the click callbacks subtract from adapter positions.
     */
    public void getHeaderCount (int count) {
        this.headerCount = count;
    }

    /**
     * Removes the first element equal to the argument via List.remove(Object), then redraws the
     * whole list.
     */
    public void remove (T data) {
        this.data.remove(data);
        notifyDataSetChanged();
    }

    /**
     * Decides the width given to inflated item views that have no layout params: true gives
     * MATCH_PARENT, false gives WRAP_CONTENT.
     */
    protected boolean isFullScreen() {
        return true;
    }

    public abstract int getLayoutViewId(int viewType);

    public void viewCreated(BaseRvHolder holder, int viewType) {
    }

    public abstract void convert(BaseRvHolder holder, T itemData, int position);

    @Override
    public BaseRvHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent leaves the root without layout params, so the next check
        // fills them in.
        View v = View.inflate(context, getLayoutViewId(viewType), null);
        if (v.getLayoutParams() == null) {
            int matchWidth = isFullScreen() ?  ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
            v.setLayoutParams(new ViewGroup.LayoutParams(matchWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        BaseRvHolder mHolder = new BaseRvHolder(v);
        viewCreated(mHolder, viewType);
        return mHolder;
    }

    public void updateList(List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public T getItem(int position){
        return data.get(position);
    }

    @Override
    public void onBindViewHolder(BaseRvHolder holder, int position) {
        // Listeners are set or cleared on each bind because holders are recycled across positions;
        // clearing stops a reused view keeping a listener from a type that should have none.
        if (isNeedSetClickListener(position)) {
            holder.itemView.setClickable(true);
            holder.itemView.setFocusable(true);
            holder.itemView.setOnClickListener(new MyItemClickListenerAdapter(holder));
            holder.itemView.setOnLongClickListener(new MyItemLongClickListenerAdapter(holder));
        } else {
            holder.itemView.setOnClickListener(null);
            holder.itemView.setOnLongClickListener(null);
        }
        if (viewIdsInItem != null && viewIdsInItem.length > 0) {
            if (isNeedSetViewInItemClickListener(position)) {
                for (int i = 0; i < viewIdsInItem.length; i++) {
                    View v = holder.getView(viewIdsInItem[i]);
                    if (v != null) {
                        v.setOnClickListener(new MyViewInItemClickListenerAdapter(holder, viewIdsInItem[i]));
                    }
                }
            }
        }

        // Positions past the end of the list reach convert with null item data, so convert must
        // handle null.
        if (position >= data.size()) {
            convert(holder, null, position);
        } else {
            convert(holder, data.get(position), position);
        }
    }

    /**
     * Defaults to the position itself, so type filters match on row index unless a subclass
     * overrides this; e.g. a filter of (0, 2) enables only rows 0 and 2.
     */
    public int getItemType(int position) {
        return position;
    }

    /**
     * 是否给当前的 itemType 添加 click listener
     * @param position
     */
    private boolean isNeedSetClickListener(int position) {
        // With no filter, every item gets listeners.
        if (itemTypesForItem == null || itemTypesForItem.length == 0) {
            return true;
        }
        int itemType = getItemType(position);
        for (int i = 0; i < itemTypesForItem.length; i++) {
            if (itemType == itemTypesForItem[i]) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否给当前的 itemType 的子 view 添加 click listener
     * @param position
     */
    private boolean isNeedSetViewInItemClickListener(int position) {
        if (itemTypesForViewInItem == null || itemTypesForViewInItem.length == 0) {
            return true;
        }
        int itemType = getItemType(position);
        for (int i = 0; i < itemTypesForViewInItem.length; i++) {
            if (itemType == itemTypesForViewInItem[i]) {
                return true;
            }
        }
        return false;
    }

    private class MyViewInItemClickListenerAdapter implements View.OnClickListener {
        private BaseRvHolder h;
        private int viewId;

        MyViewInItemClickListenerAdapter( BaseRvHolder h, int viewId) {
            this.h = h;
            this.viewId = viewId;
        }

        @Override
        public void onClick(View v) {
            if (onRvViewInItemClickListener != null) {
                // The position is read at click time, not bind time, so it reflects moves made
                // since the bind.
                onRvViewInItemClickListener.onViewInItemClick(v, h.getAdapterPosition() - headerCount);
            }
        }
    }

    private class MyItemClickListenerAdapter implements View.OnClickListener {
        private BaseRvHolder h;

        MyItemClickListenerAdapter( BaseRvHolder h) {
            this.h = h;
        }

        @Override
        public void onClick(View v) {
            if (onRvItemClickListener != null) {
                onRvItemClickListener.onItemClick(v, h.getAdapterPosition() - headerCount);
            }
        }
    }

    private class MyItemLongClickListenerAdapter implements View.OnLongClickListener {
        private BaseRvHolder h;

        MyItemLongClickListenerAdapter( BaseRvHolder h) {
            this.h = h;
        }

        @Override
        public boolean onLongClick(View v) {
            if (onRvItemLongClickListener != null) {
                onRvItemLongClickListener.onItemLongClick(v, h.getAdapterPosition() - headerCount);
            }
            // Always consumes the long click, even with no listener set, so no ordinary click
            // follows it.
            return true;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return data == null ? 0 : data.size();
    }

    public void setOnRvItemClickListener(OnRvItemClickListener onRvItemClickListener) {
        this.onRvItemClickListener = onRvItemClickListener;
    }

    /**
     * The item types are matched against getItemType, and an empty varargs list means every item.
     */
    public void setOnRvItemClickListener(OnRvItemClickListener onRvItemClickListener, int... itemTypesForSetListener) {
        this.onRvItemClickListener = onRvItemClickListener;
        this.itemTypesForItem = itemTypesForSetListener;
    }

    public void setOnRvItemLongClickListener(OnRvItemLongClickListener onRvItemLongClickListener) {
        this.onRvItemLongClickListener = onRvItemLongClickListener;
    }

    /**
     * Replaces the child id list; itemTypesForViewInItem from setItemTypesInItem decides which
     * rows get these listeners.
     */
    public void setOnRvViewInItemClickListener(OnRvViewInItemClickListener onRvViewInItemClickListener, int... viewIdsInItem) {
        this.viewIdsInItem = viewIdsInItem;
        this.onRvViewInItemClickListener = onRvViewInItemClickListener;
    }

    public void setItemTypesInItem(int... itemTypesForSetListener) {
        this.itemTypesForViewInItem = itemTypesForSetListener;
    }

    public interface OnRvViewInItemClickListener {
        void onViewInItemClick(View view, int position);
    }

    public interface OnRvItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnRvItemLongClickListener {
        void onItemLongClick(View view, int position);
    }
}
