/*
 * Builds the Unity task for Reward or Interstitial, tagged with the Unity platform; Banner,
 * Native, Splash and any other type return null.
 */
package com.minovex.adsdk.adsdk_lib.impl.adtask;

import com.minovex.adsdk.adsdk_lib.impl.ADGroupImpl;
import com.minovex.adsdk.adsdk_lib.impl.adtask.interstitial.UnityInterstitialTask;
import com.minovex.adsdk.adsdk_lib.impl.adtask.reward.UnityRewardTask;
import com.minovex.adsdk.adsdk_lib.notify.ADPlatform;
import com.minovex.adsdk.adsdk_lib.notify.ADType;
import com.minovex.adsdk.adsdk_lib.notify.IADGroup;

class UnityTaskCreator extends ADTaskCreator {
    /**
     * The group must be an ADGroupImpl, because the cast throws for any other IADGroup
     * implementation.
     */
    public static ADTask CreateADTaskInstance(IADGroup k2ADGroup, ADType k0ADType, String k1ADKey) {
        ADPlatform k0Platform = ADPlatform.Unity;

        if (k0ADType == ADType.Reward) {
            return new UnityRewardTask((ADGroupImpl) k2ADGroup, k0Platform, k1ADKey);
        }

        if (k0ADType == ADType.Interstitial) {
            return new UnityInterstitialTask((ADGroupImpl) k2ADGroup, k0Platform, k1ADKey);
        }

        return null;
    }
}
