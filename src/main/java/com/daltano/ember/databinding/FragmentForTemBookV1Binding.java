/*
 * Gives typed access to a page made of three included item_for_tem_book_v1 bindings and a bottom
 * bar with copy and overview buttons, and offers the static inflate and bind entry points for
 * R.layout.fragment_for_tem_book_v1. The includes are child bindings, not plain views, so the
 * concrete subclass passes its lifecycle owner, invalidation and execution on to them. All
 * overloads end in the library's lookup by layout id.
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
 * Typed access to the views of R.layout.fragment_for_tem_book_v1: three included
 * item_for_tem_book_v1 layouts (pmV1N1 to pmV1N3) and the bottom bar with its buttons.
 */
public abstract class FragmentForTemBookV1Binding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llBottomOperationBtnForTemBook1;

  /**
   * This is a whole binding for the first include, and that item's own views are reached through
   * its fields.
   */
  @NonNull
  public final ItemForTemBookV1Binding pmV1N1;

  @NonNull
  public final ItemForTemBookV1Binding pmV1N2;

  @NonNull
  public final ItemForTemBookV1Binding pmV1N3;

  @NonNull
  public final TextView tvCopyBtnForTemBook1;

  @NonNull
  public final TextView tvOverviewBtnForTemBook1;

  /**
   * Takes views and includes in field-name order; the subclass passes 3 as _localFieldCount, one
   * for each include.
   */
  protected FragmentForTemBookV1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llBottomOperationBtnForTemBook1, ItemForTemBookV1Binding pmV1N1,
      ItemForTemBookV1Binding pmV1N2, ItemForTemBookV1Binding pmV1N3, TextView tvCopyBtnForTemBook1,
      TextView tvOverviewBtnForTemBook1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llBottomOperationBtnForTemBook1 = llBottomOperationBtnForTemBook1;
    this.pmV1N1 = pmV1N1;
    this.pmV1N2 = pmV1N2;
    this.pmV1N3 = pmV1N3;
    this.tvCopyBtnForTemBook1 = tvCopyBtnForTemBook1;
    this.tvOverviewBtnForTemBook1 = tvOverviewBtnForTemBook1;
  }

  @NonNull
  public static FragmentForTemBookV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Defaults the component argument to the app-wide default, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentForTemBookV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentForTemBookV1Binding)inflateInternal(inflater, R.layout.fragment_for_tem_book_v1, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentForTemBookV1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: with no parent, the caller must add the root to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentForTemBookV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentForTemBookV1Binding)inflateInternal(inflater, R.layout.fragment_for_tem_book_v1, null, false, component);
  }

  public static FragmentForTemBookV1Binding bind(@NonNull View view) {
    // Wraps a tree inflated elsewhere, and the three includes are bound as part of it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be a root inflated from fragment_for_tem_book_v1.
   */
  @Deprecated
  public static FragmentForTemBookV1Binding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentForTemBookV1Binding)bind(component, view, R.layout.fragment_for_tem_book_v1);
  }
}
