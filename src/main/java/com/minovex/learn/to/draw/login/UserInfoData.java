/*
 * Wraps one UserInfo and prints it through toString.
 */
package com.minovex.learn.to.draw.login;

public class UserInfoData {
    public UserInfo userInfo;

    @Override
    public String toString() {
        return "UserInfoData{" +
                "userInfo=" + userInfo +
                '}';
    }
}
