/*
 * Shows a paged tutorial list for a home type and opens a detail screen for the tapped item.
 * newInstance stores the home type and action in the arguments, and initData reads them back.
 * lazyLoad passes the home type to the view model through initParams and then loads page 1. It
 * reuses the FAQ header layout with the explanation and topic switch hidden, so there is no topic
 * filtering.
 */
package com.daltano.ember.ui.sidemenu;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.daltano.ember.R;
import com.daltano.ember.adapter.AdapterForTutorialsList;
import com.daltano.ember.commom.base.BaseListFragment;
import com.daltano.ember.commom.base.BaseRvAdapter;
import com.daltano.ember.data.entity.TutorialItem;
import com.daltano.ember.data.utils.NetworkUtils;
import com.daltano.ember.viewmodel.TutorialsViewModel;
import com.daltano.ember.views.ucrop.util.ClickNoMoreListener;

public class FragmentForTutorials extends BaseListFragment<TutorialsViewModel, TutorialItem> {
    /**
     * Uses FragmentForFaq's constants, so both fragments interpret the home type the same way.
     */
    private int homeType = FragmentForFaq.APP;
    private String action;

    public static FragmentForTutorials newInstance(int homeType, String action) {
        Bundle bundle = new Bundle();
        bundle.putInt("com.daltano.ember.key.KEY_FOR_HOME_TYPE", homeType);
        bundle.putString("com.daltano.ember.key.KEY_FOR_ACTIVITY_ACTION", action);
        FragmentForTutorials tutorials = new FragmentForTutorials();
        tutorials.setArguments(bundle);
        return tutorials;
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = getArguments();
        // Uses the same argument keys as FragmentForFaq, and also requires non-null arguments.
        homeType = bundle.getInt("com.daltano.ember.key.KEY_FOR_HOME_TYPE", FragmentForFaq.APP);
        action = bundle.getString("com.daltano.ember.key.KEY_FOR_ACTIVITY_ACTION");
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // The loading view is skipped when getNetWorkInfo returns -1, but the request is still
        // sent.
        if (NetworkUtils.getNetWorkInfo(getContext()) != -1) {
            showLoading();
        }
        // The home type must be set before the first page is requested.
        vm.initParams(homeType);
        vm.loadListData(1);
    }

    @Override
    public BaseRvAdapter getListAdapter() {
        return new AdapterForTutorialsList(getActivity(), listData);
    }

    @Override
    public void xrvListOtherSet() {
        super.xrvListOtherSet();
        setCanRefresh(false);
        mBinding.xrvListContentContainer.setShowWhenEmpty(true);
        View headerView = getLayoutInflater().inflate(R.layout.header_for_support_list_top, null);
        TextView tvPageExplain = headerView.findViewById(R.id.tv_page_explain_for_support);
        TextView tvAppOrHardware = headerView.findViewById(R.id.tv_app_or_hardware_type_for_fat);
        View v1 = headerView.findViewById(R.id.v_bottom_divider_1_for_fat);
        View v2 = headerView.findViewById(R.id.v_bottom_divider_2_for_fat);
        // Leaves only the second divider visible, so the header acts as a separator above the
        // list.
        tvPageExplain.setVisibility(View.GONE);
        tvAppOrHardware.setVisibility(View.GONE);
        v1.setVisibility(View.GONE);
        v2.setVisibility(View.VISIBLE);
        mBinding.xrvListContentContainer.addHeaderView(headerView);
    }

    @Override
    protected void subscribeEvents() {

    }

    @Override
    protected void initListener() {
        super.initListener();
        listAdapter.setOnRvItemClickListener(new BaseRvAdapter.OnRvItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent(getActivity(), ActivityForSideMenuTutorialsDetail.class);
                // The extra is cast to Parcelable, so TutorialItem must implement it or the cast
                // throws at runtime.
                intent.putExtra("com.daltano.ember.key.KEY_FOR_TUTORIALS", (Parcelable) listData.get(position));
                skipTo(intent);
            }
        });
        mBinding.xrvListContentContainer.setClickNoMoreListener(new ClickNoMoreListener() {
            @Override
            public void onClickNoMore() {
                //滑动到操作导览的顶部
                mBinding.xrvListContentContainer.smoothScrollToPosition(0);
            }
        });
        // The layout manager is set here in initListener, while FragmentForFaq sets it in
        // xrvListOtherSet.
        mBinding.xrvListContentContainer.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void noNetworkTryAgain() {
        showLoading();
        // Retries the current pageIndex with the home type set earlier by initParams.
        vm.loadListData(pageIndex);
        super.noNetworkTryAgain();
    }

    @Override
    protected void clickResponse(View v) {

    }
}
