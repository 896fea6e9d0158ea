/*
 * Drives the push library through Robolectric shadows. Each test calls a receiver, service or
 * activity directly, then reads back what the shadowed alarm, notification and activity managers
 * recorded. The daily local push is followed from its scheduled alarm to the posted notification
 * and the activity its click starts. A remote message is followed from the service through the
 * click and delete receivers, and a new token through the enabled flag that AnalyticsHelper.init
 * sets. The permission activity is followed through a rotation and a granted request to its
 * callback. The pending intents of alarms and notifications are unwrapped to their saved intents
 * and delivered by hand.
 */
package com.minovex.learn.to.draw.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.widget.TextView;

import com.minovex.learn.to.draw.R;
import com.minovex.learn.to.draw.splash.SplashActivity;
import com.minovex.push.local.notification.PushClickReceive;
import com.minovex.push.permission.PushPermissionActivity;
import com.minovex.push.permission.PushPermissionCallback;
import com.minovex.push.receive.MinovexPushClickReceive;
import com.minovex.push.receive.MinovexPushDeleteReceive;
import com.minovex.push.service.MinovexPushService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.util2.PrefsUtils;
import pushcore.AnalyticsHelper;
import pushcore.LocalNotificationReceiver;
import remotepush.RemoteNotificationHandler;

/** The push SDK parts: the app's daily local push, remote messages and tokens, clicks, and the permission screen. */
@RunWith(RobolectricTestRunner.class)
public class PushSdkTest {

    /**
     * Robolectric builds the application for each test, so the shadowed managers start with only
     * what the app's own set-up recorded.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notificationManager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @Test
    public void dailyLocalPushShowsAndItsClickOpensTheAppWithExtras() {
        // The app's start scheduled it for 20:30, every day.
        ShadowAlarmManager.ScheduledAlarm alarm = null;
        // Scans every scheduled alarm and keeps the one whose saved intent targets
        // LocalNotificationReceiver; with no break, a later match replaces an earlier one.
        for (ShadowAlarmManager.ScheduledAlarm a : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            if (LocalNotificationReceiver.class.getName().equals(shadowOf(a.operation).getSavedIntent().getComponent().getClassName())) {
                alarm = a;
            }
        }
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        // Compares minutes since midnight in the default time zone, so 20:30 is 20 * 60 + 30 =
        // 1230 and hour and minute are checked in one assertion.
        assertEquals(20 * 60 + 30, at.get(Calendar.HOUR_OF_DAY) * 60 + at.get(Calendar.MINUTE));

        // Delivers the alarm's own intent as the alarm manager would when it fires; the
        // notification is read straight after, so the test relies on onReceive posting it before
        // it returns.
        new LocalNotificationReceiver().onReceive(app, shadowOf(alarm.operation).getSavedIntent());
        Notification notification = shadowOf(notificationManager).getAllNotifications().get(0);
        assertEquals("example-hms-notification-channel-01", notification.getChannelId());

        // The click is replayed the same way: the content intent is unwrapped and handed to
        // PushClickReceive, and the activity it starts is checked for its target and both extras.
        new PushClickReceive().onReceive(app, shadowOf(notification.contentIntent).getSavedIntent());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("local", started.getStringExtra("hms_type"));
        assertEquals("every_day_20", started.getStringExtra("local_push_event_id"));
    }

    @Test
    public void remoteMessageShowsAndItsTapIsReportedAndOpensTheAppWithItsPayload() {
        List<String> events = new ArrayList<>();
        // Re-initialises AnalyticsHelper with a remote handler using the normal push icon and a
        // sender that records each event as name:event_id, so the click report can be checked as
        // the string push_click:e1.
        AnalyticsHelper.init(AnalyticsHelper.Builder.create(app).setRemoteHandler(new RemoteNotificationHandler(R.drawable.ic_push_normal))
                .setEventSender((name, params) -> events.add(name + ":" + params.getString("event_id"))));
        // The message travels as extras of the start intent; the JSON in hms_extension_msg must
        // come back unchanged on the started activity.
        Intent message = new Intent().putExtra("from", "sender").putExtra("event_id", "e1").putExtra("title", "New lesson")
                .putExtra("content", "Draw a cat").putExtra("hms_extension_msg", "{\"page_open\":\"me\"}");
        Robolectric.buildService(MinovexPushService.class, message).create().startCommand(0, 1);
        // The notification is looked up by the id the service gives it, which is the hashCode of
        // the event id e1.
        Notification notification = shadowOf(notificationManager).getNotification("e1".hashCode());
        assertEquals("New lesson", notification.extras.getString(Notification.EXTRA_TITLE));

        new MinovexPushClickReceive().onReceive(app, shadowOf(notification.contentIntent).getSavedIntent());
        assertTrue(events.contains("push_click:e1"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("{\"page_open\":\"me\"}", started.getStringExtra("hms_extension_msg"));

        // The delete intent is replayed too, and checked through the last log line under the
        // MinovexPush tag, which names the event id.
        new MinovexPushDeleteReceive().onReceive(app, shadowOf(notification.deleteIntent).getSavedIntent());
        List<ShadowLog.LogItem> log = ShadowLog.getLogsForTag("MinovexPush");
        assertEquals("notification delete hmsId:e1", log.get(log.size() - 1).msg);
    }

    @Test
    public void newTokenIsKeptOnlyWhenRemotePushIsEnabled() {
        // The app's set-up leaves remote push disabled, so a token is dropped; once enabled, it is kept.
        Intent token = new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "t1");
        // This first start comes before remote push is enabled, so nothing is stored under
        // key_push_token; each start uses its own start id, 1 and then 2.
        Robolectric.buildService(MinovexPushService.class, token).create().startCommand(0, 1);
        assertNull(PrefsUtils.getString("key_push_token", null));
        // Enabling push with an app id is the only change between the two starts, so it decides
        // whether the token is kept.
        AnalyticsHelper.init(AnalyticsHelper.Builder.create(app).setEnabled(true).setAppId("app"));
        Robolectric.buildService(MinovexPushService.class, token).create().startCommand(0, 2);
        assertEquals("t1", PrefsUtils.getString("key_push_token", null));
    }

    @Test
    @Config(sdk = 33)
    public void permissionActivityAsksAndReportsThroughTheCallback() {
        // Under API 33, POST_NOTIFICATIONS is a runtime permission; notifications start disabled
        // so the request has something to ask for.
        shadowOf(notificationManager).setNotificationsEnabled(false);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the anonymous callback write the result; 0 means nothing
        // reported yet, and 1 is expected after the grant.
        int[] result = {0};
        // The request does not show the dialog in host: it starts PushPermissionActivity, which is
        // then built from the intent host started.
        AnalyticsHelper.requestPermission(host, 1, "main", new PushPermissionCallback() {
            @Override
            public void onResult(int type) {
                result[0] = type;
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onError(Throwable t) {
                // Any error fails the test from inside the callback.
                throw new AssertionError(t);
            }
        });
        ActivityController<PushPermissionActivity> controller =
                Robolectric.buildActivity(PushPermissionActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        // a rotation recreates the dialog before it is answered, and reports nothing yet
        Configuration landscape = new Configuration(app.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // configurationChange recreates the activity, and controller.get() afterwards returns the
        // new instance, so the title and buttons are read from the recreated one.
        controller.configurationChange(landscape);
        assertEquals(0, result[0]);
        PushPermissionActivity activity = controller.get();
        assertEquals(app.getString(R.string.push_permission_title), ((TextView) activity.findViewById(R.id.push_permission_title)).getText().toString());

        // The positive button makes the activity request the permission; the shadow records that
        // request, so its code and permission list can be replayed.
        activity.findViewById(R.id.push_permission_positive).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);
        // The permission and the manager's enabled flag are both set before the result is
        // replayed; the 0 in new int[]{0} is PERMISSION_GRANTED.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        shadowOf(notificationManager).setNotificationsEnabled(true);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0});
        assertTrue(activity.isFinishing());
        controller.destroy();

        // The result is asserted only after destroy, so a report made during teardown would also
        // count.
        assertEquals(1, result[0]);
    }
}
