/*
 * Shows a paged list of video entries loaded through VideosViewModel for a home type and action
 * passed in the fragment arguments. newInstance packs both values into a Bundle, initData reads
 * them back, and lazyLoad gives the home type to the view model before asking for page 1. The list
 * has no pull-to-refresh and carries a header with only its second divider visible. Tapping a row
 * opens the details screen with every loaded item and the tapped position.
 */
package com.daltano.ember.ui.sidemenu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.daltano.ember.R;
import com.daltano.ember.adapter.AdapterForVideos;
import com.daltano.ember.commom.base.BaseListFragment;
import com.daltano.ember.commom.base.BaseRvAdapter;
import com.daltano.ember.data.entity.Videos;
import com.daltano.ember.data.utils.NetworkUtils;
import com.daltano.ember.viewmodel.VideosViewModel;
import com.daltano.ember.views.ucrop.util.ClickNoMoreListener;

import java.util.ArrayList;

/**
 * 视频
 */
public class FragmentForVideos extends BaseListFragment<VideosViewModel, Videos> {

    /**
     * Starts at 1, the same fallback initData uses when the argument is missing.
     */
    private int homeType = 1;
    private String action = "";//来源Activity的动作
    public static FragmentForVideos newInstance(int homeType, String action){
        Bundle bundle = new Bundle();
        bundle.putInt("com.daltano.ember.key.KEY_FOR_HOME_TYPE", homeType);
        bundle.putString("com.daltano.ember.key.KEY_FOR_ACTIVITY_ACTION", action);
        FragmentForVideos fragmentForVideos = new FragmentForVideos();
        fragmentForVideos.setArguments(bundle);
        return fragmentForVideos;
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = getArguments();
        // The keys must match the ones written in newInstance; getInt returns 1 when the key is
        // absent.
        homeType = bundle.getInt("com.daltano.ember.key.KEY_FOR_HOME_TYPE", 1);
        action = bundle.getString("com.daltano.ember.key.KEY_FOR_ACTIVITY_ACTION");
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // The loading indicator appears only when getNetWorkInfo reports something other than -1,
        // but the request below is made either way.
        if (NetworkUtils.getNetWorkInfo(getContext()) != -1) showLoading();
        // initParams must run before loadListData so that the first page request already uses this
        // fragment's home type.
        vm.initParams(homeType);
        vm.loadListData(1);
    }

    @Override
    public BaseRvAdapter getListAdapter() {
        return new AdapterForVideos(getActivity(), listData);
    }

    @Override
    public void xrvListOtherSet() {
        super.xrvListOtherSet();
        setCanRefresh(false);//关闭下拉刷新
        mBinding.xrvListContentContainer.setShowWhenEmpty(true);
        // Inflated with no parent because addHeaderView attaches it; the shared support-list
        // header is reused with its explanation text, type label and first divider hidden.
        View header = getLayoutInflater().inflate(R.layout.header_for_support_list_top, null);
        TextView mPageExplain = header.findViewById(R.id.tv_page_explain_for_support);
        TextView mAppOrHardwareType = header.findViewById(R.id.tv_app_or_hardware_type_for_fat);
        View mBottomDivider1 = header.findViewById(R.id.v_bottom_divider_1_for_fat);
        View mBottomDivider2 = header.findViewById(R.id.v_bottom_divider_2_for_fat);
        mPageExplain.setVisibility(View.GONE);
        mAppOrHardwareType.setVisibility(View.GONE);
        mBottomDivider1.setVisibility(View.GONE);
        mBottomDivider2.setVisibility(View.VISIBLE);
        mBinding.xrvListContentContainer.addHeaderView(header);
    }

    @Override
    protected void initListener() {
        super.initListener();
        /*
          列表适配器
         */
        listAdapter.setOnRvItemClickListener(new BaseRvAdapter.OnRvItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent(getActivity(), ActivityForSideMenuVideosDetails.class);
                // The cast needs listData to be an ArrayList at runtime; the details screen gets
                // the whole list plus the index so it can start at the tapped video.
                intent.putParcelableArrayListExtra("com.daltano.ember.key.KEY_FOR_VIDEOS", (ArrayList<Videos>) listData);
                intent.putExtra("com.daltano.ember.key.KEY_FOR_VIDEO_PLAY_INDEX", position);
                skipTo(intent);
            }
        });
        /*
          点击“没有更多”时回到顶部
         */
        mBinding.xrvListContentContainer.setClickNoMoreListener(new ClickNoMoreListener() {
            @Override
            public void onClickNoMore() {
                mBinding.xrvListContentContainer.smoothScrollToPosition(0);
            }
        });
        mBinding.xrvListContentContainer.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void noNetworkTryAgain() {
        showLoading();
        // Retries with the current pageIndex rather than page 1, so a page that failed to load is
        // requested again.
        vm.loadListData(pageIndex);
        super.noNetworkTryAgain();
    }

    @Override
    protected void clickResponse(View v) {
    }

    @Override
    protected void subscribeEvents() {
    }

}
