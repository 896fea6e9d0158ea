/*
 * Holds one process-wide config object, created lazily by the nested holder class on the first
 * getInstance call.
 */
package app.config;

import android.text.TextUtils;

/**
 * Global Config
 */

public class AppConfig {

    private String name;

    private int index = -1;

    private long time;

    private boolean enabled;

    private AppConfig() {

    }

    public static AppConfig getInstance() {
        return Holder.instance;
    }

    public long getTime() {
        return time;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * False for both a null and an empty name.
     */
    public boolean hasName() {
        return !TextUtils.isEmpty(getName());
    }

    private static class Holder {
        private static final AppConfig instance = new AppConfig();
    }
}
