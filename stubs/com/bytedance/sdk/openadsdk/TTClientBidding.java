/* Stand-in for the Pangle (PAG) SDK (a service SDK no registry serves): only the members the app calls. */
package com.bytedance.sdk.openadsdk;

public interface TTClientBidding {
    void win(Double auctionPrice);

    void loss(Double auctionPrice, String lossReason, String winBidder);
}
