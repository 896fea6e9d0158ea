/*
 * Pairs an int config version with a list of PhotoFrame entries; the no-argument constructor
 * leaves the version 0 and the list null until callers assign them.
 */
package com.minovex.learn.to.draw.bean;

import java.util.ArrayList;

public class PhotoFrameConfig {
    public  int configVersion;
    public ArrayList<PhotoFrame> photoFrame;

    @Override
    public String toString() {
        return "PhotoFrameConfig{" +
                "configVersion=" + configVersion +
                ", photoFrame=" + photoFrame +
                '}';
    }

    public PhotoFrameConfig(){}
}
