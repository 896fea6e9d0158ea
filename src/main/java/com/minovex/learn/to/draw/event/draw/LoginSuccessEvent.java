package com.minovex.learn.to.draw.event.draw;

//登陆成功
public class LoginSuccessEvent {
}
