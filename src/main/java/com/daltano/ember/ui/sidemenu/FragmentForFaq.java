/*
 * Shows a paged FAQ list for a home type, filtered by a topic that is either APP or HARDWARE.
 * newInstance stores the home type and the caller's action in the arguments, and initData reads
 * them back. lazyLoad and selectedTopicType both pass homeType and selectedType to the view model
 * and then load page 1. The header built in xrvListOtherSet holds the topic switch, and clicking
 * it asks the host ActivityForSideMenuFaqs to show a topic picker. The public selectedTopicType
 * and setTopicPopStatus methods update the topic and the switch's selected state.
 */
package com.daltano.ember.ui.sidemenu;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.daltano.ember.R;
import com.daltano.ember.adapter.AdapterForFaqs;
import com.daltano.ember.commom.base.BaseListFragment;
import com.daltano.ember.commom.base.BaseRvAdapter;
import com.daltano.ember.data.entity.Faq;
import com.daltano.ember.data.utils.NetworkUtils;
import com.daltano.ember.viewmodel.FaqViewModel;
import com.daltano.ember.views.ucrop.util.ClickNoMoreListener;

/**
 * 常见问题列表界面
 */

public class FragmentForFaq extends BaseListFragment<FaqViewModel,Faq> {
    /**
     * These two values are used both for homeType and for the selected topic, and
     * FragmentForTutorials reuses APP as its default.
     */
    public static final int APP = 1;
    public static final int HARDWARE = 2;
    private TextView tvAppOrHardware;
    private int homeType = APP;
    /**
     * 显示内容的类型
     */
    private int selectedType = APP;

    /**
     * Only compared with the from-setting action, to decide whether the header's explanation text
     * is shown.
     */
    private String action;

    public static FragmentForFaq newInstance(int homeType,String action){
        Bundle bundle = new Bundle();
        bundle.putInt("com.daltano.ember.key.KEY_FOR_HOME_TYPE",homeType);
        bundle.putString("com.daltano.ember.key.KEY_FOR_ACTIVITY_ACTION",action);
        FragmentForFaq faqs = new FragmentForFaq();
        faqs.setArguments(bundle);
        return faqs;
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = getArguments();
        // Falls back to APP when the key is absent, but getArguments must be non-null, which holds
        // when the fragment is created through newInstance.
        homeType = bundle.getInt("com.daltano.ember.key.KEY_FOR_HOME_TYPE",APP);
        action = bundle.getString("com.daltano.ember.key.KEY_FOR_ACTIVITY_ACTION");
    }


    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // The loading view is shown only when getNetWorkInfo returns something other than -1, but
        // the request is sent either way.
        if(NetworkUtils.getNetWorkInfo(getContext())!=-1){
            showLoading();
        }
        // The params must be set before loadListData(1), so the first page uses the current home
        // type and topic.
        vm.setParams(homeType,selectedType);
        vm.loadListData(1);
    }

    @Override
    public BaseRvAdapter getListAdapter() {
        return new AdapterForFaqs(getActivity(),listData);
    }

    @Override
    public void xrvListOtherSet() {
        super.xrvListOtherSet();
        // Pull-to-refresh is off, so reloads come only from a topic change or a network retry.
        setCanRefresh(false);
        mBinding.xrvListContentContainer.setShowWhenEmpty(true);
        View headerView = getLayoutInflater().inflate(R.layout.header_for_support_list_top,null);
        TextView tvPageExplain = headerView.findViewById(R.id.tv_page_explain_for_support);
        // Kept as a field because selectedTopicType, setTopicPopStatus and clickResponse use it
        // later, and it stays null until this method runs.
        tvAppOrHardware = headerView.findViewById(R.id.tv_app_or_hardware_type_for_fat);
        View v1 = headerView.findViewById(R.id.v_bottom_divider_1_for_fat);
        View v2 = headerView.findViewById(R.id.v_bottom_divider_2_for_fat);
        tvAppOrHardware.setVisibility(View.VISIBLE);
        v1.setVisibility(View.VISIBLE);
        v2.setVisibility(View.GONE);
        // Comparing against the literal also handles a null action, which falls into the hidden
        // branch.
        if("com.daltano.ember.action.ACTION_FOR_FROM_SETTING".equals(action)){
            tvPageExplain.setText(R.string.faq_text_for_page_remind);
            tvPageExplain.setVisibility(View.VISIBLE);
        }else{
            tvPageExplain.setText("");
            tvPageExplain.setVisibility(View.GONE);
        }
        mBinding.xrvListContentContainer.addHeaderView(headerView);

        mBinding.xrvListContentContainer.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void subscribeEvents() {

    }

    @Override
    protected void initListener() {
        super.initListener();
        if(tvAppOrHardware!=null){
            tvAppOrHardware.setOnClickListener(this);
        }
        mBinding.xrvListContentContainer.setClickNoMoreListener(new ClickNoMoreListener() {
            @Override
            public void onClickNoMore() {
                //滑动到列表的顶部
                mBinding.xrvListContentContainer.smoothScrollToPosition(0);
            }
        });
    }

    /**
     * 选择显示某个类型
     * @param type
     */
    public void selectedTopicType(int type){
        // Before the header exists the selection is dropped and selectedType keeps its old value.
        if(tvAppOrHardware==null){
            return;
        }
        selectedType = type;
        tvAppOrHardware.setText(type==APP?getResources().getString(R.string.faq_text_for_app):getResources().getString(R.string.faq_text_for_hardware));
        //加载数据
        if(NetworkUtils.getNetWorkInfo(getContext())!=-1){
            showLoading();
        }
        vm.setParams(homeType,selectedType);
        // Restarts at page 1 so the new topic does not continue the previous topic's paging.
        vm.loadListData(1);
    }

    /**
     * 设置顶部view的状态
     * @param open 是否是打开状态
     */
    public void setTopicPopStatus(boolean open){
        // There is no null guard here, so this may only be called after xrvListOtherSet has built
        // the header.
        tvAppOrHardware.setSelected(open);
    }

    @Override
    protected void noNetworkTryAgain() {
        showLoading();
        // Retries the current pageIndex instead of page 1, with the params from the last setParams
        // call.
        vm.loadListData(pageIndex);
        super.noNetworkTryAgain();
    }

    @Override
    protected void clickResponse(View v) {
        // Passes the current topic to the picker, and the click does nothing unless the host is
        // ActivityForSideMenuFaqs.
        if(tvAppOrHardware!=null&&v==tvAppOrHardware){
            //显示类型选择界面
            if(getActivity() instanceof ActivityForSideMenuFaqs){
                ((ActivityForSideMenuFaqs)getActivity()).showTopicPop(selectedType);
            }

        }
    }

}
