package com.daltano.ember.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.daltano.ember.R;

/**
 * Typed access to the views of R.layout.activity_for_home_list: the line over the homes, the homes'
 * list and the add home button. The root has no field; every field is fixed once construction ends.
 */
public abstract class ActivityForHomeListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvContainerForHomeList;

  @NonNull
  public final TextView tvAddHomeBtnForHomeList;

  @NonNull
  public final View vDividerForHomeList;

  /**
   * Arguments are matched by position, in the alphabetical order of the fields. Views of one type
   * swapped here would still compile but fill the wrong fields.
   */
  protected ActivityForHomeListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvContainerForHomeList, TextView tvAddHomeBtnForHomeList,
      View vDividerForHomeList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvContainerForHomeList = rvContainerForHomeList;
    this.tvAddHomeBtnForHomeList = tvAddHomeBtnForHomeList;
    this.vDividerForHomeList = vDividerForHomeList;
  }

  /**
   * With attachToRoot true, the inflated tree is added to root. With false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityForHomeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityForHomeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityForHomeListBinding)inflateInternal(inflater, R.layout.activity_for_home_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityForHomeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @Deprecated
  @NonNull
  public static ActivityForHomeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityForHomeListBinding)inflateInternal(inflater, R.layout.activity_for_home_list, null, false, component);
  }

  public static ActivityForHomeListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be a root inflated from activity_for_home_list.
   */
  @Deprecated
  public static ActivityForHomeListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityForHomeListBinding)bind(component, view, R.layout.activity_for_home_list);
  }
}
