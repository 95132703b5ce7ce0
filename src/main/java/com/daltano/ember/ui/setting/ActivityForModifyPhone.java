/*
 * Lets the user edit their stored phone number in a single field, prefilled from UserInfoUtils.
 * Leaving the screen by back press or the keyboard's Done action sends the new number through the
 * shared GlobalViewModel when it has changed and is valid or empty. The screen then closes. A
 * successful update result reloads the user and refreshes the field.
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
import com.daltano.ember.databinding.ActivityForModifyPhoneBinding;
import com.daltano.ember.utils.FormatVerify;

public class ActivityForModifyPhone extends BaseActivity<BaseViewModel
    , ActivityForModifyPhoneBinding> {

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
    setTitle(R.string.mp_text_for_title);
    setLeft1Content(null, R.drawable.selector_for_white_back_icon);
    setToolBarColor(getResources().getColor(R.color.ac_58aebd));
    setUserInfo();
  }

  private void setUserInfo() {
    if (userInfo == null) {
      return;
    }
    String userName = userInfo.getPhonenumber();
    mBinding.etNewForModifyPhone.setText(userName);
    // Places the cursor after the existing number and focuses the field so the user can edit it at
    // once.
    mBinding.etNewForModifyPhone.setSelection(userName.length());
    mBinding.etNewForModifyPhone.requestFocus();
  }

  @Override
  public void onBackPressed() {
    String userPhone = mBinding.etNewForModifyPhone.getText().toString().trim();
    // A request is sent only when a user was loaded and the text differs from the stored number.
    // An empty field also counts as a change, so clearing a stored number sends an empty string,
    // while leaving it unchanged sends nothing. The screen finishes in every case.
    boolean isModify = userInfo != null && !TextUtils.equals(userInfo.getPhonenumber(), userPhone)
        && (FormatVerify.isPhone(userPhone) || TextUtils.isEmpty(userPhone));
    if (isModify) {
      GlobalViewModel.getInstance().modifyUserPhone(userPhone);
    }
    finish();
  }

  @Override
  protected void subscribeEvents() {
    GlobalViewModel.getInstance().setTag(getClass()).getModifyUserNameResult(new Observer<Boolean>() {
      @Override
      public void onChanged(Boolean result) {
        // Refreshes from the stored user only on a true result and while the activity is still
        // live.
        if (result != null && result && activityIsLive) {
          userInfo = UserInfoUtils.getUser();
          mBinding.etNewForModifyPhone.setText(userInfo.getPhonenumber());
        }
      }
    });
  }

  @Override
  protected void initListener() {
    mBinding.etNewForModifyPhone.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Every editor action is consumed by returning true, but only Done saves and closes the
        // screen.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
          onBackPressed();
        }
        return true;
      }
    });
  }

  @Override
  protected void clickResponse(View v) {

  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_for_modify_phone;
  }
}
