/*
 * Builds an ADTask for a platform and ad type by finding that platform's creator class in a table
 * of pairs. It then calls the creator's static CreateADTaskInstance(IADGroup, ADType, String)
 * through reflection, and the creator chooses the concrete task class for the ad type. An unknown
 * platform returns null. So does a missing creator method or any exception thrown while invoking
 * it; those two cases are logged first.
 */
package com.minovex.adsdk.adsdk_lib.impl.adtask;

import com.minovex.adsdk.adsdk_lib.impl.ADGroupImpl;
import com.minovex.adsdk.adsdk_lib.impl.AdLog;
import com.minovex.adsdk.adsdk_lib.notify.ADPlatform;
import com.minovex.adsdk.adsdk_lib.notify.ADType;
import com.minovex.adsdk.adsdk_lib.notify.IADGroup;

import java.lang.reflect.Method;

class ADTaskFactory extends ADTaskCreator {
    private static Class getTaskCreator(ADPlatform k0ADPlatform) {
        // 根据k0Platform返回处理该广告平台请求的类对象
        Object[] table = {
                ADPlatform.AdMob, AdMobTaskCreator.class,
                ADPlatform.FaceBook, FaceBookTaskCreator.class,
                ADPlatform.Unity, UnityTaskCreator.class,
                ADPlatform.AppLovin, AppLovinTaskCreator.class,
                ADPlatform.Vungle, VungleTaskCreator.class,
                ADPlatform.IronSource, IronSourceTaskCreator.class,
                ADPlatform.AdColony, AdColonyTaskCreator.class,
                ADPlatform.ChartBoost, ChartBoostTaskCreator.class,
                ADPlatform.IronSource, IronSourceTaskCreator.class,
                ADPlatform.TencentGdt, TencentGdtTaskCreator.class,
                ADPlatform.TouTiao, ToutiaoTaskCreator.class,
        };

        // The table alternates platform and creator class, so pair i sits at slots 2i and 2i+1,
        // e.g. ChartBoost is pair 7 at slots 14 and 15; the first matching pair wins.
        for (int i = 0; i < table.length / 2; i++) {
            if ((ADPlatform) table[i * 2] == k0ADPlatform) {
                return (Class) table[i * 2 + 1];
            }
        }
        return null;
    }

    public static ADTask CreateADTaskInstance(ADGroupImpl k2ADGroup, ADType k0ADType, ADPlatform k0Platform, String k1ADKey) {
        Class classTaskCreator = getTaskCreator(k0Platform);

        if (classTaskCreator == null) {
            return null;
        }

        Method classMethodCreate;
        try {
            // getMethod finds only public methods, so each creator needs a public static method
            // with exactly these three parameter types.
            classMethodCreate = classTaskCreator.getMethod("CreateADTaskInstance", new Class[]{IADGroup.class, ADType.class, String.class});
        } catch (Exception e) {
            AdLog.log("ADTaskFactory for " + classTaskCreator.getName() + " CreateADTaskInstance error : " + e.toString());
            return null;
        }

        try {
            // The receiver is null because the method is static; an exception thrown inside the
            // creator arrives wrapped by reflection and lands in this catch, and a null from the
            // creator is passed through unchanged.
            return (ADTask) classMethodCreate.invoke(null, k2ADGroup, k0ADType, k1ADKey);
        } catch (Exception e) {
            AdLog.log("ADTaskFactory for " + classTaskCreator.getName() + " CreateADTaskInstance error : " + e.toString());
            return null;
        }
    }
}
