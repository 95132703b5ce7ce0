/*
 * Holds a typed, non-null reference to the welcome layout's single id'd ImageView, which the
 * concrete subclass sets once in the constructor. The inflate overloads create that layout, and
 * the bind overloads wrap a tree already inflated from it. Each form without a component forwards
 * to the one that takes DataBindingUtil's default component, and every result is cast to this
 * type.
 */
package com.daltano.ember.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daltano.ember.R;

/**
 * Typed access to the views of R.layout.activity_for_welcome.
 */
public abstract class ActivityForWelcomeBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivLogoIconForWelcomePage;

    protected ActivityForWelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivLogoIconForWelcomePage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivLogoIconForWelcomePage = ivLogoIconForWelcomePage;
    }

    @NonNull
    public static ActivityForWelcomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityForWelcomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id fixes which binding class the library builds. If it mapped to another
        // binding, this cast would throw ClassCastException.
        return (ActivityForWelcomeBinding)inflateInternal(inflater, R.layout.activity_for_welcome, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityForWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityForWelcomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (ActivityForWelcomeBinding)inflateInternal(inflater, R.layout.activity_for_welcome, null, false, component);
    }

    public static ActivityForWelcomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityForWelcomeBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of a tree inflated from activity_for_welcome. A root from another
        // layout yields a different binding class, and the cast fails.
        return (ActivityForWelcomeBinding)bind(component, view, R.layout.activity_for_welcome);
    }
}
