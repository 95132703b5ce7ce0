/*
 * Wraps the activity_for_modify_phone layout, exposing its single identified view, an
 * InputEditText, as a public final field. Instances come from the static inflate overloads or from
 * bind on a view inflated earlier. The overloads without a component fill in DataBindingUtil's
 * default component and forward to the deprecated ones, which hand the layout id to
 * ViewDataBinding.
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
import com.daltano.ember.views.widget.InputEditText;

public abstract class ActivityForModifyPhoneBinding extends ViewDataBinding {
  /**
   * Set once by the constructor; the concrete subclass takes it from slot 1 of its mapped views.
   */
  @NonNull
  public final InputEditText etNewForModifyPhone;

  protected ActivityForModifyPhoneBinding(Object _bindingComponent, View _root,
      int _localFieldCount, InputEditText etNewForModifyPhone) {
    // The parent receives the observable-field count that the subclass supplies.
    super(_bindingComponent, _root, _localFieldCount);
    this.etNewForModifyPhone = etNewForModifyPhone;
  }

  @NonNull
  public static ActivityForModifyPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityForModifyPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Follows LayoutInflater's rules: with attachToRoot true the inflated tree becomes a child of
    // root.
    return ViewDataBinding.<ActivityForModifyPhoneBinding>inflateInternal(inflater, R.layout.activity_for_modify_phone, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityForModifyPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies the default component and inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityForModifyPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false attach, so the returned root has no parent layout params.
    return ViewDataBinding.<ActivityForModifyPhoneBinding>inflateInternal(inflater, R.layout.activity_for_modify_phone, null, false, component);
  }

  public static ActivityForModifyPhoneBinding bind(@NonNull View view) {
    // Binds a view tree that already exists instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityForModifyPhoneBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from activity_for_modify_phone, since that layout id
    // selects the binding.
    return (ActivityForModifyPhoneBinding)bind(component, view, R.layout.activity_for_modify_phone);
  }
}
