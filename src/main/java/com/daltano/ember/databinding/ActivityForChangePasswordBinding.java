/*
 * Gives typed access to the eleven views of the change-password screen, built by inflating
 * R.layout.activity_for_change_password or by wrapping a view already inflated from it. The
 * concrete subclass locates the views and hands them to the protected constructor in parameter
 * order, and the constructor stores each one in a final field. The inflate and bind overloads
 * without a component argument fetch DataBindingUtil's default component and pass it on, so every
 * path reaches the same ViewDataBinding helper with the same layout id.
 */
package com.daltano.ember.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daltano.ember.R;
import com.daltano.ember.views.widget.InputEditText;

public abstract class ActivityForChangePasswordBinding extends ViewDataBinding {
  /**
   * Like the other fields, this is assigned once in the constructor and cannot be replaced later;
   * swapping a view means changing the layout, not the binding.
   */
  @NonNull
  public final ConstraintLayout clBtnContainerForChange;

  /**
   * This field is bound to the layout's root view itself rather than to a child found by id, so it
   * is the same object as getRoot().
   */
  @NonNull
  public final ConstraintLayout clPageContainerForChange;

  /**
   * Both password fields are typed as the app's own InputEditText, so renaming or moving that
   * class breaks the import above and the casts in the subclass.
   */
  @NonNull
  public final InputEditText etPasswordForChange;

  @NonNull
  public final InputEditText etPasswordForConfirm;

  @NonNull
  public final ImageView ivLogoIconForChange;

  @NonNull
  public final ScrollView svContentContainerForChange;

  @NonNull
  public final TextView tvGoBackForChange;

  @NonNull
  public final TextView tvInputRemindForChange;

  @NonNull
  public final TextView tvReturnSignInForChange;

  @NonNull
  public final TextView tvSubmitBtnForChange;

  /**
   * Typed only as View, so just the base View methods are available on it without a cast.
   */
  @NonNull
  public final View vStatusBarPlaceHolderForChange;

  /**
   * The argument order must match the order in which the subclass casts its slots; passing two
   * arguments of the same type in swapped positions would compile but attach the wrong view to a
   * field.
   */
  protected ActivityForChangePasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clBtnContainerForChange,
      ConstraintLayout clPageContainerForChange, InputEditText etPasswordForChange,
      InputEditText etPasswordForConfirm, ImageView ivLogoIconForChange,
      ScrollView svContentContainerForChange, TextView tvGoBackForChange,
      TextView tvInputRemindForChange, TextView tvReturnSignInForChange,
      TextView tvSubmitBtnForChange, View vStatusBarPlaceHolderForChange) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBtnContainerForChange = clBtnContainerForChange;
    this.clPageContainerForChange = clPageContainerForChange;
    this.etPasswordForChange = etPasswordForChange;
    this.etPasswordForConfirm = etPasswordForConfirm;
    this.ivLogoIconForChange = ivLogoIconForChange;
    this.svContentContainerForChange = svContentContainerForChange;
    this.tvGoBackForChange = tvGoBackForChange;
    this.tvInputRemindForChange = tvInputRemindForChange;
    this.tvReturnSignInForChange = tvReturnSignInForChange;
    this.tvSubmitBtnForChange = tvSubmitBtnForChange;
    this.vStatusBarPlaceHolderForChange = vStatusBarPlaceHolderForChange;
  }

  @NonNull
  public static ActivityForChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component from DataBindingUtil and otherwise matches the four-argument
    // form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityForChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityForChangePasswordBinding>inflateInternal(inflater, R.layout.activity_for_change_password, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityForChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the returned root must be added to a window or
    // container by the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityForChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityForChangePasswordBinding>inflateInternal(inflater, R.layout.activity_for_change_password, null, false, bindingComponent);
  }

  /**
   * Attaches to an existing view inflated from this layout rather than inflating a new one.
   */
  public static ActivityForChangePasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityForChangePasswordBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ActivityForChangePasswordBinding)bind(bindingComponent, view, R.layout.activity_for_change_password);
  }
}
