package com.minovex.learnings.core;

import android.view.View;

import com.minovex.learnings.AdError;

/**
 * 封装控制器回调
 */
public interface ViewControllerListener {

    /**
     * 广告加载成功回调
     *
     * @param view
     */
    void onAdLoadSuccess(View view);

    /**
     * 广告加载失败回调
     *
     * @param e
     */
    void onAdLoadError(AdError e);

    /**
     * 广告被点击回调
     */
    void onAdClicked();
}
