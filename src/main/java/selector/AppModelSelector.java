/*
 * Reads a placement's app list from the promotion config and returns a copy sorted by AppModel's
 * own ordering. getAppModels also leaves out installed apps. Both return null when the placement
 * or its list is missing, and getAppModels returns an empty list when every app is installed.
 */
package selector;

import android.content.Context;

import com.minovex.promotion.bean.AppModel;
import com.minovex.promotion.bean.Config;
import com.minovex.promotion.bean.PlacementItem;

import java.util.ArrayList;
import java.util.Collections;

import promotion.AppUtils;

/**
 * Picks the apps of one placement from the config, highest priority first.
 */
public class AppModelSelector {

    /**
     * Like getAppModelsByPlacement, leaving out the apps already installed on the device.
     */
    public static ArrayList<AppModel> getAppModels(Context context, Config config, String placement) {
        ArrayList<AppModel> models = getAppModelsByPlacement(config, placement);
        if (models == null) {
            return null;
        }
        ArrayList<AppModel> result = new ArrayList<>();
        for (AppModel model : models) {
            // The sorted order is kept while installed packages are dropped.
            if (!AppUtils.isAppInstalled(context, model.packageName)) {
                result.add(model);
            }
        }
        return result;
    }

    public static ArrayList<AppModel> getAppModelsByPlacement(Config config, String placement) {
        PlacementItem item = config.get(placement);
        if (item == null || item.models == null) {
            return null;
        }
        // Sorting a copy leaves the config's own list in its order.
        ArrayList<AppModel> result = new ArrayList<>(item.models);
        Collections.sort(result);
        return result;
    }
}
