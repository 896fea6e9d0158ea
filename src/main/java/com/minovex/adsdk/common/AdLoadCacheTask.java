package com.minovex.adsdk.common;

import com.minovex.adsdk.common.util.AdError;

/**
 * A load that waits for the adapter's SDK init; it runs with the init result.
 */
public abstract class AdLoadCacheTask {
    public abstract void run(boolean success, AdError error);
}
