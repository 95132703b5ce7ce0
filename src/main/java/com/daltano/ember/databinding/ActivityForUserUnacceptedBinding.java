/*
 * Abstract base holding typed references to the views of the pending-invitation screen. The static
 * inflate overloads build a new tree from R.layout.activity_for_user_unaccepted, and the bind
 * overloads attach to a tree that already exists. The overloads without a component forward
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, which call inflateInternal or
 * ViewDataBinding.bind and cast the result. A concrete subclass passes every view to the protected
 * constructor.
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

import com.daltano.ember.R;
import com.daltano.ember.view.LoadingBtn;

/**
 * Typed access to the views of R.layout.activity_for_user_unaccepted, a pending invitation.
 * lbReinviteBtnForUnacceptedUser is a LoadingBtn, so the layout must use that class for it.
 */
public abstract class ActivityForUserUnacceptedBinding extends ViewDataBinding {
  @NonNull
  public final LoadingBtn lbReinviteBtnForUnacceptedUser;

  @NonNull
  public final TextView tvInviteTimeForUnacceptedUser;

  @NonNull
  public final TextView tvNameForUnacceptedUser;

  @NonNull
  public final TextView tvRemoveInvitationForUnacceptedUser;

  @NonNull
  public final TextView tvUserEmailForUnacceptedUser;

  /**
   * The five views arrive in field-name order; the subclass chooses which mapped slot feeds each
   * parameter.
   */
  protected ActivityForUserUnacceptedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LoadingBtn lbReinviteBtnForUnacceptedUser,
      TextView tvInviteTimeForUnacceptedUser, TextView tvNameForUnacceptedUser,
      TextView tvRemoveInvitationForUnacceptedUser, TextView tvUserEmailForUnacceptedUser) {
    // The fields are assigned only after super returns, so they are null during ViewDataBinding's
    // constructor; each is final and set once.
    super(_bindingComponent, _root, _localFieldCount);
    this.lbReinviteBtnForUnacceptedUser = lbReinviteBtnForUnacceptedUser;
    this.tvInviteTimeForUnacceptedUser = tvInviteTimeForUnacceptedUser;
    this.tvNameForUnacceptedUser = tvNameForUnacceptedUser;
    this.tvRemoveInvitationForUnacceptedUser = tvRemoveInvitationForUnacceptedUser;
    this.tvUserEmailForUnacceptedUser = tvUserEmailForUnacceptedUser;
  }

  @NonNull
  public static ActivityForUserUnacceptedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root; false uses root only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityForUserUnacceptedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityForUserUnacceptedBinding)inflateInternal(inflater, R.layout.activity_for_user_unaccepted, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityForUserUnacceptedBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false) with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching. Both inflate paths name
   * R.layout.activity_for_user_unaccepted, which must keep mapping to this binding type for the
   * cast to hold.
   */
  @Deprecated
  @NonNull
  public static ActivityForUserUnacceptedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityForUserUnacceptedBinding)inflateInternal(inflater, R.layout.activity_for_user_unaccepted, null, false, component);
  }

  /**
   * view should be the root of this layout; if the binding found for it is of another type, the
   * cast in the overload below fails.
   */
  public static ActivityForUserUnacceptedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be a root inflated from activity_for_user_unaccepted.
   */
  @Deprecated
  public static ActivityForUserUnacceptedBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityForUserUnacceptedBinding)bind(component, view, R.layout.activity_for_user_unaccepted);
  }
}
