/*
 * Holds one ranked user's avatar, name, level, finished count, time cost and position, readable
 * only through getters because no setters or constructor arguments exist.
 */
package com.minovex.learn.to.draw.bean;

import java.io.Serializable;

/**
 * One leaderboard entry; costTime is in milliseconds.
 */
public class ApiUserScoreBean implements Serializable {
    private String avatar;
    private String name;
    private int level;
    private int finishedCount;
    /**
     * A long, so a value such as 90000 means ninety seconds.
     */
    private long costTime;
    private int position;

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public int getLevel() {
        return level;
    }

    public int getFinishedCount() {
        return finishedCount;
    }

    public long getCostTime() {
        return costTime;
    }

    public int getPosition() {
        return position;
    }
}
