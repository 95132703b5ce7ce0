/*
 * Base fragment for a paged list screen: it inflates a shared list layout, binds the list to a
 * view model whose class is read from the subclass's first generic argument, and fills the list
 * page by page. Order matters: onCreate runs initVM, which creates the view model and its loading,
 * error and network observers plus the global ones. onViewCreated then runs initData, initUi,
 * subscribeEvents and initListener, and finally calls lazyLoad once when the fragment is visible.
 * pageIndex, pageLoadFailed and listData are shared between the list's loading callbacks and the
 * data observers. Clicks are debounced, navigation is limited to one jump per resume, and error
 * text is shown after the loading animation ends.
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
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltano.ember.commom.arouter.RouterRuler;
import com.daltano.ember.commom.utils.CustomLoadingPop;
import com.daltano.ember.commom.utils.PermissionsManager;
import com.daltano.ember.commom.viewmodel.GlobalViewModel;
import com.daltano.ember.common.R;
import com.daltano.ember.common.databinding.CommonListLayoutBinding;
import com.daltano.ember.views.xrecycler.XRecyclerView;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 有列表的基类
 */
public abstract class BaseListFragment<VM extends BaseListViewModel, D> extends Fragment implements PermissionsManager.RequestPermissionCallBack, View.OnClickListener {
    /**
     * Set in onAttach only when the host is a BaseActivity, and cleared in onDetach, so it is null
     * for any other host.
     */
    protected BaseActivity mActivity;
    /**
     * All pending callbacks and messages are removed in onDestroy.
     */
    protected Handler mHandler = new Handler();
    /**
     * Resolved in initVM, and stays null if the generic superclass is not parameterized;
     * initListener dereferences it without a check.
     */
    protected VM vm;
    private PermissionsManager permissionsManager;
    private CustomLoadingPop loadingDialog;
    /**
     * Together with isCreated, ensures lazyLoad runs at most once and only after the view has been
     * set up.
     */
    private boolean hasLoadData = false;
    private boolean isCreated = false;
    /**
     * True from onActivityCreated until after super.onDestroy; the global observers ignore updates
     * while it is false.
     */
    public boolean activityIsLive = false;    //activity生命周期状态
    /**
     * Latest error text from the view model or the global map, shown and cleared by showPop.
     */
    private String errorMsg;                  //错误信息
    protected PopForCommonRemind errorRemindPop;        //错误信息提示弹窗
    /**
     * -1 means nothing is pending; it is set from network-check codes of 0 or more and reset in
     * noNetworkTryAgain.
     */
    protected int tryAgainCode = -1;                    //请求网络重连的时候的保存的code
    /**
     * Both reminder texts are cleared after every finished loading animation, so a custom text
     * applies to one finish only.
     */
    private String loadingSuccessfulRemind = "";        //加载动画结束成功时候的提示文案
    private String loadingFailureRemind = "";           //加载动画结束失败时候的提示文案
    /**
     * Reset in onResume, so each visible period allows a single navigation through skipTo or
     * skipWithResult.
     */
    private boolean hasSkippedPage = false;                    //防止重复跳页

    //页面UI初始化--基础组件
    protected CommonListLayoutBinding mBinding;
    /**
     * Points to the most recently added empty view.
     */
    protected View emptyView;

    //通用列表组件相关
    protected List<D> listData = new ArrayList<>();
    /**
     * Taken from getListAdapter in initUi; initListener calls getHeaderCount on it, so it must not
     * be null.
     */
    protected BaseRvAdapter listAdapter;
    private RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
    /**
     * 1-based; any response that arrives while this is 1 or less replaces the list instead of
     * appending to it.
     */
    protected int pageIndex = 1;
    /**
     * Set by the failure observer so that the next load-more asks for the same page again.
     */
    private boolean pageLoadFailed = false;
    /**
     * canRefresh and canLoadMore are read only in initUi, so the setters take effect only before
     * that point or from xrvListOtherSet.
     */
    private boolean canRefresh = true;
    private boolean canLoadMore = true;


    /**
     * UI初始化
     */
    protected void initUi() {
        listAdapter = getListAdapter();

        if (listAdapter != null) {
            mBinding.xrvListContentContainer.setLayoutManager(layoutManager);
            mBinding.xrvListContentContainer.setAdapter(listAdapter);
            // flEmptyLayout is the container that addEmptyView fills.
            mBinding.xrvListContentContainer.setEmptyView(mBinding.flEmptyLayout);

            // Runs before the enable flags are applied, so an override can still call
            // setCanRefresh or setCanLoadMore.
            xrvListOtherSet();
            mBinding.xrvListContentContainer.setPullRefreshEnabled(canRefresh);
            mBinding.xrvListContentContainer.setLoadingMoreEnabled(canLoadMore);

        }

        //加载的动画完成之后对外提醒
        loadingDialog.setLoadingFinishListener(new CustomLoadingPop.OnLoadingFinishListener() {
            @Override
            public void onLoadingFinish() {
                loadingSuccessfulRemind = "";
                loadingFailureRemind = "";
                // Once the animation ends, any stored error message is shown in the error pop.
                showPop();
            }
        });
    }

    /**
     * 列表的其他设置，子类按需覆写
     */
    public void xrvListOtherSet() {

    }

    /**
     * 设置layoutManager
     * @param layoutManager
     */
    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    /**
     * 设置列表是否可刷新
     * @param canRefresh
     */
    public void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
    }

    /**
     * 设置列表是否可加载更多
     * @param canLoadMore
     */
    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }


    /**
     * 添加列表头部视图
     * @param header
     */
    public void addContentHeader(View header) {
        // Only one header is kept: each call replaces the previous one. mBinding must already
        // exist, so call this after onCreateView.
        mBinding.flContentHeader.removeAllViews();
        mBinding.flContentHeader.addView(header, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mBinding.flContentHeader.setVisibility(View.VISIBLE);
    }

    /**
     * 添加列表尾部视图
     * @param footer
     */
    public void addContentFooter(View footer) {
        mBinding.flContentFooter.removeAllViews();
        mBinding.flContentFooter.addView(footer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mBinding.flContentFooter.setVisibility(View.VISIBLE);
    }

    /**
     * 添加空页面
     * @param layoutId
     */
    public void addEmptyView(int layoutId) {
        // Inflated without a parent. Nothing is removed first, so repeated calls stack views
        // inside flEmptyLayout.
        emptyView = getLayoutInflater().inflate(layoutId, null);
        mBinding.flEmptyLayout.addView(emptyView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * 添加空页面
     * @param emptyView
     */
    public void addEmptyView(View emptyView) {
        this.emptyView = emptyView;
        mBinding.flEmptyLayout.addView(emptyView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * 初始化数据
     */
    protected void initData() {
        // Both pops need the host activity, so they are built here in onViewCreated rather than
        // when the field is declared.
        loadingDialog = new CustomLoadingPop(getActivity());

        errorRemindPop = new PopForCommonRemind(getActivity())
                .setTitle(getResources().getString(R.string.error_title))
                .setSureText(getResources().getString(R.string.ok));
    }

    /**
     * 订阅livedata发送的数据
     */
    protected abstract void subscribeEvents();

    /**
     * 如果是当前页面则执行该方法
     */
    public void lazyLoad() {

    }

    /**
     * 点击响应
     *
     * @param v
     */
    protected abstract void clickResponse(View v);

    /**
     * 初始化数据监听
     */
    protected void initListener() {
        //列表数据数据绑定
        vm.getListData().observe(getViewLifecycleOwner(), new Observer<List<D>>() {
            @Override
            public void onChanged(List<D> listData) {
                // A successful page clears any earlier failure flag.
                pageLoadFailed = false;
                int total = vm.getTotal();
                // When all items fit in one page, load-more is switched off: for example, a total
                // of 8 with a page size of 10.
                if (total <= vm.getPageSize()) {
                    mBinding.xrvListContentContainer.setLoadingMoreEnabled(false);
                }

                //重置数据
                if (pageIndex <= 1) {
                    BaseListFragment.this.listData.clear();
                }

                // This is the callback parameter, which shadows the field; null becomes an empty
                // list so that addAll on the field does not fail.
                listData = (listData == null ? new ArrayList<>() : listData);
                BaseListFragment.this.listData.addAll(listData);
                if (listAdapter != null) {
                    listAdapter.notifyDataSetChanged();
                }

                mBinding.xrvListContentContainer.refreshComplete();

                // With a total of 25 and a page size of 10, the sizes after each page are 10, 20
                // and 25, so "no more" is set on the third page.
                if (BaseListFragment.this.listData.size() >= total) {
                    mBinding.xrvListContentContainer.setNoMore(true);
                }

            }
        });

        //列表数据加载失败监听
        vm.getLoadDefeat().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(@Nullable Object loadDefeat) {
                // Only a Boolean true counts as a failure; any other value is ignored.
                if (loadDefeat instanceof Boolean && (boolean) loadDefeat) {
                    pageLoadFailed = true;
                    // Stops the refresh or load-more indicator; pageIndex is left as it is and the
                    // flag makes onLoadMore retry that page.
                    mBinding.xrvListContentContainer.refreshComplete();
                }
            }
        });

        //列表监听器
        mBinding.xrvListContentContainer.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes the data observer clear the old rows when the
                // response arrives.
                pageIndex = 1;
                vm.loadListData(pageIndex);
            }

            @Override
            public void onLoadMore() {
                // The index moves forward before the request. After a failure the failed page is
                // requested again instead.
                if (!pageLoadFailed) {
                    pageIndex++;
                }
                pageLoadFailed = false;
                vm.loadListData(pageIndex);
            }
        });

        //把xrecyclerview的头部个数传给适配器
        listAdapter.getHeaderCount(mBinding.xrvListContentContainer.getHeaderCount());
    }

    /**
     * needClickDelay, lastClickTime and lastClickView make up the click-debounce state used by
     * onClick.
     */
    private boolean needClickDelay = true;                 //是否需要点击事件延迟
    private long lastClickTime = 0;                        //上次点击某一个目标的时间
    private View lastClickView = null;                     //上一次点击的view

    /**
     * 设置点击事件定延迟
     *
     * @param needClickDelay
     */
    public void setNeedClickDelay(boolean needClickDelay) {
        this.needClickDelay = needClickDelay;
    }

    @Override
    public void onClick(View v) {
        if (needClickDelay) {
            long time = System.currentTimeMillis();
            // Example: click A at 0 ms and it fires; A again at 600 ms and it is dropped; B at 700
            // ms fires because the view differs.
            if (this.lastClickView == null || v == lastClickView) {
                if (time - lastClickTime > 1000) {
                    clickResponse(v);
                }
            } else {
                clickResponse(v);
            }

            // Updated on dropped clicks as well, so tapping the same view every 600 ms keeps being
            // ignored after the first tap.
            this.lastClickTime = time;
            this.lastClickView = v;
        } else {
            clickResponse(v);
        }
    }

    /**
     * Called once, from initUi, while the view is being set up.
     */
    public abstract BaseRvAdapter getListAdapter();

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables navigation each time the fragment resumes.
        hasSkippedPage = false;
    }

    /**
     * 刷新数据
     */
    public void refreshList() {
        mBinding.xrvListContentContainer.refresh();
    }

    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before the view exists, so the view model and its observers are tied to the
        // fragment's lifecycle rather than the view's.
        initVM();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, then bound with DataBindingUtil.bind to get the generated
        // binding for the common list layout.
        View view = inflater.inflate(R.layout.common_list_layout, null);
        mBinding = DataBindingUtil.bind(view);
        return view;
    }

    @CallSuper
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        permissionsManager = new PermissionsManager(this);

        // initData must come before initUi, which needs loadingDialog. isCreated is set last, so
        // setUserVisibleHint cannot trigger lazyLoad before setup is done.
        initData();
        initUi();
        subscribeEvents();

        initListener();

        isCreated = true;

        // Covers a fragment that was already visible before its view was created.
        if (getUserVisibleHint() && !hasLoadData) {
            hasLoadData = true;
            lazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Covers a fragment that becomes visible after its view exists, guarded so the load
        // happens only once.
        if (isVisibleToUser && !hasLoadData && isCreated) {
            hasLoadData = true;
            lazyLoad();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activityIsLive = true;
    }

    @Override
    public void onDestroyView() {
        // The layoutManager field keeps the instance, and initUi sets it again on the next view.
        mBinding.xrvListContentContainer.setLayoutManager(null);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        //移除全局回调
        GlobalViewModel.getInstance().removeObserver(getClass());

        if (errorRemindPop != null) {
            errorRemindPop.dismissPop();
        }

        // Nulling the dialog makes later show and dismiss calls do nothing through their null
        // checks.
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismissPop();
            }
            loadingDialog = null;
        }

        // A null token removes every pending callback and message on this handler.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        activityIsLive = false;

        if (permissionsManager != null) {
            // permissionsManager is nulled so that late permission results are dropped by the null
            // check in onRequestPermissionsResult.
            permissionsManager = null;
        }
    }

    /**
     * ViewModel
     * 绑定当前view和ViewModel的生命周期,也就是ViewModel应在view没销毁之前一直存活
     */
    private void initVM() {
        //从子类的泛型参数中获取VM的真实类型
        Type type = getClass().getGenericSuperclass();
        // getGenericSuperclass returns a plain Class when the direct superclass is not
        // parameterized; vm then stays null, but the global observers are still added.
        if (!(type instanceof Class)) {
            //获取到实际类型
            Type[] actualTypes = ((ParameterizedType) type).getActualTypeArguments();
            //获取到实际的Class
            @SuppressWarnings("unchecked")
            Class<VM> mViewModelClass = (Class<VM>) actualTypes[0];
            // ViewModelProviders.of(this) scopes the view model to this fragment, so it lasts
            // until the fragment is finally destroyed.
            vm = ViewModelProviders.of(this).get(mViewModelClass);
            vm.getLoadingShow().observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(@Nullable Integer type) {
                    if (type == null) {
                        return;
                    }
                    // 0 shows the loading animation; any other value goes to dismissLoading, which
                    // acts only on 1, 2 or 3.
                    if (type == 0) {
                        showLoading();
                    } else {
                        dismissLoading(type);
                    }
                }
            });

            //显示错误message
            vm.getErrorPopShow().observe(this, new Observer<String>() {
                @Override
                public void onChanged(@Nullable String error) {
                    // Only stored here; it is shown later by showPop, and a null value clears any
                    // pending message.
                    errorMsg = error;
                }
            });

            //检查网络
            vm.getCheckNetworkResult().observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(@Nullable Integer code) {
                    // A null or negative code is ignored, matching -1 as the "nothing pending"
                    // value of tryAgainCode.
                    if (code == null || code < 0) {
                        return;
                    }

                    tryAgainCode = code;
                    startNoNetworkPage();
                }
            });
        }

        addGlobalBase();
    }

    /**
     * 添加全局的每个接口的label
     */
    private void addGlobalBase() {
        //加载动画
        GlobalViewModel
                .getInstance()
                .getGlobalLoadingShow()
                .observe(this, new Observer<Map<String, Integer>>() {
                    @Override
                    public void onChanged(@Nullable Map<String, Integer> map) {
                        if (activityIsLive && map != null) {
                            // The global maps are keyed by the concrete class name, so every live
                            // instance of this subclass reacts to the same entry.
                            Integer type = map.get(BaseListFragment.this.getClass().getName());
                            if (type == null) {
                                return;
                            }
                            if (type == 0) {
                                showLoading();
                            } else {
                                dismissLoading(type);
                            }
                        }
                    }
                });

        //显示错误message
        GlobalViewModel
                .getInstance()
                .getGlobalErrorPopShow()
                .observe(this, new Observer<Map<String, String>>() {
                    @Override
                    public void onChanged(@Nullable Map<String, String> map) {
                        if (activityIsLive && map != null) {
                            errorMsg = map.get(BaseListFragment.this.getClass().getName());
                        }
                    }
                });

        //检查网络
        GlobalViewModel
                .getInstance()
                .getGlobalCheckNetworkResult()
                .observe(this, new Observer<Map<String, Integer>>() {
                    @Override
                    public void onChanged(@Nullable Map<String, Integer> map) {
                        if (map != null && activityIsLive) {
                            Integer code = map.get(BaseListFragment.this.getClass().getName());
                            if (code == null || code < 0) {
                                return;
                            }

                            tryAgainCode = code;
                            startNoNetworkPage();
                            // Clears the global value after handling it, so a new observer does
                            // not get the old code replayed; observers that receive null skip it
                            // through the map null check.
                            GlobalViewModel.getInstance().getGlobalCheckNetworkResult().setValue(null);
                        }
                    }
                });
    }

    /**
     * 跳转到没网络的引导页
     */
    protected void startNoNetworkPage() {
        // The return from this page is handled in onActivityResult when it carries
        // RouterRuler.NO_NETWORK_REQUEST_CODE and RESULT_OK.
        RouterRuler.getInstance().startNoNetworkPage(getActivity());
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // For any other kind of host, mActivity stays null.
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
    public void onPermissionsSuccess(int requestCode) {

    }

    @Override
    public void onPermissionsFailure(int requestCode) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The manager is null before onViewCreated and after onDestroy, and the result is dropped
        // in those periods.
        if (permissionsManager == null) {
            return;
        }

        FragmentManager childFragmentManager = getChildFragmentManager();
        List<Fragment> fragments = childFragmentManager.getFragments();
        // With no child fragments the result is passed on once. Otherwise it goes to the manager
        // once, on the first non-null child.
        if (fragments == null || fragments.isEmpty()) {
            permissionsManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else {
            for (Fragment fragment : fragments) {
                if (fragment == null) {
                    continue;
                }
                permissionsManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
            }
        }
    }

    /**
     * 设置加载动画完成之后的成功提示文案
     *
     * @param loadingSuccessfulRemind
     */
    public void setLoadingSuccessfulRemind(String loadingSuccessfulRemind) {
        this.loadingSuccessfulRemind = loadingSuccessfulRemind;
    }

    /**
     * 设置加载动画完成之后的失败提示文案
     *
     * @param loadingFailureRemind
     */
    public void setLoadingFailureRemind(String loadingFailureRemind) {
        this.loadingFailureRemind = loadingFailureRemind;
    }

    /**
     * 显示错误弹窗
     */
    protected void showPop() {
        // Nothing is shown for a null or empty message.
        if(TextUtils.isEmpty(errorMsg)){
            return;
        }
        errorRemindPop.initPopShow(new BasePopView.OperationPopListener(), "", errorMsg);
        // Cleared so that each message is shown at most once.
        errorMsg = null;
    }


    /**
     * 展示加载动画
     *
     */
    protected synchronized void showLoading() {
        // Any exception from showing the pop is printed and not rethrown.
        try {
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭加载动画
     *
     */
    protected synchronized void dismissLoading(int type) {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                if (loadingDialog != null && loadingDialog.isShowing()) {

                    // 1 ends with success, 2 ends with failure and 3 just dismisses; any other
                    // value leaves the animation running.
                    if (type == 1) {            //加载动画结束，并提示成功
                        if (TextUtils.isEmpty(loadingSuccessfulRemind)) {
                            loadingDialog.loadingFinish(true);
                        } else {
                            loadingDialog.loadingFinish(true, loadingSuccessfulRemind);
                        }

                    } else if (type == 2) {       //加载动画结束，并提示失败
                        if (TextUtils.isEmpty(loadingFailureRemind)) {
                            //如果没有自定义失败提示文案，则展示默认提示
                            loadingDialog.loadingFinish(false);
                        } else {
                            loadingDialog.loadingFinish(false, loadingFailureRemind);
                        }

                    } else if (type == 3) {     //加载动画直接消失
                        loadingDialog.toDismiss();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // noNetworkTryAgain runs only when the no-network page returns RESULT_OK.
        if (requestCode == RouterRuler.NO_NETWORK_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            noNetworkTryAgain();
        }
    }

    protected void noNetworkTryAgain() {
        // Subclasses that override this to send the request again must read tryAgainCode before
        // calling super, which resets it to -1.
        tryAgainCode = -1;
    }

    /**
     * 防止重复跳页
     *
     * @param intent
     */
    public void skipTo(Intent intent) {
        // When there is no activity, the intent is ignored and the guard is not set.
        if (!hasSkippedPage && getActivity() != null) {
            hasSkippedPage = true;
            getActivity().startActivity(intent);
        }
    }

    /**
     * 防止重复跳页
     *
     * @param intent
     */
    public void skipWithResult(Intent intent, int result) {
        if (!hasSkippedPage && getActivity() != null) {
            hasSkippedPage = true;
            // Started from the host activity, so the result goes to the activity's
            // onActivityResult and not through this fragment's request-code handling.
            getActivity().startActivityForResult(intent, result);
        }
    }
}
