/*
 * Adds horizontal and vertical spacing around list rows, with separate top padding for the first
 * row and bottom padding for the last.
 */
package com.daltano.ember.commom.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.daltano.ember.views.xrecycler.XRecyclerView;

public class LineSpacingDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private boolean includeEdge;
    private int topSpacing;
    private int bottomSpacing;

    public LineSpacingDecoration(int spacing, boolean includeEdge, int topSpacing, int bottomSpacing) {
        //每个item之间的间隔
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        this.topSpacing = topSpacing;
        this.bottomSpacing = bottomSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        if (parent instanceof XRecyclerView) {
            // Header rows of an XRecyclerView are subtracted, so the first data row counts as
            // position 0.
            position = position - ((XRecyclerView) parent).getHeaderCount();
        }

        if (includeEdge) {
            outRect.left = spacing;
            outRect.right = spacing;
            if (position < 1) { // top edge
                outRect.top = spacing;
            }
            outRect.bottom = spacing; // item bottom
        } else {
            outRect.left = 0;
            outRect.right = 0;
            if (position >= 1) {
                outRect.top = spacing; // item top
            }
        }
        // This runs after both spacing branches, so in either mode the first row's top ends up as
        // topSpacing.
        if (position < 1) {
            outRect.top = topSpacing;
        }
        // True when position >= itemCount - 1. With 5 items, position 4 passes (4 > 3) and gets
        // bottomSpacing, while position 3 does not.
        if (position > parent.getAdapter().getItemCount() - 1 - 1) {
            outRect.bottom = bottomSpacing;
        }
    }
}
