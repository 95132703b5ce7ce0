/*
 * Exposes typed, non-null references to the 53 views of the activity_for_setting layout and adds
 * static ways to inflate that layout or bind to an existing root. The views are one ScrollView
 * root, one ConstraintLayout, 11 ImageViews, 2 LinearLayouts, 2 Switches, 28 TextViews and 8 plain
 * Views. Callers either inflate or bind; the overloads without a component fetch DataBindingUtil's
 * default one and forward to their deprecated twins, which pass R.layout.activity_for_setting to
 * ViewDataBinding. The concrete subclass fills every final field once in the constructor, so each
 * field keeps pointing at one view for the binding's life.
 */
package com.daltano.ember.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daltano.ember.R;

public abstract class ActivityForSettingBinding extends ViewDataBinding {
  /**
   * The only ConstraintLayout among the fields; the Impl fills it from slot 45 of its mapped
   * array.
   */
  @NonNull
  public final ConstraintLayout clAccountOperatedContainerForSetting;

  /**
   * Eleven ImageView fields start here, sorted by name; the Impl fills them from slots 4, 8, 12,
   * 16, 20, 27, 33, 36, 39, 41 and 44, each in the field's own order, so email is slot 12 and name
   * is slot 4.
   */
  @NonNull
  public final ImageView ivEmailEnterIconForSetting;

  @NonNull
  public final ImageView ivFaqsEnterIconForSetting;

  @NonNull
  public final ImageView ivMaintenanceEnterIconForSetting;

  @NonNull
  public final ImageView ivNameEnterIconForSetting;

  @NonNull
  public final ImageView ivNewsEnterIconForSetting;

  @NonNull
  public final ImageView ivPasswordEnterIconForSetting;

  @NonNull
  public final ImageView ivPhoneEnterIconForSetting;

  @NonNull
  public final ImageView ivPrivacyPolicyEnterIconForSetting;

  @NonNull
  public final ImageView ivTermsConditionsEnterIconForSetting;

  @NonNull
  public final ImageView ivTutorialsEnterIconForSetting;

  @NonNull
  public final ImageView ivVideosEnterIconForSetting;

  /**
   * Two LinearLayout fields, filled from slots 21 and 28; each slot comes just before a Switch
   * slot, 22 and 29.
   */
  @NonNull
  public final LinearLayout llMaintenanceContainerForSetting;

  @NonNull
  public final LinearLayout llNewsContainerForSetting;

  /**
   * Platform android.widget.Switch widgets; since the binding holds no variables, code holding
   * these fields reads and sets their checked state itself.
   */
  @NonNull
  public final Switch shMaintenanceSwitchForSetting;

  @NonNull
  public final Switch shNewsSwitchForSetting;

  /**
   * Filled from slot 0 of the mapped array, so this ScrollView is the root view of the layout.
   */
  @NonNull
  public final ScrollView svContentContainerForSetting;

  /**
   * Twenty-eight TextView fields follow, sorted by name and not by layout position;
   * tvProfileForSetting is slot 1 in the Impl although it sits after tvAccountForSetting, which is
   * slot 9.
   */
  @NonNull
  public final TextView tvAccountForSetting;

  @NonNull
  public final TextView tvDeleteAccountForSetting;

  @NonNull
  public final TextView tvExitDemoForSetting;

  @NonNull
  public final TextView tvFaqsTextForSetting;

  @NonNull
  public final TextView tvLoginOutForSetting;

  @NonNull
  public final TextView tvMaintenanceIntroForSetting;

  @NonNull
  public final TextView tvMaintenanceSwitchTextForSetting;

  @NonNull
  public final TextView tvMaintenanceTextForSetting;

  @NonNull
  public final TextView tvNewSwitchTextForSetting;

  @NonNull
  public final TextView tvNewsIntroForSetting;

  @NonNull
  public final TextView tvNewsTextForSetting;

  @NonNull
  public final TextView tvNotificationForSetting;

  @NonNull
  public final TextView tvPrivacyPolicyForSetting;

  @NonNull
  public final TextView tvProfileForSetting;

  @NonNull
  public final TextView tvSupportsForSetting;

  @NonNull
  public final TextView tvTermsConditionsForSetting;

  @NonNull
  public final TextView tvTutorialsTextForSetting;

  @NonNull
  public final TextView tvVersionTextForSetting;

  @NonNull
  public final TextView tvVersionValueForSetting;

  @NonNull
  public final TextView tvVideosTextForSetting;

  @NonNull
  public final TextView tvYourEmailTextForSetting;

  @NonNull
  public final TextView tvYourEmailValueForSetting;

  @NonNull
  public final TextView tvYourNameTextForSetting;

  @NonNull
  public final TextView tvYourNameValueForSetting;

  @NonNull
  public final TextView tvYourPasswordTextForSetting;

  @NonNull
  public final TextView tvYourPasswordValueForSetting;

  @NonNull
  public final TextView tvYourPhoneTextForSetting;

  @NonNull
  public final TextView tvYourPhoneValueForSetting;

  /**
   * Eight plain View fields, numbered 1 to 5 and 7 to 9 and filled from slots 5, 13, 24, 34, 37,
   * 42, 51 and 52. They are typed as View, so only base View methods are reachable without a cast.
   */
  @NonNull
  public final View vDivider1ForSetting;

  @NonNull
  public final View vDivider2ForSetting;

  @NonNull
  public final View vDivider3ForSetting;

  @NonNull
  public final View vDivider4ForSetting;

  @NonNull
  public final View vDivider5ForSetting;

  @NonNull
  public final View vDivider7ForSetting;

  @NonNull
  public final View vDivider8ForSetting;

  @NonNull
  public final View vDivider9ForSetting;

  /**
   * Parameter order must match the Impl's super call argument for argument. Most neighbours share
   * a type, for example the 28 TextViews, so a swap would still compile and wire a field to the
   * wrong view.
   */
  protected ActivityForSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clAccountOperatedContainerForSetting, ImageView ivEmailEnterIconForSetting,
      ImageView ivFaqsEnterIconForSetting, ImageView ivMaintenanceEnterIconForSetting,
      ImageView ivNameEnterIconForSetting, ImageView ivNewsEnterIconForSetting,
      ImageView ivPasswordEnterIconForSetting, ImageView ivPhoneEnterIconForSetting,
      ImageView ivPrivacyPolicyEnterIconForSetting, ImageView ivTermsConditionsEnterIconForSetting,
      ImageView ivTutorialsEnterIconForSetting, ImageView ivVideosEnterIconForSetting,
      LinearLayout llMaintenanceContainerForSetting, LinearLayout llNewsContainerForSetting,
      Switch shMaintenanceSwitchForSetting, Switch shNewsSwitchForSetting,
      ScrollView svContentContainerForSetting, TextView tvAccountForSetting,
      TextView tvDeleteAccountForSetting, TextView tvExitDemoForSetting,
      TextView tvFaqsTextForSetting, TextView tvLoginOutForSetting,
      TextView tvMaintenanceIntroForSetting, TextView tvMaintenanceSwitchTextForSetting,
      TextView tvMaintenanceTextForSetting, TextView tvNewSwitchTextForSetting,
      TextView tvNewsIntroForSetting, TextView tvNewsTextForSetting,
      TextView tvNotificationForSetting, TextView tvPrivacyPolicyForSetting,
      TextView tvProfileForSetting, TextView tvSupportsForSetting,
      TextView tvTermsConditionsForSetting, TextView tvTutorialsTextForSetting,
      TextView tvVersionTextForSetting, TextView tvVersionValueForSetting,
      TextView tvVideosTextForSetting, TextView tvYourEmailTextForSetting,
      TextView tvYourEmailValueForSetting, TextView tvYourNameTextForSetting,
      TextView tvYourNameValueForSetting, TextView tvYourPasswordTextForSetting,
      TextView tvYourPasswordValueForSetting, TextView tvYourPhoneTextForSetting,
      TextView tvYourPhoneValueForSetting, View vDivider1ForSetting, View vDivider2ForSetting,
      View vDivider3ForSetting, View vDivider4ForSetting, View vDivider5ForSetting,
      View vDivider7ForSetting, View vDivider8ForSetting, View vDivider9ForSetting) {
    // Passes the component, root and observed field count up before any field is set; the Impl
    // supplies 0 for the count.
    super(_bindingComponent, _root, _localFieldCount);
    this.clAccountOperatedContainerForSetting = clAccountOperatedContainerForSetting;
    this.ivEmailEnterIconForSetting = ivEmailEnterIconForSetting;
    this.ivFaqsEnterIconForSetting = ivFaqsEnterIconForSetting;
    this.ivMaintenanceEnterIconForSetting = ivMaintenanceEnterIconForSetting;
    this.ivNameEnterIconForSetting = ivNameEnterIconForSetting;
    this.ivNewsEnterIconForSetting = ivNewsEnterIconForSetting;
    this.ivPasswordEnterIconForSetting = ivPasswordEnterIconForSetting;
    this.ivPhoneEnterIconForSetting = ivPhoneEnterIconForSetting;
    this.ivPrivacyPolicyEnterIconForSetting = ivPrivacyPolicyEnterIconForSetting;
    this.ivTermsConditionsEnterIconForSetting = ivTermsConditionsEnterIconForSetting;
    this.ivTutorialsEnterIconForSetting = ivTutorialsEnterIconForSetting;
    this.ivVideosEnterIconForSetting = ivVideosEnterIconForSetting;
    this.llMaintenanceContainerForSetting = llMaintenanceContainerForSetting;
    this.llNewsContainerForSetting = llNewsContainerForSetting;
    this.shMaintenanceSwitchForSetting = shMaintenanceSwitchForSetting;
    this.shNewsSwitchForSetting = shNewsSwitchForSetting;
    this.svContentContainerForSetting = svContentContainerForSetting;
    this.tvAccountForSetting = tvAccountForSetting;
    this.tvDeleteAccountForSetting = tvDeleteAccountForSetting;
    this.tvExitDemoForSetting = tvExitDemoForSetting;
    this.tvFaqsTextForSetting = tvFaqsTextForSetting;
    this.tvLoginOutForSetting = tvLoginOutForSetting;
    this.tvMaintenanceIntroForSetting = tvMaintenanceIntroForSetting;
    this.tvMaintenanceSwitchTextForSetting = tvMaintenanceSwitchTextForSetting;
    this.tvMaintenanceTextForSetting = tvMaintenanceTextForSetting;
    this.tvNewSwitchTextForSetting = tvNewSwitchTextForSetting;
    this.tvNewsIntroForSetting = tvNewsIntroForSetting;
    this.tvNewsTextForSetting = tvNewsTextForSetting;
    this.tvNotificationForSetting = tvNotificationForSetting;
    this.tvPrivacyPolicyForSetting = tvPrivacyPolicyForSetting;
    this.tvProfileForSetting = tvProfileForSetting;
    this.tvSupportsForSetting = tvSupportsForSetting;
    this.tvTermsConditionsForSetting = tvTermsConditionsForSetting;
    this.tvTutorialsTextForSetting = tvTutorialsTextForSetting;
    this.tvVersionTextForSetting = tvVersionTextForSetting;
    this.tvVersionValueForSetting = tvVersionValueForSetting;
    this.tvVideosTextForSetting = tvVideosTextForSetting;
    this.tvYourEmailTextForSetting = tvYourEmailTextForSetting;
    this.tvYourEmailValueForSetting = tvYourEmailValueForSetting;
    this.tvYourNameTextForSetting = tvYourNameTextForSetting;
    this.tvYourNameValueForSetting = tvYourNameValueForSetting;
    this.tvYourPasswordTextForSetting = tvYourPasswordTextForSetting;
    this.tvYourPasswordValueForSetting = tvYourPasswordValueForSetting;
    this.tvYourPhoneTextForSetting = tvYourPhoneTextForSetting;
    this.tvYourPhoneValueForSetting = tvYourPhoneValueForSetting;
    this.vDivider1ForSetting = vDivider1ForSetting;
    this.vDivider2ForSetting = vDivider2ForSetting;
    this.vDivider3ForSetting = vDivider3ForSetting;
    this.vDivider4ForSetting = vDivider4ForSetting;
    this.vDivider5ForSetting = vDivider5ForSetting;
    this.vDivider7ForSetting = vDivider7ForSetting;
    this.vDivider8ForSetting = vDivider8ForSetting;
    this.vDivider9ForSetting = vDivider9ForSetting;
  }

  @NonNull
  public static ActivityForSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fetches the default component at each call, so whatever component was registered globally
    // before inflation is the one used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityForSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, the root only lends layout parameters; the
    // inflated ScrollView is not added as its child.
    return ViewDataBinding.<ActivityForSettingBinding>inflateInternal(inflater, R.layout.activity_for_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityForSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a detached tree; it forwards through the component overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityForSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached tree built without parent layout parameters.
    return ViewDataBinding.<ActivityForSettingBinding>inflateInternal(inflater, R.layout.activity_for_setting, null, false, component);
  }

  public static ActivityForSettingBinding bind(@NonNull View view) {
    // Binds to a view that has already been inflated; the default component is fetched here just
    // as in inflate.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityForSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view has to be the root of a tree inflated from activity_for_setting, because the layout
    // id passed here picks the binding class and the result is cast to this type.
    return (ActivityForSettingBinding)bind(component, view, R.layout.activity_for_setting);
  }
}
