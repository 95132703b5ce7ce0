/*
 * Gives code typed, final references to one layout's views, plus static ways to get an instance.
 * Each inflate or bind overload that takes no component passes
 * DataBindingUtil.getDefaultComponent() to its deprecated sibling. That sibling hands the layout
 * id to ViewDataBinding and casts the result to this type. The fields are set once by the
 * protected constructor, which a concrete subclass calls with views it has already located.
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
 * Typed access to the views of R.layout.fragment_for_tem_book_v2: six included
 * item_for_tem_book_v2 layouts (pmV2N1 to pmV2N6) and the bottom bar with its buttons.
 */
public abstract class FragmentForTemBookV2Binding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llBottomOperationBtnForTemBook2;

  /**
   * Each pm field is a nested binding, not a view, so the views inside an included copy are
   * reached through it, first pmV2N1 and then that binding's own fields.
   */
  @NonNull
  public final ItemForTemBookV2Binding pmV2N1;

  @NonNull
  public final ItemForTemBookV2Binding pmV2N2;

  @NonNull
  public final ItemForTemBookV2Binding pmV2N3;

  @NonNull
  public final ItemForTemBookV2Binding pmV2N4;

  @NonNull
  public final ItemForTemBookV2Binding pmV2N5;

  @NonNull
  public final ItemForTemBookV2Binding pmV2N6;

  @NonNull
  public final TextView tvCopyBtnForTemBook2;

  @NonNull
  public final TextView tvOverviewBtnForTemBook2;

  /**
   * Parameters that share a type are matched by position only. A subclass that swaps two of the
   * ItemForTemBookV2Binding arguments still compiles but wires a field to the wrong included copy.
   */
  protected FragmentForTemBookV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llBottomOperationBtnForTemBook2, ItemForTemBookV2Binding pmV2N1,
      ItemForTemBookV2Binding pmV2N2, ItemForTemBookV2Binding pmV2N3,
      ItemForTemBookV2Binding pmV2N4, ItemForTemBookV2Binding pmV2N5,
      ItemForTemBookV2Binding pmV2N6, TextView tvCopyBtnForTemBook2,
      TextView tvOverviewBtnForTemBook2) {
    // Java requires the superclass constructor to run before any field is assigned, and
    // _localFieldCount is passed on to ViewDataBinding unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.llBottomOperationBtnForTemBook2 = llBottomOperationBtnForTemBook2;
    this.pmV2N1 = pmV2N1;
    this.pmV2N2 = pmV2N2;
    this.pmV2N3 = pmV2N3;
    this.pmV2N4 = pmV2N4;
    this.pmV2N5 = pmV2N5;
    this.pmV2N6 = pmV2N6;
    this.tvCopyBtnForTemBook2 = tvCopyBtnForTemBook2;
    this.tvOverviewBtnForTemBook2 = tvOverviewBtnForTemBook2;
  }

  @NonNull
  public static FragmentForTemBookV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentForTemBookV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding built for it. The cast holds
    // only while fragment_for_tem_book_v2 keeps mapping to this binding type.
    return (FragmentForTemBookV2Binding)inflateInternal(inflater, R.layout.fragment_for_tem_book_v2, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentForTemBookV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentForTemBookV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the inflated tree without a parent, so the caller
    // must add getRoot() to a container itself.
    return (FragmentForTemBookV2Binding)inflateInternal(inflater, R.layout.fragment_for_tem_book_v2, null, false, component);
  }

  public static FragmentForTemBookV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be a root inflated from fragment_for_tem_book_v2.
   */
  @Deprecated
  public static FragmentForTemBookV2Binding bind(@NonNull View view, @Nullable Object component) {
    // This names the same layout id as the inflate paths, so every way of getting an instance
    // expects the same layout.
    return (FragmentForTemBookV2Binding)bind(component, view, R.layout.fragment_for_tem_book_v2);
  }
}
