/*
 * Exposes typed, non-null references to eight id'd views of the Wi-Fi setup layout: two
 * InputEditText fields, a LoadingBtn and five TextViews. The concrete subclass fills them once
 * through the protected constructor after mapping the inflated tree. Callers get an instance from
 * inflate, which builds the layout, or from bind, which wraps an existing tree. Overloads without
 * a component forward with DataBindingUtil's default component, and each result is cast to this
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
import com.daltano.ember.view.LoadingBtn;
import com.daltano.ember.views.widget.InputEditText;

/**
 * Typed access to the views of R.layout.activity_for_wifi_setup.
 */
public abstract class ActivityForWifiSetupBinding extends ViewDataBinding {
    /**
     * Declared as the app's InputEditText, so the view at this id in the layout must be that class
     * or a subclass of it; otherwise the cast in the concrete binding fails.
     */
    @NonNull
    public final InputEditText etRouterNameForWifiSet;

    @NonNull
    public final InputEditText etRouterPasswordForWifiSet;

    /**
     * The same rule applies to LoadingBtn: the layout must declare it at this id.
     */
    @NonNull
    public final LoadingBtn lbContinueBtnForWifiSet;

    @NonNull
    public final TextView tvImportantRemindForWifiSet;

    @NonNull
    public final TextView tvIntroduce1ForWifiSet;

    @NonNull
    public final TextView tvIntroduce2ForWifiSet;

    @NonNull
    public final TextView tvIntroduce3ForWifiSet;

    @NonNull
    public final TextView tvIntroduce4ForWifiSet;

    /**
     * Arguments arrive in this declared order, not in layout order, and the concrete binding
     * reorders its mapped slots to match.
     */
    protected ActivityForWifiSetupBinding(Object _bindingComponent, View _root,
            int _localFieldCount, InputEditText etRouterNameForWifiSet,
            InputEditText etRouterPasswordForWifiSet, LoadingBtn lbContinueBtnForWifiSet,
            TextView tvImportantRemindForWifiSet, TextView tvIntroduce1ForWifiSet,
            TextView tvIntroduce2ForWifiSet, TextView tvIntroduce3ForWifiSet,
            TextView tvIntroduce4ForWifiSet) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etRouterNameForWifiSet = etRouterNameForWifiSet;
        this.etRouterPasswordForWifiSet = etRouterPasswordForWifiSet;
        this.lbContinueBtnForWifiSet = lbContinueBtnForWifiSet;
        this.tvImportantRemindForWifiSet = tvImportantRemindForWifiSet;
        this.tvIntroduce1ForWifiSet = tvIntroduce1ForWifiSet;
        this.tvIntroduce2ForWifiSet = tvIntroduce2ForWifiSet;
        this.tvIntroduce3ForWifiSet = tvIntroduce3ForWifiSet;
        this.tvIntroduce4ForWifiSet = tvIntroduce4ForWifiSet;
    }

    @NonNull
    public static ActivityForWifiSetupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityForWifiSetupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityForWifiSetupBinding)inflateInternal(inflater, R.layout.activity_for_wifi_setup, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityForWifiSetupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityForWifiSetupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent and no attaching, the root takes no layout parameters from a container.
        return (ActivityForWifiSetupBinding)inflateInternal(inflater, R.layout.activity_for_wifi_setup, null, false, component);
    }

    public static ActivityForWifiSetupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityForWifiSetupBinding bind(@NonNull View view, @Nullable Object component) {
        // Works only on a root inflated from activity_for_wifi_setup; a root from another layout
        // makes the cast throw.
        return (ActivityForWifiSetupBinding)bind(component, view, R.layout.activity_for_wifi_setup);
    }
}
