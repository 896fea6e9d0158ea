/*
 * Singleton that gates access to lists of promoted apps. Both lookup methods return null unless
 * ready is true, packageName is non-empty and config holds at least one placement item. Once those
 * checks pass, they hand the config and placement to AppModelSelector, which does the actual
 * selection.
 */
package promotion;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minovex.promotion.bean.AppModel;
import com.minovex.promotion.bean.Config;
import com.minovex.promotion.bean.PlacementItem;

import java.util.ArrayList;

import logging.Logger2;
import selector.AppModelSelector;

public class Promoter {

    /**
     * Created on the first getInstance call through double-checked locking.
     */
    private static volatile Promoter instance = null;

    private ArrayList<String> pendingNames = null;

    private String packageName = "";

    private String placement = "";

    private int retryCount = 0;

    private Config config = null;
    private boolean ready = false;

    private String label = "";

    private String tag = "";

    private Promoter() {

    }

    public static Promoter getInstance() {
        if (instance == null) {
            synchronized (Promoter.class) {
                if (instance == null) {
                    instance = new Promoter();
                }
            }
        }
        return instance;
    }

    /**
     * Listener for clicks on a promoted AppModel and for its closing.
     */
    public interface Callback {
        void onClick(AppModel appModel);

        void onClose(AppModel appModel);
    }

    public void init() {

    }

    public Callback getCallback() {
        return null;
    }

    public void handleModel(AppModel appModel, boolean download) {

    }

    @Nullable
    public ArrayList<AppModel> getAppModels(Context context, @NonNull String placement) {
        // Each failed check returns null (logging a reason, except when not ready), so callers
        // must handle null and not expect an empty list.
        if (!isReady()) {
            return null;
        }
        if (TextUtils.isEmpty(packageName)) {
            Logger2.log("Promoter", "PackageName is null !");
            return null;
        }

        // A null config and an empty placement list are treated the same way.
        ArrayList<PlacementItem> placementItems = config == null ? null : config.placementItems;
        if (placementItems == null || placementItems.size() == 0) {
            Logger2.log("Promoter", "Config is null !");
            return null;
        }

        // This variant passes the context along to the selector, while getAppModelsByPlacement
        // runs the same checks without one.
        return AppModelSelector.getAppModels(context, config, placement);
    }

    @Nullable
    public ArrayList<AppModel> getAppModelsByPlacement(@NonNull String placement) {
        if (!isReady()) {
            return null;
        }
        if (TextUtils.isEmpty(packageName)) {
            Logger2.log("Promoter", "PackageName is null !");
            return null;
        }

        ArrayList<PlacementItem> placementItems = config == null ? null : config.placementItems;
        if (placementItems == null || placementItems.size() == 0) {
            Logger2.log("Promoter", "Config is null !");
            return null;
        }

        return AppModelSelector.getAppModelsByPlacement(config, placement);
    }

    /**
     * Reports the ready flag, which starts out false.
     */
    public boolean isReady() {
        return ready;
    }

}
