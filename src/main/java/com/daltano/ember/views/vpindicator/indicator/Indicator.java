package com.daltano.ember.views.vpindicator.indicator;

import android.view.View;
import android.view.ViewGroup;

import com.daltano.ember.views.vpindicator.indicator.slidebar.TextWidthColorBar;
import com.daltano.ember.views.vpindicator.indicator.transition.OnTransitionTextListener;

/**
 * A row of tabs made by an {@link IndicatorAdapter}, one of them selected. A tap selects a tab and
 * tells the {@link OnItemSelectedListener}; setCurrentItem selects without telling. The scroll bar
 * marks the selected tab and the transition listener styles the tabs by how selected they are.
 */
public interface Indicator {

    void setAdapter(IndicatorAdapter adapter);

    void setScrollBar(TextWidthColorBar scrollBar);

    void setOnTransitionListener(OnTransitionTextListener onTransitionListener);

    void setOnItemSelectListener(OnItemSelectedListener onItemSelectedListener);

    void setCurrentItem(int item, boolean anim);

    int getCurrentItem();

    /**
     * The tab view at position, or null.
     */
    View getItemView(int position);

    abstract class IndicatorAdapter {

        public abstract int getCount();

        /**
         * The tab view for position; convertView is the view this position had before, or null.
         */
        public abstract View getView(int position, View convertView, ViewGroup container);
    }

    interface OnItemSelectedListener {
        /**
         * select is the tapped tab, preSelect the tab selected before it.
         */
        void onItemSelected(View selectItemView, int select, int preSelect);
    }
}
