/*
 * Wraps the config's quinarySource for the given string and also forwards show; createView is not
 * overridden and returns null.
 */
package app.ads.source;

import ad.stats.AdItem;
import ads.mediation2.AdPlatformManager;
import app.ads.api.AdConfig;
import app.ads.api.AdSource;

public class QuinaryAdSource extends BaseAdSource {

    public QuinaryAdSource(String string) {
        super(string);
    }

    @Override
    public AdSource createSource(String string) {
        AdConfig config = AdPlatformManager.getInstance().getConfig();
        // The source is chosen once, at construction, so a config set later is not seen by this
        // instance.
        return config != null ? config.quinarySource(string) : null;
    }

    @Override
    public AdItem show() {
        // Falls back to the base show, which returns null.
        return getSource() != null ? getSource().show() : super.show();
    }
}
