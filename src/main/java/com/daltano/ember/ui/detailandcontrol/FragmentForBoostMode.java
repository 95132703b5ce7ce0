/*
 * Shows and drives a boost (a temporary heating override) for one zone of a home. newInstance
 * packs the zone and home detail into arguments, and initData unpacks them, builds the
 * BoostModeOptions panel and the offline reminder, and picks the default duration. initListener
 * then renders the zone through updateInfo and wires the apply button. A tap either shows the
 * offline reminder or starts loading and refreshes the user's access. The access observer then
 * opens a boost if none is active or cancels the running one, using the shared fields home,
 * selectedZone, selectHours and selectedBoostTem as they stand at that moment.
 */
package com.daltano.ember.ui.detailandcontrol;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.daltano.ember.R;
import com.daltano.ember.commom.base.BaseFragment;
import com.daltano.ember.commom.base.BasePopView;
import com.daltano.ember.commom.base.PopForCommonRemind;
import com.daltano.ember.commom.utils.AnimatorUtils;
import com.daltano.ember.data.entity.BoostInfo;
import com.daltano.ember.data.entity.Home;
import com.daltano.ember.data.entity.HomeDetail;
import com.daltano.ember.data.entity.UserAccess;
import com.daltano.ember.data.entity.Zone;
import com.daltano.ember.data.utils.DateFormatUtils;
import com.daltano.ember.data.utils.LogUtil;
import com.daltano.ember.databinding.FragmentForBoostModeBinding;
import com.daltano.ember.ui.sidemenu.ActivityForSideMenuFaqs;
import com.daltano.ember.view.LoadingBtn;
import com.daltano.ember.viewmodel.BoostOperateViewModel;

import java.util.Date;

/**
 * 单区域boost操作界面
 */
public class FragmentForBoostMode extends BaseFragment<BoostOperateViewModel, FragmentForBoostModeBinding> {

    /* 本次加热时长 */
    private float selectHours = 0.5f;
    /**
     * True when the home's devices take a 30-minute boost; it decides whether the default duration
     * is 0.5 or 1 hour.
     */
    private boolean has30Minutes = false;

    /* 当前区域 */
    private Zone selectedZone;
    /* 当前home */
    private Home home;
    /* 当前权限 */
    private UserAccess userAccess;

    /* 本次加热温度 */
    private double selectedBoostTem;
    /* boost选项内容处理对象 */
    private BoostModeOptions boostModeOptions;
    /* 设备离线提示pop */
    private PopForCommonRemind offLineRemindPop;

    /**
     * Both objects travel as parcelables under fixed keys that initData reads back, so the keys
     * here and there must match.
     */
    public static FragmentForBoostMode newInstance(Zone zone, HomeDetail homeDetail) {
        Bundle args = new Bundle();
        args.putParcelable("com.daltano.ember.key.KEY_FOR_ZONE", zone);
        args.putParcelable("com.daltano.ember.key.KEY_FOR_HOME_DETAIL", homeDetail);
        FragmentForBoostMode fragment = new FragmentForBoostMode();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_for_boost_mode;
    }

    @Override
    protected void initData() {
        super.initData();

        // 获取entity数据
        selectedZone = getArguments().getParcelable("com.daltano.ember.key.KEY_FOR_ZONE");
        // HomeDetail supplies both the home and the current user's access; the fragment keeps them
        // separately and later refreshes only the access.
        HomeDetail homeDetail = getArguments().getParcelable("com.daltano.ember.key.KEY_FOR_HOME_DETAIL");
        home = homeDetail.getHomes();
        userAccess = homeDetail.getCurAccess();

        // The panel is built into the content container and reports the chosen hours and
        // temperature back through the listener set in initListener.
        boostModeOptions = new BoostModeOptions(getContext(), mBinding.llContentContainerForBoostMode, home, selectedZone);

        // Two-button reminder: the sure button, labelled as help, opens the FAQ screen in
        // clickResponse, and the cancel button only closes it.
        offLineRemindPop = new PopForCommonRemind(getActivity())
                .setTitle(getResources().getString(R.string.pop_title))
                .setContent(getResources().getString(R.string.ol_text_for_off_line_remind_1))
                .setSingleBtn(false)
                .setSureText(getResources().getString(R.string.ol_text_for_help))
                .setCancelText(getResources().getString(R.string.ol_text_for_close));


        // Paired with removeObserver in onDestroy.
        vm.addObserver();
        // A real device type of 4 or a device type of 2 gets the 30-minute default; e.g. type 2
        // gives has30Minutes true and selectHours 0.5, while type 1 gives 1 hour.
        boolean isNeedHot = home.getRealDeviceType() == 4 || home.getDeviceType() == 2;
        boolean hot30Minutes = false;
        if (isNeedHot) {
            hot30Minutes = true;
        }
        has30Minutes = hot30Minutes;
        selectHours = has30Minutes ? 0.5f : 1;
    }

    @Override
    protected void subscribeEvents() {
        /* 开启单区域boost操作结果 */
        vm.getOpenBoostResult().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Null results are ignored, leaving the button in its current state.
                if (aBoolean == null) return;
                if (aBoolean) {
                    mBinding.lbApplyBtnForBoostMode.loadingSuccess(true);
                } else {
                    // 失败交给loading恢复
                    mBinding.lbApplyBtnForBoostMode.loadingFailure();
                }
            }
        });
        /* 关闭boost结果 */
        vm.getCancelBoostResult().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean == null) return;
                if (aBoolean) {
                    mBinding.lbApplyBtnForBoostMode.loadingSuccess(true);
                } else {
                    // 失败交给loading恢复
                    mBinding.lbApplyBtnForBoostMode.loadingFailure();
                }
            }
        });
        /* 刷新用户权限结果 */
        vm.getLoadUserAccessResult().observe(this, new Observer<UserAccess>() {
            @Override
            public void onChanged(UserAccess userAccess) {
                /* 同步请求的用户权限至当前缓存的权限 */
                if (TextUtils.isEmpty(userAccess.getHomeuserid())) {
                    // When the refreshed access has an empty home user id, only its operated
                    // action is copied onto the cached access, and the cached object is then
                    // checked, so its other permissions stay as loaded from HomeDetail.
                    FragmentForBoostMode.this.userAccess.setOperatedAction(userAccess.getOperatedAction());
                    userAccess = FragmentForBoostMode.this.userAccess;
                }
                // Only the boost permission lets a request go out; the activity's isOperateBoost
                // flag is set to true before sending.
                if (userAccess.isBoost()) {
                    if (getActivity() instanceof ActivityForBoostMode) {
                        ((ActivityForBoostMode) getActivity()).isOperateBoost = true;
                    }
                    // The same button both starts and cancels: the zone's current boost flag picks
                    // the call, with the hours and temperature last reported by the options panel.
                    if (!selectedZone.isIsboostactive()) {
                        vm.openZoneBoost(home, selectedZone, selectHours,
                                selectedBoostTem, getClass());
                    } else {
                        vm.cancelBoostSingle(home, selectedZone, getClass());
                    }
                } else {
                    // Without permission the loading is failed and the no-permission message is
                    // shown.
                    mBinding.lbApplyBtnForBoostMode.loadingFailure();
                    errorRemindPop.initPopShow(new BasePopView.OperationPopListener(),
                            "",
                            getResources().getString(R.string.no_permission_for_operation));
                }
            }
        });
    }

    /**
     * Re-renders the panel and button for a zone, either showing a running boost or offering a new
     * one; isAnimate additionally flashes a reminder of when the active boost ends.
     */
    void updateInfo(Zone newSelectedZone, boolean isAnimate) {
        selectedZone = newSelectedZone;
        boolean isBoost = selectedZone.isIsboostactive();
        String systemType = home.getSysTemType();
        // The zone's target temperature is shown as the room temperature and is also the fallback
        // boost temperature.
        double roomTem = selectedZone.getTargetTemperature(home);
        String nextTime = "";
        if (isBoost) {
            double boostTemp = -1;
            boolean onlineState = true;

            // 获取boost温度和结束时间，剩余时间
            if (home.getDeviceType() == 1) {
                // Source depends on device type: type 1 uses the zone target and its V1 end time,
                // and type 2 or real type 4 uses the boost activation. Because that branch comes
                // before type 3, a type 3 home whose real type is 4 also takes the activation end
                // time. Other types, or a missing activation, keep -1 and an empty end time.
                boostTemp = selectedZone.getTargetTemperature(home);
                nextTime = selectedZone.getV1BoostEndTime();
            } else if (home.getDeviceType() == 2 || home.getRealDeviceType() == 4) {
                BoostInfo boostInfo = selectedZone.getBoostActivations();
                if (boostInfo != null) {
                    boostTemp = boostInfo.getTargettemperature();
                    nextTime = boostInfo.getDispayFinishdatetime();
                }
            } else if (home.getDeviceType() == 3) {
                BoostInfo boostInfo = selectedZone.getBoostActivations();
                if (boostInfo != null) {
                    boostTemp = boostInfo.getTargettemperature();
                }
                nextTime = selectedZone.getV3BoostEndTime(home.getRealDeviceType());
            }

            // 是否需要提示
            if (isAnimate) {
                String animText = "";
                if (!TextUtils.isEmpty(nextTime)) {
                    // Takes the five characters at indexes 11 to 15 of the end time as the time
                    // shown in the reminder; an empty end time shows the generic message instead.
                    String remindTime = nextTime.substring(11, 16);
                    animText = getResources().getString(R.string.bm_text_for_has_boost_remind,
                            remindTime);
                } else {
                    animText = getResources().getString(R.string.bm_text_for_has_boost_remind_1) + ".";
                }
                mBinding.tvRemindTextForBoostMode.setText(animText);
                AnimatorUtils.viewShow(mBinding.tvRemindTextForBoostMode);
                // The reminder is hidden again after 3000 ms.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AnimatorUtils.viewHide(mBinding.tvRemindTextForBoostMode);
                    }
                }, 3000);
            }

            // 获取是否离线
            onlineState = home.getDeviceType() == 1 || home.getDeviceType() == 2 ? selectedZone.isIsonline() :
                    (home.getDeviceType() == 3) ? (selectedZone.isIsonline() && selectedZone.isThConnected(systemType)) : true;

            // The online state computed above is the zone's online flag for types 1 and 2; type 3
            // also needs the thermostat connected for the system type, and any other type counts
            // as online. The final false marks an active boost rather than a new one.
            boostModeOptions.updateBoostInfo(nextTime, roomTem, boostTemp, onlineState, selectedZone.isIshotwater(), false);
            mBinding.lbApplyBtnForBoostMode.setText(getResources().getString(R.string.bm_text_for_cancel_boost));
        } else {
            // 进行boost
            mBinding.tvRemindTextForBoostMode.setText("");
            mBinding.tvRemindTextForBoostMode.setVisibility(View.INVISIBLE);
            mBinding.lbApplyBtnForBoostMode.setText(getResources().getString(R.string.bm_text_for_apply_boost));

            // The quick-boost temperature is used only from 5.0 to 35.0; e.g. 40.0 or NaN falls
            // back to the zone target temperature, while 21.0 is kept.
            double applyBoostTem = home.getQuickboosttemperature();
            // 处理温度是否是合理的，如果不是则使用区域目标温度
            if (!(applyBoostTem >= 5.0) || !(applyBoostTem <= 35.0)) {
                applyBoostTem = roomTem;
            }

            // 使用quickboost的温度
            if (home.getDeviceType() == 1) {
                // The final true marks a new boost; the third value is -2.0 here and for type 3,
                // but 0.0 for type 2.
                boostModeOptions.updateBoostInfo(selectedZone.getV1BoostEndTime(),
                        applyBoostTem, -2.0,
                        selectedZone.isIsonline(), selectedZone.isIshotwater(), true);
            } else if (home.getDeviceType() == 2) {
                // Type 2 previews an end time 30 minutes (1,800,000 ms) from now, formatted with
                // the service date format.
                String closeTime = DateFormatUtils.serviceSdf.format(new Date(System.currentTimeMillis() + 30 * 60 * 1000));
                boostModeOptions.updateBoostInfo(closeTime,
                        applyBoostTem, 0.0,
                        selectedZone.isIsonline(), selectedZone.isIshotwater(), true);
            } else if (home.getDeviceType() == 3) {
                String endTime = selectedZone.getV3BoostEndTime(home.getRealDeviceType());
                // For type 3 the zone counts as online only if its thermostat is also connected.
                boolean onlineState = selectedZone.isIsonline() && selectedZone.isThConnected(systemType);
                boostModeOptions.updateBoostInfo(endTime, applyBoostTem, -2.0, onlineState, selectedZone.isIshotwater(), true);
            }
        }
    }

    @Override
    protected void initListener() {
        // Needs initData to have run first, since it uses boostModeOptions, home and selectedZone
        // set there.
        boostModeOptions.init(new BoostModeOptions.SelectBoostContentListener() {
            @Override
            public void onSelectBoostContent(float boostHours, double boostTemp) {
                selectHours = boostHours;
                selectedBoostTem = boostTemp;
                LogUtil.i("应用boost小时数-->" + selectHours + "\n应用boost温度为：-->" + boostTemp);
            }
        });
        // The temperature starts at the zone target until the panel reports a choice.
        selectedBoostTem = selectedZone.getTargetTemperature(home);
        updateInfo(selectedZone, false);

        mBinding.lbApplyBtnForBoostMode.setOnClickListener(this);
        mBinding.lbApplyBtnForBoostMode.setLoadingFinishListener(new LoadingBtn.OnLoadingFinishListener() {
            @Override
            public void onLoadingFinish(boolean isSuccess) {
                // A failed load shows the error pop, but only while the fragment still has an
                // activity.
                if (!isSuccess)
                    if (getActivity() != null) {
                        showPop();
                    }
            }

            @Override
            public void onBtnRestore() {

            }
        });
    }

    @Override
    public void onDestroy() {
        // Drops the view model observer registered in initData before the fragment is torn down.
        vm.removeObserver();
        super.onDestroy();
    }

    @Override
    protected void clickResponse(View view) {
        if (view == mBinding.lbApplyBtnForBoostMode) {
            boolean shouldRemind = false;
            // Only device types 2 and 3 check the zone's online flag; an offline zone gets the
            // reminder and no request is sent.
            if (home.getDeviceType() == 2
                    || home.getDeviceType() == 3) {
                if (!selectedZone.isIsonline()) {
                    shouldRemind = true;
                }
            }
            if (shouldRemind) {
                offLineRemindPop.initPopShow(new BasePopView.OperationPopListener() {
                    @Override
                    public void onSure(Object... whatEver) {
                        super.onSure(whatEver);
                        // The FAQ screen receives the home and a from-device action.
                        Intent intent = new Intent(getActivity(), ActivityForSideMenuFaqs.class);
                        intent.setAction("com.daltano.ember.action.ACTION_FOR_FROM_DEVICE");
                        intent.putExtra("com.daltano.ember.key.KEY_FOR_HOME", home);
                        startActivity(intent);
                    }
                });
            } else {
                mBinding.lbApplyBtnForBoostMode.startLoading(getActivity());
                // Refreshing access is the first step of applying; the access observer in
                // subscribeEvents sends the actual open or cancel request.
                vm.loadUserAccess(false, home.getGatewayid(), -1);
            }
        }
    }
}
