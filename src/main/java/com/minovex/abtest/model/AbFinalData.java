/*
 * Builds and parses the user's stored A/B result. createFromConfigData turns the user's group id
 * into a number and, for each experiment, keeps the first group whose from..to range holds it.
 * mergeFullConfigData rebuilds the result from a newer config and then puts back the stored hits
 * of experiments with the same name, so a group stays fixed once it is assigned.
 */
package com.minovex.abtest.model;

import com.google.gson.Gson;
import com.minovex.abtest.bridge.AbUserTagData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The user's A/B result: for each experiment, the group the user's group id falls in, with its
 * tag and parameter values.
 */
public class AbFinalData {

    String groupId;
    List<Hit> hits = new ArrayList<>();

    static class Hit {
        String experiment;
        String tag;
        boolean publish;
        Map<String, Object> params;
    }

    public static AbFinalData getFromJson(Gson gson, String json) {
        // Returns null for null input or for JSON that Gson cannot parse, so callers must handle a
        // missing result.
        if (json == null) {
            return null;
        }
        try {
            return gson.fromJson(json, AbFinalData.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Experiments already hit keep their group; the config's new experiments are added.
     */
    public static AbFinalData mergeFullConfigData(AbFinalData old, AbFullConfig config, AbInitParams params, AbUserTagData userTag) {
        // An existing result keeps its own group id, so the stored split survives a new config.
        String groupId = old != null ? old.groupId : params.getGroupId();
        AbFinalData merged = createFromConfigData(params, groupId, config, userTag);
        if (old != null && old.hits != null) {
            // Old hits replace new ones by experiment name, and the last matching old hit wins.
            // Only the merged list is walked, so an experiment no longer in the config is dropped.
            for (int i = 0; i < merged.hits.size(); i++) {
                for (Hit kept : old.hits) {
                    if (kept.experiment.equals(merged.hits.get(i).experiment)) {
                        merged.hits.set(i, kept);
                    }
                }
            }
        }
        return merged;
    }

    public static AbFinalData createFromConfigData(AbInitParams params, String groupId, AbFullConfig config, AbUserTagData userTag) {
        AbFinalData data = new AbFinalData();
        data.groupId = groupId;
        if (config == null || config.getExperiments() == null) {
            return data;
        }
        int group = parseGroup(groupId);
        for (AbFullConfig.Experiment experiment : config.getExperiments()) {
            if (experiment.groups == null) {
                continue;
            }
            for (AbFullConfig.Group candidate : experiment.groups) {
                // Ranges are inclusive. With group id 42, a group 0-49 matches and later groups of
                // that experiment are not tried.
                if (group >= candidate.from && group <= candidate.to) {
                    Hit hit = new Hit();
                    hit.experiment = experiment.name;
                    hit.tag = candidate.tag;
                    hit.publish = experiment.publish;
                    hit.params = candidate.params;
                    data.hits.add(hit);
                    break;
                }
            }
        }
        return data;
    }

    private static int parseGroup(String groupId) {
        try {
            return Integer.parseInt(groupId);
        } catch (Exception e) {
            // A group id that is not a number counts as 0, so it falls into whichever group range
            // holds 0.
            return 0;
        }
    }
}
