/*
 * Groups several ad groups under one placement, requests them all together and reports to one
 * notifier when any of them loads or when all have finished. fromJson builds the set from a
 * placement config and loads the PrioritySorter with every task. StartRequest or a timer calls
 * startRequest, which fans out to each ADGroupImpl; each group reports back through
 * onGroupFinished, and the last report runs finishRequest. Show calls pick the best ready task by
 * unit order and priority. Refresh and retry timers go through TimerManager, keyed by placementId,
 * and call back into onTimerFired.
 */
package com.minovex.adsdk.adsdk_lib.impl;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.minovex.adsdk.adsdk_lib.AdSdk;
import com.minovex.adsdk.adsdk_lib.SdkSettings;
import com.minovex.adsdk.adsdk_lib.impl.util.JsonUtils;
import com.minovex.adsdk.adsdk_lib.impl.util.ReadyResult;
import com.minovex.adsdk.adsdk_lib.impl.adtask.ADTask;
import com.minovex.adsdk.adsdk_lib.notify.ADConfigUtils;
import com.minovex.adsdk.adsdk_lib.notify.ADPlatform;
import com.minovex.adsdk.adsdk_lib.notify.ADType;
import com.minovex.adsdk.adsdk_lib.notify.ErrorCode;
import com.minovex.adsdk.adsdk_lib.notify.IADGroup;
import com.minovex.adsdk.adsdk_lib.notify.IADGroupSet;
import com.minovex.adsdk.adsdk_lib.notify.IADGroupSetNotify;
import com.minovex.adsdk.adsdk_lib.notify.IADRewardNotify;
import com.minovex.adsdk.adsdk_lib.notify.IADTask;
import com.minovex.adsdk.adsdk_lib.notify.IADTrackEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 这个类里面包含了多个广告加载组合，每组组合ADGroupImpl逻辑一致，但是属性（渠道）不一样
 * 任意一组加载成功，则回调这个ADGroupSet的OnAdLoad等接口。
 */
public class ADGroupSet implements TimerManager.Listener, IADGroupSet {
    /**
     * Last Activity passed to a show call; auto-display and refresh reuse it, and CloseAD clears
     * it.
     */
    Activity activity;
    /**
     * Unit ids in the order of optionAdUnits; this order drives sortByUnitOrder, dumpAdStatus and
     * trackNoShow.
     */
    List<String> adUnitIds = new ArrayList<>();
    
    /**
     * 广告类型
     */
    ADType adType = ADType.None;
    
    //请求相关
    int pendingRequests = 0;
    /**
     * Set once the set has fired a load result for the current request, so that success is not
     * reported both early from onGroupFinished and again from finishRequest.
     */
    boolean loaded = false;
    /**
     * Receives every load, show, click, close and reward callback; each call site checks it for
     * null first.
     */
    IADGroupSetNotify notifier = null;
    ADGroupSet_State state = ADGroupSet_State.None;
    /**
     * Placement Id
     */
    String placementId = "";
    /**
     * 自动显示, 不用调用Show
     */
    boolean autoDisplay = false;
    /**
     * Requests a refill after a banner is shown or after a fullscreen ad is closed; the config
     * sets it from autoRequestWhenConsume, default 1.
     */
    boolean autoRequestWhenConsume = true;
    boolean autoRefresh = false;          // Banner是否自动刷新
    boolean refreshShowing = false;         // 自动刷新计时到后标记为true, 停止刷新计时后置为false
    boolean autoRetryWhenFailed = false;           // 加载失败后, 间隔30s再重试一次
    boolean retrying = false;               // 重试计时期间为true
    
    /**
     * Serial of the request in flight. Results compare it with retrySerial to tell a refill
     * request apart from an app request.
     */
    String currentSerial = "";        //当前的请求流水号
    /**
     * Holds the serial made by autoRequestRefill only; onRetryTimer uses a fresh serial that is
     * not stored here.
     */
    String retrySerial = "";
    
    //Show相关
    String currentTaskId = "";
    /**
     * True between onAdShow and the next close; IsShowing returns it.
     */
    boolean showing = false;
    /**
     * 是否允许用户手动关闭广告
     */
    boolean allowUserClose = false;
    
    /**
     * Holds the priority data for all tasks and remembers which task was last selected.
     */
    PrioritySorter prioritySorter = new PrioritySorter();
    
    /**
     * Created lazily by addListener; stays null until the first listener is added.
     */
    ArrayList<AdGroupListener> listeners = null;
    
    private ViewGroup viewGroup;
    private List<ADGroupImpl> adGroups = new ArrayList<>();
    
    /**
     * Static, so the counter is shared by every ADGroupSet and serials keep growing across
     * placements.
     */
    static int requestSerial = 0;
    /**
     * Seconds between a failed load and the automatic retry; the refresh timer uses a fixed 30
     * instead.
     */
    private static int retryIntervalSeconds = 30;
    /**
     * StartRequest registers with it, and it is passed to TimerManager.of for every timer; release
     * sets it to null.
     */
    RequestHandler requestHandler = null;
    
    public ADGroupSet(String placementId) {
        this.placementId = placementId;
    }
    
    public void setRequestHandler(RequestHandler requestHandler){
        this.requestHandler = requestHandler;
    }

    public RequestHandler getRequestHandler() {
        return requestHandler;
    }

    /**
     * Returns null when the placement is disabled, has an empty placementId, has an unknown adType
     * or has no optionAdUnits array. Callers must check for null.
     */
    public static ADGroupSet fromJson(JSONObject json) {
        // placementEnable: 标识当前占位符是否启用。
        boolean enable = JsonUtils.getBoolean(json, "placementEnable", true);
        if (!enable)    // 被禁用
            return null;
        
        // placementId: 占位符ID
        String placementId = JsonUtils.getString(json, "placementId");
        if (placementId.length() == 0)    // placementId错误
            return null;
        
        // adType: 广告类型
        String adTypeStr = JsonUtils.getString(json, "adType");
        ADType adType = ADConfigUtils.GetADTypeFormString(adTypeStr);
        if (adType == ADType.None)       // adType错误
            return null;
        
        JSONArray optionAdUnits = JsonUtils.getArray(json, "optionAdUnits");
        if (optionAdUnits == null)    //无优先级设置
            return null;
        
        // By this point every required field has been checked, so the set is always returned and
        // may end up with no groups if parsing fails.
        ADGroupSet adGroupSet = new ADGroupSet(placementId);
        adGroupSet.adType = adType;
        adGroupSet.loadAdUnitIds(optionAdUnits);
        
        //autoRefresh 自动刷新设置
        if (adType == ADType.Banner) {
            // Only banners read autoRefresh, with 1 as the default; other ad types keep false.
            adGroupSet.autoRefresh = (JsonUtils.getInt(json, "autoRefresh", 1) == 1);
        }
        
        //autoRequestWhenConsume
        adGroupSet.autoRequestWhenConsume = (JsonUtils.getInt(json, "autoRequestWhenConsume", 1) == 1);
        
        //autoRetryWhenFailed
        adGroupSet.autoRetryWhenFailed = JsonUtils.getInt(json, "autoRetryWhenFailed", (adGroupSet.adType == ADType.Banner) ? 1 : 0) == 1;
        
        //解析广告列表
        try {
            JSONArray groups = JsonUtils.getArray(json, "groups");
            // An explicit groups array makes one ADGroupImpl per entry and skips entries for which
            // parse returns null. Without it, parseAll builds the groups from optionAdUnits alone.
            if (groups != null) {
                for (int i = 0; i < groups.length(); ++i) {
                    JSONObject group = (JSONObject) groups.get(i);
                    ADGroupImpl adGroup = ADGroupImpl.parse(adGroupSet, group, optionAdUnits);
                    if (adGroup != null) {
                        adGroupSet.adGroups.add(adGroup);
                    }
                }
            } else {
                List<ADGroupImpl> group = new ArrayList<ADGroupImpl>();
                ADGroupImpl.parseAll(adGroupSet, optionAdUnits, group);
                for (int j = 0; j < group.size(); ++j) {
                    adGroupSet.adGroups.add(group.get(j));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        //PrioritySorter排序配置
        ArrayList<ADTask> taskIds = new ArrayList<>();
        for (int i = 0; i < adGroupSet.adGroups.size(); ++i) {
            // ADPlatform.None is passed so that the sorter gets the tasks of every group.
            adGroupSet.adGroups.get(i).addTaskIds(ADPlatform.None, taskIds);
        }
        adGroupSet.prioritySorter.load(taskIds);
        return adGroupSet;
    }
    
    /**
     * Reads adUnitId from each entry in order; a bad entry stops the loop and keeps the ids read
     * before it.
     */
    private void loadAdUnitIds(JSONArray optionAdUnits) {
        try {
            for (int i = 0; i < optionAdUnits.length(); ++i) {
                JSONObject json = optionAdUnits.getJSONObject(i);
                String adUnitId = JsonUtils.getString(json, "adUnitId");
                adUnitIds.add(adUnitId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    public ADType getAdType() {
        return adType;
    }
    
    /**
     * Collect the task IDs of the given platform
     *
     * @param platform
     * @param ids 收集到的TaskID
     */
    public void collectTaskIds(ADPlatform platform, List<String> ids) {
        // Collects into a temporary list of tasks and appends only their ids, so ids keeps
        // whatever it held before.
        ArrayList<ADTask> result = new ArrayList<ADTask>();
        int size = adGroups.size();
        for (int i = 0; i < size; ++i) {
            ADGroupImpl adADGroup = adGroups.get(i);
            adADGroup.addTaskIds(platform, result);
        }
        for (ADTask adTask : result) {
            ids.add(adTask.GetID());
        }
    }
    
    /**
     * Counts the groups that are not ready. startRequest uses this as the number of finish reports
     * to wait for.
     */
    private int countNotReady() {
        int count = 0;
        for (int i = 0; i < adGroups.size(); ++i) {
            if (!adGroups.get(i).isReady()) {
                ++count;
            }
        }
        return count;
    }
    
    public void onGroupFinished(ADGroupImpl group, IADGroup.ADGroup_Status groupStatus) {
        // Decremented on every report. If every group was already ready, the count starts at 0, so
        // the first report takes it to -1 and the request finishes at once.
        pendingRequests--;
        
        // S_FALSE also counts as a per-group load here, but only S_OK can trigger the set-wide
        // success below.
        if (groupStatus == IADGroup.ADGroup_Status.S_OK || groupStatus == IADGroup.ADGroup_Status.S_FALSE) {
            ADTask adTask = group.pickTask(false);
            
            if (notifier != null && adTask != null) {
                notifier.OnAdGroupLoad(adTask.GetID());
            }
        }
        
        //This will only be called once
        if (groupStatus == IADGroup.ADGroup_Status.S_OK && hasLoadedAds() && !loaded) {
            loaded = true;
            
            onLoadSuccess(group);
        }
        
        // The last report closes the request, whether or not success was already sent.
        if (pendingRequests <= 0) {
            finishRequest();
        }
    }
    
    public String getPlacementId() {
        return placementId;
    }
    
    /**
     * 把满足优先级算法的所有ADGroup返回，按照优先级从高到低排列
     *
     * @param result 按优先级排列的ADGroup
     * @return 可用广告组数量
     */
    public int collectAvailableGroups(List<ADGroupImpl> result) {
        List<ADTask> adTasks = new ArrayList<>();
        
        for (int i = 0; i < adGroups.size(); ++i) {
            ADGroupImpl adADGroup = adGroups.get(i);
            // Gathers the ready tasks from every group before ranking them together.
            adADGroup.collectReady(adTasks, true);
        }
        
        int count = adTasks.size();
        if (count > 0) {
            AdLog.log(getPlacementId() + ("发现" + count + "个广告加载成功, 按策略排序....."));
    
            // Unit-order sorting runs only when debug is off.
            if (!SdkSettings.isDebug()){
                sortByUnitOrder(adTasks);
            }

            List<ADTask> bestAdTasks = prioritySorter.prioritize(adTasks);
            AdLog.log("选择结果: " + bestAdTasks.get(0).getSortKey());
            
            // Several tasks can belong to one group; only the first task of each group is used, so
            // groups keep the rank of their best task.
            for (int i = 0; i < bestAdTasks.size(); ++i) {
                ADTask task = bestAdTasks.get(i);
                ADGroupImpl group = task.getGroup();
                
                boolean found = false;
                for (int j = 0; j < result.size(); ++j) {
                    if (result.get(j).GetID() == group.GetID()) {
                        found = true;
                        break;
                    }
                }
                
                if (!found) {
                    result.add(group);
                }
            }
        }
        
        return result.size();
    }
    
    /**
     * 先按照adUnitIds中的顺序排序
     *
     * @param adTasks
     */
    private void sortByUnitOrder(List<ADTask> adTasks) {
        List<ADTask> copy = new ArrayList<>();
        
        int adTaskCount = adTasks.size();
        int adUnitCount = adUnitIds.size();
        for (int unitIndex = 0; unitIndex < adUnitCount; ++unitIndex) {
            String adUnitId = adUnitIds.get(unitIndex);
            for (int taskIndex = 0; taskIndex < adTaskCount; ++taskIndex) {
                ADTask adTask = adTasks.get(taskIndex);
                if (adTask.GetID().equals(adUnitId)) {
                    copy.add(adTask);
                    break;
                }
            }
        }
        
        prioritySorter.sort("", copy);
        
        copy.clear();
    }
    
    /**
     * Runs after the last pending group reports. It ranks the available groups, logs them as "成功:
     * a/b" or "失败" when debug is off, and fires success with the top group or failure, unless
     * success was already sent.
     */
    private void finishRequest() {
        List<ADGroupImpl> list = new ArrayList<>();
        int availableCount = collectAvailableGroups(list);
        
        if (!SdkSettings.isDebug()) {
            String groups = "";
            if (availableCount > 0) {
                String id;
                groups = "成功: ";
                for (int i = 0; i < availableCount; ++i) {
                    if (i != 0) {
                        groups += "/";
                    }
                    id = list.get(i).GetID();
                    groups += id;
                }
            } else {
                groups = "失败";
            }
            
            AdLog.log("AdGroupSet: " + getPlacementId() + " 所有请求完毕(" + groups + ")!");
        }
        
        // Reset in case reports took the counter below zero.
        pendingRequests = 0;
        if (!loaded) {
            loaded = true;
            if (availableCount > 0) {
                onLoadSuccess(list.get(0));
            } else {
                onLoadFailed();
            }
        }
    }
    
    /**
     * Releases and drops every group; the set cannot request again afterwards, since
     * requestHandler is null.
     */
    public void release() {
        for (int i = 0; i < adGroups.size(); ++i) {
            adGroups.get(i).release();
        }
        adGroups.clear();
        requestHandler = null;
    }
    
    /**
     * Entry point for app requests. The stopRetryTimer call cancels any pending retry so it cannot
     * start a second request on top of this one.
     */
    @Override
    public void StartRequest() {
        //统计事件
        if (AdSdk.isEnabled()) {
            Bundle bundle = new Bundle();
            bundle.putString("placement", placementId);
            bundle.putString("configName", AdConfig.getName());
            bundle.putString("config_version", AdConfig.getVersion() + "");
            AdSdk.trackEvent("adsdk_try_to_load", bundle);
        }
        
        requestHandler.register(this);
        
        stopRetryTimer();
        startRequest(nextSerial());
    }
    
    /**
     * Also used by refills and retries, which pass their own serials. An empty set fails at once
     * instead of waiting for reports that will never come.
     */
    public void startRequest(String serial) {
        AdLog.log("ADGroupSet startRequest.......流水号" + serial);
        
        currentSerial = serial;
        state = ADGroupSet_State.Requesting;
        loaded = false;
        pendingRequests = countNotReady();
        
        if (adGroups.size() == 0) {
            onLoadFailed();
            return;
        }
        
        for (int i = 0; i < adGroups.size(); ++i) {
            ADGroupImpl adGroup = adGroups.get(i);
            adGroup.request();
        }
    }
    
    @Override
    public void SetNotify(IADGroupSetNotify notify) {
        this.notifier = notify;
    }
    
    /**
     * Example: placement "p1" with the shared counter at 4 gives "p1_5".
     */
    private String nextSerial() {
        ++requestSerial;
        return placementId + "_" + requestSerial;
    }
    
    /**
     * First pass asks each group for a task with failOnly false; the second pass, with true, runs
     * only if the first found nothing. When select is true the result is ranked, and readyResult,
     * if given, gets the count before the first task is returned.
     */
    private ADTask pickAvailableTask(boolean select, ReadyResult readyResult) {
        final int MAX_LOOP = 2;
        boolean failOnly[] = new boolean[]{false, true};
        List<ADTask> result = new ArrayList<>();
        for (int i = 0; i < MAX_LOOP; ++i) {
            for (int j = 0; j < adGroups.size(); ++j) {
                ADTask adTask = adGroups.get(j).pickTask(failOnly[i]);
                if (adTask != null) {
                    result.add(adTask);
                }
            }
            
            if (result.size() > 0) {
                break;
            }
        }
        
        if (select) {
            AdLog.log("有" + result.size() + "个ADTask成功返回广告, 进行优先级排序....");
            
            if (!SdkSettings.isDebug()) {
                sortByUnitOrder(result);
            }

            result = prioritySorter.prioritize(result);
            if (result.size() > 0) {
                AdLog.log("选择结果: " + result.get(0).getSortKey());
            }
        }
        
        if (readyResult != null) {
            readyResult.count = result.size();
        }
        
        return result.size() > 0 ? result.get(0) : null;
    }
    
    private ADTask findTask(String taskId) {
        for (int i = 0; i < adGroups.size(); ++i) {
            final ADTask adTask = adGroups.get(i).findTask(taskId);
            if (adTask != null) {
                return adTask;
            }
        }
        return null;
    }
    
    /**
     * 是否存在满足优先级算法的ADTask, 类似IsCanShowAD()
     */
    public boolean hasLoadedAds() {
        List<ADTask> adTasks = new ArrayList<>();
        for (int i = 0; i < adGroups.size(); ++i) {
            ADTask adTask = adGroups.get(i).pickTask(false);
            if (adTask != null) {
                adTasks.add(adTask);
            }
        }
        
        if (adTasks.size() > 0) {
            ADTask best = prioritySorter.best(adTasks);
            if (best != null) {
                return true;
            }
        }
        
        return false;
    }
    
    @Override
    public void ShowAD(Activity parent) {
        showInternal(parent, null);
    }
    
    @Override
    public void ShowAD(ViewGroup viewGroup) {
        showInternal(null, viewGroup);
    }
    
    /**
     * Tracks the show attempt before checking for a task. A non-null Activity or ViewGroup is
     * remembered even when nothing can be shown.
     */
    private void showInternal(Activity parent, ViewGroup viewGroup) {
        trackTryShow();
        
        if (parent != null) {
            activity = parent;
        }
        
        if (viewGroup != null) {
            this.viewGroup = viewGroup;
        }
        
        ADTask adTask = pickAvailableTask(true, null);
        if (adTask != null) {
            if (refreshShowing) {
                AdLog.log("自动刷新调用ShowAD : ADGroup " + adTask.getGroup().GetID() + ", ADTask: " + adTask.GetID());
            } else {
                AdLog.log("App调用ShowAD : ADGroup " + adTask.getGroup().GetID() + ", ADTask: " + adTask.GetID());
            }
            showTask(adTask, parent, viewGroup);
        } else {
            // With no task to show, the reason for each unit is reported instead.
            trackNoShow();
        }
    }
    
    private void trackTryShow() {
        Bundle bundle = new Bundle();
        bundle.putString("placement", placementId);
        bundle.putString("configName", AdConfig.getName());
        bundle.putString("config_version", AdConfig.getVersion() + "");
        AdSdk.trackEvent("adsdk_try_to_show", bundle);
    }
    
    // 没有可用广告时Tracking,获取Task过程中的各种状态,用于分析无广告原因
    private void trackNoShow() {
        final Bundle bundle = new Bundle();
        for (String unitId : adUnitIds) {
            ADTask adTask = findTask(unitId);
            if (adTask != null) {
                String status = describeTask(adTask);
                bundle.putString(ADConfigUtils.GetADPlatformString(adTask.GetADPlatform()) + "_" + adTask.index + "_" + AdConfig.getVersion(), status);
            }
        }
        bundle.putString("placement", placementId);
        bundle.putString("configName", AdConfig.getName());
        bundle.putString("config_version", AdConfig.getVersion() + "");
        AdSdk.trackEvent("adsdk_no_show", bundle);
    }
    
    /**
     * Checks in order: requesting, then no-fill, then other error; an empty string means none of
     * these apply.
     */
    private String describeTask(ADTask adTask) {
        if (adTask == null || adTask.GetState() == null) {
            return "";
        }
        if (adTask.GetState() == IADTask.ADTask_State.Requesting) {
            return "requesting";
        }
        if (adTask.getErrorCode() == ErrorCode.NotFill) {
            return "no_fill";
        }
        if (adTask.getError() != null) {
            return "error_" + adTask.getError().code + "_" + adTask.getError().message;
        }
        return "";
    }
    
    private void showTask(ADTask adTask, Activity parent, ViewGroup viewGroup) {
        String taskId = adTask.GetID();
        // Any different ad already shown is closed first. CloseAD nulls activity and viewGroup,
        // which is why they are set again after it.
        if (currentTaskId.length() > 0 && !currentTaskId.equals(taskId)) {
            CloseAD();
        }
        
        if (parent != null) {
            activity = parent;
        }
        
        if (viewGroup != null) {
            this.viewGroup = viewGroup;
        }
        
        // Showing stops the refresh countdown and clears refreshShowing; onAdShow starts it again
        // for banners.
        if (autoRefresh) {
            stopRefreshTimer();
        }
        
        //把当前选择记录
        prioritySorter.select(taskId);
        currentTaskId = taskId;
        
        // An Activity takes precedence; with neither an Activity nor a ViewGroup, the task is
        // recorded as current but show is not called.
        if (parent != null) {
            adTask.show(parent);
        } else if (viewGroup != null) {
            adTask.show(viewGroup);
        }
    }
    
    @Override
    public Boolean IsAutoDisplay() {
        return autoDisplay;
    }
    
    @Override
    public void SetAutoDisplay(Boolean value) {
        autoDisplay = value;
    }
    
    /**
     * Reports readiness from the full two-pass pick without ranking and tracks adsdk_is_ready with
     * the result.
     */
    @Override
    public Boolean IsCanShowAD() {
        ReadyResult readyResult = new ReadyResult();
        pickAvailableTask(false, readyResult);
        
        Bundle bundle = new Bundle();
        bundle.putString("placement", placementId);
        bundle.putString("configName", AdConfig.getName());
        bundle.putString("config_version", AdConfig.getVersion() + "");
        
        if (readyResult.count > 0) {
            AdLog.log(getPlacementId() + "发现" + readyResult.count + "个可用AD");
            if (!SdkSettings.isDebug()) {
                dumpAdStatus();
            }
            bundle.putString("ready_status", "ready");
            AdSdk.trackEvent("adsdk_is_ready", bundle);
            return true;
        } else {
            bundle.putString("ready_status", "not_ready");
            AdSdk.trackEvent("adsdk_is_ready", bundle);
            AdLog.log(getPlacementId() + "未发现可用AD!");
            return false;
        }
    }
    
    /**
     * 按json文件中adUnitIds的顺序输出各AD的状态, 而非权重顺序
     */
    private void dumpAdStatus() {
        String statusStr = "";
        for (String adUnitId : adUnitIds) {
            ADTask adTask = findTask(adUnitId);
            if (adTask == null) {
                AdLog.log(getPlacementId() + " DumpADStatus skip AD : " + adUnitId);
                continue;
            }
            IADTask.ADTask_State adTaskState = adTask.GetState();
            statusStr += (adTaskState == IADTask.ADTask_State.S_OK) ? "1 " : ((adTaskState == IADTask.ADTask_State.Expire) ? "1(过期) " : "0 ");
        }
        AdLog.log(getPlacementId() + " All AD Status : " + statusStr + " (注意: 此为json文件中的task顺序, 而非权重顺序!)");
    }
    
    @Override
    public Boolean IsRequestFinish() {
        // A set waiting on its retry timer still counts as not finished.
        return !(state == ADGroupSet_State.Requesting  || retrying);
    }
    
    @Override
    public void SetAutoRequestWhenConsume(Boolean value) {
        autoRequestWhenConsume = value;
    }
    
    @Override
    public Boolean IsAutoRequestWhenConsume() {
        return autoRequestWhenConsume;
    }
    
    @Override
    public void SetAutoRetryWhenFailed(Boolean value) {
        autoRetryWhenFailed = value;
    }
    
    @Override
    public Boolean IsAutoRetryWhenFailed() {
        return autoRetryWhenFailed;
    }
    
    @Override
    public void RefreshAD() {
       StartRequest();
    }
    
    /**
     * Stores the serial as retrySerial so that the result of this request is treated as a refill
     * in onLoadSuccess and onLoadFailed.
     */
    private void autoRequestRefill(String reason) {
        retrySerial = nextSerial();
        AdLog.log(reason + ", 自动请求补充, 流水号" + retrySerial);
        startRequest(retrySerial);
    }
    
    @Override
    public void CloseAD() {
        // Timers are stopped and the task closed only when something is shown, but the show fields
        // are always cleared.
        if (currentTaskId.length() > 0) {
            stopRefreshTimer();
            stopRetryTimer();
    
            ADTask task = findTask(currentTaskId);
            if (task != null) {
                task.close();
            }
        }
        
        currentTaskId = "";
        activity = null;
        viewGroup = null;
        showing = false;
    }
    
    @Override
    public Boolean IsShowing() {
        return showing;
    }
    
    @Override
    public IADTask GetADTaskByTaskID(String adTaskId) {
        return findTask(adTaskId);
    }
    
    @Override
    public void SetAllowUserCloseAD(boolean value) {
        allowUserClose = value;
    }
    
    public boolean isAllowUserCloseAD() {
        return allowUserClose;
    }
    
    //Notify Call Back
    
    private void onLoadSuccess(ADGroupImpl group) {
        AdLog.log("ADGroupSet " + getPlacementId() + " Fire_OnAdLoad.......流水号" + currentSerial);
        state = ADGroupSet_State.S_OK;
        
        boolean firstLoad = true;
        // Compares by reference, so it holds only when currentSerial is the very string stored by
        // autoRequestRefill. A banner refill that loads while a banner is showing sends no
        // OnAdLoad.
        if (currentSerial == retrySerial && adType == ADType.Banner && IsShowing()) {
            //Banner自动补充, 不反馈任何状态到开发者
            firstLoad = false;
            AdLog.log(currentSerial + "此请求为banner自动补充, 不对外发通知!");
        }
        
        if (firstLoad && notifier != null) {
            ADTask task = group.pickTask(false);
            if (task != null) {
                notifier.OnAdLoad(task.GetID());
            }
        }
        
        // A due refresh shows the new ad right away. Otherwise auto-display shows only when
        // nothing is currently shown.
        if (refreshShowing) {
            AdLog.log("ADGroupSet mIsRefreshShow == true, 自动显示!");
            showInternal(activity, viewGroup);
        } else if (IsAutoDisplay() && currentTaskId.length() == 0) {
            AdLog.log("ADGroupSet IsAutoDisplay == true, 自动显示!");
            showInternal(activity, viewGroup);
        }
    }
    
    private void onLoadFailed() {
        AdLog.log("ADGroupSet " + getPlacementId() + " Fire_OnAdLoadFailed.......流水号" + currentSerial);
        state = ADGroupSet_State.E_FAIL;
        
        // A failed refill is notified except for banners, and restarts the refresh countdown if
        // one was due. A failed app request or retry is always notified and may schedule a retry.
        if (currentSerial == retrySerial) {
            //重试/Banner的自动请求补充失败后, 单独判断反馈
            boolean notify = true;
            if (adType == ADType.Banner) {
                //Banner的自动刷新补充不需要通知开发者
                notify = false;
                AdLog.log(currentSerial + "此请求为Banner自动补充, 不对外发通知!");
            }
            if (notify && notifier != null) {
                notifier.OnAdLoadFailed();
            }
            //每30秒刷新
            if (refreshShowing) {
                startRefreshTimer();
            }
        } else {
            if (notifier != null) {
                notifier.OnAdLoadFailed();
            }
            //30s重试
            if (IsAutoRetryWhenFailed()) {
                startRetryTimer();
            }
        }
    }
    
    /**
     * Banners request their next ad as soon as one is shown, when consume refill is on, and start
     * the 30 s refresh unless a refresh is already due.
     */
    public void onAdShow(String taskId) {
        AdLog.log("ADGroupSet " + getPlacementId() + " Fire_OnAdShow.......");
        
        showing = true;
        if (notifier != null) {
            notifier.OnAdShow(taskId);
        }
        
        //每30秒刷新
        if (adType == ADType.Banner) {
            if (IsAutoRequestWhenConsume()) {
                autoRequestRefill("广告被消费");
            }
            
            if (autoRefresh && !refreshShowing) {
                startRefreshTimer();
            }
        }
    }
    
    public void onAdClick(String taskId) {
        AdLog.log("ADGroupSet " + getPlacementId() + " Fire_OnAdClick.......");
        if (notifier != null) {
            notifier.OnAdClicked(taskId);
        }
    }
    
    /** 广告关闭 */
    public void onAdClosed(String taskId) {
        AdLog.log("ADGroupSet " + getPlacementId() + " Fire_OnAdClosed.......");
        showing = false;
        
        //关闭该广告
        CloseAD();
        
        if (notifier != null) {
            notifier.OnAdClosed(taskId);
        }
        
        //FullScreen, 关闭后自动请求
        if (IsAutoRequestWhenConsume() &&
            (adType == ADType.Interstitial || adType == ADType.Reward)) {
            autoRequestRefill("广告被消费");
        }
    }
    
    public void onLeavingApplication(String taskId) {
        AdLog.log("ADGroupSet " + getPlacementId() + " Fire_OnAdLeavingApplication.......");
        
        if (notifier != null) {
            notifier.OnAdLeavingApplication(taskId);
        }
    }
    
    public void onRewarded(String taskId, Object rewardItem, String errorDescription) {
        AdLog.log("ADGroupSet " + getPlacementId() + " Fire_OnRewarded.......");
        
        // Rewards reach the notifier only if it also implements IADRewardNotify; otherwise they
        // are dropped.
        if (notifier != null && (notifier instanceof IADRewardNotify)) {
            final IADRewardNotify adRewardNotify = (IADRewardNotify) notifier;
            adRewardNotify.OnRewarded(taskId, rewardItem, errorDescription);
        }
    }

    public void onTryRefresh(){
        AdLog.log("ADGroupSet " + getPlacementId() + " Fire_OnTryRefresh.......");

        if (notifier != null) {
            notifier.OnAdTryRefresh();
        }
    }

    enum ADGroupSet_State {
        None,
        Requesting,
        S_OK,             //广告加载完成
        E_FAIL
    }


    /**
     * Both timers use this one listener; the key tells them apart and includes placementId, so the
     * keys differ between placements with different ids.
     */
    @Override
    public void onTimerFired(String id) {
        if (id.equals(refreshTimerKey())) {
            onRefreshTimer(id);
        } else if (id.equals(retryTimerKey())) {
            onRetryTimer(id);
        }
    }

    private String refreshTimerKey() {
        return "refresh_timer_" + getPlacementId();
    }

    /**
     * The timer is cancelled first so that it does not fire twice. refreshShowing makes the next
     * onLoadSuccess show the new ad. If an ad is ready it is shown; if nothing is loading, a
     * refill starts and the 30 s countdown restarts; otherwise the show waits for the load in
     * progress.
     */
    private void onRefreshTimer(String id) {
        AdLog.log("30s刷新时间到, 停止计时");
        TimerManager.of(getRequestHandler()).cancel(id);

        refreshShowing = true;

        this.onTryRefresh();
        
        if (IsCanShowAD()) {
            showInternal(activity, viewGroup);
        } else {
            if (IsRequestFinish()) {
                autoRequestRefill("无可用AD, 继续刷新, 重新30s计时");
                TimerManager.of(getRequestHandler()).start(30, refreshTimerKey(), this);
            } else {
                AdLog.log("需要等待OnLoad完成再继续显示.....");
            }
        }
    }
    
    /**
     * When consume refill is off, onAdShow did not request a replacement, so the refill is
     * requested here at the start of the countdown.
     */
    void startRefreshTimer() {
        AdLog.log("30s刷新计时开始");
        
        if (!IsAutoRequestWhenConsume()) {
            autoRequestRefill("30s需要刷新");
        }
        
        TimerManager.of(getRequestHandler()).start(30, refreshTimerKey(), this);
    }
    
    /**
     * 停止自动刷新计时
     * autoRefresh为false时不处理
     */
    void stopRefreshTimer() {
        // Also clears refreshShowing. The timer itself is cancelled only while an ad is current.
        if (autoRefresh == false) {
            return;
        }
        
        AdLog.log("30s刷新停止计时");
        refreshShowing = false;
        
        if (currentTaskId.length() > 0) {
            TimerManager.of(getRequestHandler()).cancel(refreshTimerKey());
        }
    }

    private String retryTimerKey() {
        return "retry_timer_"+getPlacementId();
    }

    /**
     * Sets retrying so that IsRequestFinish stays false until the retry fires or is stopped.
     */
    void startRetryTimer() {
        if (autoRetryWhenFailed == false) {
            return;
        }
        
        AdLog.log(getPlacementId() + " " + retryIntervalSeconds + "s重试计时开始.............");
        retrying = true;
        TimerManager.of(getRequestHandler()).start(retryIntervalSeconds, retryTimerKey(), this);
    }
    
    /**
     * 停止失败重试计时
     * autoRetryWhenFailed为false时不处理
     */
    void stopRetryTimer() {
        if (autoRetryWhenFailed == false) {
            return;
        }
        
        AdLog.log(getPlacementId() + " " + retryIntervalSeconds + "s重试计时停止!");
        retrying = false;
        
        TimerManager.of(getRequestHandler()).cancel(retryTimerKey());
    }
    
    /**
     * The retry uses a fresh serial, not retrySerial, so its failure notifies the app and can
     * schedule another retry.
     */
    private void onRetryTimer(String id) {
        if (autoRetryWhenFailed == false) {
            return;
        }
        
        AdLog.log(getPlacementId() + " " + retryIntervalSeconds + "s重试时间计时到, 开始重试......");
        retrying = false;
        
        TimerManager.of(getRequestHandler()).cancel(id);
        
        //用新的流水号请求
        startRequest(nextSerial());
    }
    
    //------------------------------------------------------------------------------------
    
    public void addListener(AdGroupListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
    }
    
    /**
     * Removes only the first entry that is the same object. The break after the removal prevents a
     * ConcurrentModificationException from the for-each loop.
     */
    public void removeListener(AdGroupListener listener) {
        if (listeners == null) {
            return;
        }
        for (AdGroupListener l : listeners) {
            if (l == listener) {
                listeners.remove(l);
                break;
            }
        }
    }

    /**
     * Forwards to the SDK track event hook, and does nothing if none is set.
     */
    public void trackRequest(ADType type, ADPlatform platform, String unitId){
        IADTrackEvent trackEvent = AdSdk.getTrackEvent();
        if (trackEvent!=null){
            trackEvent.TrackADRequest(type, platform, unitId);
        }
    }

    /**
     * Same as trackRequest but for load failures, passing the error code through.
     */
    public void trackLoadFail(ADType type, ADPlatform platform, String unitId, int code){
        IADTrackEvent trackEvent = AdSdk.getTrackEvent();
        if (trackEvent!=null){
            trackEvent.TrackADLoadFail(type, platform, unitId, code);
        }
    }
}
