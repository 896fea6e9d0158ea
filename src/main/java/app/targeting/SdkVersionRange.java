/*
 * Ends the targeting chain by testing the SDK version from AdManager against the config's [min,
 * max] list; it has no next rule. compare returns true only when config1's range lies inside
 * config2's and differs from it, while equal and partly overlapping ranges both give false.
 */
package app.targeting;

import android.text.TextUtils;

import ad.stats.AdManager;
import app.ads.AdRequestConfig;
import rules.AbstractTargetingRule;
import config.TargetingConfig;

import java.util.List;

public class SdkVersionRange extends AbstractTargetingRule {

    @Override
    public boolean compare(TargetingConfig config1, TargetingConfig config2) {
        List<String> conditions1 = config1.getSdkVersionRange();
        List<String> conditions2 = config2.getSdkVersionRange();

        int min1 = minValue(conditions1);
        int max1 = maxValue(conditions1);
        int min2 = minValue(conditions2);
        int max2 = maxValue(conditions2);

        if (min1 == min2 && max1 == max2) {
            return false;
        } else {
            if (min1 <= min2 && max1 >= max2) {
                return false;
            } else if (min2 <= min1 && max2 >= max1) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public boolean matches(AdRequestConfig adRequestConfig, TargetingConfig config) {
        List<String> conditions = config.getSdkVersionRange();
        // Unlike the other range rules, a missing list or one of the wrong size returns true here
        // instead of passing on.
        if (conditions == null || conditions.size() != 2) {
            return true;
        } else {
            int version = AdManager.getInstance().getSdkVersion();
            // Bounds are read as in BuildRangeRule: an empty or negative min becomes 0, and an
            // empty or negative max becomes Integer.MAX_VALUE.
            int min = TextUtils.isEmpty(conditions.get(0)) ? 0 : Integer.parseInt(conditions.get(0));
            if (min < 0) {
                min = 0;
            }
            int max =  TextUtils.isEmpty(conditions.get(1)) ? Integer.MAX_VALUE : Integer.parseInt(conditions.get(1));
            if (max < 0) {
                max = Integer.MAX_VALUE;
            }
            // Inclusive at both ends: with ["20", "30"], version 19 returns true, while 20 through
            // 30 reach the final false.
            if (min > version || max < version) {
                return true;
            }
        }
        return false;
    }
}
