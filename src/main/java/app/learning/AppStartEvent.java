/*
 * Sends the app-start event as "normal" on start or "background" on return to foreground, each
 * time with the current source from AppInfo.
 */
package app.learning;

import android.os.Bundle;

import events.BaseEvent;

import config.AppInfo;

/**
 * app启动评估
 * type: 事件类型 normal-正常事件 background-后台拉前事件
 * source: 关联数据源
 */
public class AppStartEvent extends BaseEvent {

    public AppStartEvent() {
        super("learnings_app_start", new Bundle());
    }

    @Override
    public void onStart() {
        // Both keys are written again on the same bundle before every send.
        setType("normal");
        setSource(AppInfo.getInstance().getSource());
        send();
    }

    public void setSource(String source) {
        bundle.putString("source", source);
    }

    @Override
    public void onBackToForeground() {
        setType("background");
        setSource(AppInfo.getInstance().getSource());
        send();
    }

    public void setType(String type) {
        bundle.putString("type", type);
    }
}
