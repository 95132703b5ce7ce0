/*
 * Holds final references to the setback page's apply button, content container and temperature
 * wheel, and offers the static entry points that create or attach a binding for
 * R.layout.fragment_for_setback. The concrete subclass fills the fields after mapping the view
 * tree. Every inflate and bind overload ends in the library lookup by layout id, and the cast on
 * each result depends on that id mapping to this class.
 */
package com.daltano.ember.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daltano.ember.R;
import com.daltano.ember.view.LoadingBtn;
import com.daltano.ember.views.pickerview.lib.WheelView;

/**
 * Typed access to the views of R.layout.fragment_for_setback. SetbackOptions finds the wheel inside
 * llContentContainerForSetback, and casts that container to ConstraintLayout.
 */
public abstract class FragmentForSetbackBinding extends ViewDataBinding {
  @NonNull
  public final LoadingBtn lbApplyBtnForSetback;

  @NonNull
  public final ConstraintLayout llContentContainerForSetback;

  @NonNull
  public final WheelView wvSetbackTemp;

  /**
   * Views arrive in field-name order, which differs from their order in the layout.
   */
  protected FragmentForSetbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingBtn lbApplyBtnForSetback, ConstraintLayout llContentContainerForSetback,
      WheelView wvSetbackTemp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lbApplyBtnForSetback = lbApplyBtnForSetback;
    this.llContentContainerForSetback = llContentContainerForSetback;
    this.wvSetbackTemp = wvSetbackTemp;
  }

  @NonNull
  public static FragmentForSetbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the app-wide default component, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentForSetbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentForSetbackBinding)inflateInternal(inflater, R.layout.fragment_for_setback, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentForSetbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentForSetbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so layout params on the root are not resolved and the root comes back
    // unattached.
    return (FragmentForSetbackBinding)inflateInternal(inflater, R.layout.fragment_for_setback, null, false, component);
  }

  public static FragmentForSetbackBinding bind(@NonNull View view) {
    // For a tree that is already inflated; nothing is inflated here.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be a root inflated from fragment_for_setback.
   */
  @Deprecated
  public static FragmentForSetbackBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentForSetbackBinding)bind(component, view, R.layout.fragment_for_setback);
  }
}
