/*
 * Single-method callback contract whose implementer supplies the onClickNoMore reaction.
 */
package com.daltano.ember.views.ucrop.util;

public interface ClickNoMoreListener {
    void onClickNoMore();
}
