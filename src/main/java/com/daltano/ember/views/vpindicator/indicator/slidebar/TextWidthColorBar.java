package com.daltano.ember.views.vpindicator.indicator.slidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.daltano.ember.views.vpindicator.indicator.Indicator;

/**
 * A coloured bar under the selected tab, as wide as the tab's text (the whole tab if it shows no
 * text) and height px high, centred on the tab at its bottom edge.
 */
public class TextWidthColorBar {

    private final Indicator indicator;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int height;

    public TextWidthColorBar(Context context, Indicator indicator, int color, int height) {
        this.indicator = indicator;
        this.height = height;
        paint.setColor(color);
    }

    /**
     * Draws the bar between the tabs at from and to: fraction 0 is wholly under from, 1 under to.
     */
    public void draw(Canvas canvas, int from, int to, float fraction) {
        float[] a = barSpan(indicator.getItemView(from));
        float[] b = barSpan(indicator.getItemView(to));
        if (a == null || b == null) {
            return;
        }
        float left = a[0] + (b[0] - a[0]) * fraction;
        float right = a[1] + (b[1] - a[1]) * fraction;
        float bottom = a[2] + (b[2] - a[2]) * fraction;
        canvas.drawRect(left, bottom - height, right, bottom, paint);
    }

    private float[] barSpan(View tab) {
        if (tab == null) {
            return null;
        }
        float width = tab.getWidth();
        if (tab instanceof TextView) {
            TextView textView = (TextView) tab;
            CharSequence text = textView.getText();
            if (text != null && text.length() > 0) {
                width = Math.min(width, textView.getPaint().measureText(text.toString()));
            }
        }
        float center = (tab.getLeft() + tab.getRight()) / 2f;
        return new float[]{center - width / 2, center + width / 2, tab.getBottom()};
    }
}
