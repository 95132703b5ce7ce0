/*
 * Shows a splash screen with an animated logo while an automatic sign-in runs, then chooses the
 * next screen. On the first resume a background thread ticks every 500 ms, adds to a wait counter
 * and posts a message to a main-thread handler. The handler acts once the sign-in result has
 * arrived and at least 1500 ms have passed, then sets a flag that ends the thread. LiveData
 * observers fill in the home list, selected home and home details, and loadFinishOperation reads
 * them to pick the destination. A web redirect link in the launching intent takes priority over
 * the sign-in outcome.
 */
package com.daltano.ember.ui.launchandlogin;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.lifecycle.Observer;

import com.daltano.ember.R;
import com.daltano.ember.commom.base.BaseActivity;
import com.daltano.ember.commom.base.BasePopView;
import com.daltano.ember.commom.utils.ActivityManager;
import com.daltano.ember.commom.utils.StatusNavigationBarUtils;
import com.daltano.ember.data.entity.Home;
import com.daltano.ember.data.entity.HomeDetail;
import com.daltano.ember.data.mqtt.TBMqttManager;
import com.daltano.ember.data.utils.AppUtils;
import com.daltano.ember.data.utils.IntentListDataManager;
import com.daltano.ember.data.utils.NetworkUtils;
import com.daltano.ember.data.utils.UserInfoUtils;
import com.daltano.ember.databinding.ActivityForWelcomeBinding;
import com.daltano.ember.pop.PopForUserToAgree;
import com.daltano.ember.ui.addhome.ActivityForInitialSetUp;
import com.daltano.ember.ui.addhome.ActivityForInviteCode;
import com.daltano.ember.ui.detailandcontrol.ActivityForGroupList;
import com.daltano.ember.ui.detailandcontrol.ActivityForHolidayModeHome;
import com.daltano.ember.ui.detailandcontrol.ActivityForHomeList;
import com.daltano.ember.ui.detailandcontrol.ActivityForNoNet;
import com.daltano.ember.ui.detailandcontrol.ActivityForZoneHome;
import com.daltano.ember.ui.detailandcontrol.ActivityForZoneList;
import com.daltano.ember.viewmodel.SignInViewModel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 启动页
 */

public class ActivityForWelcome extends BaseActivity<SignInViewModel, ActivityForWelcomeBinding> {
    //等待计时消息的 what
    private final int WHAT_FOR_WAIT_TIME = 1;
    //每 time Step 进行一次网络连接等待时间的检测
    private final int waitTimeStep = 500;
    //网络请求已等待时长
    private long timeHasWait = 0;
    //实际云端请求数据等是否已完成
    private boolean dataLoadFinish = false;
    //登录情况，自动登录时获取
    private boolean autoLoginResult = true;
    //页面事件UI以及业务是否完成，如页面的动画 、需要等待的处理事件等是否已经完成
    private volatile boolean pageEventFinish = false;
    //动画是否已经开始展示
    private boolean hasShowAnim = false;

    /**
     * Starts as an empty list so the size check in loadFinishOperation still works if no home
     * result is ever delivered.
     */
    private ArrayList<Home> userHomeList = new ArrayList<>();
    private Home selectedHome;
    /**
     * Stays null until the home-detail result arrives; the handler treats null as a failed sign-in
     * and takes the network-check branch.
     */
    private HashMap<String, HomeDetail> homeDetailMap;

    private PopForUserToAgree toAgreePop;

    @Override
    protected void initData() {
        StatusNavigationBarUtils.hideVirtualNavigationBar(this);
        AppUtils.fullScreen(this);
        super.initData();
        TBMqttManager.getInstance().init(this, true);
        // Starts the automatic sign-in; its results are delivered to the observers registered in
        // subscribeEvents.
        vm.signInAuto();
        toAgreePop = new PopForUserToAgree(this);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void clickResponse(View view) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_for_welcome;
    }

    @Override
    protected void subscribeEvents() {
        vm.getAutoLoginResult().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean loginResult) {
                // Marks loading as done whether sign-in succeeded or failed, which opens the
                // handler's gate.
                dataLoadFinish = true;
                autoLoginResult = loginResult;
            }
        });
        vm.getUserHomeResult().observe(this, new Observer<ArrayList<Home>>() {
            @Override
            public void onChanged(ArrayList<Home> homes) {
                userHomeList = homes;
            }
        });

        vm.getSelectedHomeResult().observe(this, new Observer<Home>() {
            @Override
            public void onChanged(Home home) {
                selectedHome = home;
            }
        });

        vm.getNewestHomeInfoResult().observe(this, new Observer<HashMap<String, HomeDetail>>() {
            @Override
            public void onChanged(HashMap<String, HomeDetail> homeInfoResult) {
                homeDetailMap = homeInfoResult;
            }
        });

        vm.getToAgreeResult().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean toAgree) {
                // Checks for null before unboxing; only an explicit true continues to navigation
                // after the user accepts the agreement.
                if (null != toAgree && toAgree) {
                    loadFinishOperation();
                }
            }
        });

        vm.getLoginOutResult().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Any value closes this screen; this follows the logout started when the agreement
                // popup is cancelled.
                finish();
            }
        });
    }
    /**
     * The no-argument Handler binds to the looper of the thread that builds it, and field
     * initialisation runs on the main thread, so handleMessage can start activities.
     */
    private Handler waitTimeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what != WHAT_FOR_WAIT_TIME) {
                return;
            }

            // Ticks arrive at 500, 1000 and 1500 ms, so the earliest action is at 1500 ms; if data
            // arrives at 2200 ms it runs on the 2500 ms tick. Checking pageEventFinish stops later
            // ticks from navigating a second time.
            if (dataLoadFinish && timeHasWait >= waitTimeStep * 3 && !pageEventFinish) {
                //网络请求已返回，且已进行足够时间的策略等待时间
                Uri uriData = getIntent().getData();
                // Only a link whose scheme is emberapp and whose host is redirect counts as a web
                // entry.
                boolean isEnterByWeb = uriData != null && "emberapp".equals(uriData.getScheme()) && "redirect".equals(uriData.getHost());
                if (isEnterByWeb) {
                    //通过网页跳转进入时：type 为 2 跳转至邀请页，否则跳转至登录页
                    String type = uriData.getQueryParameter("type");
                    if ("2".equals(type)) {
                        Intent intent = new Intent(ActivityForWelcome.this, ActivityForInviteCode.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(ActivityForWelcome.this, ActivityForLogin.class);
                        startActivity(intent);
                    }
                    // Setting the flag before finishing ends the wait thread's loop.
                    pageEventFinish = true;
                    finish();
                    return;
                }
                // Sign-in must have succeeded and home details must have arrived; otherwise the
                // network is tested.
                if (autoLoginResult && homeDetailMap != null) {
                    pageEventFinish = true;
                    //自动登录成功，走后续业务
                    if (UserInfoUtils.getUser().getProtocolstatus() == 2) {
                        toAgreePop.initPopShow(new BasePopView.OperationPopListener() {
                            @Override
                            public void onCancel() {
                                super.onCancel();
                                vm.pushTokenAndLoginOut();
                            }

                            @Override
                            public void onSure(Object... obj) {
                                super.onSure(obj);
                                vm.toAgreeAgreement();
                            }
                        });
                        return;
                    }
                    loadFinishOperation();
                } else {
                    // Set before the ping starts so the next tick cannot start another check while
                    // this one runs.
                    pageEventFinish = true;
                    //检测网络后决定进入登录页或无网络页
                    new AsyncTask<Void, Void, Boolean>() {
                        @Override
                        protected Boolean doInBackground(Void... voids) {
                            // Runs on a background thread because the ping blocks.
                            return NetworkUtils.pingNetwork();
                        }

                        @Override
                        protected void onPostExecute(Boolean flag) {
                            if (flag) {
                                //网络状况良好,进入登录页
                                Intent intent = new Intent(ActivityForWelcome.this, ActivityForLogin.class);
                                startActivity(intent);
                                finish();
                            } else {
                                //进入无网络页面
                                startNoNetworkPage();
                            }
                        }
                    }.execute();
                }
            }
        }
    };

    //登录完成后的后续操作
    private void loadFinishOperation() {
        // Expects homeDetailMap to be non-null, which the handler checks before calling. With no
        // homes the user goes to initial setup with entry type 1.
        if (userHomeList.size() == 0) {
            Intent intent = new Intent(ActivityForWelcome.this, ActivityForInitialSetUp.class);
            intent.putExtra("com.daltano.ember.key.KEY_FOR_ENTER_FROM_TYPE", 1);
            startActivity(intent);
        } else {
            if (homeDetailMap.isEmpty()) {
                Intent intent = new Intent(ActivityForWelcome.this, ActivityForHomeList.class);
                // The home list is passed through the shared manager rather than as an intent
                // extra.
                IntentListDataManager.getInstance().setHomeList(userHomeList);
                startActivity(intent);
            } else {
                // Only the detail stored under the login-success key is used; a missing entry and
                // a detail without a home lead to the no-network screen with different actions.
                HomeDetail homeDetail = homeDetailMap.get("com.daltano.ember.KEY_FOR_LOGIN_SUCCESS");
                if (null == homeDetail) {
                    //该房屋数据尚未获取
                    startActivityForNoNet("com.daltano.ember.action.ACTION_FOR_HOME_OFF_LINE");
                } else if (homeDetail.getHomes() == null) {
                    startActivityForNoNet("com.daltano.ember.action.ACTION_FOR_RECEIVE_OFF_LINE");
                } else {
                    Home homes = homeDetail.getHomes();
                    // Checked in priority order: holiday mode, then group switch, then a single
                    // zone, otherwise the zone list.
                    if (homes.isHolidaymodeactive()) {
                        //假期模式，跳转至房屋假期页面
                        startActivity(ActivityForHolidayModeHome.class, homeDetail);
                    } else if (homes.getGroupSwitch()) {
                        startActivity(ActivityForGroupList.class, homeDetail);
                    } else if (homes.getZoneCount() == 1) {
                        //仅有一个区域，进入 zone页
                        startActivity(ActivityForZoneHome.class, homeDetail);
                    } else {
                        //默认进入区域列表页
                        startActivity(ActivityForZoneList.class, homeDetail);
                    }
                }
            }
        }
        // Reached on every branch, so this screen always closes after starting the next one.
        finish();
    }

    private void startActivity(Class<?> targetClass, HomeDetail homeDetail) {
        Intent intent = new Intent(this, targetClass);
        intent.putExtra("com.daltano.ember.key.KEY_FOR_HOME_DETAIL", homeDetail);
        startActivity(intent);
    }

    private void startActivityForNoNet(String action) {
        Intent intent = new Intent(this, ActivityForNoNet.class);
        intent.setAction(action);
        // The selected home is added only if its observer has fired.
        if (selectedHome != null) {
            intent.putExtra("com.daltano.ember.key.KEY_FOR_HOME", selectedHome);
        }
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Guards against starting a second wait thread and animation when the activity resumes
        // again.
        if (!hasShowAnim) {
            hasShowAnim = true;
            new WaitTimeThread().start();
            startAnim();
        }
    }

    private synchronized void startAnim() {
        Animation welcomeAnimation = AnimationUtils.loadAnimation(this, R.anim.logo_icon_scale_anim);
        mBinding.ivLogoIconForWelcomePage.setAnimation(welcomeAnimation);
        // Delays the logo scale animation by 800 ms.
        welcomeAnimation.setStartOffset(800);
        welcomeAnimation.start();
    }

    /**
     * Loops until pageEventFinish, which is volatile so writes from the main thread are seen here.
     * If sleep throws, the exception is printed and that pass adds no time.
     */
    private class WaitTimeThread extends Thread {
        @Override
        public void run() {
            super.run();
            while (!pageEventFinish) {
                try {
                    Thread.sleep(waitTimeStep);
                    timeHasWait = timeHasWait + waitTimeStep;
                    waitTimeHandler.sendEmptyMessage(WHAT_FOR_WAIT_TIME);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void noNetworkTryAgain() {
        // Closes every open activity and starts a fresh welcome screen before the base class
        // handles the retry.
        ActivityManager.getManager().closeAllActivity();
        startActivity(new Intent(this, ActivityForWelcome.class));
        super.noNetworkTryAgain();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the wait thread's loop if the screen is destroyed before navigating.
        pageEventFinish = true;
    }
}
