/*
 * Adds a color, a deep link, an image id and an int weight to the fields it inherits from
 * ApiHomeCardBean.
 */
package com.minovex.learn.to.draw.bean;

public class PromoterNewBean extends ApiHomeCardBean {
    public String color;
    public String deepLink;
    public String imageId;
    public int weight;

    /**
     * Prints id, name, figure and price from the superclass next to its own four fields, quoting
     * the string fields but not weight or price.
     */
    @Override
    public String toString() {
        return "PromoterNewBean{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", color='" + color + '\'' +
                ", figure='" + figure + '\'' +
                ", deepLink='" + deepLink + '\'' +
                ", imageId='" + imageId + '\'' +
                ", weight=" + weight +
                ", price=" + price +
                '}';
    }
}
