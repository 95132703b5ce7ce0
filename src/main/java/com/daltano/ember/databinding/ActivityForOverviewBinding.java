/*
 * Provides typed references to the overview layout's WebView, ProgressBar and ImageView, together
 * with static factories that produce them. Each inflate or bind overload reaches a ViewDataBinding
 * call for R.layout.activity_for_overview. That call returns the concrete subclass, whose
 * constructor assigns these three fields. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.daltano.ember.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daltano.ember.R;

/**
 * Typed access to the views of R.layout.activity_for_overview.
 */
public abstract class ActivityForOverviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDemoPicForOverview;

  @NonNull
  public final ProgressBar pbLoadingProgressForOverview;

  @NonNull
  public final WebView wvContentForOverview;

  /**
   * Only a subclass calls this, handing over views already cast from the inflated tree. Each field
   * is then fixed for the binding's life.
   */
  protected ActivityForOverviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDemoPicForOverview, ProgressBar pbLoadingProgressForOverview,
      WebView wvContentForOverview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDemoPicForOverview = ivDemoPicForOverview;
    this.pbLoadingProgressForOverview = pbLoadingProgressForOverview;
    this.wvContentForOverview = wvContentForOverview;
  }

  @NonNull
  public static ActivityForOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null parent, the root receives that parent's layout params. attachToRoot controls
    // whether it is added.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityForOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds the binding tied to this layout id. The cast
    // narrows it.
    return (ActivityForOverviewBinding)inflateInternal(inflater, R.layout.activity_for_overview, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityForOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityForOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the root without parent layout params and detached. The caller must add
    // getRoot() itself.
    return (ActivityForOverviewBinding)inflateInternal(inflater, R.layout.activity_for_overview, null, false, component);
  }

  public static ActivityForOverviewBinding bind(@NonNull View view) {
    // Uses the default component, the same one the parameterless inflate uses.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be a root inflated from activity_for_overview.
   */
  @Deprecated
  public static ActivityForOverviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding class the library builds for view.
    return (ActivityForOverviewBinding)bind(component, view, R.layout.activity_for_overview);
  }
}
