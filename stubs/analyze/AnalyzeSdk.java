// Stand-in for the attribution SDK (an SDK no registry serves): with no attribution server, init
// reports the install as organic through the conversion callback, on the main thread.
package analyze;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class AnalyzeSdk {

    public static void init(AnalyzeConfig config) {
        if (config.conversionCallback == null) {
            return;
        }
        Map<String, String> data = new HashMap<>();
        data.put("af_status", "Organic");
        new Handler(Looper.getMainLooper()).post(() -> config.conversionCallback.onConversionData(data));
    }
}
