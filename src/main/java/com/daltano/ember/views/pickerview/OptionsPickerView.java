/*
 * Wraps one WheelView in a plain Dialog pinned to the bottom of the window. The Builder only
 * collects settings; the constructor inflates the layout, styles the top bar and the wheel from
 * them and wires the buttons, so a setting changed on the Builder after build does not reach this
 * picker. Rows come from setPicker and the start row from setSelectOptions, both before show.
 * Confirm reads the wheel's current item at the moment of the tap. Confirm, Cancel and a tap
 * outside all go through dismiss, so the dismiss listener hears each of them.
 */
package com.daltano.ember.views.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.daltano.ember.views.R;
import com.daltano.ember.views.pickerview.adapter.ArrayWheelAdapter;
import com.daltano.ember.views.pickerview.lib.WheelView;
import com.daltano.ember.views.pickerview.listener.OnDismissListener;

import java.util.List;

/**
 * A one-wheel option picker shown at the bottom of the screen, with a Cancel and a Confirm button
 * on its top bar. Confirm reports the row in the middle of the wheel and closes the picker; Cancel
 * or a tap outside only closes it. Made with {@link Builder}.
 */
public class OptionsPickerView {

    private final Dialog dialog;
    private final View contentView;
    private final WheelView wheelView;
    private final OnOptionsSelectListener optionsSelectListener;
    /**
     * Unlike the other fields, this one is not final: it can be set after construction and is read
     * only when the dialog closes.
     */
    private OnDismissListener onDismissListener;

    private OptionsPickerView(Builder builder) {
        this.optionsSelectListener = builder.optionsSelectListener;
        Context context = builder.context;

        // Inflated without a parent, so the root's own layout parameters are dropped, and
        // setLayout below sizes the window instead.
        contentView = LayoutInflater.from(context).inflate(R.layout.views_pickerview_options, null);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background leaves only the layout's own background visible, and
            // the content spans the full width along the bottom edge.
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        View topBar = contentView.findViewById(R.id.rl_top_bar_for_picker);
        TextView tvCancel = contentView.findViewById(R.id.tv_cancel_btn_for_picker);
        TextView tvSubmit = contentView.findViewById(R.id.tv_submit_btn_for_picker);
        wheelView = contentView.findViewById(R.id.wv_options_for_picker);

        // The colors are Integer, so null keeps the layout's default, while 0 would be a valid
        // transparent color.
        if (builder.titleBgColor != null) {
            topBar.setBackgroundColor(builder.titleBgColor);
        }
        // Applied after the color, so a drawable replaces any color set.
        if (builder.titleBgDrawableRes != 0) {
            topBar.setBackgroundResource(builder.titleBgDrawableRes);
        }
        if (builder.cancelColor != null) {
            tvCancel.setTextColor(builder.cancelColor);
        }
        if (builder.submitColor != null) {
            tvSubmit.setTextColor(builder.submitColor);
        }

        // A wheel that is not cyclic stops at its first and last rows.
        wheelView.setCyclic(false);
        wheelView.setCenterGuide(true);
        wheelView.isCenterLabel(true);
        wheelView.setTextSize(builder.contentTextSize);
        wheelView.setLineSpacingMultiplier(builder.lineSpacingMultiplier);
        if (builder.textColorCenter != null) {
            wheelView.setTextColorCenter(builder.textColorCenter);
        }
        // Only the first of the three labels is used.
        if (builder.labels != null && builder.labels.length > 0) {
            wheelView.setLabel(builder.labels[0]);
        }

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (optionsSelectListener != null) {
                    // option2 and option3 are fixed at 0 because there is only one wheel; the
                    // select listener runs before dismiss and so before the dismiss listener.
                    optionsSelectListener.onOptionsSelect(wheelView.getCurrentItem(), 0, 0, v);
                }
                dialog.dismiss();
            }
        });

        // The field is read when the dialog closes, so a listener set after show still hears the
        // dismiss.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (onDismissListener != null) {
                    onDismissListener.onDismiss(OptionsPickerView.this);
                }
            }
        });
    }

    /**
     * The wheel's rows, shown as String.valueOf(item).
     */
    public void setPicker(List<?> options) {
        wheelView.setAdapter(new ArrayWheelAdapter<>(options));
    }

    /**
     * The row the wheel shows in the middle when the picker opens.
     */
    public void setSelectOptions(int option1) {
        wheelView.setCurrentItem(option1);
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    /**
     * Opens the picker; with anim, it slides up from the bottom.
     */
    public void show(boolean anim) {
        dialog.show();
        if (anim) {
            // The offsets are relative to the view's own height: Y goes from 1, one full height
            // below its place, to 0, so the content rises into view over 250 ms.
            Animation slideUp = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
            slideUp.setDuration(250);
            contentView.startAnimation(slideUp);
        }
    }

    public interface OnOptionsSelectListener {
        /**
         * option1 is the picked row; option2 and option3 are always 0 (one wheel). v is the
         * Confirm button.
         */
        void onOptionsSelect(int option1, int option2, int option3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener optionsSelectListener;
        /**
         * These defaults apply unless a setter replaces them: 1.8 line spacing and 17 sp text.
         */
        private float lineSpacingMultiplier = 1.8f;
        private int contentTextSize = 17;
        /**
         * 0 means no drawable, which is the value the constructor checks for.
         */
        private int titleBgDrawableRes = 0;
        /**
         * These stay null until set, and null leaves the layout's own color in place.
         */
        private Integer titleBgColor;
        private Integer cancelColor;
        private Integer submitColor;
        private Integer textColorCenter;
        private String[] labels;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.optionsSelectListener = listener;
        }

        public Builder setLineSpacingMultiplier(float lineSpacingMultiplier) {
            this.lineSpacingMultiplier = lineSpacingMultiplier;
            return this;
        }

        /**
         * Wheel text size in sp.
         */
        public Builder setContentTextSize(int contentTextSize) {
            this.contentTextSize = contentTextSize;
            return this;
        }

        /**
         * A drawable for the top bar; it wins over setTitleBgColor.
         */
        public Builder setTitleBgDrawableRes(int titleBgDrawableRes) {
            this.titleBgDrawableRes = titleBgDrawableRes;
            return this;
        }

        public Builder setTitleBgColor(int titleBgColor) {
            this.titleBgColor = titleBgColor;
            return this;
        }

        public Builder setCancelColor(int cancelColor) {
            this.cancelColor = cancelColor;
            return this;
        }

        public Builder setSubmitColor(int submitColor) {
            this.submitColor = submitColor;
            return this;
        }

        public Builder setTextColorCenter(int textColorCenter) {
            this.textColorCenter = textColorCenter;
            return this;
        }

        /**
         * Labels of the three option columns; this picker has one wheel, so only label1 shows.
         */
        public Builder setLabels(String label1, String label2, String label3) {
            this.labels = new String[]{label1, label2, label3};
            return this;
        }

        /**
         * Each call builds a new dialog from the Builder's current settings.
         */
        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
