package com.minovex.learn.to.draw.base;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

public class AppRequestManagerFactory implements com.bumptech.glide.manager.d_2 {
    static boolean isHuaweiOrHonor() {
        // Substring match on the lower-cased brand, so "HUAWEI" and "Honor" both count.
        String brand = Build.BRAND.toLowerCase();
        return brand.contains("huawei") || brand.contains("honor");
    }

    public static boolean isHuaweiPreMarshmallow() {
        return isHuaweiOrHonor() && Build.VERSION.SDK_INT < 23;
    }

    // Always hands out a monitor that does nothing
    @Override
    @NonNull
    public com.bumptech.glide.manager.c_2 a(@NonNull Context context, @NonNull com.bumptech.glide.manager.c_2.a_2 listener) {
        // The listener passed in is never stored or called.
        return new com.bumptech.glide.manager.c_2() {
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
