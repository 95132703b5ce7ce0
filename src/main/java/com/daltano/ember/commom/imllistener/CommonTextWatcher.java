/*
 * Empty TextWatcher, so a subclass or anonymous class overrides only the callbacks it needs.
 */
package com.daltano.ember.commom.imllistener;

import android.text.Editable;
import android.text.TextWatcher;

public class CommonTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Edits an override makes to s call the watchers again.
     */
    @Override
    public void afterTextChanged(Editable s) {

    }
}
