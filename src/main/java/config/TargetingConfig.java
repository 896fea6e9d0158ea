package config;

import java.util.List;

/**
 * The targeting conditions of an ad config entry.
 */
public class TargetingConfig {
    private List<String> sdkVersionRange;

    public List<String> getSdkVersionRange() {
        return sdkVersionRange;
    }

    public void setSdkVersionRange(List<String> sdkVersionRange) {
        this.sdkVersionRange = sdkVersionRange;
    }
}
