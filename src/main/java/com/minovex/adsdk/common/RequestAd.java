package com.minovex.adsdk.common;

import java.util.HashMap;
import java.util.Map;

/**
 * One load request of an ad unit: its type, the request id the stats use, and the unit's config
 * extras.
 */
public class RequestAd {

    private final String unitId;
    private final AdType adType;
    private final String requestId;
    private final Map<String, Object> extras = new HashMap<>();

    public RequestAd(String unitId, AdType adType, String requestId, Map<String, Object> extras) {
        this.unitId = unitId;
        this.adType = adType;
        this.requestId = requestId;
        if (extras != null) {
            this.extras.putAll(extras);
        }
    }

    public String getUnitId() {
        return unitId;
    }

    public AdType getAdType() {
        return adType;
    }

    public String getRequestId() {
        return requestId;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }
}
