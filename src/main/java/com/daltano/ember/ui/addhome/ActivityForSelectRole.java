/*
 * Runs the step where the user says whether they are the installer or the home owner. The incoming
 * intent's action picks the next page: Wi-Fi set-up leads to device-type selection and gateway
 * code leads to gateway-code entry. The chosen role goes forward as the outgoing intent's action,
 * together with the entry type. With any other incoming action, or none, both buttons do nothing.
 */
package com.daltano.ember.ui.addhome;

import android.content.Intent;
import android.view.View;

import com.daltano.ember.R;
import com.daltano.ember.commom.base.BaseActivity;
import com.daltano.ember.commom.base.BaseViewModel;
import com.daltano.ember.databinding.ActivityForSelectRoleBinding;

/**
 * @function 家主和安装者的选择页面
 */
public class ActivityForSelectRole extends BaseActivity<BaseViewModel, ActivityForSelectRoleBinding> {
    /**
     * Entry type, defaulting to 1: it sets the toolbar style, with 1 light and 2 green, and is
     * passed on unchanged to the next page.
     */
    private int actionType = 1;
    // 数据来源
    private String action;

    @Override
    protected void initData() {
        super.initData();
        // The action is read once here and later decides where both role buttons lead.
        actionType = getIntent().getIntExtra("com.daltano.ember.key.KEY_FOR_ENTER_FROM_TYPE", 1);
        // 初始化状态栏颜色
        setDarkStatusBar(actionType == 1);
        // 获取action
        action = getIntent().getAction();
    }

    @Override
    protected void initUi() {
        super.initUi();
        // 设置标题
        setTitle(R.string.srs_text_for_title);
        // 根据来源类型设置ToolBar样式
        if (actionType == 1) {// 浅色ToolBar
            setToolBarColor(getResources().getColor(R.color.ac_dddddd));
            setTitleTextColor(getResources().getColor(R.color.ac_333333));
            setLeft1Content(null, R.drawable.selector_for_black_back_icon);
        } else if (actionType == 2) {// 绿色ToolBar
            setToolBarColor(getResources().getColor(R.color.ac_94c11f));
            setTitleTextColor(getResources().getColor(R.color.ac_ffffff));
            setLeft1Content(null, R.drawable.selector_for_white_back_icon);
        }
    }

    @Override
    protected void initListener() {
        // 安装者按钮
        mBinding.tvInstallerBtnForSelectRole.setOnClickListener(this);
        // 家主按钮
        mBinding.tvOwnerBtnForSelectRole.setOnClickListener(this);
    }

    @Override
    protected void subscribeEvents() {

    }

    @Override
    protected void clickResponse(View view) {
        // 选择安装者
        if (view == mBinding.tvInstallerBtnForSelectRole) {
            Intent intent = new Intent();
            // The constant is the receiver of equals, so a null action simply fails both tests and
            // reaches the return below.
            if ("com.daltano.ember.action.ACTION_FOR_WIFI_SET_UP".equals(action)) {
                intent.setClass(ActivityForSelectRole.this, ActivityForSelectedDeviceType.class);
            } else if ("com.daltano.ember.action.ACTION_FOR_GATEWAY_CODE".equals(action)) {
                intent.setClass(ActivityForSelectRole.this, ActivityForGatewayCode.class);
            } else {
                // Any unknown action leaves the page where it is, with no intent sent.
                return;
            }
            // 添加action
            intent.setAction("com.daltano.ember.action.ACTION_FOR_IS_INSTALLER");
            // The next page receives the role only through the action set just above, plus the
            // original entry type.
            intent.putExtra("com.daltano.ember.key.KEY_FOR_ENTER_FROM_TYPE", actionType);
            skipTo(intent);
        }
        // 选择家主
        else if (view == mBinding.tvOwnerBtnForSelectRole) {
            // Same routing as the installer branch; only the role action written into the intent
            // differs.
            Intent intent = new Intent();
            if ("com.daltano.ember.action.ACTION_FOR_WIFI_SET_UP".equals(action)) {
                intent.setClass(ActivityForSelectRole.this, ActivityForSelectedDeviceType.class);
            } else if ("com.daltano.ember.action.ACTION_FOR_GATEWAY_CODE".equals(action)) {
                intent.setClass(ActivityForSelectRole.this, ActivityForGatewayCode.class);
            } else {
                return;
            }
            // 添加action
            intent.setAction("com.daltano.ember.action.ACTION_FOR_IS_HOME_OWNER");
            intent.putExtra("com.daltano.ember.key.KEY_FOR_ENTER_FROM_TYPE", actionType);
            skipTo(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_for_select_role;
    }
}
