/*
 * Holds typed references to the views of the activity_for_code layout, among them a CustomSmsCode
 * view, a ScrollView and several TextViews, so callers can reach them without findViewById. The
 * inflate overloads inflate that layout through ViewDataBinding.inflateInternal, and bind wraps a
 * tree that already exists. The overloads without a component argument forward
 * DataBindingUtil.getDefaultComponent() to the deprecated ones. ActivityForCodeBindingImpl fills
 * the final fields through the constructor.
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
import com.daltano.ember.view.CustomSmsCode;

public abstract class ActivityForCodeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBtnContainerForCode;

  /**
   * This field refers to the layout's root view, which ActivityForCodeBindingImpl takes from slot
   * 0.
   */
  @NonNull
  public final ConstraintLayout clPageContainerForCode;

  /**
   * A view type from this app's view package; the binding only stores the reference and calls
   * nothing on it.
   */
  @NonNull
  public final CustomSmsCode etCodeForCode;

  @NonNull
  public final ImageView ivLogoIconForCode;

  @NonNull
  public final ScrollView svContentContainerForCode;

  @NonNull
  public final TextView tvContinueForCode;

  @NonNull
  public final TextView tvGoBackForCode;

  @NonNull
  public final TextView tvInputRemindForCode;

  @NonNull
  public final TextView tvRemindForCode;

  /**
   * A separate view with its own id, distinct from tvRemindForCode.
   */
  @NonNull
  public final TextView tvRemindForCode2;

  @NonNull
  public final TextView tvResendForCode;

  @NonNull
  public final TextView tvReturnSignInForCode;

  @NonNull
  public final View vStatusBarPlaceHolderForCode;

  /**
   * ActivityForCodeBindingImpl's casts mirror this parameter order. Because several TextViews come
   * in a row, a swapped argument still compiles but binds the wrong view.
   */
  protected ActivityForCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clBtnContainerForCode, ConstraintLayout clPageContainerForCode,
      CustomSmsCode etCodeForCode, ImageView ivLogoIconForCode,
      ScrollView svContentContainerForCode, TextView tvContinueForCode,
      TextView tvGoBackForCode, TextView tvInputRemindForCode, TextView tvRemindForCode,
      TextView tvRemindForCode2, TextView tvResendForCode, TextView tvReturnSignInForCode,
      View vStatusBarPlaceHolderForCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBtnContainerForCode = clBtnContainerForCode;
    this.clPageContainerForCode = clPageContainerForCode;
    this.etCodeForCode = etCodeForCode;
    this.ivLogoIconForCode = ivLogoIconForCode;
    this.svContentContainerForCode = svContentContainerForCode;
    this.tvContinueForCode = tvContinueForCode;
    this.tvGoBackForCode = tvGoBackForCode;
    this.tvInputRemindForCode = tvInputRemindForCode;
    this.tvRemindForCode = tvRemindForCode;
    this.tvRemindForCode2 = tvRemindForCode2;
    this.tvResendForCode = tvResendForCode;
    this.tvReturnSignInForCode = tvReturnSignInForCode;
    this.vStatusBarPlaceHolderForCode = vStatusBarPlaceHolderForCode;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityForCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityForCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityForCodeBinding)inflateInternal(inflater, R.layout.activity_for_code, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent, for callers that attach the root view themselves.
   */
  @NonNull
  public static ActivityForCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityForCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityForCodeBinding)inflateInternal(inflater, R.layout.activity_for_code, null, false, component);
  }

  /**
   * Builds the binding over a view already inflated from activity_for_code.
   */
  public static ActivityForCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the layout id so the library can match the view against activity_for_code before the
   * cast.
   */
  @Deprecated
  public static ActivityForCodeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityForCodeBinding)bind(component, view, R.layout.activity_for_code);
  }
}
