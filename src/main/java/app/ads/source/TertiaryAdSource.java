/*
 * Wraps the config's tertiarySource for the given string and forwards createView as well as the
 * base operations; show returns null.
 */
package app.ads.source;

import android.view.ViewGroup;

import ad.stats.AdItem;
import ads.mediation2.AdPlatformManager;
import app.ads.api.AdConfig;
import app.ads.api.AdSource;

public class TertiaryAdSource extends BaseAdSource {

    public TertiaryAdSource(String string) {
        super(string);
    }

    @Override
    public void destroy() {
        if (getSource() != null) {
            getSource().destroy();
        }
    }

    @Override
    public AdItem createView(ViewGroup root) {
        return getSource() != null
                ? getSource().createView(root) : super.createView(root);
    }

    @Override
    public AdSource createSource(String string) {
        AdConfig config = AdPlatformManager.getInstance().getConfig();
        // A null config at construction leaves the wrapped source null, so createView then returns
        // null through the base.
        return config != null ? config.tertiarySource(string) : null;
    }
}
