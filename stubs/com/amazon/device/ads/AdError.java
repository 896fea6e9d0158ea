/* Stand-in for the Amazon APS (DTB) SDK (a service SDK no registry serves): only the members the app calls. */
package com.amazon.device.ads;

public class AdError {

    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
