/*
 * Wraps one voucher string, given to the constructor and kept in a public field.
 */
package com.minovex.learn.to.draw.bean;

public class SendVoucherBean {
    public SendVoucherBean(String voucher) {
        this.voucher = voucher;
    }

    public String voucher;
}
