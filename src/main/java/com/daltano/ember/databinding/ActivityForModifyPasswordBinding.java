/*
 * Gives typed, final access to the six views of the activity_for_modify_password layout: three
 * InputEditText fields, a LoadingBtn and two TextViews. Callers get an instance either by
 * inflating the layout or by binding a view that is already inflated. The convenience overloads
 * supply DataBindingUtil's default component and forward to the deprecated Object-typed overloads.
 * Those pass R.layout.activity_for_modify_password to ViewDataBinding, which builds the concrete
 * subclass that fills these fields.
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

public abstract class ActivityForModifyPasswordBinding extends ViewDataBinding {
  /**
   * The input that repeats the new password; the constructor takes it as its first view argument,
   * ahead of the current and new inputs.
   */
  @NonNull
  public final InputEditText etConfirmForModifyPassword;

  @NonNull
  public final InputEditText etCurrentForModifyPassword;

  @NonNull
  public final InputEditText etNewForModifyPassword;

  /**
   * The project's own LoadingBtn type, exposed directly so callers can use its methods without
   * casting.
   */
  @NonNull
  public final LoadingBtn lbSaveBtnForModifyPassword;

  @NonNull
  public final TextView tvInputRemindForModifyPassword;

  @NonNull
  public final TextView tvPageExplainForModifyPassword;

  protected ActivityForModifyPasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, InputEditText etConfirmForModifyPassword,
      InputEditText etCurrentForModifyPassword, InputEditText etNewForModifyPassword,
      LoadingBtn lbSaveBtnForModifyPassword, TextView tvInputRemindForModifyPassword,
      TextView tvPageExplainForModifyPassword) {
    // The base class receives the component, the root view and the count of observable fields to
    // track.
    super(_bindingComponent, _root, _localFieldCount);
    this.etConfirmForModifyPassword = etConfirmForModifyPassword;
    this.etCurrentForModifyPassword = etCurrentForModifyPassword;
    this.etNewForModifyPassword = etNewForModifyPassword;
    this.lbSaveBtnForModifyPassword = lbSaveBtnForModifyPassword;
    this.tvInputRemindForModifyPassword = tvInputRemindForModifyPassword;
    this.tvPageExplainForModifyPassword = tvPageExplainForModifyPassword;
  }

  @NonNull
  public static ActivityForModifyPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so a component set globally through DataBindingUtil applies
    // here; when none is set, null is passed on.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityForModifyPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, LayoutInflater adds the inflated tree to root; root may be null.
    return ViewDataBinding.<ActivityForModifyPasswordBinding>inflateInternal(inflater, R.layout.activity_for_modify_password, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityForModifyPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityForModifyPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and without attaching, so no parent layout params are applied to
    // the root.
    return ViewDataBinding.<ActivityForModifyPasswordBinding>inflateInternal(inflater, R.layout.activity_for_modify_password, null, false, component);
  }

  public static ActivityForModifyPasswordBinding bind(@NonNull View view) {
    // Binds views that were inflated earlier, reusing the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityForModifyPasswordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on view having been inflated from activity_for_modify_password, because that
    // layout id selects the binding that is returned.
    return (ActivityForModifyPasswordBinding)bind(component, view, R.layout.activity_for_modify_password);
  }
}
