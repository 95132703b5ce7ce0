/*
 * Shows the details of an invited user who has not accepted yet, and lets the home owner re-send
 * or remove the invitation. initData reads the home and the invited user from the intent and
 * builds the removal confirmation pop, and initUi fills the titles and the info rows from those
 * two fields. Clicks call the view model, and its results come back through the observers
 * registered in subscribeEvents. The user field is shared by all of these: it is replaced after a
 * successful re-invite, flagged deleted after removal, and returned to the caller in the result
 * intent.
 */
package com.daltano.ember.ui.sidemenu;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Observer;

import com.daltano.ember.R;
import com.daltano.ember.commom.base.BaseActivity;
import com.daltano.ember.commom.base.BasePopView;
import com.daltano.ember.data.entity.Home;
import com.daltano.ember.data.entity.InviteUser;
import com.daltano.ember.data.utils.DateFormatUtils;
import com.daltano.ember.databinding.ActivityForUserUnacceptedBinding;
import com.daltano.ember.pop.PopForCommonDelete;
import com.daltano.ember.view.LoadingBtn;
import com.daltano.ember.viewmodel.UnAcceptInviteViewModel;

/**
 * 未接受邀请的用户信息界面
 */

public class ActivityForUnAcceptedUser extends BaseActivity<UnAcceptInviteViewModel,ActivityForUserUnacceptedBinding> {
    private Home home;
    private InviteUser user;
    private PopForCommonDelete removeInvitationPop;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_for_user_unaccepted;
    }

    @Override
    protected void initData() {
        super.initData();
        setDarkStatusBar(false);
        // Both extras are required, because initUi, initUserInfo and clickResponse dereference
        // home and user without null checks.
        home = getIntent().getParcelableExtra("com.daltano.ember.key.KEY_FOR_HOME");
        user = getIntent().getParcelableExtra("com.daltano.ember.key.KEY_FOR_INVITED_USER");

        /**
           删除邀请的PopView
         */
        removeInvitationPop = new PopForCommonDelete(this)
                .setTitle(getResources().getString(R.string.su_text_for_remove_invitation))
                .setRemindContent(getResources().getString(R.string.su_text_for_remove_invitation_remind))
                .setBtnText(getResources().getString(R.string.su_text_for_remove));
    }

    @Override
    protected void initUi() {
        super.initUi();
        // Swaps the single title for the two-line title container, with the user name on the first
        // line and the home name on the second.
        mBaseBinding.tvTitle.setVisibility(View.GONE);
        mBaseBinding.ll2TitleContainer.setVisibility(View.VISIBLE);
        mBaseBinding.tvFirstTitle.setText(user.getName());
        mBaseBinding.tvSecondTitle.setText(home.getName());
        setLeft1Content(null,R.drawable.selector_for_white_back_icon);
        setToolBarColor(getResources().getColor(R.color.ac_555555));
        initUserInfo();
    }

    /**
     * 初始化用户信息
     */
    private void initUserInfo(){
        mBinding.tvNameForUnacceptedUser.setText(user.getName());
        mBinding.tvUserEmailForUnacceptedUser.setText(user.getEmail());
        // Takes the first eight characters of the formatted invite time, so the formatted string
        // must be at least that long or substring throws.
        String date = DateFormatUtils.dateFormat(user.getInvitetime()).substring(0,8);
        mBinding.tvInviteTimeForUnacceptedUser.setText(getResources().getString(R.string.su_text_for_invite_time,date));
    }

    @Override
    protected void subscribeEvents() {
        /**
         * 刷新邀请的结果
         */
        vm.getRefreshInviteResult().observe(this, new Observer<InviteUser>() {
            @Override
            public void onChanged(InviteUser user) {
                // A non-null value means the re-invite succeeded, and null means it failed.
                if(user!=null){
                    // Replacing the field makes a later back press return the refreshed user,
                    // including its new invite time, to the list screen.
                    ActivityForUnAcceptedUser.this.user = user;
                    String date = DateFormatUtils.dateFormat(ActivityForUnAcceptedUser.this.user.getInvitetime()).substring(0,8);
                    mBinding.tvInviteTimeForUnacceptedUser.setText(getResources().getString(R.string.su_text_for_invite_time,date));
                    mBinding.lbReinviteBtnForUnacceptedUser.loadingSuccess(true);
                }else{
                    // Reports failure to the button, and the finish listener set in initListener
                    // shows a pop when loadingSuccess is false.
                    mBinding.lbReinviteBtnForUnacceptedUser.loadingFailure();
                }
            }
        });

        /**
         * 删除邀请的结果
         */
        vm.getDeleteInviteResult().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean result) {
                // A null or false result is ignored, so the screen stays open after a failed
                // removal.
                if(result!=null&&result){
                    // The delete flag tells ActivityForUserManagement to drop this entry from its
                    // list instead of copying the role and invite time.
                    user.setDelete(true);
                    Intent intent = new Intent();
                    intent.putExtra("com.daltano.ember.key.KEY_FOR_INVITED_USER",user);
                    setResult(Activity.RESULT_OK,intent);
                    finish();

                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back always returns RESULT_OK with the current user, even when nothing changed, so the
        // caller's merge path runs every time.
        Intent data = new Intent();
        data.putExtra("com.daltano.ember.key.KEY_FOR_INVITED_USER",user);
        setResult(Activity.RESULT_OK,data);
        finish();
    }

    @Override
    protected void initListener() {
        mBinding.lbReinviteBtnForUnacceptedUser.setOnClickListener(this);
        mBinding.tvRemoveInvitationForUnacceptedUser.setOnClickListener(this);
        mBinding.lbReinviteBtnForUnacceptedUser.setLoadingFinishListener(new LoadingBtn.OnLoadingFinishListener() {
            @Override
            public void onLoadingFinish(boolean loadingSuccess) {
                if(!loadingSuccess){
                    //加载失败时显示提示框
                    showPop();
                }
            }

            @Override
            public void onBtnRestore() {

            }
        });
    }

    @Override
    protected void clickResponse(View v) {
        if(v==mBinding.lbReinviteBtnForUnacceptedUser){
            //显示loadView
            mBinding.lbReinviteBtnForUnacceptedUser.startLoading(this);
            // Puts the button into its loading state before sending the request with the home's
            // gateway id and the user id, and the outcome arrives in the getRefreshInviteResult
            // observer.
            vm.refreshInvite(home.getGatewayid(),user.getId());
        }else if(v==mBinding.tvRemoveInvitationForUnacceptedUser){
            //删除邀请
            removeInvitationPop.initPopShow(new BasePopView.OperationPopListener(){
                @Override
                public void onSure(Object... sender) {
                    super.onSure(sender);
                    // Deletion is requested only after the user confirms in the pop, and a true
                    // result in the getDeleteInviteResult observer finishes this screen.
                    vm.deleteInvite(home.getGatewayid(),user.getId());
                }
            } );
        }
    }
}
