/*
 * Exposes seventeen views of the item_for_tem_book_v2 layout as public final fields: three
 * ConstraintLayouts, an ImageView, two LinearLayouts, four TextViews, two plain Views and five
 * WheelViews. It also provides the static inflate and bind entry points for that layout. The
 * static methods hand the layout id to ViewDataBinding, which inflates or inspects the tree and
 * creates the concrete subclass. That subclass then calls the protected constructor with views it
 * has already located. The deprecated overloads take an explicit component, while the others fall
 * back to DataBindingUtil.getDefaultComponent().
 */
package com.daltano.ember.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daltano.ember.R;
import com.daltano.ember.views.pickerview.lib.WheelView;

/**
 * Abstract; the subclass supplies the views and the rebind logic, while this type fixes which
 * views a caller can reach.
 */
public abstract class ItemForTemBookV2Binding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clChildItemForTemBook2;

  @NonNull
  public final ConstraintLayout clParentItemForTemBook2;

  /**
   * The subclass shown fills this field from slot 0, the root view, so it is the view getRoot()
   * returns.
   */
  @NonNull
  public final ConstraintLayout clPmContainerForTemBook2;

  @NonNull
  public final ImageView ivUpDownSwitchForTemBook2;

  /**
   * Both LinearLayouts come before the TextViews in the constructor because parameters follow
   * field-name order.
   */
  @NonNull
  public final LinearLayout llPeriodTempContainerForTemBook2;

  @NonNull
  public final LinearLayout llPeriodTimeContainerForTemBook2;

  @NonNull
  public final TextView tvEndTimeForTemBook2;

  @NonNull
  public final TextView tvPmNameForTemBook2;

  @NonNull
  public final TextView tvTemValueForTemBook2;

  @NonNull
  public final TextView tvTemValuePlaceHolderForTemBook2;

  @NonNull
  public final View vChildBottomDividerForTemBook2;

  @NonNull
  public final View vParentBottomDividerForTemBook2;

  /**
   * Five WheelView fields are held here, against two in the v1 layout; each is a separate view
   * that is never null once the binding exists.
   */
  @NonNull
  public final WheelView wvHotWaterSwitchForTemBook2;

  @NonNull
  public final WheelView wvTemValue1ForTemBook2;

  @NonNull
  public final WheelView wvTemValue2ForTemBook2;

  @NonNull
  public final WheelView wvTimeHourForTemBook2;

  @NonNull
  public final WheelView wvTimeMinuteForTemBook2;

  /**
   * Only copies references after the super call registers the root and field count; it does no
   * lookups, so a null or mistyped view passed here surfaces later at the caller.
   */
  protected ItemForTemBookV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clChildItemForTemBook2, ConstraintLayout clParentItemForTemBook2,
      ConstraintLayout clPmContainerForTemBook2, ImageView ivUpDownSwitchForTemBook2,
      LinearLayout llPeriodTempContainerForTemBook2, LinearLayout llPeriodTimeContainerForTemBook2,
      TextView tvEndTimeForTemBook2, TextView tvPmNameForTemBook2, TextView tvTemValueForTemBook2,
      TextView tvTemValuePlaceHolderForTemBook2, View vChildBottomDividerForTemBook2,
      View vParentBottomDividerForTemBook2, WheelView wvHotWaterSwitchForTemBook2,
      WheelView wvTemValue1ForTemBook2, WheelView wvTemValue2ForTemBook2,
      WheelView wvTimeHourForTemBook2, WheelView wvTimeMinuteForTemBook2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clChildItemForTemBook2 = clChildItemForTemBook2;
    this.clParentItemForTemBook2 = clParentItemForTemBook2;
    this.clPmContainerForTemBook2 = clPmContainerForTemBook2;
    this.ivUpDownSwitchForTemBook2 = ivUpDownSwitchForTemBook2;
    this.llPeriodTempContainerForTemBook2 = llPeriodTempContainerForTemBook2;
    this.llPeriodTimeContainerForTemBook2 = llPeriodTimeContainerForTemBook2;
    this.tvEndTimeForTemBook2 = tvEndTimeForTemBook2;
    this.tvPmNameForTemBook2 = tvPmNameForTemBook2;
    this.tvTemValueForTemBook2 = tvTemValueForTemBook2;
    this.tvTemValuePlaceHolderForTemBook2 = tvTemValuePlaceHolderForTemBook2;
    this.vChildBottomDividerForTemBook2 = vChildBottomDividerForTemBook2;
    this.vParentBottomDividerForTemBook2 = vParentBottomDividerForTemBook2;
    this.wvHotWaterSwitchForTemBook2 = wvHotWaterSwitchForTemBook2;
    this.wvTemValue1ForTemBook2 = wvTemValue1ForTemBook2;
    this.wvTemValue2ForTemBook2 = wvTemValue2ForTemBook2;
    this.wvTimeHourForTemBook2 = wvTimeHourForTemBook2;
    this.wvTimeMinuteForTemBook2 = wvTimeMinuteForTemBook2;
  }

  @NonNull
  public static ItemForTemBookV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component; attachToRoot true also
    // adds the inflated tree to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemForTemBookV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed to item_for_tem_book_v2, so this class can only ever bind that
    // layout.
    return ViewDataBinding.<ItemForTemBookV2Binding>inflateInternal(inflater, R.layout.item_for_tem_book_v2, root, attachToRoot, component);
  }

  @NonNull
  public static ItemForTemBookV2Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes are not resolved against any container at
    // inflate time.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemForTemBookV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Hard-codes a null root and attachToRoot false, the same as inflating the layout with no
    // parent.
    return ViewDataBinding.<ItemForTemBookV2Binding>inflateInternal(inflater, R.layout.item_for_tem_book_v2, null, false, component);
  }

  public static ItemForTemBookV2Binding bind(@NonNull View view) {
    // Binds an already inflated view; use it when the tree came from somewhere other than these
    // inflate methods.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemForTemBookV2Binding bind(@NonNull View view, @Nullable Object component) {
    // The result of ViewDataBinding.bind is a general binding and is cast here to this layout's
    // type.
    return (ItemForTemBookV2Binding)bind(component, view, R.layout.item_for_tem_book_v2);
  }
}
