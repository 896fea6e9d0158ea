/*
 * Initializes the ad plugin with a context and logs it; any Throwable is swallowed so callers
 * never see a failure.
 */
package velmetro;

import android.content.Context;

import com.minovex.adsdk.common.util.LogUtil;
import com.minovex.adsdk.uid2plugin.MinovexAdPlugin;

public class Uid2Manager {

    public static void init(Context context){
        try {
            MinovexAdPlugin.init(context);
            LogUtil.i("ADSDK_Uid2Manager", "init");
        }catch (Throwable ignore){}
    }
}
