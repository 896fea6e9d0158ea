package com.minovex.learn.to.draw.event.draw;

// 完成画图的事件
public class JumpToResultActivityEvent {
}
