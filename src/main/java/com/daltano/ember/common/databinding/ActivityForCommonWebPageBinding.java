/*
 * Typed view holder for the activity_for_common_web_page layout, exposing its loading ProgressBar
 * and its WebView as final fields. The static inflate overloads create the layout and its binding
 * together, and bind attaches to a view that has already been inflated. The overloads that take no
 * component pass DataBindingUtil.getDefaultComponent() and delegate to the deprecated Object-typed
 * variants, which do the work through ViewDataBinding.
 */
package com.daltano.ember.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daltano.ember.common.R;

public abstract class ActivityForCommonWebPageBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar pbWebLoadingProgress;

  @NonNull
  public final WebView wvH5Content;

  /**
   * Subclasses pass in the views they have already located, together with the count of observable
   * fields they track.
   */
  protected ActivityForCommonWebPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar pbWebLoadingProgress, WebView wvH5Content) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pbWebLoadingProgress = pbWebLoadingProgress;
    this.wvH5Content = wvH5Content;
  }

  @NonNull
  public static ActivityForCommonWebPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers that have no custom DataBindingComponent
    // use this overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityForCommonWebPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root. Otherwise root only supplies
    // layout parameters, and it may be null.
    return ViewDataBinding.<ActivityForCommonWebPageBinding>inflateInternal(inflater, R.layout.activity_for_common_web_page, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityForCommonWebPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityForCommonWebPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add binding.getRoot() to a
    // view hierarchy.
    return ViewDataBinding.<ActivityForCommonWebPageBinding>inflateInternal(inflater, R.layout.activity_for_common_web_page, null, false, component);
  }

  public static ActivityForCommonWebPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityForCommonWebPageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolution goes through the registered mappers, and DataBinderMapperImpl rejects a view
    // whose tag is not "layout/activity_for_common_web_page_0" by throwing
    // IllegalArgumentException.
    return (ActivityForCommonWebPageBinding)bind(component, view, R.layout.activity_for_common_web_page);
  }
}
