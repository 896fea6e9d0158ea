package rules;

import android.text.TextUtils;

import java.util.List;

/**
 * Base of the targeting rules: the next rule of the chain (none unless a rule names one) and the
 * bounds of a two-entry range, an empty or negative min being 0 and an empty or negative max no
 * limit.
 */
public abstract class AbstractTargetingRule implements TargetingRule {

    protected TargetingRule nextRule() {
        return null;
    }

    protected int minValue(List<String> conditions) {
        if (conditions == null || conditions.size() != 2 || TextUtils.isEmpty(conditions.get(0))) {
            return 0;
        }
        return Math.max(Integer.parseInt(conditions.get(0)), 0);
    }

    protected int maxValue(List<String> conditions) {
        if (conditions == null || conditions.size() != 2 || TextUtils.isEmpty(conditions.get(1))) {
            return Integer.MAX_VALUE;
        }
        int max = Integer.parseInt(conditions.get(1));
        return max < 0 ? Integer.MAX_VALUE : max;
    }
}
