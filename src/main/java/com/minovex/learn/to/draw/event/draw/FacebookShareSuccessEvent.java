package com.minovex.learn.to.draw.event.draw;

// facebookShare成功
public class FacebookShareSuccessEvent {
}
