/*
 * Holds typed references to each id'd view of the invite-user row layout, set once by the subclass
 * constructor and never reassigned. Every inflate overload ends in the base class's
 * inflateInternal, and every bind overload ends in its bind, always with
 * R.layout.item_for_invite_user_info. The layout id lets the base class build the matching
 * subclass and map the views. Overloads without a component pass DataBindingUtil's default one.
 */
package com.daltano.ember.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daltano.ember.R;
import com.daltano.ember.views.sidemenu.SwipeMenuLayout;
import com.daltano.ember.views.widget.InputEditText;

/**
 * Typed access to the views of R.layout.item_for_invite_user_info; smlItemContainerForInviteUser is its root view.
 */
public abstract class ItemForInviteUserInfoBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clDeleteBtnContainerForInviteUser;

    @NonNull
    public final InputEditText etEmailForInviteUser;

    @NonNull
    public final InputEditText etNameForInviteUser;

    /**
     * This is the root itself, so this field and getRoot() refer to one view.
     */
    @NonNull
    public final SwipeMenuLayout smlItemContainerForInviteUser;

    @NonNull
    public final TextView tvDeleteBtnForInviteUser;

    @NonNull
    public final View vDivider1ForInviteUser;

    @NonNull
    public final View vDivider2ForInviteUser;

    /**
     * Arguments are matched by position, in the alphabetical order of the field names. The two
     * InputEditText fields share a type, and so do the two divider Views, so swapping either pair
     * still compiles but fills the wrong fields.
     */
    protected ItemForInviteUserInfoBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ConstraintLayout clDeleteBtnContainerForInviteUser,
            InputEditText etEmailForInviteUser, InputEditText etNameForInviteUser,
            SwipeMenuLayout smlItemContainerForInviteUser, TextView tvDeleteBtnForInviteUser,
            View vDivider1ForInviteUser, View vDivider2ForInviteUser) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clDeleteBtnContainerForInviteUser = clDeleteBtnContainerForInviteUser;
        this.etEmailForInviteUser = etEmailForInviteUser;
        this.etNameForInviteUser = etNameForInviteUser;
        this.smlItemContainerForInviteUser = smlItemContainerForInviteUser;
        this.tvDeleteBtnForInviteUser = tvDeleteBtnForInviteUser;
        this.vDivider1ForInviteUser = vDivider1ForInviteUser;
        this.vDivider2ForInviteUser = vDivider2ForInviteUser;
    }

    @NonNull
    public static ItemForInviteUserInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with DataBindingUtil's default component, so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemForInviteUserInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout under root, attaching it only when attachToRoot is
        // true, and the binding it returns is cast to this type.
        return (ItemForInviteUserInfoBinding)inflateInternal(inflater, R.layout.item_for_invite_user_info, root, attachToRoot, component);
    }

    @NonNull
    public static ItemForInviteUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemForInviteUserInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (ItemForInviteUserInfoBinding)inflateInternal(inflater, R.layout.item_for_invite_user_info, null, false, component);
    }

    public static ItemForInviteUserInfoBinding bind(@NonNull View view) {
        // view must be the root of a tree inflated from item_for_invite_user_info.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemForInviteUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id picks which binding class the base class builds for view.
        return (ItemForInviteUserInfoBinding)bind(component, view, R.layout.item_for_invite_user_info);
    }
}
