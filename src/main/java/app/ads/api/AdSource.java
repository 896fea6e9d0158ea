package app.ads.api;

import android.view.ViewGroup;

import com.minovex.adsdk.common.IADListener;

import ad.stats.AdItem;

/**
 * The ads of one placement: ready check, load, full-screen show, view creation for banners and
 * natives.
 */
public interface AdSource {
    AdItem isReady();

    void load();

    AdItem show();

    AdItem createView(ViewGroup root);

    void destroy();

    void addListener(IADListener listener);
}
