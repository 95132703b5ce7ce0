/*
 * Lists the users invited to a home and opens a detail screen for each one, or the invite screen
 * to add more. initData requests the list for the home's gateway, and the observer copies each
 * non-empty result into inviteUserList, the same object the adapter was given in initUi. Tapping a
 * row opens the unaccepted or accepted user screen depending on role id. onActivityResult merges
 * the returned user back into the list by id, or removes it when it is flagged deleted. Returning
 * from the invite screen, retrying after a network error and tapping the title all reload the
 * whole list instead.
 */
package com.daltano.ember.ui.sidemenu;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.daltano.ember.R;
import com.daltano.ember.adapter.AdapterForUserManagement;
import com.daltano.ember.commom.base.BaseActivity;
import com.daltano.ember.commom.base.BaseRvAdapter;
import com.daltano.ember.data.entity.Home;
import com.daltano.ember.data.entity.InviteUser;
import com.daltano.ember.databinding.ActivityForUserManagementBinding;
import com.daltano.ember.ui.addhome.ActivityForInviteUsers;
import com.daltano.ember.utils.FormatUtil;
import com.daltano.ember.viewmodel.InviteUserListViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户管理界面
 */

//侧边栏选择"User Management"
public class ActivityForUserManagement extends BaseActivity<InviteUserListViewModel, ActivityForUserManagementBinding> {
    private Home home;
    /**
     * One list instance is shared with the adapter, and it is only cleared and refilled in place,
     * so notifyDataSetChanged shows the current contents.
     */
    private List<InviteUser> inviteUserList = new ArrayList<>();
    private AdapterForUserManagement userManagementAdapter;

    /**
     * The three request codes tell onActivityResult which child screen replied, and therefore
     * whether to merge one user or reload everything.
     */
    private final int ACCEPT_USER_REQUEST_CODE = 0X101; //接受邀请用户点进去信息页的请求码
    private final int INVITE_USER_REQUEST_CODE = 0X102; //邀请首页的请求码
    private final int UN_ACCEPT_USER_REQUEST_CODE = 0X103; //未接受邀请用户点进去信息页的请求码

    @Override
    protected int getLayoutId() {
        return R.layout.activity_for_user_management;
    }

    @Override
    protected void initData() {
        super.initData();
        setDarkStatusBar(false);
        home = getIntent().getParcelableExtra("com.daltano.ember.key.KEY_FOR_HOME");
        // The result of this request arrives in the getInviteUserListResult observer registered in
        // subscribeEvents.
        vm.loadInviteUserList(home.getGatewayid());
    }

    @Override
    protected void initUi() {
        super.initUi();
        setTitle(FormatUtil.changeTextSizeAndColor(getResources().getString(R.string.um_text_for_title,home.getName()),getResources().getColor(R.color.ac_ffffff),12,home.getName()));
        setLeft1Content(null,R.drawable.selector_for_white_back_icon);
        setToolBarColor(getResources().getColor(R.color.ac_555555));
        userManagementAdapter = new AdapterForUserManagement(this,inviteUserList);
        mBinding.rvUserListForUserManagement.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvUserListForUserManagement.setAdapter(userManagementAdapter);
    }


    @Override
    protected void subscribeEvents() {
        /**
         * 邀请的user列表
         */
        vm.getInviteUserListResult().observe(this, new Observer<ArrayList<InviteUser>>() {
            @Override
            public void onChanged(ArrayList<InviteUser> result) {
                // A null or empty result only hides the divider, and entries already in the list
                // stay on screen.
                if(result!=null&&!result.isEmpty()){
                    mBinding.vDivider1ForUserManager.setVisibility(View.VISIBLE);
                    inviteUserList.clear();
                    inviteUserList.addAll(result);
                    userManagementAdapter.notifyDataSetChanged();
                    //显示列表
                }else{
                    mBinding.vDivider1ForUserManager.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both detail screens return the user under the same extra key, so they share this merge
        // path.
        if((requestCode==ACCEPT_USER_REQUEST_CODE||requestCode==UN_ACCEPT_USER_REQUEST_CODE)&&resultCode== Activity.RESULT_OK&&data!=null){
            //查看用户的信息发生了改变，可能是角色的变化，也可能是用户的删除
            InviteUser changeUser = data.getParcelableExtra("com.daltano.ember.key.KEY_FOR_INVITED_USER");
            if(changeUser!=null){
                int totalSize = inviteUserList.size();
                InviteUser mInviteUser;
                // totalSize is cached before the loop, so the return after a match is what keeps
                // remove(i) from pushing a later get(i) past the end of the list.
                for(int i = 0 ; i< totalSize ; i ++){
                    mInviteUser = inviteUserList.get(i);
                    // Matching by id requires every list entry to have a non-null id.
                    if(mInviteUser.getId().equals(changeUser.getId())){
                        //找到这个用户
                        if(changeUser.isDelete()){
                            inviteUserList.remove(i);
                        }else{
                            // Only the role id and invite time are copied onto the existing entry,
                            // and its other fields are kept as they were.
                            mInviteUser.setRoleid(changeUser.getRoleid());
                            //角色和邀请时间发生变化
                            mInviteUser.setInvitetime(changeUser.getInvitetime());
                        }
                        // For example, removing the last remaining user leaves size 0 and hides
                        // the divider.
                        mBinding.vDivider1ForUserManager.setVisibility(inviteUserList.size()>0?View.VISIBLE:View.GONE);
                        //显示列表
                        userManagementAdapter.notifyDataSetChanged();
                        return;
                    }
                }
            }
        }else if(requestCode==INVITE_USER_REQUEST_CODE&&resultCode==Activity.RESULT_OK&&data!=null){
            //邀请页返回后重新加载列表
            vm.loadInviteUserList(home.getGatewayid());
        }
    }

    @Override
    protected void initListener() {
        mBinding.tvInviteUserForUserManagement.setOnClickListener(this);
        userManagementAdapter.setOnRvItemClickListener(new BaseRvAdapter.OnRvItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                InviteUser user = inviteUserList.get(position);
                Intent intent;
                // Both branches pass the same two extras, and the chosen request code decides how
                // onActivityResult treats the reply.
                if(user.getRoleid()==6){ //未接受邀请的用户
                    intent = new Intent(ActivityForUserManagement.this,ActivityForUnAcceptedUser.class);
                    intent.putExtra("com.daltano.ember.key.KEY_FOR_HOME",home);
                    intent.putExtra("com.daltano.ember.key.KEY_FOR_INVITED_USER",user);
                    ActivityForUserManagement.this.skipWithResult(intent,UN_ACCEPT_USER_REQUEST_CODE);
                }else{
                    intent = new Intent(ActivityForUserManagement.this,ActivityForAcceptedUser.class);
                    intent.putExtra("com.daltano.ember.key.KEY_FOR_HOME",home);
                    intent.putExtra("com.daltano.ember.key.KEY_FOR_INVITED_USER",user);
                    ActivityForUserManagement.this.skipWithResult(intent,ACCEPT_USER_REQUEST_CODE);
                }
            }
        });

    }

    @Override
    protected void noNetworkTryAgain() {
        // Requests the list again before the base class does its own retry handling.
        vm.loadInviteUserList(home.getGatewayid());
        super.noNetworkTryAgain();
    }

    @Override
    public void onTitleClick(View v) {
        super.onTitleClick(v);
        //重新加载邀请user信息
        vm.loadInviteUserList(home.getGatewayid());
    }

    @Override
    protected void clickResponse(View v) {
        if(v==mBinding.tvInviteUserForUserManagement){
            Intent intent = new Intent(this,ActivityForInviteUsers.class);
            intent.putExtra("com.daltano.ember.key.KEY_FOR_HOME",home);
            intent.putExtra("com.daltano.ember.key.KEY_FOR_ENTER_FROM_TYPE",3);
            // Requires both RESULT_OK and non-null data before onActivityResult reloads the list.
            startActivityForResult(intent,INVITE_USER_REQUEST_CODE);
        }
    }
}
