package com.daltano.ember.ui.launchandlogin;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.daltano.ember.R;
import com.daltano.ember.commom.base.BaseActivity;
import com.daltano.ember.commom.utils.AnimatorUtils;
import com.daltano.ember.commom.utils.SoftKeyBoardListener;
import com.daltano.ember.data.utils.AppUtils;
import com.daltano.ember.databinding.ActivityForCodeBinding;
import com.daltano.ember.view.CustomSmsCode;
import com.daltano.ember.viewmodel.CodeViewModel;

/** Activity for the authentication code or validation code  */
public class ActivityForCode extends BaseActivity<CodeViewModel, ActivityForCodeBinding> {
    /** Identification of registered binding*/
    public static final int REGISTER = 1;
    /** Identification of forget password */
    public static final int FORGET_PASSWORD = 2;
    /** Request code for the next page of the flow */
    public static final int CODE_REQUEST_CODE = 16;
    /** Original height of the scrolling area, restored when the keyboard hides */
    private int scrollRealHeight = 0;
    /** The last recorded height of the keyboard */
    private int lastKeyboardHeight = 0;
    /** Verification code type */
    private int type = REGISTER;
    /** The registration information email */
    private String email = "";

    @Override
    protected void initData() {
        super.initData();
        //The default is the status bar which is not a dark mode
        setDarkStatusBar(false);
        //Gets an identifier of the validation code purpose
        type = getIntent().getIntExtra("type", -1);
        //Get the registration information entered before
        email = getIntent().getStringExtra("email");
    }

    @Override
    protected void initUi() {
        super.initUi();
        //Don't show the title bar
        setToolBarShow(false);
        //Show prompt information
        mBinding.tvRemindForCode.setText(String.format(getString(R.string.text_for_code_remind), email));
        //Set the status bar placeholder height to status bar height
        ViewGroup.LayoutParams vStatusBarLp = mBinding.vStatusBarPlaceHolderForCode.getLayoutParams();
        vStatusBarLp.height = AppUtils.getStatusHeight(this);
        mBinding.vStatusBarPlaceHolderForCode.setLayoutParams(vStatusBarLp);
        //Show the prompt
        mBinding.tvInputRemindForCode.setText(R.string.text_for_verification_code_tip);
        mBinding.tvInputRemindForCode.setSelected(false);
        //Make sure the tip displays
        if (mBinding.tvInputRemindForCode.getVisibility() != View.VISIBLE) {
            // The guard runs the animation only when the tip is not already visible.
            AnimatorUtils.viewShowAndHide(mBinding.tvInputRemindForCode, mBinding.ivLogoIconForCode);
        }
    }

    @Override
    protected void subscribeEvents() {
        //Observe whether the verification code in the operation is correct
        vm.getCheckCodeLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean codeOk) {
                if (codeOk != null && codeOk) {
                    // Both branches pass "email" and "code". ActivityForChangePassword reads
                    // exactly these keys.
                    if (type == REGISTER) {//Registered users continue with the registration process
                        Intent registerInfoIntent = new Intent(ActivityForCode.this, ActivityForCreateAccount.class);
                        registerInfoIntent.putExtra("email", email);
                        registerInfoIntent.putExtra("code", mBinding.etCodeForCode.getCode());//Pass in the verification code
                        // This request code lets onActivityResult recognise the next page's
                        // result.
                        startActivityForResult(registerInfoIntent, CODE_REQUEST_CODE);
                    } else if (type == FORGET_PASSWORD) {//Users who forget their password follow the password process
                        Intent registerInfoIntent = new Intent(ActivityForCode.this, ActivityForChangePassword.class);
                        registerInfoIntent.putExtra("email", email);
                        registerInfoIntent.putExtra("code", mBinding.etCodeForCode.getCode());//Pass in the verification code
                        startActivityForResult(registerInfoIntent, CODE_REQUEST_CODE);
                    }
                }
            }
        });
        //Monitor error message
        vm.getErrorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Errors are shown inline on this page instead of in a dialog. The field is nulled
                // so the same message is not applied twice.
                if (!TextUtils.isEmpty(errorMsg)) {
                    //Show the error in the prompt text
                    mBinding.tvInputRemindForCode.setText(errorMsg);
                    mBinding.tvInputRemindForCode.setSelected(true);
                    //Make sure the tip displays
                    if (mBinding.tvInputRemindForCode.getVisibility() != View.VISIBLE) {
                        AnimatorUtils.viewShowAndHide(mBinding.tvInputRemindForCode, mBinding.ivLogoIconForCode);
                    }
                    //Clear the status
                    errorMsg = null;
                }
            }
        });
    }

    @Override
    protected void initListener() {
        //Back to the previous step
        mBinding.tvGoBackForCode.setOnClickListener(this);
        //Return to the login page
        mBinding.tvReturnSignInForCode.setOnClickListener(this);
        //Resend the verification code
        mBinding.tvResendForCode.setOnClickListener(this);
        //The button goes to the next step
        mBinding.tvContinueForCode.setOnClickListener(this);
        //Listening for focus changes in the code box
        mBinding.etCodeForCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    //Get the focus to make sure the prompt is displayed
                    mBinding.tvInputRemindForCode.setText(R.string.text_for_verification_code_tip);
                    mBinding.tvInputRemindForCode.setSelected(false);
                    //Make sure the tip displays
                    if (mBinding.tvInputRemindForCode.getVisibility() != View.VISIBLE) {
                        AnimatorUtils.viewShowAndHide(mBinding.tvInputRemindForCode, mBinding.ivLogoIconForCode);
                    }
                }
            }
        });
        //Listening to the completion input of the verification code
        mBinding.etCodeForCode.setOnCompleteCallback(new CustomSmsCode.OnCompleteCallback() {
            @Override
            public void onComplete(boolean ok) {
                // Continue is enabled only when the code box reports a complete code.
                mBinding.tvContinueForCode.setEnabled(ok);
                //Remove the status
                mBinding.tvInputRemindForCode.setText(R.string.text_for_verification_code_tip);
                mBinding.tvInputRemindForCode.setSelected(false);
                //Make sure the tip displays
                if (mBinding.tvInputRemindForCode.getVisibility() != View.VISIBLE) {
                    AnimatorUtils.viewShowAndHide(mBinding.tvInputRemindForCode, mBinding.ivLogoIconForCode);
                }
            }
        });
        //Listens on the keyboard, raising and lowering the display area to adjust
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                int rootHeight = mBinding.clPageContainerForCode.getHeight();
                int btnDesHeight = mBinding.clBtnContainerForCode.getHeight();
                if (scrollRealHeight <= 0) {
                    // The height is captured once, before any shrink, so hiding the keyboard
                    // restores the full height.
                    scrollRealHeight = mBinding.svContentContainerForCode.getHeight();
                }
                // needRefresh applies when the keyboard height changes while it is already shown.
                // Example: last height 800 px, new height 900 px, root 2000 px gives 1100 px, even
                // if 900 does not exceed the button area.
                boolean needRefresh = (lastKeyboardHeight != height) && (lastKeyboardHeight > 0) && (height > 0);
                if (height > btnDesHeight || needRefresh) {
                    ViewGroup.LayoutParams svLp = mBinding.svContentContainerForCode.getLayoutParams();
                    svLp.height = rootHeight - height;
                    mBinding.svContentContainerForCode.setLayoutParams(svLp);
                    //Record keypad height
                    lastKeyboardHeight = height;
                }
            }

            @Override
            public void keyBoardHide(int height) {
                ViewGroup.LayoutParams svLp = mBinding.svContentContainerForCode.getLayoutParams();
                svLp.height = scrollRealHeight;
                mBinding.svContentContainerForCode.setLayoutParams(svLp);
                //Record keypad height
                lastKeyboardHeight = 0;
            }
        });
    }

    @Override
    protected void clickResponse(View v) {
        if (v == mBinding.tvGoBackForCode) {//Return to the previous interface (register interface or forget password interface)
            this.finish();
        } else if (v == mBinding.tvResendForCode) {//Resend the verification code
            // The resend uses the same email and flow type as the original request.
            vm.getCode(email, type);
        } else if (v == mBinding.tvContinueForCode) {//Next button to go to the next page (account registration page or change password page)
            vm.checkCode(email, mBinding.etCodeForCode.getCode(), type);
        } else if (v == mBinding.tvReturnSignInForCode) {//Return to the login page
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both success and "return to sign in" on the next page end with RESULT_OK. This page then
        // passes RESULT_OK back too, so the chain unwinds to sign-in.
        if (resultCode == RESULT_OK && requestCode == CODE_REQUEST_CODE) {
            //Return to the login screen when the next page finishes with success
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_for_code;
    }

}
