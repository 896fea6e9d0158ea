/*
 * Converts Pangle ad-network results into values the app uses: numeric error codes become AdError
 * constants, an ad's reported price becomes a revenue Bundle, and the app's launcher icon resource
 * id is read from the package manager. The helpers are static and keep no state, and the price and
 * icon lookups catch every Throwable and fall back to 0.
 */
package ads;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.api.PangleAd;
import com.minovex.adsdk.common.util.AdError;

import java.util.Map;

public class PangleAdHelper {
    public static AdError toAdError(int pangleError, String errorString) {
        if (pangleError == -2) {
            return AdError.NetwrokError;
        } else if (pangleError == 20001) {
            return AdError.NoFill;
        } else {
            AdError adError = AdError.AdLoadFail;
            // Any other code becomes AdLoadFail with the details attached; for example, code 40006
            // with msg "timeout" gives "Pangle :errorCode=40006:msg=timeout".
            return adError.extra("Pangle :errorCode=" + pangleError + ":msg=" + errorString);
        }
    }

    public
    static Bundle buildRevenueBundle(Object ad) {
        Bundle bundle = new Bundle();
        try {
            double v = getPrice(ad);
            // The raw price is divided by 1000, so a reported 2500 is stored as 2.5.
            double price = v / 1000;
            bundle.putDouble("ad_value", price);
        } catch (Throwable ignored) {
            bundle.putDouble("ad_value", 0.0);
        }
        bundle.putString("currency", "USD");
        return bundle;
    }

    private static double getPrice(Object ad) {
        if (ad == null) {
            return 0.0;
        }
        double price = 0;
        try {
            PangleAd pangleAd = (PangleAd) ad;
            Map<String, Object> map = pangleAd.getMediaExtraInfo();
            // A missing "price" key or a value that is not a Double throws on the cast or
            // unboxing, and the catch leaves price at 0.
            price = (Double) map.get("price");
        } catch (Throwable ignored) {
        }
        return price;
    }

    public static int getAppIconResId(Context context) {
        int icon = 0;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 16384);
            icon = packageInfo.applicationInfo.icon;
        } catch (Throwable ignored) {
        }
        return icon;
    }
}
