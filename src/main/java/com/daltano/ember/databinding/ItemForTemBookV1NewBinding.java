/*
 * Holds one typed, final reference to each of the seventeen views of the item_for_tem_book_v1_new
 * layout, and offers static factories that either inflate that layout or wrap a tree that is
 * already inflated. Every inflate and bind path ends in ViewDataBinding, which builds the concrete
 * subclass. That subclass locates the views and passes them up. The protected constructor here
 * only copies them into fields, so the subclass alone decides which view ends up in which field.
 * Callers normally use the overloads without a component argument, which supply DataBindingUtil's
 * default component.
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
 * Abstract, so instances only come from a subclass that maps views by slot; the public final
 * fields stay fixed for the binding's whole life.
 */
public abstract class ItemForTemBookV1NewBinding extends ViewDataBinding {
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
  public final View vBottomPaddingForTemBook1;

  @NonNull
  public final View vChildBottomDividerForTemBook1;

  @NonNull
  public final View vLeftPaddingForTemBook1;

  @NonNull
  public final View vParentBottomDividerForTemBook1;

  @NonNull
  public final View vRightPaddingForTemBook1;

  @NonNull
  public final View vTopPaddingForTemBook1;

  @NonNull
  public final WheelView wvEndTimeForTemBook1;

  @NonNull
  public final WheelView wvStartTimeForTemBook1;

  /**
   * The parameters are ordered by field name, not by position in the layout, so each view must be
   * matched to its parameter by type and name; _localFieldCount is the number of observed fields
   * ViewDataBinding tracks, and the subclass passes 0.
   */
  protected ItemForTemBookV1NewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clChildItemForTemBook1, ConstraintLayout clParentItemForTemBook1,
      ConstraintLayout clPmContainerForTemBook1, ImageView ivUpDownSwitchForTemBook1,
      TextView tvEndTimeForTemBook1, TextView tvOffTextForTemBook1, TextView tvOnTextForTemBook1,
      TextView tvPmNameForTemBook1, TextView tvStartTimeForTemBook1,
      View vBottomPaddingForTemBook1, View vChildBottomDividerForTemBook1,
      View vLeftPaddingForTemBook1, View vParentBottomDividerForTemBook1,
      View vRightPaddingForTemBook1, View vTopPaddingForTemBook1,
      WheelView wvEndTimeForTemBook1, WheelView wvStartTimeForTemBook1) {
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
    this.vBottomPaddingForTemBook1 = vBottomPaddingForTemBook1;
    this.vChildBottomDividerForTemBook1 = vChildBottomDividerForTemBook1;
    this.vLeftPaddingForTemBook1 = vLeftPaddingForTemBook1;
    this.vParentBottomDividerForTemBook1 = vParentBottomDividerForTemBook1;
    this.vRightPaddingForTemBook1 = vRightPaddingForTemBook1;
    this.vTopPaddingForTemBook1 = vTopPaddingForTemBook1;
    this.wvEndTimeForTemBook1 = wvEndTimeForTemBook1;
    this.wvStartTimeForTemBook1 = wvStartTimeForTemBook1;
  }

  @NonNull
  public static ItemForTemBookV1NewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot through to the inflater: root supplies layout parameters, and
    // with attachToRoot true the new tree is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemForTemBookV1NewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and returns the binding that DataBindingUtil creates
    // for the new root, cast to this type.
    return ViewDataBinding.<ItemForTemBookV1NewBinding>inflateInternal(inflater, R.layout.item_for_tem_book_v1_new, root, attachToRoot, component);
  }

  @NonNull
  public static ItemForTemBookV1NewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout parameters from a
    // container until something adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemForTemBookV1NewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemForTemBookV1NewBinding>inflateInternal(inflater, R.layout.item_for_tem_book_v1_new, null, false, component);
  }

  public static ItemForTemBookV1NewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemForTemBookV1NewBinding bind(@NonNull View view, @Nullable Object component) {
    // The protected ViewDataBinding.bind takes the component first and the layout id last, the
    // reverse of this method's own order.
    return (ItemForTemBookV1NewBinding)bind(component, view, R.layout.item_for_tem_book_v1_new);
  }
}
