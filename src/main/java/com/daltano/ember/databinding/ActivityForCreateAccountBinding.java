/*
 * Exposes the fourteen id'd views of the create-account layout as public final fields, set once by
 * the protected constructor; five of them are InputEditText inputs and one is a LoadingBtn. The
 * static inflate overloads turn R.layout.activity_for_create_account into a view tree plus its
 * binding. The bind overloads wrap a tree that is already inflated. Each overload without a
 * component passes DataBindingUtil's default component to its deprecated twin, and only that twin
 * calls ViewDataBinding's inflateInternal or bind.
 */
package com.daltano.ember.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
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
 * Typed access to the views of R.layout.activity_for_create_account; clPageContainerForCreateAccount is its root view.
 */
public abstract class ActivityForCreateAccountBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clBtnContainerForCreateAccount;

    @NonNull
    public final ConstraintLayout clPageContainerForCreateAccount;

    @NonNull
    public final InputEditText etConfirmPasswordForCreateAccount;

    @NonNull
    public final InputEditText etFirstNameForCreateAccount;

    @NonNull
    public final InputEditText etLastNameForCreateAccount;

    @NonNull
    public final InputEditText etPasswordForCreateAccount;

    @NonNull
    public final InputEditText etPhoneNumberForCreateAccount;

    @NonNull
    public final ImageView ivLogoIconForCreateAccount;

    @NonNull
    public final LoadingBtn lbSignUpBtnForCreateAccount;

    @NonNull
    public final ScrollView svContentContainerForCreateAccount;

    @NonNull
    public final TextView tvGoBackForCreateAccount;

    @NonNull
    public final TextView tvInputRemindForCreateAccount;

    @NonNull
    public final TextView tvReturnSignInForCreateAccount;

    @NonNull
    public final View vStatusBarPlaceHolderForCreateAccount;

    /**
     * Parameters run in alphabetical order of field name, not layout order. The five InputEditText
     * arguments share one type, so swapping two of them would still compile but bind each field to
     * the other view.
     */
    protected ActivityForCreateAccountBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ConstraintLayout clBtnContainerForCreateAccount,
            ConstraintLayout clPageContainerForCreateAccount,
            InputEditText etConfirmPasswordForCreateAccount,
            InputEditText etFirstNameForCreateAccount, InputEditText etLastNameForCreateAccount,
            InputEditText etPasswordForCreateAccount, InputEditText etPhoneNumberForCreateAccount,
            ImageView ivLogoIconForCreateAccount, LoadingBtn lbSignUpBtnForCreateAccount,
            ScrollView svContentContainerForCreateAccount, TextView tvGoBackForCreateAccount,
            TextView tvInputRemindForCreateAccount, TextView tvReturnSignInForCreateAccount,
            View vStatusBarPlaceHolderForCreateAccount) {
        // The base class sizes its table of observable slots from _localFieldCount.
        super(_bindingComponent, _root, _localFieldCount);
        this.clBtnContainerForCreateAccount = clBtnContainerForCreateAccount;
        this.clPageContainerForCreateAccount = clPageContainerForCreateAccount;
        this.etConfirmPasswordForCreateAccount = etConfirmPasswordForCreateAccount;
        this.etFirstNameForCreateAccount = etFirstNameForCreateAccount;
        this.etLastNameForCreateAccount = etLastNameForCreateAccount;
        this.etPasswordForCreateAccount = etPasswordForCreateAccount;
        this.etPhoneNumberForCreateAccount = etPhoneNumberForCreateAccount;
        this.ivLogoIconForCreateAccount = ivLogoIconForCreateAccount;
        this.lbSignUpBtnForCreateAccount = lbSignUpBtnForCreateAccount;
        this.svContentContainerForCreateAccount = svContentContainerForCreateAccount;
        this.tvGoBackForCreateAccount = tvGoBackForCreateAccount;
        this.tvInputRemindForCreateAccount = tvInputRemindForCreateAccount;
        this.tvReturnSignInForCreateAccount = tvReturnSignInForCreateAccount;
        this.vStatusBarPlaceHolderForCreateAccount = vStatusBarPlaceHolderForCreateAccount;
    }

    /**
     * root supplies layout parameters for the new tree, and attachToRoot decides whether the tree
     * is also added to root immediately.
     */
    @NonNull
    public static ActivityForCreateAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityForCreateAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates through DataBindingUtil and returns the binding registered for
        // this layout id, which the cast narrows to this type.
        return (ActivityForCreateAccountBinding)inflateInternal(inflater, R.layout.activity_for_create_account, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityForCreateAccountBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's own layout attributes get no LayoutParams until it is added
        // somewhere, for example through setContentView.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityForCreateAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent and a false attach keep the tree detached, so the caller must add
        // binding.getRoot() to a window or container.
        return (ActivityForCreateAccountBinding)inflateInternal(inflater, R.layout.activity_for_create_account, null, false, component);
    }

    /**
     * Wraps views that already exist instead of inflating, and supplies the default component so
     * callers need not name one.
     */
    public static ActivityForCreateAccountBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityForCreateAccountBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of an activity_for_create_account tree. The layout id tells the
        // library which binding class to build for it.
        return (ActivityForCreateAccountBinding)bind(component, view, R.layout.activity_for_create_account);
    }
}
