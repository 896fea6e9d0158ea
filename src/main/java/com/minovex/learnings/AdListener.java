package com.minovex.learnings;

import androidx.annotation.NonNull;

/**
 * 广告状态监听
 *
 * @ClassName: AdListener
 */
public interface AdListener {

    /**
     * 广告填充成功
     */
    void onAdLoaded();

    /**
     * 广告加载失败
     */
    void onAdFailedToLoad(@NonNull AdError error);

    /**
     * 广告展示
     */
    void onAdShow();

    /**
     * 广告点击
     */
    void onAdClick();

    /**
     * 广告关闭
     */
    void onAdClosed();
}
