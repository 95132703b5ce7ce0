package com.daltano.ember.views.pickerview.listener;

/**
 * Told when a picker closes; o is the picker that closed.
 */
public interface OnDismissListener {
    void onDismiss(Object o);
}
