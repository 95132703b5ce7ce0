/*
 * Runs the account registration screen, where the user types an email twice and ticks an agreement
 * box before asking the view model for a verification code. Focus changes, text edits, editor
 * actions and checkbox clicks all lead to showIncorrectRemind, which rewrites the hint text and
 * enables submit only for two matching, valid emails with the box ticked. Submit calls vm.getCode,
 * and the code LiveData observer then opens ActivityForCode for a result. A RESULT_OK from that
 * screen is passed back through setResult and finish, and each error code from the view model
 * opens its own popup. Keyboard show and hide events resize the scroll container using heights
 * cached in two fields.
 */
package com.daltano.ember.ui.launchandlogin;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.daltano.ember.R;
import com.daltano.ember.commom.base.BaseActivity;
import com.daltano.ember.commom.base.BaseApp;
import com.daltano.ember.commom.base.BasePopView;
import com.daltano.ember.commom.base.CommonWebPageActivity;
import com.daltano.ember.commom.base.PopForCommonRemind;
import com.daltano.ember.commom.imllistener.CommonTextWatcher;
import com.daltano.ember.commom.utils.AnimatorUtils;
import com.daltano.ember.commom.utils.Constant;
import com.daltano.ember.commom.utils.SoftKeyBoardListener;
import com.daltano.ember.data.utils.AppUtils;
import com.daltano.ember.data.utils.ErrorCode;
import com.daltano.ember.databinding.ActivityForRegisterBinding;
import com.daltano.ember.pop.PopForNotActive;
import com.daltano.ember.utils.FormatUtil;
import com.daltano.ember.utils.FormatVerify;
import com.daltano.ember.viewmodel.RegisterViewModel;

import java.util.Map;
import java.util.Set;

public class ActivityForRegister extends BaseActivity<RegisterViewModel, ActivityForRegisterBinding> {

  /**
   * Request code for ActivityForCode, matched again in onActivityResult to tell that result apart
   * from others.
   */
  private final int CODE_REQUEST_CODE = 0X10;
  /**
   * EMAIL and CONFIRM_EMAIL are the values of currentType; they decide which field's format
   * showIncorrectRemind checks.
   */
  private final int EMAIL = 1;
  private final int CONFIRM_EMAIL = 2;

  private String userAgreement, privacyPolicy;
  // current value which we are edit now
  private int currentType = EMAIL;
  /**
   * Original scroll view height, captured on the first keyboard show and restored on hide; 0 means
   * it has not been captured yet.
   */
  private int scrollRealHeight = 0;
  /**
   * Keyboard height last applied to the scroll view; reset to 0 on hide so that a resize while the
   * keyboard stays open can be detected.
   */
  private int lastKeyboardHeight = 0;

  private PopForNotActive mPopForNotActive;  // the tip for The user isn't activated

  /**
   * Shown for an already registered account; its cancel button is labelled sign in and its sure
   * button forgot password.
   */
  private PopForCommonRemind mEmailExitPop;

  @Override
  protected void initData(){
    super.initData();

    setDarkStatusBar(false);

    // tip for not active
    mPopForNotActive = new PopForNotActive(this);

    // create a pop for cue for account has exited
    mEmailExitPop = new PopForCommonRemind(this)
            .setTitle(getResources().getString(R.string.pop_title))
            .setContent(getResources().getString(R.string.lr_text_for_email_already_exist))
            .setCancelText(getResources().getString(R.string.lr_text_for_sign_in))
            .setSureText(getResources().getString(R.string.lr_text_for_forgot_password))
            .setSingleBtn(false);
  }

  @Override
  protected void initUi() {
    super.initUi();
    setToolBarShow(false);

    // The placeholder is sized to the status bar height because the toolbar is hidden, so content
    // starts below the status bar.
    ViewGroup.LayoutParams layoutParams = mBinding.vStatusBarPlaceHolderForRegister.getLayoutParams();
    layoutParams.height = AppUtils.getStatusHeight(this);
    mBinding.vStatusBarPlaceHolderForRegister.setLayoutParams(layoutParams);

    userAgreement = getResources().getString(R.string.ca_text_for_user_agreement);
    privacyPolicy = getResources().getString(R.string.ca_text_for_privacy_policy);
    // Titles from BaseApp replace the resource defaults; the same strings are underlined and later
    // compared with the clicked text, so both uses must hold identical values.
    if (BaseApp.userAgreement != null) {
      userAgreement = BaseApp.userAgreement.getTitle();
    }
    if (BaseApp.privacyPolicy != null) {
      privacyPolicy = BaseApp.privacyPolicy.getTitle();
    }
    mBinding.tvRemindForRegister.setText(getResources().getString(R.string.ca_text_for_create_account_remind, userAgreement, privacyPolicy));

    // The trailing strings name the spans to underline, and the callback gets the clicked span's
    // text, which is matched by equals against the two titles.
    FormatUtil.addUnderLineAndClick(mBinding.tvRemindForRegister, new FormatUtil.TextClickListener() {
      @Override
      public void onTextClick(String text) {
        if (text.equals(userAgreement)) {
          Intent webIntent = new Intent(ActivityForRegister.this, CommonWebPageActivity.class);
          webIntent.putExtra("com.xb.key.KEY_FOR_WEB_PAGE_TITLE", userAgreement);
          webIntent.putExtra("com.xb.key.KEY_FOR_WEB_PAGE_TYPE", Constant.USER_AGREEMENT);
          // Falls back to an empty URL when BaseApp holds no agreement object.
          webIntent.putExtra("com.xb.key.KEY_FOR_WEB_PAGE_URL",BaseApp.userAgreement != null? BaseApp.userAgreement.getUrl():"");
          startActivity(webIntent);
        } else if (text.equals(privacyPolicy)) {
          Intent webIntent = new Intent(ActivityForRegister.this, CommonWebPageActivity.class);
          webIntent.putExtra("com.xb.key.KEY_FOR_WEB_PAGE_TITLE", privacyPolicy);
          webIntent.putExtra("com.xb.key.KEY_FOR_WEB_PAGE_TYPE", Constant.PRIVACY_AGREEMENT);
          webIntent.putExtra("com.xb.key.KEY_FOR_WEB_PAGE_URL",BaseApp.privacyPolicy != null?BaseApp.privacyPolicy.getUrl():"");
          startActivity(webIntent);
        }
      }
    }, -1, userAgreement, privacyPolicy);

    // remove the Emoji
    FormatVerify.removeEmoji(mBinding.etEmailForRegister, 0);
    FormatVerify.removeEmoji(mBinding.etConfirmEmailForRegister, 0);

    // Prefills the first email from the launching intent and puts the caret at its end.
    String displayEmail = getIntent().getStringExtra("com.xb.key.KEY_FOR_CREATE_ACCOUNT"); // 获取登录Email
    if (!TextUtils.isEmpty(displayEmail)) {
      mBinding.etEmailForRegister.setText(displayEmail);
      mBinding.etEmailForRegister.setSelection(displayEmail.length());
    }
  }

  @Override
  protected void subscribeEvents() {

    // create account action
    vm.getCodeLiveData().observe(this, new Observer<Boolean>() {
      @Override
      public void onChanged(Boolean aBoolean) {
        // Checks for null before unboxing; a false value does nothing.
        if (aBoolean != null && aBoolean) {
          Intent codeIntent = new Intent(ActivityForRegister.this, ActivityForCode.class);
          codeIntent.putExtra("type", 1);
          // The confirmation field's trimmed text is what the code screen receives as the email.
          codeIntent.putExtra("email", mBinding.etConfirmEmailForRegister.getText().toString().trim());
          startActivityForResult(codeIntent, CODE_REQUEST_CODE);
        }
      }
    });

    // the errors
    vm.getErrorLiveData().observe(this, new Observer<Map<Integer, String>>() {
      @Override
      public void onChanged(Map<Integer, String> integerStringMap) {
        // Each entry in the map opens its own popup, in the map's iteration order.
        Set<Map.Entry<Integer, String>> entrySet = integerStringMap.entrySet();
        for (Map.Entry<Integer, String> entry : entrySet) {
          if (entry.getKey() == ErrorCode.REGISTER_EMAIL_NOT_ACTIVATE) {  // the account has not been activated
            mPopForNotActive.initPopShow(new BasePopView.OperationPopListener() {
              @Override
              public void onSure(Object... value) {
                super.onSure(value);
                // After the not-activated popup is confirmed, a neutral (not selected) hint
                // replaces the logo for 3000 ms, and then the logo comes back.
                mBinding.tvInputRemindForRegister.setText(R.string.text_for_email_address_copied);
                mBinding.tvInputRemindForRegister.setSelected(false);
                AnimatorUtils.viewShowAndHide(mBinding.tvInputRemindForRegister, mBinding.ivLogoIconForRegister);
                mHandler.postDelayed(new Runnable() {
                  @Override
                  public void run() {
                    AnimatorUtils.viewShowAndHide(mBinding.ivLogoIconForRegister, mBinding.tvInputRemindForRegister);
                  }
                }, 3000);
              }
            });
          } else if (entry.getKey() == ErrorCode.ACCOUNT_HAS_BEEN_REGISTERED) { // the account is registered
            mEmailExitPop.initPopShow(new BasePopView.OperationPopListener() {
              @Override
              public void onSure(Object... value) { // forgot password
                super.onSure(value);
                // The forgot password path hands the first email and type 272 to ActivityForHelp
                // and closes this screen; cancel (sign in) only closes it.
                Intent intent = new Intent(ActivityForRegister.this, ActivityForHelp.class);
                intent.putExtra("com.daltano.ember.key.KEY_FOR_LOGIN_EMAIL", mBinding.etEmailForRegister.getText().toString().trim());
                intent.putExtra("type", 272);
                startActivity(intent);
                finish();
              }

              @Override
              public void onCancel() {
                super.onCancel();
                finish();
              }
            });
          } else {
            // Any other code shows a generic popup with the server message and an OK button.
            errorRemindPop.initPopShow(new BasePopView.OperationPopListener(), "", entry.getValue(), getResources().getString(R.string.ok), "", true);
          }
        }
      }
    });
  }

  @Override
  protected void initListener() {
    mBinding.tvGoBackForRegister.setOnClickListener(this);
    mBinding.tvReturnSignInForRegister.setOnClickListener(this);
    mBinding.tvSubmitForRegister.setOnClickListener(this);

    // edit text focus change
    mBinding.etEmailForRegister.setOnFocusChangeListener(focusChangeListener);
    mBinding.etConfirmEmailForRegister.setOnFocusChangeListener(focusChangeListener);

    // text watcher
    mBinding.etEmailForRegister.addTextChangedListener(textWatcher);
    mBinding.etConfirmEmailForRegister.addTextChangedListener(textWatcher);

    mBinding.etEmailForRegister.setOnEditorActionListener(actionListener);
    mBinding.etConfirmEmailForRegister.setOnEditorActionListener(actionListener);
    mBinding.ivSelectIconForRegister.setOnClickListener(this);

    // 监听软键盘变化
    SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
      @Override
      public void keyBoardShow(int height) {
        // Shrinks the scroll view to the page height minus the keyboard height, so a page of 1800
        // with an 800 keyboard gives a scroll height of 1000.
        int pageContainerHeight = mBinding.clPageContainerForRegister.getHeight();
        int btnContainerHeight = mBinding.clBtnContainerForRegister.getHeight();

        if (scrollRealHeight <= 0) {
          scrollRealHeight = mBinding.svContentContainerForRegister.getHeight();
        }
        // True when the keyboard was already open and changed size, for example from 800 to 900,
        // so the resize applies even if the new height is below the button container height.
        boolean flag = (lastKeyboardHeight != height && lastKeyboardHeight > 0 && height > 0);
        if (height > btnContainerHeight || flag) {
          ViewGroup.LayoutParams scrollViewParams = mBinding.svContentContainerForRegister.getLayoutParams();
          scrollViewParams.height = pageContainerHeight - height;
          mBinding.svContentContainerForRegister.setLayoutParams(scrollViewParams);
          lastKeyboardHeight = height;
        }
      }

      @Override
      public void keyBoardHide(int height) {
        // Puts back the height cached on the first show and clears lastKeyboardHeight so the next
        // show starts fresh.
        ViewGroup.LayoutParams scrollViewParams = mBinding.svContentContainerForRegister.getLayoutParams();
        scrollViewParams.height = scrollRealHeight;
        mBinding.svContentContainerForRegister.setLayoutParams(scrollViewParams);
        lastKeyboardHeight = 0;
      }
    });
  }

  /**
   * Action when edit text focus change
   */
  private View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
    @Override
    public void onFocusChange(View view, boolean b) {
      // Acts only when a field gains focus: it records which field is being edited and then
      // validates again.
      if (b) {
        if (view == mBinding.etEmailForRegister) {
          currentType = EMAIL;
        } else if (view == mBinding.etConfirmEmailForRegister) {
          currentType = CONFIRM_EMAIL;
        }
        showIncorrectRemind();
      }
    }
  };

  /**
   * Action when executed the enter action
   */
  private TextView.OnEditorActionListener actionListener = new TextView.OnEditorActionListener() {
    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
      showIncorrectRemind();
      // Returning false leaves the event unconsumed, so the editor's default action still runs
      // after validation.
      return false;
    }
  };

  /**
   * text watcher
   */
  private TextWatcher textWatcher = new CommonTextWatcher() {

    @Override
    public void afterTextChanged(Editable editable) {
      // Every edit to either field validates again, keeping the hint and submit state current.
      showIncorrectRemind();
    }
  };

  /**
   * Show tip information when cue words are different
   */
  private void showIncorrectRemind() {
    String firstInput = mBinding.etEmailForRegister.getText().toString().trim();
    String confirmInput = mBinding.etConfirmEmailForRegister.getText().toString().trim();

    // Starts with the neutral (not selected) state; only the format and mismatch branches set it
    // back to selected, which marks an error.
    mBinding.tvInputRemindForRegister.setSelected(false);
    // input information field check
    if (currentType == EMAIL) { // the focus was first item
      if (!TextUtils.isEmpty(firstInput) && !FormatVerify.isEmail(firstInput)) { // incorrect format
        mBinding.tvInputRemindForRegister.setSelected(true);
        mBinding.tvInputRemindForRegister.setText(R.string.ca_text_for_email_regulation_3);
      } else if (!TextUtils.isEmpty(firstInput) && !TextUtils.isEmpty(confirmInput) && !firstInput.equals(confirmInput)) { // is different
        mBinding.tvInputRemindForRegister.setSelected(true);
        mBinding.tvInputRemindForRegister.setText(R.string.ca_text_for_email_regulation_4);
      } else {
        mBinding.tvInputRemindForRegister.setText(R.string.ca_text_for_email_regulation_2);
      }
    } else if (currentType == CONFIRM_EMAIL) { // the focus is confirm Item
      if (!TextUtils.isEmpty(confirmInput) && !FormatVerify.isEmail(confirmInput)) {
        mBinding.tvInputRemindForRegister.setSelected(true);
        mBinding.tvInputRemindForRegister.setText(R.string.ca_text_for_email_regulation_3);
      } else if (!TextUtils.isEmpty(firstInput) && !TextUtils.isEmpty(confirmInput) && !firstInput.equals(confirmInput)) { // is different
        mBinding.tvInputRemindForRegister.setSelected(true);
        mBinding.tvInputRemindForRegister.setText(R.string.ca_text_for_email_regulation_4);
      } else {
        mBinding.tvInputRemindForRegister.setText(R.string.ca_text_for_email_regulation_2);
      }
    }

    boolean isSelected = mBinding.ivSelectIconForRegister.isSelected();
    // A pass needs both fields non-empty, equal after trimming and both accepted by isEmail;
    // submit also needs the agreement icon selected.
    boolean pass = !TextUtils.isEmpty(firstInput) && !TextUtils.isEmpty(confirmInput) && firstInput.equals(confirmInput) && FormatVerify.isEmail(firstInput) && FormatVerify.isEmail(confirmInput);
    mBinding.tvSubmitForRegister.setEnabled(pass && isSelected);

    // Reveals the hint, swapping it with the logo, only when input fails, the hint is hidden and
    // it has text, so repeated calls do not animate again.
    if (!pass && mBinding.tvInputRemindForRegister.getVisibility() != View.VISIBLE && !TextUtils.isEmpty(mBinding.tvInputRemindForRegister.getText())) {
      AnimatorUtils.viewShowAndHide(mBinding.tvInputRemindForRegister, mBinding.ivLogoIconForRegister);
    }
  }

  @Override
  protected void clickResponse(View view) {
    if (view == mBinding.tvGoBackForRegister) {  //back to log in page
      finish();
    } else if (view == mBinding.tvSubmitForRegister) {  // create account action
      String firstInput = mBinding.etEmailForRegister.getText().toString().trim();
      String confirmInput = mBinding.etConfirmEmailForRegister.getText().toString().trim();
      // Sends both trimmed values; the outcome arrives through the codeLiveData or errorLiveData
      // observers.
      vm.getCode(firstInput, confirmInput);
    } else if (view == mBinding.tvReturnSignInForRegister) {  // sign in action
      // Reports RESULT_OK so the caller can treat this as a return to sign-in.
      setResult(Activity.RESULT_OK);
      finish();
    } else if (view == mBinding.ivSelectIconForRegister) { // user agreement
      // Toggles the agreement icon's selected state and validates again so the submit button
      // follows it.
      mBinding.ivSelectIconForRegister.setSelected(!mBinding.ivSelectIconForRegister.isSelected());
      showIncorrectRemind();
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // When the code screen ends with RESULT_OK, this screen also finishes with RESULT_OK so
    // success reaches the caller.
    if (requestCode == CODE_REQUEST_CODE && resultCode == RESULT_OK) { // the request code is created accound
      setResult(Activity.RESULT_OK);
      finish();
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_for_register;
  }
}
