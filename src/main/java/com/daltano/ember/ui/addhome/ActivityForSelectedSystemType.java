/*
 * Shows a system-type picker with three choices, all of which lead to ActivityForWiFiSetUp. The
 * entry type read in initData drives the toolbar styling in initUi and is forwarded unchanged. As
 * a result, the three buttons send identical intents.
 */
package com.daltano.ember.ui.addhome;

import android.content.Intent;
import android.view.View;

import com.daltano.ember.R;
import com.daltano.ember.commom.base.BaseActivity;
import com.daltano.ember.commom.base.BaseViewModel;
import com.daltano.ember.databinding.ActivityForSelectSystemTypeBinding;

public class ActivityForSelectedSystemType extends BaseActivity<BaseViewModel, ActivityForSelectSystemTypeBinding> {
    /**
     * Defaults to 1, which is also the fallback when the launching intent has no
     * KEY_FOR_ENTER_FROM_TYPE extra.
     */
    private int actionType = 1;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_for_select_system_type;
    }

    @Override
    protected void subscribeEvents() {

    }

    @Override
    protected void initData() {
        super.initData();
        actionType = getIntent().getIntExtra("com.daltano.ember.key.KEY_FOR_ENTER_FROM_TYPE", 1);
        setDarkStatusBar(actionType==1);
    }

    @Override
    protected void initUi() {
        super.initUi();
        setTitle(R.string.sdt_text_for_title);
        // Entry types other than 1 and 2 leave the toolbar unstyled here.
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
        mBinding.tvPsBtnForDeviceType.setOnClickListener(this);
        mBinding.tvTsBtnForDeviceType.setOnClickListener(this);
        mBinding.tvRsBtnForDeviceType.setOnClickListener(this);
    }

    @Override
    protected void clickResponse(View v) {
        // All three branches call the same helper; a tap on any other view does nothing.
        if (v == mBinding.tvPsBtnForDeviceType){
            skipToWifiSetUp();
        } else if (v == mBinding.tvTsBtnForDeviceType){
            skipToWifiSetUp();
        } else if (v == mBinding.tvRsBtnForDeviceType){
            skipToWifiSetUp();
        }
    }

    /**
     * Builds the setup intent with the caller's action, the current entry type and device type 3,
     * then hands it to skipTo.
     */
    private void skipToWifiSetUp(){
        Intent intent = new Intent(this, ActivityForWiFiSetUp.class);
        intent.setAction(getIntent().getAction());
        intent.putExtra("com.daltano.ember.key.KEY_FOR_ENTER_FROM_TYPE",actionType);
        intent.putExtra("com.daltano.ember.key.KEY_FOR_DEVICE_TYPE",3);
        skipTo(intent);
    }
}
