/*
 * Holds one gallery entry: creation time, evaluation text and its translation, figure, id, score,
 * an ImageInfo and the posting UserInfo, all private with getters and setters. Every field is a
 * String except the two nested objects.
 */
package com.minovex.learn.to.draw.bean;

import com.minovex.learn.to.draw.login.UserInfo;

import app.util2.StringUtils;

public class GalleryItemBean {
    private String c_time;
    private String evaluation;
    private String figure;
    private String id;
    private ImageInfo imageInfo;
    private String score;
    private String translated_evaluation;
    private UserInfo userInfo;
    public String getC_time() {
        return c_time;
    }

    public String getEvaluation() {
        return evaluation;
    }

    public String getFigure() {
        return figure;
    }

    public String getId() {
        return id;
    }

    public ImageInfo getImageInfo() {
        return imageInfo;
    }

    /**
     * Returns "0" whenever StringUtils.isEmpty reports the stored score as empty, so callers never
     * get that empty value back; the field itself is left unchanged.
     */
    public String getScore() {
        if (StringUtils.isEmpty(score)) {
            return "0";
        }
        return score;
    }

    public String getTranslated_evaluation() {
        return translated_evaluation;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setC_time(String c_time) {
        this.c_time = c_time;
    }

    public void setEvaluation(String evaluation) {
        this.evaluation = evaluation;
    }

    public void setFigure(String figure) {
        this.figure = figure;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageInfo(ImageInfo imageInfo) {
        this.imageInfo = imageInfo;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setTranslated_evaluation(String translated_evaluation) {
        this.translated_evaluation = translated_evaluation;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
