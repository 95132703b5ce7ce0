/*
 * Holds typed references to the thirteen views of item_for_tem_book_v1 and provides the static
 * entry points that produce them. Every inflate overload ends in inflateInternal with this layout
 * id. Both bind overloads end in the library bind with the same id. The subclass returned by those
 * calls fills the final fields through the protected constructor, and callers reach the views only
 * through those fields, since no variables or setters are declared.
 */
package com.daltano.ember.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daltano.ember.R;
import com.daltano.ember.views.pickerview.lib.WheelView;

/**
 * Binding for R.layout.item_for_tem_book_v1, one period of the legacy V1 / V3 schedule.
 * clPmContainerForTemBook1 is the layout's root view.
 */
public abstract class ItemForTemBookV1Binding extends ViewDataBinding {
  /**
   * Each view field is final and assigned once in the constructor, so a binding refers to the same
   * views for its whole life.
   */
  @NonNull
  public final ConstraintLayout clChildItemForTemBook1;

  @NonNull
  public final ConstraintLayout clParentItemForTemBook1;

  @NonNull
  public final ConstraintLayout clPmContainerForTemBook1;

  @NonNull
  public final ImageView ivUpDownSwitchForTemBook1;

  @NonNull
  public final TextView tvEndTimeForTemBook1;

  @NonNull
  public final TextView tvOffTextForTemBook1;

  @NonNull
  public final TextView tvOnTextForTemBook1;

  @NonNull
  public final TextView tvPmNameForTemBook1;

  @NonNull
  public final TextView tvStartTimeForTemBook1;

  @NonNull
  public final WheelView wvEndHourForTemBook1;

  @NonNull
  public final WheelView wvEndMinuteForTemBook1;

  @NonNull
  public final WheelView wvStartHourForTemBook1;

  @NonNull
  public final WheelView wvStartMinuteForTemBook1;

  /**
   * Arguments are matched by position, in the alphabetical order of the field names. Two views of
   * the same type swapped by a caller would still compile but fill the wrong fields.
   * _localFieldCount is the number of observable fields the library tracks for this binding.
   */
  protected ItemForTemBookV1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clChildItemForTemBook1, ConstraintLayout clParentItemForTemBook1,
      ConstraintLayout clPmContainerForTemBook1, ImageView ivUpDownSwitchForTemBook1,
      TextView tvEndTimeForTemBook1, TextView tvOffTextForTemBook1, TextView tvOnTextForTemBook1,
      TextView tvPmNameForTemBook1, TextView tvStartTimeForTemBook1, WheelView wvEndHourForTemBook1,
      WheelView wvEndMinuteForTemBook1, WheelView wvStartHourForTemBook1,
      WheelView wvStartMinuteForTemBook1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clChildItemForTemBook1 = clChildItemForTemBook1;
    this.clParentItemForTemBook1 = clParentItemForTemBook1;
    this.clPmContainerForTemBook1 = clPmContainerForTemBook1;
    this.ivUpDownSwitchForTemBook1 = ivUpDownSwitchForTemBook1;
    this.tvEndTimeForTemBook1 = tvEndTimeForTemBook1;
    this.tvOffTextForTemBook1 = tvOffTextForTemBook1;
    this.tvOnTextForTemBook1 = tvOnTextForTemBook1;
    this.tvPmNameForTemBook1 = tvPmNameForTemBook1;
    this.tvStartTimeForTemBook1 = tvStartTimeForTemBook1;
    this.wvEndHourForTemBook1 = wvEndHourForTemBook1;
    this.wvEndMinuteForTemBook1 = wvEndMinuteForTemBook1;
    this.wvStartHourForTemBook1 = wvStartHourForTemBook1;
    this.wvStartMinuteForTemBook1 = wvStartMinuteForTemBook1;
  }

  @NonNull
  public static ItemForTemBookV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent returns null when no default component has been set, and
    // that null is passed on unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemForTemBookV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only while R.layout.item_for_tem_book_v1 maps to a subclass of this type.
    // With attachToRoot false, root only supplies layout parameters.
    return (ItemForTemBookV1Binding)inflateInternal(inflater, R.layout.item_for_tem_book_v1, root, attachToRoot, component);
  }

  @NonNull
  public static ItemForTemBookV1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root has no layout parameters from a container
    // until it is added to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemForTemBookV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemForTemBookV1Binding)inflateInternal(inflater, R.layout.item_for_tem_book_v1, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of inflating a new one, using the default
   * component.
   */
  public static ItemForTemBookV1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be a root inflated from item_for_tem_book_v1.
   */
  @Deprecated
  public static ItemForTemBookV1Binding bind(@NonNull View view, @Nullable Object component) {
    return (ItemForTemBookV1Binding)bind(component, view, R.layout.item_for_tem_book_v1);
  }
}
