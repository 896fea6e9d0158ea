/*
 * Adapts the BidMachine SDK to the MediationAdapter contract and serves only banner ads; the other
 * formats report AdTypeNotSupport on load and do nothing on show. initSdk must run first. It
 * stores the Application, registers extra bidder networks from the info map, initializes
 * BidMachine, and applies targeting and privacy settings. doLoadBannerAd records the requested
 * size per unit, builds a BannerView and relays its listener callbacks to the base class notify
 * methods. doShowBannerAd later reads that recorded size to lay out the view. Auction prices go to
 * a unit's bidder listener on load and on show when the mediations string enables bidding.
 */
package com.minovex.adsdk.mediation.bidmachine;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.minovex.adsdk.common.AdSize;
import com.minovex.adsdk.common.BannerSize;
import com.minovex.adsdk.common.BaseMinovexAd;
import com.minovex.adsdk.common.IBidderLoadListener;
import com.minovex.adsdk.common.IInitListener;
import com.minovex.adsdk.common.MediationAdapter;
import com.minovex.adsdk.common.Platform;
import com.minovex.adsdk.common.RequestAd;
import com.minovex.adsdk.common.ResponseAd;
import com.minovex.adsdk.common.UnProguard;
import com.minovex.adsdk.common.util.AdError;
import com.minovex.adsdk.common.util.DeviceUtil;
import com.minovex.adsdk.common.util.GDPRSupports;
import com.minovex.adsdk.common.util.LogUtil;

import io.bidmachine.AdsFormat;
import io.bidmachine.BidMachine;
import io.bidmachine.InitializationCallback;
import io.bidmachine.TargetingParams;
import io.bidmachine.ads.networks.criteo.CriteoConfig;
import io.bidmachine.ads.networks.facebook.FacebookConfig;
import io.bidmachine.banner.BannerRequest;
import io.bidmachine.banner.BannerView;
import io.bidmachine.banner.SimpleBannerListener;
import io.bidmachine.utils.BMError;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Keeps state across calls: the Application from initSdk, the latest and per-unit banner sizes,
 * the mediations string read at init, and the bidder listeners keyed by unit id.
 */
public class BidMachineAdapter extends MediationAdapter implements UnProguard {

    private static final String TAG = "ADSDK_BidMachineAdapter";

    private Application application;
    /**
     * Size of the most recent banner load. doShowBannerAd uses it only as a fallback when the unit
     * has no entry in bannerSizes.
     */
    private BannerSize bannerSize;
    private final HashMap<String, BannerSize> bannerSizes = new HashMap<>();

    /**
     * Raw mediations value from the init info map. Until initSdk sets it, containsPlatform matches
     * nothing, so the bidding reports stay off.
     */
    String mediations = "";

    /**
     * Filled by setBidderLoadListener. A later call for the same unit replaces the earlier
     * listener.
     */
    HashMap<String, IBidderLoadListener> bidderLoadListeners = new HashMap<>();

    /**
     * Runs before BidMachine.initialize in initSdk. Any exception, such as a value of the wrong
     * type in info, is caught and printed, so init goes on without those networks.
     */
    private void registerBidderNetworks(Map<String, Object> info) {
        try {
            mediations = getMediations(info);

            if (containsPlatform(mediations, Platform.FACEBOOK.name)) {
                String appID = getStringParam(info, "facebook_appID");
                List<String> placementsid = getListParam(info, "facebook_placementsid");
                FacebookConfig networkConfig = null;
                // A config is built only when an app id and at least one placement exist. Each
                // placement is registered for both the generic Banner and the 320x50 formats, so
                // two placements give four mediation entries.
                if (!TextUtils.isEmpty(appID) && placementsid != null && placementsid.size() > 0) {
                    networkConfig = new FacebookConfig(appID);
                    for (int i = 0, size = placementsid.size(); i < size; i++) {
                        String placementId = placementsid.get(i);
                        networkConfig.withMediationConfig(AdsFormat.Banner, placementId);
                        networkConfig.withMediationConfig(AdsFormat.Banner_320x50, placementId);
                    }
                }

                if (networkConfig != null)
                    BidMachine.registerNetworks(networkConfig);

            }

            if (containsPlatform(mediations, Platform.CRITEO.name)) {
                String appID = getStringParam(info, "criteo_appID");

                if (!TextUtils.isEmpty(appID)) {
                    CriteoConfig networkConfig = new CriteoConfig(appID);
                    BidMachine.registerNetworks(networkConfig);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The NoContent code becomes NoFill. Any other code becomes AdLoadFail carrying the error
     * message.
     */
    public static AdError toAdError(String unitid, BMError error) {
        LogUtil.i(TAG, "onLoadError:" + unitid + ":" + error.getMessage());
        if (error.getCode() == BMError.NoContent.getCode()) {
            return AdError.NoFill;
        }
        return AdError.AdLoadFail.extra(error.getMessage());
    }

    /**
     * Returns an empty string, not null, for a missing key, null value or empty value, so callers
     * can test with TextUtils.isEmpty. A non-String value throws ClassCastException, which
     * registerBidderNetworks catches.
     */
    private String getStringParam(Map<String, Object> info, String key) {
        if (info == null || !info.containsKey(key)) {
            return "";
        }
        String name = (String) info.get(key);
        if (!TextUtils.isEmpty(name)) {
            return name;
        } else {
            return "";
        }
    }

    /**
     * Returns null for a missing key or a non-List value. Element types are not checked, so a
     * non-String item fails only when it is read as a String.
     */
    private List<String> getListParam(Map<String, Object> info, String key) {
        if (info == null || !info.containsKey(key) || !(info.get(key) instanceof List)) {
            return null;
        }
        List<String> name = (List<String>) info.get(key);
        return name;
    }


    /**
     * Unlike getStringParam, a value of the wrong type is caught and logged here, giving an empty
     * string.
     */
    private String getMediations(Map<String, Object> info) {

        if (info == null || !info.containsKey("mediations")) {
            return "";
        }
        try {

            String hashMap = (String) info.get("mediations");
            if (!TextUtils.isEmpty(hashMap)) {
                return hashMap;
            } else {
                return "";
            }
        } catch (Throwable throwable) {
            LogUtil.e(TAG, "getMediationsMap  fail", throwable);
        }

        return "";

    }

    /**
     * few standard Banner sizes
     * BannerSize.Size_300x250; // Medium Rectangle
     * BannerSize.Size_320x50;  // Smart Banner
     * BannerSize.Size_728x90;  // Leaderboard
     */
    private void setBannerSize(BannerRequest.Builder builder, BannerSize size) {

        // HEIGHT_MEDIUM and HEIGHT_LARGE request 728x90. Every other size falls back to 320x50.
        switch (size) {

            case HEIGHT_MEDIUM:
            case HEIGHT_LARGE:
                builder.setSize(io.bidmachine.banner.BannerSize.Size_728x90);
                break;
            default:
                builder.setSize(io.bidmachine.banner.BannerSize.Size_320x50);
        }

    }


    /**
     * Called at the end of initSdk. The GDPR subject flag is set to true only when the locale
     * country is supported by GDPRSupports, and it is never reset to false here. The COPPA,
     * consent and stored privacy settings are applied for every country.
     */
    private void setPrivacy2(Application application) {
        if (application == null) {
            return;
        }
        try {
            String country = application.getResources().getConfiguration().locale.getCountry();
            LogUtil.i(TAG, "setPrivacy country :" + country + "  support gdpr " + GDPRSupports.support(country));
            if (GDPRSupports.support(country)) {
                BidMachine.setSubjectToGDPR(true);
            }
            BidMachine.setCoppa(false);

            BidMachine.setConsentConfig(true, null);

            // Writes into the app's default SharedPreferences under the key IABUSPrivacy_String.
            // apply writes asynchronously.
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(application);
            SharedPreferences.Editor editor = preferences.edit();
            // CCPA Value 1YNN
            editor.putString("IABUSPrivacy_String", "1YNN");
            editor.apply();

        } catch (Exception e) {
            LogUtil.e(TAG, "setPrivacy()   excepton = " + e.getMessage());
        }
    }

    /**
     * Plain substring test, so the value all in mediations enables every platform, and an empty
     * mediations string matches none.
     */
    private boolean containsPlatform(String mediationsName, String platformName) {
        return mediationsName.contains(platformName) || mediationsName.contains("all");
    }

    /**
     * True when mediations names either bidder platform or all. It gates the auction price reports
     * in onAdLoaded and doShowBannerAd.
     */
    private boolean isBiddingEnabled() {
        return containsPlatform(mediations, Platform.FACEBOOK.name) || containsPlatform(mediations, Platform.CRITEO.name);
    }

    @Override
    public void destroy(ResponseAd responseAd) {
        if (responseAd == null) {
            return;

        }
        // Only BannerView ads are destroyed; other objects are ignored.
        Object ad = responseAd.getAd();
        if (ad instanceof BannerView) {
            ((BannerView) ad).destroy();
        }
    }

    @Override
    public void destroyLoadingAd(RequestAd requestAd) {
        if (requestAd == null) {
            return;
        }
        // Releases a banner that is still loading for this request. Null requests and non-banner
        // objects are ignored.
        Object loadingAd = requestAd.getLoadingAd();
        if (loadingAd instanceof BannerView) {
            ((BannerView) loadingAd).destroy();
        }
    }

    @Override
    public void doLoadBannerAd(final String unitid, RequestAd requestAd, BannerSize bannerSize) {
        // Sizes are stored before loading so doShowBannerAd can size the container. bannerSizes
        // keeps a size per unit, while bannerSize keeps only the latest.
        this.bannerSize = bannerSize;
        bannerSizes.put(unitid, bannerSize);
        final BannerView bannerView = new BannerView(getApplicationCtx());

        BannerRequest.Builder builder = new BannerRequest.Builder();
        setBannerSize(builder, bannerSize);
        BannerRequest bannerRequest = builder.build();
        bannerView.setListener(new SimpleBannerListener() {
            // Called when we tapped banner creative
            @Override
            public void onAdClicked(@NonNull BannerView view) {
                super.onAdClicked(view);
                LogUtil.i(TAG, "onAdClicked " + unitid);
                notifyAdClick(unitid);

            }

            @Override
            public void onAdExpired(@NonNull BannerView view) {
                super.onAdExpired(view);
                // Expiry goes through the base class destroy for this unit id rather than
                // destroying the view directly.
                BidMachineAdapter.this.destroy(unitid);

            }

            @Override
            public void onAdImpression(@NonNull BannerView view) {
                super.onAdImpression(view);
                LogUtil.i(TAG, "onAdImpression " + unitid);

            }

            @Override
            public void onAdLoadFailed(@NonNull BannerView view, @NonNull BMError bmError) {
                super.onAdLoadFailed(view, bmError);
                notifyLoadError(unitid, toAdError(unitid, bmError));
            }

            @Override
            public void onAdLoaded(@NonNull BannerView view) {
                super.onAdLoaded(view);
                LogUtil.i(TAG, "banner ad loaded " + unitid);
                // Passes the BannerView created above as the loaded ad.
                notifyLoadSuccess(unitid, bannerView);

                // The price is reported only when bidding is enabled, a listener is set for this
                // unit and BidMachine returned an auction result.
                if (isBiddingEnabled() && bidderLoadListeners.get(unitid) != null) {
                    if (view.getAuctionResult() != null) {
                        bidderLoadListeners.get(unitid).bidderLoadSuccess(buildAuctionInfo(view, unitid));
                    }
                }
            }

            // Called when ad will be visible on the screen to the user
            @Override
            public void onAdShown(@NonNull BannerView view) {
                super.onAdShown(view);
                LogUtil.i(TAG, "onAdShown " + unitid);

            }
        });
        // Loading is asynchronous, and results arrive only through the listener set above.
        bannerView.load(bannerRequest);
    }

    @Override
    public void doLoadInterstitialAd(String unitid, RequestAd requestAd) {
        notifyLoadError(unitid, AdError.AdTypeNotSupport);
    }

    @Override
    public void doLoadNativeAd(String unitid, RequestAd requestAd) {
        notifyLoadError(unitid, AdError.AdTypeNotSupport);
    }

    @Override
    public void doLoadRewardedVideoAd(String unitid, RequestAd requestAd) {
        notifyLoadError(unitid, AdError.AdTypeNotSupport);
    }

    @Override
    public void doLoadSplashAd(String unitid, RequestAd requestAd, AdSize adSize) {
        notifyLoadError(unitid, AdError.AdTypeNotSupport);
    }

    @Override
    protected void doShowBannerAd(String unitid, ResponseAd responseAd, ViewGroup container) {
        // Assumes responseAd holds a BannerView; the cast fails for any other ad type.
        BannerView bannerView = (BannerView) responseAd.getAd();
        container.setVisibility(View.VISIBLE);
        container.removeAllViews();
        // The height comes from the size this unit was loaded with, so application (set in
        // initSdk) and that size must both be set before showing.
        BannerSize size = bannerSizes.containsKey(unitid) ? bannerSizes.get(unitid) : bannerSize;
        // Height is the stored dp size converted to pixels through the Application, so initSdk
        // must have run. Width wraps the content, and the view is centred.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DeviceUtil.getPxFromDP(application, size.getHeightDp()), Gravity.CENTER);

        // A view can have only one parent, so the banner is first detached from any earlier
        // container. removeAllViews clears that old parent completely.
        if (bannerView.getParent() instanceof ViewGroup) {
            ((ViewGroup) bannerView.getParent()).removeAllViews();
        }
        container.addView(bannerView, params);

        // Same gate as in onAdLoaded, but the price is reported through biddershow.
        if (isBiddingEnabled() && bidderLoadListeners.get(unitid) != null) {
            if (bannerView.getAuctionResult() != null) {
                bidderLoadListeners.get(unitid).biddershow(buildAuctionInfo(bannerView, unitid));
            }
        }

        // Sent after the view is attached and after any bidder show report.
        notifyAdShow(unitid);
    }

    @Override
    protected void doShowInterstitialAd(String unitid, ResponseAd responseAd) {

    }

    @Override
    protected void doShowNativeAd(String unitid, ResponseAd responseAd, ViewGroup container, int layoutId) {

    }

    @Override
    protected void doShowRewardedVideoAd(String unitid, ResponseAd responseAd) {

    }

    @Override
    protected void doShowSplashAd(String unitid, ResponseAd responseAd, ViewGroup container) {

    }

    /**
     * Builds an object holding adunitid and ecpm from the auction result price. Callers check
     * getAuctionResult for null first. A failure inside put is printed, and the partly filled
     * object is still returned.
     */
    JSONObject buildAuctionInfo(BannerView bannerView, String unitId) {
        JSONObject jsonObject = new JSONObject();

        try {

            jsonObject.put("adunitid", unitId);
            jsonObject.put("ecpm", bannerView.getAuctionResult().getPrice());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonObject;
    }


    @Override
    public String getPlatform() {
        return Platform.INMOBI.getName();
    }

    @Override
    public String getPlatformVersion() {
        return "3.9.3.1-SNAPSHOT";
    }

    @Override
    public String getSDKVersion() {
        return BaseMinovexAd.getVersion();
    }

    /**
     * The Application is stored first because doShowBannerAd and setPrivacy2 need it. The listener
     * receives onSuccess only from the initialization callback, and no failure is signalled here.
     */
    @Override
    public void initSdk(Application application, String appId, Map<String, Object> info, final IInitListener listener) {
        this.application = application;
        registerBidderNetworks(info);
        BidMachine.initialize(application, appId, new InitializationCallback() {
            @Override
            public void onInitialized() {
                listener.onSuccess();
            }
        });


        // Logging is enabled for non-release builds, and test mode when not online. Both are set
        // after initialize has been called.
        if (!BaseMinovexAd.isRelease()) {
            // Don't forget to disable logging when building release version of the app
            BidMachine.setLoggingEnabled(true);
        }
        if (!BaseMinovexAd.isOnline()) {
            BidMachine.setTestMode(true);
        }

        final String pkgName = application.getPackageName();

        // Targeting carries a store URL built from the package name and is skipped when the name
        // is empty.
        if (!TextUtils.isEmpty(pkgName)) {
            TargetingParams params = new TargetingParams();
            final String google_play = "https://play.google.com/store/apps/details?id=";
            params.setStoreUrl(google_play + pkgName + "&hl=en");
            BidMachine.setTargetingParams(params);
        }
        setPrivacy2(application);


    }

    /**
     * A unit is valid only when mCacheMaps, from the base class, holds an unexpired response for
     * it.
     */
    @Override
    public boolean isValid(String unitId) {

        if (!mCacheMaps.containsKey(unitId)) {
            return false;
        }

        ResponseAd responseAd = mCacheMaps.get(unitId);
        return !responseAd.isExpired();
    }

    /**
     * Keeps its own copy of the listener after the base class registration, because the load and
     * show paths read bidderLoadListeners.
     */
    @Override
    public void setBidderLoadListener(String unitid, IBidderLoadListener bidderLoadListener) {
        super.setBidderLoadListener(unitid, bidderLoadListener);
        bidderLoadListeners.put(unitid, bidderLoadListener);
    }


}
