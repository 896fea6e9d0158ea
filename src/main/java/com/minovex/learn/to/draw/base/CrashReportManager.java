/*
 * Installs xCrash capture for Java crashes, native crashes and ANRs, and turns each captured log
 * file into an analytics event. init registers the three callback fields, starts a background send
 * of log files left from earlier runs, and listens for battery broadcasts to keep the latest
 * battery temperature. Each callback logs the path, appends two extra sections to the log file,
 * builds a bundle of device, memory, battery and uptime values and deletes the file once the event
 * is logged. ANRs go through reportAnr, which also attaches the parsed log when it names an ad
 * package; Java and native crashes go through reportCrash with flags marking their kind.
 */
package com.minovex.learn.to.draw.base;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.facebook.stetho.common.LogUtil;
import com.minovex.adsdk.common.ExecutorUtils;

import app.util.MemoryFormat;

import analytics.AnalyticsTracker;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import xcrash.ICrashCallback;
import xcrash.TombstoneManager;
import xcrash.TombstoneParser;
import xcrash.XCrash;

public class CrashReportManager {
   /**
    * Kept as fields so the same callback objects are handed to xCrash in init; each forwards the
    * log path and emergency text to its handler.
    */
   ICrashCallback crashCallback = (logPath, emergency) -> {
      this.handleCrash(logPath, emergency);
   };
   ICrashCallback nativeCrashCallback = (logPath, emergency) -> {
      this.handleNativeCrash(logPath, emergency);
   };
   ICrashCallback anrCallback = (logPath, emergency) -> {
      this.handleAnr(logPath, emergency);
   };
   /**
    * Package prefixes searched for as plain substrings of an ANR report; their order does not
    * change the result, since any match returns the whole report.
    */
   private List<String> adNetworkPackages;

   /**
    * -1 until the first battery broadcast arrives; after that, the broadcast's temperature extra,
    * or 0 if it is absent.
    */
   private int batteryTemperature = -1;
   /**
    * volatile so the double-checked locking in getInstance publishes a fully built object to other
    * threads.
    */
   private static volatile CrashReportManager instance;

   private CrashReportManager() {
      this.adNetworkPackages = new ArrayList();
      this.adNetworkPackages.add("com.google.android.gms.ads");
      this.adNetworkPackages.add("com.applovin");
      this.adNetworkPackages.add("com.amazon.device.ads");
      this.adNetworkPackages.add("io.bidmachine");
      this.adNetworkPackages.add("com.chartboost.sdk");
      this.adNetworkPackages.add("com.calsavex.ads");
      this.adNetworkPackages.add("com.facebook.ads");
      this.adNetworkPackages.add("com.fyber");
      this.adNetworkPackages.add("com.inmobi.ads");
      this.adNetworkPackages.add("com.mbridge.msdk");
      this.adNetworkPackages.add("com.my.target");
      this.adNetworkPackages.add("com.bytedance.sdk.openadsdk");
      this.adNetworkPackages.add("com.pubmatic.sdk");
      this.adNetworkPackages.add("com.smaato.sdk");
      this.adNetworkPackages.add("com.unity3d.ads");
      this.adNetworkPackages.add("com.vungle.warren");
      this.adNetworkPackages.add("com.yandex.mobile.ads");
   }

   /**
    * Appends two fixed key/content sections to the log file; for ANRs this runs before parsing, so
    * both sections appear in the parsed report.
    */
   private void addExpandedInfo(String logPath) {
      TombstoneManager.appendSection(logPath, "expanded_key_1", "expanded_content");
      TombstoneManager.appendSection(logPath, "expanded_key_2", "expanded_content_row_1\nexpanded_content_row_2");
   }

   // Returns the report only if it mentions one of the known ad network packages
   private String classifyAdSource(String report) {
      // E.g. a report containing "com.applovin.sdk" stops the loop at the second entry and returns
      // the full report; a report matching no entry yields "unknown".
      Iterator iterator = this.adNetworkPackages.iterator();

      String packageName;
      do {
         if (!iterator.hasNext()) {
            return "unknown";
         }

         packageName = (String)iterator.next();
      } while(!report.contains(packageName));

      return report;
   }

   public static CrashReportManager getInstance() {
      // The outer check skips locking once the instance exists; the inner check stops two threads
      // that both saw null from creating two instances.
      if (instance == null) {
         synchronized (CrashReportManager.class) {
            if (instance == null) {
               instance = new CrashReportManager();
            }
         }
      }

      return instance;
   }

   private void sendPendingLogs() {
      // Every pending file is sent with its ANR and native flags taken from its type and no
      // emergency text.
      List<File> nativeFiles = Arrays.asList(TombstoneManager.getNativeTombstones());
      // Arrays.asList gives lists for contains, which compares files with File.equals, that is, by
      // path.
      List<File> anrFiles = Arrays.asList(TombstoneManager.getAnrTombstones());
      for (File file : TombstoneManager.getAllTombstones()) {
         LogUtil.i("XcrashManager", "init ------  send  -------");
         // Leftover files go through reportCrash even when they are ANRs, so they produce the
         // error event with anr set to true, not the ANR event.
         this.reportCrash(file.getAbsolutePath(), null, anrFiles.contains(file), nativeFiles.contains(file));
      }

   }

   private void handleCrash(String logPath, String emergency) throws Exception {
      StringBuilder builder = new StringBuilder();
      Log.d("XcrashManager", builder.append("crashCallback log path: ").append(logPath != null ? logPath : "(null)").append(", emergency: ").append(emergency != null ? emergency : "(null)").toString());
      this.addExpandedInfo(logPath);
      this.reportCrash(logPath, emergency, false, false);
   }

   private void handleNativeCrash(String logPath, String emergency) throws Exception {
      StringBuilder builder = new StringBuilder();
      Log.d("XcrashManager", builder.append("mNativeCrashCallback log path: ").append(logPath != null ? logPath : "(null)").append(", emergency: ").append(emergency != null ? emergency : "(null)").toString());
      this.addExpandedInfo(logPath);
      // Native crash: only the native flag is set; Java crashes pass both flags false.
      this.reportCrash(logPath, emergency, false, true);
   }

   private void handleAnr(String logPath, String emergency) throws Exception {
      StringBuilder builder = new StringBuilder();
      Log.d("XcrashManager", builder.append("anrCallback log path: ").append(logPath != null ? logPath : "(null)").append(", emergency: ").append(emergency != null ? emergency : "(null)").toString());
      this.addExpandedInfo(logPath);
      // ANRs take their own path, which parses the log file into the event.
      this.reportAnr(logPath, emergency);
   }

   private void reportAnr(String logPath, String emergency) {
      try {
         // The log file and any emergency text are parsed into a map of fields, which is
         // serialised as one JSON string.
         Map map = TombstoneParser.parse(logPath, emergency);
         String report = (new JSONObject(map)).toString();
         LogUtil.i("XcrashManager", "sendANRLog: " + report);
         Bundle bundle = new Bundle();
         bundle.putString("device_band", Build.BRAND);
         bundle.putString("device_version", Build.VERSION.RELEASE);
         bundle.putString("app_version", "3.18.0");
         bundle.putString("ram", MemoryFormat.getTotalMemory(App.getInstance()));
         bundle.putString("dalvik_max", MemoryFormat.formatBytesWithRaw(Runtime.getRuntime().maxMemory()));
         bundle.putString("dalvik_total", MemoryFormat.formatBytesWithRaw(Runtime.getRuntime().totalMemory()));
         bundle.putString("dalvik_free", MemoryFormat.formatBytesWithRaw(Runtime.getRuntime().freeMemory()));
         // Uptime in whole seconds by integer division, e.g. 90500 ms since app start gives "90".
         bundle.putString("running_seconds", "" + (System.currentTimeMillis() - App.getInstance().getAppStartTime()) / 1000L);
         bundle.putString("anr_report", this.classifyAdSource(report));
         BatteryManager batteryManager = (BatteryManager)App.getContext().getSystemService("batterymanager");
         int batteryLevel = batteryManager.getIntProperty(4);
         Log.d("XcrashManager", "currentLevel :" + batteryLevel);
         bundle.putInt("battery_level", batteryLevel);

         bundle.putInt("temperature", this.batteryTemperature);
         AnalyticsTracker.logEvent("adsdk_xcrash_anr", bundle);
         // The file is deleted only after the event is logged; an exception earlier in the try
         // skips deletion, so the file stays for sendPendingLogs on a later init.
         TombstoneManager.deleteTombstone(logPath);
      } catch (Exception exception) {
         exception.printStackTrace();
      }

   }

   /**
    * Sends the same device, memory, battery and uptime values as reportAnr but under different
    * keys (deviceband, dalvikMax and so on), with the anr and nativecrash flags as "true" or
    * "false" text instead of a report.
    */
   private void reportCrash(String logPath, String emergency, boolean isAnr, boolean isNativeCrash) {
      try {
         Bundle bundle = new Bundle();
         bundle.putString("deviceband", Build.BRAND);
         bundle.putString("deviceversion", Build.VERSION.RELEASE);
         bundle.putString("ram", MemoryFormat.getTotalMemory(App.getInstance()));
         bundle.putString("dalvikMax", MemoryFormat.formatBytesWithRaw(Runtime.getRuntime().maxMemory()));
         bundle.putString("dalvikTotal", MemoryFormat.formatBytesWithRaw(Runtime.getRuntime().totalMemory()));
         bundle.putString("dalvikFree", MemoryFormat.formatBytesWithRaw(Runtime.getRuntime().freeMemory()));
         bundle.putString("running_seconds", "" + (System.currentTimeMillis() - App.getInstance().getAppStartTime()) / 1000L);
         bundle.putString("anr", "" + isAnr);
         bundle.putString("nativecrash", "" + isNativeCrash);
         BatteryManager batteryManager = (BatteryManager)App.getContext().getSystemService("batterymanager");
         int batteryLevel = batteryManager.getIntProperty(4);
         Log.d("XcrashManager", "currentLevel :" + batteryLevel);
         bundle.putInt("battery_level", batteryLevel);

         bundle.putInt("temperature", this.batteryTemperature);
         AnalyticsTracker.logEvent("adsdk_xcrash_error", bundle);
         TombstoneManager.deleteTombstone(logPath);
      } catch (Exception exception) {
         exception.printStackTrace();
      }

   }

   public void init(Application application) {
      if (application == null) {
         return;
      }
      // Rethrow is on for all three kinds, so xCrash passes each crash on after its callback; each
      // kind keeps at most 10 log files, thread dumps are limited to threads matching the
      // whitelist patterns and to 10 threads, and up to 3 placeholder files of 512 KB are kept in
      // an "xcrash" folder under the app's external files.
      XCrash.init(application, new XCrash.InitParameters()
              .setAppVersion("4.5.6.0")
              .setJavaRethrow(true)
              .setJavaLogCountMax(10)
              .setJavaDumpAllThreadsWhiteList(new String[]{"^main$", "^Binder:.*", ".*Finalizer.*"})
              .setJavaDumpAllThreadsCountMax(10)
              .setJavaCallback(this.crashCallback)
              .setNativeRethrow(true)
              .setNativeLogCountMax(10)
              .setNativeDumpAllThreadsWhiteList(new String[]{"^xcrash\\.sample$", "^Signal Catcher$", "^Jit thread pool$", ".*(R|r)ender.*", ".*Chrome.*"})
              .setNativeDumpAllThreadsCountMax(10)
              .setNativeCallback(this.nativeCrashCallback)
              .setAnrRethrow(true)
              .setAnrLogCountMax(10)
              .setAnrCallback(this.anrCallback).setPlaceholderCountMax(3).setPlaceholderSizeKb(512)
              .setLogDir(application.getExternalFilesDir("xcrash").toString()).setLogFileMaintainDelayMs(1000));
      // Runs after XCrash.init on another thread, so leftover files are sent without blocking the
      // caller.
      ExecutorUtils.runExecutorService(() -> {
          this.sendPendingLogs();
      });
      IntentFilter filter = new IntentFilter();
      filter.addAction("android.intent.action.BATTERY_CHANGED");
      // BATTERY_CHANGED is a sticky broadcast, so the current state is delivered right after
      // registration and batteryTemperature is usually set soon after init.
      application.registerReceiver(new BroadcastReceiver() {
         @Override
         public void onReceive(Context context, Intent intent) {
            CrashReportManager.this.batteryTemperature = intent.getIntExtra("temperature", 0);
            Log.d("XcrashManager", "battery temperature  : " + CrashReportManager.this.batteryTemperature);
         }
      }, filter);
      Log.d("XcrashManager", "registerReceiver  BATTERY ");
   }
}
