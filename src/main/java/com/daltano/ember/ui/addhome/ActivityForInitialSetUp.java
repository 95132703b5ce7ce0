/*
 * Start page for setting up a home, offering Wi-Fi setup, gateway-code setup or an invite code,
 * plus a sign-out option in its first-run form. The entry type from the intent, 1 by default,
 * chooses between two forms. The first-run form has a settings button on the left. The add-home
 * form, reached from elsewhere, hides sign-out, and its back action returns to the home list.
 * Sign-out goes through a confirmation popup and then the view model, whose true result opens the
 * login page and closes this one.
 */
package com.daltano.ember.ui.addhome;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Observer;

import com.daltano.ember.R;
import com.daltano.ember.commom.base.BaseActivity;
import com.daltano.ember.commom.base.BasePopView;
import com.daltano.ember.commom.base.PopForCommonRemind;
import com.daltano.ember.commom.utils.ActivityManager;
import com.daltano.ember.databinding.ActivityForInitialSetUpBinding;
import com.daltano.ember.ui.detailandcontrol.ActivityForHomeList;
import com.daltano.ember.ui.launchandlogin.ActivityForLogin;
import com.daltano.ember.ui.setting.ActivityForSetting;
import com.daltano.ember.viewmodel.InitialSetupViewModel;

import java.util.List;

public class ActivityForInitialSetUp extends BaseActivity<InitialSetupViewModel, ActivityForInitialSetUpBinding> {


    /**
     * Only 1 and 2 change the toolbar, left button and back behaviour; any other value keeps the
     * defaults. The value is forwarded to every next page.
     */
    private int actionType = 1;


    private PopForCommonRemind signOutPop;

    @Override
    protected void initData() {
        super.initData();
        actionType = getIntent().getIntExtra("com.daltano.ember.key.KEY_FOR_ENTER_FROM_TYPE", 1);
        setDarkStatusBar(actionType == 1);


        // Built once and reused on each sign-out tap; its confirm button triggers the sign-out
        // call set in clickResponse.
        signOutPop = new PopForCommonRemind(this)
                .setTitle(getResources().getString(R.string.isu_text_for_sign_out_1))
                .setContent(getResources().getString(R.string.isu_text_for_sign_out_remind))
                .setCancelText(getResources().getString(R.string.isu_text_for_no))
                .setSureText(getResources().getString(R.string.isu_text_for_yes))
                .setSingleBtn(false);

    }

    @Override
    protected void initUi() {
        super.initUi();
        if (actionType == 2) {
            setTitle(R.string.hl_text_for_add_home);
            setTitleTextColor(getResources().getColor(R.color.ac_ffffff));
            setToolBarColor(getResources().getColor(R.color.ac_94c11f));
            // Sign-out is offered only in the first-run form.
            mBinding.tvSignOutForInitialSet.setVisibility(View.GONE);
            setLeft1Content(null, R.drawable.selector_for_white_back_icon);
        } else if (actionType == 1) {
            setTitle(R.string.isu_text_for_title);

            setToolBarColor(getResources().getColor(R.color.ac_dddddd));
            setTitleTextColor(getResources().getColor(R.color.ac_333333));
            setLeft1Content(null, R.drawable.selector_for_setting_dark_icon);
        }


    }






    @Override
    protected void subscribeEvents() {
        vm.getSignOutResult().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Only a true result moves to login; finishing here takes this page off the stack.
                if(aBoolean){
                    Intent intent = new Intent(ActivityForInitialSetUp.this, ActivityForLogin.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    @Override
    protected void initListener() {
        mBinding.tvSignOutForInitialSet.setOnClickListener(this);
        mBinding.tvWifiSetBtnForInitialSet.setOnClickListener(this);
        mBinding.tvGatewaySetBtnForInitialSet.setOnClickListener(this);
        mBinding.tvInviteBtnForInitialSet.setOnClickListener(this);
    }



    @Override
    public void onLeft1Click(View view) {
        // The left button acts as back in the add-home form and opens settings in the first-run
        // form.
        if(actionType == 2){
            onBackPressed();
        }else if(actionType == 1){
            Intent intent = new Intent(ActivityForInitialSetUp.this, ActivityForSetting.class);
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        if(actionType == 2){
            // Return to the home list, opening it if it is not already in the stack
            boolean isHaveActivity = false;
            // Looks through the stack kept by ActivityManager for a home list page, so a second
            // one is started only when none exists.
            List<Activity> list = ActivityManager.getManager().getActivityStack();
            for(Activity activity : list){
                if(activity instanceof ActivityForHomeList){
                    isHaveActivity = true;
                    break;
                }
            }
            if(!isHaveActivity){
                Intent intent = new Intent(ActivityForInitialSetUp.this, ActivityForHomeList.class);
                startActivity(intent);
            }
            // This page closes whether or not a new home list was started.
            finish();
        }else{
            super.onBackPressed();
        }
    }

    @Override
    protected void clickResponse(View v) {
        if (v == mBinding.tvSignOutForInitialSet) {
            signOutPop.initPopShow(new BasePopView.OperationPopListener() {
                @Override
                public void onSure(Object... obj) {
                    super.onSure(obj);
                    vm.pushTokenAndSignOut();
                }
            });
        } else if (v == mBinding.tvWifiSetBtnForInitialSet) {
            // The Wi-Fi and gateway buttons open the same role page and differ only in the intent
            // action.
            Intent intent = new Intent(ActivityForInitialSetUp.this, ActivityForSelectRole.class);
            intent.setAction("com.daltano.ember.action.ACTION_FOR_WIFI_SET_UP");
            intent.putExtra("com.daltano.ember.key.KEY_FOR_ENTER_FROM_TYPE",actionType);
            skipTo(intent);
        } else if (v == mBinding.tvGatewaySetBtnForInitialSet) {
            Intent intent = new Intent(ActivityForInitialSetUp.this, ActivityForSelectRole.class);
            intent.setAction("com.daltano.ember.action.ACTION_FOR_GATEWAY_CODE");
            intent.putExtra("com.daltano.ember.key.KEY_FOR_ENTER_FROM_TYPE",actionType);
            skipTo(intent);
        } else if (v == mBinding.tvInviteBtnForInitialSet) {
            Intent intent = new Intent(ActivityForInitialSetUp.this, ActivityForInviteCode.class);
            intent.putExtra("com.daltano.ember.key.KEY_FOR_ENTER_FROM_TYPE",actionType);
            skipTo(intent);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_for_initial_set_up;
    }
}
