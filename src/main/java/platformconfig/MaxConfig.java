/*
 * Fills the AdConfig slots with MAX strategies for the placement, one format per slot from default
 * through quinary: banner, interstitial, native, rewarded, splash. Each call returns a fresh
 * object.
 */
package platformconfig;

import adconfig.AdConfig;
import adsdk.strategy.MaxBannerStrategy;
import adsdk.strategy.MaxInterstitialStrategy;
import adsdk.strategy.MaxNativeStrategy;
import adsdk.strategy.MaxRewardedStrategy;
import adsdk.strategy.MaxSplashStrategy;
import app.ads.api.AdSource;

/**
 * The MAX strategies, one per ad format.
 */
public class MaxConfig implements AdConfig {

    @Override
    public AdSource defaultSource(String placement) {
        return new MaxBannerStrategy(placement);
    }

    @Override
    public AdSource secondarySource(String placement) {
        return new MaxInterstitialStrategy(placement);
    }

    @Override
    public AdSource tertiarySource(String placement) {
        return new MaxNativeStrategy(placement);
    }

    @Override
    public AdSource quaternarySource(String placement) {
        return new MaxRewardedStrategy(placement);
    }

    @Override
    public AdSource quinarySource(String placement) {
        return new MaxSplashStrategy(placement);
    }
}
