package app.ads;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.minovex.adsdk.common.IEventListener;

import util.DeviceInfo;

/**
 * What the host app gives the ad SDK at init: the application, the statistics listener, the log,
 * test and local-config switches, and the device facts the statistics carry.
 */
public class AdRequestConfig {

    private final Application application;
    private final IEventListener eventListener;
    private final boolean showLog;
    private final boolean testMode;
    private final boolean forceLocal;

    public AdRequestConfig(Application application, IEventListener eventListener, boolean showLog,
                           boolean testMode, boolean forceLocal) {
        this.application = application;
        this.eventListener = eventListener;
        this.showLog = showLog;
        this.testMode = testMode;
        this.forceLocal = forceLocal;
    }

    public Context getContext() {
        return application;
    }

    public Application getApplication() {
        return application;
    }

    public IEventListener getEventListener() {
        return eventListener;
    }

    public boolean isShowLog() {
        return showLog;
    }

    public boolean isTestMode() {
        return testMode;
    }

    /**
     * Only the local config is used; the remote one is never fetched.
     */
    public boolean isForceLocal() {
        return forceLocal;
    }

    public String getCountry() {
        return DeviceInfo.getCountry(application);
    }

    /**
     * The device has no advertising id service here, so the id is empty.
     */
    public String getAdvertisingId() {
        return "";
    }

    public double getRam() {
        return DeviceInfo.getRam(application);
    }

    public double getOsVersion() {
        return Build.VERSION.SDK_INT;
    }

    public String getVersionName() {
        try {
            PackageInfo info = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public String getDevice() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }
}
