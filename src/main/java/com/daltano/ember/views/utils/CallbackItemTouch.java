/*
 * Listener notified when a dragged list item moves between two adapter positions.
 */
package com.daltano.ember.views.utils;

public interface CallbackItemTouch {

    void itemTouchOnMove(int oldPosition, int newPosition);
}
