/*
 * Exposes the four TextViews of R.layout.activity_for_select_device_type as public final fields,
 * filled once by a subclass through the protected constructor. The static inflate overloads create
 * the tree from that layout, and bind wraps a tree already inflated from it. Overloads without a
 * component pass DataBindingUtil.getDefaultComponent() to the deprecated ones, which call
 * ViewDataBinding and cast the result.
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
 * Typed access to the views of R.layout.activity_for_select_device_type.
 */
public abstract class ActivityForSelectDeviceTypeBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvGw01;

    @NonNull
    public final TextView tvGw03;

    @NonNull
    public final TextView tvGw03db;

    @NonNull
    public final TextView tvGw04;

    /**
     * All four parameters are TextView, so their order is the only thing tying each view to its
     * field; a subclass passing them out of order still compiles.
     */
    protected ActivityForSelectDeviceTypeBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView tvGw01, TextView tvGw03, TextView tvGw03db,
            TextView tvGw04) {
        // The local field count goes to ViewDataBinding unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.tvGw01 = tvGw01;
        this.tvGw03 = tvGw03;
        this.tvGw03db = tvGw03db;
        this.tvGw04 = tvGw04;
    }

    /**
     * attachToRoot true adds the tree to root; false uses root only for layout parameters.
     */
    @NonNull
    public static ActivityForSelectDeviceTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast holds only while R.layout.activity_for_select_device_type produces this binding
     * type.
     */
    @Deprecated
    @NonNull
    public static ActivityForSelectDeviceTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityForSelectDeviceTypeBinding)inflateInternal(inflater, R.layout.activity_for_select_device_type, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityForSelectDeviceTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * No parent and no attaching, as in the three-argument overload called with null and false.
     */
    @Deprecated
    @NonNull
    public static ActivityForSelectDeviceTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (ActivityForSelectDeviceTypeBinding)inflateInternal(inflater, R.layout.activity_for_select_device_type, null, false, component);
    }

    public static ActivityForSelectDeviceTypeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * view must be the root of a tree inflated from activity_for_select_device_type.
     */
    @Deprecated
    public static ActivityForSelectDeviceTypeBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityForSelectDeviceTypeBinding)bind(component, view, R.layout.activity_for_select_device_type);
    }
}
