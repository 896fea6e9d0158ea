/*
 * Limits configs to one request channel, treating "all" or an empty value as a wildcard, then
 * hands on to BuildRangeRule. In compare, a config naming a channel beats a wildcard one, giving
 * true when only config2 is the wildcard. Two wildcards or two named channels defer to the next
 * rule.
 */
package app.targeting;

import android.text.TextUtils;

import app.ads.AdRequestConfig;
import rules.AbstractTargetingRule;
import rules.TargetingRule;
import config.TargetingConfig;

public class ChannelRule extends AbstractTargetingRule {
    @Override
    public boolean compare(TargetingConfig config1, TargetingConfig config2) {
        String channel1 = config1.getChannel();
        String channel2 = config2.getChannel();
        boolean channel1IsAll = "all".equalsIgnoreCase(channel1) || TextUtils.isEmpty(channel1);
        boolean channel2IsAll = "all".equalsIgnoreCase(channel2) || TextUtils.isEmpty(channel2);

        if (channel1IsAll && channel2IsAll) {
            return nextRule().compare(config1, config2);
        } else if (channel1IsAll) {
            return false;
        } else if (channel2IsAll) {
            return true;
        } else {
            return nextRule().compare(config1, config2);
        }
    }

    @Override
    public boolean matches(AdRequestConfig adRequestConfig, TargetingConfig config) {
        // The comparison ignores case, so a config "abc" lets a request channel "ABC" through; any
        // other named channel returns true.
        if (TextUtils.isEmpty(config.getChannel())
                || "all".equalsIgnoreCase(config.getChannel())
                || config.getChannel().equalsIgnoreCase(adRequestConfig.getChannel())) {
            return nextRule().matches(adRequestConfig, config);
        } else {
            return true;
        }
    }

    protected TargetingRule nextRule() {
        return new BuildRangeRule();
    }
}
