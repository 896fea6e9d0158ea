/*
 * Public entry point of an A/B test SDK: a single shared instance that forwards reads of
 * experiment parameters to AbDataManager and, on each read, passes the key or the whole map to
 * AbTagManager's cacheDyeingTag. init validates the parameters, initializes both managers and then
 * registers a user-tag observer that feeds tag changes back into AbDataManager. The getters do not
 * check the init flag. The typed getters fall back to the caller's default when the parameter map
 * is null, the key is absent or the value has an unexpected type. Country and group id are read
 * and written through AbTestUtil with a Context.
 */
package com.minovex.abtest;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.minovex.abtest.bridge.AbUserTagData;
import com.minovex.abtest.bridge.AbUserTagManager;
import com.minovex.abtest.business.AbDataManager;
import com.minovex.abtest.business.AbTagManager;
import com.minovex.abtest.model.AbInitParams;
import com.minovex.abtest.util.AbTestLog;
import com.minovex.abtest.util.AbTestUtil;
import com.minovex.abtest.util.AbThreadUtil;

import java.util.Map;

/**
 * Ab test sdk manager entry class
 *
 */
public class AbTestManager {

    /**
     * Set only after both managers' init calls return, so if checkNecessaryParams or a manager
     * init throws, the flag stays false and a later init call runs again.
     */
    private volatile boolean isInit;

    public static AbTestManager getInstance() {
        return Holder.instance;
    }

    private AbTestManager() {
    }

    private void observeUserTag(Context context) {
        // Every tag change is forwarded with the Context captured at init, so the observer keeps
        // that Context referenced.
        AbUserTagManager.get().observeAbUserTagChange((AbUserTagData userTagData) -> AbDataManager.get().observeUserTagToUpdateParams(context, userTagData));
    }

    public void dyeingTag(String tag) {
        // Dyeing is always dispatched through AbThreadUtil.runOnUiThread, whatever thread calls
        // this method.
        AbThreadUtil.runOnUiThread(() -> AbDataManager.get().dyeingAbTest(tag));
    }

    public Object get(String key) {
        Map<String, Object> params = AbDataManager.get().getAllExperiments();
        if (params == null) {
            return null;
        }
        // The key is recorded whenever the map exists, even if the key has no value in it.
        AbTagManager.get().cacheDyeingTag(key);
        return params.get(key);
    }

    public Map<String, Object> getAllExperiments() {
        Map<String, Object> allParams = AbDataManager.get().getAllExperiments();
        AbTagManager.get().cacheDyeingTag(allParams);
        return allParams;
    }

    public Map<String, Object> getAllPublishExperiments() {
        Map<String, Object> allParams = AbDataManager.get().getAllPublishExperiments();
        AbTagManager.get().cacheDyeingTag(allParams);
        return allParams;
    }

    public String getAllTag() {
        return AbDataManager.get().getAllTag();
    }

    /**
     * Get user country
     *
     * @param context
     * @return Country ID
     */
    public String getCountry(Context context) {
        return AbTestUtil.getCountry(context);
    }

    public String getDyeingTag() {
        return AbDataManager.get().getDyeingTag();
    }

    public float getFloat(String key, float defaultValue) {
        Map<String, Object> params = AbDataManager.get().getAllExperiments();
        if (params == null) {
            return defaultValue;
        }
        AbTagManager.get().cacheDyeingTag(key);
        Object value = params.get(key);
        if (value == null) {
            return defaultValue;
        }
        Object obj = value;
        // Any Number is narrowed, e.g. a stored Double 0.75 returns 0.75f and a Long 3 returns
        // 3.0f.
        if (obj instanceof Number) {
            return ((Number) obj).floatValue();
        }
        return defaultValue;
    }

    /**
     * Acquiring A/B test group identifier
     * @param context
     * @return A/B test group identifier
     */
    public String getGroupId(Context context) {
        return AbTestUtil.getGroupId(context);
    }

    public int getInt(String key, int defaultValue) {
        Map<String, Object> params = AbDataManager.get().getAllExperiments();
        if (params == null) {
            return defaultValue;
        }
        AbTagManager.get().cacheDyeingTag(key);
        Object value = params.get(key);
        if (value == null) {
            return defaultValue;
        }
        Object obj = value;
        // Only a boxed Integer matches; a stored Long 5 or Double 5.0 returns defaultValue.
        if (obj instanceof Integer) {
            return (Integer) obj;
        }
        return defaultValue;
    }

    public String getString(String key) {
        Map<String, Object> params = AbDataManager.get().getAllExperiments();
        if (params == null) {
            return null;
        }
        Object obj = params.get(key);
        AbTagManager.get().cacheDyeingTag(key);
        // Non-string values are converted with toString, e.g. an Integer 7 comes back as "7".
        return obj == null ? null : obj.toString();
    }

    /**
     * Initializing A/B test
     * @param initParams initialization parameters
     */
    public void init(@NonNull AbInitParams initParams) {
        if (isInit) {
            return;
        }
        AbTestLog.setShowLog(initParams.isShowLog());
        initParams.checkNecessaryParams();
        AbDataManager.get().init(initParams);
        AbTagManager.get().init(initParams);
        // The flag is set before the observer is registered.
        isInit = true;
        observeUserTag(initParams.getContext());
    }

    /**
     * Setting user country
     *
     * @param context
     * @param country Country ID
     */
    public void setCountry(Context context, String country) {
        AbTestUtil.setCountry(context, country);
    }

    /**
     * Setting A/B test group identifier
     * @param context
     * @param group A/B test group identifier
     */
    public void setGroupId(Context context, String group) {
        AbTestUtil.setGroupId(context, group);
    }

    /**
     * The nested holder is initialized on the first getInstance call, and JVM class initialization
     * creates the instance exactly once even across threads.
     */
    private static final class Holder {
        private static final AbTestManager instance = new AbTestManager();
    }

    public interface AbResultCallback {
        void onResult(boolean ret);
    }

    public interface EventCallback {
        void sendEvent(String event, Bundle params);

        void setEventProperty(String key, String value);

        void setUserProperty(String key, String value);
    }
}
