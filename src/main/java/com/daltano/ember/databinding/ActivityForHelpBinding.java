/*
 * Exposes the eleven id'd views of the help layout as public final fields that a subclass fills
 * once through the protected constructor; two of them are InputEditText inputs. The static inflate
 * overloads create the view tree from R.layout.activity_for_help and return its binding. The bind
 * overloads attach a binding to a tree already inflated from that layout. Each overload without a
 * component passes DataBindingUtil's default component to a deprecated twin, and only the twin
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
import com.daltano.ember.views.widget.InputEditText;

/**
 * Typed access to the views of R.layout.activity_for_help; clPageContainerForHelp is its root view.
 */
public abstract class ActivityForHelpBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clBtnContainerForHelp;

    @NonNull
    public final ConstraintLayout clPageContainerForHelp;

    @NonNull
    public final InputEditText etEmailForConfirm;

    @NonNull
    public final InputEditText etEmailForHelp;

    @NonNull
    public final ImageView ivLogoIconForHelp;

    @NonNull
    public final ScrollView svContentContainerForHelp;

    @NonNull
    public final TextView tvGoBackForHelp;

    @NonNull
    public final TextView tvInputRemindForHelp;

    @NonNull
    public final TextView tvReturnSignInForHelp;

    @NonNull
    public final TextView tvSubmitBtnForHelp;

    @NonNull
    public final View vStatusBarPlaceHolderForHelp;

    /**
     * Parameters run in alphabetical order of field name, not layout order. The two email inputs
     * share a type, so a caller that swapped them would still compile but bind each field to the
     * other view.
     */
    protected ActivityForHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout clBtnContainerForHelp, ConstraintLayout clPageContainerForHelp,
            InputEditText etEmailForConfirm, InputEditText etEmailForHelp,
            ImageView ivLogoIconForHelp, ScrollView svContentContainerForHelp,
            TextView tvGoBackForHelp, TextView tvInputRemindForHelp, TextView tvReturnSignInForHelp,
            TextView tvSubmitBtnForHelp, View vStatusBarPlaceHolderForHelp) {
        // The base class sizes its table of observable slots from _localFieldCount.
        super(_bindingComponent, _root, _localFieldCount);
        this.clBtnContainerForHelp = clBtnContainerForHelp;
        this.clPageContainerForHelp = clPageContainerForHelp;
        this.etEmailForConfirm = etEmailForConfirm;
        this.etEmailForHelp = etEmailForHelp;
        this.ivLogoIconForHelp = ivLogoIconForHelp;
        this.svContentContainerForHelp = svContentContainerForHelp;
        this.tvGoBackForHelp = tvGoBackForHelp;
        this.tvInputRemindForHelp = tvInputRemindForHelp;
        this.tvReturnSignInForHelp = tvReturnSignInForHelp;
        this.tvSubmitBtnForHelp = tvSubmitBtnForHelp;
        this.vStatusBarPlaceHolderForHelp = vStatusBarPlaceHolderForHelp;
    }

    /**
     * root supplies layout parameters. attachToRoot true also adds the new tree to root, and a
     * null root leaves the tree without parent parameters.
     */
    @NonNull
    public static ActivityForHelpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityForHelpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates through DataBindingUtil and returns the binding mapped to the
        // layout id, which is cast here to this type.
        return (ActivityForHelpBinding)inflateInternal(inflater, R.layout.activity_for_help, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityForHelpBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component, and the resulting tree has no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityForHelpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null root and a false attach, the caller must add binding.getRoot() to its window
        // or container.
        return (ActivityForHelpBinding)inflateInternal(inflater, R.layout.activity_for_help, null, false, component);
    }

    /**
     * Wraps existing views without inflating, so the view must already carry the tags that this
     * layout puts on its views.
     */
    public static ActivityForHelpBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityForHelpBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be a root inflated from activity_for_help. The layout id picks the binding
        // class that this cast expects.
        return (ActivityForHelpBinding)bind(component, view, R.layout.activity_for_help);
    }
}
