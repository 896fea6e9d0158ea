/*
 * Tests the request's score against a two-element [min, max] list, then hands on to GaidRule.
 * compare applies minValue and maxValue to both lists; true means config1's range lies inside
 * config2's, and equal or partly overlapping ranges defer to the next rule.
 */
package app.targeting;

import android.text.TextUtils;

import app.ads.AdRequestConfig;
import rules.AbstractTargetingRule;
import rules.TargetingRule;
import config.TargetingConfig;

import java.util.List;

/**
 * 标签范围包含关系，小范围的优先级高于大范围
 */
public class ScoreRangeRule extends AbstractTargetingRule {

    @Override
    public boolean compare(TargetingConfig config1, TargetingConfig config2) {
        List<String> conditions1 = config1.getScoreRange();
        List<String> conditions2 = config2.getScoreRange();

        int min1 = minValue(conditions1);
        int max1 = maxValue(conditions1);
        int min2 = minValue(conditions2);
        int max2 = maxValue(conditions2);

        if (min1 == min2 && max1 == max2) {
            return nextRule().compare(config1, config2);
        }

        if (min1 <= min2 && max1 >= max2) {
            return false;
        } else if (min2 <= min1 && max2 >= max1) {
            return true;
        } else {
            return nextRule().compare(config1, config2);
        }
    }

    @Override
    public boolean matches(AdRequestConfig adRequestConfig, TargetingConfig config) {
        List<String> conditions = config.getScoreRange();
        if (conditions == null || conditions.size() != 2) {
            return nextRule().matches(adRequestConfig, config);
        } else {
            double score = adRequestConfig.getScore();
            // Empty or negative bounds open up as in BuildRangeRule: min becomes 0 and max becomes
            // Integer.MAX_VALUE.
            int min = TextUtils.isEmpty(conditions.get(0)) ? 0 : Integer.parseInt(conditions.get(0));
            if (min < 0) {
                min = 0;
            }
            int max = TextUtils.isEmpty(conditions.get(1)) ? Integer.MAX_VALUE : Integer.parseInt(conditions.get(1));
            if (max < 0) {
                max = Integer.MAX_VALUE;
            }
            // A fully open range skips the test, which matters because the test below excludes
            // min: without this branch a score of 0 would fail even with no bounds set.
            if (min == 0 && max == Integer.MAX_VALUE) {
                return nextRule().matches(adRequestConfig, config);
            } else if (min < score && max >= score) {
                return nextRule().matches(adRequestConfig, config);
            } else {
                return true;
            }
        }
    }

    protected TargetingRule nextRule() {
        return new GaidRule();
    }
}
