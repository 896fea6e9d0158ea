package com.minovex.learn.to.draw.event.draw;

//登出成功
public class LogoutSuccessEvent {
}
