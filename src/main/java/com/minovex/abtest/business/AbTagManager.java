package com.minovex.abtest.business;

import com.minovex.abtest.model.AbInitParams;

import java.util.HashMap;
import java.util.Map;

/**
 * Remembers, for each parameter read, the tag of the experiment it came from, so a later dyeing
 * of that name can find it; and the tag each name was last dyed with.
 */
public class AbTagManager {

    private final Map<String, String> cachedTags = new HashMap<>();
    private final Map<String, String> lastDyeingTags = new HashMap<>();

    public static AbTagManager get() {
        return Holder.instance;
    }

    public void init(AbInitParams initParams) {
    }

    public synchronized void cacheDyeingTag(String key) {
        String tag = AbDataManager.get().getTagFromParamsKey(key);
        if (tag != null && !tag.isEmpty()) {
            cachedTags.put(key, tag);
        }
    }

    public void cacheDyeingTag(Map<String, Object> params) {
        if (params == null) {
            return;
        }
        for (String key : params.keySet()) {
            cacheDyeingTag(key);
        }
    }

    public synchronized String getCacheDyeingTag(String key) {
        return cachedTags.get(key);
    }

    public synchronized String getLastDyeingTag(String key) {
        return lastDyeingTags.get(key);
    }

    public synchronized void cacheLastDyeingTag(String key, String tag) {
        lastDyeingTags.put(key, tag);
    }

    private static final class Holder {
        private static final AbTagManager instance = new AbTagManager();
    }
}
