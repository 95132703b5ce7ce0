/*
 * Gives typed fields for the tab header's radio group, its three radio buttons and its root,
 * filled once when the layout is inflated or an inflated view is bound. Every static entry point
 * ends in a ViewDataBinding helper that picks the concrete binding by layout id, and the result is
 * cast to this type. The overloads without a component fill in DataBindingUtil's default one. The
 * fields are final, so a binding points at the same views for its whole life.
 */
package com.daltano.ember.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daltano.ember.R;

/**
 * Typed access to the views of R.layout.header_for_support_device_type_top, the support pagers'
 * device-type tabs. rlTopContainerForSupport is the layout's root view.
 */
public abstract class HeaderForSupportDeviceTypeTopBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton rbGw04TypeForSupport;

  @NonNull
  public final RadioButton rbPsTypeForSupport;

  @NonNull
  public final RadioButton rbSsTypeForSupport;

  @NonNull
  public final RadioGroup rgTypeContainerForSupport;

  @NonNull
  public final RelativeLayout rlTopContainerForSupport;

  /**
   * The three RadioButton parameters share a type, so only their position decides which field each
   * lands in. Callers pass them in gw04, ps, ss order, the alphabetical order of the field names.
   */
  protected HeaderForSupportDeviceTypeTopBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RadioButton rbGw04TypeForSupport, RadioButton rbPsTypeForSupport,
      RadioButton rbSsTypeForSupport, RadioGroup rgTypeContainerForSupport,
      RelativeLayout rlTopContainerForSupport) {
    // The Impl in this package passes 0 for _localFieldCount, since nothing in the layout is
    // observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.rbGw04TypeForSupport = rbGw04TypeForSupport;
    this.rbPsTypeForSupport = rbPsTypeForSupport;
    this.rbSsTypeForSupport = rbSsTypeForSupport;
    this.rgTypeContainerForSupport = rgTypeContainerForSupport;
    this.rlTopContainerForSupport = rlTopContainerForSupport;
  }

  @NonNull
  public static HeaderForSupportDeviceTypeTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which is null when none was set. If
    // attachToRoot is true, root must be non-null because LayoutInflater needs a parent to attach
    // to. With a root and false, the root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderForSupportDeviceTypeTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns whatever binding is registered for this layout id, so the cast fails
    // only if the id maps to another binding class.
    return (HeaderForSupportDeviceTypeTopBinding)inflateInternal(inflater, R.layout.header_for_support_device_type_top, root, attachToRoot, component);
  }

  @NonNull
  public static HeaderForSupportDeviceTypeTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent and no attach, through the two-argument overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching. Both inflate paths name
   * R.layout.header_for_support_device_type_top, which must keep mapping to this binding type for
   * the cast to hold.
   */
  @Deprecated
  @NonNull
  public static HeaderForSupportDeviceTypeTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (HeaderForSupportDeviceTypeTopBinding)inflateInternal(inflater, R.layout.header_for_support_device_type_top, null, false, component);
  }

  public static HeaderForSupportDeviceTypeTopBinding bind(@NonNull View view) {
    // Unlike inflate, this creates no views and only locates the ones already under view, using
    // the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be a root inflated from header_for_support_device_type_top.
   */
  @Deprecated
  public static HeaderForSupportDeviceTypeTopBinding bind(@NonNull View view, @Nullable Object component) {
    return (HeaderForSupportDeviceTypeTopBinding)bind(component, view, R.layout.header_for_support_device_type_top);
  }
}
