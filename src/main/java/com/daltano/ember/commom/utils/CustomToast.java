/*
 * Builds toasts from the common_toast layout with the given text, placed either near the bottom of
 * the screen or centred. Each call inflates a fresh view and creates a new short Toast, so nothing
 * is shared between calls apart from the stored context.
 */
package com.daltano.ember.commom.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.daltano.ember.common.R;

public class CustomToast {

    public static final int CENTER = 1;
    public static final int BOTTOM = 2;

    private Context context;

    public CustomToast(Context context) {
        this.context = context;
    }


    public void show(String text) {
        // With no context the call does nothing.
        if (context == null) return;
        LayoutInflater inflater = LayoutInflater.from(context);
        View toastView = inflater.inflate(R.layout.common_toast, null);
        TextView contentText = toastView.findViewById(R.id.tv_content);
        contentText.setText(text);

        Toast toast = new Toast(context);
        float scale = context.getResources().getDisplayMetrics().density;
        // The offset is 66 dp rounded to pixels: at density 2.0 it is 66*2+0.5 = 132.5, cast to
        // 132 px above the bottom.
        toast.setGravity(Gravity.BOTTOM, 0, (int) (scale * 66.0f + 0.5f));
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastView);
        toast.show();
    }

    public void centerShow(String text) {
        if (context == null) return;
        LayoutInflater inflater = LayoutInflater.from(context);
        View toastView = inflater.inflate(R.layout.common_toast, null);
        TextView contentText = toastView.findViewById(R.id.tv_content);
        contentText.setText(text);

        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastView);
        toast.show();
    }
}
