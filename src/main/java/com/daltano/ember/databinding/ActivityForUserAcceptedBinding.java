/*
 * Builds a typed holder for the accepted-user layout. Static inflate and bind entry points turn
 * the activity_for_user_accepted layout, or a view already inflated from it, into an instance. The
 * protected constructor stores each child view it is given in a public final field. The overloads
 * without a component pass DataBindingUtil's default component to the deprecated overloads, and
 * those do the work through ViewDataBinding.inflateInternal or ViewDataBinding.bind. A concrete
 * subclass supplies the views in a fixed constructor order, so callers can then read widgets such
 * as the three switches straight from the fields, with no lookups.
 */
package com.daltano.ember.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daltano.ember.R;

/**
 * The class is abstract so that a subclass can map the layout's views and pass them up; it holds
 * no binding state beyond what ViewDataBinding keeps.
 */
public abstract class ActivityForUserAcceptedBinding extends ViewDataBinding {
    /**
     * Three ConstraintLayout sections follow; each field is assigned once in the constructor and
     * is never reassigned.
     */
    @NonNull
    public final ConstraintLayout clAccessContainerForAcceptedUser;
    @NonNull
    public final ConstraintLayout clChangeAccessContainerForAcceptedUser;
    @NonNull
    public final ConstraintLayout clChangeRoleContainerForAcceptedUser;
    @NonNull
    public final ImageView ivChangeAccessEnterIconForAcceptedUser;
    @NonNull
    public final ImageView ivChangeRoleEnterIconForAcceptedUser;
    /**
     * Three Switch widgets follow; nothing in these bindings sets or reads their checked state, so
     * callers must handle it themselves.
     */
    @NonNull
    public final Switch shAdminSwitchForAcceptedUser;
    @NonNull
    public final Switch shBoostSwitchForAcceptedUser;
    @NonNull
    public final Switch shScheduleSwitchForAcceptedUser;
    @NonNull
    public final TextView tvAdminForAcceptedUser;
    @NonNull
    public final TextView tvBoostForAcceptedUser;
    @NonNull
    public final TextView tvChangeAccessForAcceptedUser;
    @NonNull
    public final TextView tvChangeAccessIntroForAcceptedUser;
    @NonNull
    public final TextView tvChangeRoleForAcceptedUser;
    @NonNull
    public final TextView tvChangeRoleIntroForAcceptedUser;
    @NonNull
    public final TextView tvJoinTimeForAcceptedUser;
    @NonNull
    public final TextView tvNameForAcceptedUser;
    @NonNull
    public final TextView tvRemoveUserForAcceptedUser;
    @NonNull
    public final TextView tvScheduleForAcceptedUser;
    @NonNull
    public final TextView tvTypeForAcceptedUser;
    @NonNull
    public final TextView tvUserEmailForAcceptedUser;
    /**
     * Five plain View dividers, numbered 1 to 5 by field name; in the subclass's slot table they
     * sit at indexes 1, 7, 14, 23 and 24.
     */
    @NonNull
    public final View vDivider1ForAcceptedUser;
    @NonNull
    public final View vDivider2ForAcceptedUser;
    @NonNull
    public final View vDivider3ForAcceptedUser;
    @NonNull
    public final View vDivider4ForAcceptedUser;
    @NonNull
    public final View vDivider5ForAcceptedUser;
    /**
     * Inflates the layout using the default component; attachToRoot has the usual LayoutInflater
     * meaning and only takes effect when root is non-null.
     */
    @SuppressWarnings("unused")
  @NonNull
  public static ActivityForUserAcceptedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
    /**
     * Does the actual inflation for the accepted-user layout id; component may be null and is
     * handed to inflateInternal unchanged.
     */
    @SuppressWarnings("unused")
  @NonNull
  @Deprecated
  public static ActivityForUserAcceptedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityForUserAcceptedBinding>inflateInternal(inflater, R.layout.activity_for_user_accepted, root, attachToRoot, component);
  }
    /**
     * Inflates without a parent, so the returned root is detached and the caller must add it to a
     * hierarchy or set it as content.
     */
    @SuppressWarnings("unused")
  @NonNull
  public static ActivityForUserAcceptedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
    /**
     * The null root and false attach flag here are what make the one-argument inflate produce a
     * detached tree.
     */
    @SuppressWarnings("unused")
  @NonNull
  @Deprecated
  public static ActivityForUserAcceptedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityForUserAcceptedBinding>inflateInternal(inflater, R.layout.activity_for_user_accepted, null, false, component);
  }
    /**
     * Wraps a view already inflated from this layout, such as one set as activity content, instead
     * of inflating a second copy.
     */
    @SuppressWarnings("unused")
  @NonNull
  public static ActivityForUserAcceptedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
    /**
     * The cast assumes the view came from the accepted-user layout, since the layout id passed
     * here tells the base class which binding to build.
     */
    @SuppressWarnings("unused")
  @NonNull
  @Deprecated
  public static ActivityForUserAcceptedBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityForUserAcceptedBinding)bind(component, view, R.layout.activity_for_user_accepted);
  }
  /**
   * Takes 25 views in a fixed order that subclasses must follow exactly; many parameters share a
   * type, so a swapped pair of TextViews or Views would still compile.
   */
  protected ActivityForUserAcceptedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clAccessContainerForAcceptedUser,
      ConstraintLayout clChangeAccessContainerForAcceptedUser,
      ConstraintLayout clChangeRoleContainerForAcceptedUser,
      ImageView ivChangeAccessEnterIconForAcceptedUser,
      ImageView ivChangeRoleEnterIconForAcceptedUser,
      Switch shAdminSwitchForAcceptedUser,
      Switch shBoostSwitchForAcceptedUser,
      Switch shScheduleSwitchForAcceptedUser,
      TextView tvAdminForAcceptedUser,
      TextView tvBoostForAcceptedUser,
      TextView tvChangeAccessForAcceptedUser,
      TextView tvChangeAccessIntroForAcceptedUser,
      TextView tvChangeRoleForAcceptedUser,
      TextView tvChangeRoleIntroForAcceptedUser,
      TextView tvJoinTimeForAcceptedUser,
      TextView tvNameForAcceptedUser,
      TextView tvRemoveUserForAcceptedUser,
      TextView tvScheduleForAcceptedUser,
      TextView tvTypeForAcceptedUser,
      TextView tvUserEmailForAcceptedUser,
      View vDivider1ForAcceptedUser,
      View vDivider2ForAcceptedUser,
      View vDivider3ForAcceptedUser,
      View vDivider4ForAcceptedUser,
      View vDivider5ForAcceptedUser) {
    // The base constructor records the component, root and local field count before any view field
    // is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.clAccessContainerForAcceptedUser = clAccessContainerForAcceptedUser;
    this.clChangeAccessContainerForAcceptedUser = clChangeAccessContainerForAcceptedUser;
    this.clChangeRoleContainerForAcceptedUser = clChangeRoleContainerForAcceptedUser;
    this.ivChangeAccessEnterIconForAcceptedUser = ivChangeAccessEnterIconForAcceptedUser;
    this.ivChangeRoleEnterIconForAcceptedUser = ivChangeRoleEnterIconForAcceptedUser;
    this.shAdminSwitchForAcceptedUser = shAdminSwitchForAcceptedUser;
    this.shBoostSwitchForAcceptedUser = shBoostSwitchForAcceptedUser;
    this.shScheduleSwitchForAcceptedUser = shScheduleSwitchForAcceptedUser;
    this.tvAdminForAcceptedUser = tvAdminForAcceptedUser;
    this.tvBoostForAcceptedUser = tvBoostForAcceptedUser;
    this.tvChangeAccessForAcceptedUser = tvChangeAccessForAcceptedUser;
    this.tvChangeAccessIntroForAcceptedUser = tvChangeAccessIntroForAcceptedUser;
    this.tvChangeRoleForAcceptedUser = tvChangeRoleForAcceptedUser;
    this.tvChangeRoleIntroForAcceptedUser = tvChangeRoleIntroForAcceptedUser;
    this.tvJoinTimeForAcceptedUser = tvJoinTimeForAcceptedUser;
    this.tvNameForAcceptedUser = tvNameForAcceptedUser;
    this.tvRemoveUserForAcceptedUser = tvRemoveUserForAcceptedUser;
    this.tvScheduleForAcceptedUser = tvScheduleForAcceptedUser;
    this.tvTypeForAcceptedUser = tvTypeForAcceptedUser;
    this.tvUserEmailForAcceptedUser = tvUserEmailForAcceptedUser;
    this.vDivider1ForAcceptedUser = vDivider1ForAcceptedUser;
    this.vDivider2ForAcceptedUser = vDivider2ForAcceptedUser;
    this.vDivider3ForAcceptedUser = vDivider3ForAcceptedUser;
    this.vDivider4ForAcceptedUser = vDivider4ForAcceptedUser;
    this.vDivider5ForAcceptedUser = vDivider5ForAcceptedUser;
  }
}
