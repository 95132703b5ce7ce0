/*
 * Holds typed references to the zone-name entry row: a label TextView, an InputEditText for the
 * name and a plain View. Fields are set once by the subclass, and the LinearLayout root has no
 * field. The inflate and bind overloads pass R.layout.item_for_set_zone_name to the base class,
 * which builds the matching binding. Overloads without a component use DataBindingUtil's default.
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
import com.daltano.ember.views.widget.InputEditText;

/**
 * Typed access to the views of R.layout.item_for_set_zone_name.
 */
public abstract class ItemForSetZoneNameBinding extends ViewDataBinding {
    @NonNull
    public final InputEditText etZoneNameForHomeSetup;

    @NonNull
    public final TextView tvZoneNameTextForHomeSetup;

    @NonNull
    public final View vBottomPaddingForHomeSetup;

    /**
     * Arguments are positional, in alphabetical field order: the edit text (slot 2) comes first
     * and the label (slot 1) second.
     */
    protected ItemForSetZoneNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
            InputEditText etZoneNameForHomeSetup, TextView tvZoneNameTextForHomeSetup,
            View vBottomPaddingForHomeSetup) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etZoneNameForHomeSetup = etZoneNameForHomeSetup;
        this.tvZoneNameTextForHomeSetup = tvZoneNameTextForHomeSetup;
        this.vBottomPaddingForHomeSetup = vBottomPaddingForHomeSetup;
    }

    @NonNull
    public static ItemForSetZoneNameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemForSetZoneNameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Attaches to root only when attachToRoot is true; otherwise root just supplies layout
        // parameters.
        return (ItemForSetZoneNameBinding)inflateInternal(inflater, R.layout.item_for_set_zone_name, root, attachToRoot, component);
    }

    @NonNull
    public static ItemForSetZoneNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemForSetZoneNameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and without attaching.
        return (ItemForSetZoneNameBinding)inflateInternal(inflater, R.layout.item_for_set_zone_name, null, false, component);
    }

    public static ItemForSetZoneNameBinding bind(@NonNull View view) {
        // view must be the root of a tree inflated from item_for_set_zone_name.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemForSetZoneNameBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id picks which binding class the base class builds.
        return (ItemForSetZoneNameBinding)bind(component, view, R.layout.item_for_set_zone_name);
    }
}
