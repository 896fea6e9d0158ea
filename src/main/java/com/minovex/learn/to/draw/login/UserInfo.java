package com.minovex.learn.to.draw.login;

import java.io.Serializable;

/**
 * A user as the server returns it after sign-in and in gallery entries.
 */
public class UserInfo implements Serializable {
    public String id;
    public String name;
    public String avatar;

    @Override
    public String toString() {
        return "UserInfo{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", avatar='" + avatar + '\'' +
                '}';
    }
}
