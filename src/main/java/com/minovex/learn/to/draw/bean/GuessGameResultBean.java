/*
 * Records one guess game result: a list of UploadImageBean entries, the level, the rounds passed
 * and the total duration as a long.
 */
package com.minovex.learn.to.draw.bean;

import java.util.ArrayList;

public class GuessGameResultBean {
    /**
     * Package-private like the other fields, so classes in this package can read them without the
     * getters.
     */
    ArrayList<UploadImageBean> competition;

    int level;
    int round_pass;//回合通过
    long total_duration;//耗时
    public ArrayList<UploadImageBean> getCompetition() {
        return competition;
    }

    public int getLevel() {
        return level;
    }

    public int getRound_pass() {
        return round_pass;
    }

    public long getTotal_duration() {
        return total_duration;
    }

    public void setCompetition(ArrayList<UploadImageBean> competition) {
        this.competition = competition;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setRound_pass(int round_pass) {
        this.round_pass = round_pass;
    }

    public void setTotal_duration(long total_duration) {
        this.total_duration = total_duration;
    }

    /**
     * Calls competition.toString() directly, so printing throws NullPointerException while
     * competition is null; set it first.
     */
    @Override
    public String toString() {
        return "GuessGameResultBean{" +
                "competition=" + competition.toString() +
                ", round_pass=" + round_pass +
                ", level=" + level +
                ", total_duration=" + total_duration +
                '}';
    }
}
