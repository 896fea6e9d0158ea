/*
 * Wraps an int duration and a list of PromoterNewBean banners, both public fields that start as 0
 * and null.
 */
package com.minovex.learn.to.draw.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class PromoterConfig implements Serializable {
    public int duration;
    public ArrayList<PromoterNewBean> bannerList;

    /**
     * Returns the bannerList field itself rather than a copy, so changes made through the returned
     * list change this config.
     */
    public ArrayList<PromoterNewBean> getNewPromoterConfig() {
        return bannerList;
    }

    @Override
    public String toString() {
        return "PromoterConfig{" +
                ", bannerList=" + bannerList +
                ", duration=" + duration +
                '}';
    }
}
