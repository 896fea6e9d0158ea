package app.ads.api;

/**
 * Creates the ad source of a placement, one method per ad format: banner, interstitial, native,
 * rewarded, splash.
 */
public interface AdConfig {
    AdSource defaultSource(String placement);

    AdSource secondarySource(String placement);

    AdSource tertiarySource(String placement);

    AdSource quaternarySource(String placement);

    AdSource quinarySource(String placement);
}
