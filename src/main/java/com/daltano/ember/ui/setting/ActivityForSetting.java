/*
 * Shows the account settings screen: it fills the name, phone, email and two notification switches
 * from the stored user, then asks the view model to reload the user and redraws when the result
 * arrives. Taps on rows go through clickResponse to edit screens, web pages for terms and privacy,
 * help screens, or confirmation pops whose confirm button triggers sign-out or account deletion in
 * the view model. Switch toggles go straight to the view model, and the result observers either
 * persist the new value through UserInfoUtils or roll the switch back. The userInfo field is
 * shared state that several observers rewrite, and demo mode swaps the sign-out and delete rows
 * for an exit-demo row.
 */
package com.daltano.ember.ui.setting;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import androidx.lifecycle.Observer;

import com.daltano.ember.R;
import com.daltano.ember.commom.base.BaseActivity;
import com.daltano.ember.commom.base.BaseApp;
import com.daltano.ember.commom.base.BasePopView;
import com.daltano.ember.commom.base.CommonWebPageActivity;
import com.daltano.ember.commom.base.PopForCommonRemind;
import com.daltano.ember.commom.utils.Constant;
import com.daltano.ember.commom.viewmodel.GlobalViewModel;
import com.daltano.ember.data.entity.User;
import com.daltano.ember.data.utils.AppUtils;
import com.daltano.ember.data.utils.DemoDataManager;
import com.daltano.ember.data.utils.UserInfoUtils;
import com.daltano.ember.databinding.ActivityForSettingBinding;
import com.daltano.ember.pop.PopForCommonDelete;
import com.daltano.ember.ui.launchandlogin.ActivityForLogin;
import com.daltano.ember.ui.sidemenu.ActivityForSideMenuFaqs;
import com.daltano.ember.ui.sidemenu.ActivityForSideMenuTutorials;
import com.daltano.ember.ui.sidemenu.ActivityForSideMenuVideos;
import com.daltano.ember.viewmodel.SettingViewModel;

public class ActivityForSetting extends BaseActivity<SettingViewModel, ActivityForSettingBinding> {
    /**
     * Confirmation pops are built once in initData and reused on every tap of the sign-out and
     * delete rows; each tap only installs a fresh confirm listener.
     */
    private PopForCommonDelete deleteAccountPop;
    private PopForCommonRemind signOutPop;
    /**
     * These link titles start as resource strings and are replaced in initUi by the server titles
     * held in BaseApp when those exist; the same values are later passed as the web page title.
     */
    private String userAgreement;
    private String privacyPolicy;
    /**
     * The current user, shared by setUserInfo and the observers; it may be null when nothing is
     * stored, and then setUserInfo leaves the fields as laid out.
     */
    private User userInfo;

    @Override
    protected void initData() {
        super.initData();

        setDarkStatusBar(false);
        userInfo = UserInfoUtils.getUser();
        deleteAccountPop = new PopForCommonDelete(this)
                .setTitle(getResources().getString(R.string.st_text_for_delete_account))
                .setRemindContent(getResources().getString(R.string.st_text_for_delete_remind))
                .setTwinkleOpen(true);

        // setSingleBtn(false) gives the sign-out pop both the No and the Yes button, so cancelling
        // is possible.
        signOutPop = new PopForCommonRemind(this)
                .setTitle(getResources().getString(R.string.isu_text_for_sign_out_1))
                .setContent(getResources().getString(R.string.isu_text_for_sign_out_remind))
                .setCancelText(getResources().getString(R.string.isu_text_for_no))
                .setSureText(getResources().getString(R.string.isu_text_for_yes))
                .setSingleBtn(false);

        userAgreement = getResources().getString(R.string.st_text_for_terms_conditions);
        privacyPolicy = getResources().getString(R.string.st_text_for_privacy_policy);
    }

    @Override
    protected void initUi() {
        super.initUi();

        setTitle(R.string.st_text_for_title);
        setLeft1Content(null, R.drawable.selector_for_white_back_icon);
        setToolBarColor(getResources().getColor(R.color.ac_58aebd));

        // A server-provided title wins over the resource default; when BaseApp has no entry, the
        // default read in initData stays.
        if (BaseApp.userAgreement != null) {
            userAgreement = BaseApp.userAgreement.getTitle();
        }

        if (BaseApp.privacyPolicy != null) {
            privacyPolicy = BaseApp.privacyPolicy.getTitle();
        }
        mBinding.tvTermsConditionsForSetting.setText(userAgreement);
        mBinding.tvPrivacyPolicyForSetting.setText(privacyPolicy);

        // The cached user fills the fields first so the screen is not empty, then the view model
        // is asked for a fresh copy; that copy arrives in the getUserInfoResult observer, which
        // calls setUserInfo again.
        setUserInfo();
        vm.loadUserInfo();

        // In demo mode only the exit-demo row shows, and sign-out, its divider and delete account
        // are hidden; outside demo mode it is the other way round.
        mBinding.tvExitDemoForSetting.setVisibility(DemoDataManager.IS_DEMO_MODE ? View.VISIBLE : View.GONE);
        mBinding.tvLoginOutForSetting.setVisibility(DemoDataManager.IS_DEMO_MODE ? View.GONE : View.VISIBLE);
        mBinding.vDivider8ForSetting.setVisibility(DemoDataManager.IS_DEMO_MODE ? View.GONE : View.VISIBLE);
        mBinding.tvDeleteAccountForSetting.setVisibility(DemoDataManager.IS_DEMO_MODE ? View.GONE : View.VISIBLE);
        mBinding.tvVersionValueForSetting.setText(getResources().getString(R.string.st_text_for_app_version_1, AppUtils.getVersionName(this)));
    }

    private void setUserInfo() {
        if (userInfo == null) {
            return;
        }

        // The first and last names are joined with one space, e.g. "Ana" and "Lee" give "Ana Lee".
        mBinding.tvYourNameValueForSetting.setText(userInfo.getFirstname() + " " + userInfo.getLastname());
        mBinding.tvYourPhoneValueForSetting.setText(userInfo.getPhonenumber());
        mBinding.tvYourEmailValueForSetting.setText(userInfo.getEmail());

        // Each On/Off label matches the stored flag, so the collapsed row shows the state without
        // opening its panel.
        mBinding.tvMaintenanceSwitchTextForSetting.setText((userInfo.isSystemmaintenance() ? R.string.st_text_for_on : R.string.st_text_for_off));
        mBinding.shMaintenanceSwitchForSetting.setChecked(userInfo.isSystemmaintenance());
        mBinding.tvNewSwitchTextForSetting.setText((userInfo.isNewsmarketing() ? R.string.st_text_for_on : R.string.st_text_for_off));
        mBinding.shNewsSwitchForSetting.setChecked(userInfo.isNewsmarketing());
    }

    @Override
    protected void subscribeEvents() {
        // Edits made on the name and phone screens are reported through the global view model; on
        // a true result while the activity is live, the stored user is re-read and only the
        // matching field is redrawn.
        GlobalViewModel.getInstance().setTag(getClass())
                .getModifyUserNameResult(new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean result) {
                        if (result != null && result) {
                            if (activityIsLive) {
                                userInfo = UserInfoUtils.getUser();
                                mBinding.tvYourNameValueForSetting.setText(userInfo.getFirstname() + " " + userInfo.getLastname());
                            }
                        }
                    }
                })
                .getModifyUserPhoneResult(new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        if (aBoolean != null && aBoolean) {
                            if (activityIsLive) {
                                userInfo = UserInfoUtils.getUser();
                                mBinding.tvYourPhoneValueForSetting.setText(userInfo.getPhonenumber());
                            }
                        }
                    }
                });

        // The reloaded user replaces the field even when it is null; setUserInfo then returns
        // early and the values already shown stay.
        vm.getUserInfoResult().observe(this, new Observer<User>() {
            @Override
            public void onChanged(User user) {
                userInfo = user;
                setUserInfo();
            }
        });

        // Sign-out and deletion end the same way: on a true result the login screen opens with the
        // close-other-page extra set to true, while false or null keeps the user here.
        vm.getLoginOutResult().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean != null && aBoolean) {
                    Intent intent = new Intent(ActivityForSetting.this, ActivityForLogin.class);
                    intent.putExtra("com.xb.key.KEY_FOR_CLOSE_OTHER_PAGE", true);
                    startActivity(intent);
                }
            }
        });

        vm.getDeleteAccountResult().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean result) {
                if (result != null && result) {
                    Intent intent = new Intent(ActivityForSetting.this, ActivityForLogin.class);
                    intent.putExtra("com.xb.key.KEY_FOR_CLOSE_OTHER_PAGE", true);
                    startActivity(intent);
                }
            }
        });

        // A non-null result is the accepted state: it is written into userInfo, persisted through
        // UserInfoUtils and shown in the label. A null result rolls the switch back.
        vm.getMaintenanceSwitchResult().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean result) {
                if (result != null) {
                    userInfo.setSystemmaintenance(result);
                    UserInfoUtils.setUser(userInfo);

                    mBinding.tvMaintenanceSwitchTextForSetting.setText((result ? R.string.st_text_for_on : R.string.st_text_for_off));
                } else {
                    // The switch is rolled back to the stored value. The listener is detached
                    // while setChecked runs because setChecked calls the listener when the state
                    // changes, which would send the toggle to the view model again; the same
                    // listener is attached again afterward.
                    userInfo = UserInfoUtils.getUser();
                    mBinding.shMaintenanceSwitchForSetting.setOnCheckedChangeListener(null);
                    mBinding.shMaintenanceSwitchForSetting.setChecked(userInfo.getSystemmaintenance());
                    mBinding.shMaintenanceSwitchForSetting.setOnCheckedChangeListener(maintenanceSwitchListener);
                }
            }
        });

        // This is the same accept-or-roll-back handling as the maintenance switch, applied to the
        // news and marketing flag.
        vm.getNewsSwitchResult().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean result) {
                if (result != null) {
                    userInfo.setNewsmarketing(result);
                    UserInfoUtils.setUser(userInfo);

                    mBinding.tvNewSwitchTextForSetting.setText((result ? R.string.st_text_for_on : R.string.st_text_for_off));
                } else {
                    userInfo = UserInfoUtils.getUser();
                    mBinding.shNewsSwitchForSetting.setOnCheckedChangeListener(null);
                    mBinding.shNewsSwitchForSetting.setChecked(userInfo.isNewsmarketing());
                    mBinding.shNewsSwitchForSetting.setOnCheckedChangeListener(newsSwitchListener);
                }
            }
        });
    }

    @Override
    protected void initListener() {
        mBinding.tvYourNameTextForSetting.setOnClickListener(this);
        mBinding.tvYourPhoneTextForSetting.setOnClickListener(this);
        mBinding.tvYourPasswordTextForSetting.setOnClickListener(this);
        mBinding.tvMaintenanceTextForSetting.setOnClickListener(this);
        mBinding.tvNewsTextForSetting.setOnClickListener(this);
        mBinding.tvPrivacyPolicyForSetting.setOnClickListener(this);
        mBinding.tvTermsConditionsForSetting.setOnClickListener(this);
        mBinding.tvLoginOutForSetting.setOnClickListener(this);
        mBinding.tvDeleteAccountForSetting.setOnClickListener(this);
        mBinding.tvTutorialsTextForSetting.setOnClickListener(this);
        mBinding.tvVideosTextForSetting.setOnClickListener(this);
        mBinding.tvFaqsTextForSetting.setOnClickListener(this);
        mBinding.tvExitDemoForSetting.setOnClickListener(this);

        // The switch listeners are kept in fields so the rollback code can detach and reattach
        // these exact instances.
        mBinding.shMaintenanceSwitchForSetting.setOnCheckedChangeListener(maintenanceSwitchListener);
        mBinding.shNewsSwitchForSetting.setOnCheckedChangeListener(newsSwitchListener);
    }

    /**
     * Every check change made while the listener is attached goes to the view model at once;
     * userInfo and the label change only when the result observer runs.
     */
    private CompoundButton.OnCheckedChangeListener maintenanceSwitchListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            vm.maintenanceSwitch(isChecked);
        }
    };

    private CompoundButton.OnCheckedChangeListener newsSwitchListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            vm.newsSwitch(isChecked);
        }
    };

    /**
     * The two preference rows act as an accordion, with the arrow icon's selected state as the
     * open flag. Opening one panel hides its On/Off label and closes the other panel, showing that
     * panel's label again; tapping an open row only closes it. Example: with maintenance open, a
     * tap on news opens news, and maintenance closes and shows its label again.
     */
    private void clickSystemMaintenance() {
        if (mBinding.ivMaintenanceEnterIconForSetting.isSelected()) {
            mBinding.ivMaintenanceEnterIconForSetting.setSelected(false);

            mBinding.llMaintenanceContainerForSetting.setVisibility(View.GONE);
            mBinding.tvMaintenanceSwitchTextForSetting.setVisibility(View.VISIBLE);
        } else {
            mBinding.ivMaintenanceEnterIconForSetting.setSelected(true);

            mBinding.llMaintenanceContainerForSetting.setVisibility(View.VISIBLE);
            mBinding.tvMaintenanceSwitchTextForSetting.setVisibility(View.GONE);

            mBinding.ivNewsEnterIconForSetting.setSelected(false);
            mBinding.llNewsContainerForSetting.setVisibility(View.GONE);
            mBinding.tvNewSwitchTextForSetting.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This mirrors clickSystemMaintenance with the roles of the two rows swapped, so at most one
     * panel is open at a time.
     */
    private void clickNewsAndMarketing() {
        if (mBinding.ivNewsEnterIconForSetting.isSelected()) {
            mBinding.ivNewsEnterIconForSetting.setSelected(false);

            mBinding.llNewsContainerForSetting.setVisibility(View.GONE);
            mBinding.tvNewSwitchTextForSetting.setVisibility(View.VISIBLE);
        } else {
            mBinding.ivNewsEnterIconForSetting.setSelected(true);

            mBinding.llNewsContainerForSetting.setVisibility(View.VISIBLE);
            mBinding.tvNewSwitchTextForSetting.setVisibility(View.GONE);

            mBinding.ivMaintenanceEnterIconForSetting.setSelected(false);
            mBinding.llMaintenanceContainerForSetting.setVisibility(View.GONE);
            mBinding.tvMaintenanceSwitchTextForSetting.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void clickResponse(View view) {
        // Clicks are dispatched by comparing the view with the binding's views; a view that
        // matches no branch does nothing.
        if (view == mBinding.tvYourNameTextForSetting) {
            skipTo(new Intent(this, ActivityForModifyName.class));
        } else if (view == mBinding.tvYourPhoneTextForSetting) {
            skipTo(new Intent(this, ActivityForModifyPhone.class));
        } else if (view == mBinding.tvYourPasswordTextForSetting) {
            skipTo(new Intent(this, ActivityForModifyPassword.class));
        } else if (view == mBinding.tvMaintenanceTextForSetting) {
            clickSystemMaintenance();
        } else if (view == mBinding.tvNewsTextForSetting) {
            clickNewsAndMarketing();
        } else if (view == mBinding.tvPrivacyPolicyForSetting) {
            // The web page gets the shown title, a type constant and the URL from BaseApp, falling
            // back to an empty URL when no policy entry is loaded.
            Intent intent = new Intent(this, CommonWebPageActivity.class);
            intent.putExtra("com.xb.key.KEY_FOR_WEB_PAGE_TITLE", privacyPolicy);
            intent.putExtra("com.xb.key.KEY_FOR_WEB_PAGE_TYPE", Constant.PRIVACY_AGREEMENT);
            intent.putExtra("com.xb.key.KEY_FOR_WEB_PAGE_URL", BaseApp.privacyPolicy != null ? BaseApp.privacyPolicy.getUrl() : "");
            skipTo(intent);
        } else if (view == mBinding.tvTermsConditionsForSetting) {
            Intent intent = new Intent(this, CommonWebPageActivity.class);
            intent.putExtra("com.xb.key.KEY_FOR_WEB_PAGE_TITLE", userAgreement);
            intent.putExtra("com.xb.key.KEY_FOR_WEB_PAGE_TYPE", Constant.USER_AGREEMENT);
            intent.putExtra("com.xb.key.KEY_FOR_WEB_PAGE_URL", BaseApp.userAgreement != null ? BaseApp.userAgreement.getUrl() : "");
            skipTo(intent);
        } else if (view == mBinding.tvLoginOutForSetting) {
            // Only the confirm button reaches the view model; the result arrives in the
            // getLoginOutResult observer.
            signOutPop.initPopShow(new BasePopView.OperationPopListener() {
                @Override
                public void onSure(Object... params) {
                    super.onSure(params);

                    vm.pushTokenAndLoginOut();
                }
            });
        } else if (view == mBinding.tvDeleteAccountForSetting) {
            // Deletion uses the same confirm-first flow, and its result is handled by the
            // getDeleteAccountResult observer.
            deleteAccountPop.initPopShow(new BasePopView.OperationPopListener() {
                @Override
                public void onSure(Object... params) {
                    super.onSure(params);

                    vm.pushTokenAndDeleteAccount();
                }
            });
        } else if (view == mBinding.tvTutorialsTextForSetting) {
            // All three help screens are opened with the same from-setting action string set on
            // the intent.
            Intent intent = new Intent(this, ActivityForSideMenuTutorials.class);
            intent.setAction("com.daltano.ember.action.ACTION_FOR_FROM_SETTING");
            skipTo(intent);
        } else if (view == mBinding.tvVideosTextForSetting) {
            Intent intent = new Intent(this, ActivityForSideMenuVideos.class);
            intent.setAction("com.daltano.ember.action.ACTION_FOR_FROM_SETTING");
            skipTo(intent);
        } else if (view == mBinding.tvFaqsTextForSetting) {
            Intent intent = new Intent(this, ActivityForSideMenuFaqs.class);
            intent.setAction("com.daltano.ember.action.ACTION_FOR_FROM_SETTING");
            skipTo(intent);
        } else if (view == mBinding.tvExitDemoForSetting) {
            // This row is reachable only in demo mode, since initUi hides it otherwise.
            vm.exitDemo();
        }
    }

    /**
     * The layout whose generated binding supplies every mBinding view used in this activity.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_for_setting;
    }
}
