/*
 * Closes the add-home flow. It lists the zone names gathered earlier, then either opens the
 * tutorial or reloads the home and routes to a matching home screen. initData loads the home from
 * the intent and the zone-name list from the IntentListDataManager singleton, and setViews renders
 * them. clickResponse either starts the tutorial or calls loadHomeDetailInfo, whose answer arrives
 * through the observer set in subscribeEvents. That observer picks the next screen and clears the
 * shared zone-name list, so a later visit reads no names.
 */
package com.daltano.ember.ui.addhome;

import android.content.Intent;
import android.view.View;

import com.daltano.ember.R;
import com.daltano.ember.commom.base.BaseActivity;
import com.daltano.ember.data.entity.Home;
import com.daltano.ember.data.entity.ZoneName;
import com.daltano.ember.data.utils.IntentListDataManager;
import com.daltano.ember.databinding.ActivityForSummaryBinding;
import com.daltano.ember.ui.detailandcontrol.ActivityForHolidayModeHome;
import com.daltano.ember.ui.detailandcontrol.ActivityForHomeList;
import com.daltano.ember.ui.detailandcontrol.ActivityForNoNet;
import com.daltano.ember.ui.detailandcontrol.ActivityForZoneHome;
import com.daltano.ember.ui.detailandcontrol.ActivityForZoneList;
import com.daltano.ember.viewmodel.SummaryViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 概要UI：主要为设备和房间的重命名以及选择使用教程
 */
public class ActivityForSummary extends BaseActivity<SummaryViewModel, ActivityForSummaryBinding> {
    /**
     * Is 1 by default and when the KEY_FOR_ENTER_FROM_TYPE extra is missing. It picks the toolbar
     * styling, the button label and what Continue does.
     */
    private int actionType = 1;
    /**
     * Taken from the launching intent, then replaced by the loaded home on success. Both reload
     * paths call its getGatewayid, so it must be non-null by then.
     */
    private Home home;
    /**
     * Never null after initData, since a missing shared list is replaced with an empty one.
     */
    private List<ZoneName> nameChangeList;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_for_summary;
    }

    @Override
    protected void subscribeEvents() {
        ((SummaryViewModel)vm).getNewestHomeInfoResult().observe(this, homeDetail -> {
            // A null result opens the offline screen with the last known home and the offline
            // action.
            if (homeDetail != null){
                // No home in the result opens the home list. The shared zone-name list is cleared
                // before the return.
                if (homeDetail.getHomes() == null){
                    Intent intent = new Intent(ActivityForSummary.this,ActivityForHomeList.class);
                    intent.putExtra("com.xb.key.KEY_FOR_CLOSE_OTHER_PAGE",true);
                    startActivity(intent);
                    IntentListDataManager.getInstance().setZoneNameList(null);
                    return;
                }else {
                    home = homeDetail.getHomes();
                    // Holiday mode takes priority over the zone count. Otherwise exactly one zone
                    // opens the single-zone screen, and any other count, including 0, opens the
                    // zone list.
                    if (home.isHolidaymodeactive()){
                        Intent intent = new Intent(ActivityForSummary.this, ActivityForHolidayModeHome.class);
                        intent.putExtra("com.daltano.ember.key.KEY_FOR_HOME_DETAIL",homeDetail);
                        intent.putExtra("com.xb.key.KEY_FOR_CLOSE_OTHER_PAGE",true);
                        startActivity(intent);
                    }else {
                        if (home.getZoneCount() == 1){
                            Intent intent = new Intent(ActivityForSummary.this, ActivityForZoneHome.class);
                            intent.putExtra("com.daltano.ember.key.KEY_FOR_HOME_DETAIL",homeDetail);
                            intent.putExtra("com.xb.key.KEY_FOR_CLOSE_OTHER_PAGE",true);
                            startActivity(intent);
                        }else {
                            Intent intent = new Intent(ActivityForSummary.this, ActivityForZoneList.class);
                            intent.putExtra("com.daltano.ember.key.KEY_FOR_HOME_DETAIL",homeDetail);
                            intent.putExtra("com.xb.key.KEY_FOR_CLOSE_OTHER_PAGE",true);
                            startActivity(intent);
                        }
                    }
                }
            }else{
                Intent intent = new Intent(ActivityForSummary.this, ActivityForNoNet.class);
                intent.setAction("com.daltano.ember.action.ACTION_FOR_HOME_OFF_LINE");
                intent.putExtra("com.daltano.ember.key.KEY_FOR_HOME",home);
                intent.putExtra("com.xb.key.KEY_FOR_CLOSE_OTHER_PAGE",true);
                startActivity(intent);
            }
            // Reached by every path except the no-home one, which clears the list before
            // returning.
            IntentListDataManager.getInstance().setZoneNameList(null);
        });
    }

    @Override
    protected void initData() {
        super.initData();
        actionType = getIntent().getIntExtra("com.daltano.ember.key.KEY_FOR_ENTER_FROM_TYPE",1);
        setDarkStatusBar(actionType==1);
        home = getIntent().getParcelableExtra("com.daltano.ember.key.KEY_FOR_HOME");
        nameChangeList = IntentListDataManager.getInstance().getZoneNameList();
        if (nameChangeList == null){
            nameChangeList = new ArrayList<>();
        }
    }

    @Override
    protected void initUi() {
        super.initUi();
        setTitle(R.string.sum_text_for_title);
        if (actionType == 1){
            setToolBarColor(getResources().getColor(R.color.ac_dddddd));
            setTitleTextColor(getResources().getColor(R.color.ac_333333));
            setLeft1Content(null,R.drawable.selector_for_black_back_icon);
        }else if (actionType == 2){
            setToolBarColor(getResources().getColor(R.color.ac_94c11f));
            setTitleTextColor(getResources().getColor(R.color.ac_ffffff));
            setLeft1Content(null,R.drawable.selector_for_white_back_icon);
        }
        setViews();
    }

    private void setViews(){
        // With no names, the divider and rename texts keep their layout visibility. With some
        // names, the count goes into the heading and the names are joined by newlines with none
        // after the last, e.g. "Kitchen" and "Hall" give "Kitchen\nHall".
        int saveCount = nameChangeList.size();
        if (saveCount > 0){
            mBinding.vDividerForSummary.setVisibility(View.VISIBLE);
            mBinding.tvRenameTextForSummary.setVisibility(View.VISIBLE);
            mBinding.tvRenameTextForSummary.setText(getResources().getString(R.string.sum_text_for_rename_text,saveCount));
            mBinding.tvRenameValueForSummary.setVisibility(View.VISIBLE);
            StringBuilder sb = new StringBuilder();
            int size = nameChangeList.size();
            for(int i = 0;i<nameChangeList.size();i++){
                String name = nameChangeList.get(i).getName();
                if (i == size-1){
                    sb.append(name);
                }else {
                    sb.append(name+"\n");

                }
            }
            mBinding.tvRenameValueForSummary.setText(sb);
        }
        // Entry type 1 shows the tutorial label and the Skip button; any other type shows the
        // continue label and hides Skip.
        mBinding.tvContinueBtnForSummary.setText(actionType == 1 ? R.string.sum_text_for_tutorial : R.string.sum_text_for_continue);
        mBinding.tvSkipBtnForSummary.setVisibility(actionType == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initListener() {
        mBinding.tvContinueBtnForSummary.setOnClickListener(this);
        mBinding.tvSkipBtnForSummary.setOnClickListener(this);
    }

    @Override
    protected void clickResponse(View v) {
        if(v == mBinding.tvContinueBtnForSummary){
            // For entry type 1, Continue goes to the tutorial and Skip is the route that reloads
            // the home; for other types, Continue itself reloads it.
            if (actionType == 1){
                Intent intent = new Intent(this, ActivityForUserTutorial.class);
                intent.putExtra("com.daltano.ember.key.KEY_FOR_HOME",home);
                intent.putExtra("com.xb.key.KEY_FOR_CLOSE_OTHER_PAGE",true);
                startActivity(intent);
            }else {
                vm.loadHomeDetailInfo(home.getGatewayid());
            }
        }else if (v == mBinding.tvSkipBtnForSummary){
            vm.loadHomeDetailInfo(home.getGatewayid());
        }
    }
}
