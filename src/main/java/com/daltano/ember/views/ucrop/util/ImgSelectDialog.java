/*
 * Shows a title-less dialog pinned to the bottom of the screen, full width and as tall as its
 * content, with three buttons. Each click is routed to the matching listener method by view id,
 * and a tap outside also closes it.
 */
package com.daltano.ember.views.ucrop.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.daltano.ember.views.R;

/**
 * The bottom sheet that asks where a picture comes from: the album, the camera, or neither. Each
 * button only tells the listener; the listener closes the dialog.
 */
public class ImgSelectDialog extends Dialog implements View.OnClickListener {

    private OnButtonClickListener onButtonClickListener;

    public ImgSelectDialog(Context context) {
        super(context);
        // The window feature has to be requested before setContentView, because Android refuses
        // features once content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.views_img_select_dialog);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            // The transparent window background lets the layout's own background show alone.
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        findViewById(R.id.tv_photo_btn_for_img_select).setOnClickListener(this);
        findViewById(R.id.tv_camera_btn_for_img_select).setOnClickListener(this);
        findViewById(R.id.tv_cancel_btn_for_img_select).setOnClickListener(this);
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, any button simply closes the dialog.
        if (onButtonClickListener == null) {
            dismiss();
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_photo_btn_for_img_select) {
            onButtonClickListener.onPhotoClick(v);
        } else if (id == R.id.tv_camera_btn_for_img_select) {
            onButtonClickListener.onCameraClick(v);
        } else {
            onButtonClickListener.onCancelClick(v);
        }
    }

    public interface OnButtonClickListener {
        void onPhotoClick(View v);

        void onCameraClick(View v);

        void onCancelClick(View v);
    }
}
