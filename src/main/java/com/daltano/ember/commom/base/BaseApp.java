/*
 * Initializes process-wide services in onCreate: the static app reference, the debug flag,
 * SharedPreferences, the environment chosen by envType, the router and the database. It also holds
 * static state shared by all pages: the protocol texts and the notification queue read by
 * BaseActivity.onResume. closeNotificationDialog removes an entry from that queue and closes it on
 * every stacked page.
 */
package com.daltano.ember.commom.base;

import android.app.Activity;
import android.app.Application;

import androidx.multidex.MultiDexApplication;

import com.daltano.ember.commom.arouter.RouterRuler;
import com.daltano.ember.commom.utils.ActivityManager;
import com.daltano.ember.data.entity.Notification;
import com.daltano.ember.data.entity.Protocal;
import com.daltano.ember.data.utils.AppUtils;
import com.daltano.ember.data.utils.EnvUtils;
import com.daltano.ember.data.utils.GreenDaoManager;
import com.daltano.ember.data.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class BaseApp extends MultiDexApplication {

    public static Application app;

    public static Protocal privacyPolicy;  //隐私政策

    public static Protocal userAgreement;  //用户协议

    public static List<Notification> notificationList = new ArrayList<>(); //消息通知队列

    /**
     * Read once in onCreate; a subclass must change it before super.onCreate() runs to select
     * another environment.
     */
    protected int envType = 4;  // 当前版本环境

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so the initialization steps below and static callers can already use it.
        app = this;

        // 同步debug模式状态
        AppUtils.syncIsDebug(this);

        // 初始化 SharedPreferences 工具
        SpUtils.init(this);

        // 初始化版本环境 域名等会根据当前版本执行对应的初始化工作
        EnvUtils.init(this, envType);

        // 初始化 Arouter
        RouterRuler.init(this);

        //初始化greenDao
        GreenDaoManager.getInstance().init(getApplicationContext());
    }

    //关闭当前notification的显示，并将其从通知队列中移除，使其在下次页面展示时不再显示
    public static void closeNotificationDialog(Notification notification){
        // Removal uses equals and drops the first match only.
        notificationList.remove(notification);
        for (Activity activity : ActivityManager.getManager().getActivityStack()){
            if (activity instanceof BaseActivity){
                BaseActivity baseActivity = (BaseActivity) activity;
                // The current page closes its dialog with animation; the others close theirs
                // without it.
                baseActivity.closeNotificationDialog(baseActivity == ActivityManager.getManager().getCurrentActivity());
            }else if (activity instanceof BaseListActivity){
                BaseListActivity baseListActivity = (BaseListActivity) activity;
                baseListActivity.closeNotificationDialog(baseListActivity == ActivityManager.getManager().getCurrentActivity());
            }
        }
    }
}
