/*
 * Wraps the config's secondarySource for the given string and forwards show as well as the base
 * operations; createView returns null.
 */
package app.ads.source;

import ad.stats.AdItem;
import ads.mediation2.AdPlatformManager;
import app.ads.api.AdConfig;
import app.ads.api.AdSource;

public class SecondaryAdSource extends BaseAdSource {

    public SecondaryAdSource(String string) {
        super(string);
    }

    @Override
    public AdSource createSource(String string) {
        AdConfig config = AdPlatformManager.getInstance().getConfig();
        return config != null ? config.secondarySource(string) : null;
    }

    @Override
    public AdItem show() {
        // Returns null when no config existed at construction.
        return getSource() != null ? getSource().show() : super.show();
    }
}
