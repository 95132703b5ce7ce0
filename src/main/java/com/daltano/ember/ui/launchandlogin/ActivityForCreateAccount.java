/*
 * Runs the sign-up form that follows e-mail verification. It reads the e-mail and code passed in
 * by the caller, collects first name, last name, password, confirmation and an optional phone
 * number, and submits them through CreateAccountViewModel.register. Every focus change, text edit
 * and editor action on the five fields calls showIncorrectRemind. That call updates the hint line
 * for the field in currentType and enables the sign-up button only when the four required fields
 * are filled, equal and accepted by FormatVerify.isPassword. A tap on sign-up runs signUpCheck,
 * which either shows why the form is rejected or builds the request; the view model's LiveData
 * then drives the loading button and the error dialogs, while the keyboard listener shrinks and
 * restores the scroll area.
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
import com.daltano.ember.commom.base.PopForCommonRemind;
import com.daltano.ember.commom.imllistener.CommonTextWatcher;
import com.daltano.ember.commom.utils.ActivityManager;
import com.daltano.ember.commom.utils.AnimatorUtils;
import com.daltano.ember.commom.utils.SoftKeyBoardListener;
import com.daltano.ember.data.entity.CreateAccountInfo;
import com.daltano.ember.data.utils.AppUtils;
import com.daltano.ember.data.utils.ErrorCode;
import com.daltano.ember.data.utils.SpUtils;
import com.daltano.ember.databinding.ActivityForCreateAccountBinding;
import com.daltano.ember.utils.FormatVerify;
import com.daltano.ember.view.LoadingBtn;
import com.daltano.ember.viewmodel.CreateAccountViewModel;

import java.util.Map;

public class ActivityForCreateAccount extends BaseActivity<CreateAccountViewModel, ActivityForCreateAccountBinding> {
    public static final int CREATE_ACCOUNT = 0x10;
    private PopForCommonRemind registerSuccessPop;
    private PopForCommonRemind hasEmptyPop;
    private PopForCommonRemind mEmailExitPop;
    private String email, code;
    /**
     * Field identifiers in form order. signUpCheck compares them with minEmptyType and relies on
     * this ascending order, so renumbering them changes which empty fields it reports.
     */
    private final int FIRST_NAME = 1;
    private final int LAST_NAME = 2;
    private final int PASSWORD = 3;
    private final int CONFIRM_PASSWORD = 4;
    private final int PHONE_NUMBER = 5;
    /**
     * The field that most recently gained focus. It picks the hint text in showIncorrectRemind and
     * is the only field that checkLastInputHasError validates.
     */
    private int currentType = FIRST_NAME;
    /**
     * The first empty required field found by signUpCheck, or -1 when none is pending. The
     * empty-field dialog's confirm handler focuses that field and then resets this to -1.
     */
    private int firstEmptyType = -1;
    /**
     * Height of the scroll container before any keyboard resize. It is captured on the first
     * keyboard show and restored when the keyboard hides; 0 means it has not been captured yet.
     */
    private int scrollRealHeight = 0;
    /**
     * Keyboard height last applied to the layout, reset to 0 on hide. A different non-zero height
     * arriving while the keyboard is shown therefore counts as a keyboard size change.
     */
    private int lastKeyboardHeight = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_for_create_account;
    }

    @Override
    protected void initData() {
        super.initData();
        setDarkStatusBar(false);
        // The e-mail and code extras are copied into each CreateAccountInfo that signUpCheck
        // builds. After a successful registration the e-mail is also stored through
        // SpUtils.setAccount.
        email = getIntent().getStringExtra("email");
        code = getIntent().getStringExtra("code");
        // The three dialogs are built once and reused. hasEmptyPop gets no title or content here
        // because showInputEmptyPop and the password-mismatch branch of signUpCheck supply both
        // each time they show it.
        registerSuccessPop = new PopForCommonRemind(this)
                .setTitle(getResources().getString(R.string.ca_text_for_success))
                .setContent(getResources().getString(R.string.ca_text_for_success_remind))
                .setSureText(getResources().getString(R.string.ok))
                .setSingleBtn(true);
        hasEmptyPop = new PopForCommonRemind(this)
                .setSureText(getResources().getString(R.string.ok))
                .setSingleBtn(true);
        // Its cancel button carries the sign-in text and its confirm button the forgot-password
        // text. The error observer wires these to the login and help screens.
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
        // The placeholder view is sized to the status bar height so the content starts below the
        // status bar. setLayoutParams is called again so the changed height takes effect.
        ViewGroup.LayoutParams statusLayoutParams = mBinding.vStatusBarPlaceHolderForCreateAccount.getLayoutParams();
        statusLayoutParams.height = AppUtils.getStatusHeight(this);
        mBinding.vStatusBarPlaceHolderForCreateAccount.setLayoutParams(statusLayoutParams);
        FormatVerify.removeEmoji(mBinding.etFirstNameForCreateAccount, 15);
        FormatVerify.removeEmoji(mBinding.etLastNameForCreateAccount, 15);
    }

    @Override
    protected void subscribeEvents() {
        // This observer only drives the loading button's end state. The success dialog is shown
        // from the loading-finish listener registered in initListener, not here.
        vm.getRegisterLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isSuccess) {
                if (isSuccess) {
                    mBinding.lbSignUpBtnForCreateAccount.loadingSuccess(true);
                } else {
                    mBinding.lbSignUpBtnForCreateAccount.loadingFailure();
                }
            }
        });
        vm.getErrorLiveData().observe(this, new Observer<Map<Integer, String>>() {
            @Override
            public void onChanged(Map<Integer, String> stringMap) {
                // Each entry is handled on its own, so one map can raise both the e-mail-exists
                // dialog and generic error dialogs.
                for (Map.Entry<Integer, String> map : stringMap.entrySet()) {
                    int key = map.getKey();
                    // key 4: the e-mail is already registered
                    if (key == ErrorCode.ACCOUNT_HAS_BEEN_REGISTERED) {
                        mEmailExitPop.initPopShow(new BasePopView.OperationPopListener() {
                            @Override
                            public void onSure(Object... popEventMsg) {
                                super.onSure(popEventMsg);
                                // Both buttons call ActivityManager's closeAllActivity before
                                // starting the next screen: confirm opens the help screen and
                                // cancel opens the login screen.
                                ActivityManager.getManager().closeAllActivity();
                                Intent intent = new Intent(ActivityForCreateAccount.this, ActivityForHelp.class);
                                startActivity(intent);
                            }

                            @Override
                            public void onCancel() {
                                super.onCancel();
                                ActivityManager.getManager().closeAllActivity();
                                Intent intent = new Intent(ActivityForCreateAccount.this, ActivityForLogin.class);
                                startActivity(intent);
                            }
                        });
                    } else {
                        // Entries whose message was already shown are set to null below. If
                        // LiveData delivers the same map again, for example to a newly attached
                        // observer, this check skips them instead of repeating the dialog.
                        if (!TextUtils.isEmpty(map.getValue())) {
                            errorRemindPop.initPopShow(new BasePopView.OperationPopListener(), "", map.getValue(), getResources().getString(R.string.ok), "", true);
                            map.setValue(null);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void initListener() {
        mBinding.tvGoBackForCreateAccount.setOnClickListener(this);
        mBinding.lbSignUpBtnForCreateAccount.setOnClickListener(this);
        mBinding.tvReturnSignInForCreateAccount.setOnClickListener(this);

        // The focus, text and editor-action listeners all end in showIncorrectRemind, so the hint
        // text and button state are recomputed after any change in any of the five fields.
        mBinding.etFirstNameForCreateAccount.setOnFocusChangeListener(focusChangeListener);
        mBinding.etLastNameForCreateAccount.setOnFocusChangeListener(focusChangeListener);
        mBinding.etPasswordForCreateAccount.setOnFocusChangeListener(focusChangeListener);
        mBinding.etConfirmPasswordForCreateAccount.setOnFocusChangeListener(focusChangeListener);
        mBinding.etPhoneNumberForCreateAccount.setOnFocusChangeListener(focusChangeListener);

        mBinding.etFirstNameForCreateAccount.addTextChangedListener(textWatcher);
        mBinding.etLastNameForCreateAccount.addTextChangedListener(textWatcher);
        mBinding.etPasswordForCreateAccount.addTextChangedListener(textWatcher);
        mBinding.etConfirmPasswordForCreateAccount.addTextChangedListener(textWatcher);
        mBinding.etPhoneNumberForCreateAccount.addTextChangedListener(textWatcher);

        mBinding.etFirstNameForCreateAccount.setOnEditorActionListener(actionListener);
        mBinding.etLastNameForCreateAccount.setOnEditorActionListener(actionListener);
        mBinding.etPasswordForCreateAccount.setOnEditorActionListener(actionListener);
        mBinding.etConfirmPasswordForCreateAccount.setOnEditorActionListener(actionListener);
        mBinding.etPhoneNumberForCreateAccount.setOnEditorActionListener(actionListener);

        // Runs when the loading animation ends. On success, the dialog's confirm handler stores
        // the e-mail as the account, returns RESULT_OK to the caller and finishes. Its dismiss
        // handler clears all five fields and puts focus back on the first name.
        mBinding.lbSignUpBtnForCreateAccount.setLoadingFinishListener(new LoadingBtn.OnLoadingFinishListener() {
            @Override
            public void onLoadingFinish(boolean isSuccess) {
                if (isSuccess) {
                    registerSuccessPop.initPopShow(new BasePopView.OperationPopListener() {
                        @Override
                        public void onSure(Object... popEventMsg) {
                            super.onSure(popEventMsg);
                            SpUtils.setAccount(email);
                            setResult(Activity.RESULT_OK);
                            finish();
                        }

                        @Override
                        public void onDismiss() {
                            super.onDismiss();
                            mBinding.etFirstNameForCreateAccount.setText("");
                            mBinding.etLastNameForCreateAccount.setText("");
                            mBinding.etPasswordForCreateAccount.setText("");
                            mBinding.etConfirmPasswordForCreateAccount.setText("");
                            mBinding.etPhoneNumberForCreateAccount.setText("");
                            mBinding.etFirstNameForCreateAccount.requestFocus();
                        }
                    });
                }
            }

            @Override
            public void onBtnRestore() {
            }
        });
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                int pageHeight = ActivityForCreateAccount.this.mBinding.clPageContainerForCreateAccount.getHeight();
                int signBtnHeight = mBinding.clBtnContainerForCreateAccount.getHeight();
                // Captured only once, on the first show, while the scroll container still has its
                // unshrunk height.
                if (scrollRealHeight <= 0) {
                    scrollRealHeight = mBinding.svContentContainerForCreateAccount.getHeight();
                }
                // True only when the keyboard was already shown and now reports a different
                // non-zero height, for example 800 then 900 pixels. Such a resize is applied even
                // when the new height is not above the button container's height.
                boolean changeOfHeight = lastKeyboardHeight != height && lastKeyboardHeight > 0 && height > 0;
                // Example: a 2000 px page with an 800 px keyboard gives the scroll container 1200
                // px, the space above the keyboard. Keyboard heights at or below the button
                // container's height are ignored unless they are a size change.
                if (height > signBtnHeight || changeOfHeight) {
                    ViewGroup.LayoutParams params = mBinding.svContentContainerForCreateAccount.getLayoutParams();
                    int margin = pageHeight - height;
                    params.height = margin;
                    mBinding.svContentContainerForCreateAccount.setLayoutParams(params);
                    lastKeyboardHeight = height;
                }
            }

            @Override
            public void keyBoardHide(int height) {
                // Restores the height captured on the first show. lastKeyboardHeight is zeroed so
                // the next show is not treated as a size change.
                ViewGroup.LayoutParams params = mBinding.svContentContainerForCreateAccount.getLayoutParams();
                params.height = scrollRealHeight;
                mBinding.svContentContainerForCreateAccount.setLayoutParams(params);
                lastKeyboardHeight = 0;
            }
        });
    }

    /**
     * Acts only when a field gains focus. Losing focus leaves currentType unchanged, so it keeps
     * naming the last focused field.
     */
    private View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                if (v == mBinding.etFirstNameForCreateAccount) {
                    currentType = FIRST_NAME;
                } else if (v == mBinding.etLastNameForCreateAccount) {
                    currentType = LAST_NAME;
                } else if (v == mBinding.etPasswordForCreateAccount) {
                    currentType = PASSWORD;
                } else if (v == mBinding.etConfirmPasswordForCreateAccount) {
                    currentType = CONFIRM_PASSWORD;
                } else if (v == mBinding.etPhoneNumberForCreateAccount) {
                    currentType = PHONE_NUMBER;
                }
                showIncorrectRemind();
            }
        }
    };
    /**
     * Returns false so the event is not consumed and the editor's default action, such as moving
     * to the next field, still runs after the hint is refreshed.
     */
    private TextView.OnEditorActionListener actionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            showIncorrectRemind();
            return false;
        }
    };
    /**
     * A single instance serves all five fields. showIncorrectRemind re-reads every field, so it
     * does not matter which field was edited.
     */
    private TextWatcher textWatcher = new CommonTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            showIncorrectRemind();
        }
    };

    /**
     * Sets the hint for the field type in currentType without checking any input and clears the
     * error highlight. The show/hide animation runs only when the hint is not already visible,
     * with the hint view passed first and the logo second.
     */
    private void whenFocusChange() {
        switch (currentType) {
            case FIRST_NAME:
            case LAST_NAME:
                mBinding.tvInputRemindForCreateAccount.setText(R.string.ca_text_for_family_name_regulation);
                break;
            case PASSWORD:
            case CONFIRM_PASSWORD:
                mBinding.tvInputRemindForCreateAccount.setText(R.string.ca_text_for_password_regulation);
                break;
            case PHONE_NUMBER:
                mBinding.tvInputRemindForCreateAccount.setText(R.string.ca_text_for_phone_regulation);
                break;
        }
        mBinding.tvInputRemindForCreateAccount.setSelected(false);
        if (mBinding.tvInputRemindForCreateAccount.getVisibility() != View.VISIBLE) {
            AnimatorUtils.viewShowAndHide(mBinding.tvInputRemindForCreateAccount, mBinding.ivLogoIconForCreateAccount);
        }
    }

    /**
     * Disables touch focus on all five fields, then re-enables it on the given one. Taps on the
     * other fields cannot take focus until canFocusAll undoes this.
     */
    private void canFocusUnique(EditText editText) {
        mBinding.etFirstNameForCreateAccount.setFocusableInTouchMode(false);
        mBinding.etLastNameForCreateAccount.setFocusableInTouchMode(false);
        mBinding.etPasswordForCreateAccount.setFocusableInTouchMode(false);
        mBinding.etConfirmPasswordForCreateAccount.setFocusableInTouchMode(false);
        mBinding.etPhoneNumberForCreateAccount.setFocusableInTouchMode(false);
        editText.setFocusableInTouchMode(true);
    }

    private void canFocusAll() {
        mBinding.etFirstNameForCreateAccount.setFocusableInTouchMode(true);
        mBinding.etLastNameForCreateAccount.setFocusableInTouchMode(true);
        mBinding.etPasswordForCreateAccount.setFocusableInTouchMode(true);
        mBinding.etConfirmPasswordForCreateAccount.setFocusableInTouchMode(true);
        mBinding.etPhoneNumberForCreateAccount.setFocusableInTouchMode(true);
    }

    /**
     * Validates the form on sign-up and returns a filled CreateAccountInfo, or null after showing
     * the reason. As a side effect it sets firstEmptyType for the empty-field dialog.
     */
    private CreateAccountInfo signUpCheck() {
        String firstName = mBinding.etFirstNameForCreateAccount.getText().toString().trim();
        String lastName = mBinding.etLastNameForCreateAccount.getText().toString().trim();
        String password = mBinding.etPasswordForCreateAccount.getText().toString().trim();
        String confirmPassword = mBinding.etConfirmPasswordForCreateAccount.getText().toString().trim();
        String phone = mBinding.etPhoneNumberForCreateAccount.getText().toString().trim();
        boolean hasFirstName = !TextUtils.isEmpty(firstName);
        boolean hasLastName = !TextUtils.isEmpty(lastName);
        boolean hasPassword = !TextUtils.isEmpty(password);
        boolean hasConfirmPassword = !TextUtils.isEmpty(confirmPassword);
        StringBuilder emptyName = new StringBuilder();
        int emptyCount = 0;
        int minEmptyType = -1;
        // Collect the empty required fields in order; the phone number is optional
        for (int i = 0; i < 5; i++) {
            // Each pass adds at most one field: the first empty one whose type is greater than
            // minEmptyType, so no field is added twice. Example: with first name and password
            // empty, pass 1 adds first name (min 1), pass 2 adds password (min 3), and passes 3 to
            // 5 add nothing. That gives emptyCount 2 and firstEmptyType FIRST_NAME.
            if (!hasFirstName && minEmptyType < FIRST_NAME) {
                emptyCount++;
                // Assigned without the below-zero guard that the later branches use. Those
                // branches keep a field that was already recorded.
                firstEmptyType = FIRST_NAME;
                minEmptyType = FIRST_NAME;
                emptyName.append(getResources().getString(R.string.ca_text_for_first_name) + "/");
            } else if (!hasLastName && minEmptyType < LAST_NAME) {
                emptyCount++;
                if (firstEmptyType < 0) {
                    firstEmptyType = LAST_NAME;
                }
                minEmptyType = LAST_NAME;
                emptyName.append(getResources().getString(R.string.ca_text_for_last_name) + "/");
            } else if (!hasPassword && minEmptyType < PASSWORD) {
                emptyCount++;
                if (firstEmptyType < 0) {
                    firstEmptyType = PASSWORD;
                }
                minEmptyType = PASSWORD;
                emptyName.append(getResources().getString(R.string.ca_text_for_password) + "/");
            } else if (!hasConfirmPassword && minEmptyType < CONFIRM_PASSWORD) {
                emptyCount++;
                if (firstEmptyType < 0) {
                    firstEmptyType = CONFIRM_PASSWORD;
                }
                minEmptyType = CONFIRM_PASSWORD;
                emptyName.append(getResources().getString(R.string.ca_text_for_confirm_password) + "/");
            }
        }
        if (emptyCount == 0) {
            // With no empty fields, only the field in currentType gets a format check. An invalid
            // phone blocks sign-up only when a number was typed, since the phone is optional. Any
            // other failing field blocks sign-up outright and highlights the hint line instead of
            // opening a dialog.
            EditText errorCard = checkLastInputHasError(firstName, lastName, password, confirmPassword, phone);
            if ((errorCard != null && errorCard == mBinding.etPhoneNumberForCreateAccount && !TextUtils.isEmpty(phone))
                    ||
                    (errorCard != null && errorCard != mBinding.etPhoneNumberForCreateAccount)) {
                mBinding.tvInputRemindForCreateAccount.setSelected(true);
                return null;
            }
            // A mismatch shows a dialog whose confirm handler focuses the confirmation field.
            // Control then falls through to the final return of null.
            if (!password.equals(confirmPassword)) {
                hasEmptyPop.initPopShow(new BasePopView.OperationPopListener() {
                    @Override
                    public void onSure(Object... popEventMsg) {
                        super.onSure(popEventMsg);
                        mBinding.etConfirmPasswordForCreateAccount.requestFocus();
                    }
                }, getResources().getString(R.string.ca_text_for_no_match), getResources().getString(R.string.ca_text_for_not_match_remind));
            } else {
                CreateAccountInfo info = new CreateAccountInfo();
                info.setFirstName(firstName);
                info.setLastName(lastName);
                info.setEmail(email);
                info.setPassword(password);
                info.setConfirmPassword(confirmPassword);
                info.setPhoneNumber(phone);
                info.setCode(code);
                return info;
            }
        } else {
            // Drops the trailing slash from the collected labels, for example first-name
            // label/password label/ becomes first-name label/password label.
            String errorCardName = !TextUtils.isEmpty(emptyName) ? emptyName.substring(0, emptyName.length() - 1) : "";
            showInputEmptyPop(emptyCount, errorCardName);
        }
        return null;
    }

    /**
     * Checks only the field in currentType. The names are checked for emptiness, both password
     * fields with FormatVerify.isPassword and the phone with FormatVerify.isPhone. It returns that
     * field's EditText when the check fails and null when it passes, whatever the other fields
     * hold.
     */
    private EditText checkLastInputHasError(String firstName, String lastName, String password, String confirmPassword, String phone) {
        switch (currentType) {
            case FIRST_NAME:
                if (TextUtils.isEmpty(firstName)) {
                    return mBinding.etFirstNameForCreateAccount;
                }
                break;
            case LAST_NAME:
                if (TextUtils.isEmpty(lastName)) {
                    return mBinding.etLastNameForCreateAccount;
                }
                break;
            case PASSWORD:
                if (!FormatVerify.isPassword(password)) {
                    return mBinding.etPasswordForCreateAccount;
                }
                break;
            case CONFIRM_PASSWORD:
                if (!FormatVerify.isPassword(confirmPassword)) {
                    return mBinding.etConfirmPasswordForCreateAccount;
                }
                break;
            case PHONE_NUMBER:
                if (!FormatVerify.isPhone(phone)) {
                    return mBinding.etPhoneNumberForCreateAccount;
                }
                break;
        }
        return null;
    }

    private void showInputEmptyPop(int emptyCount, String emptyInputName) {
        String tipInfo = "";
        // Picks singular or plural wording for the resource's format argument. For example, a
        // single empty password gives the password label followed by field is. A count of 0 leaves
        // the message empty.
        if (emptyCount == 1) {
            tipInfo = getResources().getString(R.string.ca_text_for_require_input_remind, emptyInputName + " field is");
        } else if (emptyCount > 1) {
            tipInfo = getResources().getString(R.string.ca_text_for_require_input_remind, emptyInputName + " fields are");
        }
        hasEmptyPop.initPopShow(new BasePopView.OperationPopListener() {
            @Override
            public void onSure(Object... popEventMsg) {
                super.onSure(popEventMsg);
                // Focuses the first empty field recorded by signUpCheck, then clears
                // firstEmptyType so the next check starts from -1.
                switch (firstEmptyType) {
                    case FIRST_NAME:
                        mBinding.etFirstNameForCreateAccount.requestFocus();
                        break;
                    case LAST_NAME:
                        mBinding.etLastNameForCreateAccount.requestFocus();
                        break;
                    case PASSWORD:
                        mBinding.etPasswordForCreateAccount.requestFocus();
                        break;
                    case CONFIRM_PASSWORD:
                        mBinding.etConfirmPasswordForCreateAccount.requestFocus();
                        break;
                    case PHONE_NUMBER:
                        mBinding.etPhoneNumberForCreateAccount.requestFocus();
                        break;
                }
                firstEmptyType = -1;
            }
        }, getResources().getString(R.string.ca_text_for_enter_require), tipInfo);
    }

    /**
     * Refreshes the hint line and the sign-up button after any field event. It reads all five
     * fields each time, so the result does not depend on which field fired the event.
     */
    private void showIncorrectRemind() {
        String firstName = mBinding.etFirstNameForCreateAccount.getText().toString().trim();
        String lastName = mBinding.etLastNameForCreateAccount.getText().toString().trim();
        String password = mBinding.etPasswordForCreateAccount.getText().toString().trim();
        String confirmPassword = mBinding.etConfirmPasswordForCreateAccount.getText().toString().trim();
        String phone = mBinding.etPhoneNumberForCreateAccount.getText().toString().trim();

        // The highlight is cleared first and set again only by the password branches below. An
        // error the user has corrected is therefore no longer highlighted after the next event.
        mBinding.tvInputRemindForCreateAccount.setSelected(false);
        switch (currentType) {
            case FIRST_NAME:
            case LAST_NAME:
                mBinding.tvInputRemindForCreateAccount.setText(R.string.ca_text_for_family_name_regulation);
                break;
            case PASSWORD:
                // A format error takes priority over a mismatch. A non-empty password that fails
                // FormatVerify.isPassword shows the rule text highlighted. Only when it passes,
                // and both passwords are non-empty but differ, is the mismatch text shown. Empty
                // input shows the rule text unhighlighted.
                if (!TextUtils.isEmpty(password) && !FormatVerify.isPassword(password)) {
                    mBinding.tvInputRemindForCreateAccount.setSelected(true);
                    mBinding.tvInputRemindForCreateAccount.setText(R.string.ca_text_for_password_regulation);

                } else if ((!TextUtils.isEmpty(password) && !TextUtils.isEmpty(confirmPassword) && !password.equals(confirmPassword))) {
                    mBinding.tvInputRemindForCreateAccount.setSelected(true);
                    mBinding.tvInputRemindForCreateAccount.setText(R.string.ca_text_for_not_match_remind);
                } else {
                    mBinding.tvInputRemindForCreateAccount.setText(R.string.ca_text_for_password_regulation);
                }
                break;
            case CONFIRM_PASSWORD:
                if (!TextUtils.isEmpty(confirmPassword) && !FormatVerify.isPassword(confirmPassword)) {
                    mBinding.tvInputRemindForCreateAccount.setSelected(true);
                    mBinding.tvInputRemindForCreateAccount.setText(R.string.ca_text_for_password_regulation);
                } else if ((!TextUtils.isEmpty(password) && !TextUtils.isEmpty(confirmPassword) && !password.equals(confirmPassword))) {
                    mBinding.tvInputRemindForCreateAccount.setSelected(true);
                    mBinding.tvInputRemindForCreateAccount.setText(R.string.ca_text_for_not_match_remind);
                } else {
                    mBinding.tvInputRemindForCreateAccount.setText(R.string.ca_text_for_password_regulation);
                }
                break;
            case PHONE_NUMBER:
                mBinding.tvInputRemindForCreateAccount.setText(R.string.ca_text_for_phone_regulation);
                break;
        }
        // The button is enabled only when the four required fields are non-empty, equal and pass
        // FormatVerify.isPassword. The phone number plays no part here and is checked only at
        // sign-up.
        boolean canLogin = true;
        if (TextUtils.isEmpty(firstName)) {
            canLogin = false;
        } else if (TextUtils.isEmpty(lastName)) {
            canLogin = false;
        } else if (TextUtils.isEmpty(password)) {
            canLogin = false;
        } else if (TextUtils.isEmpty(confirmPassword)) {
            canLogin = false;
        } else if (!password.equals(confirmPassword)) {
            canLogin = false;
        } else if (!FormatVerify.isPassword(password)) {
            canLogin = false;
        } else if (!FormatVerify.isPassword(confirmPassword)) {
            canLogin = false;
        }
        mBinding.lbSignUpBtnForCreateAccount.setEnabled(canLogin);
        mBinding.lbSignUpBtnForCreateAccount.setSelected(canLogin);

        // A valid form with no phone makes the hint-first animation call. With a phone typed, the
        // logo-first call is made, and only when the logo is not visible. An invalid form makes
        // the hint-first call only if the hint is not visible and has text.
        boolean isEmptyPhone = TextUtils.isEmpty(phone);
        if (canLogin) {
            if (isEmptyPhone) {
                AnimatorUtils.viewShowAndHide(mBinding.tvInputRemindForCreateAccount, mBinding.ivLogoIconForCreateAccount);
            } else {
                if (mBinding.ivLogoIconForCreateAccount.getVisibility() != View.VISIBLE) {
                    AnimatorUtils.viewShowAndHide(mBinding.ivLogoIconForCreateAccount, mBinding.tvInputRemindForCreateAccount);

                }
            }
        } else {
            if (mBinding.tvInputRemindForCreateAccount.getVisibility() != View.VISIBLE) {
                String strContent = mBinding.tvInputRemindForCreateAccount.getText().toString();
                if (!TextUtils.isEmpty(strContent)) {
                    AnimatorUtils.viewShowAndHide(mBinding.tvInputRemindForCreateAccount, mBinding.ivLogoIconForCreateAccount);
                }
            }
        }

    }

    @Override
    protected void clickResponse(View view) {
        // Going back finishes without setting a result. The return-to-sign-in link sets RESULT_OK,
        // the same result a completed registration returns.
        if (view == mBinding.tvGoBackForCreateAccount) {
            finish();
        } else if (view == mBinding.lbSignUpBtnForCreateAccount) {
            // Loading starts only when signUpCheck built a request. On null, the check has already
            // shown its dialog or highlight.
            CreateAccountInfo info = signUpCheck();
            if (info != null) {
                mBinding.lbSignUpBtnForCreateAccount.startLoading(this);
                vm.register(info);
            }
        } else if (view == mBinding.tvReturnSignInForCreateAccount) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
