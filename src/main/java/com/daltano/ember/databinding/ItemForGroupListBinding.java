package com.daltano.ember.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daltano.ember.R;
import com.daltano.ember.views.sidemenu.SwipeMenuLayout;

/**
 * Typed access to the views of R.layout.item_for_group_list, a group row. smlContainerForGroupItem
 * is the root: a SwipeMenuLayout whose first child is the row and whose menu is the rename and
 * delete buttons.
 */
public abstract class ItemForGroupListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llContentContainerForHomeItem;

  @NonNull
  public final SwipeMenuLayout smlContainerForGroupItem;

  @NonNull
  public final TextView tvDeleteBtnForGroupItem;

  @NonNull
  public final TextView tvNameForGroupItem;

  @NonNull
  public final TextView tvRenameBtnForGroupItem;

  /**
   * Arguments are matched by position, in the alphabetical order of the fields. Views of one type
   * swapped here would still compile but fill the wrong fields.
   */
  protected ItemForGroupListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llContentContainerForHomeItem, SwipeMenuLayout smlContainerForGroupItem,
      TextView tvDeleteBtnForGroupItem, TextView tvNameForGroupItem,
      TextView tvRenameBtnForGroupItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llContentContainerForHomeItem = llContentContainerForHomeItem;
    this.smlContainerForGroupItem = smlContainerForGroupItem;
    this.tvDeleteBtnForGroupItem = tvDeleteBtnForGroupItem;
    this.tvNameForGroupItem = tvNameForGroupItem;
    this.tvRenameBtnForGroupItem = tvRenameBtnForGroupItem;
  }

  /**
   * With attachToRoot true, the inflated tree is added to root. With false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ItemForGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemForGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemForGroupListBinding)inflateInternal(inflater, R.layout.item_for_group_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemForGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @Deprecated
  @NonNull
  public static ItemForGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemForGroupListBinding)inflateInternal(inflater, R.layout.item_for_group_list, null, false, component);
  }

  public static ItemForGroupListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be a root inflated from item_for_group_list.
   */
  @Deprecated
  public static ItemForGroupListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemForGroupListBinding)bind(component, view, R.layout.item_for_group_list);
  }
}
