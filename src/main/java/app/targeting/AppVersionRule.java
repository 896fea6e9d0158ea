/*
 * Heads a chain of targeting rules: each rule's matches returns true as soon as the request fails
 * its own test and otherwise defers to the rule from nextRule, and compare breaks ties the same
 * way. Here the test is the app version and the next rule is LanguageRule.
 */
package app.targeting;

import app.ads.AdRequestConfig;
import rules.AbstractTargetingRule;
import rules.TargetingRule;
import config.TargetingConfig;

public class AppVersionRule extends AbstractTargetingRule {

    /**
     * Weights dot-separated parts by powers of 1000 from the right: "1.2.3" gives 3 + 2*1000 +
     * 1*1000000 = 1002003. A part of 1000 or more spills into the next place, and a non-numeric
     * part throws NumberFormatException.
     */
    private int parseVersion(String v) {
        String[] split = v.split("\\.");
        int i = 0;
        int m = 1;
        for (int k = split.length - 1; k >= 0; k--) {
            i += Integer.parseInt(split[k]) * m;
            m *= 1000;
        }
        return i;
    }

    @Override
    public boolean compare(TargetingConfig config1, TargetingConfig config2) {
        int version1 = config1.getAppVersionCode();
        int version2 = config2.getAppVersionCode();
        if (version1 == version2) {
            return nextRule().compare(config1, config2);
        } else {
            return version1 > version2;
        }
    }

    @Override
    public boolean matches(AdRequestConfig adRequestConfig, TargetingConfig config) {
        // A request whose parsed version is below the configured code stops here; for example
        // "1.2.3" against code 1002004 returns true.
        if (parseVersion(adRequestConfig.getAppVersion()) < config.getAppVersionCode()) {
            return true;
        }
        return nextRule().matches(adRequestConfig, config);
    }

    protected TargetingRule nextRule() {
        return new LanguageRule();
    }
}
