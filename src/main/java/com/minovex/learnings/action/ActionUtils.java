/*
 * Turns an ad click into opening an app market page. A click link that is already a store detail
 * URL opens at once. Any other link is loaded in a shared WebView, where resolveAdClick follows
 * redirects until a store detail URL or a non-network scheme appears and reports it as a success.
 * Load errors are reported as failures, and performClick acts only on successes.
 */
package com.minovex.learnings.action;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.URLUtil;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.minovex.learnings.core.data.LearningsData;
import com.minovex.learnings.utils.LogUtil;
import com.minovex.learnings.utils.Utils;

public class ActionUtils {
    private static final String TAG = "AD.Learnings.Action";

    /**
     * A null or empty click link does nothing.
     */
    public static void performClick(final Context context, LearningsData adData) {
        String localUrl = adData.getClickLink();
        if (TextUtils.isEmpty(localUrl)) {
            return;
        }
        if (Utils.isGPDetailUrl(localUrl)) {
            AppStarter.startAppMarketWithUrl(context, localUrl);
        } else {
            //维护一份WebView
            WebView webView = WebViewCache.getInstance().getSigleWebView(context);
            resolveAdClick(webView, localUrl, new OnResultCallback() {
                @Override
                public void onResultClick(boolean result, String url) {
                    if (result) {
                        AppStarter.startAppMarketWithUrl(context, url);
                    }
                }
            });
        }
    }

    /**
     * A null WebView reports false with the original URL. Each call replaces the WebView's client,
     * so only the latest call's callback receives results.
     */
    public static void resolveAdClick(WebView webView, String adClick, OnResultCallback callback) {
        if (webView == null) {
            if (callback != null) {
                callback.onResultClick(false, adClick);
            }
            return;
        }
        if (Utils.isGPDetailUrl(adClick)) {
            if (callback != null) {
                callback.onResultClick(true, adClick);
            }
            return;
        }
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                LogUtil.i(TAG, "onPageFinished url : " + url);
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                LogUtil.i(TAG, "onPageStarted url : " + url);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Both error overloads report false with the failing URL; the request-based one
                // runs on API 23 and up.
                if (callback != null) {
                    callback.onResultClick(false, failingUrl);
                }
            }

            @Override
            @TargetApi(Build.VERSION_CODES.M)
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (callback != null) {
                    callback.onResultClick(false, request.getUrl().toString());
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.i(TAG, "shouldOverrideUrlLoading url : " + url);
                // A null URL gets the default handling.
                if (url == null) {
                    return super.shouldOverrideUrlLoading(view, url);
                }
                if (Utils.isGPDetailUrl(url)) {
                    if (callback != null) {
                        callback.onResultClick(true, url);
                    }
                    return true;
                }
                // Non-network schemes are reported as success and intercepted only when a callback
                // exists; without one, the WebView handles them by default.
                if (!URLUtil.isNetworkUrl(url)) {
                    if (callback != null) {
                        callback.onResultClick(true, url);
                        return true;
                    }
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        // Loading starts only after the client is installed, so the first redirect already reaches
        // it.
        webView.loadUrl(adClick);
    }

    public interface OnResultCallback {
        void onResultClick(boolean result, String url);
    }
}
