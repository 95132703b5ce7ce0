/*
 * Shows the user's homes in a list the user can drag to reorder, opens the tapped home, and
 * confirms deletions. Homes come either from the list the previous screen handed over through
 * IntentListDataManager or from vm.loadHomeList, and both paths go through resetHomeListOrder.
 * That method applies a "/"-joined gateway-id order saved in SpUtils, and itemTouchOnMove rewrites
 * that order after every drag. Tapping an item stores selectedHome and requests its detail, and
 * the getNewestHomeResult observer then picks the next screen. Deleting first loads the user's
 * access, and only the popup's confirm callback calls vm.removeHome.
 */
package com.daltano.ember.ui.detailandcontrol;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.daltano.ember.R;
import com.daltano.ember.adapter.AdapterForHomeList;
import com.daltano.ember.commom.base.BaseActivity;
import com.daltano.ember.commom.base.BasePopView;
import com.daltano.ember.commom.base.BaseRvAdapter;
import com.daltano.ember.commom.utils.ActivityManager;
import com.daltano.ember.commom.utils.CustomToast;
import com.daltano.ember.commom.utils.TryAgainTagCode;
import com.daltano.ember.commom.viewmodel.GlobalViewModel;
import com.daltano.ember.data.entity.Home;
import com.daltano.ember.data.entity.HomeDetail;
import com.daltano.ember.data.entity.UserAccess;
import com.daltano.ember.data.mqtt.TBMqttManager;
import com.daltano.ember.data.utils.DemoDataManager;
import com.daltano.ember.data.utils.IntentListDataManager;
import com.daltano.ember.data.utils.SpUtils;
import com.daltano.ember.databinding.ActivityForHomeListBinding;
import com.daltano.ember.pop.PopForCommonDelete;
import com.daltano.ember.ui.addhome.ActivityForInitialSetUp;
import com.daltano.ember.ui.setting.ActivityForSetting;
import com.daltano.ember.viewmodel.HomeListViewModel;
import com.daltano.ember.views.utils.CallbackItemTouch;
import com.daltano.ember.views.utils.DragItemTouchHelperCallback;
import com.topband.lib.tsmart.interfaces.TSmartTcp;

import java.util.ArrayList;
import java.util.List;

public class ActivityForHomeList extends BaseActivity<HomeListViewModel, ActivityForHomeListBinding> implements CallbackItemTouch {

    // region 变量声明
    /* 首页列表数据源 */
    private List<Home> homeList = new ArrayList<>();
    /* 首页列表适配器 */
    private AdapterForHomeList homeListAdapter;
    /* 删除家定位数据 */
    private int removeHomePosition = -1;
    /* 选中的家 */
    private Home selectedHome;
    /* 删除家PopView */
    private PopForCommonDelete deleteHomePop;
    /* 吐司 */
    private CustomToast customToast = null;
    // endregion 变量声明

    // region 其他系统回调
    @Override
    protected int getLayoutId() {
        return R.layout.activity_for_home_list;
    }

    @Override
    protected void initData() {
        super.initData();
        setDarkStatusBar(false);
        /* 获取数据开始 */
        ArrayList<Home> dataList = IntentListDataManager.getInstance().getHomeList();
        // When no list was handed over, the list is fetched from the network and the result
        // arrives in the getHomeListResult observer in subscribeEvents.
        if (dataList == null || dataList.isEmpty()) {
            refreshHomeList(true);
        } else {
            /* 使用上一个界面传递过来的 */
            homeList.addAll(resetHomeListOrder(dataList));
        }
        /* 获取数据结束 */
        deleteHomePop = new PopForCommonDelete(this)
                .setTitle(getResources().getString(R.string.hl_text_for_delete_home))
                .setTwinkleOpen(true);
        customToast = new CustomToast(this);
    }

    @Override
    protected void initUi() {
        super.initUi();
        setTitleImg(R.drawable.setting_logo);
        setLeft1Content(null, R.drawable.selector_for_setting_white_icon);
        setRight1Content(null, R.drawable.selector_for_add_home_icon);
        showTitleDivider(true);
        // The divider shows only when there is at least one home, and the home list observer keeps
        // the same rule.
        mBinding.vDividerForHomeList.setVisibility(homeList != null && homeList.size() > 0 ? View.VISIBLE : View.GONE);
        /* 首页列表适配器 */
        homeListAdapter = new AdapterForHomeList(this, homeList, new AdapterForHomeList.DeleteListener() {
            @Override
            public void onDelete(int position) {
                // The position is kept in a field because the confirmation comes later, from the
                // access observer's popup.
                removeHomePosition = position;
                // Looks up the user's role for this gateway so that the popup can pick a warning
                // text before anything is removed.
                vm.loadUserAccess(homeList.get(position).getGatewayid());
            }
        });
        mBinding.rvContainerForHomeList.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvContainerForHomeList.setAdapter(homeListAdapter);

        /* 设置拖拽item */
        DragItemTouchHelperCallback dragItemTouchHelperCallback = new DragItemTouchHelperCallback(this);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(dragItemTouchHelperCallback);
        itemTouchHelper.attachToRecyclerView(mBinding.rvContainerForHomeList);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back to this screen means no home is open, so home topic subscriptions and the
        // operated home are cleared.
        TBMqttManager.getInstance().unSubscribeHomeTopics();
        TBMqttManager.getInstance().setOperatedHome(null);
        // In demo mode the demo data is re-initialised and replaces whatever list is shown, each
        // time the screen resumes.
        if (DemoDataManager.IS_DEMO_MODE) {
            DemoDataManager.getInstance().resetDataInit();
            homeList.clear();
            homeList.addAll(DemoDataManager.getInstance().getDemoHomeList());
            homeListAdapter.notifyDataSetChanged();
        }
        // Clears the handed-over lists so that a later read by initData gets null and falls back
        // to a network load.
        IntentListDataManager.getInstance().setHomeList(null);
        IntentListDataManager.getInstance().setZoneList(null);
        IntentListDataManager.getInstance().setGroupList(null);
        IntentListDataManager.getInstance().setCurrentGroupEntity(null);
    }

    /**
     * 重新设置家的顺序
     *
     * @param dataList 家
     * @return 重新排序的家
     */
    private List<Home> resetHomeListOrder(List<Home> dataList) {
        // The saved order is gateway ids joined by "/", for example "C/A", as written by
        // itemTouchOnMove.
        String sortData = SpUtils.getUserHomeListGateways();
        String[] dataSource = sortData.split("/");
        if (dataSource.length > 0 && dataList != null && !dataList.isEmpty()) {
            /* 去掉不存在的家 */
            List<String> currentGateways = new ArrayList<>();
            for (String gateway : dataSource) {
                for (Home home : dataList) {
                    if (gateway.equals(home.getGatewayid())) {
                        currentGateways.add(gateway);
                        break;
                    }
                }
            }
            int currentGatewaysLength = currentGateways.size();
            int dataSourceLength = dataList.size();
            // The second pass moves the home for the i-th kept id to index i. Example: kept [C, A]
            // and data [A, B, C]. At i=0, C is found at j=2 and moved, giving [C, A, B]. At i=1, A
            // is already at j=1, so nothing moves. Homes without a saved id keep their relative
            // order after the sorted ones. dataList itself is changed and returned.
            for (int i = 0; i < currentGatewaysLength; i++) {
                for (int j = 0; j < dataSourceLength; j++) {
                    if (currentGateways.get(i).equals(dataList.get(j).getGatewayid()) && i != j) {
                        dataList.add(i, dataList.remove(j));
                        break;
                    }
                }
            }
        }
        return dataList;
    }

    @Override
    protected void subscribeEvents() {
        vm.getHomeListResult().observe(ActivityForHomeList.this, new Observer<ArrayList<Home>>() {
            @Override
            public void onChanged(ArrayList<Home> dataList) {
                // The list is cleared before the branch, so an empty or null result also empties
                // the screen.
                homeList.clear();
                if (dataList != null && !dataList.isEmpty()) {
                    mBinding.vDividerForHomeList.setVisibility(View.VISIBLE);
                    homeList.addAll(resetHomeListOrder(dataList));
                } else {
                    /* 清空家顺序 */
                    SpUtils.setUserHomeListGateways("");
                    mBinding.vDividerForHomeList.setVisibility(View.GONE);
                }
                homeListAdapter.notifyDataSetChanged();
            }
        });


        vm.getLoadUserAccessResult().observe(this, new Observer<UserAccess>() {
            @Override
            public void onChanged(UserAccess userAccess) {
                if (userAccess == null) return;
                // A role id of 3 selects the super remind text, and every other role, including a
                // null role, gets the common text.
                String deleteRemindMessage = getResources().getString(userAccess.getRoleId() == 3 ? R.string.hi_text_for_remove_home_super_remind : R.string.hi_text_for_remove_home_common_remind);
                deleteHomePop.initPopShow(new BasePopView.OperationPopListener() {
                    @Override
                    public void onSure(Object... parameters) {
                        super.onSure(parameters);
                        // Guards against confirming when no delete position has been recorded.
                        if (removeHomePosition >= 0)
                            vm.removeHome(homeList.get(removeHomePosition).getGatewayid());
                    }
                }, "", deleteRemindMessage);
            }
        });

        vm.getNewestHomeResult().observe(this, new Observer<HomeDetail>() {
            @Override
            public void onChanged(HomeDetail detail) {
                // A null detail and a detail without homes each open the no-network screen with a
                // different action, attach the tapped home if there is one, and stop without
                // clearing selectedHome.
                if (detail == null) {//离线
                    Intent intent = new Intent(ActivityForHomeList.this, ActivityForNoNet.class);
                    intent.setAction("com.daltano.ember.action.ACTION_FOR_HOME_OFF_LINE");
                    if (selectedHome != null)
                        intent.putExtra("com.daltano.ember.key.KEY_FOR_HOME", selectedHome);
                    startActivity(intent);
                    return;
                } else if (detail.getHomes() == null) {//接口返回成功，但数据为null
                    Intent intent = new Intent(ActivityForHomeList.this, ActivityForNoNet.class);
                    intent.setAction("com.daltano.ember.action.ACTION_FOR_RECEIVE_OFF_LINE");
                    if (selectedHome != null)
                        intent.putExtra("com.daltano.ember.key.KEY_FOR_HOME", selectedHome);
                    startActivity(intent);
                    return;
                }
                // Replaces the tapped Home with the fresh one from the server response.
                selectedHome = detail.getHomes();
                Home finder = null;
                for (Home home : homeList) {
                    if (home.getGatewayid().equals(selectedHome.getGatewayid())) {
                        finder = home;
                        break;
                    }
                }
                // The matching list item is not updated with the fresh data; the match only
                // decides whether the adapter redraws.
                if (finder != null) {
                    homeListAdapter.notifyDataSetChanged();
                }
                // Routing order: holiday mode wins first. Without the group switch, a home with
                // exactly one zone opens that zone and any other count opens the zone list. With
                // the group switch on, the group list opens.
                if (selectedHome.isHolidaymodeactive()) {
                    Intent intent = new Intent(ActivityForHomeList.this, ActivityForHolidayModeHome.class);
                    intent.putExtra("com.daltano.ember.key.KEY_FOR_HOME_DETAIL", detail);
                    startActivity(intent);
                } else if (!selectedHome.getGroupSwitch()) {
                    if (selectedHome.getZoneCount() == 1) {
                        Intent intent = new Intent(ActivityForHomeList.this, ActivityForZoneHome.class);
                        intent.putExtra("com.daltano.ember.key.KEY_FOR_HOME_DETAIL", detail);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(ActivityForHomeList.this, ActivityForZoneList.class);
                        intent.putExtra("com.daltano.ember.key.KEY_FOR_HOME_DETAIL", detail);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(ActivityForHomeList.this, ActivityForGroupList.class);
                    intent.putExtra("com.daltano.ember.key.KEY_FOR_HOME_DETAIL", detail);
                    startActivity(intent);
                }
                // Cleared after navigating so that the next tap starts without the previous home.
                selectedHome = null;
            }
        });
        // Rename results are shared through the global view model under this class's tag. The
        // matching home is renamed in place and the list is redrawn.
        GlobalViewModel.getInstance().setTag(getClass()).getResetHomeNameResult(new Observer<Home>() {
            @Override
            public void onChanged(Home home) {
                if (home == null) {
                    return;
                }
                // Skips updates that arrive after this activity is no longer live.
                if (!activityIsLive) {
                    return;
                }
                for (Home finder : homeList) {
                    if (finder.getGatewayid().equals(home.getGatewayid())) {
                        finder.setName(home.getName());
                        homeListAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        });
    }

    private long mExitTime = 0;

    /**
     * Exiting needs two back presses within 2000 ms. A press at t shows the toast, and a second
     * press at t+1500 exits. A second press at t+2500 shows the toast again and restarts the
     * window.
     */
    private void exit() {
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            customToast.show(getResources().getString(R.string.exit_with_double_click));
            mExitTime = System.currentTimeMillis();
        } else {
            // TCP is released and every activity is closed. The finally block then releases the
            // data and MQTT managers and kills the process even if closeAllActivity threw.
            TSmartTcp.release();
            finish();
            try {
                ActivityManager.getManager().closeAllActivity();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                //释放引用
                IntentListDataManager.getInstance().releaseAll();
                TBMqttManager.getInstance().release();
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
        }
    }

    @Override
    public void onBackPressed() {
        exit();
    }

    @Override
    protected void initListener() {
        mBinding.tvAddHomeBtnForHomeList.setOnClickListener(this);
        homeListAdapter.setOnRvViewInItemClickListener(new BaseRvAdapter.OnRvViewInItemClickListener() {
            @Override
            public void onViewInItemClick(View view, int position) {
                // Only a click on the item's content container opens a home. Other views
                // registered in the item are ignored here.
                if (view.getId() == R.id.ll_content_container_for_home_item) {
                    Home home = homeList.get(position);
                    selectedHome = home;
                    vm.loadHomeDetailInfo(home.getGatewayid());
                }
            }
        }, R.id.ll_content_container_for_home_item);
    }

    @Override
    protected void clickResponse(View view) {

    }

    // endregion 其他系统回调

    // region TitleView回调
    @Override
    public void onLeft1Click(View view) {
        startActivity(new Intent(this, ActivityForSetting.class));
    }

    @Override
    public void onRight1Click(View view) {
        super.onRight1Click(view);
        Intent intent = new Intent(this, ActivityForInitialSetUp.class);
        intent.putExtra("com.daltano.ember.key.KEY_FOR_ENTER_FROM_TYPE", 2);
        startActivity(intent);
    }

    @Override
    public void onTitleClick(View view) {
        super.onTitleClick(view);
        // Tapping the title reloads the list from the network with the loading indicator shown.
        refreshHomeList(true);
    }
    // endregion TitleView回调

    // region 网络连接相关操作
    @Override
    protected void noNetworkTryAgain() {
        // The list is reloaded only when the failed request was the home list load; the superclass
        // handles the rest of the retry.
        if (tryAgainCode == TryAgainTagCode.LOAD_HOME_LIST) {
            refreshHomeList(true);
        }
        super.noNetworkTryAgain();
    }
    // endregion 网络连接相关操作

    // region 页面相关接口

    /**
     * 刷新首页列表数据
     *
     * @param isShowLoading 刷新时，是否显示loading
     */
    public void refreshHomeList(boolean isShowLoading) {
        // Only starts the request. The list itself is replaced in the getHomeListResult observer.
        if (isShowLoading) {
            showLoading();
        }
        vm.loadHomeList();
    }
    // endregion 页面相关接口

    // region Item拖拽接口
    @Override
    public void itemTouchOnMove(int srcPosition, int targetPosition) {
        // Mirrors the drag in the backing list before notifying, so that adapter positions match
        // the data.
        homeList.add(targetPosition, homeList.remove(srcPosition));
        homeListAdapter.notifyItemMoved(srcPosition, targetPosition);
        // Saves the full new order. For example, dragging C to the top of A, B, C stores "C/A/B",
        // which resetHomeListOrder applies on the next load.
        StringBuilder sb = new StringBuilder();
        int size = homeList.size();
        for (int i = 0; i < size; i++) {
            if (i == size - 1) {
                sb.append(homeList.get(i).getGatewayid());
            } else {
                sb.append(homeList.get(i).getGatewayid());
                sb.append("/");
            }
        }
        SpUtils.setUserHomeListGateways(sb.toString());
    }
    // endregion Item拖拽接口
}
