package com.minovex.learn.to.draw.event.draw;

// 积分改变的事件
public class ScoreChangedEvent {
}
