package com.minovex.adsdk.common.util;

/**
 * An ad error: a fixed code per kind, and an optional detail added with extra().
 */
public class AdError {

    public static final AdError NoFill = new AdError(1, "no fill");
    public static final AdError NetwrokError = new AdError(2, "network error");
    public static final AdError Timeout = new AdError(3, "timeout");
    public static final AdError AdLoadFail = new AdError(4, "ad load fail");
    public static final AdError AdShowFail = new AdError(5, "ad show fail");
    public static final AdError AdapterInitFail = new AdError(6, "adapter init fail");
    public static final AdError AdsdkInitFail = new AdError(7, "adsdk init fail");

    private final int code;
    private final String message;
    private final String extra;

    private AdError(int code, String message) {
        this(code, message, null);
    }

    private AdError(int code, String message, String extra) {
        this.code = code;
        this.message = message;
        this.extra = extra;
    }

    /**
     * A new error of the same kind that carries the detail.
     */
    public AdError extra(String extra) {
        return new AdError(code, message, extra);
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return extra == null ? message : message + ": " + extra;
    }

    /**
     * Analytics parameter values are limited to 100 characters.
     */
    public String getErrorMessageForFirebase() {
        String msg = getMessage();
        return msg.length() > 100 ? msg.substring(0, 100) : msg;
    }
}
