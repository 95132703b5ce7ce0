/*
 * Exposes typed references to the invite-code layout's input field, its LoadingBtn and its
 * reminder text, along with the static factories that build them. Each inflate or bind overload
 * ends in a ViewDataBinding call for R.layout.activity_for_invite_code. That call returns the
 * matching subclass, whose constructor sets these fields. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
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
import com.daltano.ember.views.widget.InputEditText;

/**
 * Typed access to the views of R.layout.activity_for_invite_code.
 */
public abstract class ActivityForInviteCodeBinding extends ViewDataBinding {
    @NonNull
    public final InputEditText etValueForInviteCode;

    @NonNull
    public final LoadingBtn lbContinueBtnForGatewayCode;

    @NonNull
    public final TextView tvInputRemindForInviteCode;

    /**
     * Only a subclass calls this, passing views already cast from the inflated tree. Each field is
     * assigned once and stays fixed for the binding's life.
     */
    protected ActivityForInviteCodeBinding(Object _bindingComponent, View _root,
            int _localFieldCount, InputEditText etValueForInviteCode,
            LoadingBtn lbContinueBtnForGatewayCode, TextView tvInputRemindForInviteCode) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etValueForInviteCode = etValueForInviteCode;
        this.lbContinueBtnForGatewayCode = lbContinueBtnForGatewayCode;
        this.tvInputRemindForInviteCode = tvInputRemindForInviteCode;
    }

    @NonNull
    public static ActivityForInviteCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With a non-null parent, the root receives that parent's layout params. With attachToRoot
        // true, the root is also added to the parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityForInviteCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and builds the binding tied to this layout id. The
        // cast narrows the result.
        return (ActivityForInviteCodeBinding)inflateInternal(inflater, R.layout.activity_for_invite_code, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityForInviteCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityForInviteCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with no attach leaves the root detached. The caller then adds getRoot() to
        // a window or container.
        return (ActivityForInviteCodeBinding)inflateInternal(inflater, R.layout.activity_for_invite_code, null, false, component);
    }

    public static ActivityForInviteCodeBinding bind(@NonNull View view) {
        // Binds a view tree already inflated from this layout instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityForInviteCodeBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the library which binding class to build for view.
        return (ActivityForInviteCodeBinding)bind(component, view, R.layout.activity_for_invite_code);
    }
}
