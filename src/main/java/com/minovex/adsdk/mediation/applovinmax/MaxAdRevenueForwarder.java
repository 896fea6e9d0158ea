/*
 * Wraps a MAX revenue listener. Each paid-revenue event goes first to the wrapped listener. Then,
 * when PangleAdRevenueUtil.isAdRevenue() is true, the event is also reported to PAGSdk as a JSON
 * record built from the ad and the AppLovin configuration's country code.
 */
package com.minovex.adsdk.mediation.applovinmax;

import androidx.annotation.NonNull;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.sdk.AppLovinSdk;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.minovex.adsdk.common.AppStatus;
import com.minovex.adsdk.common.util.PangleAdRevenueUtil;

import org.json.JSONObject;

class MaxAdRevenueForwarder implements MaxAdRevenueListener {

    /**
     * May be null; the event is then only reported to PAGSdk, if that reporting is enabled.
     */
    private final MaxAdRevenueListener delegate;

    MaxAdRevenueForwarder(MaxAdRevenueListener delegate) {
        this.delegate = delegate;
    }

    /**
     * Any Throwable raised while reading the ad fields, building the JSON or calling setAdRevenue
     * is caught and printed. This means onAdRevenuePaid never throws because of reporting.
     */
    private void reportRevenue(MaxAd ad) {
        try {
            double revenue = ad.getRevenue();
            String countryCode = AppLovinSdk.getInstance(AppStatus.getInstance().getApplication()).getConfiguration().getCountryCode();
            String networkName = ad.getNetworkName();
            String adUnitId = ad.getAdUnitId();
            String format = ad.getFormat().toString();
            String placement = ad.getPlacement();
            String networkPlacement = ad.getNetworkPlacement();
            JSONObject extraData = new JSONObject();
            extraData.put("revenue", revenue);
            extraData.put("country_code", countryCode);
            extraData.put("network_name", networkName);
            extraData.put("ad_unit_id", adUnitId);
            extraData.put("ad_format", format);
            extraData.put("placement", placement);
            extraData.put("network_placement", networkPlacement);
            // A fixed label telling the receiving SDK which mediation platform produced the
            // revenue.
            extraData.put("device_ad_mediation_platform", "applovin_max_sdk");
            PAGSdk.setAdRevenue(extraData);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdRevenuePaid(@NonNull MaxAd ad) {
        // The wrapped listener runs before the report, so it gets the event whether or not
        // reporting is enabled.
        if(delegate != null){
            delegate.onAdRevenuePaid(ad);
        }
        if (PangleAdRevenueUtil.isAdRevenue()) {
            reportRevenue(ad);
        }
    }
}
