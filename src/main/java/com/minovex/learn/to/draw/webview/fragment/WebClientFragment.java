/*
 * Shows a single URL in a WebView with a progress bar. newInstance stores the URL in the fragment
 * arguments under ClientWebActivity.KEY_WEB_URL, and onViewCreated calls initView once the
 * inflated view exists. initView finds the views, reads the URL back, enables JavaScript, zoom and
 * wide viewport, and loads the page. ProgressWebViewClient hides the bar when a page finishes or
 * an error is reported; nothing here shows it again afterwards.
 */
package com.minovex.learn.to.draw.webview.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util2.ViewUtils;

import com.minovex.learn.to.draw.base.BaseFragment;
import com.minovex.learn.to.draw.webview.ClientWebActivity;
import com.minovex.learn.to.draw.R;

import logging.Logger2;

public class WebClientFragment extends BaseFragment {

    private String mWebUrl;
    private WebView mWebView;
    private ProgressBar mProgress;

    private void initView(View v) {
        mWebView = ViewUtils.findView(v, R.id.webView);
        mProgress = ViewUtils.findView(v, 2131363162);

        // Arguments are present only when the fragment was built through newInstance; without them
        // mWebUrl keeps its current value, which is null on first creation.
        Bundle args = getArguments();
        if (args != null) {
            mWebUrl = args.getString(ClientWebActivity.KEY_WEB_URL);
        }

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        mWebView.loadUrl(mWebUrl);
        mWebView.setWebViewClient(new ProgressWebViewClient());
    }


    /**
     * An inner class, so it hides the outer fragment's mProgress directly; onPageStarted only logs
     * and leaves the bar's visibility unchanged.
     */
    private class ProgressWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            Logger2.log("newProgress", "onPageFinished" + url);
            mProgress.setVisibility(View.GONE);
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Logger2.log("newProgress", "onPageStarted_" + url);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // WebView reports this callback for failed subresources as well as the main page, so
            // one broken image can hide the bar before the page finishes.
            Logger2.log("newProgress", "onReceivedError" + error);
            mProgress.setVisibility(View.GONE);
            super.onReceivedError(view, request, error);
        }
    }


    public static WebClientFragment newInstance(String url) {
        Bundle b = new Bundle();
        b.putString(ClientWebActivity.KEY_WEB_URL, url);
        WebClientFragment fragment = new WebClientFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(2131558615, container, false);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }
}
