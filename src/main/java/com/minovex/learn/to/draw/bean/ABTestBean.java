/*
 * Holds an integer config version alongside one ABTestDataBean payload; both are plain fields with
 * getters and setters, and data stays null until set.
 */
package com.minovex.learn.to.draw.bean;

public class ABTestBean {
    private int configVersion;
    private ABTestDataBean data;

    public int getConfigVersion() {
        return configVersion;
    }

    public ABTestDataBean getData() {
        return data;
    }

    public void setConfigVersion(int configVersion) {
        this.configVersion = configVersion;
    }

    public void setData(ABTestDataBean data) {
        this.data = data;
    }
}
