/*
 * Holds a home card's id, name, figure and integer price as public fields.
 */
package com.minovex.learn.to.draw.bean;

import java.io.Serializable;

public class ApiHomeCardBean implements Serializable {

    public String id;
    public String name;
    public String figure;

    public int price;
}
