/*
 * Chooses the Toutiao task class for an ad type and constructs it with the group, the TouTiao
 * platform and the ad key. The five types Banner, Interstitial, Reward, Native and Splash are
 * covered, and anything else yields null. ADTaskFactory calls this public static method by
 * reflection.
 */
package com.minovex.adsdk.adsdk_lib.impl.adtask;

import com.minovex.adsdk.adsdk_lib.impl.ADGroupImpl;
import com.minovex.adsdk.adsdk_lib.impl.adtask.banner.ToutiaoBannerTask;
import com.minovex.adsdk.adsdk_lib.impl.adtask.interstitial.ToutiaoInterstitialTask;
import com.minovex.adsdk.adsdk_lib.impl.adtask.nativead.ToutiaoNativeTask;
import com.minovex.adsdk.adsdk_lib.impl.adtask.reward.ToutiaoRewardTask;
import com.minovex.adsdk.adsdk_lib.impl.adtask.splash.ToutiaoSplashTask;
import com.minovex.adsdk.adsdk_lib.notify.ADPlatform;
import com.minovex.adsdk.adsdk_lib.notify.ADType;
import com.minovex.adsdk.adsdk_lib.notify.IADGroup;

class ToutiaoTaskCreator extends ADTaskCreator {
    /**
     * The ADGroupImpl cast throws for other IADGroup types; reached through ADTaskFactory, that
     * becomes a logged null.
     */
    public static ADTask CreateADTaskInstance(IADGroup k2ADGroup, ADType k0ADType, String k1ADKey) {
        ADPlatform k0Platform = ADPlatform.TouTiao;

        if (k0ADType == ADType.Banner) {
            return new ToutiaoBannerTask((ADGroupImpl) k2ADGroup, k0Platform, k1ADKey);
        }

        if (k0ADType == ADType.Interstitial) {
            return new ToutiaoInterstitialTask((ADGroupImpl) k2ADGroup, k0Platform, k1ADKey);
        }

        if (k0ADType == ADType.Reward) {
            return new ToutiaoRewardTask((ADGroupImpl) k2ADGroup, k0Platform, k1ADKey);
        }

        if (k0ADType == ADType.Native) {
            return new ToutiaoNativeTask((ADGroupImpl) k2ADGroup, k0Platform, k1ADKey);
        }

        if (k0ADType == ADType.Splash) {
            return new ToutiaoSplashTask((ADGroupImpl) k2ADGroup, k0Platform, k1ADKey);
        }

        return null;
    }
}
