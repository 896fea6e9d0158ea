/*
 * Posts a daily drawing reminder notification when a broadcast arrives, unless the reminder flag
 * in preferences is off or the started-activity count is above zero. The notification uses a
 * custom RemoteViews layout whose tap opens SplashActivity. After posting, it loads the round app
 * icon on the main thread through a Glide NotificationTarget bound to the same notification id
 * 1000, so the icon is filled in afterwards. cancelNotification removes that same id. Each shown
 * notification also updates the app state and sends an analytics event.
 */
package com.minovex.learn.to.draw.push.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import analytics.EventTracker;
import com.minovex.learn.to.draw.base.ActivityLifecycleTracker;
import com.minovex.learn.to.draw.base.App;
import com.minovex.learn.to.draw.splash.SplashActivity;
import com.minovex.learn.to.draw.widget.CircleTransform;
import com.wang.avi.R;

import app.image.CacheUtil;

import logging.Logger2;

import reminder.ReminderTimeUtils;

import com.bumptech.glide.request.target.NotificationTarget;

import util.AppStateUtils;
import app.util2.PrefsUtils;

public class DailyDrawingReceiver extends BroadcastReceiver {

  /**
   * Channel used for the builder. It is created on API 26 and later before every post, and
   * creating an existing id again does not add a second channel.
   */
  public static final String CHANNEL_ID = "daily_drawing_reminder";

  private void showNotification(Context context) {

    RemoteViews remoteView = new RemoteViews(App.getAppPackageName(), R.layout.layout_notify_ath);

    String content = context.getResources().getString(R.string.vod_notification_content);

    String title = context.getResources().getString(R.string.app_name);

    Intent mIntent = new Intent(context, SplashActivity.class);
    mIntent.putExtra("from", true);
    // NEW_TASK is needed because the activity is started from a broadcast context, not from an
    // activity.
    mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
        Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
    PendingIntent pendingIntent = ReminderTimeUtils.getPendingIntent(context, 0, mIntent,
        PendingIntent.FLAG_UPDATE_CURRENT);
    remoteView.setOnClickPendingIntent(R.id.rootView, pendingIntent);

    remoteView.setTextViewText(com.appsflyer.R.id.title, title);
    remoteView.setTextViewText(com.appsflyer.R.id.content, content);

    Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

    NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    // Channels exist only on API 26 and later; older releases ignore the channel id passed to the
    // builder.
    if (manager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
          context.getString(R.string.title_reminder), NotificationManager.IMPORTANCE_DEFAULT));
    }

    NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, CHANNEL_ID);
    mBuilder.setContentTitle(title).setSound(soundUri)
        .setContentText(content).setTicker(title).setContent(remoteView)
        .setSmallIcon(R.drawable.icon_app_new_small).setContentIntent(pendingIntent);

    Notification notification = mBuilder.build();
    // Plain assignment makes auto-cancel the only flag, so a tap on the notification dismisses it.
    notification.flags = Notification.FLAG_AUTO_CANCEL;

    // View id, RemoteViews, notification and id 1000 all match the posted notification, so when
    // the bitmap arrives Glide re-posts under the same id and updates it in place rather than
    // adding another.
    final NotificationTarget notificationTarget = new NotificationTarget(App.getContext(), com.appsflyer.R.id.icon, remoteView, notification, 1000);
    // Glide's into() must run on the main thread, and onReceive is not guaranteed to be called
    // from a place where the load can start directly.
    Handler mainHandler = new Handler(Looper.getMainLooper());
    mainHandler.post(
        new Runnable() {
          @Override
          public void run() {
            loadNotificationIcon(notificationTarget);
          }
        });

    if (manager != null) {
      // The notify call comes before the posted icon load can run, so the notification first
      // appears without the loaded icon.
      manager.notify(1000, notification);
    }

    AppStateUtils.updateState(context, 1);

    EventTracker.sendEvent("DailyDrawingReminder", "Action", "Show");
  }

  private static void loadNotificationIcon(NotificationTarget notificationTarget) {

    CacheUtil.newImageRequestBuilder(App.getContext()).load(R.drawable.icon_app_new_small)
        .asBitmap().transform(new CircleTransform(App.getContext()))
        .into(notificationTarget);
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    // Defaults to true, so reminders show until the preference screen clears the reminder and
    // stores false.
    boolean canShow = PrefsUtils.getBoolean("key_is_receiver_normal_push", true);
    if (!canShow) {
      Logger2.debug("Don't show Vod notification !");
      return;
    }

    // The reminder is skipped while any activity counts as started, that is, when the app is in
    // use.
    if (ActivityLifecycleTracker.getStartedCount() > 0) {
      Logger2.debug("App is opened now !");
      return;
    }

    showNotification(context);
  }

  public static void cancelNotification(Context context) {
    NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(
        Context.NOTIFICATION_SERVICE);
    if (mNotifyMgr != null) {
      // Uses the same id 1000 as notify and NotificationTarget, so it removes the reminder whether
      // or not the icon has loaded yet.
      mNotifyMgr.cancel(1000);
    }
  }
}
