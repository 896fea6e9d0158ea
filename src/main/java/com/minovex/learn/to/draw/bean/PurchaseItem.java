/*
 * Describes a purchase choice by an int resource id, a price kept as a string and an int type, all
 * set by the constructor.
 */
package com.minovex.learn.to.draw.bean;

public class PurchaseItem {
    public int resId;
    public String price;
    public int type;

    public PurchaseItem(int resId, String price,int type) {
        this.resId = resId;
        this.price = price;
        this.type= type;
    }

    /**
     * Quotes the price but prints resId and type as plain numbers.
     */
    @Override
    public String toString() {
        return "PurchaseItem{" +
                "resId=" + resId +
                ", price='" + price + '\'' +
                ", type=" + type +
                '}';
    }
}
