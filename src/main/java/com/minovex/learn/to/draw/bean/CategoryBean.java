/*
 * Describes one category as public fields: integer id and count, theme, description, colors,
 * image, two config URLs, embedded JSON text and a deep link.
 */
package com.minovex.learn.to.draw.bean;

import java.io.Serializable;

public class CategoryBean implements Serializable {
    public int category;
    public int categoryCount;
    public String categoryTheme;
    public String desc;//描述
    public String color;
    public String titleColor;//文字色
    public String categoryJson;
    public String img;
    public String jsonUrl;
    public String newDetailConfigUrl;
    public String deepLink;


    /**
     * Prints every field in declaration order and quotes each string, so a null string appears as
     * 'null' in quotes.
     */
    @Override
    public String toString() {
        return "CategoryBean{" +
                "category=" + category +
                ", categoryCount=" + categoryCount +
                ", categoryTheme='" + categoryTheme + '\'' +
                ", desc='" + desc + '\'' +
                ", color='" + color + '\'' +
                ", titleColor='" + titleColor + '\'' +
                ", categoryJson='" + categoryJson + '\'' +
                ", img='" + img + '\'' +
                ", jsonUrl='" + jsonUrl + '\'' +
                ", newDetailConfigUrl='" + newDetailConfigUrl + '\'' +
                ", deepLink='" + deepLink + '\'' +
                '}';
    }
}
