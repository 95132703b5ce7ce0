/*
 * Row holder that caches child view lookups by id, so repeated binds skip findViewById.
 */
package com.daltano.ember.commom.base;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseRvHolder extends RecyclerView.ViewHolder {
	private SparseArray<View> mViews = null;

	public BaseRvHolder(View itemView) {
		super(itemView);
		mViews = new SparseArray<>();
	}

	/**
	 * Unchecked cast to the caller's type; a mismatch throws ClassCastException where the result
	 * is used.
	 */
	public <T> T getView(int id) {
		View view = mViews.get(id);
		if (view == null) {
			view = itemView.findViewById(id);
			mViews.put(id, view);
		}
		return (T) view;
	}
}
