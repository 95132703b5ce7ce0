/*
 * Shows one of three panels, chosen by an action string: home offline, receiver offline or no
 * zone, and no network. initData resolves the action and the home, and initUi must run after it,
 * because it picks the panel, texts and button labels from that action and the home's system type.
 * The back icon and both buttons go through clickResponse, where the same action decides what a
 * tap does: open help, open Wi‑Fi setup, go back, return OK once a network exists, or close.
 * onDestroy clears RouterRuler.hasOpenedNoNetworkPage.
 */
package com.daltano.ember.ui.detailandcontrol;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.core.text.HtmlCompat;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.daltano.ember.R;
import com.daltano.ember.commom.arouter.RouterRuler;
import com.daltano.ember.commom.base.BaseActivity;
import com.daltano.ember.commom.base.BaseViewModel;
import com.daltano.ember.commom.utils.ActivityManager;
import com.daltano.ember.commom.utils.TextViewUtils;
import com.daltano.ember.data.entity.Home;
import com.daltano.ember.data.mqtt.TBMqttManager;
import com.daltano.ember.data.utils.AppUtils;
import com.daltano.ember.data.utils.NetworkUtils;
import com.daltano.ember.data.utils.SpUtils;
import com.daltano.ember.databinding.ActivityForNoNetBinding;
import com.daltano.ember.ui.addhome.ActivityForWiFiSetUp;
import com.daltano.ember.ui.launchandlogin.ActivityForWelcome;
import com.daltano.ember.ui.sidemenu.ActivityForSideMenuFaqs;

import java.util.List;

/**
 * desc: 提示 home无数据 或者 proxy不在线，以及无网络 的页面
 */

@Route(path = RouterRuler.ROUTER_PATH_NO_NETWORK_OR_OFFLINE_PAGE)
public class ActivityForNoNet extends BaseActivity<BaseViewModel, ActivityForNoNetBinding> {

    /**
     * Starts as "", but getAction() can overwrite it with null, and it stays null when no action
     * extra exists either. initUi returns early on null, and the no-network click branches check
     * for null before calling startsWith.
     */
    private String currentAction = "";
    private Home home;
    /**
     * Stays null when no home is found, so every system-type comparison fails. The home-offline
     * panel then uses the MQTT texts and the receive-offline panel keeps an empty body.
     */
    private String systemType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_for_no_net;
    }

    @Override
    protected void initData() {
        super.initData();
        setDarkStatusBar(false);
        currentAction = getIntent().getAction();
        home = getIntent().getParcelableExtra("com.daltano.ember.key.KEY_FOR_HOME");
        // Falls back to the home the MQTT manager is already operating on when the intent carries
        // none.
        if (home == null) home = TBMqttManager.getInstance().getOperatedHome();
        if (home != null) {
            // Stores the home's gateway id as the user's last one and makes this home the MQTT
            // manager's operated home.
            SpUtils.setUserLastGatewayId(home.getGatewayid());
            TBMqttManager.getInstance().setOperatedHome(home);
            systemType = home.getSysTemType();
        }
        // The action extra is read only when the intent action is empty and extras exist, so an
        // intent action always takes precedence.
        if (TextUtils.isEmpty(currentAction) && getIntent().getExtras() != null) {
            currentAction = getIntent().getExtras().getString("com.daltano.ember.key.KEY_FOR_ACTIVITY_ACTION");
        }
    }

    @Override
    protected void initUi() {
        super.initUi();
        setToolBarShow(false);
        // With no action, no panel visibility or text is changed, and the layout's defaults stay.
        if (currentAction == null) return;
        if ("com.daltano.ember.action.ACTION_FOR_HOME_OFF_LINE".equals(currentAction)) {
            // Both offline panels pad by the status bar height, while the no-network panel sets
            // this placeholder to 0.
            mBinding.vStatusBarPlaceHolderForNoNet.getLayoutParams().height = AppUtils.getStatusHeight(this);
            mBinding.clForHomeOffline.setVisibility(View.VISIBLE);
            mBinding.clForReceiveOffline.setVisibility(View.GONE);
            mBinding.clForNoNet.setVisibility(View.GONE);

            Spanned spanned;
            // Only "EMBER-PS" exactly gets the non-MQTT wording; "EMBER-PS1", "EMBER-PS2" and
            // every other type get the MQTT variant.
            if ("EMBER-PS".equals(systemType)) {
                mBinding.tvTitleForHomeOffline.setText(getResources().getString(R.string.nn_text_for_home_is_off_line_title));
                spanned = HtmlCompat.fromHtml(getResources().getString(R.string.nn_text_for_home_is_off_line), HtmlCompat.FROM_HTML_MODE_LEGACY);
                mBinding.tvRemindTextForHomeOffline.setText(spanned);
            } else {
                mBinding.tvTitleForHomeOffline.setText(getResources().getString(R.string.nn_text_for_home_is_off_line_mqtt_title));
                spanned = HtmlCompat.fromHtml(getResources().getString(R.string.nn_text_for_home_is_off_line_mqtt), HtmlCompat.FROM_HTML_MODE_LEGACY);
                mBinding.tvRemindTextForHomeOffline.setText(spanned);
            }
            // autoSplitText is run again after layout, when the text view has been measured. The
            // listener is never removed, so it runs on every global layout pass.
            mBinding.tvRemindTextForHomeOffline.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mBinding.tvRemindTextForHomeOffline.setText(TextViewUtils.autoSplitText(getApplicationContext(),spanned));
                }
            });
            mBinding.tvOperation1BtnForNoNet.setText(getResources().getString(R.string.nn_text_for_help));
            mBinding.tvOperation2BtnForNoNet.setText(getResources().getString(R.string.nn_text_for_wifi_setting));
            mBinding.ivGoBackIconForNoNet.setVisibility(View.VISIBLE);
        } else if ("com.daltano.ember.action.ACTION_FOR_RECEIVE_OFF_LINE".equals(currentAction) || "com.daltano.ember.action.ACTION_FOR_NO_ZONE".equals(currentAction)) {
            // The receiver-offline and no-zone actions share this panel and its buttons.
            mBinding.vStatusBarPlaceHolderForNoNet.getLayoutParams().height = AppUtils.getStatusHeight(this);
            mBinding.clForHomeOffline.setVisibility(View.GONE);
            mBinding.clForReceiveOffline.setVisibility(View.VISIBLE);
            mBinding.clForNoNet.setVisibility(View.GONE);
            String title = getResources().getString(R.string.nn_text_for_receive_off_line);
            // Default empty body for system types that match none of the families below.
            Spanned spanned = HtmlCompat.fromHtml("", HtmlCompat.FROM_HTML_MODE_LEGACY);
            // PS, PS1 and PS2 share one text and TS, TS1 and TS2 share another, while RS and US
            // each have their own.
            if ("EMBER-PS".equals(systemType) ||
                    "EMBER-PS1".equals(systemType) ||
                    "EMBER-PS2".equals(systemType)) {
                spanned = HtmlCompat.fromHtml(getResources().getString(R.string.nn_text_for_receive_off_line_ps), HtmlCompat.FROM_HTML_MODE_LEGACY);
            } else if ("EMBER-TS".equals(systemType) ||
                    "EMBER-TS1".equals(systemType) ||
                    "EMBER-TS2".equals(systemType)) {
                spanned = HtmlCompat.fromHtml(getResources().getString(R.string.nn_text_for_receive_off_line_ts), HtmlCompat.FROM_HTML_MODE_LEGACY);
            } else if ("EMBER-RS".equals(systemType)) {
                spanned = HtmlCompat.fromHtml(getResources().getString(R.string.nn_text_for_receive_off_line_rs), HtmlCompat.FROM_HTML_MODE_LEGACY);
            } else if ("EMBER-US".equals(systemType)) {
                spanned = HtmlCompat.fromHtml(getResources().getString(R.string.nn_text_for_receive_off_line_us), HtmlCompat.FROM_HTML_MODE_LEGACY);
            }
            mBinding.tvTitleForReceiveOffline.setText(title);
            // Here the text is split immediately, unlike the home-offline panel, which waits for
            // layout.
            mBinding.tvRemindTextForReceiveOffline.setText(TextViewUtils.autoSplitText(getApplicationContext(), spanned));

            mBinding.tvOperation1BtnForNoNet.setText(getResources().getString(R.string.nn_text_for_help));
            mBinding.tvOperation2BtnForNoNet.setText(getResources().getString(R.string.nn_text_for_ok));
            mBinding.ivGoBackIconForNoNet.setVisibility(View.VISIBLE);
        } else if (currentAction.startsWith("com.daltano.ember.action.ACTION_FOR_NO_NETWORK")) {
            // Matched by prefix, so the action may carry a suffix. clickResponse later checks that
            // suffix for the welcome activity's class name, for example the no-network action
            // followed by that name.
            mBinding.vStatusBarPlaceHolderForNoNet.getLayoutParams().height = 0;
            mBinding.clForHomeOffline.setVisibility(View.GONE);
            mBinding.clForReceiveOffline.setVisibility(View.GONE);
            mBinding.clForNoNet.setVisibility(View.VISIBLE);
            mBinding.tvRemindTextForNoNet.setText(getResources().getString(R.string.nn_text_for_no_network));
            mBinding.tvOperation1BtnForNoNet.setText(getResources().getString(R.string.nn_text_for_try_again));
            mBinding.tvOperation2BtnForNoNet.setText(getResources().getString(R.string.nn_text_for_close));
            mBinding.ivGoBackIconForNoNet.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        mBinding.ivGoBackIconForNoNet.setOnClickListener(this);
        mBinding.tvOperation1BtnForNoNet.setOnClickListener(this);
        mBinding.tvOperation2BtnForNoNet.setOnClickListener(this);
    }

    @Override
    protected void subscribeEvents() {

    }

    @Override
    public void onBackPressed() {
        // For the offline and no-zone actions, the home list is started with the close-other-page
        // flag before the welcome check below still runs.
        if ("com.daltano.ember.action.ACTION_FOR_HOME_OFF_LINE".equals(currentAction) || "com.daltano.ember.action.ACTION_FOR_RECEIVE_OFF_LINE".equals(currentAction) || "com.daltano.ember.action.ACTION_FOR_NO_ZONE".equals(currentAction)) {
            Intent intent = new Intent(this, ActivityForHomeList.class);
            intent.putExtra("com.xb.key.KEY_FOR_CLOSE_OTHER_PAGE", true);
            startActivity(intent);
        }
        // If the welcome activity is anywhere in the managed stack, every managed activity is
        // closed and finish() is skipped.
        List<Activity> activityStack = ActivityManager.getManager().getActivityStack();
        for (Activity activity : activityStack) {
            if (activity instanceof ActivityForWelcome) {
                ActivityManager.getManager().closeAllActivity();
                return;
            }
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cleared before super so the no-network page can be opened again later.
        RouterRuler.hasOpenedNoNetworkPage = false;
        super.onDestroy();
    }

    @Override
    protected void clickResponse(View v) {
        // The back icon behaves exactly like the system back key.
        if (v == mBinding.ivGoBackIconForNoNet) {
            onBackPressed();
        } else if (v == mBinding.tvOperation1BtnForNoNet) {
            if ("com.daltano.ember.action.ACTION_FOR_HOME_OFF_LINE".equals(currentAction) || "com.daltano.ember.action.ACTION_FOR_RECEIVE_OFF_LINE".equals(currentAction)
                    || "com.daltano.ember.action.ACTION_FOR_NO_ZONE".equals(currentAction)) {
                //跳转到Help
                Intent intent = new Intent(this, ActivityForSideMenuFaqs.class);
                // With a home, the FAQ page opens in device mode and carries that home; without
                // one, it opens in setting mode.
                if (home != null) {
                    intent.setAction("com.daltano.ember.action.ACTION_FOR_FROM_DEVICE");
                    intent.putExtra("com.daltano.ember.key.KEY_FOR_HOME", home);
                } else intent.setAction("com.daltano.ember.action.ACTION_FOR_FROM_SETTING");
                skipTo(intent);
            } else if (currentAction != null && currentAction.startsWith("com.daltano.ember.action.ACTION_FOR_NO_NETWORK")) {
                // 检测是否有网络
                if (NetworkUtils.getNetWorkInfo(this) != -1) {
                    // Only when getNetWorkInfo returns something other than -1 does the page
                    // return RESULT_OK and close; otherwise the tap does nothing and the page
                    // stays.
                    setResult(Activity.RESULT_OK, null);
                    finish();
                }
            }
        } else if (v == mBinding.tvOperation2BtnForNoNet) {
            if ("com.daltano.ember.action.ACTION_FOR_HOME_OFF_LINE".equals(currentAction)) {
                //跳转到配网
                Intent intent = new Intent(this, ActivityForWiFiSetUp.class);
                // Opens Wi‑Fi setup with entry type 3 and passes the home, which may be null here.
                intent.putExtra("com.daltano.ember.key.KEY_FOR_ENTER_FROM_TYPE", 3);
                intent.putExtra("com.daltano.ember.key.KEY_FOR_HOME", home);
                skipTo(intent);
            } else if ("com.daltano.ember.action.ACTION_FOR_RECEIVE_OFF_LINE".equals(currentAction) || "com.daltano.ember.action.ACTION_FOR_NO_ZONE".equals(currentAction)) {
                //回到上一页
                onBackPressed();
            } else if (currentAction != null && currentAction.startsWith("com.daltano.ember.action.ACTION_FOR_NO_NETWORK")) {
                // Finishes first; an action containing the welcome activity's class name then also
                // closes every managed activity and ends the process.
                finish();
                if (currentAction.contains(ActivityForWelcome.class.getName())) {
                    //闪退
                    ActivityManager.getManager().closeAllActivity();
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(0);
                }
            }
        }
    }
}
