/*
 * Runs the invite-code screen, where a user types a code and joins an existing home through
 * JoinHomeViewModel. A Continue tap trims and checks the code, starts the LoadingBtn animation and
 * calls joinHome. Two LiveData observers then fill the shared fields: home comes from the join
 * result or from the error map, and inviteErrorCode comes from the error map. When the button
 * animation finishes, its listener either opens the page that fits the home's state or calls
 * showPop. showPop then uses inviteErrorCode to choose between a two-option dialog and a plain OK
 * dialog.
 */
package com.daltano.ember.ui.addhome;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.daltano.ember.R;
import com.daltano.ember.commom.base.BaseActivity;
import com.daltano.ember.commom.base.BasePopView;
import com.daltano.ember.commom.utils.AnimatorUtils;
import com.daltano.ember.data.entity.Home;
import com.daltano.ember.data.utils.ErrorCode;
import com.daltano.ember.databinding.ActivityForInviteCodeBinding;
import com.daltano.ember.ui.detailandcontrol.ActivityForHolidayModeHome;
import com.daltano.ember.ui.detailandcontrol.ActivityForZoneHome;
import com.daltano.ember.ui.detailandcontrol.ActivityForZoneList;
import com.daltano.ember.view.LoadingBtn;
import com.daltano.ember.viewmodel.JoinHomeViewModel;

import java.util.HashMap;

/**
 * @function 邀请码页面
 */
public class ActivityForInviteCode extends BaseActivity<JoinHomeViewModel, ActivityForInviteCodeBinding> {
    /**
     * Entry type read from the launching intent: 1 gives the light toolbar and dark status bar, 2
     * gives the green toolbar, and any other value gets neither style here.
     */
    private int actionType = 1;
    // 加家错误返回码
    private int inviteErrorCode = -1;
    // 加入家庭返回的details
    private Home home;

    @Override
    protected void initData() {
        super.initData();
        // When the extra is absent the default of 1 applies, so a plain launch gets the light
        // style.
        actionType = getIntent().getIntExtra("com.daltano.ember.key.KEY_FOR_ENTER_FROM_TYPE", 1);
        // 初始化状态栏颜色
        setDarkStatusBar(actionType == 1);
    }

    @Override
    protected void initUi() {
        super.initUi();
        // 设置标题
        setTitle(R.string.ic_text_for_title);
        // 根据来源类型设置ToolBar样式
        if (actionType == 1) {// 浅色ToolBar
            // Only types 1 and 2 restyle the toolbar; for any other type the toolbar colours and
            // back icon are left untouched by this method.
            setToolBarColor(getResources().getColor(R.color.ac_dddddd));
            setTitleTextColor(getResources().getColor(R.color.ac_333333));
            setLeft1Content(null, R.drawable.selector_for_black_back_icon);
        } else if (actionType == 2) {// 绿色ToolBar
            setToolBarColor(getResources().getColor(R.color.ac_94c11f));
            setTitleTextColor(getResources().getColor(R.color.ac_ffffff));
            setLeft1Content(null, R.drawable.selector_for_white_back_icon);
        }
        // 邀请码输入框获取焦点
        mBinding.etValueForInviteCode.requestFocus();
    }

    @Override
    protected void subscribeEvents() {
        // A null result means the join failed and plays the failure animation. A non-null Home is
        // stored first so that the finish listener, which runs after the success animation, can
        // read it.
        vm.getJoinHomeResult().observe(this, new Observer<Home>() {
            @Override
            public void onChanged(Home details) {
                if (details == null) {
                    mBinding.lbContinueBtnForGatewayCode.loadingFailure();
                } else {
                    home = details;
                    mBinding.lbContinueBtnForGatewayCode.loadingSuccess(false);
                }
            }
        });

        // The error channel carries a map from an error code to the Home it refers to. This lets
        // showPop offer to open the home the user has already joined.
        vm.getInviteErrorCode().observe(this, new Observer<HashMap<Integer, Object>>() {
            @Override
            public void onChanged(HashMap<Integer, Object> hashMap) {
                // Only the first key in the map's iteration order is read, and any further entries
                // are ignored. A null or empty map leaves both fields as they were.
                if (hashMap != null && !hashMap.isEmpty()) {
                    // 获取邀请判断状态
                    int key = (int) hashMap.keySet().toArray()[0];
                    // 获取需要跳转的家信息
                    Home value = (Home) hashMap.get(key);
                    inviteErrorCode = key;
                    home = value;
                }
            }
        });
    }

    @Override
    protected void initListener() {
        // 继续按钮
        mBinding.lbContinueBtnForGatewayCode.setOnClickListener(this);
        // 结果加载回调
        mBinding.lbContinueBtnForGatewayCode.setLoadingFinishListener(new LoadingBtn.OnLoadingFinishListener() {
            @Override
            public void onLoadingFinish(boolean v) {
                // Navigation needs both a successful animation and a stored home; otherwise the
                // pending error message, if there is one, is shown.
                if (v && home != null) {
                    skipPage(home);
                } else {
                    showPop();
                }
            }

            @Override
            public void onBtnRestore() {

            }
        });
    }

    /**
     * 根据家的状态跳转：假期模式页面、单个区域页面或区域列表页面
     */
    private void skipPage(Home home) {
        // Holiday mode takes priority over the zone count. For example, a home in holiday mode
        // with three zones opens the holiday page, and the same home without holiday mode opens
        // the zone list.
        if (home.isHolidaymodeactive()) {
            Intent intent = new Intent(ActivityForInviteCode.this, ActivityForHolidayModeHome.class);
            intent.putExtra("com.daltano.ember.key.KEY_FOR_HOME", home);
            intent.putExtra("com.xb.key.KEY_FOR_CLOSE_OTHER_PAGE", true);
            startActivity(intent);
        } else {
            // Only a count of exactly 1 opens the single-zone page; a count of 0 or of 2 or more
            // falls through to the list.
            if (home.getZoneCount() == 1) {
                Intent intent = new Intent(ActivityForInviteCode.this, ActivityForZoneHome.class);
                intent.putExtra("com.daltano.ember.key.KEY_FOR_HOME", home);
                intent.putExtra("com.xb.key.KEY_FOR_CLOSE_OTHER_PAGE", true);
                startActivity(intent);
            } else {
                Intent intent = new Intent(ActivityForInviteCode.this, ActivityForZoneList.class);
                intent.putExtra("com.daltano.ember.key.KEY_FOR_HOME", home);
                intent.putExtra("com.xb.key.KEY_FOR_CLOSE_OTHER_PAGE", true);
                startActivity(intent);
            }
        }
    }

    /**
     * 校验邀请码
     *
     * @return 返回true为校验成功，false为校验不通过
     */
    private boolean checkInput(String value) {
        // The caller has already trimmed the value, so input made only of spaces also lands here
        // as empty.
        if (TextUtils.isEmpty(value)) {// 空
            AnimatorUtils.translationShowToast(mBinding.tvInputRemindForInviteCode, null, mHandler);
            mBinding.etValueForInviteCode.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    protected void showPop() {
        // With no message pending, nothing is shown, so a failed load that produced no errorMsg
        // ends silently.
        if (TextUtils.isEmpty(errorMsg)) {
            return;
        }
        // 特殊处理
        if (inviteErrorCode == ErrorCode.HAS_JOINED_THE_HOME) {// 错误码为11时，提供重试和进入家的选项
            // For the already-joined code the dialog gets two labelled options. Its onCancel
            // callback opens the home through skipPage when a home was stored.
            String cancelContent = getResources().getString(R.string.ic_text_for_try_again);
            String confirmContent = getResources().getString(R.string.ic_text_for_entering_home);
            errorRemindPop.initPopShow(new BasePopView.OperationPopListener() {
                @Override
                public void onCancel() {
                    super.onCancel();
                    if (home != null) {
                        skipPage(home);
                    }
                }
            }, "", errorMsg, cancelContent, confirmContent, false);
        } else {
            // Every other error code, including the initial -1, gets a single OK button with no
            // follow-up action.
            errorRemindPop.initPopShow(new BasePopView.OperationPopListener(), "", errorMsg, getResources().getString(R.string.ok), "", true);
        }
        // 清除错误内容
        errorMsg = null;
    }


    @Override
    protected void clickResponse(View view) {
        // 继续按钮
        if (view == mBinding.lbContinueBtnForGatewayCode) {
            // Surrounding whitespace is stripped before the check, and the trimmed text is what is
            // sent to joinHome.
            String value = mBinding.etValueForInviteCode.getText().toString().trim();
            if (checkInput(value)) {
                // Loading starts before the request, so the observers' loadingSuccess or
                // loadingFailure calls always find the button in its loading state.
                mBinding.lbContinueBtnForGatewayCode.startLoading(this);
                vm.joinHome(value);
            }
            return;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_for_invite_code;
    }
}
