/*
 * Delegates ad operations to an inner AdSource that the subclass's createSource supplies during
 * construction. load, destroy, addListener and isReady are forwarded only when that source is
 * non-null, while show and createView return null unless a subclass overrides them.
 */
package app.ads.source;

import android.view.ViewGroup;

import com.minovex.adsdk.common.IADListener;

import ad.stats.AdItem;
import app.ads.api.AdSource;

public abstract class BaseAdSource implements AdSource {

    private AdSource source;

    public AdSource getSource() {
        return source;
    }

    public BaseAdSource(String string) {
        // createSource runs inside the superclass constructor, before subclass field initialisers,
        // so overrides must not depend on their own fields.
        source = createSource(string);
    }

    public abstract AdSource createSource(String string);

    @Override
    public AdItem isReady() {
        return source != null ? source.isReady() : null;
    }

    @Override
    public void load() {
        if (source != null) {
            source.load();
        }
    }

    @Override
    public AdItem show() {
        return null;
    }

    @Override
    public AdItem createView(ViewGroup root) {
        return null;
    }

    @Override
    public void destroy() {
        if (source != null) {
            source.destroy();
        }
    }

    @Override
    public void addListener(IADListener listener) {
        if (source != null) {
            source.addListener(listener);
        }
    }
}
