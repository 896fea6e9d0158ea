/*
 * Wraps one string token in the field fcm_token, set by the constructor.
 */
package com.minovex.learn.to.draw.bean;

public class Token {
    public String fcm_token;

    public Token(String fcm_token){
        this.fcm_token  = fcm_token;
    }
}
