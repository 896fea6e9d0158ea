/*
 * Declares what a group of ad tasks offers callers: starting requests, showing in an activity or a
 * view group, closing, refreshing, state queries, finding a task by ID, a notify callback, and
 * switches for retry on failure, re-request after consumption, user closing and auto display.
 */
package com.minovex.adsdk.adsdk_lib.notify;

import android.app.Activity;
import android.view.ViewGroup;

public interface IADGroupSet {
    // 请求
    void StartRequest();

    // 显示
    void ShowAD(Activity k0Act);
    
    /**
     * Overload that shows the ad inside a given container view instead of an activity.
     */
    void ShowAD(ViewGroup k0ViewGroup);

    // 是否正在显示中
    Boolean IsShowing();

    // 关闭广告
    void CloseAD();

    // 刷新
    void RefreshAD();

    // 当前是否可以显示广告
    Boolean IsCanShowAD();

    // 获取某个TaskID的ADTask
    IADTask GetADTaskByTaskID(String strTaskID);

    // 设置通知回调
    void SetNotify(IADGroupSetNotify k0Notify);

    // 设置一旦出错，是否重复
    void SetAutoRetryWhenFailed(Boolean isRetry);

    Boolean IsAutoRetryWhenFailed();

    // 该Group是否请求完毕
    Boolean IsRequestFinish();

    // 设置广告被消费后是否自动重新请求
    void SetAutoRequestWhenConsume(Boolean bAuto);

    Boolean IsAutoRequestWhenConsume();

    //设置广告广告是否允许用户关闭
    void SetAllowUserCloseAD(boolean k0AllowUserCloseAD);

    //设置是否自动显示
    void SetAutoDisplay(Boolean k0AutoDisplay);

    Boolean IsAutoDisplay();
}
