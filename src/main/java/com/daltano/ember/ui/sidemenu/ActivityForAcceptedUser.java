/*
 * Shows one member of a home who has accepted an invitation and lets the current user switch that
 * member between admin and user, turn their boost and schedule access on or off, or remove them.
 * initData reads the home and the member from the launching intent and asks the view model for the
 * member's access flags. When that result arrives the three switches are filled, and only then are
 * their listeners attached, so filling them sends no requests. Each later switch change calls the
 * view model, and the matching result observer either stores the new value in user or userAccess
 * or puts the switch back. Leaving by the back key or by removal returns the member to the caller
 * with RESULT_OK.
 */
package com.daltano.ember.ui.sidemenu;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import androidx.lifecycle.Observer;

import com.daltano.ember.R;
import com.daltano.ember.commom.base.BaseActivity;
import com.daltano.ember.commom.base.BasePopView;
import com.daltano.ember.commom.utils.TryAgainTagCode;
import com.daltano.ember.data.entity.Home;
import com.daltano.ember.data.entity.InviteUser;
import com.daltano.ember.data.entity.UserAccess;
import com.daltano.ember.data.utils.DateFormatUtils;
import com.daltano.ember.databinding.ActivityForUserAcceptedBinding;
import com.daltano.ember.pop.PopForCommonDelete;
import com.daltano.ember.viewmodel.UserAccessViewModel;

/**
 * 管理已经接受邀请的用户界面
 *
 */
public class ActivityForAcceptedUser extends BaseActivity<UserAccessViewModel, ActivityForUserAcceptedBinding> {
    private Home home;
    private InviteUser user;
    /**
     * Stays null until the first non-null access result arrives; the switch listeners that read it
     * are attached only after it is set, in initUserAccess.
     */
    private UserAccess userAccess;
    private PopForCommonDelete removeUerPop;

    /**
     * Maps the admin switch to role ids: checked sends 4 and unchecked sends 5, the same ids
     * initUserInfo labels as admin and user. No request is sent unless activityIsLive is true.
     */
    private CompoundButton.OnCheckedChangeListener adminChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (activityIsLive) {
                vm.changeRole(home.getGatewayid(), user.getId(), isChecked ? 4 : 5);
            }
        }
    };
    /**
     * Boost is sent as access type 1 with the value "on" or "off". Access changes are keyed by the
     * homeuserid from userAccess, while role changes use the invited user's id.
     */
    private CompoundButton.OnCheckedChangeListener boostChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (activityIsLive) {
                vm.changeAccess(home.getGatewayid(), userAccess.getHomeuserid(), 1, isChecked ? "on" : "off");
            }
        }
    };
    /**
     * Schedule access uses the same call as boost, with access type 2.
     */
    private CompoundButton.OnCheckedChangeListener scheduleChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (activityIsLive) {
                vm.changeAccess(home.getGatewayid(), userAccess.getHomeuserid(), 2, isChecked ? "on" : "off");
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_for_user_accepted;
    }

    @Override
    protected void initData() {
        super.initData();
        setDarkStatusBar(false);
        // Both extras are dereferenced without a null check here and in initUi, so the caller must
        // supply the home and the invited user.
        home = getIntent().getParcelableExtra("com.daltano.ember.key.KEY_FOR_HOME");
        user = getIntent().getParcelableExtra("com.daltano.ember.key.KEY_FOR_INVITED_USER");
        // The removal confirmation popup is built once here and reused on every tap of the remove
        // entry.
        removeUerPop = new PopForCommonDelete(this)
                .setTitle(getResources().getString(R.string.su_text_for_remove_user))
                .setRemindContent(getResources().getString(R.string.su_text_for_remove_user_remind))
                .setBtnText(getResources().getString(R.string.su_text_for_remove));
        // The user id is turned into a string by concatenation; this same call is repeated by
        // noNetworkTryAgain.
        vm.getUserAccess("" + user.getId(), home.getGatewayid());
    }

    @Override
    protected void initUi() {
        super.initUi();
        // Replaces the single title with a two-line title: the member's name above the home's
        // name.
        mBaseBinding.tvTitle.setVisibility(View.GONE);
        mBaseBinding.ll2TitleContainer.setVisibility(View.VISIBLE);
        mBaseBinding.tvFirstTitle.setText(user.getName());
        mBaseBinding.tvSecondTitle.setText(home.getName());
        setLeft1Content(null, R.drawable.selector_for_white_back_icon);
        setToolBarColor(getResources().getColor(R.color.ac_555555));
        initUserInfo();
    }

    @Override
    protected void subscribeEvents() {
        vm.getUserAccessResult().observe(this, new Observer<UserAccess>() {
            @Override
            public void onChanged(UserAccess userAccess) {
                // Null results are ignored. The first non-null result both stores the flags and
                // attaches the three switch listeners.
                if (null != userAccess) {
                    ActivityForAcceptedUser.this.userAccess = userAccess;
                    initUserAccess();
                }
            }
        });
        vm.getChangeRoleResult().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean res) {
                if (null != res) {
                    if (res) {
                        // On success the switch's current state becomes the accepted role, so
                        // checked gives role 4 and unchecked gives role 5. homemanagement is kept
                        // equal to it, because a later failure restores the switch from that flag.
                        user.setRoleid(mBinding.shAdminSwitchForAcceptedUser.isChecked() ? 4 : 5);
                        userAccess.setHomemanagement(mBinding.shAdminSwitchForAcceptedUser.isChecked());
                    } else {
                        // On failure the switch returns to the last accepted home-management value.
                        mBinding.shAdminSwitchForAcceptedUser.setOnCheckedChangeListener(null);
                        mBinding.shAdminSwitchForAcceptedUser.setChecked(userAccess.isHomemanagement());
                        mBinding.shAdminSwitchForAcceptedUser.setOnCheckedChangeListener(adminChangeListener);
                    }
                    //根据当前状态重置角色界面
                    mBinding.tvTypeForAcceptedUser.setText(mBinding.shAdminSwitchForAcceptedUser.isChecked() ?
                            R.string.um_text_for_admin : R.string.um_text_for_user);
                }
            }
        });
        vm.getChangeBoostAccessResult().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean res) {
                if (null != res) {
                    if (res) {
                        // On success the switch value becomes the accepted boost value that any
                        // later failed change is rolled back to.
                        userAccess.setBoost(mBinding.shBoostSwitchForAcceptedUser.isChecked());
                    } else {
                        // On failure the switch goes back to the last accepted boost value. The
                        // listener is detached first so this setChecked does not send another
                        // changeAccess request, then it is reattached.
                        mBinding.shBoostSwitchForAcceptedUser.setOnCheckedChangeListener(null);
                        mBinding.shBoostSwitchForAcceptedUser.setChecked(userAccess.isBoost());
                        mBinding.shBoostSwitchForAcceptedUser.setOnCheckedChangeListener(boostChangeListener);
                    }
                }
            }
        });
        vm.getChangeScheduleAccessResult().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean res) {
                if (null != res) {
                    if (res) {
                        // On success the switch value becomes the accepted schedule value used by
                        // the revert below.
                        userAccess.setSchedulesmanagement(mBinding.shScheduleSwitchForAcceptedUser.isChecked());
                    } else {
                        // Same revert as for boost: without detaching, restoring the last accepted
                        // schedule value would fire scheduleChangeListener and send a new request.
                        mBinding.shScheduleSwitchForAcceptedUser.setOnCheckedChangeListener(null);
                        mBinding.shScheduleSwitchForAcceptedUser.setChecked(userAccess.isSchedulesmanagement());
                        mBinding.shScheduleSwitchForAcceptedUser.setOnCheckedChangeListener(scheduleChangeListener);
                    }
                }
            }
        });
        vm.getRemoveUserResult().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean res) {
                // A false result leaves the screen open and changes nothing.
                if (null != res) {
                    if (res) {
                        // The member is flagged as deleted before being returned, so the caller
                        // receives the same user object marked for removal.
                        user.setDelete(true);
                        Intent intent = new Intent();
                        intent.putExtra("com.daltano.ember.key.KEY_FOR_INVITED_USER", user);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            }
        });
    }

    private void initUserInfo() {
        mBinding.tvNameForAcceptedUser.setText(user.getName());
        // Role ids map to labels: 3 super admin, 4 admin, 5 user, 6 invitation sent, 7 installer.
        // Any other id leaves the label as the layout set it.
        switch (user.getRoleid()) {
            case 3:
                mBinding.tvTypeForAcceptedUser.setText(R.string.um_text_for_super_admin);
                break;
            case 4:
                mBinding.tvTypeForAcceptedUser.setText(R.string.um_text_for_admin);
                break;
            case 5:
                mBinding.tvTypeForAcceptedUser.setText(R.string.um_text_for_user);
                break;
            case 6:
                mBinding.tvTypeForAcceptedUser.setText(R.string.um_text_for_send_invitation);
                break;
            case 7:
                mBinding.tvTypeForAcceptedUser.setText(R.string.um_text_for_installer);
                break;
        }
        mBinding.tvUserEmailForAcceptedUser.setText(user.getEmail());
        // Only the first eight characters of the formatted join time are shown in the join-time
        // text.
        String joinTime = DateFormatUtils.dateFormat(user.getJointime()).substring(0, 8);
        mBinding.tvJoinTimeForAcceptedUser.setText(getResources().getString(R.string.su_text_for_join_time, joinTime));
        String boostValue;
        // Device types 1 and 3 get the boost-and-advance label, type 2 gets the boost label, and
        // any other type gets an empty label.
        if (home.getDeviceType() == 1 || home.getDeviceType() == 3) {
            boostValue = getResources().getString(R.string.su_text_for_boost_and_advance);
        } else if (home.getDeviceType() == 2) {
            boostValue = getResources().getString(R.string.su_text_for_boost);
        } else {
            boostValue = "";
        }
        mBinding.tvBoostForAcceptedUser.setText(boostValue);
        // The member's isShow flag controls the access section, the remove entry and the divider
        // together.
        if (user.isShow()) {
            mBinding.clAccessContainerForAcceptedUser.setVisibility(View.VISIBLE);
            mBinding.tvRemoveUserForAcceptedUser.setVisibility(View.VISIBLE);
        } else {
            mBinding.clAccessContainerForAcceptedUser.setVisibility(View.GONE);
            mBinding.tvRemoveUserForAcceptedUser.setVisibility(View.GONE);
        }
        mBinding.vDivider5ForAcceptedUser.setVisibility(user.isShow() ? View.VISIBLE : View.GONE);
    }

    private void initUserAccess() {
        // The switches are set before their listeners are attached; attaching first would make
        // these setChecked calls send change requests.
        mBinding.shAdminSwitchForAcceptedUser.setChecked(userAccess.isHomemanagement());
        mBinding.shBoostSwitchForAcceptedUser.setChecked(userAccess.isBoost());
        mBinding.shScheduleSwitchForAcceptedUser.setChecked(userAccess.isSchedulesmanagement());
        mBinding.shAdminSwitchForAcceptedUser.setOnCheckedChangeListener(adminChangeListener);
        mBinding.shBoostSwitchForAcceptedUser.setOnCheckedChangeListener(boostChangeListener);
        mBinding.shScheduleSwitchForAcceptedUser.setOnCheckedChangeListener(scheduleChangeListener);
    }

    @Override
    protected void initListener() {
        mBinding.tvChangeRoleForAcceptedUser.setOnClickListener(this);
        mBinding.tvChangeAccessForAcceptedUser.setOnClickListener(this);
        mBinding.tvRemoveUserForAcceptedUser.setOnClickListener(this);
    }

    /**
     * The role and access sections never stay open together: opening one closes the other. The
     * arrow icon's selected state records whether its section is open.
     */
    private void clickChangeRole() {
        if (mBinding.ivChangeRoleEnterIconForAcceptedUser.isSelected()) {
            mBinding.ivChangeRoleEnterIconForAcceptedUser.setSelected(false);
            mBinding.clChangeRoleContainerForAcceptedUser.setVisibility(View.GONE);
        } else {
            mBinding.ivChangeRoleEnterIconForAcceptedUser.setSelected(true);
            mBinding.clChangeRoleContainerForAcceptedUser.setVisibility(View.VISIBLE);
            mBinding.ivChangeAccessEnterIconForAcceptedUser.setSelected(false);
            mBinding.clChangeAccessContainerForAcceptedUser.setVisibility(View.GONE);
        }
    }

    private void clickChangeAccess() {
        if (mBinding.ivChangeAccessEnterIconForAcceptedUser.isSelected()) {
            mBinding.ivChangeAccessEnterIconForAcceptedUser.setSelected(false);
            mBinding.clChangeAccessContainerForAcceptedUser.setVisibility(View.GONE);
        } else {
            mBinding.ivChangeAccessEnterIconForAcceptedUser.setSelected(true);
            mBinding.clChangeAccessContainerForAcceptedUser.setVisibility(View.VISIBLE);
            mBinding.ivChangeRoleEnterIconForAcceptedUser.setSelected(false);
            mBinding.clChangeRoleContainerForAcceptedUser.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Back always returns RESULT_OK with the member, so a role change made here reaches the
        // caller even when nothing was removed.
        Intent intent = new Intent();
        intent.putExtra("com.daltano.ember.key.KEY_FOR_INVITED_USER", user);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void noNetworkTryAgain() {
        // Only a failed access request, tagged INVITE_USER_ACCESS, is repeated here before the
        // base class handles the retry.
        if (tryAgainCode == TryAgainTagCode.INVITE_USER_ACCESS) {
            vm.getUserAccess("" + user.getId(), home.getGatewayid());
        }
        super.noNetworkTryAgain();
    }

    @Override
    protected void clickResponse(View v) {
        if (v == mBinding.tvChangeRoleForAcceptedUser) {
            clickChangeRole();
        } else if (v == mBinding.tvChangeAccessForAcceptedUser) {
            clickChangeAccess();
        } else if (v == mBinding.tvRemoveUserForAcceptedUser) {
            // Removal is requested only after the popup is confirmed; the outcome is handled by
            // the removeUser observer in subscribeEvents.
            removeUerPop.initPopShow(new BasePopView.OperationPopListener() {
                @Override
                public void onSure(Object... args) {
                    super.onSure(args);
                    vm.removeUser(home.getGatewayid(), user.getId());
                }
            });
        }
    }
}
