/*
 * Declares typed handles to the two TextViews of the select-role layout, plus the static factories
 * that build a binding for it. Every inflate overload ends in inflateInternal with
 * R.layout.activity_for_select_role, and every bind overload ends in the base bind. Each result is
 * cast to this type. Overloads without a component pass DataBindingUtil.getDefaultComponent() on.
 * The concrete subclass locates the views and hands them to the protected constructor.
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
 * Typed access to the views of R.layout.activity_for_select_role.
 */
public abstract class ActivityForSelectRoleBinding extends ViewDataBinding {
    /**
     * Set once, in the constructor, from the view the subclass maps to slot 1.
     */
    @NonNull
    public final TextView tvInstallerBtnForSelectRole;

    @NonNull
    public final TextView tvOwnerBtnForSelectRole;

    /**
     * _localFieldCount is the number of observed local fields passed on to ViewDataBinding; the
     * subclass passes 0.
     */
    protected ActivityForSelectRoleBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView tvInstallerBtnForSelectRole,
            TextView tvOwnerBtnForSelectRole) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvInstallerBtnForSelectRole = tvInstallerBtnForSelectRole;
        this.tvOwnerBtnForSelectRole = tvOwnerBtnForSelectRole;
    }

    @NonNull
    public static ActivityForSelectRoleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, so callers need not supply one. With attachToRoot false,
        // root only provides layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityForSelectRoleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on R.layout.activity_for_select_role yielding an
        // ActivityForSelectRoleBinding.
        return (ActivityForSelectRoleBinding)inflateInternal(inflater, R.layout.activity_for_select_role, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityForSelectRoleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityForSelectRoleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Uses a null parent and attachToRoot false, so the returned root has no parent until the
        // caller adds it.
        return (ActivityForSelectRoleBinding)inflateInternal(inflater, R.layout.activity_for_select_role, null, false, component);
    }

    public static ActivityForSelectRoleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityForSelectRoleBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of a tree inflated from activity_for_select_role. The base bind
        // takes the component first.
        return (ActivityForSelectRoleBinding)bind(component, view, R.layout.activity_for_select_role);
    }
}
