/*
 * Holds voucher state: the voucher string, an invite count, and whether a voucher has already been
 * entered, each reached through a getter and a setter.
 */
package com.minovex.learn.to.draw.bean;

public class UserVoucherBean {

    private String voucher;
    private int inviteCount;
    private boolean hasInputVoucher;

    public int getInviteCount() {
        return inviteCount;
    }

    public String getVoucher() {
        return voucher;
    }

    /**
     * Follows the is-prefix convention for boolean getters, which gives the name
     * isHasInputVoucher; the flag starts false.
     */
    public boolean isHasInputVoucher() {
        return hasInputVoucher;
    }

    public void setHasInputVoucher(boolean hasInputVoucher) {
        this.hasInputVoucher = hasInputVoucher;
    }

    public void setInviteCount(int inviteCount) {
        this.inviteCount = inviteCount;
    }

    public void setVoucher(String voucher) {
        this.voucher = voucher;
    }
}
