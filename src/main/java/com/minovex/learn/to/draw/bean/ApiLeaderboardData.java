/*
 * Splits a leaderboard response into the current user's own ApiUserScoreBean entry and a list of
 * other users' entries; both references stay null until set and are returned as stored.
 */
package com.minovex.learn.to.draw.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ApiLeaderboardData implements Serializable {
    private ApiUserScoreBean myData;
    private ArrayList<ApiUserScoreBean> otherData;

    public ApiUserScoreBean getMyData() {
        return myData;
    }

    public ArrayList<ApiUserScoreBean> getOtherData() {
        return otherData;
    }

    public void setMyData(ApiUserScoreBean myData) {
        this.myData = myData;
    }

    public void setOtherData(ArrayList<ApiUserScoreBean> otherData) {
        this.otherData = otherData;
    }
}
