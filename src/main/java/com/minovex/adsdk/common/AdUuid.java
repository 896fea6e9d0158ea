package com.minovex.adsdk.common;

import android.content.Context;
import android.text.TextUtils;

import java.util.UUID;

/**
 * The app install's ad user id: made once, then kept in the ad SDK preferences.
 */
public class AdUuid {

    private static final AdUuid instance = new AdUuid();

    public static AdUuid get() {
        return instance;
    }

    private AdUuid() {
    }

    public synchronized String getUuid(Context context) {
        SharedProxy sp = SharedProxy.getAdSdkSharedProxy(context);
        String uuid = sp.getString("adsdk_uuid", "");
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            sp.setString("adsdk_uuid", uuid);
        }
        return uuid;
    }
}
