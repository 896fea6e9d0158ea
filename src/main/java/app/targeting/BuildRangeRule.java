/*
 * Tests the request's build code against a two-element [min, max] list from the config, then hands
 * on to ScoreRangeRule. In compare, true means config1's range lies inside config2's, false means
 * the reverse, and equal or partly overlapping ranges defer to the next rule.
 */
package app.targeting;

import android.text.TextUtils;

import app.ads.AdRequestConfig;
import rules.AbstractTargetingRule;
import rules.TargetingRule;
import config.TargetingConfig;

import java.util.List;

public class BuildRangeRule extends AbstractTargetingRule {

    @Override
    public boolean compare(TargetingConfig config1, TargetingConfig config2) {
        List<String> conditions1 = config1.getBuildRange();
        List<String> conditions2 = config2.getBuildRange();

        int min1 = minValue(conditions1);
        int max1 = maxValue(conditions1);
        int min2 = minValue(conditions2);
        int max2 = maxValue(conditions2);

        if (min1 == min2 && max1 == max2) {
            return nextRule().compare(config1, config2);
        } else if (min1 <= min2 && max1 >= max2) {
            return false;
        } else if (min2 <= min1 && max2 >= max1) {
            return true;
        } else {
            return nextRule().compare(config1, config2);
        }
    }

    @Override
    public boolean matches(AdRequestConfig adRequestConfig, TargetingConfig config) {
        List<String> conditions = config.getBuildRange();
        // A missing list, or one with any size other than two, means no build restriction, so the
        // check is skipped.
        if (conditions == null || conditions.size() != 2) {
            return nextRule().matches(adRequestConfig, config);
        } else {
            int code = adRequestConfig.getBuildCode();
            // An empty or negative bound becomes open: min falls to 0 and max rises to
            // Integer.MAX_VALUE. A non-numeric bound throws NumberFormatException.
            int min = TextUtils.isEmpty(conditions.get(0)) ? 0 : Integer.parseInt(conditions.get(0));
            if (min < 0) {
                min = 0;
            }
            int max = TextUtils.isEmpty(conditions.get(1)) ? Integer.MAX_VALUE : Integer.parseInt(conditions.get(1));
            if (max < 0) {
                max = Integer.MAX_VALUE;
            }
            // Both ends are inclusive: with ["100", ""], build 99 returns true, while 100 and 150
            // go on to ScoreRangeRule.
            if (min > code || max < code) {
                return true;
            }
        }
        return nextRule().matches(adRequestConfig, config);
    }

    protected TargetingRule nextRule() {
        return new ScoreRangeRule();
    }
}
