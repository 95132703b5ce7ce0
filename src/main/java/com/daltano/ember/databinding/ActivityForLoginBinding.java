/*
 * Gives the login screen typed references to its eleven views and the static factories that create
 * them. These views are the email and password fields, sign-in LoadingBtn, text actions, logo and
 * containers. Each inflate or bind overload reaches a ViewDataBinding call for
 * R.layout.activity_for_login, which returns the concrete subclass that fills these fields.
 * Overloads without a component pass DataBindingUtil.getDefaultComponent(). Because the root view
 * is itself a field, callers can reach it either as getRoot() or as clPageContainerForLogin.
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
import com.daltano.ember.view.LoadingBtn;
import com.daltano.ember.views.widget.InputEditText;

/**
 * Typed access to the views of R.layout.activity_for_login; clPageContainerForLogin is its root view.
 */
public abstract class ActivityForLoginBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clBottomLogo;

    @NonNull
    public final ConstraintLayout clBtnContainerForLogin;

    /**
     * This is the same view that getRoot() returns.
     */
    @NonNull
    public final ConstraintLayout clPageContainerForLogin;

    @NonNull
    public final InputEditText etEmailForLogin;

    @NonNull
    public final InputEditText etPasswordForLogin;

    @NonNull
    public final ImageView ivLogoIconForLogin;

    @NonNull
    public final LoadingBtn lbSignInBtnForLogin;

    @NonNull
    public final TextView tvCreateAccountForLogin;

    @NonNull
    public final TextView tvDemoBtnForLogin;

    @NonNull
    public final TextView tvForgetPasswordForLogin;

    @NonNull
    public final TextView tvInputRemindForLogin;

    /**
     * Parameters are in the same alphabetical order as the fields. A subclass must supply its
     * views in exactly this sequence, including the root for clPageContainerForLogin.
     */
    protected ActivityForLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout clBottomLogo, ConstraintLayout clBtnContainerForLogin,
            ConstraintLayout clPageContainerForLogin, InputEditText etEmailForLogin,
            InputEditText etPasswordForLogin, ImageView ivLogoIconForLogin,
            LoadingBtn lbSignInBtnForLogin, TextView tvCreateAccountForLogin,
            TextView tvDemoBtnForLogin, TextView tvForgetPasswordForLogin,
            TextView tvInputRemindForLogin) {
        // Forwards the local field count, which ViewDataBinding uses to size its table of observed
        // fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.clBottomLogo = clBottomLogo;
        this.clBtnContainerForLogin = clBtnContainerForLogin;
        this.clPageContainerForLogin = clPageContainerForLogin;
        this.etEmailForLogin = etEmailForLogin;
        this.etPasswordForLogin = etPasswordForLogin;
        this.ivLogoIconForLogin = ivLogoIconForLogin;
        this.lbSignInBtnForLogin = lbSignInBtnForLogin;
        this.tvCreateAccountForLogin = tvCreateAccountForLogin;
        this.tvDemoBtnForLogin = tvDemoBtnForLogin;
        this.tvForgetPasswordForLogin = tvForgetPasswordForLogin;
        this.tvInputRemindForLogin = tvInputRemindForLogin;
    }

    @NonNull
    public static ActivityForLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With a non-null parent, the root gets that parent's layout params. attachToRoot decides
        // whether it is also added.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityForLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and constructs the binding tied to this layout id.
        // The cast narrows the result.
        return (ActivityForLoginBinding)inflateInternal(inflater, R.layout.activity_for_login, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityForLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityForLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent and no attach: the root stays detached until the caller adds getRoot(), for
        // example as activity content.
        return (ActivityForLoginBinding)inflateInternal(inflater, R.layout.activity_for_login, null, false, component);
    }

    public static ActivityForLoginBinding bind(@NonNull View view) {
        // Binds a login view tree that was already inflated, instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityForLoginBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the library which binding class to construct for view.
        return (ActivityForLoginBinding)bind(component, view, R.layout.activity_for_login);
    }
}
