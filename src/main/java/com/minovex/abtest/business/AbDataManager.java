/*
 * A singleton drives the A/B parameter lifecycle. init records the group id and country as user
 * properties. On a background thread it then builds the parameter set (AbFinalData) from the disk
 * caches, the assets config and the current user tags. On the UI thread it delivers that set
 * either at once (local mode) or after AbResultManager waits for a remote result, and it schedules
 * the remote request. Every delivered result goes through dealResult, which rebuilds abTestData,
 * restores persisted dyeing tags and publishes the tag event properties. Tag-change updates and
 * dyeing change the same state, so init must run before them.
 */
package com.minovex.abtest.business;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.minovex.abtest.bridge.AbUserTagData;
import com.minovex.abtest.bridge.AbUserTagManager;
import com.minovex.abtest.model.AbFinalData;
import com.minovex.abtest.model.AbFullConfig;
import com.minovex.abtest.model.AbInitParams;
import com.minovex.abtest.model.AbKeepHittingData;
import com.minovex.abtest.model.AbResultMode;
import com.minovex.abtest.model.AbTestData;
import com.minovex.abtest.util.AbSharedUtil;
import com.minovex.abtest.util.AbTestLog;
import com.minovex.abtest.util.AbTestUtil;
import com.minovex.abtest.util.AbThreadUtil;
import com.minovex.abtest.util.DebugUtil;
import com.minovex.abtest.util.IOUtil;

import java.util.Map;

public class AbDataManager {
    /**
     * The preference flag is read with a default of -1. While it is missing, updateConfig always
     * takes the assets/disk merge path.
     */
    private static final String KEY_IS_UPGRADE_4_9 = "abtest-is_upgrade_4_9";
    private Context context;
    private AbInitParams initParams;
    /**
     * This stays null until the first dealResult runs. The getters treat null as "no result yet"
     * and return null or "".
     */
    private AbTestData abTestData;

    public static AbDataManager get() {
        return Holder.instance;
    }

    /**
     * The application context is cast to Application for AbResultManager. The computed group id is
     * written back into initParams before it is reported.
     */
    public void init(AbInitParams initParams) {
        this.initParams = initParams;
        context = initParams.getContext();
        AbResultManager.get().init((Application) context.getApplicationContext());
        String groupId = AbTestUtil.getGroupId(context);
        this.initParams.setGroupId(groupId);
        this.initParams.getEventCallback().setUserProperty("abTestGroupId", this.initParams.getGroupId());
        this.initParams.getEventCallback().setUserProperty("abTestCountry", AbTestUtil.getCountry(context));

        // 后台线程计算参数集
        AbThreadUtil.runOnSingleThread(() -> {
            AbFinalData abFinalData = updateConfig();
            if (AbTestLog.isShowLog()) {
                AbTestLog.log("初始化时机参数集结果:" + AbTestUtil.getGson().toJson(abFinalData));
            }
            // 主线程处理结果，非本地模式时等待远端结果
            AbThreadUtil.runOnUiThread(() -> {
                AbResultMode abResultMode = initParams.getAbResultMode();
                if (abResultMode.isLocalMode()) {
                    AbFinalData data = abFinalData;
                    // Local mode always reports success as false to both the init event and the
                    // result callback.
                    boolean success = false;
                    dealResult(data, success);
                    initParams.getAbResultCallback().onResult(success);
                } else {
                    // The data passed to this callback comes from AbResultManager and may differ
                    // from the locally computed abFinalData.
                    int maxWaitResultTime = abResultMode.getWaitTime();
                    AbResultManager.get().startWaitResult(maxWaitResultTime, abFinalData, (success, data) -> {
                        dealResult(data, success);
                        initParams.getAbResultCallback().onResult(success);
                    });
                }

                // The remote request is scheduled in both modes under this task key, using the
                // locally computed parameter set.
                RelyTaskManager.get().dealTask("task_key_sdk_request_remote_data", () -> requestRemoteData(abFinalData));
            });
        });
    }

    public void observeUserTagToUpdateParams(Context context, AbUserTagData userTag) {
        AbThreadUtil.runOnSingleThread(() -> {
            // Nothing happens unless the tags differ from the stored check data. A null result
            // from checkToUpdateParams (missing cache) also delivers nothing. The one-argument
            // dealResult sends no init event and does not invoke the result callback.
            boolean isChanged = AbUserTagData.needUpdateParams(context, userTag);
            if (isChanged) {
                if (AbTestLog.isShowLog()) {
                    AbTestLog.log("标签发生变化触发参数更新时用户标签: " + userTag);
                }
                AbFinalData abFinalData = checkToUpdateParams(context, userTag);
                if (abFinalData != null) {
                    if (AbTestLog.isShowLog()) {
                        AbTestLog.log("session内标签发生变化，更新参数集结果：" + AbTestUtil.getGson().toJson(abFinalData));
                    }
                    AbThreadUtil.runOnUiThread(() -> dealResult(abFinalData));
                }
            }

        });
    }


    private void requestRemoteData(AbFinalData abFinalData) {
        // The request is skipped before init and when debug forces local mode. Otherwise it runs
        // on the shared single executor with the params and the current parameter set.
        if (this.initParams == null) {
            AbTestLog.log("sdk not init, stop request");
            return;
        }
        if (DebugUtil.isIsForceLocal()) {
            AbTestLog.log("force local, stop request");
            return;
        }
        AbRequestTask requestTask = new AbRequestTask();
        requestTask.executeOnExecutor(AbThreadUtil.getSingleExecutor(), this.initParams, abFinalData);
    }

    /**
     * 更新配置，得到最新的 FinalData 数据
     * 需要合并时合并 assets 与 disk 中的配置；用户标签变化时重新合并；否则从 disk 读取。
     * 都失败时用 assets 配置重新生成。
     */
    private AbFinalData updateConfig() {
        AbFinalData abFinalData = null;
        AbUserTagData userTag = AbUserTagManager.get().generateAbUserTagData();
        if (AbTestLog.isShowLog()) {
            AbTestLog.log("初始化时用户标签: " + userTag);
        }

        try {
            // If no merge is needed, changed tags re-merge from the cached config, and unchanged
            // tags reuse the cached parameter set as is.
            if (!needMergeAssetsConfig()) {
                if (AbUserTagData.needUpdateParams(this.context, userTag)) {
                    abFinalData = checkToUpdateParams(this.context, userTag);
                    if (AbTestLog.isShowLog()) {
                        if (abFinalData != null) {
                            AbTestLog.log("初始化时机标签发生变化，更新参数集结果：" + AbTestUtil.getGson().toJson(abFinalData));
                        }
                    }
                } else {
                    String finalDataJson = IOUtil.loadAbTestDataFromDisk(this.context, "abtestV4DiskCache");
                    // If the cache is missing or yields null, the assets fallback below rebuilds
                    // the set.
                    abFinalData = AbFinalData.getFromJson(AbTestUtil.getGson(), finalDataJson);
                }
            } else {
                AbTestLog.log("合并assets和本地的数据");
                String cacheJson = IOUtil.loadAbTestDataFromDisk(this.context, "abtestV4DiskCache");
                String cacheConfigJson = IOUtil.loadAbTestDataFromDisk(this.context, "abtestV4DiskCacheConfig");
                String assetsConfigJson = IOUtil.loadAbTestFromAssets(this.context, this.initParams.getDefaultConfigFileName());

                // abFinalData is assigned from the cache before the assets config is checked. If
                // the assets config fails to parse, the throw skips the merge, and any cached set
                // found here is returned unmerged. The fallback runs only when that set is null
                // too.
                abFinalData = AbFinalData.getFromJson(AbTestUtil.getGson(), cacheJson);

                AbFullConfig assetsConfig = AbFullConfig.getFromJson(AbTestUtil.getGson(), assetsConfigJson);
                AbFullConfig cacheConfig = AbFullConfig.getFromJson(AbTestUtil.getGson(), cacheConfigJson);
                if (assetsConfig == null) {
                    AbTestLog.log("版本升级时，预埋资源配置异常。");
                    throw new RuntimeException("预埋资源配置异常");
                }

                // The assets config is chosen unless the cached config's version is at least as
                // new. For example, cache 12 vs assets 10 picks the cache, equal versions pick the
                // cache, and cache 9 vs assets 10 picks the assets.
                boolean chooseAssets = true;
                // 本地有配置，且不比预埋资源的旧就用本地的。
                if (cacheConfig != null) {
                    if (cacheConfig.getVersionCode() >= assetsConfig.getVersionCode()) {
                        chooseAssets = false;
                    }
                }

                abFinalData = AbFinalData.mergeFullConfigData(abFinalData, chooseAssets ? assetsConfig : cacheConfig, this.initParams, userTag);
                // The merged set is saved first. Its success result is not checked here.
                saveAbTestParams(this.context, abFinalData, chooseAssets ? assetsConfig : cacheConfig, userTag);
                // 更新本地的配置
                if (chooseAssets) {
                    // 保存成功才认为本次更新完成
                    boolean assetsSuccess = IOUtil.saveAbTestDataToDisk(this.context, "abtestV4DiskCacheConfig", assetsConfigJson);
                    if (assetsSuccess) {
                        AbSharedUtil.setLongValue(this.context, "abtest-v4_15-config-vcode", assetsConfig.getVersionCode());
                    }
                }

                // Condition fields and the upgrade flag are stored, so the next launch skips the
                // merge unless those fields change.
                saveVersionMessage();
            }
        } catch (Exception ex) {
            // Exceptions from any path are swallowed. The method then continues to the null check
            // below.
            ex.printStackTrace();
        }

        // 没有得到参数集时用预埋配置重新生成
        if (null == abFinalData) {
            // If the assets config parses to null, it is still passed to createFromConfigData, and
            // the version code is not stored.
            String assetsConfigJson = IOUtil.loadAbTestFromAssets(this.initParams.getContext(), this.initParams.getDefaultConfigFileName());
            AbFullConfig assetsConfig = AbFullConfig.getFromJson(AbTestUtil.getGson(), assetsConfigJson);
            abFinalData = AbFinalData.createFromConfigData(this.initParams, AbTestUtil.getGroupId(this.context), assetsConfig, userTag);
            boolean success = saveAbTestParams(this.context, abFinalData, assetsConfig, userTag);
            // 保存成功才认为本次更新完成
            if (assetsConfig != null && success) {
                AbSharedUtil.setLongValue(this.context, "abtest-v4_15-config-vcode", assetsConfig.getVersionCode());
            }
        }
        return abFinalData;
    }

    private void saveVersionMessage() {
        // 存用户标签和版本号
        AbTestUtil.saveConditionField(this.context);
        AbSharedUtil.setIntValue(this.context, KEY_IS_UPGRADE_4_9, 1);
    }

    private boolean needMergeAssetsConfig() {
        // 1.assets升级过4.9版本，标志位
        // 2.标签发生变化
        if (AbSharedUtil.getIntValue(this.context, KEY_IS_UPGRADE_4_9, -1) < 0) {
            return true;
        }
        // 某些字段，影响 assets配置、用户配置的合并，变化时需要重新合并
        return AbTestUtil.hasConditionFieldChanged(this.context);
    }

    /**
     * 用缓存的配置和参数集重新合并并保存，缓存缺失时返回 null
     */
    public AbFinalData checkToUpdateParams(Context context, AbUserTagData abUserTagData) {
        // This reads this.initParams, so it needs init first. The save result is ignored, so the
        // merged set is returned even if the write fails.
        String continueConfigJson = IOUtil.loadAbTestDataFromDisk(context, "abtestV4DiskCacheConfig");
        AbFullConfig config = AbFullConfig.getFromJson(AbTestUtil.getGson(), continueConfigJson);
        if (config == null) return null;

        String finalDataJson = IOUtil.loadAbTestDataFromDisk(context, "abtestV4DiskCache");
        AbFinalData abFinalData = AbFinalData.getFromJson(AbTestUtil.getGson(), finalDataJson);
        if (abFinalData == null) return null;

        abFinalData = AbFinalData.mergeFullConfigData(abFinalData, config, this.initParams, abUserTagData);

        saveAbTestParams(context, abFinalData, config, abUserTagData);
        return abFinalData;
    }


    public void dyeingAbTest(String abTestName) {
        // Dyeing is silently skipped before a result exists. It is also skipped when dyeing is
        // disabled, when the name is empty, or when AbTagManager holds no cached dyeing tag for
        // this experiment.
        if (abTestData == null) {
            return;
        }

        if (!initParams.isDyeing()) {
            AbTestLog.log("dyeing fail, dyeing of initParams is false");
            return;
        }

        if (TextUtils.isEmpty(abTestName)) {
            AbTestLog.log("dyeing fail, key is empty");
            return;
        }

        String tagName = AbTagManager.get().getCacheDyeingTag(abTestName);
        if (TextUtils.isEmpty(tagName)) {
            AbTestLog.log("dyeing fail, key: " + abTestName + " not getData before dyeing");
            return;
        }

        boolean isDye = abTestData.dyeing(abTestName, tagName);
        if (isDye) {
            // The experiment's previous dyeing tag is removed before the new one is cached, so
            // only the latest tag stays recorded for this experiment.
            String lastDyeingTag = AbTagManager.get().getLastDyeingTag(abTestName);
            abTestData.removeLastDyeingTag(lastDyeingTag);
            AbTagManager.get().cacheLastDyeingTag(abTestName, tagName);
            AbKeepHittingData.markKeepHittingDyeing(context, abTestName, tagName);
            String abTestTag = abTestData.getDyeingTag();
            if (AbTestLog.isShowLog()) {
                AbTestLog.log("dyeing success, key: " + abTestName + " , tag: " + tagName);
                AbTestLog.log("染色后当前abTestTag: " + abTestTag);
            }
            setDyeingTag(abTestTag);
            AbEventManager.sendDyeingEvent(initParams, tagName, abTestName);
            // The dyeing state is persisted so that the next dealResult can restore it into a
            // rebuilt AbTestData.
            AbSharedUtil.setStringValue(context, "abtest-dyeing_tag", AbTestData.serializationDyeingTag(abTestData));
        }
    }

    private void dealResult(AbFinalData abFinalData) {
        // 处理远端、本地的结果
        String lastDyeingTag = AbSharedUtil.getStringValue(context, "abtest-dyeing_tag");
        // Persisted dyeing tags are carried into the new AbTestData. The preference is rewritten
        // only when the serialized form changes.
        abTestData = AbTestData.create(abFinalData, AbTestData.deserializationDyeingTag(lastDyeingTag));
        String newLastDyeingTag = AbTestData.serializationDyeingTag(abTestData);
        // 染色结果更新，更新去持久化
        if (!TextUtils.equals(lastDyeingTag, newLastDyeingTag)) {
            AbSharedUtil.setStringValue(context, "abtest-dyeing_tag", newLastDyeingTag);
        }

        // 设置 tag
        setDyeingTag(initParams.isDyeing() ? abTestData.getDyeingTag() : abTestData.getAllTag());
        setAllTag(abTestData.getAllTag());
        if (AbTestLog.isShowLog()) {
            AbTestLog.log("当前进行中的实验: " + AbTestUtil.getGson().toJson(getAllPublishExperiments()));
            AbTestLog.log("当前abTestAllTag: " + abTestData.getAllTag());
            AbTestLog.log("当前abTestTag: " + (initParams.isDyeing() ? abTestData.getDyeingTag() : abTestData.getAllTag()));
        }
    }

    public String getTagFromParamsKey(String expName) {
        if (abTestData == null) {
            return "";
        } else {
            return abTestData.getTagFromParamsKey(expName);
        }
    }

    /**
     * This overload is used only on the init paths. It adds the init event with the success flag
     * and both tag strings.
     */
    private void dealResult(AbFinalData abFinalData, boolean result) {
        dealResult(abFinalData);
        AbEventManager.sendInitEvent(initParams, result, abTestData.getDyeingTag(), abTestData.getAllTag());
    }

    public void setDyeingTag(String tag) {
        initParams.getEventCallback().setEventProperty("abTestTag", tag);
    }

    private void setAllTag(String tag) {
        initParams.getEventCallback().setEventProperty("abTestAllTag", tag);
    }

    public Map<String, Object> getAllExperiments() {
        return abTestData == null ? null : abTestData.getData();
    }

    public Map<String, Object> getAllPublishExperiments() {
        return abTestData == null ? null : abTestData.getPublishData();
    }

    public String getAllTag() {
        return abTestData == null ? "" : abTestData.getAllTag();
    }

    public String getDyeingTag() {
        return abTestData == null ? "" : initParams.isDyeing() ? abTestData.getDyeingTag() : abTestData.getAllTag();
    }

    /**
     * The area check data is updated only after the parameter set is written. The method returns
     * whether that write succeeded.
     */
    public static boolean saveAbTestParams(Context context, AbFinalData abFinalData, AbFullConfig config, AbUserTagData abUserTagData) {
        boolean success = IOUtil.saveAbTestDataToDisk(context, "abtestV4DiskCache", AbTestUtil.getGson().toJson(abFinalData));
        // 保存了参数集才保存tag数据
        if (success) {
            AbUserTagData.updateAreaCheckData(context, config, abUserTagData);
        }
        return success;
    }


    private AbDataManager() {

    }

    /**
     * The instance is created once, on the first get() call, through JVM class initialization.
     */
    private static final class Holder {
        private static final AbDataManager instance = new AbDataManager();
    }

}
