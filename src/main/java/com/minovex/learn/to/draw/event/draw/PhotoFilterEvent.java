/*
 * Carries nothing; its no-argument constructor builds an empty signal.
 */
package com.minovex.learn.to.draw.event.draw;

// 过滤效果调用的事件
public class PhotoFilterEvent {

    public PhotoFilterEvent() {

    }
}
