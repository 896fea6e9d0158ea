package app.ads.source;

import ad.stats.AdItem;
import ads.mediation2.AdPlatformManager;
import app.ads.api.AdConfig;
import app.ads.api.AdSource;

public class QuaternaryAdSource extends BaseAdSource {

    public QuaternaryAdSource(String string) {
        super(string);
    }

    @Override
    public AdSource createSource(String string) {
        AdConfig config = AdPlatformManager.getInstance().getConfig();
        return config != null ? config.quaternarySource(string) : null;
    }

    @Override
    public AdItem show() {
        // With no config at construction, the wrapped source is null and show returns null.
        // createView is not forwarded.
        return getSource() != null ? getSource().show() : super.show();
    }
}
