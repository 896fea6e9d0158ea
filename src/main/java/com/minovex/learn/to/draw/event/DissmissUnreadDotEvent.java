package com.minovex.learn.to.draw.event;

// 点掉页面上的new dot
public class DissmissUnreadDotEvent {
}
