/*
 * Holds typed references to the nine views of the invite-users layout and the static factories
 * that produce them. The list, scroll container, buttons and text views are reached through these
 * fields. Every inflate or bind overload ends in a ViewDataBinding call for
 * R.layout.activity_for_invite_users, which returns the concrete subclass. That subclass's
 * constructor supplies each view from the inflated tree. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.daltano.ember.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.daltano.ember.R;
import com.daltano.ember.view.LoadingBtn;

/**
 * Typed access to the views of R.layout.activity_for_invite_users.
 */
public abstract class ActivityForInviteUsersBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clBtnContainerForInviteUser;

    @NonNull
    public final LoadingBtn lbInviteBtnForInviteUsers;

    @NonNull
    public final RecyclerView rvUserListForInviteUsers;

    @NonNull
    public final NestedScrollView svListContainerForInviteUsers;

    @NonNull
    public final TextView tvAddMoreBtnForInviteUsers;

    @NonNull
    public final TextView tvCodeValueForInviteUsers;

    @NonNull
    public final TextView tvInputRemindForInviteUsers;

    @NonNull
    public final TextView tvSkipBtnForInviteUsers;

    /**
     * Typed only as View, so callers get View methods and no widget-specific API.
     */
    @NonNull
    public final View vKeyboardDistanceForInviteUser;

    /**
     * Parameters follow the field order, which is alphabetical by name. A subclass must pass its
     * views argument by argument in exactly this order. Each field is then set once.
     */
    protected ActivityForInviteUsersBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ConstraintLayout clBtnContainerForInviteUser,
            LoadingBtn lbInviteBtnForInviteUsers, RecyclerView rvUserListForInviteUsers,
            NestedScrollView svListContainerForInviteUsers, TextView tvAddMoreBtnForInviteUsers,
            TextView tvCodeValueForInviteUsers, TextView tvInputRemindForInviteUsers,
            TextView tvSkipBtnForInviteUsers, View vKeyboardDistanceForInviteUser) {
        // Passes the local field count on, so ViewDataBinding can size its table of observed
        // fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.clBtnContainerForInviteUser = clBtnContainerForInviteUser;
        this.lbInviteBtnForInviteUsers = lbInviteBtnForInviteUsers;
        this.rvUserListForInviteUsers = rvUserListForInviteUsers;
        this.svListContainerForInviteUsers = svListContainerForInviteUsers;
        this.tvAddMoreBtnForInviteUsers = tvAddMoreBtnForInviteUsers;
        this.tvCodeValueForInviteUsers = tvCodeValueForInviteUsers;
        this.tvInputRemindForInviteUsers = tvInputRemindForInviteUsers;
        this.tvSkipBtnForInviteUsers = tvSkipBtnForInviteUsers;
        this.vKeyboardDistanceForInviteUser = vKeyboardDistanceForInviteUser;
    }

    @NonNull
    public static ActivityForInviteUsersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With a non-null parent, the root takes that parent's layout params. attachToRoot decides
        // whether the root is also added to the parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityForInviteUsersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and creates the binding matching this layout id. The
        // cast narrows it to this type.
        return (ActivityForInviteUsersBinding)inflateInternal(inflater, R.layout.activity_for_invite_users, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityForInviteUsersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityForInviteUsersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent and no attach: the caller receives a detached root from getRoot() and must
        // place it in a hierarchy.
        return (ActivityForInviteUsersBinding)inflateInternal(inflater, R.layout.activity_for_invite_users, null, false, component);
    }

    public static ActivityForInviteUsersBinding bind(@NonNull View view) {
        // Binds views already inflated from this layout. It uses the default component, like the
        // parameterless inflate.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityForInviteUsersBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects which binding class the library builds for view.
        return (ActivityForInviteUsersBinding)bind(component, view, R.layout.activity_for_invite_users);
    }
}
