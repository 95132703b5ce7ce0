/*
 * Gives screens typed, final references to the four text views of the initial set-up layout, along
 * with the static entry points that produce them. Every inflate and bind overload ends in a
 * ViewDataBinding call for R.layout.activity_for_initial_set_up. That call returns the concrete
 * subclass, whose constructor fills these fields from the inflated tree. The shorter overloads
 * only add DataBindingUtil.getDefaultComponent() and pass to the overloads that take a component.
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
 * Typed access to the views of R.layout.activity_for_initial_set_up.
 */
public abstract class ActivityForInitialSetUpBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvGatewaySetBtnForInitialSet;

    @NonNull
    public final TextView tvInviteBtnForInitialSet;

    @NonNull
    public final TextView tvSignOutForInitialSet;

    @NonNull
    public final TextView tvWifiSetBtnForInitialSet;

    /**
     * Called only by a subclass, which passes views it has already located and cast. Each field is
     * set once here and never reassigned. _localFieldCount goes to ViewDataBinding to size its
     * table of observed fields.
     */
    protected ActivityForInitialSetUpBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView tvGatewaySetBtnForInitialSet,
            TextView tvInviteBtnForInitialSet, TextView tvSignOutForInitialSet,
            TextView tvWifiSetBtnForInitialSet) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvGatewaySetBtnForInitialSet = tvGatewaySetBtnForInitialSet;
        this.tvInviteBtnForInitialSet = tvInviteBtnForInitialSet;
        this.tvSignOutForInitialSet = tvSignOutForInitialSet;
        this.tvWifiSetBtnForInitialSet = tvWifiSetBtnForInitialSet;
    }

    @NonNull
    public static ActivityForInitialSetUpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is whatever DataBindingUtil.setDefaultComponent last stored. It is
        // null if nothing was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityForInitialSetUpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The library inflates the layout and builds the binding that belongs to that layout id.
        // The cast narrows the result to this type.
        return (ActivityForInitialSetUpBinding)inflateInternal(inflater, R.layout.activity_for_initial_set_up, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityForInitialSetUpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityForInitialSetUpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent, the root gets no layout params from a parent, and attachToRoot has
        // no effect. The caller must add getRoot() to a hierarchy itself.
        return (ActivityForInitialSetUpBinding)inflateInternal(inflater, R.layout.activity_for_initial_set_up, null, false, component);
    }

    public static ActivityForInitialSetUpBinding bind(@NonNull View view) {
        // Binds a view tree already inflated from this layout, for example one set as content. It
        // goes through the same component-aware path as the overload below.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityForInitialSetUpBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityForInitialSetUpBinding)bind(component, view, R.layout.activity_for_initial_set_up);
    }
}
