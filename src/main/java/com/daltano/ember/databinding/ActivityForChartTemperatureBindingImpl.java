/*
 * Fills the temperature chart binding's fields from one inflated view tree. A static table assigns
 * each of twenty-six view ids a slot from 1 to 26. mapBindings walks the root to fill a 27-slot
 * array whose slot 0 holds the root ConstraintLayout, which is kept in a private field. The
 * private constructor casts the other slots into the base-class constructor in its parameter
 * order. No variables or observed fields exist, so the rebind cycle only sets and clears one dirty
 * flag.
 */
package com.daltano.ember.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.daltano.ember.R;

public class ActivityForChartTemperatureBindingImpl extends ActivityForChartTemperatureBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here must agree with the indexes cast in the private constructor; adding a
        // view means a new slot here, a larger count in mapBindings and a new cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_status_bar_place_holder_for_chart_temp, 1);
        sViewsWithIds.put(R.id.cl_title_bar_for_chart_temp, 2);
        sViewsWithIds.put(R.id.iv_go_back_icon_for_chart_temp, 3);
        sViewsWithIds.put(R.id.tv_title_for_chart_temp, 4);
        sViewsWithIds.put(R.id.iv_previous_zone_for_chart_temp, 5);
        sViewsWithIds.put(R.id.iv_next_zone_for_chart_temp, 6);
        sViewsWithIds.put(R.id.v_title_bar_divider_for_chart_temp, 7);
        sViewsWithIds.put(R.id.cl_content_container_for_chart_temp, 8);
        sViewsWithIds.put(R.id.tv_temp_unit_text_for_chart_temp, 9);
        sViewsWithIds.put(R.id.tv_holiday_remind_for_chart_temp, 10);
        sViewsWithIds.put(R.id.tv_last_year_remind_for_chart_temp, 11);
        sViewsWithIds.put(R.id.tv_previous_remind_for_chart_temp, 12);
        sViewsWithIds.put(R.id.tv_current_remind_for_chart_temp, 13);
        // For example, the chart id maps to 14, and bindings[14] is cast to LineChart and passed
        // as the ninth argument, becoming lcContentForChartTemp.
        sViewsWithIds.put(R.id.lc_content_for_chart_temp, 14);
        sViewsWithIds.put(R.id.cl_control_bar_for_chart_temp, 15);
        sViewsWithIds.put(R.id.tv_previous_btn_for_chart_temp, 16);
        sViewsWithIds.put(R.id.sb_switchover_compare_for_chart_temp, 17);
        sViewsWithIds.put(R.id.iv_current_data_icon_for_chart_temp, 18);
        sViewsWithIds.put(R.id.iv_compare_data_icon_for_chart_temp, 19);
        sViewsWithIds.put(R.id.sb_switchover_date_for_chart_temp, 20);
        sViewsWithIds.put(R.id.tv_one_day_data_for_chart_temp, 21);
        sViewsWithIds.put(R.id.v_divider_1_for_chart_temp, 22);
        sViewsWithIds.put(R.id.tv_one_week_data_for_chart_temp, 23);
        sViewsWithIds.put(R.id.v_divider_2_for_chart_temp, 24);
        sViewsWithIds.put(R.id.tv_one_month_data_for_chart_temp, 25);
        sViewsWithIds.put(R.id.tv_next_btn_for_chart_temp, 26);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityForChartTemperatureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 slots are needed: slot 0 for the root plus the twenty-six ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ActivityForChartTemperatureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order; for example
        // bindings[8] comes first as clContentContainerForChartTemp, and bindings[26] is fifteenth
        // as tvNextBtnForChartTemp.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (com.github.mikephil.charting.charts.LineChart) bindings[14]
            , (android.widget.SeekBar) bindings[17]
            , (android.widget.SeekBar) bindings[20]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Drops the tag the inflated layout carried on the root, and setRootTag then records this
        // binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set every dirty bit; it narrows the flags to the
        // single bit and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag is read under the same lock that invalidateAll and executeBindings use to
            // write it, so a caller on another thread sees a consistent value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, matching the zero observable fields passed to the base
        // constructor.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for any variable id, because the layout declares no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to apply to the views, so a pass only clears the flags,
            // after which hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
