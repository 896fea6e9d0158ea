/*
 * Base strategy for one ad placement: it loads the ad items of its unit group through the adapter
 * from AdapterRepository for each item's platform and passes the adapters' load and show callbacks
 * on to statistics and to one IADListener. load filters the items by the adapter's canLoad,
 * loadList clears the loaded flag and runs innerLoad for each, and subclasses request the ad in
 * loadAd. Start times and failure counts per ad unit id feed the fill timing and the retry delay
 * of retryWithBackoff. onADLoaded is sent once per round, for the first successful item.
 */
package adsdk.strategy;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;

import com.minovex.adsdk.common.AdType;
import com.minovex.adsdk.common.Adapter;
import com.minovex.adsdk.common.AppStatus;
import com.minovex.adsdk.common.IADListener;
import com.minovex.adsdk.common.Platform;
import com.minovex.adsdk.common.util.AdError;
import com.minovex.adsdk.common.util.LogUtil;

import api.AdSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import ad.stats.AdItem;
import ad.stats.AdManager;
import ad.stats.AdStats;
import ad.stats.AdUnitGroup;
import ad.stats.SessionTracker;
import app.ads.repository.AdapterRepository;
import event.AdEventManager;

/**
 * 广告策略基类
 */
public abstract class MaxStrategy
        implements AdSource, Adapter.IAdLoadListener, Adapter.IAdShowListener, AppStatus.AppStatusListener {

  /**
   * Every callback checks this for null before use, so events before setListener are only tracked.
   */
  protected IADListener listener;
  /**
   * Main-looper handler, so the backoff retries run on the main thread.
   */
  private final Handler handler = new Handler(Looper.getMainLooper());
  /**
   * Ad unit id to the start time of its latest load; cleared for that id when a load is skipped in
   * the background.
   */
  private final Map<String, Long> loadTimes = new HashMap<>();
  /**
   * Ad unit id to consecutive backoff retries; reset to 0 on a successful load.
   */
  private final Map<String, Integer> failCounts = new HashMap<>();

  /**
   * Marks that onADLoaded was sent in the current round; cleared by loadList and by refresh loads.
   */
  protected boolean loaded = false;
  public AdUnitGroup unitGroup;

  /**
   * Looks up the unit group by id and registers for app status changes; load and findValidAd
   * expect a non-null group.
   */
  public MaxStrategy(String adUnitId) {
    unitGroup = AdManager.getInstance().getUnitGroup(adUnitId);
    AppStatus.getInstance().addAppStatusListener(this);
  }

  @Override
  public void destroy() {

  }

  /**
   * Returns null here; no ad is shown by this class.
   */
  @Override
  public AdItem show() {
    return null;
  }

  /**
   * Announces only the first success of a round.
   */
  private void notifyLoaded(AdItem item) {
    if (!loaded && item != null && listener != null) {
      loaded = true;
      listener.onADLoaded(platformName(item));
    }
  }

  /**
   * Elapsed milliseconds since the recorded start, e.g. 1000 to 4000 gives 3000; 0 without a
   * recorded start.
   */
  private long getLoadElapsed(String id) {
    if (loadTimes.containsKey(id)) {
      return System.currentTimeMillis() - loadTimes.get(id);
    }
    return 0;
  }

  public AdUnitGroup getUnitGroup() {
    return unitGroup;
  }

  @Override
  public AdItem createBanner(ViewGroup viewGroup) {
    return null;
  }

  /**
   * Placement id of the group, or null without one.
   */
  public String getUnitId() {
    if (getUnitGroup() != null) {
      return getUnitGroup().getPlacementId();
    }

    return null;
  }

  @Override
  public AdItem isReady() {
    return getReadyAd(true);
  }


  /**
   * Gives the UNKNOWN platform's name when the item or its platform is null.
   */
  private String platformName(AdItem AdItem) {
    if (AdItem == null) {
      return Platform.UNKNOWN.name;
    } else {
      Platform platform = AdItem.getPlatform();
      if (platform == null) {
        return Platform.UNKNOWN.name;
      } else {
        return platform.name;
      }
    }
  }

  /**
   * Returns the first valid item in group order; with tracking, a miss is logged under the group's
   * placement id with a null ad unit id.
   */
  public AdItem getReadyAd(boolean track) {
    AdItem readyAd = findValidAd();
    final boolean nonNull = readyAd != null;
    if (track) {
      AdStats.trackAdReady(nonNull ? readyAd.getPlacementId() : getUnitId(),
          nonNull ? readyAd.getAdUnitId() : null,
          nonNull);
    }
    return readyAd;
  }

  public AdItem findValidAd() {
    for (AdItem item : unitGroup.getAdItems()) {
      if (AdapterRepository.getInstance().getAdapter(item.getPlatform()).isValid(item.getAdUnitId())) {
        return item;
      }
    }

    return null;
  }

  /**
   * Clears the loaded flag once before starting each item.
   */
  public void loadList(List<AdItem> willLoadList) {
    resetLoaded();
    for (AdItem item : willLoadList) {
      innerLoad(item, false);
    }
  }

  /**
   * A refresh load, so a retry may notify the listener again.
   */
  private void retryLoad(AdItem item) {
    innerLoad(item, true);
  }

  private void resetLoaded() {
    loaded = false;
  }

  /**
   * The request id is reset and the adapter initialised before the background check, so a skipped
   * load reports its error under a fresh request id; any Throwable from loadAd becomes an
   * onLoadError.
   */
  protected void innerLoad(AdItem item, boolean refresh) {
    if (refresh) {
      resetLoaded();
    }

    if (LogUtil.isShowLog()) {
      Log.d("ADSDK.MaxStrategy",
          "innerLoad " + " adUnitId " + item.getAdUnitId() + "  :  " + item.getPlatform());
    }
    SessionTracker.getInstance().resetAdRequestId(item);
    Adapter adapter = AdapterRepository.getInstance().getAdapter(item.getPlatform());

    AdapterRepository.getInstance().initAdapter(adapter);

    // In the background no load is made. The failure goes through onLoadError, and any earlier
    // start time is cleared.
    if (AppStatus.getInstance().isAppInBackground()) {
      loadTimes.remove(item.getAdUnitId());
      onLoadError(item.getAdUnitId(), SessionTracker.getInstance().getAdRequestId(item.getAdUnitId()),
          AdError.AdLoadFail.extra("app status in background"));
      return;
    }
    // Set just before loadAd so that fill time counts from here.
    loadTimes.put(item.getAdUnitId(), System.currentTimeMillis());
    try {
      long start = System.currentTimeMillis();
      loadAd(adapter, item);
      if (LogUtil.isShowLog()) {
        Log.d("ADSDK.MaxStrategy",
            "innerLoad " + " real load diff duration : " + " " + (System.currentTimeMillis()
                - start));
      }
    } catch (Throwable e) {
      e.printStackTrace();
      onLoadError(item.getAdUnitId(), SessionTracker.getInstance().getAdRequestId(item.getAdUnitId()),
          AdError.AdLoadFail.extra(e.getMessage()));
    }
  }

  /**
   * Subclasses make the request; innerLoad catches anything thrown.
   */
  protected abstract void loadAd(Adapter adapter, AdItem adItem);

  @Override
  public void load() {
    // If no adapter can load, the method returns without touching the loaded flag.
    List<AdItem> willLoadList = new ArrayList<>();
    for (AdItem item : unitGroup.getAdItems()) {
      if (AdapterRepository.getInstance().getAdapter(item.getPlatform()).canLoad(item.getAdUnitId())) {
        willLoadList.add(item);
      }
    }
    if (willLoadList.isEmpty()) {
      if (LogUtil.isShowLog()) {
        Log.d("ADSDK.MaxStrategy", "load " + ":" + unitGroup.getPlacementId()
            + " , is loading or fill just wait");
      }
      return;
    }
    if (LogUtil.isShowLog()) {
      Log.d("ADSDK.MaxStrategy", "load " + ":" + unitGroup.getPlacementId() + " , adUnitList : " + willLoadList);
    }

    loadList(willLoadList);
  }

  public void closeWithError(String id, AdError error) {
    AdItem AdItem = AdManager.getInstance().getAdItem(id);
    if (listener != null) {
      listener.onADClose(platformName(AdItem));
    }
  }

  @Override
  public void setListener(IADListener listener) {
    this.listener = listener;
  }

  // Reloads at once, or after an exponential delay (2^n seconds, n capped at 6)
  protected void retryWithBackoff(String adUnitId, boolean loadWithBackoff) {
    // Without backoff, the reload is immediate and the count is unchanged.
    AdItem item = AdManager.getInstance().getAdItem(adUnitId);
    if (!loadWithBackoff) {
      innerLoad(item, true);
      return;
    }
    // Count 1 waits 2 s, 2 waits 4 s, and from 6 on the wait stays at 64 s.
    int count = failCounts.get(adUnitId) == null ? 0 : failCounts.get(adUnitId);
    count += 1;
    failCounts.put(adUnitId, count);

    long delay = (long) Math.pow(2, Math.min(6, count));
    long delayMillis = TimeUnit.SECONDS.toMillis(delay);
    handler.postDelayed(() -> retryLoad(item), delayMillis);
  }

  @Override
  public void onBackToForeground() {

  }

  @Override
  public void onBackground() {

  }

  @Override
  public void onLoadSuccess(String id, String reqId, Bundle extra) {
    if (LogUtil.isShowLog()) {
      LogUtil.i("ADSDK.MaxStrategy", "onSuccess : " + id);
    }
    // Order: reset failures, track the fill (0 elapsed for banners), notify, store the extra, and
    // re-sort the group by price when the price is positive.
    AdItem AdItem = AdManager.getInstance().getAdItem(id);
    failCounts.put(id, 0);
    AdStats.trackAdFill(id, reqId,
        AdItem.getAdType() == AdType.BANNER ? 0 : getLoadElapsed(id), extra);
    notifyLoaded(AdItem);
    AdItem.setLoadExtra(extra);
    if (AdItem.getPrice() > 0) {
      unitGroup.sortByPrice();
    }
    AdEventManager.getInstance().trackLoadSuccess(id);
  }

  @Override
  public void onLoadError(String adUnitId, String requestId, AdError error) {
    // The error is tracked only when non-null; the listener is told in either case.
    AdItem item = AdManager.getInstance().getAdItem(adUnitId);
    if (error != null) {
      AdStats.trackAdFillError(adUnitId, requestId, error,
          item.getAdType() == AdType.BANNER ? 0 : getLoadElapsed(adUnitId));
    }
    if (listener != null) {
      listener.onError(platformName(item), error);
    }
  }

  @Override
  public void onRewardedVideoCompleted(String id, String reqId, Bundle extra) {
    AdStats.trackRewardedCallback(id, reqId, extra);
  }

  @Override
  public void onActivityCreated(Activity activity) {

  }

  @Override
  public void onActivityPaused(Activity activity) {

  }

  @Override
  public void onActivityResumed(Activity activity) {

  }

  @Override
  public void onActivityDestroyed(Activity activity) {

  }

  @Override
  public void onShowError(String id, String reqId, AdError error, Bundle extra) {
    // Tracked only with an extra, then always reported to the listener as a close.
    if (extra != null) {
      AdStats.trackAdShowError(id, reqId, extra);
    }
    closeWithError(id, error);
  }

  @Override
  public void onADAction(int action, String id, String reqId, Bundle extra) {
    // Action 1 alone records a mediation callback and revenue.
    if (1 == action) {
      AdStats.trackMediationCallback(id, reqId, extra);
      AdEventManager.getInstance().trackRevenue(id, extra);
    }
  }

  @Override
  public void onADShowReceived(String id, String requestId, boolean isBackEvent, Bundle bundle) {
    // Only the show callback is tracked here; revenue is recorded through onADAction.
    AdStats.trackShowCallback(id, requestId, bundle);
  }

  @Override
  public void onNetworkRequest(String adUnitId, String requestId) {
    AdStats.trackAdRequest(adUnitId, requestId);
  }

  @Override
  public void onADShow(String id, String requestId, boolean isBackEvent) {
    AdStats.trackAdShow(id, requestId);
    // Session start is marked after the show is tracked and before the listener hears of it.
    SessionTracker.getInstance().markStart(id);
    AdItem AdItem = AdManager.getInstance().getAdItem(id);
    if (listener != null) {
      listener.onADShow(platformName(AdItem));
    }
  }

  @Override
  public void onADClick(String id, String requestId, Bundle extra) {
    AdStats.trackAdClick(id, requestId, extra);
    if (listener != null) {
      listener.onADClick(platformName(AdManager.getInstance().getAdItem(id)));
    }
  }

  @Override
  public void onADClose(String id, String reqId, Bundle extra) {
    AdStats.trackAdClose(id, reqId, extra);
    if (listener != null) {
      listener.onADClose(platformName(AdManager.getInstance().getAdItem(id)));
    }
  }
}
