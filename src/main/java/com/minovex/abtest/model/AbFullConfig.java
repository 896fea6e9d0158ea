package com.minovex.abtest.model;

import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

/**
 * The A/B config (assets/abtest/abtest_config.json): its version and experiments. Each
 * experiment splits the group ids 0-99 into groups; a group gives the experiment's parameter
 * values.
 */
public class AbFullConfig {

    private long versionCode;
    private List<Experiment> experiments;

    public static AbFullConfig getFromJson(Gson gson, String json) {
        if (json == null) {
            return null;
        }
        try {
            return gson.fromJson(json, AbFullConfig.class);
        } catch (Exception e) {
            return null;
        }
    }

    public long getVersionCode() {
        return versionCode;
    }

    public List<Experiment> getExperiments() {
        return experiments;
    }

    public static class Experiment {
        String name;
        boolean publish;
        List<Group> groups;
    }

    public static class Group {
        String tag;
        int from;
        int to;
        Map<String, Object> params;
    }
}
