/*
 * Holds final references to seven views of the home setup page and offers static factories for an
 * instance. The inflate overloads without a component pass DataBindingUtil's default one. Each
 * path ends in inflateInternal or ViewDataBinding.bind with R.layout.activity_for_home_setup and
 * casts the result to this type. The concrete binding made for that layout fills the fields
 * through the protected constructor.
 */
package com.daltano.ember.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daltano.ember.R;
import com.daltano.ember.view.LoadingBtn;
import com.daltano.ember.views.widget.InputEditText;
import com.daltano.ember.views.xrecycler.XRecyclerView;

/**
 * Typed access to the views of R.layout.activity_for_home_setup.
 */
public abstract class ActivityForHomeSetupBinding extends ViewDataBinding {
    /**
     * Fields follow the alphabetical order of their names, which is also the order of the
     * constructor's view parameters.
     */
    @NonNull
    public final ConstraintLayout clBtnContainerForHomeSetup;

    @NonNull
    public final InputEditText etHomeNameForHomeSetup;

    @NonNull
    public final LoadingBtn lbSaveContinueBtnForHomeSetup;

    @NonNull
    public final TextView tvLaterBtnForHomeSetup;

    @NonNull
    public final TextView tvPageExplainForHomeSetup;

    @NonNull
    public final View vKeyboardDistanceForHomeSetup;

    @NonNull
    public final XRecyclerView xrvZoneNameListForHomeSetup;

    /**
     * Arguments are matched by position. ActivityForHomeSetupBindingImpl passes 0 for
     * _localFieldCount because it observes nothing.
     */
    protected ActivityForHomeSetupBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ConstraintLayout clBtnContainerForHomeSetup,
            InputEditText etHomeNameForHomeSetup, LoadingBtn lbSaveContinueBtnForHomeSetup,
            TextView tvLaterBtnForHomeSetup, TextView tvPageExplainForHomeSetup,
            View vKeyboardDistanceForHomeSetup, XRecyclerView xrvZoneNameListForHomeSetup) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clBtnContainerForHomeSetup = clBtnContainerForHomeSetup;
        this.etHomeNameForHomeSetup = etHomeNameForHomeSetup;
        this.lbSaveContinueBtnForHomeSetup = lbSaveContinueBtnForHomeSetup;
        this.tvLaterBtnForHomeSetup = tvLaterBtnForHomeSetup;
        this.tvPageExplainForHomeSetup = tvPageExplainForHomeSetup;
        this.vKeyboardDistanceForHomeSetup = vKeyboardDistanceForHomeSetup;
        this.xrvZoneNameListForHomeSetup = xrvZoneNameListForHomeSetup;
    }

    @NonNull
    public static ActivityForHomeSetupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters, and the new tree is not
        // added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityForHomeSetupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityForHomeSetupBinding)inflateInternal(inflater, R.layout.activity_for_home_setup, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityForHomeSetupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityForHomeSetupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and without attaching. The cast holds only while this layout
        // maps to this binding type.
        return (ActivityForHomeSetupBinding)inflateInternal(inflater, R.layout.activity_for_home_setup, null, false, component);
    }

    public static ActivityForHomeSetupBinding bind(@NonNull View view) {
        // Uses the default component set through DataBindingUtil, which may be null.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityForHomeSetupBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of a tree inflated from activity_for_home_setup for the cast to
        // hold.
        return (ActivityForHomeSetupBinding)bind(component, view, R.layout.activity_for_home_setup);
    }
}
