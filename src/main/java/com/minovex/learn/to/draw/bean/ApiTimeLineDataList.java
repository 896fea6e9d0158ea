/*
 * Combines an ApiBannerDataList with a list of SingleDateData entries; the timelineData field is
 * read and written through getTimeLineData and setTimeLineData, whose capitalisation differs from
 * the field's.
 */
package com.minovex.learn.to.draw.bean;

import java.util.ArrayList;

public class ApiTimeLineDataList {
    private ApiBannerDataList bannerData;
    private ArrayList<SingleDateData> timelineData;
    public ApiBannerDataList getBannerData() {
        return bannerData;
    }

    public ArrayList<SingleDateData> getTimeLineData() {
        return timelineData;
    }

    public void setBannerData(ApiBannerDataList bannerData) {
        this.bannerData = bannerData;
    }

    public void setTimeLineData(ArrayList<SingleDateData> timeLineData) {
        this.timelineData = timeLineData;
    }
}
