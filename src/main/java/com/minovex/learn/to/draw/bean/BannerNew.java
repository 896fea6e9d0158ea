/*
 * Describes one banner as public fields: version and click count as ints, the display flag isShow
 * as a String, plus text, image, deep link and content lines.
 */
package com.minovex.learn.to.draw.bean;

import java.io.Serializable;
import java.util.Arrays;

public class BannerNew implements Serializable {
    public int bannerVersion;
    public String buttonText;
    public int clickTimes;
    public String[] contentList;
    public String deepLink;
    public String image;
    public String isShow;
    public String title;

    /**
     * Labeled Banner; clickTimes is printed in quotes although it is an int, e.g. clickTimes='2',
     * and a null contentList prints as null.
     */
    @Override
    public String toString() {
        return "Banner{" +
                "bannerVersion=" + bannerVersion +
                ", buttonText='" + buttonText + '\'' +
                ", clickTimes='" + clickTimes + '\'' +
                ", contentList=" + Arrays.toString(contentList) +
                ", deepLink='" + deepLink + '\'' +
                ", image='" + image + '\'' +
                ", isShow='" + isShow + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}
