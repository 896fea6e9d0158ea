/*
 * User and device tags that A/B results may depend on, serialized with the shared Gson.
 * updateAreaCheckData stores the current JSON as a snapshot. needUpdateParams compares a later
 * instance's JSON with that snapshot to tell whether any tag changed.
 */
package com.minovex.abtest.bridge;

import android.content.Context;

import com.minovex.abtest.model.AbFullConfig;
import com.minovex.abtest.util.AbSharedUtil;
import com.minovex.abtest.util.AbTestUtil;

import java.util.Map;

/**
 * The user tags the A/B result may depend on.
 */
public class AbUserTagData {

    private static final String KEY_AREA_CHECK = "abtest-area_check_data";

    private String firstAppVersion;
    private long firstInstallTime;
    private String deviceResolution;
    private String deviceCategory;
    private double deviceRam;
    private String mediaSource;
    private String campaignId;
    private int livingDay;
    private String osVersion;
    /**
     * Gson skips transient fields, so otherData never appears in the JSON and its changes never
     * count as a tag change.
     */
    private transient Map<String, Object> otherData;

    public void setFirstAppVersion(String firstAppVersion) {
        this.firstAppVersion = firstAppVersion;
    }

    public void setFirstInstallTime(long firstInstallTime) {
        this.firstInstallTime = firstInstallTime;
    }

    public void setDeviceResolution(String deviceResolution) {
        this.deviceResolution = deviceResolution;
    }

    public void setDeviceCategory(String deviceCategory) {
        this.deviceCategory = deviceCategory;
    }

    public void setDeviceRam(double deviceRam) {
        this.deviceRam = deviceRam;
    }

    public void setMediaSource(String mediaSource) {
        this.mediaSource = mediaSource;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public void setLivingDay(int livingDay) {
        this.livingDay = livingDay;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setOtherData(Map<String, Object> otherData) {
        this.otherData = otherData;
    }

    /**
     * True when tags were saved with an earlier result and have changed since.
     */
    public static boolean needUpdateParams(Context context, AbUserTagData userTag) {
        String saved = AbSharedUtil.getStringValue(context, KEY_AREA_CHECK);
        // Returns false when no snapshot is saved, so tags never stored do not ask for an update.
        // The check compares whole JSON strings, so it relies on Gson writing the fields the same
        // way each time.
        return saved != null && !saved.equals(AbTestUtil.getGson().toJson(userTag));
    }

    public static void updateAreaCheckData(Context context, AbFullConfig config, AbUserTagData userTag) {
        // Overwrites any earlier snapshot with the tags as they are now.
        AbSharedUtil.setStringValue(context, KEY_AREA_CHECK, AbTestUtil.getGson().toJson(userTag));
    }

    @Override
    public String toString() {
        // Same JSON as the snapshot, so logged text matches what needUpdateParams compares.
        return AbTestUtil.getGson().toJson(this);
    }
}
