/*
 * Typed view holder for common_list_layout, exposing the page container, header and footer frames,
 * an empty-state frame and an XRecyclerView as final fields. The static inflate overloads create
 * the layout and its binding in one step, and bind wraps a view that has already been inflated.
 * The overloads that take no component supply DataBindingUtil's default component and forward to
 * the deprecated Object-typed versions, which call into ViewDataBinding.
 */
package com.daltano.ember.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daltano.ember.common.R;
import com.daltano.ember.views.xrecycler.XRecyclerView;

public abstract class CommonListLayoutBinding extends ViewDataBinding {
  /**
   * The root view of the layout, which is also what getRoot() returns for this binding.
   */
  @NonNull
  public final ConstraintLayout clListPageContainer;

  @NonNull
  public final FrameLayout flContentFooter;

  @NonNull
  public final FrameLayout flContentHeader;

  /**
   * A separate frame from the recycler, so content for an empty state can be placed here while the
   * list stays in the layout.
   */
  @NonNull
  public final FrameLayout flEmptyLayout;

  @NonNull
  public final XRecyclerView xrvListContentContainer;

  /**
   * Receives views that the subclass has already found, in parameter order rather than in layout
   * slot order.
   */
  protected CommonListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clListPageContainer, FrameLayout flContentFooter,
      FrameLayout flContentHeader, FrameLayout flEmptyLayout, XRecyclerView xrvListContentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clListPageContainer = clListPageContainer;
    this.flContentFooter = flContentFooter;
    this.flContentHeader = flContentHeader;
    this.flEmptyLayout = flEmptyLayout;
    this.xrvListContentContainer = xrvListContentContainer;
  }

  @NonNull
  public static CommonListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Entry point for callers without a custom DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static CommonListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters, and the view is added to it only when attachToRoot is true.
    return ViewDataBinding.<CommonListLayoutBinding>inflateInternal(inflater, R.layout.common_list_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CommonListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached layout with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static CommonListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the returned root view isn't attached anywhere until the
    // caller adds it.
    return ViewDataBinding.<CommonListLayoutBinding>inflateInternal(inflater, R.layout.common_list_layout, null, false, component);
  }

  public static CommonListLayoutBinding bind(@NonNull View view) {
    // Use this overload on a view that was inflated from common_list_layout without a binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static CommonListLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds because the mapper builds a CommonListLayoutBindingImpl only for a view
    // tagged "layout/common_list_layout_0", and it throws for any other tag.
    return (CommonListLayoutBinding)bind(component, view, R.layout.common_list_layout);
  }
}
