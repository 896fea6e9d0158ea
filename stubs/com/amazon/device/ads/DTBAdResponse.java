/* Stand-in for the Amazon APS (DTB) SDK (a service SDK no registry serves): only the members the app calls. */
package com.amazon.device.ads;

public class DTBAdResponse {

    private final DTBAdSize[] sizes;

    DTBAdResponse(DTBAdSize[] sizes) {
        this.sizes = sizes;
    }

    public DTBAdSize[] getSizes() {
        return sizes;
    }
}
