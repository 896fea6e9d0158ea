/*
 * Holds the settings the A/B SDK starts from. Most fields are filled through setters that return
 * this, so calls chain, as in new AbInitParams().setContext(c).setShowLog(true). The group id is
 * filled apart from that chain. checkNecessaryParams tests only the values the SDK cannot start
 * without.
 */
package com.minovex.abtest.model;

import android.content.Context;

import com.minovex.abtest.AbTestManager;

/**
 * What the A/B test SDK is started with.
 */
public class AbInitParams {

    private Context context;
    private boolean debug;
    private boolean showLog;
    private String productionId;
    private String defaultConfigFileName;
    private boolean dyeing;
    /**
     * Decides whether the result comes from the local config only or from the server within a wait
     * time. It is required.
     */
    private AbResultMode abResultMode;
    /**
     * Required: receives the A/B result.
     */
    private AbTestManager.AbResultCallback abResultCallback;
    /**
     * Required: every event built in AbEventManager is sent through it, so a null value would fail
     * there.
     */
    private AbTestManager.EventCallback eventCallback;
    /**
     * Has a void setter, so it cannot be part of the setter chain and is set in a separate
     * statement.
     */
    private String groupId;

    public AbInitParams setContext(Context context) {
        this.context = context;
        return this;
    }

    public AbInitParams setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public AbInitParams setShowLog(boolean showLog) {
        this.showLog = showLog;
        return this;
    }

    public AbInitParams setProductionId(String productionId) {
        this.productionId = productionId;
        return this;
    }

    public AbInitParams setDefaultConfigFileName(String defaultConfigFileName) {
        this.defaultConfigFileName = defaultConfigFileName;
        return this;
    }

    public AbInitParams setDyeing(boolean dyeing) {
        this.dyeing = dyeing;
        return this;
    }

    public AbInitParams setAbResultMode(AbResultMode abResultMode) {
        this.abResultMode = abResultMode;
        return this;
    }

    public AbInitParams setAbResultCallback(AbTestManager.AbResultCallback abResultCallback) {
        this.abResultCallback = abResultCallback;
        return this;
    }

    public AbInitParams setEventCallback(AbTestManager.EventCallback eventCallback) {
        this.eventCallback = eventCallback;
        return this;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public Context getContext() {
        return context;
    }

    public boolean isShowLog() {
        return showLog;
    }

    public String getProductionId() {
        return productionId;
    }

    public String getDefaultConfigFileName() {
        return defaultConfigFileName;
    }

    public boolean isDyeing() {
        return dyeing;
    }

    public AbResultMode getAbResultMode() {
        return abResultMode;
    }

    public AbTestManager.AbResultCallback getAbResultCallback() {
        return abResultCallback;
    }

    public AbTestManager.EventCallback getEventCallback() {
        return eventCallback;
    }

    public String getGroupId() {
        return groupId;
    }

    /**
     * Throws when a value the SDK cannot start without is missing.
     */
    public void checkNecessaryParams() {
        // productionId, debug, showLog, dyeing and groupId are not checked. When one is left
        // unset, its field keeps the Java default, null or false.
        if (context == null || defaultConfigFileName == null || abResultMode == null
                || abResultCallback == null || eventCallback == null) {
            throw new IllegalArgumentException("AbInitParams: context, config file, result mode and callbacks are required");
        }
    }
}
