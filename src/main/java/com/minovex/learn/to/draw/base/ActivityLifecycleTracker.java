/*
 * Receives activity lifecycle callbacks, sends an analytics event for each create, start, resume,
 * pause, stop and destroy, and keeps two pieces of state alongside. A static count of started
 * activities rises in onActivityStarted and falls in onActivityStopped. The time between each
 * resume and the following pause is summed into a session duration, which is reset when that count
 * reaches zero. On destroy it also tries to drop a static reference to the dying activity held on
 * the activity manager's class.
 */
package com.minovex.learn.to.draw.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import app.util.LocaleUtils;

import analytics.AnalyticsTracker;

import java.lang.reflect.Field;
import java.util.Locale;

import tracking.EventTarget;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
   /**
    * Static, so it is shared by every tracker instance; it can reach zero or below if stops
    * outnumber starts, and onActivityStopped treats any value at or under zero as no activity
    * started.
    */
   private static int startedCount = 0;
   private long sessionDuration = 0L;
   private long lastResumeTime = 0L;

   // Clears the static context reference held by ActivityManager if it points at the given activity.
   private void clearActivityLeak(Activity activity) throws NoSuchFieldException, IllegalAccessException {
      // The class is taken from the live service object, and getDeclaredField only sees fields
      // declared on that exact class, so a missing field throws NoSuchFieldException, which
      // onActivityDestroyed swallows.
      Class<?> managerClass = ((ActivityManager)activity.getSystemService(Context.ACTIVITY_SERVICE)).getClass();
      Field contextField = managerClass.getDeclaredField("mContext");
      int modifiers = contextField.getModifiers();
      // only a static field can hold the leaked reference
      if ((modifiers | 8) == modifiers) {
         contextField.setAccessible(true);
         if (contextField.get(null) == activity) {
            contextField.set(null, null);
         }
      }

   }

   public static int getStartedCount() {
      return startedCount;
   }

   private static String getSimCountryCode(Context context) {
      try {
         TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService("phone");
         // Null when no telephony service is returned; otherwise the SIM's ISO country,
         // upper-cased with Locale.ROOT so the result does not depend on the device language.
         return telephonyManager != null ? telephonyManager.getSimCountryIso().toUpperCase(Locale.ROOT) : null;
      } catch (Exception exception) {
         exception.printStackTrace();
         return null;
      } catch (Error error) {
         error.printStackTrace();
         return null;
      }
   }

   /**
    * Sends one event named from the state, e.g. state "onPause" gives "dev_activity_onPause",
    * carrying the activity's class name, the device id, the first install time in epoch
    * milliseconds as text and two country codes; any exception, such as missing package info,
    * drops the event silently.
    */
   private void reportActivityEvent(Activity activity, String state) {
      try {
         Context appContext = activity.getApplicationContext();
         long firstInstallTime = appContext.getPackageManager().getPackageInfo(activity.getPackageName(), 0).firstInstallTime;
         String androidId = Settings.System.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
          Bundle bundle = new Bundle();
         bundle.putString("name", activity.getLocalClassName());
         bundle.putString("state", state);
         bundle.putString("aid", androidId);
         bundle.putString("first_install_time", "" + firstInstallTime);
         bundle.putString("country_1", LocaleUtils.getCountryCode(appContext));
         bundle.putString("country_2", getSimCountryCode(appContext));
         AnalyticsTracker.logEventWithListener("dev_activity_" + state,  bundle, EventTarget.ACTIVITY);
      } catch (Exception exception) {
      }

   }

   long getSessionTimeout() {
      long duration = this.sessionDuration;
      // Clamps the summed visible time to a usable range: a value from one minute to one day
      // (60000 to 86400000 ms) is returned as is, anything else falls back to one minute, e.g.
      // 30000 gives 60000 and 120000 gives 120000.
      return duration >= 60000L && duration <= 86400000L ? duration : 60000L;
   }

   void setStartedCount(int count) {
      startedCount = count;
   }

   @Override
   public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
      this.reportActivityEvent(activity, "onCreate");
   }

   @Override
   public void onActivityDestroyed(Activity activity) {
      this.reportActivityEvent(activity, "onDestroyed");

      // A missing or inaccessible field only skips the cleanup; the exception is swallowed so this
      // callback never throws.
      try {
         this.clearActivityLeak(activity);
      } catch (Exception exception) {
      }

   }

   @Override
   public void onActivityPaused(Activity activity) {
      this.reportActivityEvent(activity, "onPause");
      // Zero means no resume has been seen yet, so there is no start time to measure from.
      if (this.lastResumeTime > 0L) {
         this.sessionDuration += System.currentTimeMillis() - this.lastResumeTime;
      }
   }

   @Override
   public void onActivityResumed(Activity activity) {
      this.reportActivityEvent(activity, "onResume");
      this.lastResumeTime = System.currentTimeMillis();
   }

   @Override
   public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
   }

   @Override
   public void onActivityStarted(Activity activity) {
      this.reportActivityEvent(activity, "onStart");
      ++startedCount;
   }

   @Override
   public void onActivityStopped(Activity activity) {
      this.reportActivityEvent(activity, "onStop");
      // Pre-decrement: the count is lowered first, so the last started activity stopping (1 to 0)
      // clears the accumulated duration and the next session sums from zero.
      if (--startedCount <= 0) {
         this.sessionDuration = 0L;
      }

   }
}
