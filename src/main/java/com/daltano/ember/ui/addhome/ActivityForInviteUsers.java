/*
 * Runs the invite-users screen: the user fills one or more name and email rows for a home and
 * sends invitations for that home's gateway. inviteUserList is shared with AdapterForInviteUser,
 * so additions and deletions here change the list the adapter renders, followed by
 * notifyDataSetChanged. Both Invite and Add More validate every row first with checkInviteUsers,
 * which reports the first bad row and field. After the invite result ends the loading animation,
 * the finish listener either moves on to the summary page or returns RESULT_OK to the caller,
 * depending on the entry type. A soft-keyboard listener resizes a spacer view so the button area
 * stays reachable.
 */
package com.daltano.ember.ui.addhome;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.daltano.ember.R;
import com.daltano.ember.adapter.AdapterForInviteUser;
import com.daltano.ember.commom.base.BaseActivity;
import com.daltano.ember.commom.utils.AnimatorUtils;
import com.daltano.ember.commom.utils.SoftKeyBoardListener;
import com.daltano.ember.data.entity.Home;
import com.daltano.ember.data.entity.SimpleInviteUser;
import com.daltano.ember.databinding.ActivityForInviteUsersBinding;
import com.daltano.ember.utils.FormatUtil;
import com.daltano.ember.utils.FormatVerify;
import com.daltano.ember.view.LoadingBtn;
import com.daltano.ember.viewmodel.InviteUserViewModel;

import java.util.ArrayList;

/**
 * @function 邀请用户列表
 */
public class ActivityForInviteUsers extends BaseActivity<InviteUserViewModel, ActivityForInviteUsersBinding> {
    /**
     * Entry type from the intent, defaulting to 1: 1 is the light toolbar, 2 the green toolbar,
     * and 3 the grey toolbar with the home name in the title and no Skip button. Type 3 also ends
     * the screen with a result instead of opening the summary.
     */
    private int actionType = 1;
    // 邀请用户适配器
    private AdapterForInviteUser inviteUserAdapter;
    // 邀请用户列表
    private ArrayList<SimpleInviteUser> inviteUserList = new ArrayList<>();
    // 家信息
    private Home home;
    // 删除事件监听者
    private AdapterForInviteUser.OperationListener deleteListener = new AdapterForInviteUser.OperationListener() {
        @Override
        public void onDelete(int position) {
            // A row is removed only while more than one exists, so the list never drops below the
            // single row added in initData.
            int size = inviteUserList.size();
            if (size > 1) {
                inviteUserList.remove(position);
                inviteUserAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onInputMaxLimit() {

        }
    };

    @Override
    protected void initData() {
        super.initData();
        // The list is seeded with one empty SimpleInviteUser so the adapter shows one input row
        // from the start. The Home extra may be absent, leaving home null.
        actionType = getIntent().getIntExtra("com.daltano.ember.key.KEY_FOR_ENTER_FROM_TYPE", 1);
        // 初始化状态栏颜色
        setDarkStatusBar(actionType == 1);
        // 初始化用户
        inviteUserList.add(new SimpleInviteUser());
        // 获取家信息
        home = getIntent().getParcelableExtra("com.daltano.ember.key.KEY_FOR_HOME");
    }

    @Override
    protected void initUi() {
        super.initUi();
        if (actionType == 3) {
            // 设置标题,在title中突出家名称
            String title = getResources().getString(R.string.iu_text_for_title_1, home.getName());
            setTitleTextColor(getResources().getColor(R.color.ac_ffffff));
            // Type 3 reads home.getName() with no null check, so this entry type needs the Home
            // extra. The name is passed separately so that FormatUtil can restyle that part of the
            // title at size 12.
            setTitle(FormatUtil.changeTextSizeAndColor(title, getResources().getColor(R.color.ac_ffffff), 12, home.getName()));
            setLeft1Content(null, R.drawable.selector_for_white_back_icon);
            setToolBarColor(getResources().getColor(R.color.ac_555555));
            // 隐藏跳过按钮
            mBinding.tvSkipBtnForInviteUsers.setVisibility(View.GONE);
        } else {
            // 设置标题
            setTitle(R.string.iu_text_for_title);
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

        // 列表设置
        mBinding.rvUserListForInviteUsers.setHasFixedSize(true);
        // The adapter is built over the same inviteUserList instance the activity edits, which is
        // why later changes only need notifyDataSetChanged.
        mBinding.rvUserListForInviteUsers.setNestedScrollingEnabled(false);
        // 创建适配器
        inviteUserAdapter = new AdapterForInviteUser(this, inviteUserList, deleteListener);
        mBinding.rvUserListForInviteUsers.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvUserListForInviteUsers.setAdapter(inviteUserAdapter);
        // 家的邀请码
        if (home != null) {
            // Without a home the code view keeps its layout text.
            mBinding.tvCodeValueForInviteUsers.setText(home.getInvitecode());
        }
    }

    @Override
    protected void subscribeEvents() {
        // 邀请结果
        vm.getInviteUsersResult().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean v) {
                // True plays the success animation and null the failure animation. A false value
                // changes neither animation here.
                if (v != null && v) {
                    mBinding.lbInviteBtnForInviteUsers.loadingSuccess(true);
                } else if (v == null) {
                    mBinding.lbInviteBtnForInviteUsers.loadingFailure();
                }
            }
        });
    }

    @Override
    protected void initListener() {
        // 邀请按钮
        mBinding.lbInviteBtnForInviteUsers.setOnClickListener(this);
        // 继续添加按钮
        mBinding.tvAddMoreBtnForInviteUsers.setOnClickListener(this);
        // 跳过按钮
        mBinding.tvSkipBtnForInviteUsers.setOnClickListener(this);
        // 结果加载回调
        mBinding.lbInviteBtnForInviteUsers.setLoadingFinishListener(new LoadingBtn.OnLoadingFinishListener() {
            @Override
            public void onLoadingFinish(boolean v) {
                if (v) {
                    // Every type other than 3 continues the add-home flow at the summary page,
                    // forwarding the same entry type and home.
                    if (3 != actionType) {// 跳转至汇总页面
                        Intent intent = new Intent(ActivityForInviteUsers.this, ActivityForSummary.class);
                        intent.putExtra("com.daltano.ember.key.KEY_FOR_ENTER_FROM_TYPE", actionType);// 携带来源
                        intent.putExtra("com.daltano.ember.key.KEY_FOR_HOME", home);// 携带数据
                        startActivity(intent);
                    } else {// 返回结果并关闭页面
                        // Type 3 was started for a result, so it reports RESULT_OK with an empty
                        // intent and closes.
                        setResult(RESULT_OK, new Intent());
                        finish();
                    }
                } else {
                    showPop();
                }
            }

            @Override
            public void onBtnRestore() {

            }
        });
        // 软键盘监听
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // The spacer takes the part of the keyboard height that the button container does
                // not cover. For example, a keyboard of 800 px and a container of 200 px give a
                // 600 px spacer; a keyboard shorter than the container leaves the spacer as it
                // was.
                int distance = height - mBinding.clBtnContainerForInviteUser.getHeight();
                if (distance > 0) {
                    ViewGroup.LayoutParams params = mBinding.vKeyboardDistanceForInviteUser.getLayoutParams();
                    params.height = distance;
                    mBinding.vKeyboardDistanceForInviteUser.setLayoutParams(params);
                }
            }

            @Override
            public void keyBoardHide(int height) {
                // Hiding the keyboard collapses the spacer to zero, whatever height it had.
                ViewGroup.LayoutParams params = mBinding.vKeyboardDistanceForInviteUser.getLayoutParams();
                params.height = 0;
                mBinding.vKeyboardDistanceForInviteUser.setLayoutParams(params);
            }
        });
    }

    /**
     * 校验邀请用户的输入，返回{位置, 0-->name, 1-->email}，全部通过返回null
     */
    private int[] checkInviteUsers() {
        // Rows are checked in order and the method stops at the first failure, checking the name
        // before the email in each row.
        for (int i = 0, size = inviteUserList.size(); i < size; i++) {
            SimpleInviteUser inviteUser = inviteUserList.get(i);
            String name = inviteUser.getName();
            String email = inviteUser.getEmail();
            // name为空
            if (TextUtils.isEmpty(name)) {
                // The reminder text is set before the toast animation so the animated view shows
                // the matching message.
                mBinding.tvInputRemindForInviteUsers.setText(getResources().getString(R.string.iu_text_for_empty_name));
                AnimatorUtils.translationShowToast(mBinding.tvInputRemindForInviteUsers, null, mHandler);
                return new int[]{i, 0};
            }
            // 邮箱不正确
            if (!FormatVerify.isEmail(email)) {
                // An empty email gets one message and a non-empty invalid email another. For
                // example, row 2 with a name and the email "abc" returns {2, 1} with the second
                // message.
                mBinding.tvInputRemindForInviteUsers.setText(getResources().getString(TextUtils.isEmpty(email) ? R.string.iu_text_for_error_email : R.string.iu_text_for_error_email_1));
                AnimatorUtils.translationShowToast(mBinding.tvInputRemindForInviteUsers, null, mHandler);
                return new int[]{i, 1};
            }
        }
        // Null is the success signal both callers test for, meaning every row has a name and a
        // valid email.
        return null;
    }

    /**
     * 邀请用户
     */
    private void inviteUser() {
        // Without a home there is no gateway id, so the tap does nothing: no validation and no
        // loading.
        if (home == null) {
            return;
        }
        // 校验数据
        int[] result = checkInviteUsers();
        // Only a fully valid list is sent, and the whole list goes with the gateway id of the
        // current home.
        if (result == null) {
            // 开始加载
            mBinding.lbInviteBtnForInviteUsers.startLoading(ActivityForInviteUsers.this);
            // 开始邀请
            vm.inviteUsers(home.getGatewayid(), inviteUserList);
        } else {
            // 提醒
            if (result.length > 0) {
                // result[1] == 0 tells the adapter that the name field, not the email field, of
                // row result[0] is the one to flag.
                inviteUserAdapter.incorrectRemind(result[0], result[1] == 0);
                AnimatorUtils.translationShowToast(mBinding.tvInputRemindForInviteUsers, null, mHandler);
            }
        }
    }

    @Override
    protected void clickResponse(View view) {
        // 邀请按钮
        if (view == mBinding.lbInviteBtnForInviteUsers) {
            inviteUser();
        }
        // 继续添加按钮
        else if (view == mBinding.tvAddMoreBtnForInviteUsers) {
            // 校验数据
            int[] result = checkInviteUsers();
            // A new row is added only after all existing rows pass, so at most the last row can be
            // incomplete.
            if (result == null) {
                // 添加用户
                inviteUserList.add(new SimpleInviteUser());
                inviteUserAdapter.notifyDataSetChanged();
                // 延时后滚动到底部
                mBinding.svListContainerForInviteUsers.postDelayed(new Runnable() {
                    // The scroll runs from a delayed post rather than right away, so it follows
                    // the adapter update and FOCUS_DOWN reaches the added row.
                    @Override
                    public void run() {
                        // 自动往下滚动
                        mBinding.svListContainerForInviteUsers.fullScroll(View.FOCUS_DOWN);
                        // The new row is always last, at index size − 1, and true points the
                        // adapter at its name field.
                        inviteUserAdapter.incorrectRemind(inviteUserList.size() - 1, true);
                    }
                }, 108);
            } else {
                // 提醒
                if (result.length > 0) {
                    inviteUserAdapter.incorrectRemind(result[0], result[1] == 0);
                }
            }
        }
        // 跳过按钮
        else if (view == mBinding.tvSkipBtnForInviteUsers) {
            // Skip bypasses validation and invitations and goes straight to the summary with the
            // same type and home; for type 3 the button is hidden.
            Intent intent = new Intent(ActivityForInviteUsers.this, ActivityForSummary.class);
            intent.putExtra("com.daltano.ember.key.KEY_FOR_ENTER_FROM_TYPE", actionType);// 携带来源
            intent.putExtra("com.daltano.ember.key.KEY_FOR_HOME", home);// 携带数据
            skipTo(intent);
            return;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_for_invite_users;
    }
}
