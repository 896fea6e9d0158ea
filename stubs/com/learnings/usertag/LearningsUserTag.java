/* Stand-in for the user-tag SDK com.learnings.usertag (a private service SDK no registry serves): only the members the app calls, with the tags it can work out on the device itself; attribution stays unknown. */
package com.learnings.usertag;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.DisplayMetrics;

import com.learnings.usertag.data.AfData;
import com.learnings.usertag.data.TagData;
import com.learnings.usertag.data.tag.AdValueTag;
import com.learnings.usertag.data.tag.DeviceCategoryTag;
import com.learnings.usertag.data.tag.DeviceResolutionTag;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Works the tags out from the running app's package and the device each time they are asked for.
 * Tags never change while the app runs, so update listeners are kept but not called.
 */
public class LearningsUserTag {

    private static final List<UserTagUpdateListener> listeners = new ArrayList<>();

    public static UserTagData getUserTagData() {
        Context context = currentApplication();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int shortSidePx = Math.min(metrics.widthPixels, metrics.heightPixels);

        String firstVersion = "";
        long firstInstallTime = 0;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            firstVersion = info.versionName;
            firstInstallTime = info.firstInstallTime;
        } catch (Exception ignored) {
        }
        int livingDay = (int) TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - firstInstallTime);

        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
        double ramMb = memoryInfo.totalMem / (1024.0 * 1024.0);

        UserTagData.InnerTagData inner = new UserTagData.InnerTagData(
                new AfData(null, null, null),
                new TagData(AdValueTag.UNSET, null),
                firstVersion,
                firstInstallTime,
                new TagData(DeviceResolutionTag.of(shortSidePx), shortSidePx),
                new TagData(DeviceCategoryTag.of(shortSidePx / metrics.density), shortSidePx / metrics.density),
                new TagData(null, ramMb),
                livingDay,
                Build.VERSION.RELEASE);
        return new UserTagData(inner);
    }

    public static synchronized void addUserTagUpdateListener(UserTagUpdateListener listener) {
        listeners.add(listener);
    }

    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("no application", e);
        }
    }
}
