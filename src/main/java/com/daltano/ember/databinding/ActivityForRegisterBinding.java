/*
 * Holds typed, final references to the thirteen views of R.layout.activity_for_register, root
 * included, so callers can reach each view without looking it up by id. Instances come from the
 * static inflate overloads, which inflate the layout and cast the result, or from bind, which
 * attaches to a view already inflated from that layout. Overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent() on to the deprecated overloads that take one. A
 * concrete subclass locates the views and passes them to the protected constructor, and the fields
 * never change after that.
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
import com.daltano.ember.views.widget.InputEditText;

/**
 * Typed access to the views of R.layout.activity_for_register; clPageContainerForRegister is its root view.
 */
public abstract class ActivityForRegisterBinding extends ViewDataBinding {
    /**
     * Sits at slot 10 of the located views, although it is the first parameter of the constructor.
     */
    @NonNull
    public final ConstraintLayout clBtnContainerForRegister;

    @NonNull
    public final ConstraintLayout clPageContainerForRegister;

    /**
     * Both email fields are InputEditText, so code that needs that widget's own methods can call
     * them without a cast.
     */
    @NonNull
    public final InputEditText etConfirmEmailForRegister;

    @NonNull
    public final InputEditText etEmailForRegister;

    @NonNull
    public final ImageView ivLogoIconForRegister;

    @NonNull
    public final ImageView ivSelectIconForRegister;

    @NonNull
    public final ScrollView svContentContainerForRegister;

    @NonNull
    public final TextView tvGoBackForRegister;

    @NonNull
    public final TextView tvInputRemindForRegister;

    @NonNull
    public final TextView tvRemindForRegister;

    @NonNull
    public final TextView tvReturnSignInForRegister;

    @NonNull
    public final TextView tvSubmitForRegister;

    /**
     * Typed as a plain View, so only View methods are available on it unless the caller casts.
     */
    @NonNull
    public final View vStatusBarPlaceHolderForRegister;

    /**
     * The view parameters come in alphabetical order of field name, not in layout order. The two
     * InputEditText and five TextView parameters share types, so passing two of them in the wrong
     * places would still compile and only misroute the views at run time.
     */
    protected ActivityForRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout clBtnContainerForRegister, ConstraintLayout clPageContainerForRegister,
            InputEditText etConfirmEmailForRegister, InputEditText etEmailForRegister,
            ImageView ivLogoIconForRegister, ImageView ivSelectIconForRegister,
            ScrollView svContentContainerForRegister, TextView tvGoBackForRegister,
            TextView tvInputRemindForRegister, TextView tvRemindForRegister,
            TextView tvReturnSignInForRegister, TextView tvSubmitForRegister,
            View vStatusBarPlaceHolderForRegister) {
        // The local field count goes to ViewDataBinding unchanged; the views are stored
        // afterwards.
        super(_bindingComponent, _root, _localFieldCount);
        this.clBtnContainerForRegister = clBtnContainerForRegister;
        this.clPageContainerForRegister = clPageContainerForRegister;
        this.etConfirmEmailForRegister = etConfirmEmailForRegister;
        this.etEmailForRegister = etEmailForRegister;
        this.ivLogoIconForRegister = ivLogoIconForRegister;
        this.ivSelectIconForRegister = ivSelectIconForRegister;
        this.svContentContainerForRegister = svContentContainerForRegister;
        this.tvGoBackForRegister = tvGoBackForRegister;
        this.tvInputRemindForRegister = tvInputRemindForRegister;
        this.tvRemindForRegister = tvRemindForRegister;
        this.tvReturnSignInForRegister = tvReturnSignInForRegister;
        this.tvSubmitForRegister = tvSubmitForRegister;
        this.vStatusBarPlaceHolderForRegister = vStatusBarPlaceHolderForRegister;
    }

    /**
     * With attachToRoot true the inflated tree is added to root; with false, root only supplies
     * the layout parameters for the new root view.
     */
    @NonNull
    public static ActivityForRegisterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast holds only while R.layout.activity_for_register keeps producing this binding type;
     * a different layout behind that id would fail here with a ClassCastException.
     */
    @Deprecated
    @NonNull
    public static ActivityForRegisterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityForRegisterBinding)inflateInternal(inflater, R.layout.activity_for_register, root, attachToRoot, component);
    }

    /**
     * Passes no parent, so the new root gets no layout parameters from a parent and is not
     * attached to anything.
     */
    @NonNull
    public static ActivityForRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityForRegisterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Same as the four-argument overload with a null root and attachToRoot false.
        return (ActivityForRegisterBinding)inflateInternal(inflater, R.layout.activity_for_register, null, false, component);
    }

    /**
     * view must be the root of a tree inflated from activity_for_register for the lookup to
     * produce this type.
     */
    public static ActivityForRegisterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityForRegisterBinding bind(@NonNull View view, @Nullable Object component) {
        // Uses the static bind of ViewDataBinding with the layout id, which decides which binding
        // class is built for the view.
        return (ActivityForRegisterBinding)bind(component, view, R.layout.activity_for_register);
    }
}
