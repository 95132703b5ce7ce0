/*
 * Collects an email address twice, checks it as the user types, and asks ResetPasswordViewModel to
 * send a code for it. On success it opens ActivityForCode. When that screen returns RESULT_OK,
 * this activity passes RESULT_OK on to its own caller and closes. The field currentType records
 * which input last gained focus, and showIncorrectRemind reads it to pick which field's format
 * error to report. A single reminder text view takes turns on screen with the logo icon through
 * AnimatorUtils. A soft-keyboard listener shrinks the scroll view while the keyboard is up and
 * restores it afterwards.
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
import com.daltano.ember.data.utils.ErrorCode;
import com.daltano.ember.data.utils.UserInfoUtils;
import com.daltano.ember.databinding.ActivityForHelpBinding;
import com.daltano.ember.pop.PopForNotActive;
import com.daltano.ember.utils.FormatVerify;
import com.daltano.ember.viewmodel.ResetPasswordViewModel;

import java.util.Map;

public class ActivityForHelp extends BaseActivity<ResetPasswordViewModel, ActivityForHelpBinding> {

    /**
     * The "type" extra takes one of these two values. MODIFY_PASSWORD fills the email from the
     * logged-in user and locks the field, and FORGET_PASSWORD is the default.
     */
    public static final int FORGET_PASSWORD = 0x110;
    public static final int MODIFY_PASSWORD = 0x111;

    /**
     * Request code for ActivityForCode, checked again in onActivityResult so that other results
     * are ignored.
     */
    public static final int CODE_REQUEST_CODE = 16;

    /**
     * The two values currentType can hold, one for each email input, set only when that input
     * gains focus.
     */
    private final int EMAIL = 0x01;
    private final int CONFIRM_EMAIL = 0x02;
    private int currentType = EMAIL;
    private int type = FORGET_PASSWORD;
    private String email = "";
    /**
     * Scroll view height before the keyboard first appears. Zero means it has not been captured
     * yet, and keyBoardHide writes it back.
     */
    private int scrollRealHeight = 0;
    private PopForNotActive mPopForNotActive;

    @Override
    protected void initData() {
        super.initData();
        setDarkStatusBar(false);
        mPopForNotActive = new PopForNotActive(this);
        // Falls back to FORGET_PASSWORD when the launching intent has no "type" extra.
        type = getIntent().getIntExtra("type", FORGET_PASSWORD);
        // This can be null when the extra is absent; initUi turns null or empty into "" before the
        // value is used.
        email = getIntent().getStringExtra("com.daltano.ember.key.KEY_FOR_LOGIN_EMAIL");
    }

    @Override
    protected void initUi() {
        super.initUi();

        setToolBarShow(false);

        // Sizes the placeholder view to the status bar height that AppUtils reports.
        ViewGroup.LayoutParams layoutParams = mBinding.vStatusBarPlaceHolderForHelp.getLayoutParams();
        layoutParams.height = AppUtils.getStatusHeight(this);
        mBinding.vStatusBarPlaceHolderForHelp.setLayoutParams(layoutParams);

        // Ensures email is not null, so email.length() in setSelection below cannot throw.
        if (TextUtils.isEmpty(email)) {
            email = "";
        }

        // In modify mode the logged-in user's email replaces any value from the intent. The
        // return-to-sign-in link is hidden and the first field becomes read-only.
        if (type == MODIFY_PASSWORD && UserInfoUtils.getUser() != null) {
            email = UserInfoUtils.getUser().getEmail();
            mBinding.tvReturnSignInForHelp.setVisibility(View.GONE);
            mBinding.etEmailForHelp.setEnabled(false);
        }

        FormatVerify.removeEmoji(mBinding.etEmailForHelp, 0);
        FormatVerify.removeEmoji(mBinding.etEmailForConfirm, 0);

        mBinding.etEmailForHelp.setText(email);
        // Puts the cursor after the prefilled text.
        mBinding.etEmailForHelp.setSelection(email.length());
    }

    @Override
    protected void subscribeEvents() {
        vm.getCodeLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // The null check guards the unboxing of the LiveData Boolean. Only true starts the
                // code screen, with type 2 and the trimmed first email.
                if (aBoolean != null && aBoolean) {
                    Intent intent = new Intent(ActivityForHelp.this, ActivityForCode.class);
                    intent.putExtra("type", 2);
                    intent.putExtra("email", mBinding.etEmailForHelp.getText().toString().trim());
                    startActivityForResult(intent, CODE_REQUEST_CODE);
                }
            }
        });

        vm.getErrorLiveData().observe(this, new Observer<Map<Integer, String>>() {
            @Override
            public void onChanged(Map<Integer, String> errorNo) {
                // Each entry in the error map is handled in turn, so a map with several entries
                // can open several popups one after another.
                for (Map.Entry<Integer, String> error : errorNo.entrySet()) {

                    // An unactivated email opens the not-active popup. Confirming it shows a
                    // "copied" message in the reminder slot in place of the logo.
                    if (error.getKey() == ErrorCode.REGISTER_EMAIL_NOT_ACTIVATE) {
                        mPopForNotActive.initPopShow(new BasePopView.OperationPopListener() {
                            @Override
                            public void onSure(Object... args) {
                                super.onSure(args);

                                mBinding.tvInputRemindForHelp.setText(R.string.text_for_email_address_copied);
                                mBinding.tvInputRemindForHelp.setSelected(false);

                                AnimatorUtils.viewShowAndHide(mBinding.tvInputRemindForHelp, mBinding.ivLogoIconForHelp);
                                // After 3000 ms the logo swaps back in for the reminder.
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        AnimatorUtils.viewShowAndHide(mBinding.ivLogoIconForHelp, mBinding.tvInputRemindForHelp);
                                    }
                                }, 3000);
                            }
                        });
                    } else if (error.getKey() == 35) {
                        if (!TextUtils.isEmpty(error.getValue())) {
                            String titleText = getResources().getString(R.string.lr_text_for_input_error);
                            String cancelText = getResources().getString(R.string.lr_text_for_try_again);
                            String sureText = getResources().getString(R.string.lr_text_for_sign_up);
                            errorRemindPop.initPopShow(new BasePopView.OperationPopListener() {
                                @Override
                                public void onCancel() {
                                    super.onCancel();
                                    Intent intent = new Intent(ActivityForHelp.this, ActivityForRegister.class);
                                    intent.putExtra("com.xb.key.KEY_FOR_CREATE_ACCOUNT", mBinding.etEmailForHelp.getText().toString().trim());
                                    startActivity(intent);
                                }
                            }, titleText, error.getValue(), cancelText, sureText, false);
                        }
                    } else {
                        // Any other error with a non-empty message shows a plain titled popup with
                        // a single OK button.
                        if (!TextUtils.isEmpty(error.getValue())) {
                            String titleText = getResources().getString(R.string.pop_title);
                            errorRemindPop.initPopShow(new BasePopView.OperationPopListener() {

                            }, titleText, error.getValue(), getResources().getString(R.string.ok), "", true);
                        }
                    }
                    errorMsg = null;
                }
            }
        });


    }

    @Override
    protected void initListener() {
        mBinding.tvGoBackForHelp.setOnClickListener(this);
        mBinding.tvSubmitBtnForHelp.setOnClickListener(this);
        mBinding.tvReturnSignInForHelp.setOnClickListener(this);

        mBinding.etEmailForHelp.setOnFocusChangeListener(focusChangeListener);
        mBinding.etEmailForConfirm.setOnFocusChangeListener(focusChangeListener);

        mBinding.etEmailForHelp.addTextChangedListener(textWatcher);
        mBinding.etEmailForConfirm.addTextChangedListener(textWatcher);

        mBinding.etEmailForHelp.setOnEditorActionListener(actionListener);
        mBinding.etEmailForConfirm.setOnEditorActionListener(actionListener);

        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // Example: the container is 1600 px, the keyboard 700 px and the button container
                // 200 px. Since 700 - 200 > 0, the scroll view is set to 1600 - 700 = 900 px. A
                // keyboard no taller than the button container leaves the layout as it is.
                int contentContainerHeight = mBinding.clPageContainerForHelp.getHeight();
                int visibleHeight = mBinding.clBtnContainerForHelp.getHeight();

                // Captured only once, so later keyboard shows do not overwrite the original height
                // with one that has already been shrunk.
                if (scrollRealHeight <= 0) {
                    scrollRealHeight = mBinding.svContentContainerForHelp.getHeight();
                }

                if (height - visibleHeight > 0) {
                    ViewGroup.LayoutParams layoutParams = mBinding.svContentContainerForHelp.getLayoutParams();
                    layoutParams.height = contentContainerHeight - height;
                    mBinding.svContentContainerForHelp.setLayoutParams(layoutParams);
                }
            }

            @Override
            public void keyBoardHide(int height) {
                // Restores the height captured on the first keyboard show.
                ViewGroup.LayoutParams layoutParams = mBinding.svContentContainerForHelp.getLayoutParams();
                layoutParams.height = scrollRealHeight;
                mBinding.svContentContainerForHelp.setLayoutParams(layoutParams);
            }
        });
    }

    private View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Only gaining focus changes currentType; losing focus does nothing. The reminder is
            // recomputed for the field that is now active.
            if (hasFocus) {
                if (v == mBinding.etEmailForHelp) {
                    currentType = EMAIL;
                } else if (v == mBinding.etEmailForConfirm) {
                    currentType = CONFIRM_EMAIL;
                }
                showIncorrectRemind();
            }
        }
    };

    /**
     * Resets the reminder to the neutral regulation_2 text, unmarked, and swaps it in for the logo
     * if it is not already showing.
     */
    private void whenFocusChange() {
        if (currentType == EMAIL || currentType == CONFIRM_EMAIL) {
            mBinding.tvInputRemindForHelp.setText(R.string.ca_text_for_email_regulation_2);
        }
        mBinding.tvInputRemindForHelp.setSelected(false);

        if (mBinding.tvInputRemindForHelp.getVisibility() != View.VISIBLE) {
            AnimatorUtils.viewShowAndHide(mBinding.tvInputRemindForHelp, mBinding.ivLogoIconForHelp);
        }
    }


    /**
     * Lets only the given edit text take focus in touch mode
     *
     * @param focusEt who to focus on
     */
    private void canFocusUnique(EditText focusEt) {
        mBinding.etEmailForHelp.setFocusableInTouchMode(false);
        mBinding.etEmailForConfirm.setFocusableInTouchMode(false);
        focusEt.setFocusableInTouchMode(true);
    }

    /**
     * Reverses canFocusUnique by letting both inputs take focus in touch mode, and resets the
     * reminder to the neutral text.
     */
    private void canFocusAll() {
        mBinding.etEmailForHelp.setFocusableInTouchMode(true);
        mBinding.etEmailForConfirm.setFocusableInTouchMode(true);
        mBinding.tvInputRemindForHelp.setText(R.string.ca_text_for_email_regulation_2);
        mBinding.tvInputRemindForHelp.setSelected(false);
    }

    private TextView.OnEditorActionListener actionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Returning false leaves the editor action unconsumed, so the default IME handling
            // still runs after the reminder is recomputed.
            showIncorrectRemind();
            return false;
        }
    };

    private TextWatcher textWatcher = new CommonTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            // Runs on every edit in either input, keeping the reminder and the submit button in
            // step with the text.
            showIncorrectRemind();
        }
    };

    /**
     * For the focused field the checks run in order: a format error (regulation_3), then a
     * mismatch when both fields are filled (regulation_4), otherwise the neutral regulation_2.
     * Error cases also set the reminder's selected state. Empty fields never produce an error.
     */
    private void showIncorrectRemind() {
        String email = mBinding.etEmailForHelp.getText().toString().trim();
        String confirmEmail = mBinding.etEmailForConfirm.getText().toString().trim();
        // Clears the selected state first, so only the error branches below turn it back on.
        mBinding.tvInputRemindForHelp.setSelected(false);

        if (currentType == EMAIL) {
            if (!TextUtils.isEmpty(email) && !FormatVerify.isEmail(email)) {
                mBinding.tvInputRemindForHelp.setSelected(true);
                mBinding.tvInputRemindForHelp.setText(R.string.ca_text_for_email_regulation_3);
            } else if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(confirmEmail)) {
                if (!email.equals(confirmEmail)) {
                    mBinding.tvInputRemindForHelp.setSelected(true);
                    mBinding.tvInputRemindForHelp.setText(R.string.ca_text_for_email_regulation_4);
                } else {
                    mBinding.tvInputRemindForHelp.setText(R.string.ca_text_for_email_regulation_2);
                }
            } else {
                mBinding.tvInputRemindForHelp.setText(R.string.ca_text_for_email_regulation_2);
            }
        } else if (currentType == CONFIRM_EMAIL) {
            if (!TextUtils.isEmpty(confirmEmail) && !FormatVerify.isEmail(confirmEmail)) {
                mBinding.tvInputRemindForHelp.setSelected(true);
                mBinding.tvInputRemindForHelp.setText(R.string.ca_text_for_email_regulation_3);
            } else if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(confirmEmail)) {
                if (!email.equals(confirmEmail)) {
                    mBinding.tvInputRemindForHelp.setSelected(true);
                    mBinding.tvInputRemindForHelp.setText(R.string.ca_text_for_email_regulation_4);
                } else {
                    mBinding.tvInputRemindForHelp.setText(R.string.ca_text_for_email_regulation_2);
                }
            } else {
                mBinding.tvInputRemindForHelp.setText(R.string.ca_text_for_email_regulation_2);
            }
        }

        // Submit is enabled only when both trimmed inputs are non-empty, equal and pass
        // FormatVerify.isEmail. This check ignores currentType, unlike the reminder logic above
        // it.
        boolean isEnabled = false;

        if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(confirmEmail) &&
                email.equals(confirmEmail) && FormatVerify.isEmail(email) && FormatVerify.isEmail(confirmEmail)) {
            isEnabled = true;
        }

        mBinding.tvSubmitBtnForHelp.setEnabled(isEnabled);

        // Brings the reminder in for the logo only while submit is disabled and the reminder is
        // hidden with non-empty text. This method never hides the reminder.
        if (!isEnabled && mBinding.tvInputRemindForHelp.getVisibility() != View.VISIBLE && !TextUtils.isEmpty(mBinding.tvInputRemindForHelp.getText())) {
            AnimatorUtils.viewShowAndHide(mBinding.tvInputRemindForHelp, mBinding.ivLogoIconForHelp);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_for_help;
    }

    @Override
    protected void clickResponse(View view) {
        if (view == mBinding.tvSubmitBtnForHelp) {

            String email = mBinding.etEmailForHelp.getText().toString().trim();
            String confirmEmail = mBinding.etEmailForConfirm.getText().toString().trim();

            // The result comes back asynchronously through getCodeLiveData or getErrorLiveData,
            // which subscribeEvents observes.
            vm.getCode(email, confirmEmail);

        } else if (view == mBinding.tvGoBackForHelp || view == mBinding.tvReturnSignInForHelp) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Passes the code screen's success back to this activity's caller and closes, so the
        // caller sees the whole flow succeed. Other result codes leave this screen open.
        if (resultCode == Activity.RESULT_OK && requestCode == CODE_REQUEST_CODE) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

}
