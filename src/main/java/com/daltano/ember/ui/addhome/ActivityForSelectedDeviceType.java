/*
 * Shows a device-type picker and sends the choice on to ActivityForWiFiSetUp. initData reads the
 * entry type from the launching intent into actionType. initUi styles the toolbar from that value.
 * clickResponse starts the setup screen with the same entry type, the caller's intent action, and
 * a device-type number that depends on the tapped view.
 */
package com.daltano.ember.ui.addhome;

import android.content.Intent;
import android.view.View;

import com.daltano.ember.R;
import com.daltano.ember.commom.base.BaseActivity;
import com.daltano.ember.commom.base.BaseViewModel;
import com.daltano.ember.databinding.ActivityForSelectDeviceTypeBinding;

public class ActivityForSelectedDeviceType extends BaseActivity<BaseViewModel, ActivityForSelectDeviceTypeBinding> {
    /**
     * Entry type from the KEY_FOR_ENTER_FROM_TYPE extra. It is 1 both by default and when the
     * extra is missing, so a plain launch is styled and forwarded as type 1.
     */
    private int actionType = 1;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_for_select_device_type;
    }

    @Override
    protected void subscribeEvents() {

    }

    @Override
    protected void initData() {
        super.initData();
        actionType = getIntent().getIntExtra("com.daltano.ember.key.KEY_FOR_ENTER_FROM_TYPE", 1);
        // Only entry type 1 asks for a dark status bar; type 2 and any other value pass false.
        setDarkStatusBar(actionType==1);
    }

    @Override
    protected void initUi() {
        super.initUi();
        setTitle(R.string.sdt_text_for_title);
        // Relies on initData having set actionType first. Values other than 1 and 2 match neither
        // branch, so no toolbar colour, title colour or back icon is set here.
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
        // The activity registers itself for all four views, so every tap lands in clickResponse,
        // which tells the views apart by reference.
        mBinding.tvGw04.setOnClickListener(this);
        mBinding.tvGw03db.setOnClickListener(this);
        mBinding.tvGw03.setOnClickListener(this);
        mBinding.tvGw01.setOnClickListener(this);
    }

    @Override
    protected void clickResponse(View v) {
        // Each branch copies the incoming action and entry type. Device type is 1 for tvGw01, 2
        // for tvGw03, and 3 for both tvGw03db and tvGw04.
        if (v == mBinding.tvGw01){
            Intent intent = new Intent(this, ActivityForWiFiSetUp.class);
            intent.setAction(getIntent().getAction());
            intent.putExtra("com.daltano.ember.key.KEY_FOR_ENTER_FROM_TYPE",actionType);
            intent.putExtra("com.daltano.ember.key.KEY_FOR_DEVICE_TYPE",1);
            skipTo(intent);
        } else if (v == mBinding.tvGw03){
            Intent intent = new Intent(this, ActivityForWiFiSetUp.class);
            intent.setAction(getIntent().getAction());
            intent.putExtra("com.daltano.ember.key.KEY_FOR_ENTER_FROM_TYPE",actionType);
            intent.putExtra("com.daltano.ember.key.KEY_FOR_DEVICE_TYPE",2);
            skipTo(intent);
        } else if (v == mBinding.tvGw03db){
            Intent intent = new Intent(this, ActivityForWiFiSetUp.class);
            intent.setAction(getIntent().getAction());
            intent.putExtra("com.daltano.ember.key.KEY_FOR_ENTER_FROM_TYPE",actionType);
            intent.putExtra("com.daltano.ember.key.KEY_FOR_DEVICE_TYPE",3);
            skipTo(intent);
        } else if (v == mBinding.tvGw04){
            Intent intent = new Intent(this, ActivityForWiFiSetUp.class);
            intent.setAction(getIntent().getAction());
            intent.putExtra("com.daltano.ember.key.KEY_FOR_ENTER_FROM_TYPE",actionType);
            intent.putExtra("com.daltano.ember.key.KEY_FOR_DEVICE_TYPE",3);
            skipTo(intent);
        }
    }
}
