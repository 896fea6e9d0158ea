/*
 * Builds the Vungle task for Reward or Interstitial, tagged with the Vungle platform; every other
 * type returns null.
 */
package com.minovex.adsdk.adsdk_lib.impl.adtask;

import com.minovex.adsdk.adsdk_lib.impl.ADGroupImpl;
import com.minovex.adsdk.adsdk_lib.impl.adtask.interstitial.VungleInterstitialTask;
import com.minovex.adsdk.adsdk_lib.impl.adtask.reward.VungleRewardTask;
import com.minovex.adsdk.adsdk_lib.notify.ADPlatform;
import com.minovex.adsdk.adsdk_lib.notify.ADType;
import com.minovex.adsdk.adsdk_lib.notify.IADGroup;

class VungleTaskCreator extends ADTaskCreator {
    /**
     * The group must be an ADGroupImpl, because the cast throws for any other IADGroup
     * implementation.
     */
    public static ADTask CreateADTaskInstance(IADGroup k2ADGroup, ADType k0ADType, String k1ADKey) {
        ADPlatform k0Platform = ADPlatform.Vungle;

        if (k0ADType == ADType.Reward) {
            return new VungleRewardTask((ADGroupImpl) k2ADGroup, k0Platform, k1ADKey);
        }

        if (k0ADType == ADType.Interstitial) {
            return new VungleInterstitialTask((ADGroupImpl) k2ADGroup, k0Platform, k1ADKey);
        }

        return null;
    }
}
