/*
 * Tests the device country against the config's country list, then hands on to SdkVersionRange,
 * the last rule in the chain. compare orders configs by compareCollections, treating a result of 1
 * as config1 first and 0 as a tie that goes to the next rule.
 */
package app.targeting;

import app.ads.AdRequestConfig;
import rules.AbstractTargetingRule;
import rules.TargetingRule;
import config.TargetingConfig;

import velmetro.VelmeTroManager;

public class CountryRule extends AbstractTargetingRule {

    @Override
    public boolean compare(TargetingConfig config1, TargetingConfig config2) {
        int result = compareCollections(config1.getCountries(), config2.getCountries());
        if (result == 0) {
            return nextRule().compare(config1, config2);
        } else {
            return result == 1;
        }
    }

    @Override
    public boolean matches(AdRequestConfig adRequestConfig, TargetingConfig config) {
        if (config.getCountries() == null || config.getCountries().isEmpty()) {
            return nextRule().matches(adRequestConfig, config);
        } else {
            // The country comes from VelmeTroManager's tag data, not from the request config, and
            // no case folding is done here, unlike in LanguageRule.
            if (config.getCountries().contains(VelmeTroManager.getInstance().getTagData().getCountry())) {
                return nextRule().matches(adRequestConfig, config);
            } else {
                return true;
            }
        }
    }

    protected TargetingRule nextRule() {
        return new SdkVersionRange();
    }
}
