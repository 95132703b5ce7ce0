/*
 * Declares typed references to the views of the fragment_for_tem_book_v2_new layout, along with
 * static ways to obtain them: inflate builds a fresh tree and bind wraps one that is already
 * inflated. Every field is final and is set once by the constructor, which takes a bottom bar
 * LinearLayout, six included item bindings and two text buttons.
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

public abstract class FragmentForTemBookV2NewBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout llBottomOperationBtnForTemBook2;

  @NonNull
  public final ItemForTemBookV2NewBinding pmV2N1;

  @NonNull
  public final ItemForTemBookV2NewBinding pmV2N2;

  @NonNull
  public final ItemForTemBookV2NewBinding pmV2N3;

  @NonNull
  public final ItemForTemBookV2NewBinding pmV2N4;

  @NonNull
  public final ItemForTemBookV2NewBinding pmV2N5;

  @NonNull
  public final ItemForTemBookV2NewBinding pmV2N6;

  @NonNull
  public final TextView tvCopyBtnForTemBook2;

  @NonNull
  public final TextView tvOverviewBtnForTemBook2;

  /**
   * _localFieldCount goes to the base class and sets how many observable slots it tracks. The Impl
   * subclass passes 6, one for each included item binding.
   */
  protected FragmentForTemBookV2NewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llBottomOperationBtnForTemBook2,
      ItemForTemBookV2NewBinding pmV2N1, ItemForTemBookV2NewBinding pmV2N2,
      ItemForTemBookV2NewBinding pmV2N3, ItemForTemBookV2NewBinding pmV2N4,
      ItemForTemBookV2NewBinding pmV2N5, ItemForTemBookV2NewBinding pmV2N6,
      TextView tvCopyBtnForTemBook2, TextView tvOverviewBtnForTemBook2) {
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

  /**
   * Uses the default component held by DataBindingUtil, then inflates with no parent.
   */
  @NonNull
  public static FragmentForTemBookV2NewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and attachToRoot set to false, so the root gets no layout params
   * from a parent and the caller must add it to a hierarchy.
   */
  @NonNull
  @Deprecated
  public static FragmentForTemBookV2NewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentForTemBookV2NewBinding>inflateInternal(inflater, R.layout.fragment_for_tem_book_v2_new, null, false, component);
  }

  /**
   * Pass a parent to have the root's layout params built for that container; attachToRoot set to
   * true also adds the root to it.
   */
  @NonNull
  public static FragmentForTemBookV2NewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id passed here tells the base class which binding to build for the new tree.
   */
  @NonNull
  @Deprecated
  public static FragmentForTemBookV2NewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentForTemBookV2NewBinding>inflateInternal(inflater, R.layout.fragment_for_tem_book_v2_new, root, attachToRoot, component);
  }

  /**
   * Wraps a view that is already inflated instead of inflating a new one, using the default
   * component.
   */
  public static FragmentForTemBookV2NewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentForTemBookV2NewBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general binding, so it is cast to this type using this layout's id.
    return (FragmentForTemBookV2NewBinding)bind(component, view, R.layout.fragment_for_tem_book_v2_new);
  }
}
