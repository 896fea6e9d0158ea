/*
 * Flattens the hit experiments of an AbFinalData into one parameter map, remembering which
 * experiment tag each parameter came from. It also tracks which of the hit tags have been dyed.
 * Dyed tags persist across runs as one comma-joined string: serializationDyeingTag writes it,
 * deserializationDyeingTag reads it back, and create keeps only the tags still among the current
 * hits.
 */
package com.minovex.abtest.model;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The A/B result in use: all parameter values, the tags of all hit experiments, and the tags the
 * user has been dyed with (experiments whose feature was actually reached).
 */
public class AbTestData {

    /**
     * Maps parameter name to value across all hits. When two hits share a name, the later hit's
     * value and tag overwrite the earlier ones.
     */
    private final Map<String, Object> data = new HashMap<>();
    /**
     * Holds only the parameters of experiments whose publish flag is set.
     */
    private final Map<String, Object> publishData = new HashMap<>();
    private final Map<String, String> keyTags = new HashMap<>();
    /**
     * Both tag sets keep insertion order, so the joined strings list tags in hit order or dyeing
     * order.
     */
    private final Set<String> allTags = new LinkedHashSet<>();
    private final Set<String> dyeingTags = new LinkedHashSet<>();

    public static AbTestData create(AbFinalData finalData, Set<String> lastDyeingTags) {
        AbTestData abTestData = new AbTestData();
        if (finalData != null && finalData.hits != null) {
            for (AbFinalData.Hit hit : finalData.hits) {
                abTestData.allTags.add(hit.tag);
                if (hit.params == null) {
                    continue;
                }
                for (Map.Entry<String, Object> entry : hit.params.entrySet()) {
                    Object value = entry.getValue();
                    // Gson reads JSON numbers as doubles; whole numbers are kept as ints.
                    if (value instanceof Double && ((Double) value) == Math.rint((Double) value)) {
                        // For example, 3.0 becomes Integer 3 while 2.5 stays a Double.
                        value = ((Double) value).intValue();
                    }
                    abTestData.data.put(entry.getKey(), value);
                    abTestData.keyTags.put(entry.getKey(), hit.tag);
                    if (hit.publish) {
                        abTestData.publishData.put(entry.getKey(), value);
                    }
                }
            }
        }
        // Dyed tags from an earlier run whose experiment is no longer hit are dropped here.
        for (String tag : lastDyeingTags) {
            if (abTestData.allTags.contains(tag)) {
                abTestData.dyeingTags.add(tag);
            }
        }
        return abTestData;
    }

    public static String serializationDyeingTag(AbTestData abTestData) {
        return TextUtils.join(",", abTestData.dyeingTags);
    }

    public static Set<String> deserializationDyeingTag(String tags) {
        Set<String> set = new LinkedHashSet<>();
        // A null or empty string gives an empty set.
        if (!TextUtils.isEmpty(tags)) {
            for (String tag : tags.split(",")) {
                set.add(tag);
            }
        }
        return set;
    }

    /**
     * @return true when the tag was not dyed before
     */
    public boolean dyeing(String name, String tag) {
        // The check order matters. A tag outside the hits is refused before add, so it is never
        // recorded. add returns false for a tag already dyed.
        return allTags.contains(tag) && dyeingTags.add(tag);
    }

    public void removeLastDyeingTag(String tag) {
        if (tag != null) {
            dyeingTags.remove(tag);
        }
    }

    public String getDyeingTag() {
        return TextUtils.join(",", dyeingTags);
    }

    public String getAllTag() {
        return TextUtils.join(",", allTags);
    }

    public Map<String, Object> getData() {
        return data;
    }

    public Map<String, Object> getPublishData() {
        return publishData;
    }

    public String getTagFromParamsKey(String key) {
        String tag = keyTags.get(key);
        // Unknown keys give an empty string, not null.
        return tag == null ? "" : tag;
    }
}
