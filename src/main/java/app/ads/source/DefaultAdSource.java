/*
 * Wraps the config's defaultSource for the given string and also forwards createView to it; show
 * still falls back to the base and returns null.
 */
package app.ads.source;

import android.view.ViewGroup;

import ad.stats.AdItem;
import ads.mediation2.AdPlatformManager;
import app.ads.api.AdConfig;
import app.ads.api.AdSource;

public class DefaultAdSource extends BaseAdSource {

    public DefaultAdSource(String string) {
        super(string);
    }

    @Override
    public void destroy() {
        if (getSource() != null) {
            getSource().destroy();
        }
    }

    @Override
    public AdSource createSource(String string) {
        AdConfig config = AdPlatformManager.getInstance().getConfig();
        // The config is read once, at construction; if there was no config then, every AdSource
        // call on this instance does nothing or returns null.
        return config != null ? config.defaultSource(string) : null;
    }

    @Override
    public AdItem createView(ViewGroup root) {
        return getSource() != null
                ? getSource().createView(root) : super.createView(root);
    }
}
