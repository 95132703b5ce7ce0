/*
 * Drives a password-change screen with three fields (current, new, confirm), a shared reminder
 * text and a loading save button. A single focus listener records which field is active so that
 * one shared text watcher knows which field's text it is checking; a failed format check on the
 * new or confirm field sets hasError and locks touch focus to that field. A save click checks the
 * fields locally, then sends the change through the view model. The view model's result drives the
 * button's loading animation, and the animation's finish callback chooses between signing out, a
 * wrong-password dialog and a general error. A successful sign-out returns the app to the login
 * screen.
 */
package com.daltano.ember.ui.setting;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.daltano.ember.R;
import com.daltano.ember.commom.base.BaseActivity;
import com.daltano.ember.commom.base.BasePopView;
import com.daltano.ember.commom.base.PopForCommonRemind;
import com.daltano.ember.commom.imllistener.CommonTextWatcher;
import com.daltano.ember.commom.utils.ActivityManager;
import com.daltano.ember.commom.utils.AnimatorUtils;
import com.daltano.ember.databinding.ActivityForModifyPasswordBinding;
import com.daltano.ember.ui.launchandlogin.ActivityForHelp;
import com.daltano.ember.ui.launchandlogin.ActivityForLogin;
import com.daltano.ember.utils.FormatVerify;
import com.daltano.ember.view.LoadingBtn;
import com.daltano.ember.viewmodel.ModifyPasswordViewModel;
import com.daltano.ember.views.widget.InputEditText;

public class ActivityForModifyPassword extends BaseActivity<ModifyPasswordViewModel, ActivityForModifyPasswordBinding> {

  /**
   * Last outcome from the view model, read by the loading-finish listener once the button
   * animation ends; true means changed, false means the current password was rejected.
   */
  private Boolean modifyResult;
  private PopForCommonRemind enterIncorrectPop;
  private PopForCommonRemind passwordIncorrectPop;
  /**
   * Values for currentFocusType, compared in the text watcher's switch and in clickResponse.
   */
  private final int CURRENT_PASSWORD = 0x01, NEW_PASSWORD = 0x02, CONFIRM_PASSWORD = 0x03;
  /**
   * 记录当前输入框的焦点类型
   */
  private int currentFocusType = CURRENT_PASSWORD;
  /**
   * Set by the text watcher when the new or confirm text fails FormatVerify.isPassword, and
   * cleared only in canFocusAll; while true, save clicks and keyboard actions just mark the
   * reminder as selected instead of proceeding.
   */
  private boolean hasError = false;
  /**
   * The text watcher receives only the Editable, not the view, so this listener must record which
   * field gained focus before any typing there is checked; the current field shows the
   * enter-password prompt, the other two share the page reminder text.
   */
  private View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
      if (hasFocus) {
        if (v == mBinding.etCurrentForModifyPassword) {
          mBinding.tvInputRemindForModifyPassword
              .setText(getResources().getString(R.string.yp_text_for_enter_password));
          currentFocusType = CURRENT_PASSWORD;
        } else if (v == mBinding.etNewForModifyPassword) {
          mBinding.tvInputRemindForModifyPassword
              .setText(getResources().getString(R.string.yp_text_for_page_remind));
          currentFocusType = NEW_PASSWORD;
        } else if (v == mBinding.etConfirmForModifyPassword) {
          mBinding.tvInputRemindForModifyPassword
              .setText(getResources().getString(R.string.yp_text_for_page_remind));
          currentFocusType = CONFIRM_PASSWORD;
        }
        // Gaining focus clears any selected (error) state on the reminder, and it is animated in
        // only when not already visible.
        mBinding.tvInputRemindForModifyPassword.setSelected(false);
        if (mBinding.tvInputRemindForModifyPassword.getVisibility() != View.VISIBLE) {
          AnimatorUtils.viewShowAndHide(mBinding.tvInputRemindForModifyPassword, null);
        }
      }
    }
  };
  /**
   * Returning true consumes the keyboard action while an error is pending, so the keyboard cannot
   * move on; false leaves the default handling in place.
   */
  private TextView.OnEditorActionListener actionListener = new TextView.OnEditorActionListener() {
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
      if (hasError) {
        mBinding.tvInputRemindForModifyPassword.setSelected(true);
        return true;
      } else {
        return false;
      }
    }
  };

  @Override
  protected void initData() {
    super.initData();
    setDarkStatusBar(false);
    // Both dialogs are built once and reused: a single-button one for mismatched entries, and a
    // two-button one for a rejected current password, offering try again or forgotten password.
    enterIncorrectPop = new PopForCommonRemind(this)
        .setTitle(getResources().getString(R.string.ca_text_for_enter_error))
        .setSureText(getResources().getString(R.string.pop_ok))
        .setSingleBtn(true);
    passwordIncorrectPop = new PopForCommonRemind(this)
        .setTitle(getResources().getString(R.string.pop_title))
        .setContent(getResources().getString(R.string.yp_text_for_password_error))
        .setSureText(getResources().getString(R.string.yp_text_for_try_again))
        .setCancelText(getResources().getString(R.string.yp_text_for_forgot_password))
        .setSingleBtn(false);
  }

  @Override
  protected void initUi() {
    super.initUi();
    setTitle(R.string.yp_text_for_title);
    setLeft1Content(null, R.drawable.selector_for_white_back_icon);
    setToolBarColor(getResources().getColor(R.color.ac_58aebd));
  }

  @Override
  protected void subscribeEvents() {
    // A null result counts as a failure and clears modifyResult, so the finish listener shows the
    // general error rather than a previous attempt's outcome.
    vm.getModifyPasswordResult().observe(this, new Observer<Boolean>() {
      @Override
      public void onChanged(Boolean result) {
        if (result != null) {
          modifyResult = result;
          if (result) {
            mBinding.lbSaveBtnForModifyPassword.loadingSuccess(true);
          } else {
            mBinding.lbSaveBtnForModifyPassword.loadingFailure();
          }
        } else {
          modifyResult = null;
          mBinding.lbSaveBtnForModifyPassword.loadingFailure();
        }
      }
    });
    // After a successful sign-out, waits 1000 ms so the success text stays visible, then clears
    // the activity stack and opens the login screen.
    vm.getSignOutResult().observe(this, new Observer<Boolean>() {
      @Override
      public void onChanged(Boolean result) {
        if (result) {
          mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
              ActivityManager.getManager().closeAllActivity();
              Intent intent = new Intent(ActivityForModifyPassword.this, ActivityForLogin.class);
              startActivity(intent);
            }
          }, 1000);
        }
      }
    });
  }

  /**
   * 判断密码是否正确
   */
  private void checkPasswordCorrect() {
    // Trimmed, so a field holding only spaces counts as empty below.
    String currentPassword = mBinding.etCurrentForModifyPassword.getText().toString().trim();
    String newPassword = mBinding.etNewForModifyPassword.getText().toString().trim();
    String confirmPassword = mBinding.etConfirmForModifyPassword.getText().toString().trim();
    // Checks run in a fixed order: a pending format error blocks everything, then all three fields
    // must be filled and new must equal confirm before a request is sent. For example, current
    // "abc", new empty, confirm "x" ends in the last branch and focuses the new field.
    if (hasError) {
      mBinding.tvInputRemindForModifyPassword.setSelected(true);
    } else if (!TextUtils.isEmpty(currentPassword) && !TextUtils.isEmpty(newPassword) && !TextUtils.isEmpty(confirmPassword)) {
      if (newPassword.equals(confirmPassword)) {
        //发送请求
        mBinding.lbSaveBtnForModifyPassword.startLoading(this);
        vm.modifyPassword(currentPassword, newPassword);
      } else {
        String notMatchText = getResources().getString(R.string.yp_text_for_not_match);
        enterIncorrectPop.initPopShow(new BasePopView.OperationPopListener() {
          @Override
          public void onSure(Object... args) {
            super.onSure(args);
            // Closing the mismatch dialog returns focus to the confirm field so the user can
            // retype it.
            mBinding.etConfirmForModifyPassword.requestFocus();
          }
        }, "", notMatchText);
      }
    } else {
      if (TextUtils.isEmpty(currentPassword)) {
        mBinding.etCurrentForModifyPassword.requestFocus();
      } else if (TextUtils.isEmpty(newPassword)) {
        mBinding.etNewForModifyPassword.requestFocus();
      } else if (TextUtils.isEmpty(confirmPassword)) {
        mBinding.etConfirmForModifyPassword.requestFocus();
      }
    }
  }

  /**
   * 只有焦点的editText可以编辑
   */
  private void canFocusUnique(EditText editText) {
    // Turning off touch focus on every field and then turning it back on for the given one keeps
    // the user in the field whose text is invalid.
    mBinding.etCurrentForModifyPassword.setFocusableInTouchMode(false);
    mBinding.etNewForModifyPassword.setFocusableInTouchMode(false);
    mBinding.etConfirmForModifyPassword.setFocusableInTouchMode(false);
    editText.setFocusableInTouchMode(true);
  }

  /**
   * 所有输入框可以编辑
   */
  private void canFocusAll() {
    mBinding.etCurrentForModifyPassword.setFocusableInTouchMode(true);
    mBinding.etNewForModifyPassword.setFocusableInTouchMode(true);
    mBinding.etConfirmForModifyPassword.setFocusableInTouchMode(true);
    // Besides unlocking the fields, this is the only place the error state is reset.
    hasError = false;
    mBinding.tvInputRemindForModifyPassword.setSelected(false);
  }

  /**
   * 文本监听
   */
  private CommonTextWatcher textWatcher = new CommonTextWatcher() {
    @Override
    public void afterTextChanged(Editable s) {
      super.afterTextChanged(s);
      // Empty text in any field unlocks all fields. Text in the current-password field is not
      // format-checked, and unique stays null there, so typing in it also goes through canFocusAll
      // and clears any earlier error. For example, if new-field text fails the check, the user is
      // locked to that field until its text passes or is emptied.
      String passwordText = s.toString().trim();
      if (TextUtils.isEmpty(passwordText)) {
        canFocusAll();
      } else {
        InputEditText unique = null;
        switch (currentFocusType) {
          case CURRENT_PASSWORD:
            break;
          case NEW_PASSWORD:
            hasError = !FormatVerify.isPassword(passwordText);
            unique = mBinding.etNewForModifyPassword;
            break;
          case CONFIRM_PASSWORD:
            hasError = !FormatVerify.isPassword(passwordText);
            unique = mBinding.etConfirmForModifyPassword;
            break;
          default:
            break;
        }
        if (hasError && unique != null) {
          canFocusUnique(unique);
        } else {
          canFocusAll();
        }
      }
    }
  };

  /**
   * 组件监听
   */
  @Override
  protected void initListener() {
    mBinding.lbSaveBtnForModifyPassword.setOnClickListener(this);
    mBinding.lbSaveBtnForModifyPassword.setLoadingFinishListener(new LoadingBtn.OnLoadingFinishListener() {
      @Override
      public void onLoadingFinish(boolean success) {
        // On success, shows the success text and requests sign-out, whose result reaches the
        // sign-out observer. False opens the wrong-password dialog, and any other case shows the
        // general error popup.
        if (success && modifyResult) {
          mBinding.tvInputRemindForModifyPassword.setText(getResources().getString(R.string.yp_text_for_password_set_successful));
          if (mBinding.tvInputRemindForModifyPassword.getVisibility() != View.VISIBLE) {
            AnimatorUtils.viewShowAndHide(mBinding.tvInputRemindForModifyPassword, null);
          }
          vm.pushTokenAndSignOut();
        } else if (modifyResult != null && !modifyResult) {
          passwordIncorrectPop.initPopShow(new BasePopView.OperationPopListener() {
            @Override
            public void onCancel() {
              super.onCancel();
              // The forgot-password choice opens the help screen with the type extra set to 273.
              Intent intent = new Intent(ActivityForModifyPassword.this, ActivityForHelp.class);
              intent.putExtra("type", 273);
              startActivity(intent);
            }

            @Override
            public void onSure(Object... args) {
              super.onSure(args);
              // Try again sends the user back to the current-password field.
              mBinding.etCurrentForModifyPassword.requestFocus();
            }
          });
        } else {
          showPop();
        }
      }

      @Override
      public void onBtnRestore() {

      }
    });
    //输入框获取焦点监听
    mBinding.etCurrentForModifyPassword.setOnFocusChangeListener(onFocusChangeListener);
    mBinding.etNewForModifyPassword.setOnFocusChangeListener(onFocusChangeListener);
    mBinding.etConfirmForModifyPassword.setOnFocusChangeListener(onFocusChangeListener);
    //设置文本监听
    mBinding.etCurrentForModifyPassword.addTextChangedListener(textWatcher);
    mBinding.etNewForModifyPassword.addTextChangedListener(textWatcher);
    mBinding.etConfirmForModifyPassword.addTextChangedListener(textWatcher);
    //设置action监听
    mBinding.etCurrentForModifyPassword.setOnEditorActionListener(actionListener);
    mBinding.etNewForModifyPassword.setOnEditorActionListener(actionListener);
    mBinding.etConfirmForModifyPassword.setOnEditorActionListener(actionListener);
    // Field clicks are also routed to clickResponse, so that tapping while an error is pending
    // highlights the reminder.
    mBinding.etCurrentForModifyPassword.setOnClickListener(this);
    mBinding.etNewForModifyPassword.setOnClickListener(this);
    mBinding.etConfirmForModifyPassword.setOnClickListener(this);
  }

  @Override
  protected void clickResponse(View v) {
    // Tapping a field other than the one being edited while hasError is set marks the reminder as
    // selected. A tap on the current field does this whenever hasError is set, since the error can
    // only come from the other two fields.
    if (v == mBinding.lbSaveBtnForModifyPassword) {
      checkPasswordCorrect();
    } else if (v == mBinding.etCurrentForModifyPassword) {
      if (hasError) {
        mBinding.tvInputRemindForModifyPassword.setSelected(true);
      }
    } else if (v == mBinding.etNewForModifyPassword) {
      if (currentFocusType != NEW_PASSWORD && hasError) {
        mBinding.tvInputRemindForModifyPassword.setSelected(true);
      }
    } else if (v == mBinding.etConfirmForModifyPassword) {
      if (currentFocusType != CONFIRM_PASSWORD && hasError) {
        mBinding.tvInputRemindForModifyPassword.setSelected(true);
      }
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_for_modify_password;
  }
}
