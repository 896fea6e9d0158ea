/*
 * Wraps a single guide-show flag, false by default, with its getter and setter.
 */
package com.minovex.learn.to.draw.bean;

public class ABTestDataBean {
    private boolean isGuideShow;

    public boolean isGuideShow() {
        return isGuideShow;
    }

    public void setGuideShow(boolean guideShow) {
        isGuideShow = guideShow;
    }
}
