/*
 * Sets up the push library once at application level. A local push config is built first and
 * handed to AnalyticsHelper.init, together with an event sender that forwards every event to
 * AnalyticsTracker, a remote handler that records when a remote notification was shown, and a
 * permission dialog filled from app strings. A daily reminder is then scheduled through the same
 * helper. Only setupDailyReminder is called from here, and initPushSdk takes the Application as
 * its context.
 */
package com.minovex.learn.to.draw.home;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import pushcore.AnalyticsHelper;

import com.minovex.learn.to.draw.R;
import com.minovex.learn.to.draw.base.App;
import com.minovex.push.local.data.db.NotificationContentEntity;
import com.minovex.push.permission.BasePushPermissionView;

import data.NotificationContentRepository;

import app.push.LocalPushSender;
import app.pushdata.LocalPushData;

import app.util2.PrefsUtils;

import events.LoggingEventSender;

import analytics.AnalyticsTracker;

import java.util.HashMap;

import localpush.LocalPushConfig;

import notification.LocalNotification;

import remotepush.FullScreenIntentParams;
import remotepush.RemoteNotificationHandler;

import time.TimeUtils;

public class PushInitializer {
    public static void initPushSdk(Application application) {
        Log.d("PUSH", "initPushSDK : false");

        LocalPushConfig.Builder adapter = LocalPushConfig.Builder.create(application)
                .setSender(new LocalPushSender(application) {
                    @Override
                    public boolean shouldIntercept(LocalPushData notification) {
                        return true;
                    }

                    @Override
                    public boolean show(LocalPushData notification) {
                        return super.show(notification);
                    }
                })
                .setSmallIcon(R.drawable.ic_push_normal);
        AnalyticsHelper.init(AnalyticsHelper.Builder.create(application).setEnabled(false).setAppId("YOUR_APP_ID").setAppKey("YOUR_APP_KEY")
                .setAppToken("YOUR_APP_TOKEN").setEventSender(new LoggingEventSender() {
                    @Override
                    public void sendEvent(String name, Bundle param) {
                        super.sendEvent(name, param);
                        // Each event still goes through the base LoggingEventSender and is then
                        // also sent to AnalyticsTracker under the same name and bundle.
                        AnalyticsTracker.send(name, param);
                    }
                }).setRemoteHandler(new RemoteNotificationHandler(R.drawable.ic_push_normal) {
                    @Override
                    public boolean showNotification(Context context, FullScreenIntentParams notificationParams) {
                        boolean result = super.showNotification(context, notificationParams);
                        Log.d("PUSH.Manager", "show remote notification  result :" + result + " time : " + System.currentTimeMillis());
                        // The time is only stored when the base handler reports that the
                        // notification was shown.
                        if (result) {
                            PrefsUtils.putLong("last_remote_notification_show_time", System.currentTimeMillis());
                        }

                        return result;
                    }
                }).setLocalPushConfig(adapter).setPermissionView(new BasePushPermissionView() {
                    @Override
                    public void bindTexts(TextView mTitle, TextView mContent, TextView mBtnCancel, TextView mBtnOk) {
                        // Texts come from the application context, so the dialog does not depend
                        // on any activity's resources.
                        mTitle.setText(App.getContext().getString(R.string.push_permission_title));
                        mContent.setText(App.getContext().getString(R.string.push_permission_content));
                        mBtnCancel.setText(App.getContext().getString(R.string.cancel));
                        mBtnOk.setText(App.getContext().getString(R.string.ok));
                    }
                }));
        // Runs after AnalyticsHelper.init has received its configuration, since the reminder is
        // scheduled through the same helper.
        setupDailyReminder(application);
    }


    private static void setupDailyReminder(Context context) {
        HashMap<String, NotificationContentEntity> contents = NotificationContentRepository.getInstance(context).getContents();
        // A repeating reminder with id "every_day_20". Its start comes from
        // TimeUtils.getTodayTime(20, 30), and it repeats every 24 hours, which is 86,400,000 ms.
        // Its contents map is loaded from NotificationContentRepository.
        LocalNotification reminder = new LocalNotification.Builder()
                .setRepeat(true)
                .setContents(contents)
                .setId("every_day_20")
                .setInterval(24 * 3600 * 1000L)
                .setStartTime(TimeUtils.getTodayTime(20, 30))
                .build();
        AnalyticsHelper.scheduleLocalNotification(reminder);
    }
}
