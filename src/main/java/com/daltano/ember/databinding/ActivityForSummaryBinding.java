/*
 * Gives code typed, non-null references to the five id'd views of the summary layout. The subclass
 * that walks the inflated tree fills them once, in the constructor. The static inflate methods
 * create the layout and return its binding, while bind wraps a view tree already inflated from
 * that layout. The overloads without a component forward to the ones that take DataBindingUtil's
 * default component. All paths name R.layout.activity_for_summary and cast the result to this
 * type, so that layout id has to keep producing this binding.
 */
package com.daltano.ember.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daltano.ember.R;

/**
 * Typed access to the views of R.layout.activity_for_summary.
 */
public abstract class ActivityForSummaryBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvContinueBtnForSummary;

    @NonNull
    public final TextView tvRenameTextForSummary;

    @NonNull
    public final TextView tvRenameValueForSummary;

    @NonNull
    public final TextView tvSkipBtnForSummary;

    /**
     * Typed as a plain View, so any view class the layout puts at this id satisfies the cast.
     */
    @NonNull
    public final View vDividerForSummary;

    /**
     * Protected, so only the concrete binding supplies the views, since it knows where each view
     * sits in the mapped array. _localFieldCount tells the base class how many observable fields
     * to track.
     */
    protected ActivityForSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvContinueBtnForSummary, TextView tvRenameTextForSummary,
            TextView tvRenameValueForSummary, TextView tvSkipBtnForSummary,
            View vDividerForSummary) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvContinueBtnForSummary = tvContinueBtnForSummary;
        this.tvRenameTextForSummary = tvRenameTextForSummary;
        this.tvRenameValueForSummary = tvRenameValueForSummary;
        this.tvSkipBtnForSummary = tvSkipBtnForSummary;
        this.vDividerForSummary = vDividerForSummary;
    }

    @NonNull
    public static ActivityForSummaryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityForSummaryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityForSummaryBinding)inflateInternal(inflater, R.layout.activity_for_summary, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityForSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityForSummaryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (ActivityForSummaryBinding)inflateInternal(inflater, R.layout.activity_for_summary, null, false, component);
    }

    public static ActivityForSummaryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityForSummaryBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityForSummaryBinding)bind(component, view, R.layout.activity_for_summary);
    }
}
