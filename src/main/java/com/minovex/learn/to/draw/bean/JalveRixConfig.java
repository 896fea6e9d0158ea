/*
 * Pairs an int config version with a list of ColorEffectOnLine entries in public fields; toString
 * prints both, the list through its elements' own toString.
 */
package com.minovex.learn.to.draw.bean;

import java.util.ArrayList;

public class JalveRixConfig {
    public  int configVersion;
    public ArrayList<ColorEffectOnLine> jalveRix;

    @Override
    public String toString() {
        return "PhotoFrameConfig{" +
                "configVersion=" + configVersion +
                ", photoFrame=" + jalveRix +
                '}';
    }

    /**
     * Leaves configVersion at 0 and jalveRix null.
     */
    public JalveRixConfig(){}
}
