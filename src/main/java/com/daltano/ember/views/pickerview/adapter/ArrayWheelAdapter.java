package com.daltano.ember.views.pickerview.adapter;

import java.util.List;

/**
 * The rows of a WheelView, taken from a list. A row shows String.valueOf(item). The list itself
 * is kept, so a WheelView sees later changes to it on its next redraw.
 */
public class ArrayWheelAdapter<T> {

    private final List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    public T getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            return items.get(index);
        }
        return null;
    }
}
