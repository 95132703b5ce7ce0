/*
 * Shows a Wi-Fi type picker with two choices, each of which starts ActivityForWiFiSetUp. The entry
 * type from the launching intent sets the toolbar look and is passed on. It travels with a
 * device-type number that depends on which button was tapped.
 */
package com.daltano.ember.ui.addhome;

import android.content.Intent;
import android.view.View;

import com.daltano.ember.R;
import com.daltano.ember.commom.base.BaseActivity;
import com.daltano.ember.commom.base.BaseViewModel;
import com.daltano.ember.databinding.ActivityForSelectWifiTypeBinding;

public class ActivityForSelectedWifiType extends BaseActivity<BaseViewModel, ActivityForSelectWifiTypeBinding> {
    /**
     * Entry type; it is 1 when the intent carries no KEY_FOR_ENTER_FROM_TYPE extra.
     */
    private int actionType = 1;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_for_select_wifi_type;
    }

    @Override
    protected void subscribeEvents() {

    }

    @Override
    protected void initData() {
        super.initData();
        actionType = getIntent().getIntExtra("com.daltano.ember.key.KEY_FOR_ENTER_FROM_TYPE", 1);
        // Dark status bar only for entry type 1.
        setDarkStatusBar(actionType==1);
    }

    @Override
    protected void initUi() {
        super.initUi();
        setTitle(R.string.swt_text_for_title);
        // Types other than 1 and 2 skip both styling branches.
        if (actionType == 1){
            setToolBarColor(getResources().getColor(R.color.ac_dddddd));
            setTitleTextColor(getResources().getColor(R.color.ac_333333));
            setLeft1Content(null,R.drawable.selector_for_black_back_icon);
        }else if (actionType == 2){
            setToolBarColor(getResources().getColor(R.color.ac_94c11f));
            setTitleTextColor(getResources().getColor(R.color.ac_ffffff));
            setLeft1Content(null,R.drawable.selector_for_white_back_icon);
        }
    }

    @Override
    protected void initListener() {
        mBinding.tvGw03BtnForWifiType.setOnClickListener(this);
        mBinding.tv24gBtnForWifiType.setOnClickListener(this);
    }

    @Override
    protected void clickResponse(View v) {
        // tvGw03BtnForWifiType sends device type 3 and tv24gBtnForWifiType sends 2. Both copy the
        // incoming intent action, so the setup screen receives the same action this screen was
        // opened with.
        if (v == mBinding.tvGw03BtnForWifiType){
            Intent intent = new Intent(this, ActivityForWiFiSetUp.class);
            intent.setAction(getIntent().getAction());
            intent.putExtra("com.daltano.ember.key.KEY_FOR_ENTER_FROM_TYPE",actionType);
            intent.putExtra("com.daltano.ember.key.KEY_FOR_DEVICE_TYPE",3);
            skipTo(intent);
        } else if (v == mBinding.tv24gBtnForWifiType){
            Intent intent = new Intent(this, ActivityForWiFiSetUp.class);
            intent.setAction(getIntent().getAction());
            intent.putExtra("com.daltano.ember.key.KEY_FOR_ENTER_FROM_TYPE",actionType);
            intent.putExtra("com.daltano.ember.key.KEY_FOR_DEVICE_TYPE",2);
            skipTo(intent);
        }
    }
}
