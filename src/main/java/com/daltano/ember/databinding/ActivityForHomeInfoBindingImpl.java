/*
 * Builds the home-info binding from an inflated tree of 45 id'd views under a ScrollView root.
 * mapBindings fills a 46-slot array from the root. The private constructor casts each slot to its
 * widget type and passes them to the superclass in its parameter order. It then clears the root's
 * tag, registers the binding on the root and calls invalidateAll. With no variables or
 * observables, the only state is the dirty flag, set to bit 0 by invalidateAll and cleared by the
 * scheduled executeBindings.
 */
package com.daltano.ember.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daltano.ember.R;

/**
 * Only locates the views of activity_for_home_info. The layout has no variables, so executeBindings
 * only clears the flags.
 */
public class ActivityForHomeInfoBindingImpl extends ActivityForHomeInfoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots 1 to 45 follow the views' order in the layout. Slot 0 is the root, so the array has 46
    // slots.
    sViewsWithIds = new SparseIntArray();
    // The slot numbers are what the constructor indexes with; inserting an id here shifts every
    // later slot and its cast.
    sViewsWithIds.put(R.id.v_top_padding_for_home_info, 1);
    sViewsWithIds.put(R.id.tv_name_text_for_home_info, 2);
    sViewsWithIds.put(R.id.tv_name_value_for_home_info, 3);
    sViewsWithIds.put(R.id.iv_name_enter_icon_for_home_info, 4);
    sViewsWithIds.put(R.id.v_divider_1_for_home_info, 5);
    sViewsWithIds.put(R.id.tv_location_text_for_home_info, 6);
    sViewsWithIds.put(R.id.tv_location_value_for_home_info, 7);
    sViewsWithIds.put(R.id.iv_location_enter_icon_for_home_info, 8);
    sViewsWithIds.put(R.id.v_divider_2_for_home_info, 9);
    sViewsWithIds.put(R.id.tv_invite_code_text_for_home_info, 10);
    sViewsWithIds.put(R.id.tv_invite_code_value_for_home_info, 11);
    sViewsWithIds.put(R.id.v_divider_3_for_home_info, 12);
    sViewsWithIds.put(R.id.tv_gateway_code_text_for_home_info, 13);
    sViewsWithIds.put(R.id.tv_gateway_code_value_for_home_info, 14);
    sViewsWithIds.put(R.id.v_divider_4_for_home_info, 15);
    sViewsWithIds.put(R.id.tv_system_type_text_for_home_info, 16);
    sViewsWithIds.put(R.id.tv_system_type_value_for_home_info, 17);
    sViewsWithIds.put(R.id.v_divider_5_for_home_info, 18);
    sViewsWithIds.put(R.id.tv_wifi_version_text_for_home_info, 19);
    sViewsWithIds.put(R.id.tv_wifi_version_value_for_home_info, 20);
    sViewsWithIds.put(R.id.v_divider_6_for_home_info, 21);
    sViewsWithIds.put(R.id.tv_mcu_version_text_for_home_info, 22);
    sViewsWithIds.put(R.id.tv_mcu_version_value_for_home_info, 23);
    sViewsWithIds.put(R.id.v_divider_7_for_home_info, 24);
    // Slot 25 stands alone. The three groups after it each add a LinearLayout, a Switch and an
    // intro TextView, at 29 to 31, 35 to 37 and 42 to 44.
    sViewsWithIds.put(R.id.tv_notification_for_home_info, 25);
    sViewsWithIds.put(R.id.tv_user_activity_text_for_home_info, 26);
    sViewsWithIds.put(R.id.tv_user_activity_value_for_home_info, 27);
    sViewsWithIds.put(R.id.iv_user_activity_enter_icon_for_home_info, 28);
    sViewsWithIds.put(R.id.ll_user_activity_container_for_home_info, 29);
    sViewsWithIds.put(R.id.sh_user_activity_switch_for_home_info, 30);
    sViewsWithIds.put(R.id.tv_user_activity_intro_for_home_info, 31);
    sViewsWithIds.put(R.id.tv_zone_activity_text_for_home_info, 32);
    sViewsWithIds.put(R.id.tv_zone_activity_value_for_home_info, 33);
    sViewsWithIds.put(R.id.iv_zone_activity_enter_icon_for_home_info, 34);
    sViewsWithIds.put(R.id.ll_zone_activity_container_for_home_info, 35);
    sViewsWithIds.put(R.id.sh_zone_activity_switch_for_home_info, 36);
    sViewsWithIds.put(R.id.tv_zone_activity_intro_for_home_info, 37);
    sViewsWithIds.put(R.id.v_divider_8_for_home_info, 38);
    sViewsWithIds.put(R.id.tv_eco_monitor_text_for_home_info, 39);
    sViewsWithIds.put(R.id.tv_eco_monitor_value_for_home_info, 40);
    sViewsWithIds.put(R.id.iv_eco_monitor_enter_icon_for_home_info, 41);
    sViewsWithIds.put(R.id.ll_eco_monitor_container_for_home_info, 42);
    sViewsWithIds.put(R.id.sh_eco_monitor_switch_for_home_info, 43);
    sViewsWithIds.put(R.id.tv_eco_monitor_intro_for_home_info, 44);
    // Slot 45, the last, is the highest index the 46-slot array can hold.
    sViewsWithIds.put(R.id.tv_remove_home_btn_for_home_info, 45);
  }

  @NonNull
  private final android.widget.ScrollView mboundView0;

  public ActivityForHomeInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 46 is slot 0 plus the 45 slots above, and it must change with them.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
  }

  private ActivityForHomeInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order follows the superclass constructor, not the slots: the first view passed is slot
    // 41, an ImageView, and the last is slot 1, a plain View.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[41]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[28]
        , (android.widget.ImageView) bindings[34]
        , (android.widget.LinearLayout) bindings[42]
        , (android.widget.LinearLayout) bindings[29]
        , (android.widget.LinearLayout) bindings[35]
        , (android.widget.Switch) bindings[43]
        , (android.widget.Switch) bindings[30]
        , (android.widget.Switch) bindings[36]
        , (android.widget.TextView) bindings[44]
        , (android.widget.TextView) bindings[39]
        , (android.widget.TextView) bindings[40]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[23]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[25]
        , (android.widget.TextView) bindings[45]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[31]
        , (android.widget.TextView) bindings[26]
        , (android.widget.TextView) bindings[27]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[37]
        , (android.widget.TextView) bindings[32]
        , (android.widget.TextView) bindings[33]
        , (android.view.View) bindings[5]
        , (android.view.View) bindings[9]
        , (android.view.View) bindings[12]
        , (android.view.View) bindings[15]
        , (android.view.View) bindings[18]
        , (android.view.View) bindings[21]
        , (android.view.View) bindings[24]
        , (android.view.View) bindings[38]
        , (android.view.View) bindings[1]
        );
    // The root must be a ScrollView, or this cast throws.
    this.mboundView0 = (android.widget.ScrollView) bindings[0];
    // mapBindings found the root by the tag the layout processor put on it; clearing it leaves the
    // tag free for the app.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs after every field is set, so the rebind it schedules sees a fully built binding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Any non-zero value means pending, and with nothing bound one bit is enough.
      mDirtyFlags = 0x1L;
    }
    // Called outside the lock; the flag is already set, so the rebind it requests finds work
    // pending.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Reads under the same lock that invalidateAll and executeBindings write under, so a clear
      // made on another thread is seen.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variables are declared. Any id reports true and the value is ignored.
    boolean variableSet = true;
    // The value is discarded, so setting any variable on this binding changes nothing on screen.
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false because the superclass got a local field count of 0, so no observable is ever
    // registered to report a change.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // There is nothing to bind, so only the pending flags are cleared.
      mDirtyFlags = 0;
    }
  }

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
