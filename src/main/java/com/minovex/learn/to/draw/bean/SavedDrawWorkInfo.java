/*
 * Records how far a drawing was saved, as a step count plus file paths for the bitmap and the path
 * list, reached only through getters and setters.
 */
package com.minovex.learn.to.draw.bean;

public class SavedDrawWorkInfo {
    private int currentStep;//当前保存到第几步
    private String bitmapPath;//当前绘画bitmap的路径
    private String drawPathsPath;//当前绘画列表的路径

    public String getBitmapPath() {
        return bitmapPath;
    }

    public String getDrawPathsPath() {
        return drawPathsPath;
    }

    public int getCurrentStep() {

        return currentStep;
    }


    public void setBitmapPath(String bitmapPath) {
        this.bitmapPath = bitmapPath;
    }

    public void setDrawPathsPath(String drawPathsPath) {
        this.drawPathsPath = drawPathsPath;
    }

    /**
     * The parameter name differs from the field name, but the value is stored in currentStep
     * unchanged.
     */
    public void setCurrentStep(int drawStepIndex) {
        this.currentStep = drawStepIndex;
    }
}
