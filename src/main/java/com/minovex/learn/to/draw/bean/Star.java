/*
 * Wraps one float star value in a public field and has no methods.
 */
package com.minovex.learn.to.draw.bean;

public class Star{
    public float star;
}
