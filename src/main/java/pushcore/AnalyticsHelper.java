/*
 * Static state for the push module. init stores the Builder and derives from it the local push
 * config and the request data given to PushConfigManager; getRemoteHandler, getPermissionView and
 * sendEvent read that Builder and return null or do nothing before init. Local notifications are
 * saved as JSON in a private SharedPreferences file keyed by id, and their alarms point at
 * LocalNotificationReceiver, which reads them back through getScheduledNotification. A permission
 * request goes to PushPermissionManager when a custom view is set. Otherwise it shows the system
 * dialog, and the callback and request code wait in static fields until the activity passes its
 * result to onRequestResult.
 */
package pushcore;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.minovex.push.permission.BasePushPermissionView;
import com.minovex.push.permission.PushPermissionCallback;
import com.minovex.push.permission.PushPermissionManager;

import app.pushconfig.PushConfigManager;
import events.EventSender;
import ie.PushData;
import localpush.LocalPushConfig;
import notification.LocalNotification;
import remotepush.RemoteNotificationHandler;

/**
 * Entry of the push SDK: it holds the push set-up, schedules local notifications with the alarm
 * service, and asks for the notification permission.
 */
public class AnalyticsHelper {

    /**
     * Name of the private preferences file that holds each scheduled notification as Gson JSON
     * under its id.
     */
    private static final String PREFS_NAME = "push_local_notifications";

    private static Builder sConfig;
    private static LocalPushConfig sLocalPushConfig;
    /**
     * -1 means no system permission request is waiting; onRequestResult ignores any result whose
     * code does not match.
     */
    private static int sPermissionRequestCode = -1;
    /**
     * Callback of the waiting system request, cleared as soon as onRequestResult delivers it so it
     * is answered once.
     */
    private static PushPermissionCallback sPermissionCallback;

    public static void init(Builder builder) {
        sConfig = builder;
        // Without a LocalPushConfig.Builder this stays null, and LocalNotificationReceiver then
        // falls back to a plain LocalPushSender.
        sLocalPushConfig = builder.localPushConfig == null ? null : builder.localPushConfig.build();
        // With push disabled, PushConfigManager gets null request data instead of the app id, key
        // and token.
        PushConfigManager.getInstance().setRequestData(builder.enabled ? new PushData(builder.appId, builder.appKey, builder.appToken) : null);
    }

    public static boolean isInitialized() {
        return sConfig != null;
    }

    public static LocalPushConfig getLocalPushConfig() {
        return sLocalPushConfig;
    }

    public static RemoteNotificationHandler getRemoteHandler() {
        return sConfig == null ? null : sConfig.remoteHandler;
    }

    public static BasePushPermissionView getPermissionView() {
        return sConfig == null ? null : sConfig.permissionView;
    }

    public static void sendEvent(String name, Bundle params) {
        if (sConfig != null && sConfig.eventSender != null) {
            sConfig.eventSender.sendEvent(name, params);
        }
    }

    /**
     * Stores the notification and sets its alarm: at its start time, or when that has passed, at
     * the next start time plus a whole number of intervals; a repeating one then fires every
     * interval. Scheduling the same id again replaces the earlier alarm.
     */
    public static void scheduleLocalNotification(LocalNotification notification) {
        Context context = sConfig.application;
        // Saved before the alarm is set, so the receiver can load the notification by id when the
        // alarm fires; an earlier entry with the same id is overwritten.
        prefs(context).edit().putString(notification.getId(), new Gson().toJson(notification)).apply();

        long triggerAt = notification.getStartTime();
        long now = System.currentTimeMillis();
        // Only a repeating notification with a positive interval moves forward; a one-shot one
        // keeps a past start time, and the alarm service fires it right away.
        if (triggerAt <= now && notification.isRepeat() && notification.getInterval() > 0) {
            // Example: start 1000, now 3500, interval 1000 gives 2500 / 1000 + 1 = 3 intervals, so
            // triggerAt is 4000, the first slot strictly after now; a start equal to now moves one
            // interval ahead.
            long passed = (now - triggerAt) / notification.getInterval() + 1;
            triggerAt += passed * notification.getInterval();
        }
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The alarm carries only the id; the content is read back from preferences when it fires.
        PendingIntent pendingIntent = LocalNotificationReceiver.pendingIntent(context, notification.getId());
        if (notification.isRepeat() && notification.getInterval() > 0) {
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, triggerAt, notification.getInterval(), pendingIntent);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent);
        }
    }

    static LocalNotification getScheduledNotification(Context context, String id) {
        String json = prefs(context).getString(id, null);
        // Null when nothing is stored under the id, which the receiver takes as nothing to show.
        return json == null ? null : new Gson().fromJson(json, LocalNotification.class);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean isPushEnabled() {
        return PushConfigManager.getInstance().isPushEnabled();
    }

    public static void setPushEnabled(boolean enabled) {
        PushConfigManager.getInstance().setPushEnabled(enabled);
    }

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Asks for the notification permission (Android 13 and up). The callback gets 1 when it is
     * granted and 0 when it is not, then onFinished; the answer arrives through onRequestResult.
     */
    public static void requestPermission(Activity activity, int requestCode, String from, PushPermissionCallback callback) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("from", from);
            // Sent before any check, so the request is counted even when the permission is already
            // held.
            sendEvent("push_permission_request", bundle);
            // Below API 33 there is no notification runtime permission, so the caller gets a grant
            // at once, as it does when the permission is already held.
            if (Build.VERSION.SDK_INT < 33 || isPermissionGranted(activity)) {
                callback.onResult(1);
                callback.onFinished();
                return;
            }
            if (getPermissionView() != null) {
                // The custom view asks first, in PushPermissionActivity, which reports the result.
                PushPermissionManager.getInstance().request(activity, getPermissionView(), callback);
                return;
            }
            // Stored before the system dialog opens so onRequestResult can match the answer; a
            // later request replaces both.
            sPermissionRequestCode = requestCode;
            sPermissionCallback = callback;
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.POST_NOTIFICATIONS}, requestCode);
        } catch (Throwable t) {
            // Any throwable in the try, including one from the callback's own onResult, ends the
            // request with onError and then onFinished.
            callback.onError(t);
            callback.onFinished();
        }
    }

    /**
     * The activity must forward its permission result here with the same request code; the grant
     * is read from the current permission state, not from the result arrays.
     */
    public static void onRequestResult(Activity activity, int requestCode) {
        if (requestCode != sPermissionRequestCode || sPermissionCallback == null) {
            return;
        }
        // Fields are reset before the callback runs, so a callback that starts a new request keeps
        // its own state.
        PushPermissionCallback callback = sPermissionCallback;
        sPermissionCallback = null;
        sPermissionRequestCode = -1;
        callback.onResult(isPermissionGranted(activity) ? 1 : 0);
        callback.onFinished();
    }

    private static boolean isPermissionGranted(Context context) {
        return Build.VERSION.SDK_INT < 33
                || ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The Application comes through create; every other field stays null or false unless set, and
     * enabled left false means no push request data.
     */
    public static class Builder {
        private final Application application;
        private boolean enabled;
        private String appId;
        private String appKey;
        private String appToken;
        private EventSender eventSender;
        private RemoteNotificationHandler remoteHandler;
        private LocalPushConfig.Builder localPushConfig;
        private BasePushPermissionView permissionView;

        private Builder(Application application) {
            this.application = application;
        }

        public static Builder create(Application application) {
            return new Builder(application);
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setAppToken(String appToken) {
            this.appToken = appToken;
            return this;
        }

        public Builder setEventSender(EventSender eventSender) {
            this.eventSender = eventSender;
            return this;
        }

        public Builder setRemoteHandler(RemoteNotificationHandler remoteHandler) {
            this.remoteHandler = remoteHandler;
            return this;
        }

        public Builder setLocalPushConfig(LocalPushConfig.Builder localPushConfig) {
            this.localPushConfig = localPushConfig;
            return this;
        }

        public Builder setPermissionView(BasePushPermissionView permissionView) {
            this.permissionView = permissionView;
            return this;
        }
    }
}
