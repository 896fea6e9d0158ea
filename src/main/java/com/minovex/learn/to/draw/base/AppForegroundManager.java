/*
 * Records, from process-wide ON_STOP and ON_START events, whether the latest start came back from
 * the background. App registers it on ProcessLifecycleOwner. The static flag stays as set until
 * the next start or until resetBackToForegroundStatus clears it.
 */
package com.minovex.learn.to.draw.base;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public class AppForegroundManager implements LifecycleObserver {

    /**
     * 是否在后台
     */
    private boolean isBackground;

    /**
     * 是否是 由 后台 到 前台 的动作
     */
    private static boolean isBackToForeground;

    /**
     * 获取是否是 由 后台 到 前台 的状态
     */
    public static boolean isBackToForeground() {
        return isBackToForeground;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private void onAppBackground() {
        isBackground = true;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private void onAppForeground() {

        // The first ON_START after launch finds isBackground false, so the flag is false; only a
        // start that follows an ON_STOP sets it true.
        if (isBackground) {
            isBackToForeground = true;
            isBackground = false;
        } else {
            isBackToForeground = false;
        }

    }

    public static void resetBackToForegroundStatus() {
        isBackToForeground = false;
    }
}
