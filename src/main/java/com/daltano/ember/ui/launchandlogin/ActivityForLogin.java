/*
 * Runs the login screen. It checks the typed email and password, asks the view model to sign in,
 * and animates the sign-in button while the result is pending. Observers copy the view model's
 * results (home list, selected home, home detail map, failure code) into fields. When the button's
 * loading finishes, a failure opens an error popup chosen by loginFailureCode. A success either
 * asks the user to accept the agreement or goes straight to dealWithLoadingSuccessfully, which
 * picks the next screen from those fields. A keyboard listener resizes the button container, and
 * seven quick logo taps open an environment picker.
 */
package com.daltano.ember.ui.launchandlogin;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.daltano.ember.R;
import com.daltano.ember.app.App;
import com.daltano.ember.commom.base.BaseActivity;
import com.daltano.ember.commom.base.BasePopView;
import com.daltano.ember.commom.utils.AnimatorUtils;
import com.daltano.ember.commom.utils.SoftKeyBoardListener;
import com.daltano.ember.data.entity.Home;
import com.daltano.ember.data.entity.HomeDetail;
import com.daltano.ember.data.mqtt.TBMqttManager;
import com.daltano.ember.data.utils.DemoDataManager;
import com.daltano.ember.data.utils.ErrorCode;
import com.daltano.ember.data.utils.IntentListDataManager;
import com.daltano.ember.data.utils.SpUtils;
import com.daltano.ember.data.utils.UserInfoUtils;
import com.daltano.ember.databinding.ActivityForLoginBinding;
import com.daltano.ember.pop.PopForNotActive;
import com.daltano.ember.pop.PopForSelectEnv;
import com.daltano.ember.pop.PopForUserToAgree;
import com.daltano.ember.ui.addhome.ActivityForInitialSetUp;
import com.daltano.ember.ui.detailandcontrol.ActivityForHolidayModeHome;
import com.daltano.ember.ui.detailandcontrol.ActivityForHomeList;
import com.daltano.ember.ui.detailandcontrol.ActivityForNoNet;
import com.daltano.ember.ui.detailandcontrol.ActivityForZoneHome;
import com.daltano.ember.ui.detailandcontrol.ActivityForZoneList;
import com.daltano.ember.utils.FormatVerify;
import com.daltano.ember.view.LoadingBtn;
import com.daltano.ember.viewmodel.SignInViewModel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 说明：登录界面
 */
public class ActivityForLogin extends BaseActivity<SignInViewModel, ActivityForLoginBinding> {
    private PopForSelectEnv selectEnvPop;
    /**
     * Request code passed with the register screen in clickResponse; onActivityResult only reacts
     * to a RESULT_OK carrying this same code, and then refills the email field.
     */
    private final int CODE_REQUEST_CODE = 16;
    private PopForUserToAgree toAgreePop;
    private PopForNotActive mPopForNotActive;
    /**
     * Starts as an empty list and is replaced as a whole by the user-home observer;
     * dealWithLoadingSuccessfully checks its size to decide whether the user still needs initial
     * setup.
     */
    private ArrayList<Home> userHomeList = new ArrayList<>();
    /**
     * Null until the newest-home-info observer fires. In normal mode a null map marks the sign-in
     * as failed. dealWithLoadingSuccessfully calls isEmpty on it whenever the home list is
     * non-empty, so the map must be set by then.
     */
    private HashMap<String, HomeDetail> homeDetailMap;
    /**
     * Holds -1 until a non-null failure code arrives. It is never reset in this class, so a later
     * error without a new code is shown with the previous code's popup.
     */
    private int loginFailureCode = -1;

    //cl_btn_container_for_login view 真实高度
    private int clBtnRealHeight = 0;
    /**
     * Keyboard height last applied to the button container; 0 means none is applied. keyBoardHide
     * sets it back to 0, so a changed height is only detected while the keyboard stays open.
     */
    private int lastKeyboardHeight = 0;

    /**
     * Only attached to the offline-screen intents, and only when it is non-null.
     */
    private Home selectedHome;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_for_login;
    }

    @Override
    protected void initData() {
        super.initData();
        setDarkStatusBar(false);
        selectEnvPop = new PopForSelectEnv(this);
        toAgreePop = new PopForUserToAgree(this);
        mPopForNotActive = new PopForNotActive(this);
        SpUtils.setFirstLaunch(false);
        TBMqttManager.getInstance().init(this,true);
    }

    @Override
    protected void initUi() {
        super.initUi();
        setToolBarShow(false);
        // Pre-fills the email field with the stored account so a returning user only types the
        // password.
        mBinding.etEmailForLogin.setText(SpUtils.getAccount());

        //过滤emoji 表情
        FormatVerify.removeEmoji(mBinding.etEmailForLogin, 0);
        FormatVerify.removeEmoji(mBinding.etPasswordForLogin, 0);
        mBinding.etEmailForLogin.requestFocus();
    }

    @Override
    protected void subscribeEvents() {
        vm.getUserHomeResult().observe(this, new Observer<ArrayList<Home>>() {
            @Override
            public void onChanged(ArrayList<Home> homeList) {
                // Only stores the list; routing happens later, once the button's loading animation
                // ends.
                userHomeList = homeList;
            }
        });


        vm.getSelectedHomeResult().observe(this, new Observer<Home>() {
            @Override
            public void onChanged(Home home) {
                selectedHome = home;
            }
        });

        vm.getNewestHomeInfoResult().observe(this, new Observer<HashMap<String, HomeDetail>>() {
            @Override
            public void onChanged(HashMap<String, HomeDetail> homeDetailHashMap) {
                // In demo mode the button never started loading (the demo click calls signIn
                // without startLoading), so routing starts here at once. Otherwise the map only
                // ends the animation, as a success when non-null and a failure when null. The
                // button's finish listener then routes or calls showPop.
                homeDetailMap = homeDetailHashMap;
                if (DemoDataManager.IS_DEMO_MODE) {
                    dealWithLoadingSuccessfully();
                } else {
                    if (null != homeDetailHashMap) {
                        mBinding.lbSignInBtnForLogin.loadingSuccess(true);
                    } else {
                        mBinding.lbSignInBtnForLogin.loadingFailure();
                    }

                }

            }
        });

        vm.getToAgreeResult().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isAgree) {
                // The emitted Boolean may be null; only an explicit true continues to routing
                // after the agreement is accepted.
                if (isAgree != null && isAgree){
                    //同意协议之后根据Home信息跳转
                    dealWithLoadingSuccessfully();
                }

            }
        });

        vm.getLoginFailureResult().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer code) {
                if (null == code){
                    return;
                }
                // Null codes return early above, so the field keeps its previous value instead of
                // becoming null.
                loginFailureCode = code;
            }
        });

        vm.getLoginOutResult().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isSuccess) {
                // Finishes whatever value arrives; this is reached after the user declines the
                // agreement and pushTokenAndLoginOut runs.
                finish();
            }
        });
    }

    @Override
    protected void showPop() {
        // errorMsg is inherited and filled elsewhere; an empty message means there is nothing to
        // show, so no popup opens and the failure code is not used.
        if (TextUtils.isEmpty(errorMsg)){
            return;
        }
        // Unknown email: the popup offers try-again and sign-up labels, and its onCancel callback
        // opens registration with the trimmed email already filled in.
        if (loginFailureCode == ErrorCode.ACCOUNT_EMAIL_NOT_FOUND_LOGIN){
            String title = getResources().getString(R.string.lr_text_for_input_error);
            String leftTx = getResources().getString(R.string.lr_text_for_try_again);
            String rightTx = getResources().getString(R.string.lr_text_for_sign_up);
            errorRemindPop.initPopShow(new BasePopView.OperationPopListener(){
                @Override
                public void onCancel() {
                    super.onCancel();
                    //注册账号 传入账号
                    Intent intent = new Intent(ActivityForLogin.this, ActivityForRegister.class);
                    intent.putExtra("com.xb.key.KEY_FOR_CREATE_ACCOUNT", mBinding.etEmailForLogin.getText().toString().trim());
                    startActivity(intent);
                }
            },title,errorMsg,leftTx,rightTx,false);
        }else if (loginFailureCode == ErrorCode.REGISTER_EMAIL_NOT_ACTIVATE){//账号未激活
            // The not-activated popup ignores errorMsg. Confirming it swaps the logo for an "email
            // address copied" notice, then restores the logo after 3000 ms through the inherited
            // handler.
            mPopForNotActive.initPopShow(new BasePopView.OperationPopListener(){
                @Override
                public void onSure(Object... arrayObj) {
                    super.onSure(arrayObj);
                    //将提示语改为 已复制
                    mBinding.tvInputRemindForLogin.setText(R.string.text_for_email_address_copied);
                    // setSelected(false) gives the notice the same style as the empty-input hint,
                    // not the invalid-email style that checkInput selects.
                    mBinding.tvInputRemindForLogin.setSelected(false);
                    AnimatorUtils.viewShowAndHide(mBinding.tvInputRemindForLogin,mBinding.ivLogoIconForLogin);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AnimatorUtils.viewShowAndHide(mBinding.ivLogoIconForLogin,mBinding.tvInputRemindForLogin);
                        }
                    },3000);
                }
            });

        }else if (loginFailureCode == ErrorCode.PASSWORD_INPUT_ERROR_LOGIN){
            String title = getResources().getString(R.string.lr_text_for_input_error);
            String leftTx = getResources().getString(R.string.lr_text_for_try_again);
            String rightTx = getResources().getString(R.string.lr_text_for_forgot_password);
            errorRemindPop.initPopShow(new BasePopView.OperationPopListener(){
                @Override
                public void onCancel() {
                    super.onCancel();
                    // Wrong password: onCancel opens the help screen with type 272 and the trimmed
                    // email. The forgot-password click sends the same type without the email.
                    Intent intent = new Intent(ActivityForLogin.this, ActivityForHelp.class);
                    intent.putExtra("com.daltano.ember.key.KEY_FOR_LOGIN_EMAIL",mBinding.etEmailForLogin.getText().toString().trim());
                    intent.putExtra("type",272);
                    startActivity(intent);

                }
            },title,errorMsg,leftTx,rightTx,false);
        }else {
            String title = getResources().getString(R.string.pop_title);
            // Any other code gets a generic titled popup with a single OK label, an empty second
            // label and true as the last flag.
            errorRemindPop.initPopShow(new BasePopView.OperationPopListener(),title,errorMsg,getResources().getString(R.string.ok),"",true);
        }
        // Cleared so the same message is not shown again when showPop runs for a later failure.
        errorMsg = null;
    }

    @Override
    protected void initListener() {
        mBinding.tvCreateAccountForLogin.setOnClickListener(this);
        mBinding.tvForgetPasswordForLogin.setOnClickListener(this);
        mBinding.lbSignInBtnForLogin.setOnClickListener(this);
        mBinding.tvDemoBtnForLogin.setOnClickListener(this);

        mBinding.ivLogoIconForLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击LOGO 图标 快速点击7次需要弹出选择环境的弹窗
                showSelectEnvPop();
            }
        });

        // Runs when the sign-in button's loading animation ends, which the newest-home-info
        // observer triggers through loadingSuccess or loadingFailure.
        mBinding.lbSignInBtnForLogin.setLoadingFinishListener(new LoadingBtn.OnLoadingFinishListener() {
            @Override
            public void onLoadingFinish(boolean isSuccess) {
                if (isSuccess){
                    // Protocol status 2 means the agreement must be accepted before entering the
                    // app. Declining signs out, and the logout observer then finishes the screen.
                    // Accepting submits the agreement, and routing waits for getToAgreeResult to
                    // emit true.
                    if (UserInfoUtils.getUser().getProtocolstatus() == 2){
                        //显示协议 用户未点击同意之前不允许进入主页
                        toAgreePop.initPopShow(new BasePopView.OperationPopListener(){
                            @Override
                            public void onCancel() {
                                super.onCancel();
                                //点击不同意 需要退出登录
                                vm.pushTokenAndLoginOut();
                            }
                            @Override
                            public void onSure(Object... arrayObj) {
                                super.onSure(arrayObj);
                                //点击同意 提交接口
                                vm.toAgreeAgreement();
                            }
                        });
                    }else {
                        //已同意协议 直接根据Home信息跳转
                        dealWithLoadingSuccessfully();
                    }

                }else {
                    //展示错误提示
                    showPop();
                }
            }

            @Override
            public void onBtnRestore() {
                //不需要
            }
        });

        SoftKeyBoardListener.setListener(ActivityForLogin.this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener(){
            @Override
            public void keyBoardShow(int height) {
                //键盘弹起的时候根据键盘的高度修改 cl_btn_container_for_login 的高度
                mBinding.clPageContainerForLogin.getHeight();
                // Space the keyboard must exceed before the layout changes: the button container
                // plus the bottom logo. For example, with a 400 px container and a 200 px logo, an
                // 800 px keyboard (more than 600) enlarges the container to 800 and hides the
                // logo.
                int footContainerHeight = mBinding.clBtnContainerForLogin.getHeight() + mBinding.clBottomLogo.getHeight();
                // The container's natural height is captured only once, on the first keyboard show
                // while it is still unmodified, so keyBoardHide can restore it later.
                if (clBtnRealHeight <=0){
                    clBtnRealHeight = mBinding.clBtnContainerForLogin.getHeight();
                }
                // True only when a height was already applied and the keyboard now reports a
                // different positive height. This lets the container follow the change, e.g. from
                // 800 to 700, even though 700 alone might not exceed footContainerHeight.
                boolean keyBoardHeightChange = lastKeyboardHeight!=height && lastKeyboardHeight>0 && height>0;
                //需要更新界面的情况
                if (height>footContainerHeight || keyBoardHeightChange){
                    ViewGroup.LayoutParams lp = mBinding.clBtnContainerForLogin.getLayoutParams();
                    lp.height = height ;
                    mBinding.clBtnContainerForLogin.setLayoutParams(lp);
                    lastKeyboardHeight = height;
                    mBinding.clBottomLogo.setVisibility(View.GONE);
                }
            }

            @Override
            public void keyBoardHide(int height) {
                //键盘隐藏之后修改 cl_btn_container_for_login 的高度为原始高度
                ViewGroup.LayoutParams lp = mBinding.clBtnContainerForLogin.getLayoutParams();
                // Restores the captured natural height and clears lastKeyboardHeight, so the next
                // show is judged only against footContainerHeight.
                lp.height = clBtnRealHeight ;
                mBinding.clBtnContainerForLogin.setLayoutParams(lp);
                lastKeyboardHeight = 0;
                mBinding.clBottomLogo.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Routes after a successful login. No homes leads to initial setup, marked as entered from
     * login with value 1. An empty detail map leads to the home list, which loads the details
     * itself. A missing detail opens the home-offline screen, and a detail without homes opens the
     * receiver-offline screen. Otherwise holiday mode, a single zone or several zones each pick
     * their own screen. Every path ends by finishing this activity.
     */
    private void dealWithLoadingSuccessfully() {
        if (userHomeList.size()==0){
            //需要设置页面 标记从登录界面来
            Intent intent = new Intent(ActivityForLogin.this, ActivityForInitialSetUp.class);
            intent.putExtra("com.daltano.ember.key.KEY_FOR_ENTER_FROM_TYPE",1);
            startActivity(intent);
        }else if (homeDetailMap.isEmpty()){
            //还没有Home详情 交给homelist 页面去loading
            Intent intent = new Intent(ActivityForLogin.this, ActivityForHomeList.class);
            // The home list goes to the next screen through this shared manager, not as an intent
            // extra.
            IntentListDataManager.getInstance().setHomeList(userHomeList);
            startActivity(intent);
        }else {
            //拿到用户个人信息以及Home信息
            HomeDetail homeDetail = homeDetailMap.get("com.daltano.ember.KEY_FOR_LOGIN_SUCCESS");
            if (homeDetail == null){//Home 离线
                Intent intent = new Intent(ActivityForLogin.this, ActivityForNoNet.class);
                intent.setAction("com.daltano.ember.action.ACTION_FOR_HOME_OFF_LINE");
                if (selectedHome != null){
                    intent.putExtra("com.daltano.ember.key.KEY_FOR_HOME",selectedHome);
                }
                startActivity(intent);

            }else {
                if (homeDetail.getHomes() == null){//接收器离线
                    Intent intent = new Intent(ActivityForLogin.this, ActivityForNoNet.class);
                    intent.setAction("com.daltano.ember.action.ACTION_FOR_RECEIVE_OFF_LINE");
                    if (selectedHome != null){
                        intent.putExtra("com.daltano.ember.key.KEY_FOR_HOME",selectedHome);
                    }
                    startActivity(intent);
                }else {
                    //加载到数据之后的逻辑
                    Home home = homeDetail.getHomes();
                    // Holiday mode is checked before the zone count, so a home in holiday mode
                    // always opens the holiday screen, whatever its number of zones.
                    if (home.isHolidaymodeactive()) {
                        Intent intent = new Intent(ActivityForLogin.this, ActivityForHolidayModeHome.class);
                        intent.putExtra("com.daltano.ember.key.KEY_FOR_HOME_DETAIL",homeDetail);
                        startActivity(intent);
                    } else {
                        // Only exactly one zone opens the single-zone screen; any other count,
                        // including 0, opens the zone list.
                        if (home.getZoneCount() == 1){
                            Intent intent = new Intent(ActivityForLogin.this, ActivityForZoneHome.class);
                            intent.putExtra("com.daltano.ember.key.KEY_FOR_HOME_DETAIL",homeDetail);
                            startActivity(intent);
                        }else {
                            //多个Zone 跳转到列表界面
                            Intent intent = new Intent(ActivityForLogin.this, ActivityForZoneList.class);
                            intent.putExtra("com.daltano.ember.key.KEY_FOR_HOME_DETAIL",homeDetail);
                            startActivity(intent);

                        }
                    }

                }

            }
        }
        // Finishing after starting the next screen removes login from the back stack, so Back does
        // not return here after signing in.
        finish();
    }

    /**
     * 快速点击7次显示切换环境的弹窗
     */
    private long lastClickMillis = 0;
    private int clickTimes = 0;
    /**
     * Counts logo taps. A tap more than 10000 ms after the last recorded tap restarts the count at
     * 1. Each tap within the window adds one and moves the window start to that tap. So taps at 0
     * s, 2 s, 4 s … 12 s (seven taps, each gap 2 s) open the picker even though the series lasts
     * more than 10 s.
     */
    private void showSelectEnvPop() {
        //10 s 之内点击才有效
        if (System.currentTimeMillis() - lastClickMillis > 10000){
            clickTimes = 1;
            lastClickMillis = System.currentTimeMillis();
        }else {
            clickTimes++;
            if (clickTimes >= 7){
                // The development, test, Europe-test and official callbacks set the application
                // environment to 1, 2, 3 and 4. Each then reloads the agreement, so the text
                // matches the chosen environment.
                selectEnvPop.initPopShow(new PopForSelectEnv.SelectEnvListener(){
                    @Override
                    public void onSelectedDevelop() {
                        super.onSelectedDevelop();
                        ((App)ActivityForLogin.this.getApplication()).setEnv(1);
                        //获取最新的协议
                        vm.loadAgreement();
                    }

                    @Override
                    public void onSelectedTest() {
                        super.onSelectedTest();
                        ((App)ActivityForLogin.this.getApplication()).setEnv(2);
                        //获取最新的协议
                        vm.loadAgreement();
                    }

                    @Override
                    public void onSelectedEuropeTest() {
                        super.onSelectedEuropeTest();
                        ((App)ActivityForLogin.this.getApplication()).setEnv(3);
                        //获取最新的协议
                        vm.loadAgreement();
                    }

                    @Override
                    public void onSelectedOfficial() {
                        super.onSelectedOfficial();
                        ((App)ActivityForLogin.this.getApplication()).setEnv(4);
                        //获取最新的协议
                        vm.loadAgreement();
                    }
                });
                // Both counters are reset after the picker opens, so another seven taps are needed
                // to open it again.
                lastClickMillis = 0;
                clickTimes = 0;
            }else {
                lastClickMillis = System.currentTimeMillis();
            }
        }
    }

    /**
     * 检查用户名和密码
     */
    private boolean checkInput(String email,String passWord){
        // Empty input is checked before email format. It shows the empty-input hint in place of
        // the logo for 3000 ms and focuses the email field if the email is empty, otherwise the
        // password field. Both values arrive trimmed, so input made only of spaces also counts as
        // empty.
        if (TextUtils.isEmpty(email)||TextUtils.isEmpty(passWord)){
            mBinding.tvInputRemindForLogin.setText(R.string.lr_text_for_has_empty_input);
            mBinding.tvInputRemindForLogin.setSelected(false);
            AnimatorUtils.viewShowAndHide(mBinding.tvInputRemindForLogin,mBinding.ivLogoIconForLogin);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AnimatorUtils.viewShowAndHide(mBinding.ivLogoIconForLogin,mBinding.tvInputRemindForLogin);
                }
            },3000);
            //存在空输入
            if (TextUtils.isEmpty(email)){
                mBinding.etEmailForLogin.requestFocus();
            }else {
                mBinding.etPasswordForLogin.requestFocus();
            }
            return false;
        }
        // A non-empty but badly formed email gets the error hint in the selected style, the same
        // 3000 ms logo swap, and focus on the email field.
        if (!FormatVerify.isEmail(email)){
            mBinding.tvInputRemindForLogin.setText(R.string.lr_text_for_error_email);
            mBinding.tvInputRemindForLogin.setSelected(true);
            AnimatorUtils.viewShowAndHide(mBinding.tvInputRemindForLogin,mBinding.ivLogoIconForLogin);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AnimatorUtils.viewShowAndHide(mBinding.ivLogoIconForLogin,mBinding.tvInputRemindForLogin);
                }
            },3000);
            mBinding.etEmailForLogin.requestFocus();
            return false;
        }

        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CODE_REQUEST_CODE && resultCode == RESULT_OK) {
            String account;
            // Registration can return the new account in the result data. Without data the stored
            // account is used instead, and an empty value leaves the field unchanged.
            if (data != null){
                account = data.getStringExtra("com.daltano.ember.key.KEY_FOR_LOGIN_EMAIL");
            }else {
                account = SpUtils.getAccount();
            }

            if (!TextUtils.isEmpty(account)){
                mBinding.etEmailForLogin.setText(account);
            }
       }
    }

    @Override
    protected void clickResponse(View v) {
        // Handles the views given this listener in initListener; the logo has its own listener and
        // does not come here.
        if (v == mBinding.tvCreateAccountForLogin){
            /**
             * 创建账号跳转到注册界面
             */
            skipWithResult(new Intent(this,ActivityForRegister.class),CODE_REQUEST_CODE);
        }else if (v == mBinding.tvForgetPasswordForLogin){
            Intent intent = new Intent(this,ActivityForHelp.class);
            intent.putExtra("type",272);
            skipTo(intent);
        }else if (v == mBinding.lbSignInBtnForLogin){
            /**
             * 执行登录操作
             */
            String email = mBinding.etEmailForLogin.getText().toString().trim();
            String passWord = mBinding.etPasswordForLogin.getText().toString().trim();
            // Loading only starts after the input passes checkInput. Its end is driven by the
            // newest-home-info observer, which leads to routing or to showPop.
            if (checkInput(email,passWord)){
                mBinding.lbSignInBtnForLogin.startLoading(this);
                vm.signIn(email,passWord);
            }
        }else if (v == mBinding.tvDemoBtnForLogin){
           /**
             * demo 模式直接进入应用
             * demo 模式下 IS_DEMO_MODE = true;
             */
            DemoDataManager.IS_DEMO_MODE = true;
            // The demo flag is set before calling signIn with empty credentials, and the button is
            // not put into loading. So the newest-home-info observer routes directly instead of
            // waiting for the button's finish listener.
            vm.signIn("","");
        }

    }
}
