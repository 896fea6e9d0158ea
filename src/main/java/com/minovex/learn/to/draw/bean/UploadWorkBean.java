/*
 * Describes an uploaded work as a list item: a c_time string, image info, ids, a figure, a score,
 * a read flag, and an evaluation with its teacher, all private behind getters and setters. The
 * constructor sets the inherited beanType to UPLOAD_WORK_BEAN, so code that checks beanType can
 * tell it apart from the other two kinds.
 */
package com.minovex.learn.to.draw.bean;

public class UploadWorkBean extends MyWorkShowBean {
    private String  c_time;
    private ImageInfo imageInfo;
    private String id;
    private String userId;
    private String figure;
    /**
     * The score is kept as a string, unlike the float in Score, so callers that need a number must
     * parse it.
     */
    private String score;
    /**
     * Starts false until setRead is called.
     */
    private boolean read;
    private String evaluation;
    private String evaluatedTeacher;

    /**
     * Sets beanType here rather than leaving it at 0, which would match none of the three kind
     * constants.
     */
    public UploadWorkBean(){
        this.beanType =UPLOAD_WORK_BEAN;
    }

    public String getC_time() {
        return c_time;
    }

    public ImageInfo getImageInfo() {
        return imageInfo;
    }

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getFigure() {
        return figure;
    }

    public boolean getRead() {
        return read;
    }

    public String getScore() {
        return score;
    }

    public String getEvaluation() {
        return evaluation;
    }

    public String getEvaluatedTeacher() {
        return evaluatedTeacher;
    }

    public void setC_time(String c_time) {
        this.c_time = c_time;
    }

    public void setEvaluatedTeacher(String evaluatedTeacher) {
        this.evaluatedTeacher = evaluatedTeacher;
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

    public void setRead(boolean read) {
        this.read = read;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
