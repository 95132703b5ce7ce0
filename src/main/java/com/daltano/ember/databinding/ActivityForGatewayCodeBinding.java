/*
 * Gives typed access to the six named views of the activity_for_gateway_code layout: the code
 * input, the scan icon, the continue button and three text labels. The inflate overloads create
 * the tree from that layout and the bind overloads wrap an existing one. All of them end in
 * ViewDataBinding with R.layout.activity_for_gateway_code, and the paths without a component
 * argument use DataBindingUtil's default component. The layout's root has no field here.
 */
package com.daltano.ember.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daltano.ember.R;
import com.daltano.ember.view.LoadingBtn;
import com.daltano.ember.views.widget.InputEditText;

public abstract class ActivityForGatewayCodeBinding extends ViewDataBinding {
  @NonNull
  public final InputEditText etValueForGatewayCode;

  @NonNull
  public final ImageView ivScanQr;

  @NonNull
  public final LoadingBtn lbContinueBtnForGatewayCode;

  @NonNull
  public final TextView tvHomeBindRemindForGatewayCode;

  @NonNull
  public final TextView tvInputRemindForGatewayCode;

  @NonNull
  public final TextView tvPageExplainForGatewayCode;

  /**
   * Arguments must follow this alphabetical order. The three TextView parameters share a type, so
   * swapping them would compile but mislabel views.
   */
  protected ActivityForGatewayCodeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, InputEditText etValueForGatewayCode, ImageView ivScanQr,
      LoadingBtn lbContinueBtnForGatewayCode, TextView tvHomeBindRemindForGatewayCode,
      TextView tvInputRemindForGatewayCode, TextView tvPageExplainForGatewayCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etValueForGatewayCode = etValueForGatewayCode;
    this.ivScanQr = ivScanQr;
    this.lbContinueBtnForGatewayCode = lbContinueBtnForGatewayCode;
    this.tvHomeBindRemindForGatewayCode = tvHomeBindRemindForGatewayCode;
    this.tvInputRemindForGatewayCode = tvInputRemindForGatewayCode;
    this.tvPageExplainForGatewayCode = tvPageExplainForGatewayCode;
  }

  /**
   * With attachToRoot false, root only provides layout params and the returned tree stays
   * detached.
   */
  @NonNull
  public static ActivityForGatewayCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityForGatewayCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component may be null and is passed through untyped.
    return ViewDataBinding.<ActivityForGatewayCodeBinding>inflateInternal(inflater, R.layout.activity_for_gateway_code, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityForGatewayCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityForGatewayCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parentless inflation: the same as passing a null root with attachToRoot false.
    return ViewDataBinding.<ActivityForGatewayCodeBinding>inflateInternal(inflater, R.layout.activity_for_gateway_code, null, false, component);
  }

  public static ActivityForGatewayCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityForGatewayCodeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Works only on a view inflated from activity_for_gateway_code, since the layout id selects
    // the binding that is cast here.
    return (ActivityForGatewayCodeBinding)bind(component, view, R.layout.activity_for_gateway_code);
  }
}
