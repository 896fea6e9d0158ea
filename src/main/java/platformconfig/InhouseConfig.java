/*
 * Answers each AdConfig slot with a new inhouse strategy for the given placement. The default slot
 * gives the banner, and the secondary through quinary slots give interstitial, native, rewarded
 * and splash. Each call makes a new object, so nothing is cached per placement.
 */
package platformconfig;

import adconfig.AdConfig;
import adsdk.strategy.InHouseBannerStrategy;
import adsdk.strategy.InHouseInterstitialStrategy;
import adsdk.strategy.InHouseNativeStrategy;
import adsdk.strategy.InHouseRewardedStrategy;
import adsdk.strategy.InHouseSplashStrategy;
import app.ads.api.AdSource;

/**
 * The inhouse strategies, one per ad format.
 */
public class InhouseConfig implements AdConfig {

    @Override
    public AdSource defaultSource(String placement) {
        return new InHouseBannerStrategy(placement);
    }

    @Override
    public AdSource secondarySource(String placement) {
        return new InHouseInterstitialStrategy(placement);
    }

    @Override
    public AdSource tertiarySource(String placement) {
        return new InHouseNativeStrategy(placement);
    }

    @Override
    public AdSource quaternarySource(String placement) {
        return new InHouseRewardedStrategy(placement);
    }

    @Override
    public AdSource quinarySource(String placement) {
        return new InHouseSplashStrategy(placement);
    }
}
