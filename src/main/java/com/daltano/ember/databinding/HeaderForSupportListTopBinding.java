/*
 * Holds the list header's explanation text, a type label and two divider views as final fields,
 * set once when the layout is inflated or an existing view is bound. The static inflate and bind
 * overloads all route into ViewDataBinding helpers keyed by R.layout.header_for_support_list_top.
 * Those without a component argument substitute DataBindingUtil's default component. The layout
 * root is not a field here; getRoot() returns it.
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

/**
 * Typed access to the views of R.layout.header_for_support_list_top, the header of the FAQ,
 * tutorial and video lists.
 */
public abstract class HeaderForSupportListTopBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAppOrHardwareTypeForFat;

  @NonNull
  public final TextView tvPageExplainForSupport;

  /**
   * These are plain View fields, so any widget type with these ids passes the cast in the
   * subclass.
   */
  @NonNull
  public final View vBottomDivider1ForFat;

  @NonNull
  public final View vBottomDivider2ForFat;

  /**
   * Parameters follow the fields' alphabetical order. The two TextViews share a type, as do the
   * two Views, so swapping either pair still compiles and fills the wrong fields.
   */
  protected HeaderForSupportListTopBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvAppOrHardwareTypeForFat, TextView tvPageExplainForSupport,
      View vBottomDivider1ForFat, View vBottomDivider2ForFat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAppOrHardwareTypeForFat = tvAppOrHardwareTypeForFat;
    this.tvPageExplainForSupport = tvPageExplainForSupport;
    this.vBottomDivider1ForFat = vBottomDivider1ForFat;
    this.vBottomDivider2ForFat = vBottomDivider2ForFat;
  }

  @NonNull
  public static HeaderForSupportListTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is true, root must be non-null, because LayoutInflater cannot attach to
    // nothing.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderForSupportListTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds as long as the layout id resolves to this binding class. The object returned
    // is the concrete subclass.
    return (HeaderForSupportListTopBinding)inflateInternal(inflater, R.layout.header_for_support_list_top, root, attachToRoot, component);
  }

  @NonNull
  public static HeaderForSupportListTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and not attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching. Both inflate paths name
   * R.layout.header_for_support_list_top, which must keep mapping to this binding type for the cast
   * to hold.
   */
  @Deprecated
  @NonNull
  public static HeaderForSupportListTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (HeaderForSupportListTopBinding)inflateInternal(inflater, R.layout.header_for_support_list_top, null, false, component);
  }

  public static HeaderForSupportListTopBinding bind(@NonNull View view) {
    // Finds the existing views under view instead of inflating new ones, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be a root inflated from header_for_support_list_top.
   */
  @Deprecated
  public static HeaderForSupportListTopBinding bind(@NonNull View view, @Nullable Object component) {
    return (HeaderForSupportListTopBinding)bind(component, view, R.layout.header_for_support_list_top);
  }
}
