/*
 * Wraps every page in a shared layout that holds a status-bar placeholder, a title bar with five
 * clickable text slots, a notification container and a content frame, and inflates the subclass
 * layout into that frame. onCreate runs a fixed sequence: register with ActivityManager, set the
 * common layout, inflate the child layout, create the ViewModel from the first generic argument,
 * size the status bar, then call initData, initUi, subscribeEvents and initListener in that order.
 * Loading, error-text and network-check events come from the page's own ViewModel and from
 * GlobalViewModel maps keyed by class name. These events drive the loading popup, the pending
 * errorMsg and the no-network page. Title-bar clicks go through onClick, which debounces repeated
 * taps before dispatching to the slot callbacks and clickResponse.
 */
package com.daltano.ember.commom.base;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.daltano.ember.commom.arouter.RouterRuler;
import com.daltano.ember.commom.utils.ActivityManager;
import com.daltano.ember.commom.utils.CustomLoadingPop;
import com.daltano.ember.commom.utils.DensityUtil;
import com.daltano.ember.commom.utils.NotificationDialog;
import com.daltano.ember.commom.utils.PermissionsManager;
import com.daltano.ember.commom.utils.StatusNavigationBarUtils;
import com.daltano.ember.commom.utils.TextViewUtils;
import com.daltano.ember.commom.viewmodel.GlobalViewModel;
import com.daltano.ember.common.R;
import com.daltano.ember.common.databinding.CommonPageLayoutBinding;
import com.daltano.ember.data.entity.Notification;
import com.daltano.ember.data.mqtt.TBMqttManager;
import com.daltano.ember.data.utils.AppUtils;
import com.daltano.ember.data.utils.DataFactory;
import com.daltano.ember.data.utils.ErrorCode;
import com.daltano.ember.data.utils.IntentListDataManager;
import com.daltano.ember.data.utils.SpUtils;
import com.daltano.ember.data.utils.UserInfoUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * VM is resolved by reflection in initVM and B is bound in setCenterView, so a subclass must name
 * both as concrete classes in its extends clause.
 */
public abstract class BaseActivity<VM extends BaseViewModel, B extends ViewDataBinding> extends AppCompatActivity implements View.OnClickListener, PermissionsManager.RequestPermissionCallBack {
    protected B mBinding;
    protected CommonPageLayoutBinding mBaseBinding;

    /**
     * The same handler is passed to NotificationDialog, and all of its pending callbacks are
     * removed in onDestroy.
     */
    protected Handler mHandler = new Handler();  //UI线程的主线程handler

    /**
     * Stays null when the runtime class's generic superclass is not parameterized, so code that
     * uses it must check for null, as closeNotificationDialog does.
     */
    protected VM vm;  // 主要用于订阅数据

    private boolean isDarkStatusBar = true;  //true: 深色状态栏  false: 浅色状态栏。  默认为深色状态栏

    private CustomLoadingPop loadingDialog = null; // 加载弹窗

    private boolean needClickDelay = true;  //是否需要设置点击延迟 默认为true

    public boolean activityIsLive = false;  //activity是否还存活

    protected PermissionsManager permissionsManager;  // 权限管理

    /**
     * Holds at most one pending message: a newer one overwrites an unshown one, and showPop
     * displays it and then resets it to null.
     */
    protected String errorMsg;  //错误提示

    protected PopForCommonRemind errorRemindPop; //错误提示弹窗

    //检测网络不稳定 最近一次点击操作的标识 为负数表示不执行
    protected int tryAgainCode = -1;

    private NotificationDialog notificationDialog;

    /**
     * Both remind texts are cleared when a load finishes, so a custom text applies to a single
     * load only.
     */
    private String loadingSuccessfulRemind = "";  //加载成功提示

    private String loadingFailureRemind = "";  //加载失败提示

    /**
     * Read from the launching intent in onCreate and consumed once, on the first onResume.
     */
    private boolean closeOtherPage = false;  //是否关闭其他页面

    /**
     * Blocks a second launch from skipTo or skipWithResult until the page resumes again.
     */
    private boolean hasSkippedPage = false;  //当前页面是否已跳转过页面

    /**
     * Together with lastClickView, this is the debounce state used by onClick.
     */
    private long lastClickTime = 0L;  //上次点击的时间

    private View lastClickView = null;  //上次点击的控件

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered first so the stack walked by closeOtherActivity and
        // BaseApp.closeNotificationDialog includes this page.
        ActivityManager.getManager().addActivity(this);

        // The common layout must exist before setCenterView, which adds the child view into
        // flContentContainer.
        mBaseBinding = DataBindingUtil.setContentView(this, R.layout.common_page_layout);
        permissionsManager = new PermissionsManager(this);

        setCenterView();   //创建中间容器contentView

        // Runs before the subclass hooks so vm is already available in them when the class is
        // parameterized.
        initVM();  //viewmodel初始化
        setStatusBar();  //设置沉浸式
        // Must precede initUi, which dereferences the loadingDialog created here; subclasses that
        // override initData must call super.
        initData();
        //设置状态栏的颜色风格(浅色黑字/深色白字)
        StatusNavigationBarUtils.setLightStatusBar(this, isDarkStatusBar);
        initUi();
        subscribeEvents();
        initListener();

        // Routing the title-bar views to this listener makes them share the click debounce in
        // onClick.
        mBaseBinding.tvLeft1.setOnClickListener(this);
        mBaseBinding.tvLeft2.setOnClickListener(this);
        mBaseBinding.tvTitle.setOnClickListener(this);
        mBaseBinding.tvRight1.setOnClickListener(this);
        mBaseBinding.tvRight2.setOnClickListener(this);

        closeOtherPage = getIntent().getBooleanExtra("com.xb.key.KEY_FOR_CLOSE_OTHER_PAGE", false);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // activityIsLive is only set to false in onDestroy, so after the first resume the global
        // observers stay active through pauses.
        activityIsLive = true;
        hasSkippedPage = false;
        if (closeOtherPage){
            closeOtherPage = false;
            ActivityManager.getManager().closeOtherActivity();
        }
        // Only the head of the static queue is shown, and the same dialog instance is reused
        // across resumes; the TBMqttManager flag chooses showExist over showNew.
        if (!BaseApp.notificationList.isEmpty()){
            if (notificationDialog == null){
                notificationDialog = new NotificationDialog(mBaseBinding.clContainerForNotification, mHandler);
            }
            if (TBMqttManager.NOTIFICATION_HAS_SHOW){
                notificationDialog.showExist(BaseApp.notificationList.get(0));
            }else {
                notificationDialog.showNew(BaseApp.notificationList.get(0));
            }
        }
    }

    // 在该方法中  设置中间页的内容显示
    protected abstract int getLayoutId();

    // 在该方法中初始化界面数据
    protected void initData() {
        // 实例化弹窗对象
        // 加载弹窗
        loadingDialog = new CustomLoadingPop(this);

        // 错误弹窗
        errorRemindPop = new PopForCommonRemind(this)
                .setTitle(getResources().getString(R.string.error_title))
                .setSureText(getResources().getString(R.string.ok));
    }

    // 在该方法中设置按钮点击事件
    protected abstract void initListener();

    // 在该方法中对UI进行自定义  BaseActivity中已经做好了部分设置 可在BaseActivity中直接使用
    protected void initUi() {
        // The divider is hidden by default; a subclass can show it again after calling
        // super.initUi.
        showTitleDivider(false);
        // Because showPop runs only when loading finishes, an error received during a load waits
        // until the popup closes.
        loadingDialog.setLoadingFinishListener(new CustomLoadingPop.OnLoadingFinishListener() {
            @Override
            public void onLoadingFinish() {
                loadingSuccessfulRemind = "";
                loadingFailureRemind = "";
                //检查是否有错误提示弹窗需要显示
                showPop();
            }
        });
    }

    // 在该方法中订阅事件
    protected abstract void subscribeEvents();

    /**
     * The runtime class must extend BaseActivity directly with concrete type arguments; for
     * example, with class A extends BaseActivity<LoginVM, ActivityABinding>,
     * actualTypeArguments[0] is LoginVM.class.
     */
    private void initVM() {
        //从 BaseActivity 类声明出开始获取第一个类上的泛型参数
        Type type = getClass().getGenericSuperclass();
        if (type instanceof Class) {
            //如果 type 是一个Class 则不创建ViewModel，只订阅全局事件
            //如果 type 是 ParameterizedType 就会执行下面的代码
            addGlobalBase();
            return;
        }

        //将 type 转换为 ParameterizedType
        ParameterizedType parameterizedType = (ParameterizedType) type;
        //返回表示此类型实际类型参数的Type对象的数组。因为 BaseActivity中可能有多个泛型参数，所以返回的是一个数组
        Type[] actualTypeArguments = parameterizedType.getActualTypeArguments();
        //取出第一个class类型的泛型参数
        Class vmClass = (Class) actualTypeArguments[0];
        //通过 ViewModelProviders 来创建一个ViewModel对象
        vm = (VM) ViewModelProviders.of(this).get(vmClass);
        //加载框的显示与关闭
        vm.getLoadingShow().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // 0 shows the popup, and any other value goes to dismissLoading, which acts only
                // on 1, 2 and 3.
                if (integer == null){
                    return;
                }
                if (integer == 0){
                    showLoading();
                }else {
                    dismissLoading(integer);
                }
            }
        });
        //错误弹窗
        vm.getErrorPopShow().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String errorMsg) {
                // Only stores the text; it is displayed later by showPop.
                BaseActivity.this.errorMsg = errorMsg;
            }
        });
        //网络连接异常
        vm.getCheckNetworkResult().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Negative codes are ignored, so -1 means there is nothing to retry.
                if (integer != null && integer >= 0){
                    tryAgainCode = integer;
                    startNoNetworkPage();
                }
            }
        });
        //订阅全局事件
        addGlobalBase();
    }

    /**
     * Observes the GlobalViewModel singleton with this page as owner. Each map is read by this
     * class's name, so every live instance of the same class reacts to the same entry. The
     * observers are removed in onDestroy through removeObserver.
     */
    private void addGlobalBase(){
        GlobalViewModel.getInstance().getGlobalLoadingShow().observe(this, new Observer<Map<String, Integer>>() {
            @Override
            public void onChanged(Map<String, Integer> stringIntegerMap) {
                // Events that arrive while activityIsLive is false are dropped, not deferred.
                if (activityIsLive){
                    if (stringIntegerMap == null){
                        return;
                    }
                    Integer integer = stringIntegerMap.get(BaseActivity.this.getClass().getName());
                    if (integer == null){
                        return;
                    }
                    if (integer == 0){
                        showLoading();
                    }else {
                        dismissLoading(integer);
                    }
                }
            }
        });
        GlobalViewModel.getInstance().getGlobalErrorPopShow().observe(this, new Observer<Map<String, String>>() {
            @Override
            public void onChanged(Map<String, String> stringStringMap) {
                if (activityIsLive){
                    if (stringStringMap == null){
                        return;
                    }
                    // A null map value overwrites any error text already pending.
                    errorMsg = stringStringMap.get(BaseActivity.this.getClass().getName());
                }
            }
        });
        GlobalViewModel.getInstance().getGlobalCheckNetworkResult().observe(this, new Observer<Map<String, Integer>>() {
            @Override
            public void onChanged(Map<String, Integer> stringIntegerMap) {
                if (stringIntegerMap == null || !activityIsLive){
                    return;
                }
                Integer code = stringIntegerMap.get(BaseActivity.this.getClass().getName());
                if (code != null && code >= 0){
                    tryAgainCode = code;
                    startNoNetworkPage();
                    // Resetting the value to null keeps LiveData from re-delivering the same code
                    // to observers that later become active; the null update itself returns early
                    // in every observer.
                    GlobalViewModel.getInstance().getGlobalCheckNetworkResult().setValue(null);
                }
            }
        });
    }

    /**
     * A non-positive layout id throws. The view is inflated without a parent, so the MATCH_PARENT
     * params are supplied explicitly when it is added.
     */
    private void setCenterView() {
        int layoutId = getLayoutId();
        if (layoutId <= 0){
            throw new IllegalArgumentException(getString(R.string.none_layout));
        }
        View contentView = getLayoutInflater().inflate(layoutId, null);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mBaseBinding.flContentContainer.addView(contentView, layoutParams);
        mBinding = DataBindingUtil.bind(contentView);
    }

    @Override
    protected void onDestroy() {
        // Tears down in this order: global observers, popups, handler callbacks, then stack
        // membership. loadingDialog is nulled, so later showLoading and dismissLoading calls do
        // nothing.
        GlobalViewModel.getInstance().removeObserver(this.getClass());
        if (errorRemindPop != null){
            errorRemindPop.dismissPop();
        }
        if (loadingDialog != null){
            if (loadingDialog.isShowing()){
                loadingDialog.dismissPop();
            }
            loadingDialog = null;
        }
        AppUtils.hideKeyboard(this);
        mHandler.removeCallbacksAndMessages(null);
        ActivityManager.getManager().removeActivity(this);
        super.onDestroy();
        // Set only after super.onDestroy, so the global observer gate stays open until the end of
        // teardown.
        activityIsLive = false;
        if (permissionsManager != null){
            permissionsManager = null;
        }
    }

    //检测网络不稳定界面
    protected void startNoNetworkPage(){
        // A RESULT_OK return with NO_NETWORK_REQUEST_CODE is handled in onActivityResult as a
        // retry.
        RouterRuler.getInstance().startNoNetworkPage(this);
    }

    /**
     * @param isDarkStatusBar true: 深色状态栏  false: 浅色状态栏
     */
    protected void setDarkStatusBar(boolean isDarkStatusBar){
        this.isDarkStatusBar = isDarkStatusBar;
    }

    /**
     * 设置标题栏分割橫线是否显示
     * @param isShow true:显示  false: 不显示
     */
    protected void showTitleDivider(boolean isShow){
        mBaseBinding.vTitleBarDivider.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 返回按钮点击之后
     * 如果特殊需求可重写该方法
     */
    public void onLeft1Click(View v) {
        onBackPressed();
    }

    @Override
    public void setTitle(int titleId) {
        // Caps the title at the screen width minus 90dp. For example, on a 1080px screen where
        // 90dp converts to 270px, the cap is 810px.
        mBaseBinding.tvTitle.setMaxWidth(DensityUtil.getScreenWidth(this) - DensityUtil.dip2px(this, 90));
        mBaseBinding.tvTitle.setText(titleId);
    }

    @Override
    public void setTitle(CharSequence title) {
        mBaseBinding.tvTitle.setMaxWidth(DensityUtil.getScreenWidth(this) - DensityUtil.dip2px(this, 90));
        mBaseBinding.tvTitle.setText(title);
    }

    public void onTitleClick(View v) {
    }

    public void onRight1Click(View v) {

    }
    public void onRight2Click(View v) {

    }
    public void onLeft2Click(View v) {

    }

    /**
     * 使视图能够为隐藏起来
     */
    protected void hintViewTop(){
        ViewGroup.LayoutParams layoutParams = mBaseBinding.vStatusBarPlaceHolder.getLayoutParams();
        // Collapses the placeholder to 1px and hides the title bar, so the content starts at the
        // top of the page.
        layoutParams.height = 1;
        mBaseBinding.vStatusBarPlaceHolder.setLayoutParams(layoutParams);
        mBaseBinding.clTitleBar.setVisibility(View.GONE);
    }

    protected void setTitleTextSize(int size){
        setTextSize(mBaseBinding.tvTitle, size);
    }

    protected void setTitleTextColor(int color){
        mBaseBinding.tvTitle.setTextColor(color);
    }

    protected void setTitleImg(int imgId){
        TextViewUtils.setTextViewDrawable(this, mBaseBinding.tvTitle, imgId, 0,
                0, 0);
    }

    /**
     * Makes the slot visible and clickable. Empty content keeps the previous text but zeroes the
     * padding. A negative resId leaves the drawable alone, while 0 is forwarded to
     * setTextViewDrawable.
     */
    private void setTvContent(TextView textView, String content, int resId){
        textView.setVisibility(View.VISIBLE);
        textView.setClickable(true);

        if (!TextUtils.isEmpty(content)){
            textView.setText(content);
        }else {
            textView.setPadding(0, 0, 0, 0);
        }

        if(resId >= 0){
            TextViewUtils.setTextViewDrawable(this, textView, resId, 0, 0, 0);
        }
    }

    public void setNeedClickDelay(boolean needClickDelay) {
        this.needClickDelay = needClickDelay;
    }

    private void setTextSize(TextView textView, int size){
        // The size is interpreted in sp.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    protected void setLeft1Content(String content, int resId){
        setTvContent(mBaseBinding.tvLeft1, content, resId);
    }

    protected void setLeft1TextSize(int size){
        setTextSize(mBaseBinding.tvLeft1, size);
    }

    protected void setLeft1TextColor(int color){
        mBaseBinding.tvLeft1.setTextColor(color);
    }

    protected void setLeft2Content(String content, int resId){
        setTvContent(mBaseBinding.tvLeft2, content, resId);
    }

    protected void setLeft2TextSize(int size){
        setTextSize(mBaseBinding.tvLeft2, size);
    }

    protected void setLeft2TextColor(int color){
        mBaseBinding.tvLeft2.setTextColor(color);
    }

    protected void setLeftPadding(int padding){
        // The value is in dp and is applied to the left side only; the other sides are reset to 0.
        mBaseBinding.tvLeft1.setPadding(DensityUtil.dip2px(this, padding), 0, 0, 0);
    }

    protected void setLeftDivider(int padding){
        mBaseBinding.tvLeft2.setPadding(DensityUtil.dip2px(this, padding), 0, 0, 0);
    }

    protected void setRight1Content(String content, int resId){
        setTvContent(mBaseBinding.tvRight1, content, resId);
    }

    protected void setRight1TextSize(int size){
        setTextSize(mBaseBinding.tvRight1, size);
    }

    protected void setRight1TextColor(int color){
        mBaseBinding.tvRight1.setTextColor(color);
    }

    protected void setRight2Content(String content, int resId){
        setTvContent(mBaseBinding.tvRight2, content, resId);
    }

    protected void setRight2TextSize(int size){
        setTextSize(mBaseBinding.tvRight2, size);
    }

    protected void setRight2TextColor(int color){
        mBaseBinding.tvRight2.setTextColor(color);
    }

    protected void setRightPadding(int padding){
        // The value is in dp and is applied to the right side only; the other sides are reset to
        // 0.
        mBaseBinding.tvRight1.setPadding(0, 0, DensityUtil.dip2px(this, padding), 0);
    }

    protected void setRightDivider(int padding){
        mBaseBinding.tvRight2.setPadding(0, 0, DensityUtil.dip2px(this, padding), 0);
    }

    protected void setPageBg(@DrawableRes int resId){
        mBaseBinding.clCommonPageContainer.setBackgroundResource(resId);
    }

    protected void setCenterBg(@DrawableRes int resId){
        mBaseBinding.flContentContainer.setBackgroundResource(resId);
    }

    protected void setToolBarDrawable(@DrawableRes int resId){
        mBaseBinding.llToolBar.setBackgroundResource(resId);
    }

    protected void setToolBarColor(@ColorInt int color){
        mBaseBinding.llToolBar.setBackgroundColor(color);
    }

    protected void setToolBarShow(boolean isShow){
        mBaseBinding.llToolBar.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    protected void setTitleBarShow(boolean isShow){
        mBaseBinding.clTitleBar.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void setLoadingSuccessfulRemind(String loadingSuccessfulRemind) {
        this.loadingSuccessfulRemind = loadingSuccessfulRemind;
    }

    public void setLoadingFailureRemind(String loadingFailureRemind) {
        this.loadingFailureRemind = loadingFailureRemind;
    }

    /**
     * Empty or null text does nothing; otherwise the message is shown once and then cleared.
     */
    protected void showPop(){
        if (TextUtils.isEmpty(errorMsg)){
            return;
        }
        errorRemindPop.initPopShow(new BasePopView.OperationPopListener(), "", errorMsg);
        errorMsg = null;
    }

    public void accountInvalid(){
        // Acts only when the shared error code marks a deleted account. It clears the tokens, the
        // user, cached intent data and the MQTT connection. When the removal text is empty, the
        // code is not reset and no broadcast is sent.
        if (DataFactory.errorCode == ErrorCode.ACCOUNT_HAS_BEEN_DELETED){
            //重置数据
            SpUtils.setAccessToken("");
            SpUtils.setRefreshToken("");
            UserInfoUtils.setUser(null);
            IntentListDataManager.getInstance().releaseAll();
            TBMqttManager.getInstance().release();
            if (!TextUtils.isEmpty(DataFactory.beDeletedRemind)){
                errorRemindPop.initPopShow(new BasePopView.OperationPopListener(){
                    @Override
                    public void onDismiss() {
                        super.onDismiss();
                        // On dismiss, the shared error state is reset so the flow does not repeat,
                        // and then the refresh-token-failure broadcast is sent.
                        DataFactory.errorCode = -1;
                        DataFactory.beDeletedRemind = "";
                        Intent intent = new Intent("com.daltano.ember.action.ACTION_FOR_REFRESH_TOKEN_FAILURE");
                        sendBroadcast(intent);
                    }
                }, "", DataFactory.beDeletedRemind);
            }
        }
    }

    /**
     * 显示加载框
     */
    protected synchronized void showLoading(){
        try {
            if (loadingDialog != null && !loadingDialog.isShowing()){
                loadingDialog.show();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 关闭加载框
     * @param status 1: 加载成功  2: 加载失败  3: 直接关闭
     */
    protected synchronized void dismissLoading(int status) {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()){
                if (status == 1 || status == 2) {
                    boolean isSuccess = status == 1;
                    String content = isSuccess ? loadingSuccessfulRemind : loadingFailureRemind;
                    if (TextUtils.isEmpty(content)) {
                        loadingDialog.loadingFinish(isSuccess);
                    } else {
                        loadingDialog.loadingFinish(isSuccess, content);
                    }
                } else if (status == 3) {
                    loadingDialog.toDismiss();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    // 点击事件的统一处理  具体点击事件在clickResponse中响应
    @Override
    public void onClick(View v) {
        if (needClickDelay){
            long currentTime = System.currentTimeMillis();
            if (lastClickView == null || v == lastClickView){
                if (currentTime - lastClickTime > 1000){
                    baseViewClick(v);
                    clickResponse(v);
                }
            }else {
                baseViewClick(v);
                clickResponse(v);
            }
            lastClickTime = currentTime;
            lastClickView = v;
        }else {
            baseViewClick(v);
            clickResponse(v);
        }
    }

    /**
     * Only the five title-bar views are dispatched here, and clickResponse still runs for them
     * afterwards.
     */
    private void baseViewClick(View v){
        if (v == mBaseBinding.tvLeft1){
            onLeft1Click(v);
        }else if (v == mBaseBinding.tvLeft2){
            onLeft2Click(v);
        }else if (v == mBaseBinding.tvTitle){
            onTitleClick(v);
        }else if (v == mBaseBinding.tvRight1){
            onRight1Click(v);
        }else if (v == mBaseBinding.tvRight2){
            onRight2Click(v);
        }
    }

    /**
     * Only the first launch goes through until onResume clears hasSkippedPage.
     */
    public void skipTo(Intent intent){
        if (!hasSkippedPage){
            hasSkippedPage = true;
            startActivity(intent);
        }
    }

    public void skipWithResult(Intent intent, int requestCode){
        if (!hasSkippedPage){
            hasSkippedPage = true;
            startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RouterRuler.NO_NETWORK_REQUEST_CODE && resultCode == RESULT_OK){
            noNetworkTryAgain();
        }
    }

    // 用于处理具体的点击事件
    protected abstract void clickResponse(View v);

    //检測網路不穩定界面點擊重試后逻辑
    protected void noNetworkTryAgain(){
        tryAgainCode = -1;
    }

    @Override
    public void onPermissionsSuccess(int requestCode) {

    }

    @Override
    public void onPermissionsFailure(int requestCode) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to permissionsManager; after onDestroy the manager is null and the
        // result is not forwarded.
        if (permissionsManager != null){
            permissionsManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Runs after setCenterView. It sizes the placeholder to the status-bar height and sets the
     * translucent flag; if that throws, only the flag is set, through the window attributes.
     */
    private void setStatusBar() {
        // 添加android4.4以上版本的状态栏沉浸
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try{
                ViewGroup.LayoutParams layoutParams = mBaseBinding.vStatusBarPlaceHolder.getLayoutParams();
                layoutParams.height = AppUtils.getStatusHeight(this);
                mBaseBinding.vStatusBarPlaceHolder.setLayoutParams(layoutParams);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }catch (Exception e){
                Window window = getWindow();
                WindowManager.LayoutParams winParams = window.getAttributes();
                winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                window.setAttributes(winParams);
            }
        }
    }

    /**
     * Creates the dialog lazily in the shared container and shows the given notification as new.
     */
    public void showNotificationDialog(Notification notification){
        if (notificationDialog == null){
            notificationDialog = new NotificationDialog(mBaseBinding.clContainerForNotification, mHandler);
        }
        notificationDialog.showNew(notification);
    }

    public void closeNotificationDialog(boolean withAnim){
        if (notificationDialog != null){
            if (withAnim){
                notificationDialog.dismissWithAnim();
            }else {
                notificationDialog.dismiss();
            }
            // After closing, the shown notification's id is reported through the ViewModel; pages
            // without a vm report nothing.
            if (notificationDialog.getNotification() != null && vm != null){
                vm.sureReceiveNotification(notificationDialog.getNotification().getId());
            }
        }
    }
}
