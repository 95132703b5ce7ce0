/*
 * Declares eighteen public final views of the item_for_tem_book_v2_new layout and the static
 * factories that inflate or bind it. Compared with the item_for_tem_book_v2 binding it keeps the
 * same names for the shared views. It drops the period-time LinearLayout, replaces the two
 * temperature wheels and the hour and minute wheels with one wheel each, and adds four padding
 * Views. Factories pass the layout id to ViewDataBinding, which builds the concrete binding; that
 * binding then calls the protected constructor with the located views.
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
 * The field names end in ForTemBook2, as in the v2 binding, so code written against one binding
 * reads similarly against the other, but the two are unrelated types.
 */
public abstract class ItemForTemBookV2NewBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clChildItemForTemBook2;

  @NonNull
  public final ConstraintLayout clParentItemForTemBook2;

  /**
   * Typed as a ConstraintLayout like the other containers; the constructor receives it already
   * cast.
   */
  @NonNull
  public final ConstraintLayout clPmContainerForTemBook2;

  @NonNull
  public final ImageView ivUpDownSwitchForTemBook2;

  @NonNull
  public final LinearLayout llPeriodTempContainerForTemBook2;

  @NonNull
  public final TextView tvEndTimeForTemBook2;

  @NonNull
  public final TextView tvPmNameForTemBook2;

  @NonNull
  public final TextView tvTemValueForTemBook2;

  @NonNull
  public final TextView tvTemValuePlaceHolderForTemBook2;

  /**
   * The four padding Views and the two dividers are plain Views, so only View methods are
   * available on them without a cast.
   */
  @NonNull
  public final View vBottomPaddingForTemBook2;

  @NonNull
  public final View vChildBottomDividerForTemBook2;

  @NonNull
  public final View vLeftPaddingForTemBook2;

  @NonNull
  public final View vParentBottomDividerForTemBook2;

  @NonNull
  public final View vRightPaddingForTemBook2;

  @NonNull
  public final View vTopPaddingForTemBook2;

  /**
   * Three WheelView fields remain in this layout, compared with five in item_for_tem_book_v2.
   */
  @NonNull
  public final WheelView wvHotWaterSwitchForTemBook2;

  @NonNull
  public final WheelView wvTemValueForTemBook2;

  @NonNull
  public final WheelView wvTimeForTemBook2;

  /**
   * Eighteen view parameters in field-name order follow the three ViewDataBinding arguments; the
   * body stores each one unchanged after super registers the root.
   */
  protected ItemForTemBookV2NewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clChildItemForTemBook2, ConstraintLayout clParentItemForTemBook2,
      ConstraintLayout clPmContainerForTemBook2, ImageView ivUpDownSwitchForTemBook2,
      LinearLayout llPeriodTempContainerForTemBook2, TextView tvEndTimeForTemBook2,
      TextView tvPmNameForTemBook2, TextView tvTemValueForTemBook2,
      TextView tvTemValuePlaceHolderForTemBook2, View vBottomPaddingForTemBook2,
      View vChildBottomDividerForTemBook2, View vLeftPaddingForTemBook2,
      View vParentBottomDividerForTemBook2, View vRightPaddingForTemBook2,
      View vTopPaddingForTemBook2, WheelView wvHotWaterSwitchForTemBook2,
      WheelView wvTemValueForTemBook2, WheelView wvTimeForTemBook2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clChildItemForTemBook2 = clChildItemForTemBook2;
    this.clParentItemForTemBook2 = clParentItemForTemBook2;
    this.clPmContainerForTemBook2 = clPmContainerForTemBook2;
    this.ivUpDownSwitchForTemBook2 = ivUpDownSwitchForTemBook2;
    this.llPeriodTempContainerForTemBook2 = llPeriodTempContainerForTemBook2;
    this.tvEndTimeForTemBook2 = tvEndTimeForTemBook2;
    this.tvPmNameForTemBook2 = tvPmNameForTemBook2;
    this.tvTemValueForTemBook2 = tvTemValueForTemBook2;
    this.tvTemValuePlaceHolderForTemBook2 = tvTemValuePlaceHolderForTemBook2;
    this.vBottomPaddingForTemBook2 = vBottomPaddingForTemBook2;
    this.vChildBottomDividerForTemBook2 = vChildBottomDividerForTemBook2;
    this.vLeftPaddingForTemBook2 = vLeftPaddingForTemBook2;
    this.vParentBottomDividerForTemBook2 = vParentBottomDividerForTemBook2;
    this.vRightPaddingForTemBook2 = vRightPaddingForTemBook2;
    this.vTopPaddingForTemBook2 = vTopPaddingForTemBook2;
    this.wvHotWaterSwitchForTemBook2 = wvHotWaterSwitchForTemBook2;
    this.wvTemValueForTemBook2 = wvTemValueForTemBook2;
    this.wvTimeForTemBook2 = wvTimeForTemBook2;
  }

  @NonNull
  public static ItemForTemBookV2NewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component; root and attachToRoot behave as they do for
    // LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemForTemBookV2NewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_for_tem_book_v2_new through inflateInternal, which returns the binding created
    // for the new root cast to this type.
    return ViewDataBinding.<ItemForTemBookV2NewBinding>inflateInternal(inflater, R.layout.item_for_tem_book_v2_new, root, attachToRoot, component);
  }

  @NonNull
  public static ItemForTemBookV2NewBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the deprecated two-argument overload, which inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemForTemBookV2NewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the caller must add the returned root to a
    // container itself.
    return ViewDataBinding.<ItemForTemBookV2NewBinding>inflateInternal(inflater, R.layout.item_for_tem_book_v2_new, null, false, component);
  }

  public static ItemForTemBookV2NewBinding bind(@NonNull View view) {
    // For a tree already inflated from item_for_tem_book_v2_new; this method performs no
    // inflation.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemForTemBookV2NewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes the component first and the layout id last, then casts the general binding to this
    // type.
    return (ItemForTemBookV2NewBinding)bind(component, view, R.layout.item_for_tem_book_v2_new);
  }
}
