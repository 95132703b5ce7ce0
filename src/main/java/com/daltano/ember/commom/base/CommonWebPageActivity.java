/*
 * Shows a web page in a WebView under a white-on-teal toolbar. The URL, title and type come from
 * intent extras. When no URL is given but the type is positive, the view model loads one, and its
 * two URL LiveData observers pass it to setWebView. setWebView stores the URL it loads, so a
 * no-network retry reloads the latest page. A load error clears the view and opens the no-network
 * page.
 */
package com.daltano.ember.commom.base;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.daltano.ember.commom.arouter.RouterRuler;
import com.daltano.ember.commom.utils.DensityUtil;
import com.daltano.ember.commom.utils.WebViewUtils;
import com.daltano.ember.commom.viewmodel.WebUrlViewModel;
import com.daltano.ember.common.R;
import com.daltano.ember.common.databinding.ActivityForCommonWebPageBinding;

public class CommonWebPageActivity extends BaseActivity<WebUrlViewModel, ActivityForCommonWebPageBinding> {
    private String title = "";
    private int type = -1;
    private String url = "";
    private WebViewUtils webViewUtils;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_for_common_web_page;
    }

    @Override
    protected void initUi() {
        super.initUi();
        setTitle(title);
        showTitleDivider(true);
        setTitleTextColor(getResources().getColor(R.color.cp_ffffff));
        setLeft1Content(null, R.drawable.selector_for_white_back_icon);
        setToolBarColor(getResources().getColor(R.color.cp_58aebd));
    }

    @Override
    protected void initData() {
        super.initData();
        if (null != getIntent()) {
            title = getIntent().getStringExtra("com.xb.key.KEY_FOR_WEB_PAGE_TITLE");
            url = getIntent().getStringExtra("com.xb.key.KEY_FOR_WEB_PAGE_URL");
            type = getIntent().getIntExtra("com.xb.key.KEY_FOR_WEB_PAGE_TYPE", -1);
        }
        // setWebView depends on this instance, so initData must run before initListener or any
        // observer callback reaches it.
        webViewUtils = new WebViewUtils(this);
        // A missing URL with the default type of -1 loads nothing here; setWebView later returns
        // early on the empty URL.
        if (TextUtils.isEmpty(url) && type > 0) {
            vm.loadPolicyAgreement(type);
        }
        setDarkStatusBar(false);

        // Caps the title at screen width minus 90 dp; on a 1080 px screen at density 3 that is
        // 1080 - 270 = 810 px.
        mBaseBinding.tvTitle.setMaxWidth(DensityUtil.getScreenWidth(this) - DensityUtil.dip2px(this, 90.0F));
        mBaseBinding.tvTitle.setSingleLine(true);
    }

    @Override
    protected void subscribeEvents() {
        vm.getPrivacyAgreementUrl().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String url) {
                setWebView(url);
            }
        });

        vm.getUserAgreementUrl().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String url) {
                setWebView(url);
            }
        });
    }

    @Override
    protected void initListener() {
        // Loads the URL read from the intent; when it is empty this does nothing and the page
        // waits for a view model URL.
        setWebView(url);
    }

    @Override
    protected void noNetworkTryAgain() {
        super.noNetworkTryAgain();
        setWebView(url);
    }

    @Override
    protected void clickResponse(View v) {

    }

    private void setWebView(String webUrl) {
        if (TextUtils.isEmpty(webUrl)) {
            return;
        }

        url = webUrl;
        webViewUtils.setWebView(mBinding.wvH5Content, url, new WebViewUtils.LoadWebProgressListener() {
            @Override
            public void onPageLoadProgress(int progress) {
                // Progress of 100 or more hides the bar; lower values update it and show it.
                if (progress >= 100) {
                    mBinding.pbWebLoadingProgress.setVisibility(View.GONE);
                } else {
                    mBinding.pbWebLoadingProgress.setProgress(progress);
                    mBinding.pbWebLoadingProgress.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onLoadError(int errorCode) {
                webViewUtils.setHtmlContent(mBinding.wvH5Content, "");
                RouterRuler.getInstance().startNoNetworkPage(CommonWebPageActivity.this);
            }
        });
    }
}
