/*
 * Holds typed references to the four id'd views of the search address row: a LinearLayout
 * container, two TextViews and a plain View. The root is a LinearLayout with no field here, so
 * getRoot() is the only way to reach it. Inflate overloads go to inflateInternal with
 * R.layout.item_for_search_related_address, and bind overloads go to the base class's bind.
 * Overloads without a component use DataBindingUtil's default.
 */
package com.daltano.ember.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daltano.ember.R;

/**
 * Typed access to the views of R.layout.item_for_search_related_address.
 */
public abstract class ItemForSearchRelatedAddressBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llContentContainerForSearchItem;

    @NonNull
    public final TextView tvAddressInfoForSearchItem;

    @NonNull
    public final TextView tvAddressNameForSearchItem;

    @NonNull
    public final View vFooterPlaceHolderForSearchItem;

    /**
     * Arguments are positional, in alphabetical field order. The info text comes before the name
     * text, and both are TextViews, so swapping them compiles but crosses the fields.
     */
    protected ItemForSearchRelatedAddressBinding(Object _bindingComponent, View _root,
            int _localFieldCount, LinearLayout llContentContainerForSearchItem,
            TextView tvAddressInfoForSearchItem, TextView tvAddressNameForSearchItem,
            View vFooterPlaceHolderForSearchItem) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llContentContainerForSearchItem = llContentContainerForSearchItem;
        this.tvAddressInfoForSearchItem = tvAddressInfoForSearchItem;
        this.tvAddressNameForSearchItem = tvAddressNameForSearchItem;
        this.vFooterPlaceHolderForSearchItem = vFooterPlaceHolderForSearchItem;
    }

    @NonNull
    public static ItemForSearchRelatedAddressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemForSearchRelatedAddressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates under root, attaching only when attachToRoot is true, and casts the returned
        // binding to this type.
        return (ItemForSearchRelatedAddressBinding)inflateInternal(inflater, R.layout.item_for_search_related_address, root, attachToRoot, component);
    }

    @NonNull
    public static ItemForSearchRelatedAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemForSearchRelatedAddressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is given and nothing is attached, so the root gets no container to resolve its
        // layout parameters against.
        return (ItemForSearchRelatedAddressBinding)inflateInternal(inflater, R.layout.item_for_search_related_address, null, false, component);
    }

    public static ItemForSearchRelatedAddressBinding bind(@NonNull View view) {
        // view must be the root of a tree inflated from item_for_search_related_address.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemForSearchRelatedAddressBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id decides which binding class the base class builds for view.
        return (ItemForSearchRelatedAddressBinding)bind(component, view, R.layout.item_for_search_related_address);
    }
}
