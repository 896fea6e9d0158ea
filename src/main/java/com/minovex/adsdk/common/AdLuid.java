/*
 * A lazily created singleton that holds the luid, caches it in a volatile field and saves it to
 * the ad preferences under adsdk_luid.
 */
package com.minovex.adsdk.common;

import android.content.Context;
import android.text.TextUtils;

import com.minovex.adsdk.common.util.LogUtil;

/**
 * Get & save luid.
 */
public class AdLuid {
    static final String TAG = "ADSDK_AdLuid";

    static final String LUID_KEY = "adsdk_luid";

    private volatile String luid = "";//内存缓存，先从内存中读取

    private static volatile AdLuid instance;


    public static AdLuid getInstance() {
        if (instance == null) {
            synchronized (AdLuid.class) {
                if (instance == null) {
                    instance = new AdLuid();
                }
            }

        }

        return instance;
    }

    /**
     * A value read from preferences is returned without filling the field, so preferences are read
     * on each call until setLuid runs. A null context gives an empty string.
     */
    public String getLuid(Context context) {
        if (!TextUtils.isEmpty(luid)) {// 如果内存有时，直接返回
            return luid;
        }
        if (context != null) {// 获取不到，再从 sp里获取
            LogUtil.i(TAG, "getLuid() from sp");
            return ConfigUtils.getString(context, LUID_KEY, "");
        }
        return "";
    }

    /**
     * Empty or null values are ignored, so a saved luid cannot be cleared through here.
     */
    public void setLuid(Context context, String luid) {
        if (TextUtils.isEmpty(luid))
            return;
        LogUtil.i(TAG, "setLuid() luid = " + luid);
        this.luid = luid;
        // 存入sp
        ConfigUtils.setString(context, LUID_KEY, this.luid);
    }

}
