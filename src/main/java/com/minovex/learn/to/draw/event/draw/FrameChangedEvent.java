/*
 * Event carrying a PhotoFrame, stored at construction in a public field.
 */
package com.minovex.learn.to.draw.event.draw;

import com.minovex.learn.to.draw.bean.PhotoFrame;

// 切换框框的事件
public class FrameChangedEvent {

    public PhotoFrame frame;

    public FrameChangedEvent(PhotoFrame frame) {
        this.frame = frame;
    }
}
