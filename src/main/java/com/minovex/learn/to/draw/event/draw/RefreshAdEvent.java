package com.minovex.learn.to.draw.event.draw;

// 刷新广告
public class RefreshAdEvent {
}
