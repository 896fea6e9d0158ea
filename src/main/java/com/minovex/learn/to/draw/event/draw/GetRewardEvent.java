/*
 * Reward event built in one of two shapes. One holds a DetailDraw only, leaving type at 0 and
 * mCourseName null. The other holds a type code and a name, leaving mDetailDraw null.
 */
package com.minovex.learn.to.draw.event.draw;

import com.minovex.learn.to.draw.bean.DetailDraw;

//领奖,
//1 course 领取
//2 视屏广告领取
//3 一般广告领取
//4 home一般广告领取
public class GetRewardEvent {
    public static final int TYPE_COURSE_REWARD = 1;
    public static final int TYPE_SCORES_VIDEO_REWARD = 2;
    public static final int TYPE_SCORES_ADS_REWARD = 3;
    public static final int TYPE_SCORES_HOME_ADS_REWARD = 4;
    public String mCourseName;
    public int type;
    public DetailDraw mDetailDraw;

    public GetRewardEvent(DetailDraw detailDraw) {
        this.mDetailDraw = detailDraw;
    }


    /**
     * scratchName is kept in mCourseName; the constants name types 1 to 4, but any int is stored
     * unchecked.
     */
    public GetRewardEvent(int type, String scratchName) {
        this.mCourseName = scratchName;
        this.type = type;
    }
}
