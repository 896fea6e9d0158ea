/*
 * Reports the installed versionName of the WebView provider and of Google Play services through
 * the package manager, and an empty string when a lookup fails.
 */
package util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.webkit.WebView;

/**
 * Versions of the system services the ads rely on; empty when the service is missing.
 */
public class ServiceVersions {

    public static String getWebviewVersion(Context context) {
        try {
            // From API 26 the platform names the active WebView package; older releases look up
            // one fixed package name.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                PackageInfo info = WebView.getCurrentWebViewPackage();
                return info == null ? "" : info.versionName;
            }
            return context.getPackageManager().getPackageInfo("com.google.android.webview", 0).versionName;
        } catch (Throwable e) {
            // Catching Throwable turns NameNotFoundException and any other failure into an empty
            // string.
            return "";
        }
    }

    public static String getPlayServiceVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo("com.google.android.gms", 0).versionName;
        } catch (Throwable e) {
            return "";
        }
    }
}
