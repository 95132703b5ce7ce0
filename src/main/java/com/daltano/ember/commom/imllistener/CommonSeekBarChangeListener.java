/*
 * Implements every SeekBar.OnSeekBarChangeListener callback as a no-op, so a subclass overrides
 * only the callbacks it needs.
 */
package com.daltano.ember.commom.imllistener;

import android.widget.SeekBar;

public class CommonSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
