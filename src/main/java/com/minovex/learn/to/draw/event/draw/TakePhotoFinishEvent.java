/*
 * Carries a String path, set at construction in a public field.
 */
package com.minovex.learn.to.draw.event.draw;

// 拍照完毕的事件
public class TakePhotoFinishEvent {

    public String path;

    public TakePhotoFinishEvent(String path) {
        this.path = path;
    }
}
