/* Stand-in for the user-tag SDK com.learnings.usertag (a private service SDK no registry serves): only the members the app calls, with the tags it can work out on the device itself; attribution stays unknown. */
package com.learnings.usertag;

import com.learnings.usertag.data.AfData;
import com.learnings.usertag.data.TagData;

import java.util.HashMap;
import java.util.Map;

/**
 * Wraps one immutable InnerTagData built inside the package; getAllTagData flattens it into a
 * fresh map under snake_case keys, putting the tag names of resolution, category and ad value, the
 * raw RAM value and the plain fields, while afData stays out of the map and getOptimizeGoal and
 * getOptimizeModel always give null.
 */
public class UserTagData {

    private final InnerTagData innerTagData;

    UserTagData(InnerTagData innerTagData) {
        this.innerTagData = innerTagData;
    }

    public InnerTagData getInnerTagData() {
        return innerTagData;
    }

    public Map<String, Object> getAllTagData() {
        Map<String, Object> all = new HashMap<>();
        all.put("first_app_version", innerTagData.firstAppVersion);
        all.put("first_install_time", innerTagData.firstInstallTime);
        all.put("device_resolution", innerTagData.deviceResolutionData.getTag().getName());
        all.put("device_category", innerTagData.deviceCategoryData.getTag().getName());
        all.put("device_ram", innerTagData.deviceRamData.getValue());
        all.put("living_day", innerTagData.livingDay);
        all.put("os_version", innerTagData.osVersion);
        all.put("ad_value", innerTagData.adValueData.getTag().getName());
        return all;
    }

    public static class InnerTagData {
        final AfData afData;
        final TagData adValueData;
        final String firstAppVersion;
        final long firstInstallTime;
        final TagData deviceResolutionData;
        final TagData deviceCategoryData;
        final TagData deviceRamData;
        final int livingDay;
        final String osVersion;

        InnerTagData(AfData afData, TagData adValueData, String firstAppVersion, long firstInstallTime,
                     TagData deviceResolutionData, TagData deviceCategoryData, TagData deviceRamData,
                     int livingDay, String osVersion) {
            this.afData = afData;
            this.adValueData = adValueData;
            this.firstAppVersion = firstAppVersion;
            this.firstInstallTime = firstInstallTime;
            this.deviceResolutionData = deviceResolutionData;
            this.deviceCategoryData = deviceCategoryData;
            this.deviceRamData = deviceRamData;
            this.livingDay = livingDay;
            this.osVersion = osVersion;
        }

        public AfData getAfData() {
            return afData;
        }

        public TagData getAdValueData() {
            return adValueData;
        }

        public String getOptimizeGoal() {
            return null;
        }

        public String getOptimizeModel() {
            return null;
        }

        public String getFirstAppVersion() {
            return firstAppVersion;
        }

        public long getFirstInstallTime() {
            return firstInstallTime;
        }

        public TagData getDeviceResolutionData() {
            return deviceResolutionData;
        }

        public TagData getDeviceCategoryData() {
            return deviceCategoryData;
        }

        /**
         * The value is the total RAM in MB, as a Double.
         */
        public TagData getDeviceRamData() {
            return deviceRamData;
        }

        public int getLivingDay() {
            return livingDay;
        }

        public String getOsVersion() {
            return osVersion;
        }
    }
}
