/*
 * Carries a list of PromoterNewBean from sender to subscribers, readable and replaceable through a
 * getter and setter.
 */
package com.minovex.learn.to.draw.event.draw;

import com.minovex.learn.to.draw.bean.PromoterNewBean;

import java.util.ArrayList;

public class HomeBannerLoadFinishedEvent {
    private ArrayList<PromoterNewBean> promoterNewBeanArrayList;

    public HomeBannerLoadFinishedEvent(ArrayList<PromoterNewBean> promoterNewBeanArrayList) {
        // Stores the caller's list reference as is, so sender and receivers share one list and
        // later changes by either are seen by both.
        this.promoterNewBeanArrayList = promoterNewBeanArrayList;
    }

    public ArrayList<PromoterNewBean> getPromoterNewBeanArrayList() {
        return promoterNewBeanArrayList;
    }

    public void setPromoterNewBeanArrayList(ArrayList<PromoterNewBean> promoterNewBeanArrayList) {
        this.promoterNewBeanArrayList = promoterNewBeanArrayList;
    }
}
