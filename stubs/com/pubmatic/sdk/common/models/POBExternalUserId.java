/* Stand-in for the PubMatic OpenWrap SDK (a service SDK no registry serves): only the members the app calls. */
package com.pubmatic.sdk.common.models;

public class POBExternalUserId {

    private final String source;
    private final String id;
    private int atype;

    public POBExternalUserId(String source, String id) {
        this.source = source;
        this.id = id;
    }

    public void setAtype(int atype) {
        this.atype = atype;
    }
}
