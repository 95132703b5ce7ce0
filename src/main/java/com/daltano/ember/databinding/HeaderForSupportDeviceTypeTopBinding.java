package com.daltano.ember.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daltano.ember.R;

/**
 * Typed access to the views of R.layout.header_for_support_device_type_top.
 */
public abstract class HeaderForSupportDeviceTypeTopBinding extends ViewDataBinding {
    protected HeaderForSupportDeviceTypeTopBinding(Object _bindingComponent, View _root,
            int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static HeaderForSupportDeviceTypeTopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HeaderForSupportDeviceTypeTopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (HeaderForSupportDeviceTypeTopBinding)inflateInternal(inflater, R.layout.header_for_support_device_type_top, root, attachToRoot, component);
    }

    @NonNull
    public static HeaderForSupportDeviceTypeTopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HeaderForSupportDeviceTypeTopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (HeaderForSupportDeviceTypeTopBinding)inflateInternal(inflater, R.layout.header_for_support_device_type_top, null, false, component);
    }

    public static HeaderForSupportDeviceTypeTopBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HeaderForSupportDeviceTypeTopBinding bind(@NonNull View view, @Nullable Object component) {
        return (HeaderForSupportDeviceTypeTopBinding)bind(component, view, R.layout.header_for_support_device_type_top);
    }
}
