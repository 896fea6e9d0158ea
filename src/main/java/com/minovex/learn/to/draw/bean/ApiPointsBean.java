/*
 * Holds a single public integer points value, zero until assigned.
 */
package com.minovex.learn.to.draw.bean;

public class ApiPointsBean {
    public int points;
}
