/*
 * Base activity for screens that show one paged list inside a shared page frame with a status-bar
 * spacer, a title bar of five tappable text views and a content area. onCreate runs a fixed order:
 * it inflates the frame and the list layout, builds the view model from the subclass's first type
 * argument, creates the popups, configures the list, calls subscribeEvents, and then wires the
 * observers and listeners. View-model LiveData drives a loading popup, a deferred error popup, a
 * no-network page and the list. Pull-to-refresh reloads page 1 and replaces the data, while
 * load-more requests the next page and appends it. Title-bar taps go through a one-second debounce
 * to per-button hooks and then to clickResponse.
 */
package com.daltano.ember.commom.base;

import android.app.Activity;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.daltano.ember.common.databinding.CommonListLayoutBinding;
import com.daltano.ember.common.databinding.CommonPageLayoutBinding;
import com.daltano.ember.data.entity.Notification;
import com.daltano.ember.data.mqtt.TBMqttManager;
import com.daltano.ember.data.utils.AppUtils;
import com.daltano.ember.data.utils.DataFactory;
import com.daltano.ember.data.utils.ErrorCode;
import com.daltano.ember.data.utils.IntentListDataManager;
import com.daltano.ember.data.utils.SpUtils;
import com.daltano.ember.data.utils.UserInfoUtils;
import com.daltano.ember.views.xrecycler.XRecyclerView;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * VM is read by reflection in initVM, so a subclass must pass concrete type arguments directly in
 * its extends clause; D is the item type kept in listData.
 */
public abstract class BaseListActivity<VM extends BaseListViewModel, D> extends AppCompatActivity implements View.OnClickListener,
        PermissionsManager.RequestPermissionCallBack {

    /**
     * Stays null when initVM cannot read a parameterized superclass, and initListener and
     * closeNotificationDialog dereference it.
     */
    protected VM vm;
    /**
     * Created during field initialisation, so it binds to the thread that constructs the activity;
     * onDestroy clears every callback and message queued on it.
     */
    protected Handler mHandler = new Handler();
    /**
     * Read only once, in onCreate right after initData, so setDarkStatusBar takes effect only when
     * called from an initData override or earlier.
     */
    private boolean isDarkStatusBar = true;
    protected CommonPageLayoutBinding mBaseBinding;
    protected CommonListLayoutBinding mBinding;
    protected PopForCommonRemind errorRemindPop;
    /**
     * Holds the latest error text and shows nothing by itself; showPop displays it after the
     * loading popup finishes and then clears it.
     */
    private String errorMsg;
    private NotificationDialog notificationDialog;
    private PermissionsManager permissionsManager;
    /**
     * Created in initData, and initUi dereferences it, so an initData override must call super
     * first; it is set back to null in onDestroy so late show or dismiss calls do nothing.
     */
    private CustomLoadingPop loadingDialog = null;
    /**
     * Set true in onResume and false only after super.onDestroy, so the global observers act only
     * after the first resume.
     */
    public boolean activityIsLive = false;
    /**
     * -1 means no retry is pending; a non-negative code comes from a network check and is cleared
     * by noNetworkTryAgain.
     */
    protected int tryAgainCode = -1;
    /**
     * Optional texts for the end of one loading cycle; the finish listener resets both to empty,
     * so each must be set again for every load.
     */
    private String loadingSuccessfulRemind = "", loadingFailureRemind = "";
    /**
     * Lets only one navigation start until the next onResume resets it, so a quick double tap
     * cannot open two pages.
     */
    private boolean hasSkippedPage = false;

    /**
     * Items from every loaded page in order; it is cleared only when a result arrives while
     * pageIndex is 1 or less.
     */
    protected List<D> listData = new ArrayList<>();
    public View emptyView;
    /**
     * Default manager; setLayoutManager must be called before initUi, because only initUi applies
     * it.
     */
    private RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(BaseListActivity.this);
    protected BaseRvAdapter listAdapter;
    /**
     * One-based page number sent to vm.loadListData.
     */
    protected int pageIndex = 1;
    /**
     * Set when the view model reports a failed load, so the next load-more asks for the same page
     * again instead of skipping it.
     */
    private boolean pageLoadFailed = false;
    /**
     * Read only in initUi, so their setters must be called before it, for example in initData.
     */
    private boolean canRefresh = true, canLoadMore = true;
    /**
     * Taken from the start intent in onCreate and acted on at most once, in the first onResume.
     */
    private boolean closeOtherPage = false;

    /**
     * Called after initUi and before initListener, so the views and the adapter exist while vm
     * observers are not yet attached.
     */
    protected abstract void subscribeEvents();

    /**
     * Runs inside initUi only when an adapter exists, after the adapter and empty view are set but
     * before the refresh and load-more flags are applied.
     */
    public void xrvListOtherSet() {
    }

    /**
     * Overrides that need the popups must call super first; the error popup is created once and
     * reused for every error.
     */
    protected void initData() {
        loadingDialog = new CustomLoadingPop(this);
        errorRemindPop = new PopForCommonRemind(this)
                .setTitle(getResources().getString(R.string.error_title))
                .setSureText(getResources().getString(R.string.ok));
    }

    protected void initUi() {
        // When the subclass returns null, the RecyclerView gets no layout manager or adapter and
        // the list flags are not applied.
        listAdapter = getListAdapter();
        if (listAdapter != null) {
            mBinding.xrvListContentContainer.setLayoutManager(layoutManager);
            mBinding.xrvListContentContainer.setAdapter(listAdapter);
            // The empty container stays in place so that addEmptyView can later swap its content
            // without touching the list.
            mBinding.xrvListContentContainer.setEmptyView(mBinding.flEmptyLayout);
            xrvListOtherSet();
            mBinding.xrvListContentContainer.setPullRefreshEnabled(canRefresh);
            mBinding.xrvListContentContainer.setLoadingMoreEnabled(canLoadMore);
        }
        // Clearing the reminders here limits them to one load, and calling showPop afterwards
        // makes a stored error appear after the loading animation instead of on top of it.
        loadingDialog.setLoadingFinishListener(new CustomLoadingPop.OnLoadingFinishListener() {
            @Override
            public void onLoadingFinish() {
                loadingSuccessfulRemind = "";
                loadingFailureRemind = "";
                showPop();
            }
        });
    }

    public abstract BaseRvAdapter getListAdapter();

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    /**
     * Any earlier header is removed first, so each call replaces the header rather than stacking
     * another one.
     */
    public void addContentHeader(View view) {
        mBinding.flContentHeader.removeAllViews();
        mBinding.flContentHeader.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        mBinding.flContentHeader.setVisibility(View.VISIBLE);
    }

    public void addContentFooter(View view) {
        mBinding.flContentFooter.removeAllViews();
        mBinding.flContentFooter.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        mBinding.flContentFooter.setVisibility(View.VISIBLE);
    }

    public void addEmptyView(int resource) {
        addEmptyView(getLayoutInflater().inflate(resource, null));
    }

    /**
     * Replaces the previous empty view, keeps a reference in emptyView, and fills the whole empty
     * container.
     */
    public void addEmptyView(View view) {
        mBinding.flEmptyLayout.removeAllViews();
        emptyView = view;
        mBinding.flEmptyLayout.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        mBinding.flEmptyLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Runs last in onCreate, after vm exists and after subscribeEvents, and it needs a non-null
     * listAdapter.
     */
    protected void initListener() {
        vm.getListData().observe(this, new Observer<List<D>>() {
            @Override
            public void onChanged(List<D> ds) {
                pageLoadFailed = false;
                int total = vm.getTotal();
                // If the whole result fits in one page, load-more is switched off at once; for
                // example, total 15 with page size 20 disables it after the first page.
                if (total <= vm.getPageSize()) {
                    mBinding.xrvListContentContainer.setLoadingMoreEnabled(false);
                }
                // pageIndex is 1 after a refresh or the first load, so the new page replaces the
                // old items; a higher index appends to them.
                if (pageIndex <= 1) {
                    listData.clear();
                }
                // A null page counts as empty, so the refresh state still finishes below.
                listData.addAll(ds == null ? new ArrayList<D>() : ds);
                if (listAdapter != null) {
                    listAdapter.notifyDataSetChanged();
                }
                mBinding.xrvListContentContainer.refreshComplete();
                // For example, with total 45 and page size 20 the sizes after each page are 20, 40
                // and 45, and the third page sets no-more.
                if (listData.size() >= total) {
                    mBinding.xrvListContentContainer.setNoMore(true);
                }
            }
        });
        vm.getLoadDefeat().observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                // The observer is raw, so any value other than Boolean true is ignored.
                if (o instanceof Boolean && (boolean) o) {
                    pageLoadFailed = true;
                    mBinding.xrvListContentContainer.refreshComplete();
                }
            }
        });
        mBinding.xrvListContentContainer.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes the list observer clear the old items when the data
                // arrives.
                pageIndex = 1;
                vm.loadListData(pageIndex);
            }

            @Override
            public void onLoadMore() {
                // The page number is advanced before the request, unless the last page failed and
                // is asked again. The observer above appends rather than clears, because pageIndex
                // is then above 1.
                if (!pageLoadFailed) {
                    pageIndex++;
                }
                pageLoadFailed = false;
                vm.loadListData(pageIndex);
            }
        });
        // Passes the list's header count to the adapter so it can account for header rows.
        listAdapter.getHeaderCount(mBinding.xrvListContentContainer.getHeaderCount());
        mBaseBinding.tvLeft1.setOnClickListener(this);
        mBaseBinding.tvLeft2.setOnClickListener(this);
        mBaseBinding.tvTitle.setOnClickListener(this);
        mBaseBinding.tvRight1.setOnClickListener(this);
        mBaseBinding.tvRight2.setOnClickListener(this);
    }

    public void refreshList() {
        mBinding.xrvListContentContainer.refresh();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getManager().addActivity(this);
        // The frame binding must exist before setCenterView and setStatuesBar, which both use its
        // views.
        mBaseBinding = DataBindingUtil.setContentView(this, R.layout.common_page_layout);
        permissionsManager = new PermissionsManager(this);
        setCenterView();
        // The view model is built before initData and initListener, which subclasses and the
        // observers rely on.
        initVM();
        setStatuesBar();
        initData();
        // Applied after initData so that a subclass can change isDarkStatusBar there.
        StatusNavigationBarUtils.setLightStatusBar(this, isDarkStatusBar);
        initUi();
        subscribeEvents();
        initListener();
        // Only read here; the other activities are closed in onResume, once this page is in front.
        closeOtherPage = getIntent().getBooleanExtra("com.xb.key.KEY_FOR_CLOSE_OTHER_PAGE", false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        activityIsLive = true;
        hasSkippedPage = false;
        if (closeOtherPage) {
            // Cleared before closing so that later resumes do not close other activities again.
            closeOtherPage = false;
            ActivityManager.getManager().closeOtherActivity();
        }
        // On each resume the first queued notification is shown again, and the dialog is created
        // lazily on the shared handler.
        if (!BaseApp.notificationList.isEmpty()) {
            if (null == notificationDialog) {
                notificationDialog = new NotificationDialog(mBaseBinding.clContainerForNotification, mHandler);
            }
            notificationDialog.showExist(BaseApp.notificationList.get(0));
        }
    }

    @Override
    protected void onDestroy() {
        // Detaches the observers registered for this class from the shared global view model.
        GlobalViewModel.getInstance().removeObserver(getClass());
        if (errorRemindPop != null) {
            errorRemindPop.dismissPop();
        }
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismissPop();
            }
            loadingDialog = null;
        }
        AppUtils.hideKeyboard(this);
        // A null token removes every callback and message queued on mHandler, so nothing posted to
        // it runs after destroy.
        mHandler.removeCallbacksAndMessages(null);
        ActivityManager.getManager().removeActivity(this);
        super.onDestroy();
        activityIsLive = false;
        if (permissionsManager != null) {
            permissionsManager = null;
        }
    }

    private void initVM() {
        // Only the direct superclass is inspected; when the concrete class does not pass type
        // arguments itself, this is a plain Class, the branch is skipped and vm stays null.
        Type type = getClass().getGenericSuperclass();
        if (!(type instanceof Class)) {
            // Index 0 is the VM argument; D at index 1 is not used here.
            Class<VM> mViewModel = (Class<VM>) ((ParameterizedType) type).getActualTypeArguments()[0];
            vm = ViewModelProviders.of(this).get(mViewModel);
            vm.getLoadingShow().observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    if (integer == null) {
                        return;
                    }
                    // 0 opens the loading popup; 1 ends with success, 2 with failure and 3 closes
                    // it plainly, as dismissLoading does, and other values are ignored there.
                    if (integer == 0) {
                        showLoading();
                    } else {
                        dismissLoading(integer);
                    }
                }
            });
            vm.getErrorPopShow().observe(this, new Observer<String>() {
                @Override
                public void onChanged(String s) {
                    // The message is only stored; it is shown when the loading popup reports that
                    // it has finished.
                    errorMsg = s;
                }
            });
            vm.getCheckNetworkResult().observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    // Null and negative codes mean no network problem; a code of 0 or more is kept
                    // for the retry.
                    if (integer != null && integer >= 0) {
                        tryAgainCode = integer;
                        startNoNetworkPage();
                    }
                }
            });
        }
        // The global observers are attached even when no view model was created.
        addGlobalBase();
    }

    private void addGlobalBase() {
        // The shared maps are keyed by the activity's class name, so one global LiveData can
        // address one screen; an entry for another class is ignored.
        GlobalViewModel.getInstance().getGlobalLoadingShow().observe(this, new Observer<Map<String, Integer>>() {
            @Override
            public void onChanged(Map<String, Integer> map) {
                if (!activityIsLive || map == null) {
                    return;
                }
                Integer integer = map.get(BaseListActivity.this.getClass().getName());
                if (integer != null) {
                    if (integer == 0) {
                        showLoading();
                    } else {
                        dismissLoading(integer);
                    }
                }
            }
        });
        GlobalViewModel.getInstance().getGlobalErrorPopShow().observe(this, new Observer<Map<String, String>>() {
            @Override
            public void onChanged(Map<String, String> map) {
                if (!activityIsLive || map == null) {
                    return;
                }
                // An update without an entry for this class sets errorMsg to null and discards any
                // message waiting to be shown.
                errorMsg = map.get(BaseListActivity.this.getClass().getName());
            }
        });
        GlobalViewModel.getInstance().getGlobalCheckNetworkResult().observe(this, new Observer<Map<String, Integer>>() {
            @Override
            public void onChanged(Map<String, Integer> map) {
                if (map == null || !activityIsLive) {
                    return;
                }
                Integer integer = map.get(BaseListActivity.this.getClass().getName());
                if (integer != null && integer >= 0) {
                    tryAgainCode = integer;
                    startNoNetworkPage();
                    // The value is reset to null so that LiveData does not deliver the same code
                    // again, for example when the activity becomes active, and open the no-network
                    // page twice.
                    GlobalViewModel.getInstance().getGlobalCheckNetworkResult().setValue(null);
                }
            }
        });
    }

    private void setCenterView() {
        // The list layout goes inside the frame's content container, and mBinding is bound to that
        // inflated view.
        View layout = getLayoutInflater().inflate(R.layout.common_list_layout, null);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mBaseBinding.flContentContainer.addView(layout, lp);
        mBinding = DataBindingUtil.bind(layout);
    }

    /**
     * The no-network page is opened through the router; its result comes back in onActivityResult
     * as NO_NETWORK_REQUEST_CODE.
     */
    protected void startNoNetworkPage() {
        RouterRuler.getInstance().startNoNetworkPage(this);
    }

    protected void setDarkStatusBar(boolean darkStatusBar) {
        this.isDarkStatusBar = darkStatusBar;
    }

    protected void showTitleDivider(boolean show) {
        mBaseBinding.vTitleBarDivider.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void onLeft1Click(View view) {
        onBackPressed();
    }

    public void onLeft2Click(View view) {
    }

    public void onTitleClick(View view) {
    }

    public void onRight1Click(View view) {
    }

    public void onRight2Click(View view) {
    }

    @Override
    public void setTitle(int titleId) {
        // Keeps 90 dp free for the side buttons; on a 1080 px screen at density 3 the title may
        // use about 810 px.
        mBaseBinding.tvTitle.setMaxWidth(DensityUtil.getScreenWidth(this) - DensityUtil.dip2px(this, 90));
        mBaseBinding.tvTitle.setText(titleId);
    }

    @Override
    public void setTitle(CharSequence title) {
        mBaseBinding.tvTitle.setMaxWidth(DensityUtil.getScreenWidth(this) - DensityUtil.dip2px(this, 90));
        mBaseBinding.tvTitle.setText(title);
    }

    protected void setTitleTextSize(int size) {
        setTextSize(mBaseBinding.tvTitle, size);
    }

    protected void setTitleTextColor(int color) {
        mBaseBinding.tvTitle.setTextColor(color);
    }

    protected void setTitleImg(int res) {
        TextViewUtils.setTextViewDrawable(this, mBaseBinding.tvTitle, res, 0, 0, 0);
    }

    /**
     * Shows and enables the button; with empty text the padding is removed, and a negative
     * resource id leaves the drawable unchanged.
     */
    private void setTvContent(TextView tv, String tvString, int imgResourceId) {
        tv.setVisibility(View.VISIBLE);
        tv.setClickable(true);
        if (!TextUtils.isEmpty(tvString)) {
            tv.setText(tvString);
        } else {
            tv.setPadding(0, 0, 0, 0);
        }
        if (imgResourceId >= 0) {
            TextViewUtils.setTextViewDrawable(this, tv, imgResourceId, 0, 0, 0);
        }
    }

    /**
     * When true, onClick drops repeated taps on the same view within one second.
     */
    private boolean needClickDelay = true;

    public void setNeedClickDelay(boolean needClickDelay) {
        this.needClickDelay = needClickDelay;
    }

    private void setTextSize(TextView tv, int size) {
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }


    protected void setLeft1Content(String tvString, int imgResourceId) {
        setTvContent(mBaseBinding.tvLeft1, tvString, imgResourceId);
    }

    protected void setLeft1TextSize(int size) {
        setTextSize(mBaseBinding.tvLeft1, size);
    }

    protected void setLeft1TextColor(int color) {
        mBaseBinding.tvLeft1.setTextColor(color);
    }

    protected void setLeft2Content(String tvString, int imgResourceId) {
        setTvContent(mBaseBinding.tvLeft2, tvString, imgResourceId);
    }

    protected void setLeft2TextSize(int size) {
        setTextSize(mBaseBinding.tvLeft2, size);
    }

    protected void setLeft2TextColor(int color) {
        mBaseBinding.tvLeft2.setTextColor(color);
    }

    /**
     * Pads tvLeft1 from the left edge, while setLeftDivider pads tvLeft2 to set the gap between
     * the two left buttons; the right-side methods do the same from the right.
     */
    protected void setLeftPadding(int dp) {
        mBaseBinding.tvLeft1.setPadding(DensityUtil.dip2px(this, dp), 0, 0, 0);
    }

    protected void setLeftDivider(int dp) {
        mBaseBinding.tvLeft2.setPadding(DensityUtil.dip2px(this, dp), 0, 0, 0);
    }

    protected void setRight1Content(String tvString, int imgResourceId) {
        setTvContent(mBaseBinding.tvRight1, tvString, imgResourceId);
    }

    protected void setRight1TextSize(int size) {
        setTextSize(mBaseBinding.tvRight1, size);
    }

    protected void setRight1TextColor(int color) {
        mBaseBinding.tvRight1.setTextColor(color);
    }

    protected void setRight2Content(String tvString, int imgResourceId) {
        setTvContent(mBaseBinding.tvRight2, tvString, imgResourceId);
    }

    protected void setRight2TextSize(int size) {
        setTextSize(mBaseBinding.tvRight2, size);
    }

    protected void setRight2TextColor(int color) {
        mBaseBinding.tvRight2.setTextColor(color);
    }

    protected void setRightPadding(int dp) {
        mBaseBinding.tvRight1.setPadding(0, 0, DensityUtil.dip2px(this, dp), 0);
    }

    protected void setRightDivider(int dp) {
        mBaseBinding.tvRight2.setPadding(0, 0, DensityUtil.dip2px(this, dp), 0);
    }

    protected void setPageBg(int res) {
        mBaseBinding.clCommonPageContainer.setBackgroundResource(res);
    }

    protected void setCenterBg(int res) {
        mBaseBinding.flContentContainer.setBackgroundResource(res);
    }

    protected void setToolBarDrawable(int res) {
        mBaseBinding.llToolBar.setBackgroundResource(res);
    }

    protected void setToolBarColor(int color) {
        mBaseBinding.llToolBar.setBackgroundColor(color);
    }

    protected void setToolBarShow(boolean show) {
        mBaseBinding.llToolBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    protected void setTitleBarShow(boolean show) {
        mBaseBinding.clTitleBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setLoadingSuccessfulRemind(String loadingSuccessfulRemind) {
        this.loadingSuccessfulRemind = loadingSuccessfulRemind;
    }

    public void setLoadingFailureRemind(String loadingFailureRemind) {
        this.loadingFailureRemind = loadingFailureRemind;
    }

    protected void showPop() {
        // Nothing to show when no error is stored; the message is cleared after showing so it
        // appears only once.
        if (TextUtils.isEmpty(errorMsg)) {
            return;
        }
        errorRemindPop.initPopShow(new BasePopView.OperationPopListener(), "", errorMsg);
        errorMsg = null;
    }

    /**
     * Acts only when the global error code is ACCOUNT_HAS_BEEN_DELETED; it clears the tokens, the
     * user, the cached list data and the MQTT session.
     */
    public void accountInvalid() {
        if (DataFactory.errorCode != ErrorCode.ACCOUNT_HAS_BEEN_DELETED) {
            return;
        }
        SpUtils.setAccessToken("");
        SpUtils.setRefreshToken("");
        UserInfoUtils.setUser(null);
        //清理列表数据
        IntentListDataManager.getInstance().releaseAll();
        //清除mqtt
        TBMqttManager.getInstance().release();
        // Without a reminder text no popup opens, and the error code and broadcast are left
        // unchanged.
        if (!TextUtils.isEmpty(DataFactory.beDeletedRemind)) {
            errorRemindPop.initPopShow(new BasePopView.OperationPopListener() {
                @Override
                public void onDismiss() {
                    super.onDismiss();
                    // The global error state is reset only when the popup closes, and then the
                    // refresh-token-failure broadcast goes out.
                    DataFactory.errorCode = -1;
                    DataFactory.beDeletedRemind = "";
                    Intent intent = new Intent("com.daltano.ember.action.ACTION_FOR_REFRESH_TOKEN_FAILURE");
                    sendBroadcast(intent);
                }
            }, "", DataFactory.beDeletedRemind);
        }
    }

    /**
     * Synchronized on the activity; it opens only when the popup is not already showing, and an
     * exception from show is printed rather than thrown.
     */
    protected synchronized void showLoading() {
        try {
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected synchronized void dismissLoading(int loadingStatus) {
        try {
            // Only a visible popup is finished, so a dismiss without an earlier show does nothing.
            if (loadingDialog != null && loadingDialog.isShowing() && loadingDialog != null && loadingDialog.isShowing()) {
                switch (loadingStatus) {
                    case 1:
                    case 2:
                        // For example, status 2 gives flag false and picks loadingFailureRemind;
                        // when that is empty, the popup finishes with its default failure text.
                        boolean flag = loadingStatus == 1;
                        String str = flag ? loadingSuccessfulRemind : loadingFailureRemind;
                        if (TextUtils.isEmpty(str)) {
                            loadingDialog.loadingFinish(flag);
                        } else {
                            loadingDialog.loadingFinish(flag, str);
                        }
                        break;
                    case 3:
                        loadingDialog.toDismiss();
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Views are matched by identity; a view that is none of the five title buttons gets no hook
     * and reaches only clickResponse.
     */
    private void baseViewClick(View view) {
        if (view == mBaseBinding.tvLeft1) {
            onLeft1Click(view);
        } else if (view == mBaseBinding.tvLeft2) {
            onLeft2Click(view);
        } else if (view == mBaseBinding.tvTitle) {
            onTitleClick(view);
        } else if (view == mBaseBinding.tvRight1) {
            onRight1Click(view);
        } else if (view == mBaseBinding.tvRight2) {
            onRight2Click(view);
        }
    }

    private long lastClickTime = 0;
    private View lastClickView = null;

    @Override
    public void onClick(View view) {
        // For example, taps on one view at 0, 600 and 1500 ms: the first runs because
        // lastClickTime starts at 0, and the other two are dropped, since each tap resets
        // lastClickTime even when it is ignored.
        if (needClickDelay) {
            long thisClickTime = System.currentTimeMillis();
            // A tap on a different view from the last one is never debounced.
            if (lastClickView == null || view == lastClickView) {
                if (thisClickTime - lastClickTime > 1000) {
                    baseViewClick(view);
                    clickResponse(view);
                }
            } else {
                baseViewClick(view);
                clickResponse(view);
            }
            lastClickTime = thisClickTime;
            lastClickView = view;
        } else {
            baseViewClick(view);
            clickResponse(view);
        }
    }

    /**
     * Called after the title-bar hook for every accepted click on any view that uses this activity
     * as its listener.
     */
    protected abstract void clickResponse(View view);

    /*页面跳转返回值*/

    public void skipTo(Intent intent) {
        // Later calls are ignored until onResume clears hasSkippedPage.
        if (!hasSkippedPage) {
            hasSkippedPage = true;
            startActivity(intent);
        }
    }

    public void skipWithResult(Intent intent, int requstCode) {
        if (!hasSkippedPage) {
            hasSkippedPage = true;
            startActivityForResult(intent, requstCode);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the no-network page triggers the retry; any other result leaves
        // tryAgainCode as it is.
        if (requestCode == RouterRuler.NO_NETWORK_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            noNetworkTryAgain();
        }
    }

    protected void noNetworkTryAgain() {
        // Overrides can read tryAgainCode to repeat the failed request, but must do so before
        // calling super, which resets it to -1.
        tryAgainCode = -1;
    }

    /*权限----start*/
    @Override
    public void onPermissionsSuccess(int requestCode) {
    }

    @Override
    public void onPermissionsFailure(int requestCode) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are forwarded only while the manager exists; it is set to null in onDestroy.
        if (permissionsManager != null) {
            permissionsManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /*权限----end*/


    /**
     * 设置statuesbar
     */
    private void setStatuesBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                View view = mBaseBinding.vStatusBarPlaceHolder;
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                // The placeholder takes the status bar's height so that the content starts below
                // the translucent status bar.
                layoutParams.height = AppUtils.getStatusHeight(this);
                view.setLayoutParams(layoutParams);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            } catch (Exception e) {
                // If sizing the placeholder fails, the translucent flag is still set through the
                // window attributes, without the spacer.
                Window window = getWindow();
                WindowManager.LayoutParams localLayoutParams = window.getAttributes();
                localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
                window.setAttributes(localLayoutParams);
            }
        }
    }

    /**
     * 显示推送通知
     */
    public void showNotificationDialog(Notification notification) {
        // The dialog is created on first use and shared with the onResume path, so both use the
        // same notification container.
        if (null == notificationDialog) {
            notificationDialog = new NotificationDialog(mBaseBinding.clContainerForNotification, mHandler);
        }
        notificationDialog.showNew(notification);
    }

    /**
     * 关闭推送通知
     */
    public void closeNotificationDialog(boolean withAnim) {
        if (null != notificationDialog) {
            if (withAnim) {
                notificationDialog.dismissWithAnim();
            } else {
                notificationDialog.dismiss();
            }
            // After closing, the shown notification is acknowledged by id through the view model,
            // which must exist at that point.
            if (null != notificationDialog.getNotification()) {
                vm.sureReceiveNotification(notificationDialog.getNotification().getId());
            }
        }
    }

}
