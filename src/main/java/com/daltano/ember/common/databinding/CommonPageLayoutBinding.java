/*
 * Typed view holder for common_page_layout, a page frame made of a title bar, a status bar
 * placeholder, a content container and a notification panel. It exposes twenty views as final
 * fields. These include left and right text actions, a single title plus a first and second title
 * pair, a divider, and the notification's own placeholder, title, text and hide button. The static
 * inflate overloads create the layout together with this binding, and bind wraps a view that has
 * already been inflated. The default-component overloads forward to the deprecated Object-typed
 * variants, which go through ViewDataBinding.
 */
package com.daltano.ember.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daltano.ember.common.R;

public abstract class CommonPageLayoutBinding extends ViewDataBinding {
  /**
   * The outermost container of the page layout.
   */
  @NonNull
  public final ConstraintLayout clCommonPageContainer;

  /**
   * Groups the notification panel's views, which are separate from the page's title bar.
   */
  @NonNull
  public final ConstraintLayout clContainerForNotification;

  @NonNull
  public final ConstraintLayout clContentForNotification;

  @NonNull
  public final ConstraintLayout clTitleBar;

  /**
   * The frame meant to hold each screen's own content inside the shared page frame.
   */
  @NonNull
  public final FrameLayout flContentContainer;

  @NonNull
  public final ImageView ivHideBtnForNotification;

  /**
   * Holds the first and second title texts as a pair, separate from the single tvTitle.
   */
  @NonNull
  public final LinearLayout ll2TitleContainer;

  @NonNull
  public final LinearLayout llToolBar;

  @NonNull
  public final TextView tvContentForNotification;

  @NonNull
  public final TextView tvFirstTitle;

  /**
   * Two text slots on each side of the title bar, exposed as plain TextViews for callers to set
   * text and listeners.
   */
  @NonNull
  public final TextView tvLeft1;

  @NonNull
  public final TextView tvLeft2;

  @NonNull
  public final TextView tvRight1;

  @NonNull
  public final TextView tvRight2;

  @NonNull
  public final TextView tvSecondTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleForNotification;

  /**
   * A plain View for the title area, and the notification panel has its own placeholder,
   * vStatusBarPlaceHolderForNotification.
   */
  @NonNull
  public final View vStatusBarPlaceHolder;

  @NonNull
  public final View vStatusBarPlaceHolderForNotification;

  @NonNull
  public final View vTitleBarDivider;

  /**
   * The parameters are in alphabetical order by field name, and each one is stored in the public
   * field of the same name.
   */
  protected CommonPageLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clCommonPageContainer, ConstraintLayout clContainerForNotification,
      ConstraintLayout clContentForNotification, ConstraintLayout clTitleBar,
      FrameLayout flContentContainer, ImageView ivHideBtnForNotification,
      LinearLayout ll2TitleContainer, LinearLayout llToolBar, TextView tvContentForNotification,
      TextView tvFirstTitle, TextView tvLeft1, TextView tvLeft2, TextView tvRight1, TextView tvRight2,
      TextView tvSecondTitle, TextView tvTitle, TextView tvTitleForNotification,
      View vStatusBarPlaceHolder, View vStatusBarPlaceHolderForNotification, View vTitleBarDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clCommonPageContainer = clCommonPageContainer;
    this.clContainerForNotification = clContainerForNotification;
    this.clContentForNotification = clContentForNotification;
    this.clTitleBar = clTitleBar;
    this.flContentContainer = flContentContainer;
    this.ivHideBtnForNotification = ivHideBtnForNotification;
    this.ll2TitleContainer = ll2TitleContainer;
    this.llToolBar = llToolBar;
    this.tvContentForNotification = tvContentForNotification;
    this.tvFirstTitle = tvFirstTitle;
    this.tvLeft1 = tvLeft1;
    this.tvLeft2 = tvLeft2;
    this.tvRight1 = tvRight1;
    this.tvRight2 = tvRight2;
    this.tvSecondTitle = tvSecondTitle;
    this.tvTitle = tvTitle;
    this.tvTitleForNotification = tvTitleForNotification;
    this.vStatusBarPlaceHolder = vStatusBarPlaceHolder;
    this.vStatusBarPlaceHolderForNotification = vStatusBarPlaceHolderForNotification;
    this.vTitleBarDivider = vTitleBarDivider;
  }

  @NonNull
  public static CommonPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so this is the usual overload for screens that inflate the page
    // frame.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static CommonPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Adds the inflated view to root only when attachToRoot is true. Otherwise root just supplies
    // layout parameters.
    return ViewDataBinding.<CommonPageLayoutBinding>inflateInternal(inflater, R.layout.common_page_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CommonPageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a binding whose root has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static CommonPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and no attachment, the caller is responsible for placing the returned root
    // in a hierarchy.
    return ViewDataBinding.<CommonPageLayoutBinding>inflateInternal(inflater, R.layout.common_page_layout, null, false, component);
  }

  public static CommonPageLayoutBinding bind(@NonNull View view) {
    // Wraps a view already inflated from common_page_layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static CommonPageLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The mapper builds a CommonPageLayoutBindingImpl only when the view's tag is
    // "layout/common_page_layout_0", and any other tag throws, so the cast holds whenever a
    // binding is returned.
    return (CommonPageLayoutBinding)bind(component, view, R.layout.common_page_layout);
  }
}
