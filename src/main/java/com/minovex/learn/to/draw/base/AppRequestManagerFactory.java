/*
 * Supplies connectivity monitors for Glide and offers checks on the device brand and on SDK levels
 * below 23.
 */
package com.minovex.learn.to.draw.base;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.ConnectivityMonitor;
import com.bumptech.glide.manager.ConnectivityMonitorFactory;

public class AppRequestManagerFactory implements ConnectivityMonitorFactory {
    static boolean isHuaweiOrHonor() {
        // Lower-cased with the default locale and matched as substrings, so brand text containing
        // either word, in any case, matches.
        String brand = Build.BRAND.toLowerCase();
        return brand.contains("huawei") || brand.contains("honor");
    }

    public static boolean isHuaweiPreMarshmallow() {
        // Both must hold: a matching brand and an SDK level of 22 or lower.
        return isHuaweiOrHonor() && Build.VERSION.SDK_INT < 23;
    }

    // Always hands out a monitor that does nothing
    @Override
    @NonNull
    public ConnectivityMonitor build(@NonNull Context context, @NonNull ConnectivityMonitor.ConnectivityListener listener) {
        // The listener is never called and the context is unused, so requests get no
        // connectivity-change callbacks from this monitor.
        return new ConnectivityMonitor() {
            @Override
            public void onDestroy() {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onStop() {
            }
        };
    }
}
