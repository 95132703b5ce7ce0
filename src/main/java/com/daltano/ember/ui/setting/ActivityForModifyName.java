/*
 * Lets the user edit their first and last name and saves when they leave. It loads the stored
 * user, fills both fields and places the cursor at the end of each. On back, or Done on the
 * last-name field, it compares the trimmed input with the stored names and asks the shared
 * GlobalViewModel to update only when both fields are non-empty and either name changed. When the
 * update succeeds, an observer reloads the user and refreshes both fields.
 */
package com.daltano.ember.ui.setting;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.daltano.ember.R;
import com.daltano.ember.commom.base.BaseActivity;
import com.daltano.ember.commom.base.BaseViewModel;
import com.daltano.ember.commom.viewmodel.GlobalViewModel;
import com.daltano.ember.data.entity.User;
import com.daltano.ember.data.utils.UserInfoUtils;
import com.daltano.ember.databinding.ActivityForModifyNameBinding;
import com.daltano.ember.utils.FormatVerify;

/**
 * 设置  修改名称页
 */

public class ActivityForModifyName extends BaseActivity<BaseViewModel, ActivityForModifyNameBinding> {
    private User userInfo;

    @Override
    protected void initData() {
        super.initData();
        setDarkStatusBar(false);
        userInfo = UserInfoUtils.getUser();
    }

    @Override
    protected void initUi() {
        super.initUi();
        setTitle(R.string.yn_text_for_title);
        setLeft1Content(null, R.drawable.selector_for_white_back_icon);
        setToolBarColor(getResources().getColor(R.color.ac_58aebd));

        setUserInfo();
        FormatVerify.removeEmoji(mBinding.etFirstForModifyName, 15);
        FormatVerify.removeEmoji(mBinding.etLastForModifyName, 15);
    }

    private void setUserInfo() {
        if (userInfo == null) {
            return;
        }
        String firstName = userInfo.getFirstname();
        if (!TextUtils.isEmpty(firstName)) {
            mBinding.etFirstForModifyName.setText(firstName);
            mBinding.etFirstForModifyName.setSelection(firstName.length());
            // Only the first-name field takes focus, with the cursor after the existing text.
            mBinding.etFirstForModifyName.requestFocus();
        }

        String lastName = userInfo.getLastname();
        if (!TextUtils.isEmpty(lastName)) {
            mBinding.etLastForModifyName.setText(lastName);
            mBinding.etLastForModifyName.setSelection(lastName.length());
        }
    }

    @Override
    public void onBackPressed() {
        String firstName = mBinding.etFirstForModifyName.getText().toString().trim();
        String lastName = mBinding.etLastForModifyName.getText().toString().trim();
        // These stay empty when no user is loaded, so any two non-empty names count as a change.
        String oldFirstName = "", oldLastName = "";
        if (userInfo != null) {
            oldFirstName = userInfo.getFirstname();
            oldLastName = userInfo.getLastname();
        }

        // Example: stored "Ann"/"Lee" with input "Ann"/"Lees " trims to "Lees", which differs, so
        // a save is sent; clearing either field sends nothing.
        boolean isModify = !TextUtils.isEmpty(firstName)
                && !TextUtils.isEmpty(lastName)
                && (!TextUtils.equals(oldFirstName, firstName) || !TextUtils.equals(oldLastName, lastName));
        if (isModify) {
            GlobalViewModel.getInstance().modifyUserName(firstName, lastName);
        }
        // Closes right after sending the request; the result is not awaited here.
        finish();
    }

    @Override
    protected void clickResponse(View v) {

    }

    @Override
    protected void subscribeEvents() {
        // The observer is registered on the shared GlobalViewModel singleton, tagged with this
        // class.
        GlobalViewModel.getInstance().setTag(getClass())
                .getModifyUserNameResult(new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean modifyUserNameResult) {
                        if (modifyUserNameResult != null && modifyUserNameResult) {
                            userInfo = UserInfoUtils.getUser();
                            //修改成功后在当前页更新显示
                            mBinding.etFirstForModifyName.setText(userInfo.getFirstname());
                            mBinding.etLastForModifyName.setText(userInfo.getLastname());
                        }
                    }
                });
    }

    @Override
    protected void initListener() {
        mBinding.etLastForModifyName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done on the last-name field runs the same save-and-close as back, and returning
                // true consumes every editor action.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    onBackPressed();
                }
                return true;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_for_modify_name;
    }
}
