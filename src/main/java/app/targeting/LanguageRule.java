/*
 * Tests the request language against the config's language list, then hands on to ChannelRule.
 * compare orders configs by compareCollections on their language lists, with 0 meaning a tie that
 * goes to the next rule.
 */
package app.targeting;

import app.ads.AdRequestConfig;
import rules.AbstractTargetingRule;
import rules.TargetingRule;
import config.TargetingConfig;

public class LanguageRule extends AbstractTargetingRule {
    @Override
    public boolean compare(TargetingConfig config1, TargetingConfig config2) {
        int result = compareCollections(config1.getLanguages(), config2.getLanguages());
        if (result == 0) {
            return nextRule().compare(config1, config2);
        } else {
            return result == 1;
        }
    }

    @Override
    public boolean matches(AdRequestConfig adRequestConfig, TargetingConfig config) {
        if (config.getLanguages() == null || config.getLanguages().isEmpty()) {
            return nextRule().matches(adRequestConfig, config);
        } else {
            boolean contains = false;
            // Null entries are skipped and case is ignored, so "EN" in the config matches "en". A
            // null request language never matches, so a non-empty list returns true for it.
            for (String l : config.getLanguages()) {
                if (l != null && l.equalsIgnoreCase(adRequestConfig.getLanguage())) {
                    contains = true;
                    break;
                }
            }
            if (contains) {
                return nextRule().matches(adRequestConfig, config);
            } else {
                return true;
            }
        }
    }

    protected TargetingRule nextRule() {
        return new ChannelRule();
    }
}
