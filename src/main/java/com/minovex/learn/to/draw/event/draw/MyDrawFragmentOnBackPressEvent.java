package com.minovex.learn.to.draw.event.draw;

//需要接受该事件,来关闭myDrawFragment自己的backPress, 而不是activity的back
public class MyDrawFragmentOnBackPressEvent {
}
