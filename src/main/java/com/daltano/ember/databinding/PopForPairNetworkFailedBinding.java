/*
 * Gives the pair-failed popup's two text views as typed fields, with static factories that either
 * inflate the layout or wrap a root that is already inflated. The overloads without a component
 * pass DataBindingUtil's default component to the overloads that take one. Those call
 * ViewDataBinding's inflateInternal or bind with this layout's id and cast the result to this
 * type.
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
 * Typed access to the views of R.layout.pop_for_pair_network_failed.
 */
public abstract class PopForPairNetworkFailedBinding extends ViewDataBinding {
    /**
     * The OK button's text view, which the Impl fills from slot 2 of its mapped views.
     */
    @NonNull
    public final TextView tvOkBtnForPairFailed;

    @NonNull
    public final TextView tvRemind1ForPairFailed;

    /**
     * The two TextViews are taken in alphabetical field order, the OK button before the reminder
     * text. Because both have the same type, a swap here would still compile but would put each
     * view in the other's field.
     */
    protected PopForPairNetworkFailedBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView tvOkBtnForPairFailed, TextView tvRemind1ForPairFailed) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvOkBtnForPairFailed = tvOkBtnForPairFailed;
        this.tvRemind1ForPairFailed = tvRemind1ForPairFailed;
    }

    /**
     * When attachToRoot is false, a non-null root only lends layout parameters and the new tree is
     * not added to it.
     */
    @NonNull
    public static PopForPairNetworkFailedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PopForPairNetworkFailedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (PopForPairNetworkFailedBinding)inflateInternal(inflater, R.layout.pop_for_pair_network_failed, root, attachToRoot, component);
    }

    @NonNull
    public static PopForPairNetworkFailedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With no parent, the inflated root gets no layout parameters from a container.
     */
    @Deprecated
    @NonNull
    public static PopForPairNetworkFailedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (PopForPairNetworkFailedBinding)inflateInternal(inflater, R.layout.pop_for_pair_network_failed, null, false, component);
    }

    public static PopForPairNetworkFailedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast holds only if view is the root of a pop_for_pair_network_failed inflation.
     */
    @Deprecated
    public static PopForPairNetworkFailedBinding bind(@NonNull View view, @Nullable Object component) {
        return (PopForPairNetworkFailedBinding)bind(component, view, R.layout.pop_for_pair_network_failed);
    }
}
