/*
 * Abstract base that holds typed references to the support screen's views and offers static ways
 * to get one. inflate builds a new view tree from R.layout.activity_for_side_menu_common_support,
 * while bind attaches to a tree that already exists. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, which call inflateInternal or
 * ViewDataBinding.bind and cast the result. A concrete subclass hands every view to the protected
 * constructor, which stores each one in a final field.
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
import androidx.viewpager.widget.ViewPager;

import com.daltano.ember.R;

/**
 * Typed access to the views of R.layout.activity_for_side_menu_common_support, the FAQ, tutorial
 * and video pager. ildSupportHeader is the binding of the included
 * header_for_support_device_type_top, not a View.
 */
public abstract class ActivityForSideMenuCommonSupportBinding extends ViewDataBinding {
  @NonNull
  public final HeaderForSupportDeviceTypeTopBinding ildSupportHeader;

  @NonNull
  public final TextView tvNeedMoreHelpForSupport;

  @NonNull
  public final ViewPager vpContentContainerForSupport;

  protected ActivityForSideMenuCommonSupportBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HeaderForSupportDeviceTypeTopBinding ildSupportHeader,
      TextView tvNeedMoreHelpForSupport, ViewPager vpContentContainerForSupport) {
    // _localFieldCount is the number of observed fields the subclass tracks; it goes straight to
    // ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    // The include's binding object is stored, not its root view; the subclass registers it with
    // setContainedBinding so that its rebinds run inside this binding's pass.
    this.ildSupportHeader = ildSupportHeader;
    this.tvNeedMoreHelpForSupport = tvNeedMoreHelpForSupport;
    this.vpContentContainerForSupport = vpContentContainerForSupport;
  }

  @NonNull
  public static ActivityForSideMenuCommonSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityForSideMenuCommonSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityForSideMenuCommonSupportBinding)inflateInternal(inflater, R.layout.activity_for_side_menu_common_support, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityForSideMenuCommonSupportBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false), reached through the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching. Both inflate paths name
   * R.layout.activity_for_side_menu_common_support, which must keep mapping to this binding type
   * for the cast to hold.
   */
  @Deprecated
  @NonNull
  public static ActivityForSideMenuCommonSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityForSideMenuCommonSupportBinding)inflateInternal(inflater, R.layout.activity_for_side_menu_common_support, null, false, component);
  }

  public static ActivityForSideMenuCommonSupportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be a root inflated from activity_for_side_menu_common_support.
   */
  @Deprecated
  public static ActivityForSideMenuCommonSupportBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityForSideMenuCommonSupportBinding)bind(component, view, R.layout.activity_for_side_menu_common_support);
  }
}
