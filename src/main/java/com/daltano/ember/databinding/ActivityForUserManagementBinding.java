/*
 * Typed holder for the user-management layout, exposing its recycler list, two text views and two
 * dividers as public final fields. The inflate overloads without a component fall through to the
 * deprecated ones with DataBindingUtil's default component. Those call inflateInternal with the
 * activity_for_user_management layout id, and bind wraps an existing view with the same id. A
 * subclass passes the five views into the protected constructor.
 */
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

public abstract class ActivityForUserManagementBinding extends ViewDataBinding {
    /**
     * This class never sets an adapter or layout manager on the list, so the caller must attach
     * both before rows can appear.
     */
    @NonNull
    public final RecyclerView rvUserListForUserManagement;
    @NonNull
    public final TextView tvGuideRemindForUserManagement;
    @NonNull
    public final TextView tvInviteUserForUserManagement;
    @NonNull
    public final View vDivider1ForUserManager;
    @NonNull
    public final View vDividerTopForUserManager;
    /**
     * attachToRoot only takes effect when root is non-null.
     */
    @SuppressWarnings("unused")
  @NonNull
  public static ActivityForUserManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
    @SuppressWarnings("unused")
  @NonNull
  @Deprecated
  public static ActivityForUserManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityForUserManagementBinding>inflateInternal(inflater, R.layout.activity_for_user_management, root, attachToRoot, component);
  }
    @SuppressWarnings("unused")
  @NonNull
  public static ActivityForUserManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
    /**
     * A null root and a false attach flag give a detached view tree that the caller places itself.
     */
    @SuppressWarnings("unused")
  @NonNull
  @Deprecated
  public static ActivityForUserManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityForUserManagementBinding>inflateInternal(inflater, R.layout.activity_for_user_management, null, false, component);
  }
    @SuppressWarnings("unused")
  @NonNull
  public static ActivityForUserManagementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
    /**
     * The layout id tells the base class which binding to build for the view, and the cast assumes
     * that binding is this type.
     */
    @SuppressWarnings("unused")
  @NonNull
  @Deprecated
  public static ActivityForUserManagementBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityForUserManagementBinding)bind(component, view, R.layout.activity_for_user_management);
  }
  /**
   * The parameter order is list, guide text, invite text, divider 1, top divider; subclasses must
   * pass views in exactly this order, which differs from their slot order.
   */
  protected ActivityForUserManagementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvUserListForUserManagement,
      TextView tvGuideRemindForUserManagement, TextView tvInviteUserForUserManagement,
      View vDivider1ForUserManager, View vDividerTopForUserManager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvUserListForUserManagement = rvUserListForUserManagement;
    this.tvGuideRemindForUserManagement = tvGuideRemindForUserManagement;
    this.tvInviteUserForUserManagement = tvInviteUserForUserManagement;
    this.vDivider1ForUserManager = vDivider1ForUserManager;
    this.vDividerTopForUserManager = vDividerTopForUserManager;
  }
}
