/*
 * A singleton reads the current user-tag snapshot from the LearningsUserTag library and turns it
 * into an AbUserTagData. It also forwards that library's tag-update notifications to a
 * BridgeListener, sending a freshly built snapshot each time. The conversion fills fields one
 * after another inside a single try, so a failure at any step leaves the later fields unset, and
 * the partly filled object is still returned. Registration failures are only logged.
 */
package com.minovex.abtest.bridge;

import com.learnings.usertag.LearningsUserTag;
import com.learnings.usertag.UserTagData;
import com.learnings.usertag.data.AfData;
import com.learnings.usertag.data.tag.DeviceCategoryTag;
import com.learnings.usertag.data.tag.DeviceResolutionTag;
import com.minovex.abtest.util.AbTestLog;

import java.util.HashMap;
import java.util.Map;

/**
 * Ab版本标签数据观测者
 */
public class AbUserTagManager {
    public static AbUserTagManager get() {
        return Holder.singleton;
    }

    public interface BridgeListener {
        void onAbUserTagDataChange(AbUserTagData abUserTagData);
    }

    /**
     * The library's update payload is ignored; the listener always receives a new snapshot from
     * generateAbUserTagData. A null listener turns the update into a no-op.
     */
    private void onUserTagUpdated(BridgeListener target, UserTagData data) {
        if (target != null) {
            target.onAbUserTagDataChange(generateAbUserTagData());
        }
    }

    public AbUserTagData generateAbUserTagData() {
        AbUserTagData result = new AbUserTagData();
        try {
            UserTagData userTagObj = LearningsUserTag.getUserTagData();
            UserTagData.InnerTagData innerTagData = userTagObj.getInnerTagData();
            AfData afData = innerTagData.getAfData();
            result.setFirstAppVersion(innerTagData.getFirstAppVersion());
            result.setFirstInstallTime(innerTagData.getFirstInstallTime());
            result.setDeviceResolution(
                    ((DeviceResolutionTag) innerTagData.getDeviceResolutionData().getTag()).getName());
            result.setDeviceCategory(
                    ((DeviceCategoryTag) innerTagData.getDeviceCategoryData().getTag()).getName());
            // The RAM value must be a Double. It is divided by 1024, so 4096 becomes 4.0. A null
            // or non-Double value throws here and stops filling the remaining fields.
            result.setDeviceRam(
                    (Double) innerTagData.getDeviceRamData().getValue() / 1024.0);
            result.setMediaSource(afData.getMediaSource());
            result.setCampaignId(afData.getCampaignId());
            result.setLivingDay(innerTagData.getLivingDay());
            result.setOsVersion(innerTagData.getOsVersion());

            // Entries are copied into a new map instead of keeping the library's map.
            Map<String, Object> otherData = new HashMap<String, Object>();
            otherData.putAll(userTagObj.getAllTagData());
            result.setOtherData(otherData);
        } catch (Throwable any) {
            AbTestLog.log("getCurrentAbUserTagData fail：" + any);
        }
        return result;
    }


    public void observeAbUserTagChange(final BridgeListener target) {
        try {
            LearningsUserTag.addUserTagUpdateListener(data -> onUserTagUpdated(target, data));
        } catch (Throwable any) {
            AbTestLog.log("observeUserTag fail：" + any);
        }
    }

    private AbUserTagManager() {

    }

    /**
     * The instance is created once, on the first get() call, through JVM class initialization.
     */
    private static class Holder {
        private static final AbUserTagManager singleton = new AbUserTagManager();
    }
}
