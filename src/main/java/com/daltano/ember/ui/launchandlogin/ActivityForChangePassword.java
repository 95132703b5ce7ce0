package com.daltano.ember.ui.launchandlogin;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.daltano.ember.R;
import com.daltano.ember.commom.base.BaseActivity;
import com.daltano.ember.commom.base.BasePopView;
import com.daltano.ember.commom.imllistener.CommonTextWatcher;
import com.daltano.ember.commom.utils.AnimatorUtils;
import com.daltano.ember.commom.utils.SoftKeyBoardListener;
import com.daltano.ember.data.utils.AppUtils;
import com.daltano.ember.databinding.ActivityForChangePasswordBinding;
import com.daltano.ember.utils.FormatVerify;
import com.daltano.ember.viewmodel.ChangePasswordViewModel;

/** Activity：change the password */
public class ActivityForChangePassword extends BaseActivity<ChangePasswordViewModel, ActivityForChangePasswordBinding> {
    /** Is it a password */
    private final int PASSWORD = 1;
    /** Is it a Confirm Password */
    private final int CONFIRM_PASSWORD = 2;
    /** Original height of the scrolling area, restored when the keyboard hides */
    private int scrollRealHeight = 0;
    /** Which EditText currently has the focus */
    private int currentType = PASSWORD;
    /** user name */
    private String email = "";
    /** Verification code */
    private String code = "";
    /** The onFocusChangeListener for the editText */
    private final View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        // Only gaining focus matters. It switches which field's rules drive the hint and then
        // re-evaluates it at once.
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                if (v == mBinding.etPasswordForChange) {
                    currentType = PASSWORD;
                } else if (v == mBinding.etPasswordForConfirm) {
                    currentType = CONFIRM_PASSWORD;
                }
                // Focus can move without any text change, so the hint is recomputed here for the
                // newly focused field.
                showIncorrectRemind();
            }
        }
    };
    /** The editor completes a text listener */
    private final TextView.OnEditorActionListener actionListener = new TextView.OnEditorActionListener() {
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs after the hint is refreshed.
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            showIncorrectRemind();
            return false;
        }
    };
    /** Text change listener */
    private final TextWatcher textWatcher = new CommonTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            showIncorrectRemind();
        }
    };

    @Override
    protected void initData() {
        super.initData();
        //The default is the status bar which is not a dark mode
        setDarkStatusBar(false);
        //Get user name and verification code
        email = getIntent().getStringExtra("email");
        // getStringExtra returns null for a missing extra, so these replace the empty defaults
        // with null when the extra is absent.
        code = getIntent().getStringExtra("code");
    }

    @Override
    protected void initUi() {
        super.initUi();
        //Don't show the title bar
        setToolBarShow(false);
        //Status bar placeholder height set status bar height
        ViewGroup.LayoutParams vStatusBarLp = mBinding.vStatusBarPlaceHolderForChange.getLayoutParams();
        // The placeholder stands in for the status bar so the content starts below it.
        vStatusBarLp.height = AppUtils.getStatusHeight(this);
        mBinding.vStatusBarPlaceHolderForChange.setLayoutParams(vStatusBarLp);
    }

    @Override
    protected void subscribeEvents() {
        //Monitor to find out if the change password was successful
        vm.getResetPasswordLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isSuccessful) {
                if (isSuccessful != null && isSuccessful) {
                    // -1 is RESULT_OK. ActivityForCode finishes on that result too, so both pages
                    // close and the sign-in screen shows.
                    setResult(-1);
                    //Show the success prompt
                    mBinding.tvInputRemindForChange.setText(R.string.yp_text_for_password_set_successful);
                    //Make sure the tip displays
                    if (mBinding.tvInputRemindForChange.getVisibility() != View.VISIBLE &&
                            !TextUtils.isEmpty(mBinding.tvInputRemindForChange.getText())) {
                        AnimatorUtils.viewShowAndHide(mBinding.tvInputRemindForChange, mBinding.ivLogoIconForChange);
                    }
                    //Return to the sign-in screen
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The 1000 ms delay keeps the success prompt visible before the page
                            // closes.
                            finish();
                        }
                    }, 1000);
                }

            }
        });
        //Monitor error message
        vm.getErrorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // The dialog shows the errorMsg field. Nulling it afterwards stops the same
                // message from popping up again on a later emission.
                if (!TextUtils.isEmpty(errorMsg)) {
                    //Pops up an error message
                    String popTitle = getResources().getString(R.string.pop_title);
                    String popRightBtnText = getResources().getString(R.string.ok);
                    errorRemindPop.initPopShow(new BasePopView.OperationPopListener(),
                            popTitle, errorMsg, popRightBtnText, "", true);
                    //Clear the status
                    errorMsg = null;
                }
            }
        });
    }

    @Override
    protected void initListener() {
        //The return button
        mBinding.tvGoBackForChange.setOnClickListener(this);
        //Submit the button
        mBinding.tvSubmitBtnForChange.setOnClickListener(this);
        //Return to the login page button
        mBinding.tvReturnSignInForChange.setOnClickListener(this);
        //The EditText focus changes
        mBinding.etPasswordForChange.setOnFocusChangeListener(focusChangeListener);
        mBinding.etPasswordForConfirm.setOnFocusChangeListener(focusChangeListener);
        //The text changes
        mBinding.etPasswordForChange.addTextChangedListener(textWatcher);
        mBinding.etPasswordForConfirm.addTextChangedListener(textWatcher);
        //Listen for text completion input
        mBinding.etPasswordForChange.setOnEditorActionListener(actionListener);
        mBinding.etPasswordForConfirm.setOnEditorActionListener(actionListener);
        //Listens on the keyboard, raising and lowering the display area to adjust
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // Worked example: root 2000 px and keyboard 800 px give a scroll area of 2000 -
                // 800 = 1200 px.
                int rootHeight = mBinding.clPageContainerForChange.getHeight();
                int btnDesHeight = mBinding.clBtnContainerForChange.getHeight();
                // The height is captured only once, before any shrink, so keyBoardHide restores
                // the full height and not an already reduced one.
                if (scrollRealHeight <= 0) {
                    scrollRealHeight = mBinding.svContentContainerForChange.getHeight();
                }
                // The area is resized only when the keyboard is taller than the button container.
                // A shorter keyboard leaves the layout alone.
                if (height - btnDesHeight > 0) {
                    ViewGroup.LayoutParams svLp = mBinding.svContentContainerForChange.getLayoutParams();
                    svLp.height = rootHeight - height;
                    mBinding.svContentContainerForChange.setLayoutParams(svLp);
                }
            }

            @Override
            public void keyBoardHide(int height) {
                ViewGroup.LayoutParams svLp = mBinding.svContentContainerForChange.getLayoutParams();
                // This restores the height captured on the first keyboard show.
                svLp.height = scrollRealHeight;
                mBinding.svContentContainerForChange.setLayoutParams(svLp);
            }
        });
    }

    /**
     * What to do when focus changes
     */
    private void whenFocusChange() {
        if (currentType == PASSWORD || currentType == CONFIRM_PASSWORD) {
            mBinding.tvInputRemindForChange.setText(R.string.ca_text_for_password_regulation);
        }
        //Showing the tip
        mBinding.tvInputRemindForChange.setSelected(false);
        if (mBinding.tvInputRemindForChange.getVisibility() != View.VISIBLE) {
            AnimatorUtils.viewShowAndHide(mBinding.tvInputRemindForChange, mBinding.ivLogoIconForChange);
        }
    }

    /**
     * Only one EditText can be focal at some point
     */
    private void canFocusUnique(EditText focusEt) {
        //Specify which EditText is focal
        mBinding.etPasswordForChange.setFocusableInTouchMode(false);
        mBinding.etPasswordForConfirm.setFocusableInTouchMode(false);
        focusEt.setFocusableInTouchMode(true);
    }

    /**
     * Either EditText can be focused
     */
    private void canFocusAll() {
        //Any EditText can get focus
        mBinding.etPasswordForChange.setFocusableInTouchMode(true);
        mBinding.etPasswordForConfirm.setFocusableInTouchMode(true);
        //Reset the status text to the password rule hint
        mBinding.tvInputRemindForChange.setText(R.string.ca_text_for_password_regulation);
        mBinding.tvInputRemindForChange.setSelected(false);
    }

    /**
     * Show wrong tips
     */
    private void showIncorrectRemind() {
        //Get the data entered
        String password = mBinding.etPasswordForChange.getText().toString().trim();
        // Both values are trimmed, so surrounding spaces are ignored here and also in what
        // clickResponse sends.
        String confirm = mBinding.etPasswordForConfirm.getText().toString().trim();
        //Update the hint text
        mBinding.tvInputRemindForChange.setSelected(false);
        //Depending on which EditText is focal prompt, the strategy is different
        if (currentType == PASSWORD) {
            if (!TextUtils.isEmpty(password) && !FormatVerify.isPassword(password)) {
                //The password is wrong
                mBinding.tvInputRemindForChange.setSelected(true);
                mBinding.tvInputRemindForChange.setText(R.string.ca_text_for_password_regulation);
            } else if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(confirm) && !password.equals(confirm)) {
                //Password mismatch
                mBinding.tvInputRemindForChange.setSelected(true);
                mBinding.tvInputRemindForChange.setText(R.string.ca_text_for_not_match_remind);
            } else {
                mBinding.tvInputRemindForChange.setText(R.string.ca_text_for_password_regulation);
            }
        } else if (currentType == CONFIRM_PASSWORD) {
            //Check error
            if (!TextUtils.isEmpty(confirm) && !FormatVerify.isPassword(confirm)) {
                //The password is wrong
                mBinding.tvInputRemindForChange.setSelected(true);
                mBinding.tvInputRemindForChange.setText(R.string.ca_text_for_password_regulation);
            } else if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(confirm) && !password.equals(confirm)) {
                //Password mismatch
                mBinding.tvInputRemindForChange.setSelected(true);
                mBinding.tvInputRemindForChange.setText(R.string.ca_text_for_not_match_remind);
            } else {
                mBinding.tvInputRemindForChange.setText(R.string.ca_text_for_password_regulation);
            }
        }
        //Determine if the button can be clicked or not
        boolean isEnable = !TextUtils.isEmpty(password) && !TextUtils.isEmpty(confirm) && password.equals(confirm) &&
                FormatVerify.isPassword(password) && FormatVerify.isPassword(confirm);
        // Both values are checked because they are equal only after trimming.
        mBinding.tvSubmitBtnForChange.setEnabled(isEnable);
        //Make sure the tip displays
        if (!isEnable && mBinding.tvInputRemindForChange.getVisibility() != View.VISIBLE &&
                !TextUtils.isEmpty(mBinding.tvInputRemindForChange.getText())) {
            AnimatorUtils.viewShowAndHide(mBinding.tvInputRemindForChange, mBinding.ivLogoIconForChange);
        }
    }

    @Override
    protected void clickResponse(View v) {
        if (v == mBinding.tvGoBackForChange) {//Return to the previous interface (verification code interface)
            // Finishing without a result leaves the verification code page open.
            this.finish();
        } else if (v == mBinding.tvSubmitBtnForChange) {//Finish button
            //Retrieves the text in the EditText
            String password = mBinding.etPasswordForChange.getText().toString().trim();
            String confirm = mBinding.etPasswordForConfirm.getText().toString().trim();
            //Upload password data
            vm.resetPassword(email, password, confirm, code);
        } else if (v == mBinding.tvReturnSignInForChange) {
            //Return to the login page
            setResult(RESULT_OK);
            // RESULT_OK makes ActivityForCode finish as well.
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_for_change_password;
    }
}
