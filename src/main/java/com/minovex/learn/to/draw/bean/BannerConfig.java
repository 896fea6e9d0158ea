/*
 * Pairs a string config version with one BannerNew, both public fields that also have getters.
 */
package com.minovex.learn.to.draw.bean;

import java.io.Serializable;

public class BannerConfig implements Serializable {
    public String configVersion;
    public BannerNew newBannerConfig;

    public String getConfigVersion() {
        return configVersion;
    }

    public BannerNew getNewBannerConfig() {
        return newBannerConfig;
    }

    /**
     * Prints only configVersion and leaves the banner out; for version "3" the result is
     * BannerConfig{, configVersion='3'}.
     */
    @Override
    public String toString() {
        return "BannerConfig{" +  "" +
                ", configVersion='" + configVersion + '\'' +
                '}';
    }
}
