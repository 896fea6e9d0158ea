/*
 * Tests the device region against the config's region list, then hands on to CountryRule. compare
 * follows the same compareCollections pattern as CountryRule and LanguageRule.
 */
package app.targeting;

import app.ads.AdRequestConfig;
import rules.AbstractTargetingRule;
import rules.TargetingRule;
import config.TargetingConfig;

import velmetro.VelmeTroManager;

public class RegionRule extends AbstractTargetingRule {
    @Override
    public boolean compare(TargetingConfig config1, TargetingConfig config2) {
        int result = compareCollections(config1.getRegions(), config2.getRegions());
        if (result == 0) {
            return nextRule().compare(config1, config2);
        } else {
            return result == 1;
        }
    }

    @Override
    public boolean matches(AdRequestConfig adRequestConfig, TargetingConfig config) {
        // A null or empty list means no region restriction.
        if (config.getRegions() == null || config.getRegions().isEmpty()) {
            return nextRule().matches(adRequestConfig, config);
        } else {
            // As in CountryRule, the region comes from VelmeTroManager's tag data rather than from
            // the request config.
            if (config.getRegions().contains(VelmeTroManager.getInstance().getTagData().getRegion())) {
                return nextRule().matches(adRequestConfig, config);
            } else {
                return true;
            }
        }
    }

    protected TargetingRule nextRule() {
        return new CountryRule();
    }
}
