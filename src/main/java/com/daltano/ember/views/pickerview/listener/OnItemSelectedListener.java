package com.daltano.ember.views.pickerview.listener;

/**
 * Told the index of the row a WheelView settles on after the user scrolled or tapped it.
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
