package api;

import android.view.ViewGroup;

import com.minovex.adsdk.common.IADListener;

import ad.stats.AdItem;

/**
 * The strategies' form of an ad source: they take one listener and create banner views; the
 * source interface the mixer uses maps onto these.
 */
public interface AdSource extends app.ads.api.AdSource {
    void setListener(IADListener listener);

    AdItem createBanner(ViewGroup viewGroup);

    @Override
    default AdItem createView(ViewGroup root) {
        return createBanner(root);
    }

    @Override
    default void addListener(IADListener listener) {
        setListener(listener);
    }
}
