/*
 * Shows a clear icon in the right compound-drawable slot only while the field has focus and holds
 * text, and empties the field when a touch ends over that icon. The constructor registers the view
 * as its own focus listener and text watcher: onFocusChange records focus and sets the icon,
 * onTextChanged updates it only while focused, and onTouchEvent checks which drawable sits in the
 * right slot before clearing.
 */
package com.daltano.ember.views.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.daltano.ember.views.R;

/**
 * An EditText with a clear button at its right end, shown while it has focus and text; a tap on
 * the button empties the field. It is its own OnFocusChangeListener: a caller that sets another
 * focus listener calls onFocusChange itself to keep the button right.
 */
public class InputEditText extends EditText implements View.OnFocusChangeListener, TextWatcher {

    private Drawable clearDrawable;
    private boolean focused;

    public InputEditText(Context context) {
        this(context, null);
    }

    public InputEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public InputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Bounds are set here because setCompoundDrawables draws a drawable at its existing
        // bounds; without them the icon would have zero size.
        clearDrawable = getResources().getDrawable(R.drawable.views_input_clear_icon);
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
        setClearIconVisible(false);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Stored so that onTextChanged, which has no focus argument, shows the icon only in a
        // focused field.
        focused = hasFocus;
        setClearIconVisible(hasFocus && length() > 0);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // Compares by identity: the right slot holds clearDrawable exactly when the icon is
        // visible, so nothing is reset when it already matches.
        if ((drawables[2] == clearDrawable) == visible) {
            return;
        }
        // The left, top and bottom drawables are passed back unchanged, so only the right slot
        // changes.
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit area is the icon's column: between the width minus the total right padding
        // (padding, icon and drawable padding) and the width minus the plain padding. Example:
        // width 400, padding 20, icon 48 gives x from 332 to 380.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] == clearDrawable
                && event.getX() >= getWidth() - getTotalPaddingRight()
                && event.getX() <= getWidth() - getPaddingRight()) {
            // This fires onTextChanged with length 0, which hides the icon; super still handles
            // the event afterwards.
            setText("");
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (focused) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
