/*
 * Reports how an SDK init ended: success, or the error that stopped it.
 */
package com.minovex.adsdk.common;

import com.minovex.adsdk.common.util.AdError;

public interface IInitListener {
    void onSuccess();

    void onError(AdError error);
}
