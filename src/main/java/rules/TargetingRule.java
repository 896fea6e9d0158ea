package rules;

import app.ads.AdRequestConfig;
import config.TargetingConfig;

/**
 * One link of the targeting chain: compare ranks two configs (true when config1 comes first),
 * matches tells whether a request is rejected by the config.
 */
public interface TargetingRule {
    boolean compare(TargetingConfig config1, TargetingConfig config2);

    boolean matches(AdRequestConfig adRequestConfig, TargetingConfig config);
}
