/*
 * Reports whether a connected active network exists, and answers true when it cannot find out.
 */
package app.util2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import logging.Logger2;

/**
 * Network Utils
 */

public class NetworkUtils {

    @SuppressLint("MissingPermission")
    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(
                    Context.CONNECTIVITY_SERVICE);
            // The permission is checked for the app package through AppContext, not through the
            // context passed in.
            boolean per = AppContext.getContext().getPackageManager()
                    .checkPermission("android.permission.ACCESS_NETWORK_STATE",
                            AppContext.getContext().getPackageName()) == PackageManager.PERMISSION_GRANTED;
            // Without this permission the network state cannot be read, so the method assumes a
            // connection.
            if (!per) {
                return true;
            }
            NetworkInfo network = connectivityManager.getActiveNetworkInfo();
            return network != null && network.isConnected();
        } catch (Exception e) {
            Logger2.error("BaseManager", "get network state error");
        }
        // Reached only after an exception, such as a null context, and again reports the network
        // as available.
        return true;
    }
}
