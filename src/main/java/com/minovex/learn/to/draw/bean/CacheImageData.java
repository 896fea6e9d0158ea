/*
 * Bundles an ApiCategoryData with three file-path strings, a step count, a new-draw flag and a
 * mode integer, all behind getters and setters. Instances come either from the no-arg constructor,
 * which leaves the strings and data null, step and draMode 0 and the flag false, or from the
 * all-fields constructor.
 */
package com.minovex.learn.to.draw.bean;

public class CacheImageData {
    private ApiCategoryData mApiCategoryData;

    private String mPath;
    private String colorPath;
    private String pathsPath;

    private int mStep;

    private boolean mIsNewDraw;

    private int draMode;

    public ApiCategoryData getApiCategoryData() {
        return mApiCategoryData;
    }

    public String getColorPath() {
        return colorPath;
    }

    public int getDraMode() {
        return draMode;
    }

    public String getPath() {
        return mPath;
    }

    public String getPathsPath() {
        return pathsPath;
    }

    public int getStep() {
        return mStep;
    }

    /**
     * Backed by mIsNewDraw and paired with setNewDraw.
     */
    public boolean isNewDraw() {
        return mIsNewDraw;
    }

    public void setApiCategoryData(ApiCategoryData apiCategoryData) {
        this.mApiCategoryData = apiCategoryData;
    }

    public void setColorPath(String colorPath) {
        this.colorPath = colorPath;
    }

    public void setDraMode(int draMode) {
        this.draMode = draMode;
    }

    public void setNewDraw(boolean newDraw) {
        mIsNewDraw = newDraw;
    }

    public void setPath(String path) {
        this.mPath = path;
    }

    public void setPathsPath(String pathsPath) {
        this.pathsPath = pathsPath;
    }

    public void setStep(int step) {
        this.mStep = step;
    }

    public CacheImageData() {
    }

    /**
     * Argument order is data, path, colorPath, pathsPath, step, isNewDraw, draMode; step and
     * draMode are both ints, so swapping them compiles but stores the wrong values.
     */
    public CacheImageData(ApiCategoryData apiCategoryData, String path, String colorPath, String pathsPath, int step, boolean isNewDraw, int draMode) {
        this.mApiCategoryData = apiCategoryData;
        this.mPath = path;
        this.colorPath = colorPath;
        this.pathsPath = pathsPath;
        this.mStep = step;
        this.draMode = draMode;
        this.mIsNewDraw = isNewDraw;
    }
}
