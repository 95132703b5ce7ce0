/*
 * Lets the user rename a home and its zones, then moves on to the home-location page. The home
 * comes from the launching intent, and its zones are fetched by gateway id. Each zone is copied
 * into a ZoneName entry that the zone-name adapter edits. Pressing save asks the adapter for the
 * edited names and sends them with the home name to the view model. That result drives the loading
 * button, whose finish callback either opens the location page or shows a popup. Going back
 * instead reloads the home detail and routes to a page chosen from the fresh data.
 */
package com.daltano.ember.ui.addhome;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.daltano.ember.R;
import com.daltano.ember.adapter.AdapterForZoneName;
import com.daltano.ember.commom.base.BaseActivity;
import com.daltano.ember.commom.utils.SoftKeyBoardListener;
import com.daltano.ember.data.entity.Home;
import com.daltano.ember.data.entity.HomeDetail;
import com.daltano.ember.data.entity.Zone;
import com.daltano.ember.data.entity.ZoneName;
import com.daltano.ember.data.utils.IntentListDataManager;
import com.daltano.ember.databinding.ActivityForHomeSetupBinding;
import com.daltano.ember.ui.detailandcontrol.ActivityForHolidayModeHome;
import com.daltano.ember.ui.detailandcontrol.ActivityForHomeList;
import com.daltano.ember.ui.detailandcontrol.ActivityForNoNet;
import com.daltano.ember.ui.detailandcontrol.ActivityForZoneHome;
import com.daltano.ember.ui.detailandcontrol.ActivityForZoneList;
import com.daltano.ember.utils.FormatVerify;
import com.daltano.ember.view.LoadingBtn;
import com.daltano.ember.viewmodel.HomeSetupViewModel;

import java.util.ArrayList;

public class ActivityForHomeSetUp extends BaseActivity<HomeSetupViewModel, ActivityForHomeSetupBinding> {


    /**
     * Entry type read from the intent. 1, the default, gives a grey toolbar, dark title and dark
     * status bar, and 2 gives a green toolbar with white title and back icon; the value is passed
     * unchanged to the location page.
     */
    private int actionType = 1;
    private Home home;
    private ArrayList<Zone> zoneList = new ArrayList<>();
    /**
     * Editable name entries, one per zone, rebuilt from each non-empty zone-list result and handed
     * to the adapter.
     */
    private ArrayList<ZoneName> zoneOriginalNameList = new ArrayList<>();
    private AdapterForZoneName zoneNameAdapter ;


    @Override
    protected void initData() {
        super.initData();
        actionType = getIntent().getIntExtra("com.daltano.ember.key.KEY_FOR_ENTER_FROM_TYPE", 1);
        setDarkStatusBar(actionType == 1);
        // The launching intent must carry a HomeDetail with a non-null home, since both are
        // dereferenced without checks.
        HomeDetail homeDetail = getIntent().getParcelableExtra("com.daltano.ember.key.KEY_FOR_HOME_DETAIL");
        home = homeDetail.getHomes();
        // The zones come back through the zone-list observer registered in subscribeEvents, which
        // fills the adapter's list.
        vm.loadZoneList(home.getGatewayid());
    }

    @Override
    protected void initUi() {
        super.initUi();
        setTitle(R.string.hsu_text_for_title);
        if (actionType == 1) {
            setToolBarColor(getResources().getColor(R.color.ac_dddddd));
            setTitleTextColor(getResources().getColor(R.color.ac_333333));
            setLeft1Content(null, R.drawable.selector_for_black_back_icon);
        } else if (actionType == 2) {
            setToolBarColor(getResources().getColor(R.color.ac_94c11f));
            setTitleTextColor(getResources().getColor(R.color.ac_ffffff));
            setLeft1Content(null, R.drawable.selector_for_white_back_icon);
        }


        mBinding.etHomeNameForHomeSetup.setText(home.getName());
        // The zone count is turned into a string for the placeholder, so a count of 3 is inserted
        // as "3".
        mBinding.tvPageExplainForHomeSetup.setText(getResources().getString(R.string.hsu_text_for_page_explain, home.getZoneCount() + ""));
        // Moves the cursor after the prefilled name so typing continues from its end.
        mBinding.etHomeNameForHomeSetup.setSelection(mBinding.etHomeNameForHomeSetup.getText().length());
        mBinding.etHomeNameForHomeSetup.requestFocus();

        mBinding.xrvZoneNameListForHomeSetup.setNestedScrollingEnabled(false);
        mBinding.xrvZoneNameListForHomeSetup.setHasFixedSize(true);
        // The adapter gets zoneOriginalNameList, which the zone-list observer refills before
        // calling updateList.
        zoneNameAdapter = new AdapterForZoneName(this, zoneOriginalNameList);
        mBinding.xrvZoneNameListForHomeSetup.setLayoutManager(new LinearLayoutManager(ActivityForHomeSetUp.this));
        mBinding.xrvZoneNameListForHomeSetup.setAdapter(zoneNameAdapter);

        FormatVerify.removeEmoji(mBinding.etHomeNameForHomeSetup, 20);

    }




    @Override
    protected void subscribeEvents() {
        vm.getZoneListResult().observe(this, new Observer<ArrayList<Zone>>() {
            @Override
            public void onChanged(ArrayList<Zone> zones) {
                // A null or empty result clears zoneList but leaves the name entries and the
                // adapter showing whatever they held before.
                zoneList.clear();
                if(zones != null && !zones.isEmpty()){
                    zoneList.addAll(zones);
                    zoneOriginalNameList.clear();
                    for (Zone zone : zones){
                        ZoneName zoneName = new ZoneName();
                        zoneName.setZoneid(zone.getZoneid());
                        zoneName.setName(zone.getName());
                        zoneName.setHotWater(zone.isIshotwater());
                        zoneOriginalNameList.add(zoneName);
                    }
                    zoneNameAdapter.updateList();
                }
            }
        });

        vm.getNewestHomeInfoResult().observe(this, new Observer<HomeDetail>() {
            @Override
            public void onChanged(HomeDetail homeDetail) {

                // Routing after back: a null detail opens the offline page, a detail without a
                // home opens the home list, and otherwise the page is chosen from the fresh home.
                // Holiday mode goes first, then a single zone, then the zone list. Every branch
                // asks the target to close other pages.
                if(homeDetail != null ){
                    if(homeDetail.getHomes() == null){
                        Intent intent = new Intent(ActivityForHomeSetUp.this,ActivityForHomeList.class);
                        intent.putExtra("com.xb.key.KEY_FOR_CLOSE_OTHER_PAGE",true);
                        startActivity(intent);
                        return;
                    }
                    // Replaces the stored home so later navigation uses the fresh data.
                    home = homeDetail.getHomes();
                    if(home.isHolidaymodeactive()){
                        Intent intent = new Intent(ActivityForHomeSetUp.this, ActivityForHolidayModeHome.class);
                        intent.putExtra("com.daltano.ember.key.KEY_FOR_HOME_DETAIL", homeDetail);
                        intent.putExtra("com.xb.key.KEY_FOR_CLOSE_OTHER_PAGE",true);
                        startActivity(intent);
                    }else if(home.getZoneCount() == 1){
                        Intent intent = new Intent(ActivityForHomeSetUp.this, ActivityForZoneHome.class);
                        intent.putExtra("com.daltano.ember.key.KEY_FOR_HOME_DETAIL", homeDetail);
                        intent.putExtra("com.xb.key.KEY_FOR_CLOSE_OTHER_PAGE",true);
                        startActivity(intent);
                    }else{
                        Intent intent = new Intent(ActivityForHomeSetUp.this, ActivityForZoneList.class);
                        intent.putExtra("com.daltano.ember.key.KEY_FOR_HOME_DETAIL", homeDetail);
                        intent.putExtra("com.xb.key.KEY_FOR_CLOSE_OTHER_PAGE",true);
                        startActivity(intent);
                    }


                }else{
                    // Offline case passes the home held by this activity, since no fresh detail
                    // arrived.
                    Intent intent = new Intent(ActivityForHomeSetUp.this, ActivityForNoNet.class);
                    intent.setAction("com.daltano.ember.action.ACTION_FOR_HOME_OFF_LINE");
                    intent.putExtra("com.daltano.ember.key.KEY_FOR_HOME", home);
                    intent.putExtra("com.xb.key.KEY_FOR_CLOSE_OTHER_PAGE",true);
                    startActivity(intent);
                }
            }
        });

        vm.getSetZonesNameResult().observe(this, new Observer<ArrayList<ZoneName>>() {
            @Override
            public void onChanged(ArrayList<ZoneName> zoneNames) {
                // Null marks a failed save and ends the button in failure, which shows the popup.
                // Any list, even an empty one, counts as success.
                if(zoneNames == null){
                    mBinding.lbSaveContinueBtnForHomeSetup.loadingFailure();
                }else{
                    // The returned names are stored in the IntentListDataManager singleton before
                    // success is reported to the button.
                    IntentListDataManager.getInstance().setZoneNameList(zoneNames);
                    mBinding.lbSaveContinueBtnForHomeSetup.loadingSuccess(true);
                }
            }
        });

    }

    // Reload the home detail so the result observer can decide which page to go to
    @Override
    public void onBackPressed() {
        vm.loadHomeDetailInfo(home.getGatewayid());
    }

    @Override
    protected void initListener() {
        mBinding.lbSaveContinueBtnForHomeSetup.setOnClickListener(this);
        mBinding.tvLaterBtnForHomeSetup.setOnClickListener(this);

        zoneNameAdapter.setSaveListener(new AdapterForZoneName.SaveNewNameListener() {
            @Override
            public void onSave(ArrayList<ZoneName> saveList) {
                String homeName = mBinding.etHomeNameForHomeSetup.getText().toString().trim();
                // An API call is made if any zone names changed or the trimmed home name is
                // non-empty. For example, an empty list with a name of "  " trims to empty and
                // skips the call.
                boolean needCallApi = (saveList != null && !saveList.isEmpty()) || !TextUtils.isEmpty(homeName);
                if(needCallApi){
                    mBinding.lbSaveContinueBtnForHomeSetup.startLoading(ActivityForHomeSetUp.this);
                    vm.setHomeName(home.getGatewayid(),homeName,saveList);
                }else{
                    // With nothing to send, an empty list is posted to the same result the API
                    // would fill, so the observer treats it as a successful save.
                    vm.getSetZonesNameResult().setValue(new ArrayList<ZoneName>());
                }
            }

            @Override
            public void onInputMaxLimit() {

            }
        });


        mBinding.lbSaveContinueBtnForHomeSetup.setLoadingFinishListener(new LoadingBtn.OnLoadingFinishListener() {
            @Override
            public void onLoadingFinish(boolean isSuccess) {
                // Success continues to the location page with the entry type and current home;
                // failure shows this activity's popup instead.
                if(isSuccess){
                    Intent intent = new Intent(ActivityForHomeSetUp.this,ActivityForSetHomeLocation.class);
                    intent.putExtra("com.daltano.ember.key.KEY_FOR_ENTER_FROM_TYPE",actionType);
                    intent.putExtra("com.daltano.ember.key.KEY_FOR_HOME", home);
                    startActivity(intent);
                }else{
                    showPop();
                }
            }
            @Override
            public void onBtnRestore() {
            }
        });

        // Keep the button container above the soft keyboard
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // Space left between the keyboard and the button container. For example, an 800px
                // keyboard and a 200px container give 600, and the spacer becomes 600 plus the
                // dp32 dimension. A keyboard no taller than the container leaves the spacer
                // unchanged.
                int distance = height - mBinding.clBtnContainerForHomeSetup.getHeight();
                if (distance > 0) {
                    ViewGroup.LayoutParams params = mBinding.vKeyboardDistanceForHomeSetup.getLayoutParams();
                    params.height = (int) (distance + (getResources().getDimension(R.dimen.dp32)));
                    mBinding.vKeyboardDistanceForHomeSetup.setLayoutParams(params);
                }
            }

            @Override
            public void keyBoardHide(int height) {
                // Hiding the keyboard resets the spacer to just the dp32 dimension.
                ViewGroup.LayoutParams params = mBinding.vKeyboardDistanceForHomeSetup.getLayoutParams();
                params.height = (int) ((getResources().getDimension(R.dimen.dp32)));
                mBinding.vKeyboardDistanceForHomeSetup.setLayoutParams(params);
            }
        });

    }

    @Override
    protected void clickResponse(View v) {
        if(v == mBinding.lbSaveContinueBtnForHomeSetup){
            // The save itself happens in the onSave listener set in initListener, which receives
            // the list from the adapter.
            zoneNameAdapter.needSave();
        }else if(v == mBinding.tvLaterBtnForHomeSetup){
            // Skips saving entirely and goes to the location page with the unchanged home.
            Intent intent = new Intent(ActivityForHomeSetUp.this,ActivityForSetHomeLocation.class);
            intent.putExtra("com.daltano.ember.key.KEY_FOR_ENTER_FROM_TYPE",actionType);
            intent.putExtra("com.daltano.ember.key.KEY_FOR_HOME", home);
            skipTo(intent);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_for_home_setup;
    }
}
