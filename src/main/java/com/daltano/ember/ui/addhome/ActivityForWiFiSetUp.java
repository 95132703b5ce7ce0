/*
 * Collects the router name and password and hands them to one of three pairing paths, chosen by
 * deviceType: an ESPTouch task for type 2, a multicast smart-link for type 1, and a
 * view-model-driven access-point flow for type 3, where the user picks the device's own Wi-Fi from
 * a scanned list. A broadcast receiver and onResume keep wifiName and wifiBssid filled from the
 * current connection. When the name can't be read, the screen asks for location permission or the
 * location service and unlocks the name field for manual entry. The pairing paths report into the
 * continue LoadingBtn through loadingSuccess or loadingFailure, and its finish listener either
 * moves on or shows the failure pop. isConnecting, hasHandledSuccess, selectDevicePopDismissType
 * and apConfigOperation are shared by all these callbacks.
 */
package com.daltano.ember.ui.addhome;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.daltano.ember.R;
import com.daltano.ember.commom.base.BaseActivity;
import com.daltano.ember.commom.base.BasePopView;
import com.daltano.ember.commom.base.BasePopWindow;
import com.daltano.ember.commom.base.PopForCommonRemind;
import com.daltano.ember.commom.utils.ActivityManager;
import com.daltano.ember.data.entity.Home;
import com.daltano.ember.data.utils.AppUtils;
import com.daltano.ember.data.utils.LogUtil;
import com.daltano.ember.data.utils.NetworkUtils;
import com.daltano.ember.databinding.ActivityForWifiSetupBinding;
import com.daltano.ember.pop.PopForPairNetworkFailed;
import com.daltano.ember.pop.PopForSelectDeviceWifi;
import com.daltano.ember.ui.detailandcontrol.ActivityForHomeList;
import com.daltano.ember.ui.detailandcontrol.ActivityForNoNet;
import com.daltano.ember.utils.EsptouchAsyncTask4;
import com.daltano.ember.utils.FormatUtil;
import com.daltano.ember.view.LoadingBtn;
import com.daltano.ember.viewmodel.PairingNetworkViewModel;
import com.espressif.iot.esptouch.util.ByteUtil;
import com.espressif.iot.esptouch.util.TouchNetUtil;
import com.hiflying.smartlink.ISmartLinker;
import com.hiflying.smartlink.OnSmartLinkListener;
import com.hiflying.smartlink.SmartLinkedModule;
import com.hiflying.smartlink.v7.MulticastSmartLinker;
import com.topband.lib.tsmart.entity.ApWifiInfo;

import java.util.ArrayList;

/**
 * ================================================
 * <p>功能描述：添加家庭之配网界面
 * <p>=================================================
 */

public class ActivityForWiFiSetUp extends BaseActivity<PairingNetworkViewModel, ActivityForWifiSetupBinding> implements OnSmartLinkListener {

    /**
     * Shown by the LoadingBtn finish listener on failure, and directly by configDeviceNet when the
     * SSID field is empty.
     */
    private PopForPairNetworkFailed pairFailedPop;
    private PopForSelectDeviceWifi selectDeviceWifiPop;
    /**
     * Read from the intent extra; 1, 2 and 3 pick the toolbar look, and 3 also means the screen
     * serves an existing home: the title shows the home name, and success does not open
     * ActivityForGatewayCode.
     */
    private int actionType = 1;
    /**
     * The intent value is only a default; initData overrides it when a Home is passed.
     */
    private int deviceType = 1;  //1表示PS设备    2表示2.4G TS设备  3 表示 5G TS设备
    /**
     * Set only once a pairing has actually been started; configDeviceNet refuses to start another
     * while it is true, and checkWifiInfo suppresses the connect-Wi-Fi reminder.
     */
    private boolean isConnecting = false;    //标记是否正在配网中
    /**
     * Set on the first pass through checkWifiInfo with Wi-Fi connected, and nothing in this class
     * clears it, so later resumes only refresh the Wi-Fi info.
     */
    private boolean hasCheckedWifiInfo = false;//标记有没有做过wifi信息检测，只有未做过检测的时候，首次进入界面，或者返回界面时才有检测wifi信息
    public static final int NETWORK_TYPE_2_4G = 1;
    public static final int NETWORK_TYPE_5G = 2;
    /**
     * Stays -1 until continue picks a path, then records 2.4G or 5G and is passed to
     * pairFailedPop.
     */
    private int selectedNetworkType = -1;
    /**
     * Request codes that let onPermissionsSuccess and onPermissionsFailure tell a request made to
     * read the SSID apart from one made for the 5G access-point path.
     */
    private final int LOCATION_PERMISSION_FOR_SSID = 1;
    private final int LOCATION_PERMISSION_FOR_AP = 2;
    /**
     * Mix type handed to MulticastSmartLinker; onTimeOut flips it between 1 and 2, so each retry
     * after a timeout uses the other mode.
     */
    private int configType = 1;
    /**
     * Filled by getWifiInfo and cleared by the receiver when Wi-Fi drops; an empty wifiName means
     * the name field must be typed by hand, and wifiBssid feeds both ESPTouch and the ApWifiInfo.
     */
    private String wifiName = "", wifiBssid = "";
    /**
     * Set by the ESPTouch and access-point success paths and forwarded to ActivityForGatewayCode;
     * smart-link success leaves it unchanged.
     */
    private String connectedDeviceMac = "";
    protected ISmartLinker mSmartLinker;
    private PopForCommonRemind openLocationPermissionPop,openLocationServicePop;
    /**
     * Throttles the receiver to at most one read per second; broadcasts at t, t+300 and t+1200 ms
     * read the Wi-Fi info at t and t+1200 only.
     */
    private long lastGetWifiInfoTime = 0;
    /**
     * First success wins: every success handler returns early once this is true, so loadingSuccess
     * runs once, and a later failure from pairingResultMld is also ignored.
     */
    private boolean hasHandledSuccess = false;
    private EsptouchAsyncTask4 esptouchTask;
    private Home home;
    /**
     * 0 while the device-Wi-Fi list pop is open or idle, 1 after the user picked an entry, 2 after
     * it was dismissed without a pick; 2 stops the finish listener from also showing
     * pairFailedPop.
     */
    private int selectDevicePopDismissType = 0;
    /**
     * Outlives trips to the system settings, so checkWifiInfo in onResume can tell a return from
     * the permission page (2) and continue the 5G flow.
     */
    private int apConfigOperation = 0;    //5G配网前置操作：0,无   1,已开始5G配网    2,已跳转权限设置    3,已跳转定位服务设置

    @Override
    protected void initData() {
        super.initData();
        actionType = getIntent().getIntExtra("com.daltano.ember.key.KEY_FOR_ENTER_FROM_TYPE", 1);
        deviceType = getIntent().getIntExtra("com.daltano.ember.key.KEY_FOR_DEVICE_TYPE", 1);
        home = getIntent().getParcelableExtra("com.daltano.ember.key.KEY_FOR_HOME");
        // A passed Home overrides the extra: real type 4 gives 3; device type 1 or 3 gives 3 for
        // EMBER-PS2 or EMBER-US and 1 otherwise; device type 2 gives 2 for EMBER-TS and 3 for
        // EMBER-TS1; any other system type keeps the extra's value.
        if (home != null) {
            if (home.getRealDeviceType() == 4) {
                deviceType = 3;
            } else if (home.getDeviceType() == 1 || home.getDeviceType() == 3) {
                boolean isPs2 = home.getSysTemType().equals("EMBER-PS2") || home.getSysTemType().equals("EMBER-US");
                deviceType = isPs2 ? 3 : 1;
            } else if (home.getDeviceType() == 2) {
                if ("EMBER-TS".equals(home.getSysTemType())) {
                    deviceType = 2;
                } else if ("EMBER-TS1".equals(home.getSysTemType())) {
                    deviceType = 3;
                }
            }
        }
        // Dark status bar only for actionType 1, the one case where initUi uses a light toolbar.
        setDarkStatusBar(actionType == 1);
        // Only type 1 gets a smart linker; configDeviceNet reaches its smart-link branch only for
        // type 1, because clickResponse sends type 3 to configFor5gNetwork.
        if (deviceType == 1) {
            mSmartLinker = MulticastSmartLinker.getInstance();
        }

        // Registered here and unregistered in onDestroy, so the receiver lives for the whole
        // screen.
        initWifiReceive();
        pairFailedPop = new PopForPairNetworkFailed(ActivityForWiFiSetUp.this);
        // Both reminder pops are built once and reused with a different message each time.
        openLocationPermissionPop = new PopForCommonRemind(ActivityForWiFiSetUp.this).setTitle(getResources().getString(R.string.wsu_text_for_location_permission_title))
                .setCancelText(getResources().getString(R.string.wsu_text_for_cancel))
                .setSureText(getResources().getString(R.string.wsu_text_for_setting))
                .setSingleBtn(false);
        openLocationServicePop = new PopForCommonRemind(ActivityForWiFiSetUp.this).setTitle(getResources().getString(R.string.pop_title))
                .setCancelText(getResources().getString(R.string.wsu_text_for_cancel))
                .setSureText(getResources().getString(R.string.wsu_text_for_setting))
                .setSingleBtn(false);
        selectDeviceWifiPop = new PopForSelectDeviceWifi(ActivityForWiFiSetUp.this);
    }

    @Override
    protected void initUi() {
        super.initUi();
        // Requires the home extra, since its name is read for the title and highlighted at size 12
        // by FormatUtil.
        if (actionType == 3) {
            String title = getResources().getString(R.string.wsu_text_for_title_1, home.getName());
            setTitleTextColor(getResources().getColor(R.color.ac_ffffff));
            setTitle(FormatUtil.changeTextSizeAndColor(title, getResources().getColor(R.color.ac_ffffff), 12, home.getName()));
            setLeft1Content(null, R.drawable.selector_for_white_back_icon);
            setToolBarColor(getResources().getColor(R.color.ac_555555));
        } else {
            setTitle(R.string.wsu_text_for_title);
            if (actionType == 1) {
                setToolBarColor(getResources().getColor(R.color.ac_dddddd));
                setTitleTextColor(getResources().getColor(R.color.ac_333333));
                setLeft1Content(null, R.drawable.selector_for_black_back_icon);
            } else if (actionType == 2) {
                setToolBarColor(getResources().getColor(R.color.ac_94c11f));
                setTitleTextColor(getResources().getColor(R.color.ac_ffffff));
                setLeft1Content(null, R.drawable.selector_for_white_back_icon);
            }
        }
        setViews();
    }

    private void setViews() {
        //1表示PS设备
        if (deviceType == 1) {
            mBinding.tvImportantRemindForWifiSet.setText(getResources().getString(R.string.wsu_text_for_important_remind_ps_ts));
            mBinding.tvIntroduce1ForWifiSet.setText(R.string.wsu_text_for_wifi_set_introduce_1);
            mBinding.tvIntroduce2ForWifiSet.setText(R.string.wsu_text_for_wifi_set_introduce_2);
            mBinding.tvIntroduce3ForWifiSet.setText(R.string.wsu_text_for_wifi_set_introduce_3);
            mBinding.tvIntroduce4ForWifiSet.setText(R.string.wsu_text_for_wifi_set_introduce_4);
        }
        //2表示2.4G TS设备
        else if (deviceType == 2) {
            mBinding.tvImportantRemindForWifiSet.setText(getResources().getString(R.string.wsu_text_for_important_remind_ps_ts));
            mBinding.tvIntroduce1ForWifiSet.setText(R.string.wsu_text_for_wifi_set_introduce_ts_1);
            mBinding.tvIntroduce2ForWifiSet.setText(R.string.wsu_text_for_wifi_set_introduce_ts_2);
            mBinding.tvIntroduce3ForWifiSet.setText(R.string.wsu_text_for_wifi_set_introduce_ts_3);
            mBinding.tvIntroduce4ForWifiSet.setText(R.string.wsu_text_for_wifi_set_introduce_ts_4);
            //3表示 5G TS设备
        } else if (deviceType == 3) {
            mBinding.tvImportantRemindForWifiSet.setText(getResources().getString(R.string.wsu_text_for_important_remind_ts_5g));
            mBinding.tvIntroduce1ForWifiSet.setText(R.string.wsu_text_for_wifi_set_introduce_ts_1);
            mBinding.tvIntroduce2ForWifiSet.setText(R.string.wsu_text_for_wifi_set_introduce_ts1_2);
            mBinding.tvIntroduce3ForWifiSet.setText(R.string.wsu_text_for_wifi_set_introduce_ts_3);
            mBinding.tvIntroduce4ForWifiSet.setText(R.string.wsu_text_for_wifi_set_introduce_ts_4);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including returns from system settings, which is how
        // apConfigOperation continues the 5G flow.
        checkWifiInfo();
    }

    @Override
    protected void onDestroy() {
        // Tears down everything a pairing may have started: the receiver, the smart linker (its
        // listener is cleared before stop), the ESPTouch task and the view model.
        if (mWifiChangedReceiver != null) {
            unregisterReceiver(mWifiChangedReceiver);
        }
        if (mSmartLinker != null) {
            mSmartLinker.setOnSmartLinkListener(null);
            mSmartLinker.stop();
        }
        if (esptouchTask != null) {
            esptouchTask.cancelEsptouch();
            esptouchTask = null;
        }

        vm.release();
        super.onDestroy();
    }

    @Override
    protected void subscribeEvents() {
        // The access-point path starts the button's loading here, because configFor5gNetwork,
        // unlike configFor2_4gNetwork, does not call startLoading itself.
        vm.hasStartPairingMld.observe(ActivityForWiFiSetUp.this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean hasStartPairing) {
                if (hasStartPairing) {
                    mBinding.lbContinueBtnForWifiSet.startLoading(ActivityForWiFiSetUp.this);
                }
            }
        });
        // Shows the scanned device access points; a pick is handed to vm.connectedDeviceWifi, and
        // a dismissal without a pick fails the button and marks type 2.
        vm.selectDeviceWifiListMld.observe(ActivityForWiFiSetUp.this, new Observer<ArrayList<ApWifiInfo>>() {
            @Override
            public void onChanged(ArrayList<ApWifiInfo> apWifiInfoArrayList) {
                // Reset before each showing, so a leftover 1 or 2 from an earlier attempt can't
                // change how this dismissal is read.
                selectDevicePopDismissType = 0;
                selectDeviceWifiPop.initPopShow(new BasePopWindow.OperationPopListener() {
                    @Override
                    public void onSure(Object... param0) {
                        try {
                            Object object = param0[0];
                            if (object instanceof ApWifiInfo) {
                                ApWifiInfo targetApWifiInfo = (ApWifiInfo) object;
                                vm.connectedDeviceWifi(targetApWifiInfo);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Set before super.onSure, so onDismiss, whenever it runs after a pick,
                        // sees 1 and does not report failure.
                        selectDevicePopDismissType = 1;
                        super.onSure(param0);
                    }

                    @Override
                    public void onDismiss() {
                        super.onDismiss();
                        if (selectDevicePopDismissType != 1) {
                            //打开界面弹出的界面点击外部消失时，将其置为失败
                            selectDevicePopDismissType = 2;
                            mBinding.lbContinueBtnForWifiSet.loadingFailure();
                        }
                    }
                }, apWifiInfoArrayList);
            }
        });


        // True means the phone has started pairing through the device's access point, so the
        // screen counts as connecting; false fails the button at once.
        vm.hasApPairingDeviceMld.observe(ActivityForWiFiSetUp.this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean hasStartPairing) {
                if (hasStartPairing) {
                    isConnecting = true;
                } else {
                    mBinding.lbContinueBtnForWifiSet.loadingFailure();
                }
            }
        });

        // A non-null MAC is success and a null MAC is failure; either way connecting ends, and
        // nothing more happens after an earlier success.
        vm.pairingResultMld.observe(ActivityForWiFiSetUp.this, new Observer<String>() {
            @Override
            public void onChanged(String mac) {
                isConnecting = false;
                if (hasHandledSuccess) {
                    return;
                }
                if (mac != null) {
                    hasHandledSuccess = true;
                    connectedDeviceMac = mac;
                    mBinding.lbContinueBtnForWifiSet.loadingSuccess(false);
                } else {
                    mBinding.lbContinueBtnForWifiSet.loadingFailure();
                }
            }
        });
    }

    @Override
    protected void initListener() {
        mBinding.lbContinueBtnForWifiSet.setOnClickListener(this);
        // Runs after the button's loading animation ends and turns the result into navigation or
        // the failure pop.
        mBinding.lbContinueBtnForWifiSet.setLoadingFinishListener(new LoadingBtn.OnLoadingFinishListener() {
            @Override
            public void onLoadingFinish(boolean isSuccess) {
                if (isSuccess) {
                    //添加成功
                    boolean refreshHome = false, finishNoNetActivity = false;
                    // New setups go on to the gateway-code screen with the action and MAC; for an
                    // existing home (3), the only follow-up is possibly reopening the home list.
                    if (actionType != 3) {
                        Intent intent = new Intent(ActivityForWiFiSetUp.this, ActivityForGatewayCode.class);
                        intent.setAction(getIntent().getAction());
                        intent.putExtra("com.daltano.ember.key.KEY_FOR_ENTER_FROM_TYPE", actionType);
                        intent.putExtra("com.daltano.ember.key.KEY_FOR_CONNECTED_DEVICE_MAC", connectedDeviceMac);
                        startActivity(intent);
                    } else {
                        refreshHome = true;
                    }
                    // The stack size is taken before any screen is finished, and only the first
                    // ActivityForNoNet found is closed.
                    int activityNumberBeforeFinish = ActivityManager.getManager().getActivityStack().size();
                    //配网成功后，关闭之前打开的无网状态界面
                    for (Activity activity : ActivityManager.getManager().getActivityStack()) {
                        if (activity instanceof ActivityForNoNet) {
                            ((ActivityForNoNet) activity).finish();
                            finishNoNetActivity = true;
                            break;
                        }
                    }
                    //关闭无网界面后没有其他界面时，回到家庭列表
                    if (activityNumberBeforeFinish <= 2 && refreshHome && finishNoNetActivity) {
                        Intent intent = new Intent(ActivityForWiFiSetUp.this, ActivityForHomeList.class);
                        startActivity(intent);
                    }
                    finish();
                } else {
                    //配网失败
                    if (selectDevicePopDismissType != 2) {
                        pairFailedPop.initPopShow(new BasePopView.OperationPopListener(), selectedNetworkType);
                    }
                    selectDevicePopDismissType = 0;
                }
            }

            @Override
            public void onBtnRestore() {

            }
        });
    }

    /**
     * Only acts when no name was read, unlocking and focusing the field for typing; called after
     * reminder pops close, when Wi-Fi drops, and when the Wi-Fi state can't be read.
     */
    private void enableRouterName() {
        if (!TextUtils.isEmpty(wifiName)) {
            return;
        }
        mBinding.etRouterNameForWifiSet.setEnabled(true);
        mBinding.etRouterNameForWifiSet.setFocusable(true);
        mBinding.etRouterNameForWifiSet.setFocusableInTouchMode(true);
        mBinding.etRouterNameForWifiSet.requestFocus();
    }

    /**
     * With Wi-Fi connected, it first refreshes the name and BSSID. A return from the permission
     * settings (2) with permission now granted continues the 5G flow and stops here; any other
     * state is reset to 0. The one-time check then handles an empty name by asking for the
     * location service or the permission. Without Wi-Fi, it shows the connect reminder unless a
     * pairing is running.
     */
    private void checkWifiInfo() {
        if (NetworkUtils.isWifiConnect(ActivityForWiFiSetUp.this)) {
            getWifiInfo();
            if (apConfigOperation == 2) {
                if (AppUtils.hasPermission(ActivityForWiFiSetUp.this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    if (vm.needCheckRequirement(ActivityForWiFiSetUp.this)) {
                        needLocationService(getResources().getString(R.string.wsu_text_for_open_location_remind_1));
                    } else {
                        configFor5gNetwork();
                    }
                    return;
                } else {
                    apConfigOperation = 0;
                }
            }
            // Also clears 1 and 3, so after a return from the location-service settings the user
            // must tap continue again.
            apConfigOperation = 0;
            if (hasCheckedWifiInfo) {
                return;
            }
            hasCheckedWifiInfo = true;
            //wifi名为空时，可能缺少定位权限或未开启定位服务
            if (TextUtils.isEmpty(wifiName)) {
                if (AppUtils.hasPermission(ActivityForWiFiSetUp.this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    needLocationService(getResources().getString(R.string.wsu_text_for_open_location_remind));
                } else {
                    permissionsManager.requestPermissions(LOCATION_PERMISSION_FOR_SSID, this, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
                }
            }
        } else {
            if (!isConnecting) {
                errorRemindPop.initPopShow(new BasePopView.OperationPopListener(), null, getResources().getString(R.string.wsu_text_for_connect_wifi));
            }
        }
    }

    /**
     * Does nothing when the location service is already on; otherwise it posts the reminder
     * through mHandler with a delay rather than showing it at once.
     */
    private void needLocationService(String remindMsg) {
        //获取wifi信息需要开启定位服务和定位权限
        if (!AppUtils.hasOpenLocationService(ActivityForWiFiSetUp.this)) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    openLocationServicePop.initPopShow(new BasePopView.OperationPopListener() {
                        @Override
                        public void onSure(Object... param0) {
                            super.onSure(param0);
                            AppUtils.toSettingGpsSwitch(getApplicationContext());
                            // Only inside the 5G flow is the trip to the location settings
                            // recorded as 3.
                            if (apConfigOperation == 1 || apConfigOperation == 2) {
                                apConfigOperation = 3;
                            }
                        }

                        @Override
                        public void onDismiss() {
                            super.onDismiss();
                            // Whatever the user chose, a name that is still missing becomes
                            // typeable.
                            enableRouterName();
                        }
                    }, null, remindMsg);
                }
            }, 666);
        }
    }

    /**
     * Listens to several Wi-Fi and connectivity actions, so one network change can arrive as a
     * burst; the throttle in mWifiChangedReceiver absorbs it. From API 26 on, the overload taking
     * receiver flags is used.
     */
    private void initWifiReceive() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.wifi.STATE_CHANGE");
        filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        filter.addAction("android.net.wifi.supplicant.CONNECTION_CHANGE");
        filter.addAction("android.net.wifi.supplicant.STATE_CHANGE");
        // 注册广播
        if (Build.VERSION.SDK_INT >= 26) {
            registerReceiver(mWifiChangedReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(mWifiChangedReceiver, filter);
        }
    }

    /**
     * While connected, it refreshes the Wi-Fi info at most once a second; on disconnect, it wipes
     * the cached name and BSSID and unlocks manual entry.
     */
    private BroadcastReceiver mWifiChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (NetworkUtils.isWifiConnect(ActivityForWiFiSetUp.this)) {
                if ((System.currentTimeMillis() - lastGetWifiInfoTime) >= 1000) {
                    getWifiInfo();
                    lastGetWifiInfoTime = System.currentTimeMillis();
                }
            } else {
                wifiName = "";
                wifiBssid = "";
                enableRouterName();
            }
        }
    };

    /**
     * Reads the name and BSSID as a two-element array from NetworkUtils; a non-empty name is
     * copied into the field, which is then locked and focus moved to the password. An empty name
     * leaves whatever the user typed.
     */
    private void getWifiInfo() {
        ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connManager == null) {
            enableRouterName();
            return;
        }
        NetworkInfo info = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // When the connectivity service or a connected Wi-Fi network is missing, the field is
        // unlocked instead.
        if (info != null && info.isConnected()) {
            String[] data = NetworkUtils.getWifiInfo(ActivityForWiFiSetUp.this);
            wifiName = data[0];
            wifiBssid = data[1];
            if (!TextUtils.isEmpty(wifiName)) {
                mBinding.etRouterNameForWifiSet.setText(data[0]);
                mBinding.etRouterNameForWifiSet.setEnabled(false);
                mBinding.etRouterPasswordForWifiSet.requestFocus();
            }
        } else {
            enableRouterName();
        }
    }

    /**
     * Uses the field text, not wifiName, so a typed name works too; does nothing while
     * isConnecting is true.
     */
    private void configDeviceNet() {
        String wifiSSID = mBinding.etRouterNameForWifiSet.getText().toString();
        String wifiPassword = mBinding.etRouterPasswordForWifiSet.getText().toString();
        if (TextUtils.isEmpty(wifiSSID)) {
            pairFailedPop.initPopShow(new BasePopView.OperationPopListener());
            return;
        }
        if (!isConnecting) {
            LogUtil.i("wifiName-->" + wifiSSID + "\n" + "wifiBssid-->" + wifiBssid);
            if (deviceType == 2) {
                LogUtil.i("ts配网");
                esptouchTask = new EsptouchAsyncTask4(getApplicationContext());
                esptouchTask.setResultListener(resultListener);
                // ESPTouch gets the SSID, the BSSID parsed into bytes, the password and two fixed
                // extra arguments, all as byte arrays.
                esptouchTask.execute(
                        ByteUtil.getBytesByString(wifiSSID),
                        TouchNetUtil.parseBssid2bytes(wifiBssid),
                        ByteUtil.getBytesByString(wifiPassword),
                        ByteUtil.getBytesByString("1"),
                        ByteUtil.getBytesByString("0")
                );
                // Marked as connecting right after the task is started; resultListener clears it
                // again.
                isConnecting = true;
            } else {
                LogUtil.i("ps配网");
                try {
                    mSmartLinker.setOnSmartLinkListener(this);
                    // The linker is told the password before the SSID; if anything here throws,
                    // isConnecting stays false.
                    mSmartLinker.setOthers("");
                    ((MulticastSmartLinker) mSmartLinker).setMixType(configType);
                    mSmartLinker.start(getApplicationContext(), wifiPassword, wifiSSID);
                    isConnecting = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Result sink for the ESPTouch task: success keeps the MAC for the gateway-code screen, and
     * failure always fails the button.
     */
    private EsptouchAsyncTask4.DtNetworkResultListener resultListener = new EsptouchAsyncTask4.DtNetworkResultListener() {
        @Override
        public void onDtNetworkSuccess(String mac) {
            if (hasHandledSuccess) {
                return;
            }
            hasHandledSuccess = true;
            connectedDeviceMac = mac;
            mBinding.lbContinueBtnForWifiSet.loadingSuccess(false);
            isConnecting = false;
            LogUtil.i("TS配网成功！");
        }

        @Override
        public void onDtNetworkFailure() {
            mBinding.lbContinueBtnForWifiSet.loadingFailure();
            isConnecting = false;
            LogUtil.i("TS配网失败！");
        }
    };

    /**
     * A newly granted permission may make the SSID readable, so the info is re-read first. SSID
     * requests then remind about the location service only if the name is still empty, and AP
     * requests continue the 5G flow.
     */
    @Override
    public void onPermissionsSuccess(int requestCode) {
        super.onPermissionsSuccess(requestCode);
        getWifiInfo();
        if (requestCode == LOCATION_PERMISSION_FOR_SSID) {
            if (TextUtils.isEmpty(wifiName)) {
                needLocationService(getResources().getString(R.string.wsu_text_for_open_location_remind));
            }
        } else if (requestCode == LOCATION_PERMISSION_FOR_AP) {
            if (vm.needCheckRequirement(ActivityForWiFiSetUp.this)) {
                needLocationService(getResources().getString(R.string.wsu_text_for_open_location_remind_1));
            } else {
                configFor5gNetwork();
            }
        }
    }

    /**
     * An unknown request code yields an empty message and no pop.
     */
    @Override
    public void onPermissionsFailure(int requestCode) {
        super.onPermissionsFailure(requestCode);
        //获取权限失败，需要提醒用户打开定位权限
        String remarkMessage = "";
        if (requestCode == LOCATION_PERMISSION_FOR_SSID) {
            remarkMessage = getResources().getString(R.string.wsu_text_for_location_permission_remind);
        } else if (requestCode == LOCATION_PERMISSION_FOR_AP) {
            remarkMessage = getResources().getString(R.string.wsu_text_for_location_permission_remind_1);
        }
        if (TextUtils.isEmpty(remarkMessage)) {
            return;
        }
        openLocationPermissionPop.initPopShow(new BasePopView.OperationPopListener() {
            @Override
            public void onSure(Object... param0) {
                super.onSure(param0);
                AppUtils.toSettingPermission(getApplicationContext());
                // Only a 5G flow already started (1) becomes 2, so the next onResume resumes it.
                if (apConfigOperation == 1) {
                    apConfigOperation = 2;
                }
            }

            @Override
            public void onDismiss() {
                super.onDismiss();
                enableRouterName();
            }
        }, null, remarkMessage);
    }

    /**
     * Smart-link success; it carries no MAC, so connectedDeviceMac is left as it was.
     */
    @Override
    public void onCompleted() {
        if (hasHandledSuccess) {
            return;
        }
        hasHandledSuccess = true;
        mBinding.lbContinueBtnForWifiSet.loadingSuccess(false);
        isConnecting = false;
        LogUtil.i("PS配网成功！");
    }

    @Override
    public void onLinked(SmartLinkedModule module) {

    }

    /**
     * For example, a first timeout with configType 1 switches to 2, and the next timeout switches
     * back to 1.
     */
    @Override
    public void onTimeOut() {
        isConnecting = false;
        mBinding.lbContinueBtnForWifiSet.loadingFailure();
        //超时后切换配网方式
        if (configType == 2) {
            configType = 1;
        } else {
            configType = 2;
        }
        LogUtil.i("PS配网超时！");
    }

    /**
     * Used for both type 1 and type 2; the loading animation starts before configDeviceNet, whose
     * failure pop or callbacks then end it.
     */
    private void configFor2_4gNetwork() {
        selectedNetworkType = NETWORK_TYPE_2_4G;
        mBinding.lbContinueBtnForWifiSet.startLoading(ActivityForWiFiSetUp.this);
        configDeviceNet();
    }

    /**
     * While vm.needCheckRequirement is true, this only requests the permission or the location
     * service and returns; the scan runs only once it reports false. The access-point info is
     * built from the fields, with auth fixed to WPA, and apConfigOperation goes back to 0 after
     * the scan starts.
     */
    private void configFor5gNetwork() {
        apConfigOperation = 1;
        //连接ap前需检查是否满足定位服务和定位权限的要求
        if (vm.needCheckRequirement(ActivityForWiFiSetUp.this)) {
            if (AppUtils.hasPermission(ActivityForWiFiSetUp.this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                if (!AppUtils.hasOpenLocationService(ActivityForWiFiSetUp.this)) {
                    needLocationService(getResources().getString(R.string.wsu_text_for_open_location_remind_1));
                }
            } else {
                permissionsManager.requestPermissions(LOCATION_PERMISSION_FOR_AP, this, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            return;
        }
        //连接热点配网
        selectedNetworkType = NETWORK_TYPE_5G;
        ApWifiInfo apWifiInfo = new ApWifiInfo();
        apWifiInfo.setSsid(mBinding.etRouterNameForWifiSet.getText().toString());
        apWifiInfo.setBssid(wifiBssid);
        apWifiInfo.setAuth("WPA");
        apWifiInfo.setPwd(mBinding.etRouterPasswordForWifiSet.getText().toString());
        vm.init(ActivityForWiFiSetUp.this, apWifiInfo);
        vm.startScanWifiList();
        apConfigOperation = 0;
    }

    /**
     * Checks a non-empty router name first and a Wi-Fi connection second, then sends types 1 and 2
     * to the 2.4G path and type 3 to the 5G path; any other type does nothing.
     */
    @Override
    protected void clickResponse(View v) {
        if (v == mBinding.lbContinueBtnForWifiSet) {
            //存在wifi名稱为空的情况，需要手动输入
            String routerName = mBinding.etRouterNameForWifiSet.getText().toString();
            if (TextUtils.isEmpty(routerName)) {
                //输入的wifi名称为空时
                errorRemindPop.initPopShow(
                        new BasePopView.OperationPopListener(),
                        null,
                        getResources().getString(R.string.wsu_text_for_no_wifi_ssid)
                );
                return;
            }
            if (!NetworkUtils.isWifiConnect(ActivityForWiFiSetUp.this)) {
                //未连上wifi
                errorRemindPop.initPopShow(
                        new BasePopView.OperationPopListener(),
                        null,
                        getResources().getString(R.string.wsu_text_for_connect_wifi)
                );
                return;
            }
            if (deviceType == 2) {
                configFor2_4gNetwork();
            } else if (deviceType == 3) {
                configFor5gNetwork();
            } else if (deviceType == 1) {
                configFor2_4gNetwork();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_for_wifi_setup;
    }
}
