/*
 * Base binding for activity_for_select_system_type2, a layout with no views exposed by id, so the
 * class carries only the static factories. Inflate overloads without a component forward with
 * DataBindingUtil.getDefaultComponent() to overloads that call inflateInternal with this layout
 * id. The bind overloads forward the same way to the base bind. Each result is cast to this type,
 * so the layout must be the one that yields this binding.
 */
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
 * Typed access to the views of R.layout.activity_for_select_system_type2.
 */
public abstract class ActivityForSelectSystemType2Binding extends ViewDataBinding {
    /**
     * Takes no view arguments, since no view in the layout has an id; the subclass passes 0 local
     * fields.
     */
    protected ActivityForSelectSystemType2Binding(Object _bindingComponent, View _root,
            int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ActivityForSelectSystemType2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityForSelectSystemType2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the inflated tree to root; false uses root only for layout
        // parameters.
        return (ActivityForSelectSystemType2Binding)inflateInternal(inflater, R.layout.activity_for_select_system_type2, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityForSelectSystemType2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityForSelectSystemType2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Null parent and no attaching, so the caller must add the returned root itself.
        return (ActivityForSelectSystemType2Binding)inflateInternal(inflater, R.layout.activity_for_select_system_type2, null, false, component);
    }

    public static ActivityForSelectSystemType2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityForSelectSystemType2Binding bind(@NonNull View view, @Nullable Object component) {
        // view must be a root inflated from activity_for_select_system_type2.
        return (ActivityForSelectSystemType2Binding)bind(component, view, R.layout.activity_for_select_system_type2);
    }
}
