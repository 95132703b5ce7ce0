/*
 * Concrete binding for the settings layout: it finds its 53 views in one pass of
 * ViewDataBinding.mapBindings and passes them, cast, to the parent's final fields. The static
 * table gives each view id a slot from 1 to 52, while slot 0 holds the root ScrollView. The
 * binding has no variables and observes no fields, so its only state is mDirtyFlags. The
 * constructor sets that state through invalidateAll and requests a rebind; executeBindings later
 * clears it without changing any view, and hasPendingBindings reports whether that clearing has
 * happened yet.
 */
package com.daltano.ember.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.daltano.ember.R;

public class ActivityForSettingBindingImpl extends ActivityForSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each put gives a layout id its slot in the mapped array, counting up from 1 in the order
        // listed; any change here has to be matched in the bindings[] casts of the private
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_profile_for_setting, 1);
        sViewsWithIds.put(R.id.tv_your_name_text_for_setting, 2);
        sViewsWithIds.put(R.id.tv_your_name_value_for_setting, 3);
        sViewsWithIds.put(R.id.iv_name_enter_icon_for_setting, 4);
        sViewsWithIds.put(R.id.v_divider_1_for_setting, 5);
        sViewsWithIds.put(R.id.tv_your_phone_text_for_setting, 6);
        sViewsWithIds.put(R.id.tv_your_phone_value_for_setting, 7);
        sViewsWithIds.put(R.id.iv_phone_enter_icon_for_setting, 8);
        sViewsWithIds.put(R.id.tv_account_for_setting, 9);
        sViewsWithIds.put(R.id.tv_your_email_text_for_setting, 10);
        sViewsWithIds.put(R.id.tv_your_email_value_for_setting, 11);
        sViewsWithIds.put(R.id.iv_email_enter_icon_for_setting, 12);
        sViewsWithIds.put(R.id.v_divider_2_for_setting, 13);
        sViewsWithIds.put(R.id.tv_your_password_text_for_setting, 14);
        sViewsWithIds.put(R.id.tv_your_password_value_for_setting, 15);
        sViewsWithIds.put(R.id.iv_password_enter_icon_for_setting, 16);
        sViewsWithIds.put(R.id.tv_notification_for_setting, 17);
        sViewsWithIds.put(R.id.tv_maintenance_text_for_setting, 18);
        sViewsWithIds.put(R.id.tv_maintenance_switch_text_for_setting, 19);
        sViewsWithIds.put(R.id.iv_maintenance_enter_icon_for_setting, 20);
        sViewsWithIds.put(R.id.ll_maintenance_container_for_setting, 21);
        sViewsWithIds.put(R.id.sh_maintenance_switch_for_setting, 22);
        sViewsWithIds.put(R.id.tv_maintenance_intro_for_setting, 23);
        sViewsWithIds.put(R.id.v_divider_3_for_setting, 24);
        sViewsWithIds.put(R.id.tv_news_text_for_setting, 25);
        sViewsWithIds.put(R.id.tv_new_switch_text_for_setting, 26);
        sViewsWithIds.put(R.id.iv_news_enter_icon_for_setting, 27);
        sViewsWithIds.put(R.id.ll_news_container_for_setting, 28);
        sViewsWithIds.put(R.id.sh_news_switch_for_setting, 29);
        sViewsWithIds.put(R.id.tv_news_intro_for_setting, 30);
        sViewsWithIds.put(R.id.tv_supports_for_setting, 31);
        sViewsWithIds.put(R.id.tv_tutorials_text_for_setting, 32);
        sViewsWithIds.put(R.id.iv_tutorials_enter_icon_for_setting, 33);
        sViewsWithIds.put(R.id.v_divider_4_for_setting, 34);
        sViewsWithIds.put(R.id.tv_videos_text_for_setting, 35);
        sViewsWithIds.put(R.id.iv_videos_enter_icon_for_setting, 36);
        sViewsWithIds.put(R.id.v_divider_5_for_setting, 37);
        sViewsWithIds.put(R.id.tv_faqs_text_for_setting, 38);
        sViewsWithIds.put(R.id.iv_faqs_enter_icon_for_setting, 39);
        sViewsWithIds.put(R.id.tv_privacy_policy_for_setting, 40);
        sViewsWithIds.put(R.id.iv_privacy_policy_enter_icon_for_setting, 41);
        sViewsWithIds.put(R.id.v_divider_7_for_setting, 42);
        sViewsWithIds.put(R.id.tv_terms_conditions_for_setting, 43);
        sViewsWithIds.put(R.id.iv_terms_conditions_enter_icon_for_setting, 44);
        sViewsWithIds.put(R.id.cl_account_operated_container_for_setting, 45);
        sViewsWithIds.put(R.id.tv_version_text_for_setting, 46);
        sViewsWithIds.put(R.id.tv_version_value_for_setting, 47);
        sViewsWithIds.put(R.id.tv_login_out_for_setting, 48);
        sViewsWithIds.put(R.id.tv_exit_demo_for_setting, 49);
        sViewsWithIds.put(R.id.tv_delete_account_for_setting, 50);
        sViewsWithIds.put(R.id.v_divider_8_for_setting, 51);
        sViewsWithIds.put(R.id.v_divider_9_for_setting, 52);
    }

    public ActivityForSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 53 covers slot 0 for the root plus the 52 ids above, so the highest index read, 52, is
        // in range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 53, sIncludes, sViewsWithIds));
    }
    private ActivityForSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: first slot 45 for the
        // ConstraintLayout, then slot 12 for ivEmailEnterIconForSetting, and the ScrollView root
        // comes from slot 0. Each cast must match the view's real class, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[45]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.Switch) bindings[22]
            , (android.widget.Switch) bindings[29]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[34]
            , (android.view.View) bindings[37]
            , (android.view.View) bindings[42]
            , (android.view.View) bindings[51]
            , (android.view.View) bindings[52]
            );
        // The ScrollView from slot 0 is the root, so this clears the root's plain tag after
        // mapping; setRootTag then records this binding on that same root.
        this.svContentContainerForSetting.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 0x1 and requests a rebind, so hasPendingBindings answers true
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding uses; it replaces the all-ones starting value
                // of the field.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked under the same lock that invalidateAll and executeBindings write with, so a
            // caller on another thread sees a complete update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are held: any id gets true back and nothing is stored or scheduled.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since 0 was passed up as the count, so every call
        // returns false and nothing becomes dirty through this path.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing needs to be applied to the views, so a run only takes the flags from 0x1 to
            // 0, after which hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
