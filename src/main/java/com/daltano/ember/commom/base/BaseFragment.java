/*
 * Base fragment that builds a ViewModel and a data-binding layout from the subclass's type
 * arguments. It runs the setup hooks in a fixed order once the view exists, and loads data lazily,
 * at most once, after the view is created and the fragment is visible. It mirrors loading, error
 * and no-network signals onto a shared loading dialog and error popup. These signals come from two
 * places: the fragment's own ViewModel, and GlobalViewModel maps keyed by the concrete class name.
 * The pending error text and the retry code are shared between the observers and the popup flow.
 * The class also debounces clicks and blocks repeated navigation until the next resume.
 */
package com.daltano.ember.commom.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.daltano.ember.commom.arouter.RouterRuler;
import com.daltano.ember.commom.utils.CustomLoadingPop;
import com.daltano.ember.commom.utils.PermissionsManager;
import com.daltano.ember.commom.viewmodel.GlobalViewModel;
import com.daltano.ember.common.R;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * Subclasses must put the ViewModel type first, because initVM reads type argument index 0 to pick
 * the class to instantiate.
 */
public abstract class BaseFragment<VM extends BaseViewModel, B extends ViewDataBinding> extends Fragment
        implements PermissionsManager.RequestPermissionCallBack, View.OnClickListener {
    /**
     * Together with isCreated this decides who calls lazyLoad: onViewCreated or
     * setUserVisibleHint, whichever finds both conditions true first, and then never again.
     */
    private boolean hasLoadData = false;//标志位，是否已经加载过数据
    private boolean isCreated = false;//标志位，控件是否加载完成

    protected BaseActivity mActivity;

    /**
     * -1 means no pending retry; non-negative codes come from the network-check observers and are
     * reset by noNetworkTryAgain.
     */
    protected int tryAgainCode = -1; // 无网管页面按钮序列

    protected VM vm;

    protected B mBinding;

    protected Handler mHandler = new Handler();

    protected PopForCommonRemind errorRemindPop; // 错误弹框

    private CustomLoadingPop loadingDialog = null;

    private String errorMsg;

    private PermissionsManager permissionsManager; //权限申请

    /**
     * 布局 ID
     */
    protected abstract int getLayoutId();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any view exists, so the ViewModel and its observers, owned by the fragment
        // itself, are ready before the initData and initUi hooks.
        initVM();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        // A layout id of 0 or less falls back to the default Fragment view, and mBinding then
        // stays null.
        if (layoutId > 0) {
            mBinding = DataBindingUtil.bind(inflater.inflate(layoutId, null));
            return mBinding.getRoot();
        } else {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility hints can arrive before the view exists; isCreated defers loading so lazyLoad
        // never runs before the setup hooks have finished.
        if (isVisibleToUser && !hasLoadData && isCreated) {
            hasLoadData = true;
            lazyLoad();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created here, so permission results delivered before the view exists are dropped by the
        // null check in onRequestPermissionsResult.
        permissionsManager = new PermissionsManager(this);
        // Order matters: initUi uses the loadingDialog built in initData, and listeners are
        // attached only after the UI and subscriptions exist.
        initData();
        initUi();
        subscribeEvents();
        initListener();
        isCreated = true;
        //只有Fragment onCreateView好了，
        //且为可见状态才去加载数据
        if (getUserVisibleHint() && !hasLoadData) {
            hasLoadData = true;
            lazyLoad();
        }
    }

    /**
     * 初始化ViewModel，并注册一些基础UI的监听
     */
    private void initVM() {
        Type type = getClass().getGenericSuperclass();
        // When the direct superclass is raw BaseFragment, getGenericSuperclass returns a plain
        // Class; vm then stays null and only the global observers are registered.
        if (!(type instanceof Class)) {
            ParameterizedType pt = (ParameterizedType) type;
            // For a subclass declared as extending BaseFragment<HomeVM, SomeBinding>, this yields
            // HomeVM.class, and the ViewModel is scoped to this fragment.
            Class cls = (Class) pt.getActualTypeArguments()[0];
            vm = (VM) ViewModelProviders.of(this).get(cls);
            //注册加载框监听
            vm.getLoadingShow().observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(@Nullable Integer loading) {
                    if (loading == null) return;
                    // 0 opens the dialog; any other value goes to dismissLoading, which acts only
                    // on 1, 2 and 3.
                    if (loading == 0) {
                        showLoading();
                    } else {
                        dismissLoading(loading);
                    }
                }
            });
            // 监听错误请求
            vm.getErrorPopShow().observe(this, new Observer<String>() {
                @Override
                public void onChanged(String msg) {
                    // Only stored; the text is shown later by showPop when the loading dialog
                    // reports it has finished.
                    errorMsg = msg;
                }
            });
            // 网络请求
            vm.getCheckNetworkResult().observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    // Negative codes are ignored, so only values of 0 or more open the no-network
                    // page.
                    if (integer != null && integer >= 0) {
                        tryAgainCode = integer;
                        startNoNetworkPage();
                    }
                }
            });
        }
        addGlobalBase();
    }

    /**
     * 监听统一的加载框和错误提示
     */
    private void addGlobalBase() {
        GlobalViewModel.getInstance().getGlobalLoadingShow().observe(this, new Observer<Map<String, Integer>>() {
            @Override
            public void onChanged(@Nullable Map<String, Integer> loadings) {
                if (loadings == null) return;
                // Stays false until onActivityCreated, so global updates delivered earlier are
                // ignored.
                if (activityIsLive) {
                    // Entries are keyed by the concrete class name, so every live instance of the
                    // same fragment class reacts to the same entry.
                    Integer loadingStatus = loadings.get(BaseFragment.this.getClass().getName());
                    if (loadingStatus != null) {
                        if (loadingStatus == 0) {
                            showLoading();
                        } else {
                            dismissLoading(loadingStatus);
                        }
                    }
                }
            }
        });

        GlobalViewModel.getInstance().getGlobalErrorPopShow().observe(this, new Observer<Map<String, String>>() {
            @Override
            public void onChanged(Map<String, String> stringStringMap) {
                if (activityIsLive && stringStringMap != null) {
                    errorMsg = stringStringMap.get(BaseFragment.this.getClass().getName());
                }
            }
        });

        // 无网络链接
        GlobalViewModel.getInstance().getGlobalCheckNetworkResult().observe(this, new Observer<Map<String, Integer>>() {
            @Override
            public void onChanged(Map<String, Integer> integerMap) {
                if (integerMap != null && activityIsLive) {
                    Integer temp = integerMap.get(BaseFragment.this.getClass().getName());
                    if (temp != null && temp >= 0) {
                        tryAgainCode = temp;
                        startNoNetworkPage();
                        // Clearing the value stops the same entry from reopening the page on
                        // redelivery; observers then see null and return early.
                        GlobalViewModel.getInstance().getGlobalCheckNetworkResult().setValue(null);
                    }
                }
            }
        });
    }

    /**
     * 无网络
     */
    protected void startNoNetworkPage() {
        RouterRuler.getInstance().startNoNetworkPage(getActivity());
    }

    public boolean activityIsLive = false;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Hosts that are not a BaseActivity leave mActivity null.
        if (context instanceof BaseActivity) {
            this.mActivity = (BaseActivity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.mActivity = null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activityIsLive = true;
    }

    /**
     * 初始化数据、会在onCreateView后调用
     */
    protected void initData() {
        // Overrides must call super before initUi runs, or loadingDialog and errorRemindPop stay
        // null.
        loadingDialog = new CustomLoadingPop(getActivity());
        errorRemindPop = new PopForCommonRemind(getActivity()).setTitle(getResources()
                .getString(R.string.error_title)).setSureText(getResources().getString(R.string.ok));
    }

    /**
     * 更新UI，会在initData后调用
     */
    protected void initUi() {
        loadingDialog.setLoadingFinishListener(new CustomLoadingPop.OnLoadingFinishListener() {
            @Override
            public void onLoadingFinish() {
                // Custom messages therefore apply to a single loading cycle, after which any
                // stored error text is shown.
                loadingSuccessfulRemind = "";
                loadingFailureRemind = "";
                showPop();
            }
        });
    }

    protected abstract void subscribeEvents();

    protected abstract void initListener();

    /**
     * 加载数据
     */
    public void lazyLoad() {

    };

    @Override
    public void onDestroy() {
        // Popups are closed, pending mHandler work is cancelled and the flags are cleared so
        // nothing touches this fragment after destruction.
        GlobalViewModel.getInstance().removeObserver(this.getClass());
        if (errorRemindPop != null) {
            errorRemindPop.dismissPop();
        }
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                this.loadingDialog.dismissPop();
            }
            this.loadingDialog = null;
        }
        // A null token removes every queued callback and message on this handler.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        activityIsLive = false;
        if (permissionsManager != null) {
            permissionsManager = null;
        }
    }

    @Override
    public void onPermissionsSuccess(int requestCode) {

    }

    @Override
    public void onPermissionsFailure(int requestCode) {

    }

    private boolean needClickDelay = true;

    private long lastClickTime = 0;

    private View lastClickView = null;

    @Override
    public void onClick(View v) {
        // For example, if view A is tapped at 0 ms and again at 500 ms, the second tap is dropped.
        // A third tap at 1200 ms is also dropped, because 1200 − 500 = 700 is not over 1000. A tap
        // on a different view passes at once, and the very first tap always passes.
        if (needClickDelay) {
            long curTime = System.currentTimeMillis();
            if (lastClickView != null && v != lastClickView) {
                clickResponse(v);
            } else {
                if (curTime - lastClickTime > 1000) {
                    clickResponse(v);
                }
            }
            // Updated even for dropped clicks, so rapid repeated taps keep extending the block on
            // that view.
            lastClickTime = curTime;
            lastClickView = v;
        } else {
            clickResponse(v);
        }
    }

    protected abstract void clickResponse(View v);

    /**
     * 设置是否需要点击延迟
     */
    public void setNeedClickDelay(boolean needClickDelay) {
        this.needClickDelay = needClickDelay;
    }

    private boolean hasSkippedPage = false;

    @Override
    public void onResume() {
        super.onResume();
        // Resetting here allows exactly one skipTo or skipWithResult per resumed period, so a
        // double tap cannot launch two pages.
        hasSkippedPage = false;
    }

    /**
     * 跳转页面
     */
    public void skipTo(Intent intent) {
        if (!hasSkippedPage && getActivity() != null) {
            hasSkippedPage = true;
            getActivity().startActivity(intent);
        }
    }

    /**
     * 跳转页面，带返回值
     */
    public void skipWithResult(Intent intent, int requestCode) {
        if (!hasSkippedPage && getActivity() != null) {
            hasSkippedPage = true;
            getActivity().startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the no-network request code counts as a retry; other results are
        // just passed to super.
        if (requestCode == RouterRuler.NO_NETWORK_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            noNetworkTryAgain();
        }
    }

    /**
     * 无网络页面点击重试事件
     */
    protected void noNetworkTryAgain() {
        // Subclasses that override this to redo their request should call super so the pending
        // code is cleared.
        tryAgainCode = -1; // 重置
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionsManager == null) return;
        // A child fragment's own requests are delivered to it by the FragmentManager.
        permissionsManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 加载成功提示
     */
    private String loadingSuccessfulRemind = "";

    /**
     * 加载失败提示
     */
    private String loadingFailureRemind = "";

    /**
     * 设置加载成功提示
     */
    public void setLoadingSuccessfulRemind(String loadingSuccessfulRemind) {
        this.loadingSuccessfulRemind = loadingSuccessfulRemind;
    }

    /**
     * 设置加载失败提示
     */
    public void setLoadingFailureRemind(String loadingFailureRemind) {
        this.loadingFailureRemind = loadingFailureRemind;
    }

    /**
     * 展示错误弹框
     */
    protected void showPop() {
        // The error text is consumed once: it is shown and then set to null, so the same message
        // is not shown again.
        if (TextUtils.isEmpty(errorMsg)) {
            return;
        }
        errorRemindPop.initPopShow(new BasePopView.OperationPopListener(), "", errorMsg);
        errorMsg = null;
    }

    /**
     * 展示加载框
     */
    protected synchronized void showLoading() {
        try {
            // Exceptions from showing the dialog are printed and swallowed, so a failed show never
            // crashes the caller.
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭加载框
     */
    protected synchronized void dismissLoading(int code) {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    // 1 means success and 2 means failure, each using the matching remind text
                    // when one is set; for example, code 2 with an empty failure text calls
                    // loadingFinish(false). 3 closes the dialog without a finish state, and other
                    // codes do nothing.
                    if (code == 1 || code == 2) {
                        String loadingRemind = code == 1 ? loadingSuccessfulRemind : loadingFailureRemind;
                        if (TextUtils.isEmpty(loadingRemind)) {
                            loadingDialog.loadingFinish(code == 1);
                        } else {
                            loadingDialog.loadingFinish(code == 1, loadingRemind);
                        }
                    } else if (code == 3) {
                        loadingDialog.toDismiss();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
