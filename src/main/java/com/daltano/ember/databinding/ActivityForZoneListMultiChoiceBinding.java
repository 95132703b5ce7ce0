/*
 * Declares typed view references for the multi-choice zone list screen, plus static factories that
 * inflate or bind it. The overloads without a component pass DataBindingUtil's default component
 * to the deprecated overloads. Those call ViewDataBinding.inflateInternal for layout
 * activity_for_zone_list_multi_choice. bind does the same for a view that is already inflated.
 * Every field is final and is set once in the protected constructor, which
 * ActivityForZoneListMultiChoiceBindingImpl calls with views taken from its slot array.
 */
package com.daltano.ember.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.daltano.ember.R;

public abstract class ActivityForZoneListMultiChoiceBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clTitleBarForZoneList;
    /**
     * Root view of the layout; the concrete binding takes it from slot 0.
     */
    @NonNull
    public final com.daltano.ember.view.FixDrawerLayout fdlPageContainerForZoneList;
    @NonNull
    public final android.widget.ImageView ivGoBackIconForZoneList;
    @NonNull
    public final android.widget.ImageView ivSideMenuSwitchForZoneList;
    @NonNull
    public final android.widget.ImageView ivWeatherIconForZoneList;
    /**
     * Custom view from this app's view package; the concrete binding fills it from slot 20.
     */
    @NonNull
    public final com.daltano.ember.view.LoadingBtn lbApplyBtnForMultiChoice;
    @NonNull
    public final android.widget.RelativeLayout llWeatherInfoContainerForZoneList;
    @NonNull
    public final android.widget.RelativeLayout rlTempContainerForZoneList;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvInfoContentForZoneList;
    /**
     * A nested binding for the included side menu layout, not a View. It is the one observed local
     * field, and the concrete binding forwards invalidation, lifecycle owner and binding execution
     * to it.
     */
    @NonNull
    public final com.daltano.ember.databinding.SideMenuLayoutBinding sideMenuLayout;
    @NonNull
    public final android.widget.TextView tvCurrentTextForZoneList;
    @NonNull
    public final android.widget.TextView tvInputRemindForZoneList;
    /**
     * The only field whose id lacks the for_zone_list suffix; the concrete binding fills it from
     * slot 12.
     */
    @NonNull
    public final android.widget.TextView tvMultiBoostRemind;
    @NonNull
    public final android.widget.TextView tvTargetTextForZoneList;
    @NonNull
    public final android.widget.TextView tvTempPlaceHolderForZoneList;
    @NonNull
    public final android.widget.TextView tvTitleForZoneList;
    @NonNull
    public final android.widget.TextView tvWeatherLocationForZoneList;
    @NonNull
    public final android.widget.TextView tvWeatherTemperatureForZoneList;
    @NonNull
    public final android.view.View vDivider1ForZoneList;
    @NonNull
    public final android.view.View vStatusBarPlaceHolderForZoneList;
    @NonNull
    public final android.view.View vTitleBarDividerForZoneList;
    /**
     * _localFieldCount sizes the base class's table of observed fields. Parameters are positional
     * and several share a type, so their order must stay in step with the casts in the concrete
     * constructor, or views would be silently swapped.
     */
    protected ActivityForZoneListMultiChoiceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout clTitleBarForZoneList
        , com.daltano.ember.view.FixDrawerLayout fdlPageContainerForZoneList
        , android.widget.ImageView ivGoBackIconForZoneList
        , android.widget.ImageView ivSideMenuSwitchForZoneList
        , android.widget.ImageView ivWeatherIconForZoneList
        , com.daltano.ember.view.LoadingBtn lbApplyBtnForMultiChoice
        , android.widget.RelativeLayout llWeatherInfoContainerForZoneList
        , android.widget.RelativeLayout rlTempContainerForZoneList
        , androidx.recyclerview.widget.RecyclerView rvInfoContentForZoneList
        , com.daltano.ember.databinding.SideMenuLayoutBinding sideMenuLayout
        , android.widget.TextView tvCurrentTextForZoneList
        , android.widget.TextView tvInputRemindForZoneList
        , android.widget.TextView tvMultiBoostRemind
        , android.widget.TextView tvTargetTextForZoneList
        , android.widget.TextView tvTempPlaceHolderForZoneList
        , android.widget.TextView tvTitleForZoneList
        , android.widget.TextView tvWeatherLocationForZoneList
        , android.widget.TextView tvWeatherTemperatureForZoneList
        , android.view.View vDivider1ForZoneList
        , android.view.View vStatusBarPlaceHolderForZoneList
        , android.view.View vTitleBarDividerForZoneList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clTitleBarForZoneList = clTitleBarForZoneList;
        this.fdlPageContainerForZoneList = fdlPageContainerForZoneList;
        this.ivGoBackIconForZoneList = ivGoBackIconForZoneList;
        this.ivSideMenuSwitchForZoneList = ivSideMenuSwitchForZoneList;
        this.ivWeatherIconForZoneList = ivWeatherIconForZoneList;
        this.lbApplyBtnForMultiChoice = lbApplyBtnForMultiChoice;
        this.llWeatherInfoContainerForZoneList = llWeatherInfoContainerForZoneList;
        this.rlTempContainerForZoneList = rlTempContainerForZoneList;
        this.rvInfoContentForZoneList = rvInfoContentForZoneList;
        this.sideMenuLayout = sideMenuLayout;
        this.tvCurrentTextForZoneList = tvCurrentTextForZoneList;
        this.tvInputRemindForZoneList = tvInputRemindForZoneList;
        this.tvMultiBoostRemind = tvMultiBoostRemind;
        this.tvTargetTextForZoneList = tvTargetTextForZoneList;
        this.tvTempPlaceHolderForZoneList = tvTempPlaceHolderForZoneList;
        this.tvTitleForZoneList = tvTitleForZoneList;
        this.tvWeatherLocationForZoneList = tvWeatherLocationForZoneList;
        this.tvWeatherTemperatureForZoneList = tvWeatherTemperatureForZoneList;
        this.vDivider1ForZoneList = vDivider1ForZoneList;
        this.vStatusBarPlaceHolderForZoneList = vStatusBarPlaceHolderForZoneList;
        this.vTitleBarDividerForZoneList = vTitleBarDividerForZoneList;
    }
    @NonNull
    public static ActivityForZoneListMultiChoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component held by DataBindingUtil, which is null unless one has been
        // set.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityForZoneListMultiChoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout into root, attaching only when attachToRoot is true,
        // and returns the binding created for it. The cast holds because the layout id selects
        // this screen's binding class.
        return (ActivityForZoneListMultiChoiceBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_for_zone_list_multi_choice, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityForZoneListMultiChoiceBinding inflate(@NonNull LayoutInflater inflater) {
        // Same path as below, with the default component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityForZoneListMultiChoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent, no parent layout params are applied to the inflated root and it is
        // not attached anywhere.
        return (ActivityForZoneListMultiChoiceBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_for_zone_list_multi_choice, null, false, component);
    }
    public static ActivityForZoneListMultiChoiceBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityForZoneListMultiChoiceBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding for a view already inflated from this layout; the layout id tells
        // the library which binding class to use.
        return (ActivityForZoneListMultiChoiceBinding)bind(component, view, R.layout.activity_for_zone_list_multi_choice);
    }
}
