/*
 * Wraps one CheckAppBean with an integer config version; the nested bean stays null until
 * setCheckApp is called.
 */
package com.minovex.learn.to.draw.bean;

import java.io.Serializable;

public class CheckAppConfig implements Serializable {
    private int configVersion;
    private CheckAppBean checkApp;

    public CheckAppBean getCheckApp() {
        return checkApp;
    }

    public int getConfigVersion() {
        return configVersion;
    }

    public void setCheckApp(CheckAppBean checkApp) {
        this.checkApp = checkApp;
    }

    public void setConfigVersion(int configVersion) {
        this.configVersion = configVersion;
    }

    /**
     * Prints the nested bean through CheckAppBean.toString, or null when none was set.
     */
    @Override
    public String toString() {
        return "CheckAppConfig{" +
                "configVersion=" + configVersion +
                ", checkApp=" + checkApp +
                '}';
    }

}
