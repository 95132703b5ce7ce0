/*
 * Binds a home to a gateway whose code the user types, scans from a QR code, or receives as a
 * connected device MAC. When a MAC is supplied, the code is pre-filled and the continue button
 * stays locked while a background thread sends a tick every 2 s to a main-thread handler. The
 * handler asks the view model again whether the home is online, at most one check at a time, until
 * a connected result unlocks the button. Pressing continue calls bindHome with the role. When the
 * loading animation ends, the result map decides the next screen: home setup for a new bind, this
 * user's own home, or the invite-code screen.
 */
package com.daltano.ember.ui.addhome;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.daltano.ember.R;
import com.daltano.ember.commom.base.BaseActivity;
import com.daltano.ember.commom.base.BasePopView;
import com.daltano.ember.commom.base.PopForCommonRemind;
import com.daltano.ember.commom.utils.ActivityManager;
import com.daltano.ember.commom.utils.AnimatorUtils;
import com.daltano.ember.data.entity.Home;
import com.daltano.ember.data.entity.HomeDetail;
import com.daltano.ember.databinding.ActivityForGatewayCodeBinding;
import com.daltano.ember.ui.detailandcontrol.ActivityForZoneHome;
import com.daltano.ember.ui.detailandcontrol.ActivityForZoneList;
import com.daltano.ember.view.LoadingBtn;
import com.daltano.ember.viewmodel.BindHomeViewModel;

import java.util.HashMap;

public class ActivityForGatewayCode extends BaseActivity<BindHomeViewModel, ActivityForGatewayCodeBinding> {
    /**
     * Entry source read from the intent, defaulting to 1. A value of 1 gives a light toolbar and a
     * dark status bar, and 2 gives a green toolbar with white icons. The value is forwarded to the
     * next screens.
     */
    private int actionType = 1;
    /**
     * Replaced in initData by getStringExtra, which may return null, so every check goes through
     * TextUtils.isEmpty, which treats null and "" alike.
     */
    private String deviceMac = "";
    /**
     * Sent to bindHome. It becomes 3 for the home-owner action and stays 7 for the installer
     * action or any other action.
     */
    private int roleType = 7;

    /**
     * Written on the main thread by the connected observer and read by the TimerThread loop; once
     * true, the loop stops after its current sleep.
     */
    private volatile boolean hasFinish = false;
    /**
     * True once a checkHomeOnline result has arrived; the handler only issues a new check while
     * this is true, so no two checks overlap.
     */
    private boolean loadedFinish = false;
    /**
     * Milliseconds since the last online result, grown by 2000 on each tick and reset to 0 by a
     * result or a new check.
     */
    private long hasWaitTime = 0;
    private TimerThread timerThread;
    private PopForCommonRemind otherAssignedPop, selfAssignedPop;

    private final int REQUEST_CODE_FOR_SCAN_RESUL = 16;
    private final int PERMISSION_REQUEST_CODE_CAMERA = 32;
    /**
     * Last bind result, kept for the loading-finish listener. The bind-success key and the
     * already-bind-success key select the branch taken there.
     */
    private HashMap<String, HomeDetail> bindHomeMap;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_for_gateway_code;
    }

    @Override
    protected void initData() {
        super.initData();
        actionType = getIntent().getIntExtra("com.daltano.ember.key.KEY_FOR_ENTER_FROM_TYPE", 1);
        deviceMac = getIntent().getStringExtra("com.daltano.ember.key.KEY_FOR_CONNECTED_DEVICE_MAC");

        // The dark status bar matches the light toolbar that initUi sets for actionType 1.
        setDarkStatusBar(actionType == 1);

        String action = getIntent().getAction();
        if ("com.daltano.ember.action.ACTION_FOR_IS_INSTALLER".equals(action))
            roleType = 7;
        else if ("com.daltano.ember.action.ACTION_FOR_IS_HOME_OWNER".equals(action))
            roleType = 3;

        // Both popups are built once here and shown later from the loading-finish listener; this
        // one offers a single join button.
        otherAssignedPop = new PopForCommonRemind(this).setTitle(getResources().getString(R.string.gc_text_for_other_assigned_title))
                .setContent(getResources().getString(R.string.gc_text_for_other_assigned_remind))
                .setSureText(getResources().getString(R.string.gc_text_for_join_btn))
                .setSingleBtn(true);
        selfAssignedPop = new PopForCommonRemind(this).setTitle(getResources().getString(R.string.gc_text_for_self_assigned_title))
                .setContent(getResources().getString(R.string.gc_text_for_self_assigned_remind))
                .setSureText(getResources().getString(R.string.gc_text_for_enter))
                .setCancelText(getResources().getString(R.string.gc_text_for_cancel))
                .setSingleBtn(false);
    }

    @Override
    protected void initUi() {
        super.initUi();
        setTitle(R.string.gc_text_for_title);
        if (actionType == 1) {
            setToolBarColor(getResources().getColor(R.color.ac_dddddd));
            setTitleTextColor(getResources().getColor(R.color.ac_333333));
            setLeft1Content(null, R.drawable.selector_for_black_back_icon);
        } else if (actionType == 2) {
            setToolBarColor(getResources().getColor(R.color.ac_94c11f));
            setTitleTextColor(getResources().getColor(R.color.ac_ffffff));
            setLeft1Content(null, R.drawable.selector_for_white_back_icon);
        }

        // With a MAC the button is shown selected and disabled until the connected observer flips
        // both; without a MAC it is usable at once.
        mBinding.lbContinueBtnForGatewayCode.setSelected(!TextUtils.isEmpty(deviceMac));
        mBinding.lbContinueBtnForGatewayCode.setEnabled(TextUtils.isEmpty(deviceMac));
        mBinding.etValueForGatewayCode.requestFocus();

        mBinding.tvHomeBindRemindForGatewayCode.setVisibility(TextUtils.isEmpty(deviceMac) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(deviceMac)) {
            mBinding.etValueForGatewayCode.setText(deviceMac);
            // First check is sent immediately; loadedFinish is still false, so the handler will
            // not send another until this result arrives.
            vm.checkHomeOnline(deviceMac);
            timerThread = new TimerThread();
            timerThread.start();
        }
    }

    @Override
    protected void subscribeEvents() {
        // Each result marks the check done and restarts the 8 s wait. Only a true result stops
        // polling and unlocks the button; a false one leaves the handler to retry.
        vm.getDeviceConnectedResult().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isConnected) {
                loadedFinish = true;
                hasWaitTime = 0;
                if (isConnected) {
                    hasFinish = true;
                    mBinding.lbContinueBtnForGatewayCode.setSelected(false);
                    mBinding.lbContinueBtnForGatewayCode.setEnabled(true);
                }
            }
        });

        // Success means the map is non-null and holds a detail under the bind-success key; a null
        // map or a missing key ends the animation as a failure. Either way the loading-finish
        // listener then chooses the screen.
        vm.getBindHomeResult().observe(this, new Observer<HashMap<String, HomeDetail>>() {
            @Override
            public void onChanged(HashMap<String, HomeDetail> stringObjectHashMap) {
                ActivityForGatewayCode.this.bindHomeMap = stringObjectHashMap;
                HomeDetail homeDetail = null;
                if (bindHomeMap != null) homeDetail = bindHomeMap.get("com.daltano.ember.KEY_FOR_BIND_SUCCESS");
                if (homeDetail != null) {
                    mBinding.lbContinueBtnForGatewayCode.loadingSuccess(false);
                } else {
                    mBinding.lbContinueBtnForGatewayCode.loadingFailure();
                }
            }
        });
    }

    /**
     * Sleeps 2 s, then posts message 1, for as long as hasFinish is false. An interrupt during
     * sleep throws InterruptedException, which is caught and ends the thread.
     */
    private class TimerThread extends Thread {
        @Override
        public void run() {
            super.run();
            try {
                while (!hasFinish) {
                    sleep(2000);
                    waitHandler.sendEmptyMessage(1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler waitHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1)
                hasWaitTime += 2000;
            // Re-check the online state after 8 s, once the previous check has returned
            boolean isLessTime = (msg.what == 1 && !hasFinish && !TextUtils.isEmpty(deviceMac) && hasWaitTime >= 8000);
            // Example: a result resets the count to 0, so the fourth tick after it reaches 8000
            // and sends a new check. If 8 s pass while a check is still pending, nothing is sent;
            // the count keeps growing until the result resets it.
            if (isLessTime && loadedFinish) {
                loadedFinish = false;
                vm.checkHomeOnline(deviceMac);
                hasWaitTime = 0;
            }
        }
    };

    @Override
    protected void initListener() {
        mBinding.lbContinueBtnForGatewayCode.setOnClickListener(this);
        mBinding.ivScanQr.setOnClickListener(this);
        // Runs when the button animation ends. A null map shows the base popup. A bind success
        // opens home setup with the close-other-pages flag. Otherwise, a missing already-bind
        // entry means another user holds the gateway, and joining opens the invite-code screen. It
        // also closes the role-select screen and finishes this one. An entry present offers to
        // open the user's own home; this activity then stays open.
        mBinding.lbContinueBtnForGatewayCode.setLoadingFinishListener(new LoadingBtn.OnLoadingFinishListener() {
            @Override
            public void onLoadingFinish(boolean isSuccess) {
                if (bindHomeMap == null) {
                    showPop();
                    return;
                }
                HomeDetail homeDetail = bindHomeMap.get("com.daltano.ember.KEY_FOR_BIND_SUCCESS");
                if (homeDetail != null) {
                    Intent intent = new Intent(ActivityForGatewayCode.this, ActivityForHomeSetUp.class);
                    intent.putExtra("com.daltano.ember.key.KEY_FOR_ENTER_FROM_TYPE", actionType);
                    intent.putExtra("com.daltano.ember.key.KEY_FOR_HOME_DETAIL", homeDetail);
                    intent.putExtra("com.xb.key.KEY_FOR_CLOSE_OTHER_PAGE", true);
                    startActivity(intent);
                } else {
                    HomeDetail selfHomeDetail = bindHomeMap.get("com.daltano.ember.KEY_FOR_ALREADY_BIND_SUCCESS");
                    if (selfHomeDetail == null) {
                        otherAssignedPop.initPopShow(new BasePopView.OperationPopListener() {
                            @Override
                            public void onSure(Object... params) {
                                super.onSure(params);
                                Intent intent = new Intent(ActivityForGatewayCode.this, ActivityForInviteCode.class);
                                intent.putExtra("com.daltano.ember.key.KEY_FOR_ENTER_FROM_TYPE", actionType);
                                startActivity(intent);
                                ActivityManager.getManager().closeActivity(ActivityForSelectRole.class);
                                finish();
                            }
                        });
                    } else {
                        selfAssignedPop.initPopShow(new BasePopView.OperationPopListener() {
                            @Override
                            public void onSure(Object... params) {
                                super.onSure(params);
                                Home detailHome = selfHomeDetail.getHomes();
                                if (detailHome != null) {
                                    // A home with exactly one zone opens the single-zone screen;
                                    // zero or several zones open the zone list; if getHomes is
                                    // null, confirming does nothing.
                                    if (detailHome.getZoneCount() == 1) {
                                        Intent intent = new Intent(ActivityForGatewayCode.this, ActivityForZoneHome.class);
                                        intent.putExtra("com.daltano.ember.key.KEY_FOR_HOME_DETAIL", selfHomeDetail);
                                        intent.putExtra("com.xb.key.KEY_FOR_CLOSE_OTHER_PAGE", true);
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(ActivityForGatewayCode.this, ActivityForZoneList.class);
                                        intent.putExtra("com.daltano.ember.key.KEY_FOR_HOME_DETAIL", selfHomeDetail);
                                        intent.putExtra("com.xb.key.KEY_FOR_CLOSE_OTHER_PAGE", true);
                                        startActivity(intent);
                                    }
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onBtnRestore() {
            }
        });
    }

    @Override
    protected void clickResponse(View view) {
        if (view == mBinding.lbContinueBtnForGatewayCode) {
            // Trimmed, so a code made only of whitespace counts as empty and is rejected by
            // checkInput.
            String deviceId = mBinding.etValueForGatewayCode.getText().toString().trim();
            if (checkInput(deviceId)) {
                // Loading starts before the request so the button shows progress; the outcome
                // returns through the bind result observer, which ends the animation.
                mBinding.lbContinueBtnForGatewayCode.startLoading(this);
                vm.bindHome(roleType, deviceId);
            }
        } else if (view == mBinding.ivScanQr) {
            // The scanner opens only from onPermissionsSuccess after the camera permission is
            // granted; a denial shows a toast instead.
            permissionsManager.requestPermissions(PERMISSION_REQUEST_CODE_CAMERA, this, Manifest.permission.CAMERA);
        }
    }

    @Override
    public void onPermissionsSuccess(int requestCode) {
        if (requestCode == PERMISSION_REQUEST_CODE_CAMERA)
            skipWithResult(new Intent(this, ActivityScanQr.class), REQUEST_CODE_FOR_SCAN_RESUL);
    }

    @Override
    public void onPermissionsFailure(int requestCode) {
        if (requestCode == PERMISSION_REQUEST_CODE_CAMERA)
            Toast.makeText(this, R.string.gc_not_permission_camera, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan, a missing intent, or an empty code leaves the field unchanged;
        // otherwise the code replaces the text and the cursor moves to its end.
        if (requestCode == REQUEST_CODE_FOR_SCAN_RESUL && resultCode == RESULT_OK && data != null) {
            String result = data.getStringExtra("com.daltano.ember.key.KEY_FOR_BAR_CODE_NUMBER");
            if (TextUtils.isEmpty(result))
                return;
            mBinding.etValueForGatewayCode.setText(result);
            mBinding.etValueForGatewayCode.setSelection(mBinding.etValueForGatewayCode.getText().length());
        }
    }

    /**
     * Empty input plays the animated hint and refocuses the field instead of starting a bind.
     */
    private boolean checkInput(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            AnimatorUtils.translationShowToast(mBinding.tvInputRemindForGatewayCode, null, mHandler);
            mBinding.etValueForGatewayCode.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        // Interrupting wakes the thread from sleep so it ends. Clearing the handler afterwards
        // drops ticks already queued, so none calls the view model after the activity is gone.
        if (timerThread != null) {
            timerThread.interrupt();
            timerThread = null;
        }
        if (waitHandler != null)
            waitHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
