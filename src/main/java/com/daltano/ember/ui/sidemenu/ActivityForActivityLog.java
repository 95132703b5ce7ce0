/*
 * Shows a home's activity log as a paged list built on BaseListActivity. initData binds the view
 * model to the home's gateway id and loads page 1. Loading more pages is on and pull-to-refresh is
 * off, with a fixed header above the entries. Tapping the title or retrying after a network
 * failure reloads the current pageIndex.
 */
package com.daltano.ember.ui.sidemenu;

import android.view.View;

import com.daltano.ember.R;
import com.daltano.ember.adapter.AdapterForActivityLog;
import com.daltano.ember.commom.base.BaseListActivity;
import com.daltano.ember.commom.base.BaseRvAdapter;
import com.daltano.ember.data.entity.ActivityLog;
import com.daltano.ember.data.entity.Home;
import com.daltano.ember.data.utils.NetworkUtils;
import com.daltano.ember.utils.FormatUtil;
import com.daltano.ember.viewmodel.ActivityLogViewModel;
import com.daltano.ember.views.ucrop.util.ClickNoMoreListener;

public class ActivityForActivityLog extends BaseListActivity<ActivityLogViewModel, ActivityLog> {
    private Home home;

    @Override
    protected void initData() {
        super.initData();
        setDarkStatusBar(false);
        home = getIntent().getParcelableExtra("com.daltano.ember.key.KEY_FOR_HOME");
        // The view model must get the gateway id before any page is loaded, because loadListData
        // takes only a page number.
        vm.init(home.getGatewayid());
        // The spinner is skipped when getNetWorkInfo returns -1, but page 1 is requested either
        // way.
        if (NetworkUtils.getNetWorkInfo(this) != -1) {
            showLoading();
        }
        vm.loadListData(1);
    }

    @Override
    protected void initUi() {
        super.initUi();
        // The title text includes the home name, which is also passed to FormatUtil together with
        // white and size 12.
        setTitle(FormatUtil.changeTextSizeAndColor(getResources().getString(R.string.al_text_for_title,
                home.getName()), getResources().getColor(R.color.ac_ffffff), 12, home.getName()));
        setLeft1Content(null, R.drawable.selector_for_white_back_icon);
        setToolBarColor(getResources().getColor(R.color.ac_555555));
        showTitleDivider(false);
    }

    @Override
    protected void subscribeEvents() {

    }

    @Override
    public BaseRvAdapter getListAdapter() {
        return new AdapterForActivityLog(this, listData);
    }

    @Override
    public void xrvListOtherSet() {
        super.xrvListOtherSet();
        // The empty view is kept visible even when no entries arrive.
        mBinding.xrvListContentContainer.setShowWhenEmpty(true);
        setCanLoadMore(true);
        setCanRefresh(false);
        // The header is inflated with no parent and added through the list view's own
        // addHeaderView.
        View headerView = getLayoutInflater().inflate(R.layout.header_for_activity_log, null);
        mBinding.xrvListContentContainer.addHeaderView(headerView);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBinding.xrvListContentContainer.setClickNoMoreListener(new ClickNoMoreListener() {
            @Override
            public void onClickNoMore() {
                // Tapping the no-more footer scrolls back to the first position.
                mBinding.xrvListContentContainer.smoothScrollToPosition(0);
            }
        });
    }

    @Override
    protected void clickResponse(View v) {

    }

    @Override
    public void onTitleClick(View view) {
        super.onTitleClick(view);
        showLoading();
        // Reloads the page held in pageIndex, which the base list class keeps, instead of starting
        // again from page 1.
        vm.loadListData(pageIndex);
    }

    @Override
    protected void noNetworkTryAgain() {
        showLoading();
        vm.loadListData(pageIndex);
        super.noNetworkTryAgain();
    }
}
