package com.daltano.ember.commom.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Sets up a WebView for the app's web pages and reports the page's load progress and main-frame
 * load errors to the caller.
 */
public class WebViewUtils {
    /**
     * Opens links that are not http(s) (mailto:, tel:) in another app. Without a context such
     * links are left to the WebView.
     */
    private Context context;

    public WebViewUtils() {
    }

    public WebViewUtils(Context context) {
        this.context = context;
    }

    /**
     * Loads url into webView. Links inside the page open in the same WebView.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void setWebView(WebView webView, String url, final LoadWebProgressListener listener) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url);
                    return true;
                }
                if (context != null) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return false;
            }

            /**
             * From API 23 the framework calls this only for the main frame, so failed images or
             * scripts inside a page are not reported.
             */
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (listener != null) {
                    listener.onLoadError(errorCode);
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (listener != null) {
                    listener.onPageLoadProgress(newProgress);
                }
            }
        });
        webView.loadUrl(url);
    }

    /**
     * Shows html in webView in place of the current page; an empty string blanks it.
     */
    public void setHtmlContent(WebView webView, String html) {
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    public interface LoadWebProgressListener {
        /**
         * @param progress 0 to 100
         */
        void onPageLoadProgress(int progress);

        /**
         * @param errorCode one of the WebViewClient.ERROR_* codes
         */
        void onLoadError(int errorCode);
    }
}
