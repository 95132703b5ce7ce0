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
 * Typed access to the views of R.layout.item_for_home_list, a home row. smlContainerForHomeItem is
 * the root: a SwipeMenuLayout whose first child is the row and whose menu is the delete button.
 */
public abstract class ItemForHomeListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llContentContainerForHomeItem;

  @NonNull
  public final SwipeMenuLayout smlContainerForHomeItem;

  @NonNull
  public final TextView tvDeleteBtnForHomeItem;

  @NonNull
  public final TextView tvHomeNameForHomeItem;

  /**
   * Arguments are matched by position, in the alphabetical order of the fields. Views of one type
   * swapped here would still compile but fill the wrong fields.
   */
  protected ItemForHomeListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llContentContainerForHomeItem, SwipeMenuLayout smlContainerForHomeItem,
      TextView tvDeleteBtnForHomeItem, TextView tvHomeNameForHomeItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llContentContainerForHomeItem = llContentContainerForHomeItem;
    this.smlContainerForHomeItem = smlContainerForHomeItem;
    this.tvDeleteBtnForHomeItem = tvDeleteBtnForHomeItem;
    this.tvHomeNameForHomeItem = tvHomeNameForHomeItem;
  }

  /**
   * With attachToRoot true, the inflated tree is added to root. With false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ItemForHomeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemForHomeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemForHomeListBinding)inflateInternal(inflater, R.layout.item_for_home_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemForHomeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @Deprecated
  @NonNull
  public static ItemForHomeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemForHomeListBinding)inflateInternal(inflater, R.layout.item_for_home_list, null, false, component);
  }

  public static ItemForHomeListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be a root inflated from item_for_home_list.
   */
  @Deprecated
  public static ItemForHomeListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemForHomeListBinding)bind(component, view, R.layout.item_for_home_list);
  }
}
