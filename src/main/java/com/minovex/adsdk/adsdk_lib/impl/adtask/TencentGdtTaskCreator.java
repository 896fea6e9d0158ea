/*
 * Maps an ad type to the Tencent GDT task class for it, built from the group, the TencentGdt
 * platform and the ad key. Banner, Interstitial, Reward, Native and Splash each get their own
 * task; any other type returns null. ADTaskFactory reaches it by reflection through the public
 * static CreateADTaskInstance.
 */
package com.minovex.adsdk.adsdk_lib.impl.adtask;

import com.minovex.adsdk.adsdk_lib.impl.ADGroupImpl;
import com.minovex.adsdk.adsdk_lib.impl.adtask.banner.TencentGdtBannerTask;
import com.minovex.adsdk.adsdk_lib.impl.adtask.interstitial.TencentGdtInterstitialTask;
import com.minovex.adsdk.adsdk_lib.impl.adtask.nativead.TencentGdtNativeTask;
import com.minovex.adsdk.adsdk_lib.impl.adtask.reward.TencentGdtRewardTask;
import com.minovex.adsdk.adsdk_lib.impl.adtask.splash.TencentGdtSplashTask;
import com.minovex.adsdk.adsdk_lib.notify.ADPlatform;
import com.minovex.adsdk.adsdk_lib.notify.ADType;
import com.minovex.adsdk.adsdk_lib.notify.IADGroup;

class TencentGdtTaskCreator extends ADTaskCreator {
    /**
     * The group is cast to ADGroupImpl, so another IADGroup implementation throws
     * ClassCastException; when called through ADTaskFactory that exception is caught and logged
     * and the result is null.
     */
    public static ADTask CreateADTaskInstance(IADGroup k2ADGroup, ADType k0ADType, String k1ADKey) {
        ADPlatform k0Platform = ADPlatform.TencentGdt;

        if (k0ADType == ADType.Banner) {
            return new TencentGdtBannerTask((ADGroupImpl) k2ADGroup, k0Platform, k1ADKey);
        }

        if (k0ADType == ADType.Interstitial) {
            return new TencentGdtInterstitialTask((ADGroupImpl) k2ADGroup, k0Platform, k1ADKey);
        }

        if (k0ADType == ADType.Reward) {
            return new TencentGdtRewardTask((ADGroupImpl) k2ADGroup, k0Platform, k1ADKey);
        }

        if (k0ADType == ADType.Native) {
            return new TencentGdtNativeTask((ADGroupImpl) k2ADGroup, k0Platform, k1ADKey);
        }

        if (k0ADType == ADType.Splash) {
            return new TencentGdtSplashTask((ADGroupImpl) k2ADGroup, k0Platform, k1ADKey);
        }

        return null;
    }
}
