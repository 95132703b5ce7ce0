/*
 * Shows an overview of one zone of a home. In demo mode this is a bundled image picked by device
 * type and zone id; otherwise it is a web page loaded from an environment-specific URL. initData
 * builds that URL from the zone id, a device type and a URL-encoded JSON list of zone ids, and
 * creates WebViewUtils only outside demo mode. setWebView loads only when that helper exists, so
 * demo mode never loads a page. A load error blanks the view and opens the no-network page, and
 * noNetworkTryAgain reloads.
 */
package com.daltano.ember.ui.detailandcontrol;

import android.view.View;

import com.daltano.ember.R;
import com.daltano.ember.commom.arouter.RouterRuler;
import com.daltano.ember.commom.base.BaseActivity;
import com.daltano.ember.commom.base.BaseViewModel;
import com.daltano.ember.commom.utils.WebViewUtils;
import com.daltano.ember.data.entity.Home;
import com.daltano.ember.data.entity.Zone;
import com.daltano.ember.data.utils.DemoDataManager;
import com.daltano.ember.data.utils.EnvUtils;
import com.daltano.ember.data.utils.IntentListDataManager;
import com.daltano.ember.databinding.ActivityForOverviewBinding;
import com.daltano.ember.utils.FormatUtil;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class ActivityForOverview extends BaseActivity<BaseViewModel, ActivityForOverviewBinding> {

    /**
     * Both home and lookedZone come from intent extras and are dereferenced without null checks,
     * so the intent must carry them.
     */
    private Home home;

    private Zone lookedZone;
    private WebViewUtils webViewUtils;
    /**
     * Stays "" when the current environment is not one of 1 to 4.
     */
    private String url = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_for_overview;
    }

    @Override
    protected void initData() {
        super.initData();
        home = getIntent().getParcelableExtra("com.daltano.ember.key.KEY_FOR_HOME");
        lookedZone = getIntent().getParcelableExtra("com.daltano.ember.key.KEY_FOR_ZONE");
        // Any device type other than 2 or 3 maps to 1.
        int deviceType = 1;
        if (home.getDeviceType() == 2) {
            deviceType = 2;
        } else if (home.getDeviceType() == 3) {
            deviceType = 3;
        }
        if (!DemoDataManager.IS_DEMO_MODE) {
            String zoneId = lookedZone.getZoneid();
            int currentEnv = EnvUtils.getCurrentEnv();
            // Each environment has its own URL format string, filled with the same four arguments:
            // the path "ember/h5", the zone id, the device type and the encoded zone-id list.
            switch (currentEnv) {
                case 1:
                    url = getResources().getString(R.string.develop_overview_url, "ember/h5", zoneId, deviceType, getZoneIds());
                    break;
                case 2:
                    url = getResources().getString(R.string.test_overview_url, "ember/h5", zoneId, deviceType, getZoneIds());
                    break;
                case 3:
                    url = getResources().getString(R.string.europe_test_overview_url, "ember/h5", zoneId, deviceType, getZoneIds());
                    break;
                case 4:
                    url = getResources().getString(R.string.official_overview_url, "ember/h5", zoneId, deviceType, getZoneIds());
                    break;
            }
            webViewUtils = new WebViewUtils();
        }
    }

    private String getZoneIds() {
        ArrayList<Zone> zoneList;
        // Uses the group's zone list while a group entity is selected, and otherwise the full zone
        // list.
        if (IntentListDataManager.getInstance().getCurrentGroupEntity() != null) {
            zoneList = IntentListDataManager.getInstance().getGroupZoneList();
        } else zoneList = IntentListDataManager.getInstance().getZoneList();
        List<OverViewZoneBean> zoneBeans = new ArrayList<>();
        // For zones "4" and "5" the beans serialize as [{"zoneId":"4"},{"zoneId":"5"}], which
        // URL-encodes to %5B%7B%22zoneId%22%3A%224%22%7D%2C%7B%22zoneId%22%3A%225%22%7D%5D.
        for (int i = 0; i < zoneList.size(); i++) {
            OverViewZoneBean overViewZoneBean = new OverViewZoneBean();
            overViewZoneBean.zoneId = zoneList.get(i).getZoneid();
            zoneBeans.add(overViewZoneBean);
        }
        Gson gson = new Gson();
        try {
            return URLEncoder.encode(gson.toJson(zoneBeans), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported on Java, so this empty fallback is not reached in
            // practice.
            return "";
        }

    }

    @Override
    protected void initUi() {
        super.initUi();
        // The title is formatted around the home's name, and the name part is restyled grey at
        // size 12.
        String title = getResources().getString(R.string.so_text_for_title, home.getName());
        setTitleTextColor(getResources().getColor(R.color.ac_333333));
        setTitle(FormatUtil.changeTextSizeAndColor(title, getResources().getColor(R.color.ac_999999),
                12, home.getName()));
        setLeft1Content(null, R.drawable.selector_for_delete_back_icon);
        showTitleDivider(true);
        if (DemoDataManager.IS_DEMO_MODE) {
            mBinding.wvContentForOverview.setVisibility(View.INVISIBLE);
            String zoneId = lookedZone.getZoneid();
            // Types 1 and 3 use the v1 images for zone ids 1/7, 2/8 and 3/9, and type 2 uses the
            // v2 images for 4, 5 and 6. Any other id leaves the image view's layout content
            // unchanged.
            if (home.getDeviceType() == 1 ||
                    home.getDeviceType() == 3) {
                if ("1".equals(zoneId) || "7".equals(zoneId)) {
                    mBinding.ivDemoPicForOverview.setImageResource(R.drawable.demo_v1_kitchen_overview);
                } else if ("2".equals(zoneId) || "8".equals(zoneId)) {
                    mBinding.ivDemoPicForOverview.setImageResource(R.drawable.demo_v1_bedroom_overview);
                } else if ("3".equals(zoneId) || "9".equals(zoneId)) {
                    mBinding.ivDemoPicForOverview.setImageResource(R.drawable.demo_v1_hot_water_overview);
                }
            } else if (home.getDeviceType() == 2) {
                if ("4".equals(zoneId)) {
                    mBinding.ivDemoPicForOverview.setImageResource(R.drawable.demo_v2_kitchen_overview);
                } else if ("5".equals(zoneId)) {
                    mBinding.ivDemoPicForOverview.setImageResource(R.drawable.demo_v2_bedroom_overview);
                } else if ("6".equals(zoneId)) {
                    mBinding.ivDemoPicForOverview.setImageResource(R.drawable.demo_v2_hot_water_overview);
                }
            }
            mBinding.ivDemoPicForOverview.setVisibility(View.VISIBLE);
        } else {
            mBinding.ivDemoPicForOverview.setVisibility(View.GONE);
            mBinding.wvContentForOverview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListener() {
        setWebView();
    }

    private void setWebView() {
        // Null in demo mode, so no page is loaded there.
        if (webViewUtils != null)
            webViewUtils.setWebView(mBinding.wvContentForOverview, url, new WebViewUtils.LoadWebProgressListener() {
                @Override
                public void onPageLoadProgress(int progress) {
                    // At 100 the bar is hidden; below that it shows the current progress.
                    if (progress >= 100) {
                        mBinding.pbLoadingProgressForOverview.setVisibility(View.GONE);
                    } else {
                        mBinding.pbLoadingProgressForOverview.setProgress(progress);
                        mBinding.pbLoadingProgressForOverview.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onLoadError(int errorCode) {
                    // Blanks the web view before opening the no-network page.
                    webViewUtils.setHtmlContent(mBinding.wvContentForOverview, "");
                    RouterRuler.getInstance().startNoNetworkPage(ActivityForOverview.this);
                }
            });
    }

    @Override
    protected void subscribeEvents() {

    }

    @Override
    protected void noNetworkTryAgain() {
        super.noNetworkTryAgain();
        // Reloads the same URL after the user retries from the no-network page.
        setWebView();
    }

    @Override
    protected void clickResponse(View v) {

    }

    /**
     * Gson turns each bean into a single "zoneId" field in the URL parameter.
     */
    class OverViewZoneBean {
        String zoneId;
    }

}
