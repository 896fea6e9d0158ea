/* Stand-in for the Amazon APS (DTB) SDK (a service SDK no registry serves): only the members the app calls. */
package com.amazon.device.ads;

public enum DTBAdNetwork {
    MAX
}
