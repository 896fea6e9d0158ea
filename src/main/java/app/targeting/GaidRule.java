/*
 * Filters on whether AdGaid returns a gaid for the request's device ID, then hands on to
 * RegionRule. A config value of "yes" demands a non-empty gaid, "no" demands an empty one, and
 * "all" or an empty value accepts both. compare ranks a specific value above the wildcard, as
 * ChannelRule does.
 */
package app.targeting;

import android.text.TextUtils;

import app.ads.AdRequestConfig;
import rules.AbstractTargetingRule;
import rules.TargetingRule;
import config.TargetingConfig;

import com.minovex.adsdk.common.AdGaid;

public class GaidRule extends AbstractTargetingRule {
    @Override
    public boolean compare(TargetingConfig config1, TargetingConfig config2) {
        String gaid1 = config1.getGaidTargeting();
        String gaid2 = config2.getGaidTargeting();
        boolean gaid1IsAll = "all".equalsIgnoreCase(gaid1) || TextUtils.isEmpty(gaid1);
        boolean gaid2IsAll = "all".equalsIgnoreCase(gaid2) || TextUtils.isEmpty(gaid2);

        if (gaid1IsAll && gaid2IsAll) {
            return nextRule().compare(config1, config2);
        } else if (gaid1IsAll) {
            return false;
        } else if (gaid2IsAll) {
            return true;
        } else {
            return nextRule().compare(config1, config2);
        }
    }

    @Override
    public boolean matches(AdRequestConfig adRequestConfig, TargetingConfig config) {
        // The lookup runs before the config value is examined, so it happens even when that value
        // is a wildcard.
        String gaid = AdGaid.getInstance().getGaid(adRequestConfig.getDeviceId());
        if (TextUtils.isEmpty(config.getGaidTargeting()) || "all".equalsIgnoreCase(config.getGaidTargeting())) {
            return nextRule().matches(adRequestConfig, config);
        } else if ("yes".equalsIgnoreCase(config.getGaidTargeting()) && !TextUtils.isEmpty(gaid)) {
            return nextRule().matches(adRequestConfig, config);
        } else if ("no".equalsIgnoreCase(config.getGaidTargeting()) && TextUtils.isEmpty(gaid)) {
            return nextRule().matches(adRequestConfig, config);
        } else {
            // Reached for any other config value, such as "maybe", whatever the gaid, and also for
            // "yes" with an empty gaid or "no" with a present one.
            return true;
        }
    }

    protected TargetingRule nextRule() {
        return new RegionRule();
    }
}
