/*
 * Keeps one shared snapshot of ad user-tag data read from the user-tag library. refresh reads the
 * interval from app config and rebuilds the snapshot; observeUserTag registers a listener so each
 * tag update calls refresh again. getTagData returns null until refresh has run once.
 */
package velmetro;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.learnings.usertag.LearningsUserTag;
import com.learnings.usertag.UserTagData;
import com.learnings.usertag.data.AfData;

import app.config.AppConfig;

/**
 * 广告组件对接接口
 */
public class VelmeTroManager {


    public interface TagUpdateCallback {
    }

    private final Handler handler = new Handler(Looper.getMainLooper());

    private static class InstanceHolder {
        private static final VelmeTroManager INSTANCE = new VelmeTroManager();
    }

    private VelmeTroManager() {

    }

    public static VelmeTroManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private AdUserTagData tagData;
    private long refreshIntervalMs;

    public AdUserTagData getTagData(){
        return tagData;
    }

    public void refresh() {

        // A configured time of zero or below falls back to 30 * 1000, that is 30000 ms.
        refreshIntervalMs = AppConfig.getInstance().getTime() > 0 ? AppConfig.getInstance().getTime() : 30 * 1000;
        // The field is replaced rather than changed in place, so a caller holding the previous
        // object keeps its values.
        tagData = buildTagData();
        Log.i("ADSDK_BridgeManager", "AdUserTagData init: " + tagData);
    }

    private AdUserTagData buildTagData() {
        AdUserTagData adData2 = new AdUserTagData();
        // Any Throwable, such as a null along the call chain, stops filling at that step; setters
        // already called keep their values and the rest read as "unset".
        try {
            UserTagData tagData1 = LearningsUserTag.getUserTagData();
            UserTagData.InnerTagData inner = tagData1.getInnerTagData();
            AfData afData = inner.getAfData();
            adData2.setAdValue(inner.getAdValueData().getTag().getName());
            adData2.setAfStatus(afData.getAfStatus());
            adData2.setCampaignId(afData.getCampaignId());
            adData2.setMediaSource(afData.getMediaSource());
            adData2.setOptimizeGoal(inner.getOptimizeGoal());
            adData2.setOptimizeModel(inner.getOptimizeModel());
        } catch (Throwable t) {
            Log.i("ADSDK_BridgeManager","generateAdUserTagData fail：" + t);
        }
        return adData2;
    }







    /**
     * 对外暴露的观察 Tag 变化函数
     *
     * @param callback 回调函数
     */
    public void observeUserTag(TagUpdateCallback callback) {

        // Registration errors are logged and swallowed, so a failing library leaves the caller
        // without updates but without an exception.
        try {
            LearningsUserTag.addUserTagUpdateListener(new UserTagListener(this, callback));
        } catch (Throwable t) {
            Log.i("ADSDK_BridgeManager","observeUserTag fail：" + t);
        }
    }
}
