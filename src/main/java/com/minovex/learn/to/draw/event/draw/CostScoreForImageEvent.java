/*
 * Event carrying one image id, set at construction, for subscribers.
 */
package com.minovex.learn.to.draw.event.draw;

// 点击了付费的图片
public class CostScoreForImageEvent {

    public String imageId;

    public CostScoreForImageEvent(String imageId) {
        this.imageId = imageId;
    }
}
