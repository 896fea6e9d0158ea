package com.minovex.abtest.model;

/**
 * Where the A/B result comes from: the local config only, or the server within a wait time.
 */
public class AbResultMode {

    private final boolean localMode;
    private final int waitTime;

    private AbResultMode(boolean localMode, int waitTime) {
        this.localMode = localMode;
        this.waitTime = waitTime;
    }

    public static AbResultMode createLocalMode() {
        return new AbResultMode(true, 0);
    }

    public boolean isLocalMode() {
        return localMode;
    }

    public int getWaitTime() {
        return waitTime;
    }
}
