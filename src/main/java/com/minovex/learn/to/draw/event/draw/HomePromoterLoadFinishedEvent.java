/*
 * Wraps one BannerNew for subscribers; the setter can swap it. The constructor keeps the passed
 * reference rather than a copy.
 */
package com.minovex.learn.to.draw.event.draw;

import com.minovex.learn.to.draw.bean.BannerNew;

public class HomePromoterLoadFinishedEvent {

    private BannerNew bannerBean;

    public HomePromoterLoadFinishedEvent(BannerNew bannerBean) {
        this.bannerBean = bannerBean;
    }


    public BannerNew getBannerBean() {
        return bannerBean;
    }

    public void setBannerBean(BannerNew bannerBean) {
        this.bannerBean = bannerBean;
    }
}
