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
import com.daltano.ember.view.LongPressView;
import com.daltano.ember.views.widget.TrackTextSwitch;

/**
 * Typed access to the views of R.layout.item_for_group_list_multi_choice, a group row with the
 * switch that picks the group. lpvContentContainerForZoneItem is the root, a LongPressView.
 */
public abstract class ItemForGroupListMultiChoiceBinding extends ViewDataBinding {
  @NonNull
  public final LongPressView lpvContentContainerForZoneItem;

  @NonNull
  public final TrackTextSwitch switchForGroupListMultiChoice;

  @NonNull
  public final TextView tvNameForZoneItem;

  /**
   * Arguments are matched by position, in the alphabetical order of the fields. Views of one type
   * swapped here would still compile but fill the wrong fields.
   */
  protected ItemForGroupListMultiChoiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LongPressView lpvContentContainerForZoneItem, TrackTextSwitch switchForGroupListMultiChoice,
      TextView tvNameForZoneItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lpvContentContainerForZoneItem = lpvContentContainerForZoneItem;
    this.switchForGroupListMultiChoice = switchForGroupListMultiChoice;
    this.tvNameForZoneItem = tvNameForZoneItem;
  }

  /**
   * With attachToRoot true, the inflated tree is added to root. With false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ItemForGroupListMultiChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemForGroupListMultiChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemForGroupListMultiChoiceBinding)inflateInternal(inflater, R.layout.item_for_group_list_multi_choice, root, attachToRoot, component);
  }

  @NonNull
  public static ItemForGroupListMultiChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @Deprecated
  @NonNull
  public static ItemForGroupListMultiChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemForGroupListMultiChoiceBinding)inflateInternal(inflater, R.layout.item_for_group_list_multi_choice, null, false, component);
  }

  public static ItemForGroupListMultiChoiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be a root inflated from item_for_group_list_multi_choice.
   */
  @Deprecated
  public static ItemForGroupListMultiChoiceBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemForGroupListMultiChoiceBinding)bind(component, view, R.layout.item_for_group_list_multi_choice);
  }
}
