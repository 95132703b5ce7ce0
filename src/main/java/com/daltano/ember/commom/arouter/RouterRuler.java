/*
 * Singleton wrapper around ARouter. init turns on debug and logging in debug builds and
 * initialises ARouter; getFragment builds a Fragment from a route path; startActivity and
 * startActivityForResult navigate by path and can finish the caller once navigation arrives. The
 * two startNoNetworkPage overloads open the shared no-network/offline route with an action string
 * in the bundle. Both are guarded by the static hasOpenedNoNetworkPage flag, so further calls do
 * nothing while it is true. ARouter must be initialised through init before any navigation.
 */
package com.daltano.ember.commom.arouter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.daltano.ember.data.utils.AppUtils;
import com.daltano.ember.data.utils.ErrorCode;

/**
 * 路由控制
 *
 */
public class RouterRuler {

    /**
     * Single route used by both startNoNetworkPage overloads; the action string in the bundle
     * tells the page which case it shows.
     */
    public final static String ROUTER_PATH_NO_NETWORK_OR_OFFLINE_PAGE = "/common/ROUTER_PATH_NO_NETWORK_OR_OFFLINE_PAGE";

    // 是否已打开无网络/离线页
    public static boolean hasOpenedNoNetworkPage = false;

    // 无网络页RequestCode
    public static int NO_NETWORK_REQUEST_CODE = 0x200;

    /**
     * 启动无网络页
     * @param activity activity
     */
    public void startNoNetworkPage(Activity activity) {
        // The flag is set before navigating, so a second call made while the page is opening does
        // nothing. Nothing in this class resets the flag.
        if (!hasOpenedNoNetworkPage) {
            hasOpenedNoNetworkPage = true;
            Bundle bundle = new Bundle();
            // The calling class name follows "-->", e.g.
            // "com.daltano.ember.action.ACTION_FOR_NO_NETWORK-->com.daltano.ember.ui.launchandlogin.ActivityForLogin".
            bundle.putString("com.daltano.ember.key.KEY_FOR_ACTIVITY_ACTION", "com.daltano.ember.action.ACTION_FOR_NO_NETWORK" + "-->" + activity.getClass().getName());
            // Started for result with request code 0x200 (512), so the calling activity gets the
            // page's result back. finishSelf is false, so the caller stays open.
            startActivityForResult(activity, NO_NETWORK_REQUEST_CODE, ROUTER_PATH_NO_NETWORK_OR_OFFLINE_PAGE, bundle, false);
        }
    }

    /**
     * 启动离线页
     * @param context Context
     * @param type type
     */
    public void startNoNetworkPage(Context context, int type) {
        // The offline variant uses plain startActivity, so the caller receives no result.
        if (!hasOpenedNoNetworkPage) {
            hasOpenedNoNetworkPage = true;
            Bundle bundle = new Bundle();

            // A type that matches neither error code still opens the page and still sets the flag,
            // but the bundle then carries no action key.
            if (type == ErrorCode.HOME_HAS_OFFLINE) {
                bundle.putString("com.daltano.ember.key.KEY_FOR_ACTIVITY_ACTION", "com.daltano.ember.action.ACTION_FOR_HOME_OFF_LINE");
            } else if (type == ErrorCode.RECEIVE_OFF_LINE) {
                bundle.putString("com.daltano.ember.key.KEY_FOR_ACTIVITY_ACTION", "com.daltano.ember.action.ACTION_FOR_RECEIVE_OFF_LINE");
            }
            startActivity(context, ROUTER_PATH_NO_NETWORK_OR_OFFLINE_PAGE, bundle, false);
        }
    }

    /**
     * 初始化路由规则
     * @param application application
     */
    public static void init(Application application) {
        // Debug mode and logging are switched on only in debug builds, and before ARouter.init.
        if (AppUtils.isDebug()) {
            ARouter.openDebug();
            ARouter.openLog();
        }
        ARouter.init(application);
    }

    private static RouterRuler sRouterRuler;

    private RouterRuler() {
    }

    /**
     * 获取路由规则单例
     *
     * @return 路由规则对象
     */
    public static RouterRuler getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both passed the outer one from creating two
        // instances.
        if (sRouterRuler == null) {
            synchronized (RouterRuler.class) {
                if (sRouterRuler == null) {
                    sRouterRuler = new RouterRuler();
                }
            }
        }
        return sRouterRuler;
    }

    /**
     * 获取对应地址的Fragment并初始化参数
     *
     * @param path 路径
     * @param bundle 参数
     * @return 对应地址的Fragment
     */
    public Fragment getFragment(String path, Bundle bundle) {
        // A null bundle is replaced by an empty one, so a found fragment always receives non-null
        // arguments.
        if (bundle == null) {
            bundle = new Bundle();
        }

        Fragment fragment = (Fragment) ARouter.getInstance()
                .build(path)
                .navigation();
        // navigation() returns null when no route matches the path; the null is passed back to the
        // caller without setting arguments.
        if (fragment != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    /**
     * 根据路径打开对应的Activity
     *
     * @param context context
     * @param path 路径
     * @param bundle 参数
     * @param finishSelf 打开对应的Activity后是否关闭自己
     */
    public void startActivity(Context context, String path, Bundle bundle, boolean finishSelf) {
        // A null context returns without navigating and without invoking any callback.
        if (context == null) {
            return;
        }
        ARouter.getInstance()
                .build(path)
                .with(bundle)
                .navigation(context, new NavigationCallback() {
                    @Override
                    public void onFound(Postcard postcard) {

                    }

                    @Override
                    public void onLost(Postcard postcard) {

                    }

                    @Override
                    public void onArrival(Postcard postcard) {
                        // The caller is finished only on arrival, and only when the context is an
                        // Activity, so finishSelf has no effect with an application context.
                        // onLost and onInterrupt do nothing, which leaves the caller open when
                        // navigation fails.
                        if (finishSelf) {
                            if (context instanceof Activity) {
                                Activity activity = (Activity) context;
                                activity.finish();
                            }
                        }
                    }

                    @Override
                    public void onInterrupt(Postcard postcard) {

                    }
                });
    }

    /**
     * 通过指定的activity打开页面，这样的主要可以做RequestCode结果回调
     *
     * @param activity 指定的activity
     * @param requestCode 结果回调RequestCode
     * @param path 路由path
     * @param bundle 参数
     * @param finishSelf 打开对应的Activity后是否关闭自己
     */
    public void startActivityForResult(Activity activity, int requestCode, String path, Bundle bundle, boolean finishSelf) {
        if (activity == null) {
            return;
        }
        ARouter.getInstance()
                .build(path)
                .with(bundle)
                .navigation(activity, requestCode, new NavigationCallback() {
                    @Override
                    public void onFound(Postcard postcard) {

                    }

                    @Override
                    public void onLost(Postcard postcard) {

                    }

                    @Override
                    public void onArrival(Postcard postcard) {
                        // The activity is non-null here because of the earlier null check, so
                        // finish() is called directly once the target page has been reached.
                        if (finishSelf) {
                            activity.finish();
                        }
                    }

                    @Override
                    public void onInterrupt(Postcard postcard) {

                    }
                });
    }
}
