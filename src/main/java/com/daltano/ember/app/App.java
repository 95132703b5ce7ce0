/*
 * Application object that sets up the environment, the HTTP client, Google Places, the Firebase
 * push token and MQTT observation, then reacts to app-wide events. Two broadcast actions, token
 * refresh failure and account deleted, send the user to the login page or to the current page's
 * accountInvalid handler; both are ignored in demo mode. As an Observer of TBMqttManager, update
 * stores incoming Notification objects in notificationList and may show them in a dialog. It also
 * handles home-removal strings by refreshing or reopening the home list. A foreground listener
 * re-adds the observer and reconnects MQTT when an access token exists and the connection is down.
 */
package com.daltano.ember.app;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.daltano.ember.commom.base.BaseActivity;
import com.daltano.ember.commom.base.BaseApp;
import com.daltano.ember.commom.base.BaseListActivity;
import com.daltano.ember.commom.utils.ActivityManager;
import com.daltano.ember.data.entity.Home;
import com.daltano.ember.data.entity.Notification;
import com.daltano.ember.data.mqtt.TBMqttManager;
import com.daltano.ember.data.net.HttpRequestManager;
import com.daltano.ember.data.utils.DemoDataManager;
import com.daltano.ember.data.utils.EnvUtils;
import com.daltano.ember.data.utils.LogUtil;
import com.daltano.ember.data.utils.SpUtils;
import com.daltano.ember.ui.detailandcontrol.ActivityForHomeList;
import com.daltano.ember.ui.launchandlogin.ActivityForCreateAccount;
import com.daltano.ember.ui.launchandlogin.ActivityForHelp;
import com.daltano.ember.ui.launchandlogin.ActivityForLogin;
import com.daltano.ember.ui.launchandlogin.ActivityForWelcome;
import com.daltano.ember.utils.AppFrontBackHelper;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.api.Places;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import java.util.Observable;
import java.util.Observer;

/**
 * 全局应用对象
 *
 */
public class App extends BaseApp implements Observer {

    // FireBase推送token
    public static String pushToken = "";

    /**
     * envType is assigned before super.onCreate(), so the value is already in place while the base
     * class's onCreate runs.
     */
    @Override
    public void onCreate() {
        // 配置环境类型
        envType = 4;
        super.onCreate();

        // 初始化网络库
        HttpRequestManager.init(this, EnvUtils.getEnvBaseUrl(), "yyyy/MM/dd HH:mm:ss"
                , 1, false);

        // 绑定广播接收器
        IntentFilter intentFilter = new IntentFilter();
        // These two actions must match the strings compared in broadcastReceiver.onReceive; a
        // broadcast with any other action is never delivered to it.
        intentFilter.addAction("com.daltano.ember.action.ACTION_FOR_REFRESH_TOKEN_FAILURE");
        intentFilter.addAction("com.daltano.ember.action.ACTION_FOR_ACCOUNT_HAS_BEEN_DELETED");
        // The registerReceiver overload that takes a flags argument exists only from API 26, so
        // older versions fall back to the two-argument form without RECEIVER_NOT_EXPORTED.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(broadcastReceiver, intentFilter);
        }

        // 初始化地址api
        String encodedKey = "QUl6YVN5QmtyZXJOaVZrWThSeFBKbHdwLUpPSlJ2d1VpWk5WbGpr";
        // The Places key is kept Base64-encoded and decoded with NO_WRAP into a String before
        // Places.initialize receives it.
        String placesKey = new String(Base64.decode(encodedKey, Base64.NO_WRAP));

        Places.initialize(getApplicationContext(), placesKey);

        // The first call registers this App as an MQTT observer. The static flag checked inside
        // addObserverForMqtt keeps the later call from onFront from adding a second registration.
        addObserverForMqtt();

        // FireBase推送
        FirebaseApp.initializeApp(this);
        // The instance id is fetched asynchronously, so pushToken stays an empty string until the
        // task succeeds with a non-null result. On failure the previous value is kept and only the
        // exception, if any, is logged.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(Task<InstanceIdResult> task) {
                        if (!task.isSuccessful()) {
                            if (task.getException() != null) {
                                LogUtil.i("获取token出错-->" + task.getException().toString());
                            }
                        } else if (task.getResult() != null){
                            pushToken = task.getResult().getToken();
                        }
                        LogUtil.i("当前的token为：" + pushToken);
                    }
                });

        // 监听应用前后台状态
        AppFrontBackHelper appFrontBackHelper = new AppFrontBackHelper();
        appFrontBackHelper.register(this, new AppFrontBackHelper.OnAppStatusListener() {
            @Override
            public void onFront() {
                LogUtil.i("==============回到前台==============！");
                addObserverForMqtt();
                // Reconnection happens only for a logged-in user (non-empty access token) whose
                // MQTT client is disconnected. setReconnectedMqtt(true) is set before cloudLogin
                // so that this login is marked as a reconnection.
                if (!TextUtils.isEmpty(SpUtils.getAccessToken())
                        && !TBMqttManager.getInstance().isConnected()) {
                    LogUtil.i("==============mqtt重新连接==============！");
                    TBMqttManager.getInstance().setReconnectedMqtt(true);
                    TBMqttManager.getInstance().cloudLogin();
                }

            }

            @Override
            public void onBack() {
                LogUtil.i("==============已置于后台==============！");
            }
        });
    }

    /**
     * The static TBMqttManager.appHasAddObservation flag is set before addObserver, so repeated
     * calls register this App at most once while the flag stays true.
     */
    public void addObserverForMqtt() {
        // mqtt消息
        if (!TBMqttManager.appHasAddObservation) {
            TBMqttManager.appHasAddObservation = true;
            TBMqttManager.getInstance().addObserver(this);
        }
    }

    /**
     * Order matters: the environment is switched first so getEnvBaseUrl returns the new URL, then
     * the HTTP base URL is updated, and only then is MQTT re-initialised with true.
     */
    public void setEnv(int env) {
        EnvUtils.setEnv(env);
        HttpRequestManager.setBaseUrl(EnvUtils.getEnvBaseUrl());
        // 重新初始化mqtt
        TBMqttManager.getInstance().init(getApplicationContext(), true);
    }

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // In demo mode both actions are ignored entirely.
            if (!DemoDataManager.IS_DEMO_MODE) {
                if ("com.daltano.ember.action.ACTION_FOR_REFRESH_TOKEN_FAILURE".equals(action)) {
                    // FLAG_ACTIVITY_NEW_TASK is required because the login page is started from
                    // the application context, not from an activity. The KEY_FOR_CLOSE_OTHER_PAGE
                    // extra is passed as true.
                    Intent startIntent = new Intent(getApplicationContext(), ActivityForLogin.class);
                    startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startIntent.putExtra("com.xb.key.KEY_FOR_CLOSE_OTHER_PAGE", true);
                    startActivity(startIntent);
                } else if ("com.daltano.ember.action.ACTION_FOR_ACCOUNT_HAS_BEEN_DELETED".equals(action)) {
                    // For a deleted account, the current page handles it through accountInvalid if
                    // it is a BaseActivity or BaseListActivity. Any other page, or no current page
                    // at all, falls through to the same login launch used for token failure.
                    Activity activity = ActivityManager.getManager().getCurrentActivity();
                    if (activity instanceof BaseActivity) {
                        BaseActivity baseActivity = (BaseActivity) activity;
                        baseActivity.accountInvalid();
                    } else if (activity instanceof BaseListActivity) {
                        BaseListActivity baseListActivity = (BaseListActivity) activity;
                        baseListActivity.accountInvalid();
                    } else {
                        Intent startIntent = new Intent(getApplicationContext(), ActivityForLogin.class);
                        startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startIntent.putExtra("com.xb.key.KEY_FOR_CLOSE_OTHER_PAGE", true);
                        startActivity(startIntent);
                    }
                }
            }
        }
    };

    @Override
    public void update(Observable o, Object arg) {
        if (arg instanceof Notification) {
            Notification notification = (Notification) arg;
            // Every notification is appended to notificationList, even when no dialog is shown for
            // it.
            notificationList.add(notification);

            Activity activity = ActivityManager.getManager().getCurrentActivity();

            // False on the create-account, login, help and welcome pages.
            boolean showDialog = true;
            if (activity instanceof ActivityForCreateAccount
                    || activity instanceof ActivityForLogin
                    || activity instanceof ActivityForHelp
                    || activity instanceof ActivityForWelcome)
                showDialog = false;
            // A dialog appears only while TBMqttManager.NOTIFICATION_HAS_SHOW is false and the
            // current page is a BaseActivity or BaseListActivity; other page types show nothing.
            if (showDialog && !TBMqttManager.NOTIFICATION_HAS_SHOW) {
                if (activity instanceof BaseActivity) {
                    BaseActivity baseActivity = (BaseActivity) activity;
                    baseActivity.showNotificationDialog((notification));
                } else if (activity instanceof BaseListActivity) {
                    BaseListActivity baseListActivity = (BaseListActivity) activity;
                    baseListActivity.showNotificationDialog((notification));
                }
            }

        } else if (arg instanceof String) {
            String msg = (String) arg;
            if (msg.startsWith("com.daltano.ember.REMOVE_HOME_MESSAGE")) {
                // 已移除群组
                String gatewayId = msg.split("/")[1];
                Home home = TBMqttManager.getInstance().getOperatedHome();
                // Only the first home list page found in the stack is refreshed. Its refresh flag
                // is true only when that page is in the foreground. When the removed gateway is the
                // operated home's, none is: the home list reopened below loads the homes itself.
                boolean reopenHomeList = home != null && home.getGatewayid().equals(gatewayId);
                for (Activity stackActivity : ActivityManager.getManager().getActivityStack()) {
                    if (stackActivity instanceof ActivityForHomeList && !reopenHomeList) {
                        ActivityForHomeList activityForHomeList = (ActivityForHomeList) stackActivity;
                        boolean refreshHome = false;
                        // 当前直接刷新
                        if (ActivityManager.getManager().getCurrentActivity() == stackActivity) {
                            refreshHome = true;
                        }
                        activityForHomeList.refreshHomeList(refreshHome);
                        break;
                    }
                }
                // When the operated home's gateway was removed, a fresh home list is started from
                // the application context, with the close-other-page extra set to true.
                if (reopenHomeList) {
                    Intent intent = new Intent(getApplicationContext(), ActivityForHomeList.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("com.xb.key.KEY_FOR_CLOSE_OTHER_PAGE", true);
                    startActivity(intent);
                }
            }
        }
    }
}
